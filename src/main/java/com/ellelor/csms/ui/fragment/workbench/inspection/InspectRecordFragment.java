/*
 * Shows the user's inspection records page by page from the presenter's getInspectRecordList and
 * opens a record's detail on tap. A swipe delete asks for confirmation in a reused dialog before
 * calling delInspectRecord. Pull-to-refresh and load-more post delayed handler messages that
 * change currentPage and request again. Responses fill mInspectList, which the adapter shares, and
 * maxPage bounds load-more.
 */
package com.ellelor.csms.ui.fragment.workbench.inspection;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IInspectorContract;
import com.ellelor.csms.model.entity.Inspector.InspectBean;
import com.ellelor.csms.model.entity.Inspector.InspectRecordEntity;
import com.ellelor.csms.presenter.impl.InspectRecordPresenterImpl;
import com.ellelor.csms.ui.activity.acceptance.AcceptanceInfoActivity;
import com.ellelor.csms.ui.adapter.InspectionRecordAdapter;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查记录：本人发起的报验记录，未验收的可左滑删除
 */
public class InspectRecordFragment extends WorkbenchBaseListFragment<IInspectorContract.InspectRecordPresenter, IInspectorContract.InspectRecordView> implements IInspectorContract.InspectRecordView, BGARefreshLayout.BGARefreshLayoutDelegate {

    private boolean isHided = false;
    private RelativeLayout mRlParent;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private TextView tvLoad;
    private InspectionRecordAdapter mAdapter;
    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    private Dialog mDialog;
    private List<InspectBean> mInspectList = new ArrayList<>();
    private int maxPage;
    private int currentPage = 1;
    /**
     * Passed to the adapter as its record type.
     */
    private String type = "INSPECT_RECORD";

    @Override
    protected IInspectorContract.InspectRecordPresenter createPresenter() {
        return new InspectRecordPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_inspect_record;
    }

    @Override
    protected boolean isAutoInit() {
        return true;
    }

    @Override
    protected void initView(View view) {
        mRlParent = view.findViewById(R.id.rl_content);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        rlNoData = view.findViewById(R.id.rl_no_data);
        ivNoData = view.findViewById(R.id.iv_no_data);
        tvNoData = view.findViewById(R.id.tv_no_data);
        tvLoad = view.findViewById(R.id.tv_again_loading);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reLoadView();
            }
        });
        // One dialog serves every delete; showDelDialog resets its content and listeners on each
        // call.
        mDialog = new Dialog(getActivity(), R.style.select_dialog);
        initNoDataView();
        initBGARefreshLayout();
        // First page is requested as soon as the view is set up.
        initNetDatas(1);
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, true, true);
        mRefreshLayout.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mAdapter = new InspectionRecordAdapter(getActivity(), mInspectList, type);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mAdapter.setScrollingMenu(null);
            }
        });
        mAdapter.setOnClickListener(new InspectionRecordAdapter.OnClickListener() {
            @Override
            public void onContentClick(int position) {
                // Opens the detail page for the tapped record's id, with 1 as the extra argument.
                AcceptanceInfoActivity.actionStart(getActivity(), mInspectList.get(position).getId(), 1);
            }

            @Override
            public void onMenuDelClick(int position, boolean isCancel) {
                // Only the id is captured, so confirming deletes the record that was tapped even
                // if the list changes meanwhile.
                showDelDialog(mInspectList.get(position).getId());
            }
        });
    }

    private void showDelDialog(final String id) {
        mDialog.setContentView(R.layout.alert_dialog_delete_photo);
        TextView tvInfo = (TextView) mDialog.findViewById(R.id.tv_info);
        TextView cancel = (TextView) mDialog.findViewById(R.id.cancel_inspect);
        TextView confirm = (TextView) mDialog.findViewById(R.id.confirm_inspect);
        tvInfo.setText("是否删除该条记录");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                getPresenter().delInspectRecord(id);
            }
        });
        mDialog.show();
    }

    private void initNetDatas(int page) {
        getPresenter().getInspectRecordList(page, "");
    }

    @Override
    public void setInspectRecordList(InspectRecordEntity bean) {
        // Clearing comes before the empty check, so an empty first page leaves the list empty; an
        // empty later page keeps the rows already shown.
        if (currentPage == 1) {
            mInspectList.clear();
        }
        // Example: a null response or totalPage 0 notifies the adapter and shows "no records".
        if (bean == null || bean.getTotalPage() <= 0) {
            mAdapter.notifyDataSetChanged();
            initNoDataView();
            initNoData();
            return;
        }
        // maxPage only changes on non-empty responses, so a failed page keeps the old bound.
        maxPage = bean.getTotalPage();
        mRecyclerView.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        if (bean.getResults() != null) {
            mInspectList.addAll(bean.getResults());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setInternetErr() {
        // A failed later page steps back so the next load-more retries it; page 1 stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        initNoData();
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        tvLoad.setVisibility(View.VISIBLE);
    }

    /**
     * 删除成功或重新加载后回到第一页
     */
    @Override
    public void reLoadView() {
        // Also restores the empty-view texts, undoing the network error state.
        currentPage = 1;
        initNoDataView();
        initNetDatas(currentPage);
    }

    @Override
    public void showToast(String message) {
        AppContext.showToast(message);
    }

    private void initNoData() {
        // Called before initView has bound the views, this would otherwise fail.
        if (rlNoData == null) {
            return;
        }
        rlNoData.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void initNoDataView() {
        if (rlNoData == null || getActivity() == null) {
            return;
        }
        rlNoData.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText("暂无检查记录");
        tvLoad.setVisibility(View.GONE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineBAGRefreshWithLoadView.showLoadingMoreImg();
        // The reload starts after 2000 ms as message 0.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with currentPage 2 and maxPage 2, nothing is requested and message 2 ends
        // load-more; with maxPage 3 message 1 asks for page 3.
        if (currentPage >= maxPage) {
            mDefineBAGRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();
            handler.sendEmptyMessageDelayed(2, 2000);
            return true;
        }
        handler.sendEmptyMessageDelayed(1, 2000);
        return true;
    }

    /**
     * Messages 0 and 1 send the request and end the refresh or load-more at once, without waiting
     * for setInspectRecordList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    currentPage = 1;
                    initNetDatas(currentPage);
                    mRefreshLayout.endRefreshing();
                    break;
                case 1:
                    currentPage++;
                    initNetDatas(currentPage);
                    mRefreshLayout.endLoadingMore();
                    break;
                case 2:
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    /**
     * 以平移动画显示或隐藏内容布局
     */
    @Override
    public void updateView(boolean isShow) {
        View view = mRlParent;
        if (view == null) {
            return;
        }
        ObjectAnimator animator = null;
        // With isShow false each call toggles the layout; with isShow true it slides back only if
        // it is hidden. isHided flips only when an animation starts.
        if (!isShow) {
            if (!isHided) {
                animator = ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight() * -1.2f);
            } else {
                animator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0f);
            }
        } else if (isHided) {
            animator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0f);
        }
        if (animator == null) {
            return;
        }
        animator.setDuration(500);
        animator.start();
        isHided = !isHided;
    }

    /**
     * The layout returned here is the same one updateView moves.
     */
    @Override
    public View getAnimatorView() {
        return mRlParent;
    }
}
