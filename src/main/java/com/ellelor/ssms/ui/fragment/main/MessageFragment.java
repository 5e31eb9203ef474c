/*
 * Lists notification categories with their unread counts. Each onResume posts a request with no
 * parameters to the AppConfig GET_NOTIFY_TIMES address with this fragment as the callback.
 * onHttpFinish cleans the counts in the returned MessageEntity and fills the adapter's list with
 * five references to that one object. Tapping a row opens CopyMessageActivity for notice types 1
 * and 2 and UrgentNoticeActivity for any other type.
 */
package com.ellelor.ssms.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.homepage.MessageEntity;
import com.ellelor.csms.ui.activity.message.CopyMessageActivity;
import com.ellelor.csms.ui.activity.message.UrgentNoticeActivity;
import com.ellelor.csms.ui.adapter.MessageListAdapter;
import com.ellelor.csms.ui.base.BaseFragment;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：消息fragment  MessageFragment
 */
public class MessageFragment extends BaseFragment implements HttpCallback{

    private RecyclerView mRecyclerView;
    private MessageListAdapter mAdapter;
    private List<MessageEntity> messageDatas = new ArrayList<>();
    private FragmentActivity activity;
    private RelativeLayout mRlNoData;
    private ImageView iv_personcenter;
    private TextView tvNoData;
    private ImageView ivNoData;


    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {
        // initView uses this activity for the layout manager, divider and adapter, so it must be
        // set by then.
        activity = getActivity();
    }

    @Override
    protected void initView(View convertView) {
        ((TextView)convertView.findViewById(R.id.tv_title)).setText("消息");
        mRecyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerview);
        iv_personcenter = (ImageView) convertView.findViewById(R.id.iv_personcenter);
        iv_personcenter.setVisibility(View.GONE);
        mRlNoData = (RelativeLayout) convertView.findViewById(R.id.rl_no_data);
        tvNoData = (TextView) convertView.findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) convertView.findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(R.string.no_data);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                activity, LinearLayoutManager.HORIZONTAL,1, getResources().getColor(R.color.txt_gray_divider)));

        // The adapter is built on messageDatas, the same list that onHttpFinish clears and
        // refills.
        mAdapter = new MessageListAdapter(activity,messageDatas);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MessageListAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(MessageListAdapter.MyViewHolder holder, int noticeType) {
                //抄送消息
                if (noticeType == 1 || noticeType == 2) {
                    Intent intent = new Intent(activity, CopyMessageActivity.class);
                    intent.putExtra("acceptanceCategory", ""+noticeType);
                    startActivity(intent);
                }
                else{
                    //紧急消息
                    Intent intent = new Intent(activity, UrgentNoticeActivity.class);
                    intent.putExtra("noticeType", noticeType);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新页面的时候，需要重新调用接口
        try {
            // Exceptions from starting the request are caught and dropped; the list then keeps its
            // previous rows.
            initWebData();
        } catch (Exception e) {
        }
    }

    @Override
    public void initWebData() {
        requestNotice();
    }

    private void requestNotice() {
        Map<String,String> map = new HashMap<>();
        // No parameters are sent; the response is parsed into MessageEntity and handed to
        // onHttpFinish on this fragment.
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_NOTIFY_TIMES)
                .setParams(map)
                .setMethodType("POST").setClz(MessageEntity.class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> requestMap, String url) {
        // The status is compared as text with "0"; any other status, and a null result, leave the
        // list as it was.
        if(StringUtils.equals(response.getStatus()+"","0")){
            //成功
            MessageEntity result = (MessageEntity) response.getResult();
            if (result == null) {
                return;
            }

            //校验各类消息数量是否为数字: a count that is not a number (or is missing) is cleared,
            // so the adapter shows no badge for it while the rows stay.
            result.setCcopyNotifySize(StringUtils.numberOrEmpty(result.getCcopyNotifySize()));
            result.setEmergencyNotifySize(StringUtils.numberOrEmpty(result.getEmergencyNotifySize()));
            result.setPublicNotifySize(StringUtils.numberOrEmpty(result.getPublicNotifySize()));
            result.setScoreNotifySize(StringUtils.numberOrEmpty(result.getScoreNotifySize()));
            result.setWarningNotifySize(StringUtils.numberOrEmpty(result.getWarningNotifySize()));

            // Clearing first keeps the list at five rows; without it each resume would add five
            // more, giving 10 after the second refresh.
            messageDatas.clear();

            //各种消息的数据都在这个实体类的字段里,因此这里放5条相同数据
            for (int i = 0; i < 5; i++) {
                // All five entries are the same object, so the counts cleaned above apply to every
                // row.
                messageDatas.add(result);
            }

            mAdapter.setmDatas(messageDatas);

        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message;
    }
}
