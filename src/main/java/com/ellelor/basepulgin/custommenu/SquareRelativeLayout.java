/*
 * A RelativeLayout that sizes itself as a square whose side equals the width it is given.
 */
package com.ellelor.basepulgin.custommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {


    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional size from the specs alone, with a minimum of 0, so that
        // getMeasuredWidth yields the width to copy.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // The height gets the same exact spec, so a 120px width makes super.onMeasure lay out a
        // 120 by 120 box.
        heightMeasureSpec = widthMeasureSpec;
        // 高度和宽度一样
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
