/*
 * Lets the user pick a date and then a time in two bottom popups, and hands both back as strings
 * through DataBackListener.getData. The five-argument constructor inflates the calendar layout
 * into an inner PopupWindow. It seeds pickDate and pickTime from the previous choice or from the
 * current date and time, and hooks into the MonthlyFragment the activity already hosts. show()
 * opens that calendar; tapping a day records pickDate, closes the calendar and builds a
 * TimePickerView with only hour and minute wheels. Confirming in either popup reports pickDate and
 * pickTime, while the picker's back control reopens the calendar and keeps the earlier time.
 */
package com.ellelor.csms.business.widget.timepopuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.widget.calendarPlugin.MonthlyFragment;
import com.ellelor.csms.business.widget.calendarPlugin.OneDayView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePopupwindow extends PopupWindow {

    /**
     * The calendar content is set on this inner window, not on the inherited PopupWindow, and
     * show() displays this one.
     */
    private PopupWindow mPopupCalendar;
    /**
     * Day cell highlighted last. It is passed to setSelectedBg with the newly tapped cell so the
     * highlight moves, and is then replaced by that cell.
     */
    private OneDayView preOneDayView = null;
    private RelativeLayout mParent;
    private LinearLayout llPopup;
    private Button mBtnDate;
    private TextView tvDate;
    private TextView tvTime;
    private Context context;
    private View parentView;
    //选中的日期
    private String pickDate;
    //选中的时间
    private String pickTime;
    // 上次选中的日期
    private String tempDate = "";

    /**
     * Year from the fragment's latest onChange callback. Day clicks join it with the clicked
     * cell's month and day, and it holds 0 until the first onChange.
     */
    private int curYear;

    private TimePickerView pvCustomTime;

    /**
     * Previous HH:mm time, kept only when the caller supplied both a previous date and a previous
     * time. Otherwise it stays empty, and the labels fall back to pickTime or the current time.
     */
    private String tempTime = "";
    //时间回调接口
    private DataBackListener listener;


    /**
     * Day of month of the previous date, used to pre-highlight that cell; 0 means no highlight.
     */
    private int selectedDay;

    /**
     * These constructors set none of the fields. Only the five-argument constructor builds the
     * calendar content, so show() needs an instance made by it.
     */
    public TimePopupwindow(Context context) {
        super(context);
    }

    public TimePopupwindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePopupwindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Precondition: context must be a FragmentActivity whose layout hosts a MonthlyFragment with
     * id monthly. listener receives the final date and time.
     */
    public TimePopupwindow(Context context, View parentView, DataBackListener listener, String tempDate, String tempTime) {
        super();
        this.context = context;
        this.parentView = parentView;
        this.listener = listener;
        View calendarView = LayoutInflater.from(context).inflate(
                R.layout.calendar_popwindow, null);
        // Default date from DateUtils; getData reports it if no day is tapped.
        pickDate = DateUtils.getInstance().getCurrentDate();
        //上次选择的时间为空,则选择系统日期
        if (StringUtils.isEmpty(tempDate)) {
            // Only the parameter changes here. The field tempDate is set only by the block below,
            // and only when tempTime is also non-empty.
            tempDate = pickDate;
        }
        // 如果时间为空,则当前时间
        if (!StringUtils.isEmpty(tempTime)) {
            pickTime = tempTime;
        } else {
            pickTime = DateUtils.getInstance().getCurrentTime();
        }
        llPopup = (LinearLayout) calendarView.findViewById(R.id.ll_popup);
        mParent = (RelativeLayout) calendarView.findViewById(R.id.parent);
        tvDate = (TextView) calendarView.findViewById(R.id.tvSelectedDate);
        tvTime = (TextView) calendarView.findViewById(R.id.tvSelectedTime);
        // The day is read from characters 8 and 9, which fits a yyyy-MM-dd string; a day part of
        // 07 gives selectedDay 7.
        if (!StringUtils.isEmpty(tempDate) && !StringUtils.isEmpty(tempTime)) {
            tvDate.setText(tempDate);
            tvTime.setText(tempTime);
            String tempDay = tempDate.substring(8, 10);
            selectedDay = Integer.parseInt(tempDay);
            this.tempDate = tempDate;
            this.tempTime = tempTime;
        } else {
            // Without both previous values the defaults are shown, and selectedDay stays 0, so no
            // day is pre-highlighted.
            tvDate.setText(pickDate);
            tvTime.setText(pickTime);
        }
        mBtnDate = (Button) calendarView.findViewById(R.id.btnSureDate);
        mPopupCalendar = new PopupWindow();
        mPopupCalendar.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupCalendar.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable combined with focusable and outside-touchable lets a touch outside
        // the popup, or the back key, dismiss it.
        mPopupCalendar.setBackgroundDrawable(new BitmapDrawable());
        mPopupCalendar.setFocusable(true);
        mPopupCalendar.setOutsideTouchable(true);
        mPopupCalendar.setContentView(calendarView);
        // The calendar comes from a fragment in the activity's layout, not from the inflated popup
        // view. If that fragment is absent, the next call throws.
        final MonthlyFragment fragment = (MonthlyFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.monthly);
        fragment.setOnMonthChangeListener(new MonthlyFragment.OnMonthChangeListener() {
            @Override
            public void onChange(int year, int month) {
                curYear = year;
            }

            @Override
            public void onDayClick(OneDayView v) {
                // Adds 1 to the month field and pads both parts, so month field 2 and day 5 give
                // the text curYear-03-05.
                String month = DateUtils.getInstance().getRegularMonth((v.get(Calendar.MONTH) + 1));
                String day = DateUtils.getInstance().getRegularDay(v.get(Calendar.DAY_OF_MONTH));
                tvDate.setText(curYear + "-" + month + "-" + day);
                pickDate = curYear + "-" + month + "-" + day;
                v.setSelectedBg(v.get(Calendar.DAY_OF_MONTH), preOneDayView, v);
                preOneDayView = v;
                // Picking a date always leads straight on to choosing a time.
                mPopupCalendar.dismiss();
                llPopup.clearAnimation();
                initCustomTimePicker();
            }

            @Override
            public void initSelectedDay(OneDayView v) {
                // Called as calendar cells are set up, so the previous day is highlighted again
                // when one was given.
                if (selectedDay > 0) {
                    v.setSelectedBg(selectedDay, preOneDayView, v);
                }
            }
        });
        setOnClicklistener();
    }

    /**
     * 显示日期
     */
    public void show() {
        // Refreshes the time label each time the popup opens; a supplied previous time wins over
        // the current pickTime.
        if (tempTime != null && tempTime.length() > 0) {
            tvTime.setText(tempTime);
        } else {
            tvTime.setText(pickTime);
        }
        // Hides the soft keyboard of the focused view so it does not cover the bottom popup.
        if (((Activity) context).getCurrentFocus() != null) { // 隐藏软键盘
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                            0);
        }
        // 动画效果
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.activity_translate_in);
        llPopup.startAnimation(loadAnimation);
        // Anchors the calendar to the bottom of parentView, which must already be attached to a
        // window.
        mPopupCalendar.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Confirm reports pickDate and pickTime. Tapping the time label switches to the picker. A tap
     * on the parent layout closes the popup with no callback.
     */
    private void setOnClicklistener() {
        // 确定
        mBtnDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPopupCalendar.dismiss();
                llPopup.clearAnimation();
                listener.getData(pickDate, pickTime);
            }
        });

        // 选择时间
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupCalendar.dismiss();
                llPopup.clearAnimation();
                initCustomTimePicker();
            }
        });

        // 取消
        mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupCalendar.dismiss();
                llPopup.clearAnimation();
            }
        });
    }

    /**
     * 自定义时间弹出窗
     */
    private void initCustomTimePicker() {
        // A new picker is built on each call, with cyclic hour and minute wheels (the type array
        // enables only hours and minutes) and a custom layout whose controls are wired below.
        pvCustomTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String dateT = simpleDateFormat.format(date);

                pickTime = dateT;
            }
        })

                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(context.getApplicationContext(), R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(context.getApplicationContext(), R.color.txt_black))
                .setLayoutRes(R.layout.time_popwindow, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.btnSureDate);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData sends the wheel values through onTimeSelect, so
                                // pickTime holds the new HH:mm before getData runs.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                listener.getData(pickDate, pickTime);
                            }
                        });
                        // The control with id tvSelectedDate in the picker layout acts as back: it
                        // reopens the calendar and discards the wheel change.
                        TextView ivCancel = (TextView) v.findViewById(R.id.tvSelectedDate);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (tempTime != null && tempTime.length() > 0) {
                                    tvTime.setText(tempTime);
                                } else {
                                    tvTime.setText(pickTime);
                                }
                                Animation loadAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.activity_translate_in);
                                llPopup.startAnimation(loadAnimation);
                                mPopupCalendar.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                                // returnData would still fire onTimeSelect and overwrite pickTime,
                                // so the earlier value is saved and restored around the call.
                                String keptTime = pickTime;
                                pvCustomTime.returnData();
                                pickTime = keptTime;
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .isCyclic(true)
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        // 设置滚轮初始时间
        WheelView hour = (WheelView) pvCustomTime.findViewById(R.id.hour);
        // These views belong to the picker layout, and the locals shadow the fields of the same
        // name.
        WheelView min = (WheelView) pvCustomTime.findViewById(R.id.min);
        TextView tvDate = (TextView) pvCustomTime.findViewById(R.id.tvSelectedDate);
        TextView tvTime = (TextView) pvCustomTime.findViewById(R.id.tvSelectedTime);
        // With a previous date and time, the wheels start at that time: 09:45 selects hour item 9
        // and minute item 45. Otherwise the wheels keep their defaults and the label shows the
        // current time.
        if (!StringUtils.isEmpty(tempDate) && !StringUtils.isEmpty(tempTime)) {
            tvDate.setText(pickDate);
            tvTime.setText(tempTime);
            hour.setCurrentItem(Integer.parseInt(tempTime.substring(0, 2)));
            min.setCurrentItem(Integer.parseInt(tempTime.substring(3, 5)));
        } else {
            tvDate.setText(pickDate);
            tvTime.setText(DateUtils.getInstance().getCurrentTime());
        }
        pvCustomTime.show();
    }

    /**
     * Receives pickDate (curYear-MM-dd after a day tap, otherwise the DateUtils default) and the
     * HH:mm or default time string.
     */
    public interface DataBackListener {
        public void getData(String date, String time);
    }

}
