/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.IAxisValueFormatter): writes
 * an axis label for a value on the axis.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
