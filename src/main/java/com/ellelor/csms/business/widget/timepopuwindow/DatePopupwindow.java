/*
 * Picks a start and an end date in a popup. Two MonthlyFragments, looked up by id in the
 * activity's support fragment manager, each feed one date field and one header label. The class is
 * itself a PopupWindow, but showing and dismissing go through the inner mPopupCalendar, which owns
 * the inflated content. The rlStart and rlEnd tabs toggle which calendar frame is visible. Picking
 * a start day switches to the end tab automatically through endSelected. The confirm button
 * dismisses the popup and returns both strings to DataBackListener; tapping the parent area
 * dismisses the popup without a callback.
 */
package com.ellelor.csms.business.widget.timepopuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.widget.calendarPlugin.MonthlyFragment;
import com.ellelor.csms.business.widget.calendarPlugin.OneDayView;

import java.util.Calendar;

public class DatePopupwindow extends PopupWindow {
    private Context context;
    private RelativeLayout mParent;
    private FrameLayout flStart;
    private FrameLayout flEnd;

    private RelativeLayout rlStart;
    private RelativeLayout rlEnd;

    private TextView tvDateStart;
    private TextView tvDateEnd;
    private Button mBtnDate;
    private LinearLayout llPopup;
    /**
     * Both dates start as today's date in the constructor, so confirming without any taps returns
     * today for both.
     */
    private String pickDateStart;
    private String pickDateEnd;
    private View parentView;
    private PopupWindow mPopupCalendar;
    private int selectedDay;
    private String tempDate = "";
    private String tempTime = "";


    public DatePopupwindow(Context context) {
        super(context);
    }

