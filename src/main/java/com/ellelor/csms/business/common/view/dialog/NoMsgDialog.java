package com.ellelor.csms.business.common.view.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Confirmation dialog for a short question ("确定删除该图片？"): the question is the body, shown
 * large, and the title line above it shows only when a title is given. Buttons behave as in
 * MyDialog.
 */
public class NoMsgDialog extends MyDialog {

    public NoMsgDialog(Context context, String content, String title, String positiveText, String negativeText,
                       OnMyPositiveListener positiveListener, OnMyNegativeListener negativeListener) {
        super(context, title, content, positiveText, negativeText, positiveListener, negativeListener, false);
    }

    @Override
    protected void bindTexts() {
        setTextOrHide(mTvTitle, mTitle);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(mMessage);
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Without a title the question needs the top spacing the title line would have had.
        if (mTvTitle.getVisibility() == View.GONE) {
            int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                    getContext().getResources().getDisplayMetrics());
            mTvMessage.setPadding(mTvMessage.getPaddingLeft(), top, mTvMessage.getPaddingRight(),
                    mTvMessage.getPaddingBottom());
        }
    }
}
