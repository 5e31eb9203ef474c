/*
 * Shows a paged list of inbound co-signature orders, filtered by the signStatus fragment argument,
 * with pull-to-refresh and load-more on scroll. Both gestures post delayed messages to mHandler,
 * which sets currentPage and then calls initWebData to ask the presenter for that page. The reply
 * comes back through setInstockUnitsignPageSuccess. That method reads currentPage again to decide
 * whether to replace or append to wdatas, the list shared with the adapter and the click handler,
 * and which animation to end. Tapping a row opens InstockUnitsignDetail for that order's id.
 */
package com.ellelor.ssms.ui.fragment.material;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.presenter.material.InstockPresenterImpl;
import com.ellelor.ssms.ui.activity.material.InstockUnitsignDetail;
import com.ellelor.ssms.ui.adapter.material.InstockUnitsignAdapter;

import java.util.ArrayList;
import java.util.List;

public class InstockUnitsignFragment extends BasePresenterFragment<IMaterialContract.InstockPresenter, IMaterialContract.InstockView> implements IMaterialContract.InstockView,View.OnClickListener,BGARefreshLayout.BGARefreshLayoutDelegate {

    //listview刷新控件
    private BGARefreshLayout mRefreshLayout;

    //无数据时显示的layout
    private RelativeLayout mRlNoData;

    private ImageView ivNoData;
    private TextView tvNoData;

    private RecyclerView mRecyclerView;

    private InstockUnitsignAdapter orderAuditAdapter;
    /**
     * Read from the arguments as a string and also parsed to an int for the adapter, so it must
     * hold a numeric value; "0" enables the action mode on tap and the badge broadcast.
     */
    private String signStatus;
    private String inboundStatus;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * One-based page of the latest request; set to 1 for a refresh, raised by one for load-more,
     * and lowered again when a later page comes back null.
     */
    private int currentPage=1;
    /**
     * Taken from the latest non-null response and 0 before the first one, so a load-more before
     * any reply ends at once because 1 >= 0.
     */
    private int totalPage;
    /**
     * The one list the adapter shows and the click listener indexes by position, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<OrderInfo> wdatas=new ArrayList<>();

    public InstockUnitsignFragment() {
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-requests page 1, so coming back from the detail screen reloads the list
        // from the start.
        currentPage = 1;
        initWebData();
    }

    @Override
    public void initWebData() {
        // The inbound status is always sent as "0"; only the sign status varies between instances
        // of this fragment.
        OutstockRequestInfo instockRequestInfo = new OutstockRequestInfo();
        instockRequestInfo.setSignStatus(signStatus);
        instockRequestInfo.setInboundStatus("0");
        // The reply handler checks currentPage when the reply arrives, so callers set the page
        // before calling here, as onResume and mHandler do.
        getPresenter().getInstockUnitsignPage(instockRequestInfo, currentPage);
    }

    @Override
    protected void initView(View view) {
        // Integer.parseInt in initBGARefreshLayout throws NumberFormatException if this argument
        // is missing or not a number.
        signStatus = (String) getArguments().get("signStatus");
        inboundStatus = (String) getArguments().get("inboundStatus");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));
        mRlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无入库联签记录");
        // Needs mRefreshLayout and mRecyclerView, which are looked up above.
        initBGARefreshLayout();
    }

    // 初始化bag刷新组件
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        // The adapter is given the same wdatas instance, so later setmDatas calls pass the list it
        // already holds.
        orderAuditAdapter=new InstockUnitsignAdapter(getActivity(), wdatas,Integer.parseInt(signStatus));
        mRecyclerView.setAdapter(orderAuditAdapter);
        //设置监听
        orderAuditAdapter.setOnItemClickListener(new InstockUnitsignAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int pos) {
                Intent intent=new Intent(getActivity(), InstockUnitsignDetail.class);
                // pos is an index into wdatas, which matches the adapter's rows because both share
                // that list.
                intent.putExtra("id",wdatas.get(pos).getId());
                // Orders still awaiting signature (status "0") open the detail screen with
                // "action"; every other status passes "detail".
                if("0".equals(signStatus)){
                    intent.putExtra("action","action");
                }else{
                    intent.putExtra("action","detail");
                }
                getActivity().startActivity(intent);
            }

            @Override
            public void onMenuClick(int pos, boolean isSynchronous) {

            }
        });


        // Called only after the delegate, header view and adapter are in place.
        refreshWebData();
    }
    /**
     * 初始化定义显示布局
     */
    private void settingRefreshingAndLoading(boolean pullFresh, boolean pushLoad) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, pullFresh, pushLoad);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // After the one-second delay, message 3 resets currentPage to 1 and reloads.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // For example, with totalPage 3: at currentPage 3 the footer shows the no-more text and
        // message 5 closes it after a second; at currentPage 2, message 4 requests page 3.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        mHandler.sendEmptyMessageDelayed(4,1000);
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frg_ssms_instock_unit_sign;
    }

    @Override
    protected IMaterialContract.InstockPresenter createPresenter() {
        return new InstockPresenterImpl();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setAddInstockInfoSuccess(String str) {

    }

    @Override
    public void setInstockSuccess(OrderInfo orderInfo) {

    }

    @Override
    public void setOrderToInstockSuccess(String str) {

    }

    @Override
    public void setCommonUploadSuccess(String str) {

    }

    @Override
    public void setSignInstockSuccess(String str) {

    }

    @Override
    public void setInstockUnitsignPageSuccess(OutstockPageEntity outstockPageEntity) {
        if (outstockPageEntity != null) {
            // The awaiting-signature tab tells the activity its total for the tab badge.
            if ("0".equals(signStatus) && getActivity() != null) {
                getActivity().sendBroadcast(new Intent("material_inbound_sign_msg").putExtra("totalSize", outstockPageEntity.getTotalRecord()));
            }
            // Stored before the checks below so the next load-more compares against the newest
            // page count.
            totalPage = outstockPageEntity.getTotalPage();
            // A page count of 0 shows the empty view and ends both animations, because the request
            // may have come from either gesture.
            if(totalPage>0){
                if (outstockPageEntity.getResults() != null && outstockPageEntity.getResults().size() != 0) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list and later pages append: two replies of 10 rows for
                    // pages 1 and 2 leave 20 rows.
                    if (currentPage == 1){
                        wdatas.clear();
                    }
                    wdatas.addAll(outstockPageEntity.getResults());
                    orderAuditAdapter.setmDatas(wdatas);
                    // Ends the animation that matches the gesture which sent this request.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                }else if (currentPage == 1) {
                    // A positive page count with an empty or null first page still shows the
                    // empty view.
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    mRefreshLayout.endRefreshing();
                }else {
                    mRefreshLayout.endLoadingMore();
                }
            }else{
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        }else {
            // A null result on a later page leaves the current list and views as they are, and
            // steps the page back.
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }else {
                // For example, a failed page 3 sets currentPage back to 2, so the next load-more
                // asks for page 3 again.
                currentPage--;
            }
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void setInstockTemporaryPageSuccess(OutstockPageEntity outstockPageEntity) {

    }

    @Override
    public void setOrderToInstockDetail(OrderInfo info) {

    }

    // 3: 刷新, 4: 加载更多, 5: 没有更多数据
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
                case 4:
                    // For example, from page 2 this requests page 3; the reply then appends.
                    currentPage = currentPage + 1;
                    initWebData();
                    break;
                case 5:
                    // Only closes the load-more footer; no request is sent.
                    mRefreshLayout.endLoadingMore();
                    break;
                default:
                    break;
            }
        }
    };
}
