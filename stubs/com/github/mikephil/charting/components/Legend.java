/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend): while enabled the
 * chart draws one colour box and label per data set under the chart.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
