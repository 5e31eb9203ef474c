/*
 * Builds a vertical stack of device status rows from a list of count strings. Each count is
 * matched by position to a fixed status label and a tip drawable, so the list order must follow
 * the label order. A static helper converts dp to pixels.
 */
package com.ellelor.lems.helper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

import java.util.List;

/**
 * lems 设置设备状态布局
 */

public class DeviceStautsView extends LinearLayout {
    /**
     * The list constructor reads this array and tipColor with the same index, so both must keep
     * the same length and order.
     */
    private String[] stautsStr = {"安装中", "登记中", "使用中", "已拆卸", "故障"};

    private int[] tipColor = {R.drawable.shape_status_1, R.drawable.shape_status_2, R.drawable.shape_status_3, R.drawable.shape_status_5, R.drawable.shape_status_6};

    /**
     * Leaves the layout with no rows, because rows are built only by the list constructor.
     */
    public DeviceStautsView(Context context) {
        super(context);
    }

    public DeviceStautsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list may hold at most five entries, since a sixth would index past stautsStr and
     * tipColor. An empty list yields a layout with no children.
     */
    public DeviceStautsView(Context context, List<String> list) {
        super(context);
        int i = 0;
        setOrientation(VERTICAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        for (String num : list) {
            // Inflated with no parent, so addView below attaches the row with default LinearLayout
            // params.
            View view = layoutInflater.inflate(R.layout.layout_device_status, null);
            TextView dev_status = (TextView) view.findViewById(R.id.dev_status);
            TextView info_num = (TextView) view.findViewById(R.id.info_num);
            TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
            dev_status.setText(stautsStr[i]);
            info_num.setText(num);
            tvTips.setBackground(context.getResources().getDrawable(tipColor[i]));
            i++;
            addView(view);
        }
    }

    /**
     * Multiplies dp by the screen density and adds 0.5 before the int cast, which rounds positive
     * values to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which
     * becomes 5.
     */
    public static int dip2px(Context context, float f) {
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
