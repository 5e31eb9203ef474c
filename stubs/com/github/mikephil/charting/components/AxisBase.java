/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components.AxisBase): the settings an
 * axis shares: which of labels, grid lines and axis line are drawn, its range (set or taken from
 * the data), the label step and count, and the formatter that writes its labels.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mDrawGridLinesBehindData = true;
    protected boolean mCenterAxisLabels;
    protected int mLabelCount = 6;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        mDrawGridLinesBehindData = enabled;
    }

    public boolean isDrawGridLinesBehindDataEnabled() {
        return mDrawGridLinesBehindData;
    }

    /** Puts each label in the middle between two label steps instead of on a step. */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(count, 25));
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new IAxisValueFormatter() {
                private final DecimalFormat format = new DecimalFormat("###,###,##0.##");

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return format.format(value);
                }
            };
        }
        return mAxisValueFormatter;
    }

    /** The axis range: the values set, else the data's range widened by the given amounts. */
    public float[] range(float dataMin, float dataMax, float spaceBelow, float spaceAbove) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        float span = Math.abs(max - min);
        if (span == 0f) {
            max = max + 1f;
            min = mCustomAxisMin ? min : min - 1f;
            span = Math.abs(max - min);
        }
        if (!mCustomAxisMin) {
            min -= span * spaceBelow;
        }
        if (!mCustomAxisMax) {
            max += span * spaceAbove;
        }
        return new float[]{min, max};
    }

    /** The step between labels for the given range: 1, 2 or 5 times a power of ten. */
    public float labelStep(float min, float max) {
        double raw = Math.abs(max - min) / mLabelCount;
        if (raw <= 0 || Double.isInfinite(raw) || Double.isNaN(raw)) {
            return mGranularityEnabled ? mGranularity : 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = raw / magnitude;
        double step = digit <= 1 ? magnitude : digit <= 2 ? 2 * magnitude : digit <= 5 ? 5 * magnitude : 10 * magnitude;
        if (mGranularityEnabled) {
            step = Math.max(step, mGranularity);
        }
        return (float) step;
    }
}
