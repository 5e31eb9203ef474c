/*
 * Lets the user pick one supervisor from a list passed in the launching Intent and notify that
 * supervisor about an acceptance batch. initView reads the intent extras and either fills the list
 * through SelectSurveyAdapter or shows the no-data panel. Tapping a row moves the check mark and
 * records that supervisor's id. The notice button posts that id with the batch id, and
 * onHttpFinish handles the reply by broadcasting, closing and switching the home tab index. The
 * skip link does the broadcasting and closing without sending any request.
 */
package com.ellelor.dems.ui.activity.accept;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.dems.model.bean.accept.SelectSurveyInfo;
import com.ellelor.dems.model.bean.accept.SupervisorInfo;
import com.ellelor.dems.ui.adapter.accept.SelectSurveyAdapter;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the HttpCallback, so the reply to the request sent by noticeSupervisor
 * arrives in onHttpFinish with the notice URL.
 */
public class SelectSurveyActivity extends BaseActivity implements View
        .OnClickListener, HttpCallback {
    private ListView mLvSelect;
    private Button btNotice;
    private TextView tvJump;
    private LinearLayout mIvBack;
    private SelectSurveyAdapter mAdapter;
    List<SelectSurveyInfo> mDatas = new ArrayList<>();
    private List<SupervisorInfo> mSupervisorInfoList;
    private static String surveyName;
    /**
     * Starts empty, so noticeSupervisor refuses to send until a row has been tapped.
     */
    private String mSupervisorSelectedId = "";
    private String mAcceptanceNoteId;
    /**
     * Batch id from the launching Intent, sent to the server under the key "id".
     */
    private String mBatchId;
    private String mProcedureId;
    private RelativeLayout rlNoData;
    private TextView tvNoData;


    @Override
    public void onClick(View view) {

    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_select_survey);
        setTitle("选择监理");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle bundle) {

    }

    @Override
    protected void initView() {
        mAcceptanceNoteId = getIntent().getStringExtra("acceptanceNoteId");
        mBatchId = getIntent().getStringExtra("batchId");
        mLvSelect = ((ListView) findViewById(R.id.lv_select_survey));
        btNotice = ((Button) findViewById(R.id.bt_notice));
        tvJump = ((TextView) findViewById(R.id.tv_jump));
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        // The panel is hidden and its text set first, so only the list check below decides whether
        // it becomes visible.
        initNoDataView();
        mSupervisorInfoList = getIntent().getParcelableArrayListExtra("list");
        // A null or empty list shows the no-data panel; only a non-empty list gets an adapter.
        if (mSupervisorInfoList != null && mSupervisorInfoList.size() > 0) {
            refreshView(mSupervisorInfoList);
        } else {
            showNoDataView();
        }
    }

    private void initNoDataView() {
        rlNoData.setVisibility(View.GONE);
        tvNoData.setText(AppContext.mResource.getString(R.string.no_data_aboutsurvey));
    }

    private void showNoDataView() {
        rlNoData.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initWebData() {

    }

    private void initData() {
        for (int i = 0; i < 6; i++) {
            SelectSurveyInfo selectSurveyInfo = new SelectSurveyInfo();
            selectSurveyInfo.name = "张三" + i;
            if (i == 3) {
                selectSurveyInfo.isSelect = true;
            } else {
                selectSurveyInfo.isSelect = false;
            }
            mDatas.add(selectSurveyInfo);
        }
    }

    @Override
    public void setListener() {
        mLvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only on-screen rows exist as children, so child i stands for adapter position i
                // + first visible position. Example: if the first visible position is 5 and
                // position 7 is tapped, child 2 shows its mark and every other child tagged
                // "visible" is hidden.
                for (int i = 0; i < mLvSelect.getChildCount(); i++) {
                    ImageView imageView = (ImageView) mLvSelect.getChildAt(i).findViewById(R.id
                            .iv_select_survey);
                    if (i + mLvSelect.getFirstVisiblePosition() != position) {
                        // The tag records whether the mark is shown, so only currently shown marks
                        // are switched off.
                        String tag = (String) imageView.getTag();
                        if (StringUtils.equals(tag, "visible")) {
                            imageView.setVisibility(View.GONE);
                            imageView.setTag("gone");
                        }
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setTag("visible");
                    }
                }
                // Position indexes mSupervisorInfoList, the same list handed to the adapter, so
                // the row and the stored id match.
                mSupervisorSelectedId = mSupervisorInfoList.get(position).getId();
            }
        });

        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping broadcasts acceptance finished, closes the screen and sends
                // jump_currentIndex with index 1, without notifying any supervisor.
                sendBroadcast();//发送验收完成的广播
                finish();
                sendCurrentItemBroadcast(1);
                returnHomepage(1);
            }
        });

        btNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeSupervisor();
            }
        });
    }

    /**
     * Stores the name in a static field, shared by every instance of this activity.
     */
    public static void transmitName(SelectSurveyInfo selectSurveyInfo) {
        surveyName = selectSurveyInfo.name;
    }

    /**
     * 通知监理
     */
    private void noticeSupervisor() {
        // An empty id means no row was tapped yet; the user gets a toast and no request is made.
        if (StringUtils.isEmpty(mSupervisorSelectedId)) {
            AppContext.showToast(R.string.please_select_supervison);
            return;
        }
        // The selected supervisor goes under acceptancePersonId and the batch under id; the reply
        // is read as a String and delivered to onHttpFinish.
        Map<String, String> params = new HashMap<>();
        params.put("acceptancePersonId", mSupervisorSelectedId);
        params.put("id", mBatchId);

        HttpInvoker.createBuilder(AppConfig.SEND_BATCHNOTICE_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    //发送验收完成的广播
    private void sendBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action_acceptance_finish");
        sendBroadcast(intent);
    }

    //跳转到已完成模块
    private void returnHomepage(int position) {
        // Broadcasts jump_currentIndex with the tab index under the extra currentIndex.
        Intent intent = new Intent();
        intent.setAction("jump_currentIndex");
        intent.putExtra("currentIndex", position);
        sendBroadcast(intent);
    }

    private void sendCurrentItemBroadcast(int itemNum) {
        Intent intent = new Intent();
        intent.setAction("jump_currentIndex");
        intent.putExtra("currentIndex", itemNum);
        sendBroadcast(intent);
    }

    private void refreshView(List<SupervisorInfo> supervisorInfoslist) {
        // Guards against a null list so no adapter is built.
        if(supervisorInfoslist == null){
            return;
        }
        mAdapter = new SelectSurveyAdapter();
        mAdapter.setData(supervisorInfoslist);
        mLvSelect.setAdapter(mAdapter);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> requestParams, String
            url) {
        // Only replies for the notice URL are handled; any other URL is ignored.
        if (url.equals(AppConfig.SEND_BATCHNOTICE_URL)) {
            // The status is turned into a string before comparing with "0", so the check works
            // whether getStatus returns a number or a string.
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                AppContext.showToast(R.string.success_notice_supervison);
                sendBroadcast();
                finish();
                sendCurrentItemBroadcast(1);
                returnHomepage(1);
            } else {
                AppContext.showToast(R.string.error_notice_supervison);
                sendBroadcast();//发送验收完成的广播
            }
        }
    }
}
