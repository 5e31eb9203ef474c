/*
 * Draws a grey ring, a progress arc for progress/maxProgress and the integer percentage in the
 * centre. The setters clamp the values and invalidate, and onDraw recomputes the geometry from the
 * current size on every pass.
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
 * 圆环进度：底环加从 12 点顺时针的进度弧，中间显示百分比
 */
public class CircleProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setColor(Color.parseColor("#E6E6E6"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#00ADF8"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
    }

    public void setMaxProgress(int maxProgress) {
        // maxProgress is kept at least 1 so onDraw never divides by zero, and progress is pulled
        // down if it now exceeds the new maximum.
        this.maxProgress = Math.max(1, maxProgress);
        this.progress = Math.min(progress, this.maxProgress);
        invalidate();
    }

    /**
     * 超出 0 到最大值的部分按边界算
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Centres a square of the smaller side and insets it by half the stroke so the ring is not
        // clipped at the edges.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // -90 degrees is 12 o'clock; e.g. progress 25 of 100 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, progressPaint);
        // Shifting the baseline by half of ascent plus descent centres the text vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // Integer division truncates: 1 of 3 shows "33%".
        canvas.drawText(progress * 100 / maxProgress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
