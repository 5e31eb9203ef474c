/*
 * A 240-degree gauge whose arc and centre number animate toward the latest warning count.
 * setCreditValueWithAnim stores the counts and labels, then runs a ValueAnimator from currentWarn
 * to the new count. Each frame writes currentWarn and invalidates, and onDraw derives the arc
 * length from currentWarn through getProgressSweep. currentWarn is the only animated state, so a
 * new call during an animation starts from wherever the old one stopped.
 */
package com.ellelor.basepulgin.progressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 体温预警仪表：240 度的弧，按预警人数占总人数的比例画出进度，中间显示预警人数，上方日期，
 * 下方总人数和预警温度。数值变化时从当前值动画到新值。
 */
public class CircleProgressView01 extends View {
    /**
     * Starts at 150 degrees and sweeps to 390 (30 degrees), leaving a 120-degree gap centred at
     * the bottom, where the threshold text is drawn.
     */
    private static final float START_ANGLE = 150;
    private static final float SWEEP_ANGLE = 240;
    /**
     * 动画时长：基础 500ms，加上与变化比例成正比的部分，最长 2000ms
     */
    private static final long BASE_DURATION = 500;
    private static final long MAX_DURATION = 2000;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int warnCount;
    private int personCount;
    /**
     * The value currently shown, moved by the animator; it starts at 0, so the first call animates
     * up from zero.
     */
    private float currentWarn;
    private String date = "";
    private String threshold = "";
    private ValueAnimator animator;

    public CircleProgressView01(Context context) {
        this(context, null);
    }

    public CircleProgressView01(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(10 * density);
        arcPaint.setColor(Color.parseColor("#E6E6E6"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(10 * density);
        progressPaint.setColor(Color.parseColor("#FB4B46"));
        numPaint.setTextAlign(Paint.Align.CENTER);
        numPaint.setColor(Color.parseColor("#FB4B46"));
        numPaint.setTextSize(36 * density);
        numPaint.setFakeBoldText(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.parseColor("#666666"));
        labelPaint.setTextSize(13 * density);
    }

    /**
     * @param warnCount   预警人数
     * @param personCount 总人数，为 0 时进度为空
     * @param date        统计日期
     * @param threshold   预警温度，如 "37.3"
     */
    public void setCreditValueWithAnim(int warnCount, int personCount, String date, String threshold) {
        this.personCount = Math.max(0, personCount);
        this.warnCount = Math.max(0, warnCount);
        this.date = date == null ? "" : date;
        this.threshold = threshold == null ? "" : threshold;
        if (animator != null) {
            // Cancelling the running animator before currentWarn is read makes the next animation
            // start from the value on screen.
            animator.cancel();
        }
        float from = currentWarn;
        float to = this.warnCount;
        // Example: with 100 people, moving from 0 to 30 gives ratio 0.3 and 500 + 450 = 950 ms;
        // with no people the ratio is 1 and the duration reaches the 2000 ms cap.
        float ratio = this.personCount == 0 ? 1 : Math.abs(to - from) / this.personCount;
        animator = ValueAnimator.ofFloat(from, to);
        // A change larger than the head count gives a ratio above 1, and the duration is still
        // capped at 2000 ms.
        animator.setDuration(Math.min(MAX_DURATION, BASE_DURATION + (long) (ratio * 1500)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentWarn = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 进度弧的角度，预警人数超过总人数时画满
     */
    float getProgressSweep(float warn) {
        if (personCount == 0) {
            return 0;
        }
        // Example: 30 warnings out of 100 people sweep 72 degrees; counts above the total stop at
        // the full 240.
        return SWEEP_ANGLE * Math.min(1f, warn / personCount);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it does not keep invalidating a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = arcPaint.getStrokeWidth();
        // Subtracting the stroke keeps the arc's round caps inside the view.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        float sweep = getProgressSweep(currentWarn);
        if (sweep > 0) {
            canvas.drawArc(oval, START_ANGLE, sweep, false, progressPaint);
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float line = labelPaint.getTextSize() * 1.6f;
        // Text rows are laid out from the centre: the date above the number, then the label and
        // the head count 1.6 label sizes apart each, and the threshold line near the bottom of the
        // arc in the gap.
        canvas.drawText(date, cx, cy - numPaint.getTextSize(), labelPaint);
        // The animated float is rounded, so the number counts through whole people.
        canvas.drawText(String.valueOf(Math.round(currentWarn)), cx, cy + numPaint.getTextSize() / 3, numPaint);
        canvas.drawText("预警人数", cx, cy + line, labelPaint);
        canvas.drawText("共" + personCount + "人", cx, cy + line * 2, labelPaint);
        canvas.drawText("预警温度≥" + threshold + "℃", cx, top + size - line / 2, labelPaint);
    }
}