    public DatePopupwindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePopupwindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor builds the popup content and listeners; the other three leave every
     * field null, and calling show on such an instance dereferences them.
     */
    public DatePopupwindow(Context context, View parentView, DataBackListener listener) {
        this.context = context;
        this.parentView = parentView;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.date_popwindow, null);
        pickDateStart = DateUtils.getInstance().getCurrentDate();
        pickDateEnd = DateUtils.getInstance().getCurrentDate();
        llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);
        mParent = (RelativeLayout) view.findViewById(R.id.parent);

        flStart = (FrameLayout) view.findViewById(R.id.main_container_start);
        flEnd = (FrameLayout) view.findViewById(R.id.main_container_end);

        rlStart = (RelativeLayout) view.findViewById(R.id.rl_start);
        rlEnd = (RelativeLayout) view.findViewById(R.id.rl_end);

        tvDateStart = (TextView) view.findViewById(R.id.tvSelectedDateStart);
        tvDateEnd = (TextView) view.findViewById(R.id.tvSelectedDateEnd);

        // The start tab is marked selected first; which frame is visible at the start comes from
        // the layout until a tab is clicked.
        rlStart.setSelected(true);
        rlEnd.setSelected(false);

        mBtnDate = (Button) view.findViewById(R.id.btnSureDate);
        mPopupCalendar = new PopupWindow();
        mPopupCalendar.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupCalendar.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background along with focusable and outside-touchable lets a touch outside the
        // popup dismiss it.
        mPopupCalendar.setBackgroundDrawable(new BitmapDrawable());
        mPopupCalendar.setFocusable(true);
        mPopupCalendar.setOutsideTouchable(true);
        mPopupCalendar.setContentView(view);
        // The cast requires the context to be a FragmentActivity, and both lookups below require
        // its support manager to hold MonthlyFragments with these ids.
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        MonthlyFragment mf = (MonthlyFragment) fragmentManager.findFragmentById(R.id.monthly_start);
        mf.setOnMonthChangeListener(new MonthlyFragment.OnMonthChangeListener() {
            // Each calendar listener keeps its own year and previous day view, so a selection on
            // the start calendar never clears one on the end calendar.
            private int curYear;
            private OneDayView preOneDayView = null;

            @Override
            public void onChange(int year, int month) {
                curYear = year;
            }

            @Override
            public void onDayClick(OneDayView oneDayView) {
                // Calendar.MONTH is zero-based, so +1 turns January (0) into 1 before formatting.
                String strMonth = DateUtils.getInstance().getRegularMonth(oneDayView.get(Calendar.MONTH) + 1);
                String strDay = DateUtils.getInstance().getRegularDay(oneDayView.get(Calendar.DAY_OF_MONTH));
                tvDateStart.setText(curYear + "-" + strMonth + "-" + strDay);
                pickDateStart = curYear + "-" + strMonth + "-" + strDay;
                oneDayView.setSelectedBg(oneDayView.get(Calendar.DAY_OF_MONTH), preOneDayView, oneDayView);
                preOneDayView = oneDayView;
                // After a start day is chosen the end calendar is brought forward, which steps the
                // user from start to end.
                endSelected();
            }

            @Override
            public void initSelectedDay(OneDayView oneDayView) {
                // selectedDay is never assigned in this class, so it stays at 0 and this branch
                // does not run.
                if (selectedDay > 0){
                    oneDayView.setSelectedBg(selectedDay,preOneDayView,oneDayView);
                }
            }
        });
        MonthlyFragment mfe = (MonthlyFragment) fragmentManager.findFragmentById(R.id.monthly_end);
        mfe.setOnMonthChangeListener(new MonthlyFragment.OnMonthChangeListener() {
            private int curYear;
            private OneDayView preOneDayView = null;

            @Override
            public void onChange(int year, int month) {
                curYear = year;
            }

            @Override
            public void onDayClick(OneDayView oneDayView) {
                String strMonth = DateUtils.getInstance().getRegularMonth(oneDayView.get(Calendar.MONTH) + 1);
                String strDay = DateUtils.getInstance().getRegularDay(oneDayView.get(Calendar.DAY_OF_MONTH));
                tvDateEnd.setText(curYear + "-" + strMonth + "-" + strDay);
                pickDateEnd = curYear + "-" + strMonth + "-" + strDay;
                oneDayView.setSelectedBg(oneDayView.get(Calendar.DAY_OF_MONTH), preOneDayView, oneDayView);
                // Without updating preOneDayView, the next tap could not pass the old selection to
                // setSelectedBg.
                preOneDayView = oneDayView;
            }

            @Override
            public void initSelectedDay(OneDayView oneDayView) {
                if (selectedDay > 0){
                    oneDayView.setSelectedBg(selectedDay,preOneDayView,oneDayView);
                }
            }
        });
        setOnClicklistener();
    }

    /**展示pop*/
    public void show() {
        // Hides the soft keyboard only when some view in the activity holds focus, since the
        // window token is taken from that view.
        if (((Activity) context).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context)
                    .getCurrentFocus().getWindowToken(), 0);
        }
        // The slide-in animation starts on the content just before the popup is anchored to the
        // bottom of parentView's window.
        llPopup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_translate_in));
        mPopupCalendar.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private DataBackListener listener;
    private void setOnClicklistener() {
        mBtnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing and clearing the animation come before the callback; listener must be
                // non-null here because it is called without a check.
                mPopupCalendar.dismiss();
                llPopup.clearAnimation();
                listener.getData(pickDateStart,pickDateEnd);
            }
        });
        rlStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlStart.setSelected(true);
                rlEnd.setSelected(false);
                // The null and visibility checks make repeated clicks on the same tab leave the
                // frames unchanged.
                if (flStart != null && flStart.getVisibility() == View.GONE){
                    flStart.setVisibility(View.VISIBLE);
                }
                if (flEnd != null && flEnd.getVisibility() == View.VISIBLE){
                    flEnd.setVisibility(View.GONE);
                }
            }
        });
        rlEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endSelected();
            }
        });
        mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup without calling the listener, so the picked dates are
                // discarded.
                mPopupCalendar.dismiss();
                llPopup.clearAnimation();
            }
        });
    }

    /**
     * Mirrors the start-tab handler: it marks the end tab selected, shows the end frame and hides
     * the start frame.
     */
    private void endSelected(){
        rlEnd.setSelected(true);
        rlStart.setSelected(false);
        if (flEnd != null && flEnd.getVisibility() == View.GONE){
            flEnd.setVisibility(View.VISIBLE);
        }
        if (flStart != null && flStart.getVisibility() == View.VISIBLE){
            flStart.setVisibility(View.GONE);
        }
    }

    public interface DataBackListener {
        /**
         * Called once on confirm with both date strings as last picked, each defaulting to today's
         * date.
         */
        void getData(String startDate,String endDate);

    }
}
