/*
 * Drives a grid of deviation input cells inside a QualityAcceptDoActivity, to which it casts the
 * activity. Each cell's EditText starts unfocusable with the system soft input hidden. Touches
 * count only while the given checkbox is checked: a touch validates the variable value field (when
 * the layout was visible at construction) and the previously focused cell, records the distance to
 * the screen bottom, marks this grid as current and shows the custom KeyBoard. When the last cell
 * gains focus, five more "1" entries are appended and focus moves back to that cell 300 ms later
 * through the handler. When a cell loses focus, the activity re-checks results and an empty cell
 * turns grey.
 */
package com.ellelor.dems.ui.adapter.accept;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseGridAdapter;
import com.ellelor.dems.helper.AcceptanceStandards;
import com.ellelor.dems.helper.KeyBoard;
import com.ellelor.dems.ui.activity.accept.QualityAcceptDoActivity;

public class OffsetAdapter extends BaseGridAdapter {
    private Activity activity;
    public KeyBoard keyBoard;
    /**
     * Index passed to setCurrentGV so that the activity treats this adapter's grid as the current
     * one.
     */
    private int num;
    private EditText edEnter;
    /**
     * Taken once from the layout's visibility in the constructor; later visibility changes are not
     * tracked.
     */
    private boolean isVisvible = false;
    private CheckBox checkBox;
    private boolean isAddGrid = false;
    private Context context;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the adapter. Message 0 refocuses a cell after the grid has grown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    GridView myGridView = ((QualityAcceptDoActivity) activity).getCurrentGV();//当前项下的gridview
                    if (myGridView == null) {
                        return;
                    }
                    // Example: 10 items, with the last cell (position 9) focused. Five cells are
                    // added, giving 15, and 15 - 6 = 9, the cell that triggered the growth.
                    // getChildAt counts visible children, so this index matches that position only
                    // while the grid's first visible child is position 0.
                    View v = myGridView.getChildAt(_data.size() - 6);
                    if (v == null) {
                        return;
                    }
                    EditText editText = (EditText) v.findViewById(R.id.et_offset);
                    if (editText == null) {
                        return;
                    }
                    editText.requestFocus();
                    break;
                default:
                    break;
            }
        }
    };


    public OffsetAdapter(Activity activity, KeyBoard keyBoard, int num) {
        this.activity = activity;
        this.keyBoard = keyBoard;
        this.num = num;
    }

    public OffsetAdapter(Activity activity, KeyBoard keyBoard, int num, CheckBox checkBox, LinearLayout linearLayout, EditText edEnter) {
        this.activity = activity;
        this.keyBoard = keyBoard;
        this.num = num;
        this.checkBox = checkBox;
        this.edEnter = edEnter;
        if (linearLayout.getVisibility() == View.VISIBLE) {
            isVisvible = true;
        } else {
            isVisvible = false;
        }
    }

    @Override
    protected View getRealView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A view without a holder tag is re-inflated and not reused.
        if (view == null || view.getTag() == null) {
            view = getLayoutInflater(viewGroup.getContext()).inflate(R.layout.item_acceptance_offset, null);
            holder = new ViewHolder(view);
            // The context is stored from the parent on the first inflation only.
            context = viewGroup.getContext();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (_data != null && _data.size() > 0) {
            final ViewHolder finalHolder = holder;
            holder.etOffset.setOnFocusChangeListener(new offsetFocusChangeListener(holder, i));
            holder.etOffset.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //获取光标对象
                    if (checkBox != null && checkBox.isChecked()) {
                        LinearLayout linearLayout = ((QualityAcceptDoActivity) activity).getCurrentView();
                        EditText et_enter_h = (EditText) linearLayout.findViewById(R.id.et_enter_h);
                        // Taken before focus is requested below, so it is the view that had focus
                        // before this touch.
                        View view = activity.getWindow().getDecorView().findFocus();
                        if (isVisvible) {//分部分项隐藏
                            // Returning true consumes the touch, so the cell does not open. The
                            // variable value must be non-empty, numeric and above zero; "0", for
                            // example, shows the greater-than-zero toast.
                            if (StringUtils.isEmpty(edEnter.getText().toString())) {
                                AppContext.showTextToast("请输入变量值");
                                return true;
                            }
                            if (!AcceptanceStandards.isNumeric(edEnter.getText().toString())) {
                                AppContext.showTextToast("输入错误");
                                return true;
                            }
                            if (Integer.parseInt(edEnter.getText().toString()) < 0 || Integer.parseInt(edEnter.getText().toString()) == 0) {
                                AppContext.showTextToast("变量值必须大于0");
                                return true;
                            } else {
                                finalHolder.etOffset.setFocusable(true);
                                finalHolder.etOffset.setFocusableInTouchMode(true);
                                //获取焦点
                                finalHolder.etOffset.requestFocus();
                            }
                        }
                        finalHolder.etOffset.setFocusable(true);
                        finalHolder.etOffset.setFocusableInTouchMode(true);
                        //获取焦点
                        finalHolder.etOffset.requestFocus();
                        //先点击其 他的偏差，判断偏差有没有输入错误的
                        MyGridView MyGridView = (MyGridView) linearLayout.findViewById(R.id.gv_offset);
                        for (int i = 0; i < MyGridView.getAdapter().getCount(); i++) {
                            View gridView = MyGridView.getChildAt(i);
                            if (gridView != null) {
                                EditText etOffset = (EditText) gridView.findViewById(R.id.et_offset);
                                if (view instanceof EditText && etOffset.equals(view)) {
                                    if (!StringUtils.isEmpty(etOffset.getText().toString())) {
                                        if (!AcceptanceStandards.isNumeric(etOffset.getText().toString())) {
                                            AppContext.showTextToast("输入错误");
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                        // Example: a screen height of 1920 with the cell's top at y 1500 stores
                        // 420 as the distance to the bottom.
                        int[] loc = new int[2];
                        v.getLocationOnScreen(loc);
                        //计算当前View距离屏底的距离
                        ((QualityAcceptDoActivity) activity).touchToBottomDistance = TDevice.getHeightPixels(activity.getApplicationContext()) - loc[1];
                        //关于数据源的一切操作，都调用原有GridView直接操作
                        ((QualityAcceptDoActivity) activity).setCurrentGV(num);
                        keyBoard.setCurrentView(((QualityAcceptDoActivity) activity).getCurrentView());
                        keyBoard.showKeyBoard(v);
                    }
                    // Returning false lets the EditText handle the touch itself, including cursor
                    // placement.
                    return false;
                }
            });
        }
        return view;
    }

    class ViewHolder {
        EditText etOffset;
        RelativeLayout rlOffset;

        public ViewHolder(View view) {
            etOffset = (EditText) view.findViewById(R.id.et_offset);
            rlOffset = (RelativeLayout) view.findViewById(R.id.rl_offset);
            // Cells begin unfocusable and without the system input method, so text comes only from
            // the custom KeyBoard, after a checkbox-gated touch.
            etOffset.setFocusable(false);
            etOffset.setFocusableInTouchMode(false);
            TDevice.hideSoftInputMethod(activity, etOffset);
        }
    }

    class offsetFocusChangeListener implements View.OnFocusChangeListener {
        private ViewHolder holder;
        private int position;

        public offsetFocusChangeListener(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onFocusChange(View view, boolean b) {//b获取true，失去false
            if (b) {
                if (checkBox != null && checkBox.isChecked()) {

                    holder.etOffset.setEnabled(true);
                    // Focusing the last cell grows the grid by five cells, each prefilled with
                    // "1".
                    if (position == _data.size() - 1) {
                        for (int i = 0; i < 5; i++) {
                            _data.add("1");
                        }
                        isAddGrid = true;
                        notifyDataSetChanged();
                        // Delays the refocus by 300 ms on a background thread so the grid can lay
                        // out the new cells. The handler then looks the cell up on its own looper.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(300);
                                    handler.sendEmptyMessage(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    // The highlighted background marks the focused cell.
                    holder.rlOffset.setBackgroundResource(R.drawable.shape_accept_offset);
                }
            } else {
                try {
                    ((QualityAcceptDoActivity) activity).checkGeneralRes();
                    if (view instanceof EditText) {
                        if (StringUtils.isEmpty(((EditText) view).getText().toString())) {
                            //失去焦点为空时直接变为灰色
                            holder.rlOffset.setBackgroundResource(R.drawable.shape_accept_offset_gray);
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
