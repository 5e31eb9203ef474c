/*
 * Shows a full-screen dialog with five numeric fields that are typed into through a custom
 * KeyBoard instead of the system soft input, and hands the five values to a caller listener on
 * submit. The constructor only stores values; onCreate inflates the layout, fills the fields from
 * a stored comma-separated string, wires touch handlers to the keyboard, then init sets the texts
 * and setListener attaches the button clicks. Values set through the setters (title color, neutral
 * text, title) take effect only if set before onCreate runs, that is, before the dialog is first
 * shown.
 */
package com.ellelor.dems.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.context.AppContext;

/**
 * Registers itself as the keyboard status callback, so KeyBoard can call close on it.
 */
public class SampleDialog extends Dialog implements KeyBoard.IKeyBoardStatus {
    private RelativeLayout rlPositive, rlNegative;
    private TextView tvTitle;
    private LinearLayout sampleLayout;

    private String title;               //标题
    private String msg;                 //消息
    private String positive;            //右边的按钮  提交
    private String nagative;            //左边的按钮  取消
    private String neutral;
    private String msgTitle;            //消息类的标题
    private int titleColor;             //主标题的颜色
    /**
     * Prefill string for the five fields, with pieces separated by a comma followed by two spaces.
     */
    private String numsdata;
    public Activity activity;

    private OnMyNegativeListener onMyNegativeListener;
    private OnMyPositiveListener onMyPositiveListener;

    public KeyBoard keyBoard;
    private View parentView;
    private EditText et_num_a, et_num_b, et_num_c, et_num_d, et_num_e;
    private TextView tvCancel, tvDraft, tvCommit;

    /**
     * Only stores the arguments; no view exists until onCreate, so both listeners must be non-null
     * by the time a button is clicked.
     */
    public SampleDialog(Context context, Activity activity,  String title, String numsdata, String positive, String nagative, OnMyPositiveListener onMyPositiveListener, OnMyNegativeListener onMyNegativeListener) {
        super(context, R.style.FullHeightDialog);
        this.title = title;
        this.activity = activity;
        this.positive = positive;
        this.nagative = nagative;
        this.numsdata = numsdata;
        this.onMyPositiveListener = onMyPositiveListener;
        this.onMyNegativeListener = onMyNegativeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.layout_sample_dialog, null);
        setContentView(parentView);
        // A color value of 0 is fully transparent, so only the inflated layout is visible;
        // MATCH_PARENT on both axes makes the window cover the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // The keyboard is built on the activity and the inflated root view, and must exist before
        // the touch listeners below run.
        keyBoard = new KeyBoard(activity, parentView);
        keyBoard.setiKeyBoardStatus(this);

