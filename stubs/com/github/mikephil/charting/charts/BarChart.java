/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.BarChart): a view that draws
 * its BarData with Canvas: bars (grouped as BarData.groupBars placed them), their values, the x
 * axis and the left/right y axes with labels, grid lines and axis lines as configured, optional
 * grid background, bar shadows, borders, legend and description. animateX/animateY grow the bars
 * in; pinching zooms the x axis (both axes with pinch zoom on) and dragging pans the zoomed chart.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {

    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawGridBackground;
    private boolean mPinchZoom;
    private boolean mDrawBorders;
    private int mMaxVisibleCount = 100;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    private float[] mXRange;
    private float[] mYRange;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
                matrix.postScale(factor, mPinchZoom ? factor : 1f, detector.getFocusX() - mContent.left,
                        mContent.bottom - detector.getFocusY());
                mViewPortHandler.refresh(matrix, BarChart.this, true);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
                matrix.postTranslate(-distanceX, distanceY);
                mViewPortHandler.refresh(matrix, BarChart.this, true);
                return true;
            }
        });
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    /** Places the bars of the data sets side by side in groups, starting at fromX (see BarData). */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        mData.groupBars(fromX, groupSpace, barSpace);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Values are drawn only while fewer entries than this (times the x zoom) are shown. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** With pinch zoom a pinch zooms both axes; without it only the x axis. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float px(float x) {
        float base = (x - mXRange[0]) / (mXRange[1] - mXRange[0]) * mContent.width();
        return mContent.left + base * mViewPortHandler.getScaleX() + mViewPortHandler.getTransX();
    }

    private float py(float y) {
        float base = (y - mYRange[0]) / (mYRange[1] - mYRange[0]) * mContent.height();
        return mContent.bottom - (base * mViewPortHandler.getScaleY() + mViewPortHandler.getTransY());
    }

    /** Label values from the axis range; with centred labels one step earlier, as the label sits a half step on. */
    private List<Float> labelValues(AxisBase axis, float min, float max, float step) {
        List<Float> values = new ArrayList<>();
        double first = Math.ceil(min / step) * step;
        if (axis.isCenterAxisLabelsEnabled()) {
            first -= step;
        }
        for (int n = 0; first + n * step <= max + step * 1e-3; n++) {
            values.add((float) (first + n * step));
        }
        return values;
    }

    private float textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mXRange == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (mViewPortHandler.getScaleX() > 1f || mViewPortHandler.getScaleY() > 1f || event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getEntryCount() == 0) {
            mXRange = null;
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        float[] bounds = mData.getBounds();
        float barWidth = mData.getBarWidth();
        mXRange = mXAxis.range(bounds[0] - barWidth / 2f, bounds[1] + barWidth / 2f, 0f, 0f);
        mYRange = mAxisLeft.range(Math.min(bounds[2], 0f), Math.max(bounds[3], 0f),
                mAxisLeft.getSpaceBottom() / 100f, mAxisLeft.getSpaceTop() / 100f);
        if (mXRange[1] <= mXRange[0] || mYRange[1] <= mYRange[0]) {
            return;
        }
        float[] rightRange = mAxisRight.range(Math.min(bounds[2], 0f), Math.max(bounds[3], 0f),
                mAxisRight.getSpaceBottom() / 100f, mAxisRight.getSpaceTop() / 100f);

        // Room for the labels outside the content.
        float left = dp(10), right = dp(10), top = dp(10), bottom = dp(10);
        float leftStep = mAxisLeft.labelStep(mYRange[0], mYRange[1]);
        List<Float> leftLabels = labelValues(mAxisLeft, mYRange[0], mYRange[1], leftStep);
        float rightStep = mAxisRight.labelStep(rightRange[0], rightRange[1]);
        List<Float> rightLabels = labelValues(mAxisRight, rightRange[0], rightRange[1], rightStep);
        if (showsOutsideLabels(mAxisLeft)) {
            left += widest(mAxisLeft, leftLabels) + dp(5);
        }
        if (showsOutsideLabels(mAxisRight)) {
            right += widest(mAxisRight, rightLabels) + dp(5);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += textHeight(mTextPaint) + dp(5);
            } else {
                top += textHeight(mTextPaint) + dp(5);
            }
        }
        if (mLegend.isEnabled()) {
            mTextPaint.setTextSize(dp(mLegend.getTextSize()));
            bottom += textHeight(mTextPaint) + dp(5);
        }
        mContent.set(left, top, getWidth() - right, getHeight() - bottom);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        mViewPortHandler.setContentSize(mContent.width(), mContent.height());

        if (mDrawGridBackground) {
            mBarPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mBarPaint);
        }
        float xStep = mXAxis.labelStep(mXRange[0], mXRange[1]);
        List<Float> xLabels = labelValues(mXAxis, mXRange[0], mXRange[1], xStep);
        boolean gridBehind = mAxisLeft.isDrawGridLinesBehindDataEnabled();
        if (gridBehind) {
            drawGridLines(canvas, xLabels, leftLabels);
        }
        drawBars(canvas);
        if (!gridBehind) {
            drawGridLines(canvas, xLabels, leftLabels);
        }
        drawAxisLines(canvas);
        drawValues(canvas);
        drawXLabels(canvas, xLabels, xStep);
        drawYLabels(canvas, mAxisLeft, leftLabels, mYRange, true);
        drawYLabels(canvas, mAxisRight, rightLabels, rightRange, false);
        if (mDrawBorders) {
            mLinePaint.setColor(Color.BLACK);
            mLinePaint.setStrokeWidth(dp(1));
            canvas.drawRect(mContent, mLinePaint);
        }
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private boolean showsOutsideLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float widest(YAxis axis, List<Float> labels) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (Float value : labels) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(value, axis)));
        }
        return width;
    }

    private void drawGridLines(Canvas canvas, List<Float> xLabels, List<Float> leftLabels) {
        mLinePaint.setColor(Color.rgb(200, 200, 200));
        mLinePaint.setStrokeWidth(dp(1));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (Float value : xLabels) {
                float x = px(value);
                if (x >= mContent.left && x <= mContent.right) {
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
                }
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            for (Float value : leftLabels) {
                float y = py(value);
                if (y >= mContent.top && y <= mContent.bottom) {
                    canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
                }
            }
        }
    }

    private void drawBars(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        canvas.save();
        canvas.clipRect(mContent);
        for (IBarDataSet set : mData.getDataSets()) {
            int visible = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < visible && i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float l = px(entry.getX() - half);
                float r = px(entry.getX() + half);
                if (mDrawBarShadow) {
                    mBarPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(l, mContent.top, r, mContent.bottom, mBarPaint);
                }
                float top = py(entry.getY() * mPhaseY);
                float base = py(0f);
                mBarPaint.setColor(set.getColor());
                canvas.drawRect(l, Math.min(top, base), r, Math.max(top, base), mBarPaint);
            }
        }
        canvas.restore();
    }

    private void drawAxisLines(Canvas canvas) {
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(dp(1));
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mLinePaint);
        }
    }

    private void drawValues(Canvas canvas) {
        if (!mData.isDrawValuesEnabled() || mData.getEntryCount() >= mMaxVisibleCount * mViewPortHandler.getScaleX()) {
            return;
        }
        IValueFormatter formatter = mData.getValueFormatter();
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        float offset = dp(4.5f);
        float height = textHeight(mTextPaint);
        List<IBarDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            int visible = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < visible && i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float x = px(entry.getX());
                if (x < mContent.left || x > mContent.right) {
                    continue;
                }
                float top = py(entry.getY() * mPhaseY);
                boolean up = entry.getY() >= 0;
                float y;
                if (mDrawValueAboveBar) {
                    y = up ? top - offset : top + offset + height;
                } else {
                    y = up ? top + offset + height : top - offset;
                }
                canvas.drawText(formatter.getFormattedValue(entry.getY(), entry, s, mViewPortHandler), x, y, mTextPaint);
            }
        }
    }

    private void drawXLabels(Canvas canvas, List<Float> values, float step) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mContent.bottom + dp(5) - mTextPaint.getFontMetrics().ascent
                : mContent.top - dp(5) - mTextPaint.getFontMetrics().descent;
        for (Float value : values) {
            float pos = mXAxis.isCenterAxisLabelsEnabled() ? value + step / 2f : value;
            float x = px(pos);
            if (x < mContent.left - 1 || x > mContent.right + 1) {
                continue;
            }
            String text = mXAxis.getValueFormatter().getFormattedValue(value, mXAxis);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mTextPaint.measureText(text) / 2f;
                x = Math.max(half, Math.min(x, getWidth() - half));
            }
            canvas.drawText(text, x, y, mTextPaint);
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, List<Float> values, float[] range, boolean leftSide) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(Color.BLACK);
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x;
        if (leftSide) {
            mTextPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? mContent.left - dp(5) : mContent.left + dp(5);
        } else {
            mTextPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? mContent.right + dp(5) : mContent.right - dp(5);
        }
        float centre = (mTextPaint.getFontMetrics().ascent + mTextPaint.getFontMetrics().descent) / 2f;
        for (Float value : values) {
            float base = (value - range[0]) / (range[1] - range[0]) * mContent.height();
            float y = mContent.bottom - (base * mViewPortHandler.getScaleY() + mViewPortHandler.getTransY());
            if (y < mContent.top - 1 || y > mContent.bottom + 1) {
                continue;
            }
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value, axis), x, y - centre, mTextPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(Color.BLACK);
        float box = dp(8);
        float x = dp(5);
        float bottom = getHeight() - dp(5);
        for (IBarDataSet set : mData.getDataSets()) {
            mBarPaint.setColor(set.getColor());
            canvas.drawRect(x, bottom - box, x + box, bottom, mBarPaint);
            x += box + dp(3);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, bottom, mTextPaint);
            x += mTextPaint.measureText(label) + dp(8);
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setColor(Color.BLACK);
        canvas.drawText(text, getWidth() - dp(5), getHeight() - dp(5), mTextPaint);
    }
}
