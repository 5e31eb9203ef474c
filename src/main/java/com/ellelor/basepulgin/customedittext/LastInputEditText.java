/*
 * Edit text that moves a collapsed cursor back to the end of the text whenever the selection
 * changes. A tap in the middle, or setText, still leaves the caret after the last character, while
 * a selected range is left alone.
 */
package com.ellelor.basepulgin.customedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 光标始终在文字末尾的输入框，setText 之后也一样
 */
public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 只把单个光标移到末尾，选中一段文字时不动
        if (selStart == selEnd && getText() != null && selStart != getText().length()) {
            // setSelection calls onSelectionChanged again, but then selStart equals the length, so
            // the recursion stops after one step.
            setSelection(getText().length());
        }
    }
}
