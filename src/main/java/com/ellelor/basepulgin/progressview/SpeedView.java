/*
 * Draws a temperature dial over 270 degrees with 15 ticks, a needle and the reading as text. The
 * arc is split into a normalColor part up to the warning value and a warnColor part after it.
 * valueToAngle maps values onto the dial and is shared by the split point and the needle, so both
 * clamp the same way. setRange and setValue only store and invalidate; all geometry is recomputed
 * in onDraw.
 */
package com.ellelor.basepulgin.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 体温表盘：下方开口 90 度的刻度盘，指针指向当前温度，正常段和预警段分两色。
 * 温度超出表盘范围时指针停在两端。
 */
public class SpeedView extends View {
    /**
     * Starts at 135 degrees and ends at 405 (45), leaving the 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private static final int TICKS = 14;

    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int normalColor = Color.parseColor("#00ADF8");
    private final int warnColor = Color.parseColor("#FB4B46");

    private float minValue = 35f;
    private float maxValue = 42f;
    private float warnValue = 37.3f;
    private float value = 35f;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(6 * density);
        tickPaint.setStrokeWidth(1.5f * density);
        tickPaint.setColor(Color.parseColor("#999999"));
        needlePaint.setStrokeWidth(3 * density);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        needlePaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(20 * density);
    }

    /**
     * 表盘范围和预警温度，如 35、42、37.3
     */
    public void setRange(float minValue, float maxValue, float warnValue) {
        // A range with max not above min is ignored and the previous range kept, which also keeps
        // valueToAngle from dividing by zero.
        if (maxValue <= minValue) {
            return;
        }
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.warnValue = warnValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    /**
     * 温度对应的表盘角度（与 drawArc 相同，3 点方向为 0 度，顺时针）
     */
    float valueToAngle(float v) {
        float clamped = Math.max(minValue, Math.min(v, maxValue));
        // Example: with 35 to 42, 37.3 maps to 135 + 270 × 2.3 / 7 ≈ 223.7 degrees; 45 clamps to
        // 405.
        return START_ANGLE + SWEEP_ANGLE * (clamped - minValue) / (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - dialPaint.getStrokeWidth();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float warnAngle = valueToAngle(warnValue);
        dialPaint.setColor(normalColor);
        // If the warning value is at or above maxValue, the warning arc below has zero sweep; at
        // or below minValue, this normal arc has zero sweep.
        canvas.drawArc(oval, START_ANGLE, warnAngle - START_ANGLE, false, dialPaint);
        dialPaint.setColor(warnColor);
        canvas.drawArc(oval, warnAngle, START_ANGLE + SWEEP_ANGLE - warnAngle, false, dialPaint);
        // i runs from 0 to TICKS inclusive, giving 15 ticks about 19.3 degrees apart, with one at
        // each end of the dial.
        for (int i = 0; i <= TICKS; i++) {
            double rad = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / TICKS);
            float inner = radius * 0.85f;
            canvas.drawLine(cx + (float) (inner * Math.cos(rad)), cy + (float) (inner * Math.sin(rad)),
                    cx + (float) (radius * 0.95f * Math.cos(rad)), cy + (float) (radius * 0.95f * Math.sin(rad)), tickPaint);
        }
        double needle = Math.toRadians(valueToAngle(value));
        canvas.drawLine(cx, cy, cx + (float) (radius * 0.7f * Math.cos(needle)),
                cy + (float) (radius * 0.7f * Math.sin(needle)), needlePaint);
        // The text shows the raw, unclamped value, e.g. 43.0℃ while the needle rests at the upper
        // end, and it switches to warnColor at or above the warning value.
        textPaint.setColor(value >= warnValue ? warnColor : Color.parseColor("#333333"));
        canvas.drawText(value + "℃", cx, cy + radius * 0.6f, textPaint);
    }
}
