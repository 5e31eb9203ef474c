/*
 * Shows progress as 60 radial ticks. The first ticks light clockwise from 12 o'clock in proportion
 * to progress/maxProgress, and "progress/max" text sits in the middle. The setters clamp and
 * invalidate; onDraw asks getLitTicks for the count and draws each tick by rotating the canvas.
 */
package com.ellelor.basepulgin.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 刻度式圆形进度：一圈 TICK_COUNT 条刻度，按进度比例从 12 点顺时针点亮
 */
public class CircleProgressView02 extends View {
    private static final int TICK_COUNT = 60;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor = Color.parseColor("#E6E6E6");
    private final int litColor = Color.parseColor("#FB4B46");
    private int maxProgress = 100;
    private int progress;

    public CircleProgressView02(Context context) {
        this(context, null);
    }

    public CircleProgressView02(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
    }

    public void setMaxProgress(int maxProgress) {
        // Kept at least 1 so getLitTicks never divides by zero.
        this.maxProgress = Math.max(1, maxProgress);
        this.progress = Math.min(progress, this.maxProgress);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    /**
     * 点亮的刻度数，进度不为 0 时至少一条
     */
    int getLitTicks() {
        // Multiplying before dividing keeps integer precision: 50 of 100 lights 30 ticks, while 1
        // of 100 gives 0 and is raised to 1 below.
        int lit = TICK_COUNT * progress / maxProgress;
        return progress > 0 && lit == 0 ? 1 : lit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Ticks run from just inside the edge in to 85 percent of that radius.
        float outer = Math.min(cx, cy) - tickPaint.getStrokeWidth();
        float inner = outer * 0.85f;
        int lit = getLitTicks();
        for (int i = 0; i < TICK_COUNT; i++) {
            tickPaint.setColor(i < lit ? litColor : normalColor);
            // save/restore around each rotation keeps the angles from adding up across ticks; tick
            // i turns 6·i degrees clockwise from the top.
            canvas.save();
            canvas.rotate(360f * i / TICK_COUNT, cx, cy);
            canvas.drawLine(cx, cy - outer, cx, cy - inner, tickPaint);
            canvas.restore();
        }
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "/" + maxProgress, cx, baseline, textPaint);
    }
}
