/*
 * Single-date popup that hosts its own MonthlyFragment in a one-page MyViewPager attached to the
 * activity's support fragment manager. Day taps on that fragment update pickDate and the header
 * text in year-month-day form. show hides the keyboard, animates the content and anchors the inner
 * mPopupCalendar at the bottom of parentView. The confirm button dismisses the popup and returns
 * pickDate to DataBackListener, while a tap on the parent area only dismisses it.
 */
package com.ellelor.csms.business.widget.timepopuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.view.MyViewPager;
import com.ellelor.csms.business.widget.calendarPlugin.MonthlyFragment;
import com.ellelor.csms.business.widget.calendarPlugin.OneDayView;

import java.util.Calendar;

public class DatePopupwindow1 extends PopupWindow {
    private Context context;
    private RelativeLayout mParent;
    private TextView tvDate;
    private Button mBtnDate;
    private LinearLayout llPopup;
    private String pickDate;
    private View parentView;
    private PopupWindow mPopupCalendar;
    private MonthlyFragment mf;
    private int selectedDay;

    public DatePopupwindow1(Context context) {
        super(context);
    }

    public DatePopupwindow1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePopupwindow1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor sets up the content, the calendar and the click handlers; the shorter
     * constructors leave those fields null.
     */
    public DatePopupwindow1(Context context, View parentView, DataBackListener listener) {
        this.context = context;
        this.parentView = parentView;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.date_popwindow1, null);
        // The date starts as today so that confirming without a tap still returns a value.
        pickDate = DateUtils.getInstance().getCurrentDate();
        llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);
        mParent = (RelativeLayout) view.findViewById(R.id.parent);
        tvDate = (TextView) view.findViewById(R.id.tvSelectedDate);
        mBtnDate = (Button) view.findViewById(R.id.btnSureDate);
        tvDate.setText(pickDate);
        mPopupCalendar = new PopupWindow();
        mPopupCalendar.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupCalendar.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background together with focusable and outside-touchable lets an outside touch close
        // the popup.
        mPopupCalendar.setBackgroundDrawable(new BitmapDrawable());
        mPopupCalendar.setFocusable(true);
        mPopupCalendar.setOutsideTouchable(true);
        mPopupCalendar.setContentView(view);
        // mf has no initializer, so at this point it is always null and a fresh fragment is
        // created.
        if (mf == null) {
            mf = new MonthlyFragment();
        }
        mf.setOnMonthChangeListener(new MonthlyFragment.OnMonthChangeListener() {
            private int curYear;
            private OneDayView preOneDayView = null;

            @Override
            public void onChange(int year, int month) {
                curYear = year;
            }

            @Override
            public void onDayClick(OneDayView oneDayView) {
                // The zero-based Calendar.MONTH is shifted by one, so December (11) is formatted
                // as 12.
                String strMonth = DateUtils.getInstance().getRegularMonth(oneDayView.get(Calendar.MONTH) + 1);
                String strDay = DateUtils.getInstance().getRegularDay(oneDayView.get(Calendar.DAY_OF_MONTH));
                tvDate.setText(curYear + "-" + strMonth + "-" + strDay);
                pickDate = curYear + "-" + strMonth + "-" + strDay;
                oneDayView.setSelectedBg(oneDayView.get(Calendar.DAY_OF_MONTH), preOneDayView, oneDayView);
                preOneDayView = oneDayView;
            }

            @Override
            public void initSelectedDay(OneDayView oneDayView) {
                if (selectedDay > 0) {
                    oneDayView.setSelectedBg(selectedDay, preOneDayView, oneDayView);
                }
            }
        });
        // The cast requires a FragmentActivity; the pager's page is added through the activity's
        // manager, not through a child manager.
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        MyViewPager m = (MyViewPager) view.findViewById(R.id.viewpager);
        m.setAdapter(new MyPagerAdapter(fragmentManager));
        setOnClicklistener();
    }

    /**
     * 展示pop
     */
    public void show() {
        // The window token comes from the focused view, so the keyboard is hidden only when such a
        // view exists.
        if (((Activity) context).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context)
                    .getCurrentFocus().getWindowToken(), 0);
        }
        llPopup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_translate_in));
        mPopupCalendar.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    public void setDate(String selectDate) {
    }

    private DatePopupwindow1.DataBackListener listener;

    public interface DataBackListener {
        void getData(String times);

    }

    private void setOnClicklistener() {
        mBtnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback, and listener is used without a null
                // check.
                mPopupCalendar.dismiss();
                llPopup.clearAnimation();
                listener.getData(pickDate);
            }
        });
        mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupCalendar.dismiss();
                llPopup.clearAnimation();
            }
        });
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        public Fragment getItem(int position) {
            // The single page always returns the constructor's fragment, so the listener attached
            // there is on the fragment that is displayed.
            return mf;
        }

        @Override
        public int getCount() {
            // One page only, so getItem is only asked for position 0.
            return 1;
        }
    }
}
