/*
 * Fixed-size popup that drops down from an anchor view and lists DownBean entries through
 * DownAdapter. A tap on a row passes the matching bean and its position to the registered
 * listener, then closes the popup. Sizes and offsets are given in dp and turned into pixels with
 * the activity's display metrics. The list passed to the constructor is read both by the adapter
 * and by the click handler, so their positions line up.
 */
package com.ellelor.csms.business.common.view.downpopuwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.TDevice;

import java.util.List;

public class DownPopupWindow extends PopupWindow {
    private final Activity act;
    private final int width;
    private final List<DownBean> datas;
    private OnItemSelectedListener mListener;
    public DownPopupWindow(Activity act, List<DownBean> datas) {
        this.act = act;
        this.datas = datas;
        View contentView = LayoutInflater.from(act).inflate(R.layout.layout_down_popuwindow, null);
        width = TDevice.getWindowsWidth(act);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setOnItemClickListener(new ClicListener());
        setContentView(contentView);
        setWidth(dp2px(173));
        setHeight(dp2px(108));
        // Outside touches plus focus let a tap elsewhere close the popup. A background drawable,
        // here fully transparent, is needed for outside touches to dismiss a PopupWindow on older
        // platform versions.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        DownAdapter adapter = new DownAdapter();
        adapter.setData(datas);
        listView.setAdapter(adapter);
    }

    public void show(View parent, int i) {
        // The vertical offset is 25dp in pixels minus half of i. For example, at density 2.0 with
        // i = 20, the offset is 50 - 10 = 40px below the anchor.
        showAsDropDown(parent, 0, dp2px(25) - i/2);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        mListener = l;
    }

    private int dp2px(int dp) {
        // applyDimension returns a float and the cast truncates it. At density 1.5, 173dp gives
        // 259.5, which becomes 259px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, act.getResources().getDisplayMetrics());
    }


    class ClicListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mListener != null) {
                // The row position is handed on as the second argument, named type.
                mListener.onSelected(datas.get(position), position);
            }
            // The popup closes after any tap, whether or not a listener is registered.
            dismiss();
        }


    }


    public interface OnItemSelectedListener {
    	void onSelected(DownBean person, int type);
    }
}
