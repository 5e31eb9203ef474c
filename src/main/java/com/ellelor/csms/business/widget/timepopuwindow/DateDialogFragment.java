/*
 * Shows a single-date calendar as a dialog fragment pinned to the bottom of the screen. It hosts
 * one MonthlyFragment in a one-page ViewPager, and that fragment's listener turns day taps into a
 * year-month-day string in pickDate. pickDate is also echoed in the header text. The confirm
 * button dismisses the dialog and hands pickDate to the DateBackListener, which must be registered
 * with setOnClickListener before the button is pressed. Tapping the parent area dismisses the
 * dialog without a callback. The window size is set twice: first to fill the screen in onStart,
 * then to full width and wrap height in onResume, which runs later.
 */
package com.ellelor.csms.business.widget.timepopuwindow;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.widget.calendarPlugin.MonthlyFragment;
import com.ellelor.csms.business.widget.calendarPlugin.OneDayView;

import java.util.Calendar;

public class DateDialogFragment extends DialogFragment {
    private RelativeLayout mParent;
    private TextView tvDate;
    private Button mBtnDate;
    private ViewPager viewPager;
    private String pickDate;
    /**
     * Created eagerly so a listener can be attached before the pager asks for its page;
     * initViewPager swaps it for a restored instance when one exists.
     */
    private MonthlyFragment monthlyFragment = new MonthlyFragment();
    /**
     * Only days above 0 are highlighted in initSelectedDay; the class never assigns this field, so
     * it stays at its default of 0.
     */
    private int selectedDay;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Takes effect first; onResume runs after onStart and replaces this with full width,
            // wrap height and bottom gravity.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for it to apply to the
        // dialog window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_popwindow1, container);
        initViewPager(view);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setOnClicklistener();
        return view;
    }

    public void initViewPager(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Starts from today's date, so confirming without a tap returns the current date.
        pickDate = DateUtils.getInstance().getCurrentDate();
        mParent = (RelativeLayout) view.findViewById(R.id.parent);
        tvDate = (TextView) view.findViewById(R.id.tvSelectedDate);
        mBtnDate = (Button) view.findViewById(R.id.btnSureDate);
        tvDate.setText(pickDate);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". After
        // recreation the child manager may already hold page 0 under that tag, and reusing it
        // makes the listener below attach to the fragment that is actually shown.
        Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        if (restored instanceof MonthlyFragment) {
            monthlyFragment = (MonthlyFragment) restored;
        }
        ShifuFragmentPagerAdapter adapter = new ShifuFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        monthlyFragment.setOnMonthChangeListener(new MonthlyFragment.OnMonthChangeListener() {
            // Stays 0 until the calendar reports a month through onChange.
            private int curYear;
            private OneDayView preOneDayView = null;

            @Override
            public void onChange(int year, int month) {
                curYear = year;
            }

            @Override
            public void onDayClick(OneDayView oneDayView) {
                // Calendar.MONTH is zero-based, so March (2) becomes 3 before formatting.
                String strMonth = DateUtils.getInstance().getRegularMonth(oneDayView.get(Calendar.MONTH) + 1);
                String strDay = DateUtils.getInstance().getRegularDay(oneDayView.get(Calendar.DAY_OF_MONTH));
                tvDate.setText(curYear + "-" + strMonth + "-" + strDay);
                pickDate = curYear + "-" + strMonth + "-" + strDay;
                oneDayView.setSelectedBg(oneDayView.get(Calendar.DAY_OF_MONTH), preOneDayView, oneDayView);
                // Remembering this view lets the next tap pass it to setSelectedBg as the previous
                // selection.
                preOneDayView = oneDayView;
            }

            @Override
            public void initSelectedDay(OneDayView oneDayView) {
                if (selectedDay > 0) {
                    oneDayView.setSelectedBg(selectedDay, preOneDayView, oneDayView);
                }
            }
        });
    }

    private DateBackListener listener;

    /**
     * Registers the callback that receives pickDate when the confirm button is pressed.
     */
    public void setOnClickListener(DateBackListener listener) {
        this.listener = listener;
    }

    private void setOnClicklistener() {
        mBtnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closing.
                dismiss();
                listener.getData(pickDate);
            }
        });
        mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().
                getDefaultDisplay().
                getMetrics(metrics);

        int width = metrics.widthPixels; // 屏幕宽度（像素）
        int height = metrics.heightPixels; // 屏幕高度（像素）
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Replaces MATCH_PARENT with the screen width in pixels; the height stays WRAP_CONTENT and
        // the gravity stays at the bottom.
        params.width = width;

        window.setAttributes(params);
    }

    /**
     * 时间回调接口
     */
    public interface DateBackListener {
        /**
         * Receives the picked date in the year-month-day form built by onDayClick.
         */
        void getData(String times);
    }

    /**
     * 布局加载器
     */
    class ShifuFragmentPagerAdapter extends FragmentPagerAdapter {

        public ShifuFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        public synchronized Fragment getItem(int position) {
            // There is only one page, so every position gets the same fragment, which is the one
            // carrying the day listener.
            if (monthlyFragment == null) {
                monthlyFragment = new MonthlyFragment();
            }
            return monthlyFragment;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
