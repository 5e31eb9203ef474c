package com.ellelor.csms.business.common.view;

import android.content.Context;
import android.view.View;

/**
 * DefineBAGRefreshView whose load-more footer can be changed while the list is shown: its text
 * (e.g. "没有更多数据啦" at the end of the data) and whether the spinner shows.
 */
public class DefineBAGRefreshWithLoadView extends DefineBAGRefreshView {

    public DefineBAGRefreshWithLoadView(Context context, boolean isRefreshEnabled, boolean isLoadMoreEnabled) {
        super(context, isRefreshEnabled, isLoadMoreEnabled);
    }

    /**
     * Sets the footer text. The text is also kept for a footer that is created later.
     */
    public void updateLoadingMoreText(String text) {
        setLoadingMoreText(text);
        if (mFooterStatusTv != null) {
            mFooterStatusTv.setText(text);
        }
    }

    public void hideLoadingMoreImg() {
        if (mFooterChrysanthemumIv != null) {
            if (mFooterChrysanthemumAd != null) {
                mFooterChrysanthemumAd.stop();
            }
            mFooterChrysanthemumIv.setVisibility(View.GONE);
        }
    }

    public void showLoadingMoreImg() {
        if (mFooterChrysanthemumIv != null) {
            mFooterChrysanthemumIv.setVisibility(View.VISIBLE);
        }
    }
}
