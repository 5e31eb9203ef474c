/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView): a date/time picker
 * laid over the bottom of the activity. It inflates the caller's layout, shows year, month, day,
 * hour, minute and second wheels as setType asks (the layout's WheelViews @id/year ... @id/second
 * inside @id/timepicker, or wheels it adds itself), keeps the days within the month and the
 * setRangDate range, and returnData hands the chosen date to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.ellelor.ssms.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = new boolean[]{true, true, true, true, true, true};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int contentSize = 18;
        private int textColorCenter = 0xFF2A2A2A;
        private int textColorOut = 0xFFA8A8A8;
        private int layoutRes;
        private CustomListener customListener;
        private boolean cyclic;
        private boolean centerLabel = true;
        private WheelView.DividerType dividerType = WheelView.DividerType.FILL;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setContentSize(int textSizeContent) {
            this.contentSize = textSizeContent;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setTextColorOut(int textColorOut) {
            this.textColorOut = textColorOut;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            this.centerLabel = isCenterLabel;
            return this;
        }

        public Builder setDividerType(WheelView.DividerType dividerType) {
            this.dividerType = dividerType;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener timeSelectListener;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] wheelFrom = new int[6];
    private final Calendar startDate;
    private final Calendar endDate;
    private boolean showing;

    private TimePickerView(Builder builder) {
        Context context = builder.context;
        timeSelectListener = builder.timeSelectListener;
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("TimePickerView needs an Activity context");
        }
        decorView = (ViewGroup) activity.findViewById(android.R.id.content);

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && showing) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        View layout;
        if (builder.layoutRes != 0) {
            LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer);
            layout = contentContainer.getChildAt(0);
            if (builder.customListener != null) {
                builder.customListener.customLayout(layout);
            }
        } else {
            layout = new LinearLayout(context);
            contentContainer.addView(layout);
        }

        ViewGroup wheelBox;
        View found = contentContainer.findViewById(R.id.timepicker);
        if (found instanceof ViewGroup) {
            wheelBox = (ViewGroup) found;
        } else {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.HORIZONTAL);
            box.setGravity(Gravity.CENTER);
            wheelBox = box;
            (layout instanceof ViewGroup ? (ViewGroup) layout : contentContainer).addView(box,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < wheels.length; i++) {
            View view = contentContainer.findViewById(WHEEL_IDS[i]);
            WheelView wheel;
            if (view instanceof WheelView) {
                wheel = (WheelView) view;
            } else {
                wheel = new WheelView(context);
                wheelBox.addView(wheel, wheelBox instanceof LinearLayout
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            boolean shown = builder.type != null && i < builder.type.length && builder.type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setTextSize(builder.contentSize);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setTextColorOut(builder.textColorOut);
            wheel.setCyclic(builder.cyclic);
            wheel.setLabel(LABELS[i]);
            wheel.isCenterLabel(builder.centerLabel);
            wheel.setDividerType(builder.dividerType);
            wheels[i] = wheel;
        }

        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        if (builder.startDate != null) {
            startDate.setTimeInMillis(builder.startDate.getTimeInMillis());
        } else {
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (builder.endDate != null) {
            endDate.setTimeInMillis(builder.endDate.getTimeInMillis());
        } else {
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (endDate.before(startDate)) {
            throw new IllegalArgumentException("setRangDate: the start date is after the end date");
        }

        wheels[YEAR].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int day = value(DAY);
                refreshMonths(value(MONTH));
                refreshDays(day);
            }
        });
        wheels[MONTH].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshDays(value(DAY));
            }
        });

        Calendar date = Calendar.getInstance();
        if (builder.date != null) {
            date.setTimeInMillis(builder.date.getTimeInMillis());
        }
        setPicker(date);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void setPicker(Calendar date) {
        if (date.before(startDate)) {
            date.setTimeInMillis(startDate.getTimeInMillis());
        } else if (date.after(endDate)) {
            date.setTimeInMillis(endDate.getTimeInMillis());
        }
        fill(YEAR, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR));
        select(YEAR, date.get(Calendar.YEAR));
        refreshMonths(date.get(Calendar.MONTH) + 1);
        refreshDays(date.get(Calendar.DAY_OF_MONTH));
        fill(HOUR, 0, 23);
        select(HOUR, date.get(Calendar.HOUR_OF_DAY));
        fill(MINUTE, 0, 59);
        select(MINUTE, date.get(Calendar.MINUTE));
        fill(SECOND, 0, 59);
        select(SECOND, date.get(Calendar.SECOND));
    }

    private void refreshMonths(int wanted) {
        int year = value(YEAR);
        int from = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
        int to = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
        fill(MONTH, from, to);
        select(MONTH, wanted);
    }

    private void refreshDays(int wanted) {
        int year = value(YEAR);
        int month = value(MONTH);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int to = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int from = 1;
        if (year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH) + 1) {
            from = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH) + 1) {
            to = Math.min(to, endDate.get(Calendar.DAY_OF_MONTH));
        }
        fill(DAY, from, to);
        select(DAY, wanted);
    }

    private void fill(int wheel, int from, int to) {
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(wheel >= HOUR ? String.format("%02d", v) : String.valueOf(v));
        }
        wheelFrom[wheel] = from;
        wheels[wheel].setItems(items);
    }

    private void select(int wheel, int value) {
        int last = wheelFrom[wheel] + wheels[wheel].getItemsCount() - 1;
        wheels[wheel].setCurrentItem(Math.max(wheelFrom[wheel], Math.min(value, last)) - wheelFrom[wheel]);
    }

    private int value(int wheel) {
        return wheelFrom[wheel] + wheels[wheel].getCurrentItem();
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /**
     * The overlay is added and removed at once, with no animation, in this stub; the library
     * slides the content in from the bottom on show and animates it out before removing it on
     * dismiss.
     */
    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        decorView.addView(rootView);
        rootView.requestFocus();
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        decorView.removeView(rootView);
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (timeSelectListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(YEAR), value(MONTH) - 1, value(DAY), value(HOUR), value(MINUTE), value(SECOND));
        // The view argument is always null in this stub. The library passes the view that was
        // given to show(View), a method this stub does not offer.
        timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