        rlPositive = (RelativeLayout) this.findViewById(R.id.rl_positive);
        rlNegative = (RelativeLayout) this.findViewById(R.id.rl_negative);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);

        sampleLayout = (LinearLayout) this.findViewById(R.id.sample_layout);
        // Zero means no color was set through setTitleColor; a nonzero value is read as a color
        // resource id.
        if (titleColor != 0) {
            tvTitle.setTextColor(AppContext.mResource.getColor(titleColor));
        }

        et_num_a = (EditText) this.findViewById(R.id.et_num_a);    et_num_b = (EditText) this.findViewById(R.id.et_num_b);
        et_num_c = (EditText) this.findViewById(R.id.et_num_c);    et_num_d = (EditText) this.findViewById(R.id.et_num_d);
        et_num_e = (EditText) this.findViewById(R.id.et_num_e);

        // Each field's tag holds the next field, with the fifth wrapping back to the first,
        // forming a cycle a, b, c, d, e, a.
        et_num_a.setTag(et_num_b); et_num_b.setTag(et_num_c); et_num_c.setTag(et_num_d);
        et_num_d.setTag(et_num_e); et_num_e.setTag(et_num_a);

        // Suppresses the system keyboard for each field so only the custom KeyBoard appears.
        TDevice.hideSoftInputMethod(activity,et_num_a);
        TDevice.hideSoftInputMethod(activity,et_num_b);
        TDevice.hideSoftInputMethod(activity,et_num_c);
        TDevice.hideSoftInputMethod(activity,et_num_d);
        TDevice.hideSoftInputMethod(activity,et_num_e);

        // Split example: "12,  7,  3" gives "12", "7" and "3" in fields a, b and c, leaving d and
        // e as they are; "12,7" has no two-space separator and lands whole in field a; pieces past
        // the fifth are ignored.
        if(numsdata!=null && numsdata.length()>0){
            String s[] = numsdata.split(",  ");
            int i=0;
            for (String str:s) {
                if(i==0){et_num_a.setText(str);}   if(i==1){et_num_b.setText(str);}
                if(i==2){et_num_c.setText(str);}   if(i==3){et_num_d.setText(str);}
                if(i==4){et_num_e.setText(str);}
                i++;
            }
        }


        et_num_a.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Makes the field focusable and focused before pointing the keyboard at this field
                // and the sample layout; returning false lets the EditText still handle the touch
                // itself.
                et_num_a.setFocusable(true);et_num_a.setFocusableInTouchMode(true);et_num_a.requestFocus();
                keyBoard.setCurrentView(sampleLayout,et_num_a);keyBoard.showKeyBoard(v);
                return false;
            }
        });
        et_num_b.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_num_b.setFocusable(true);et_num_b.setFocusableInTouchMode(true);et_num_b.requestFocus();
                keyBoard.setCurrentView(sampleLayout,et_num_b);keyBoard.showKeyBoard(v);
                return false;
            }
        });
        et_num_c.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_num_c.setFocusable(true);et_num_c.setFocusableInTouchMode(true);et_num_c.requestFocus();
                keyBoard.setCurrentView(sampleLayout,et_num_c);keyBoard.showKeyBoard(v);
                return false;
            }
        });
        et_num_d.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_num_d.setFocusable(true);et_num_d.setFocusableInTouchMode(true);et_num_d.requestFocus();
                keyBoard.setCurrentView(sampleLayout,et_num_d);keyBoard.showKeyBoard(v);
                return false;
            }
        });
        et_num_e.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_num_e.setFocusable(true);et_num_e.setFocusableInTouchMode(true);et_num_e.requestFocus();
                keyBoard.setCurrentView(sampleLayout,et_num_e);keyBoard.showKeyBoard(v);
                return false;
            }
        });

        tvCancel = (TextView) this.findViewById(R.id.tv_cancel);
        tvDraft = (TextView) this.findViewById(R.id.tv_draft);
        tvCommit = (TextView) this.findViewById(R.id.tv_commit);


        init();
        setListener();
    }

    private void init() {

        tvTitle.setText(title);
        // The neutral text only replaces the draft label when it is non-empty; otherwise the
        // layout's own text stays.
        tvCancel.setText(nagative);
        if(!StringUtils.isEmpty(neutral)) {
            tvDraft.setText(neutral);
        }
        tvCommit.setText(positive);

    }

    private void setListener() {

        rlPositive.setOnClickListener(onClickListener);
        rlNegative.setOnClickListener(onClickListener);

    }

    /**
     * Dismisses first, then reports to the listener for the clicked row and closes the keyboard;
     * the positive listener gets the current five values from getNums.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            switch (v.getId()) {
                case R.id.rl_positive:
                    onMyPositiveListener.onClick(getNums());
                    keyBoard.close();
                    break;
                case R.id.rl_negative:
                    onMyNegativeListener.onClick();
                    keyBoard.close();

                    break;
            }
        }
    };
    /**
     * Keyboard status callback; this dialog takes no action when the keyboard closes.
     */
    @Override
    public void close() {
    }




    /**
     * Always returns an array of length five, in field order a to e, with an empty string for any
     * field judged empty.
     */
    public String[] getNums() {

        String[] data = new String[5];

        String num_a = et_num_a.getText().toString();
        if(StringUtils.isEmpty(num_a)) {
            num_a = "";
        }
        String num_b = et_num_b.getText().toString();
        if(StringUtils.isEmpty(num_b)) {
            num_b = "";
        }
        String num_c = et_num_c.getText().toString();
        if(StringUtils.isEmpty(num_c)) {
            num_c = "";
        }
        String num_d = et_num_d.getText().toString();
        if(StringUtils.isEmpty(num_d)) {
            num_d = "";
        }
        String num_e = et_num_e.getText().toString();
        if(StringUtils.isEmpty(num_e)) {
            num_e = "";
        }

        data[0] = num_a;
        data[1] = num_b;
        data[2] = num_c;
        data[3] = num_d;
        data[4] = num_e;

        return data;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overloads Dialog's title setter with a String parameter and only stores the value; tvTitle
     * reads it once in init.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPositive() {
        return positive;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public String getNeutral() {
        return neutral;
    }

    public void setNeutral(String neutral) {
        this.neutral = neutral;
    }

    public String getNagative() {
        return nagative;
    }

    public void setNagative(String nagative) {
        this.nagative = nagative;
    }



    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    /**
     * Expects a color resource id; it is resolved in onCreate, so it must be set before the dialog
     * is shown.
     */
    public void setTitleColor(int color) {
        this.titleColor = color;
    }
}
