/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis): a vertical axis,
 * with its labels outside or inside the chart and room kept below and above the data.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpacePercentBottom = 10f;
    private float mSpacePercentTop = 10f;

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    /** Room below the lowest value, in percent of the range (used when no minimum is set). */
    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    public float getSpaceBottom() {
        return mSpacePercentBottom;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }
}
