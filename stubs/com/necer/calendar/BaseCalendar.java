/*
 * Stand-in for NCalendar 4.x (com.necer.calendar.BaseCalendar): a month grid (weeks from Sunday,
 * days of the months around in grey, today in red, the chosen day on a circle) under a
 * "yyyy年M月" title. Tapping a day chooses it, swiping left or right moves a month and chooses the
 * same day there; each choice goes to the OnCalendarChangedListener. With stretch on, dragging the
 * grid down makes its rows taller (up to twice) and dragging up shrinks them back.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public class BaseCalendar extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final float baseRowHeight;
    private float rowHeight;
    private boolean stretchEnable;
    private OnCalendarChangedListener listener;

    private LocalDate month;
    private LocalDate selected;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseRowHeight = dp(44);
        rowHeight = baseRowHeight;
        selected = new LocalDate();
        month = selected.withDayOfMonth(1);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    choose(day);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                LocalDate target = selected.plusMonths(velocityX < 0 ? 1 : -1);
                choose(target);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (stretchEnable && Math.abs(distanceY) > Math.abs(distanceX)) {
                    rowHeight = Math.max(baseRowHeight, Math.min(baseRowHeight * 2, rowHeight - distanceY / 6f));
                    requestLayout();
                    invalidate();
                    return true;
                }
                return false;
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setStretchEnable(boolean stretchEnable) {
        this.stretchEnable = stretchEnable;
        if (!stretchEnable) {
            rowHeight = baseRowHeight;
            requestLayout();
        }
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    private void choose(LocalDate day) {
        selected = day;
        month = day.withDayOfMonth(1);
        invalidate();
        if (listener != null) {
            listener.onCalendarChange(this, day.getYear(), day.getMonthOfYear(), day);
        }
    }

    /** First day shown: the Sunday on or before the 1st of the month. */
    private LocalDate firstShown() {
        return month.minusDays(month.getDayOfWeek() % 7);
    }

    private float titleHeight() {
        return dp(56);
    }

    private LocalDate dayAt(float x, float y) {
        float top = titleHeight();
        if (y < top || getWidth() == 0) {
            return null;
        }
        int row = (int) ((y - top) / rowHeight);
        int column = (int) (x / (getWidth() / 7f));
        if (row < 0 || row > 5 || column < 0 || column > 6) {
            return null;
        }
        return firstShown().plusDays(row * 7 + column);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (titleHeight() + rowHeight * 6);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setColor(Color.rgb(51, 51, 51));
        paint.setTextSize(dp(16));
        canvas.drawText(month.getYear() + "年" + month.getMonthOfYear() + "月", getWidth() / 2f, dp(22), paint);
        paint.setTextSize(dp(12));
        paint.setColor(Color.rgb(153, 153, 153));
        for (int c = 0; c < 7; c++) {
            canvas.drawText(WEEK[c], cell * c + cell / 2f, dp(48), paint);
        }

        LocalDate today = new LocalDate();
        LocalDate day = firstShown();
        paint.setTextSize(dp(15));
        float centre = (paint.descent() + paint.ascent()) / 2f;
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 7; c++) {
                float cx = cell * c + cell / 2f;
                float cy = titleHeight() + rowHeight * r + rowHeight / 2f;
                boolean inMonth = day.getMonthOfYear() == month.getMonthOfYear();
                if (day.equals(selected)) {
                    paint.setColor(Color.rgb(244, 67, 54));
                    canvas.drawCircle(cx, cy, Math.min(cell, baseRowHeight) * 0.4f, paint);
                    paint.setColor(Color.WHITE);
                } else if (day.equals(today)) {
                    paint.setColor(Color.rgb(244, 67, 54));
                } else {
                    paint.setColor(inMonth ? Color.rgb(51, 51, 51) : Color.rgb(200, 200, 200));
                }
                canvas.drawText(String.valueOf(day.getDayOfMonth()), cx, cy - centre, paint);
                day = day.plusDays(1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
