package com.ellelor.csms.business.common.view;

import android.content.Context;
import android.view.View;

import com.ellelor.csms.R;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

/**
 * Refresh-view holder for BGARefreshLayout with the library's arrow-and-spinner header and
 * footer. Pull-down refresh and load-more can each be switched off: without pull-down refresh the
 * holder gives the layout no header view, so the layout never starts a refresh.
 */
public class DefineBAGRefreshView extends BGANormalRefreshViewHolder {

    private final boolean mIsRefreshEnabled;

    /**
     * @param isRefreshEnabled  whether pulling down refreshes
     * @param isLoadMoreEnabled whether scrolling to the end loads more
     */
    public DefineBAGRefreshView(Context context, boolean isRefreshEnabled, boolean isLoadMoreEnabled) {
        super(context, isLoadMoreEnabled);
        mIsRefreshEnabled = isRefreshEnabled;
        setPullDownRefreshText(context.getString(R.string.fwview_pull_refresh));
        setReleaseRefreshText(context.getString(R.string.fwview_release_refresh));
        setRefreshingText(context.getString(R.string.fwview_loading));
        setLoadingMoreText(context.getString(R.string.fwview_loading));
    }

    @Override
    public View getRefreshHeaderView() {
        if (!mIsRefreshEnabled) {
            return null;
        }
        return super.getRefreshHeaderView();
    }
}
