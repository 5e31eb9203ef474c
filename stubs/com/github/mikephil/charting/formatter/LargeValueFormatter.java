/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.LargeValueFormatter): writes
 * large numbers short, with k, m, b or t for thousands, millions, billions and trillions
 * (1500 -> 1.5k), at most five characters.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    /**
     * Fixed here; the library's formatter also defaults to five but lets setMaxLength change it,
     * and takes custom suffixes and an appendix.
     */
    private static final int MAX_LENGTH = 5;

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return makePretty(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return makePretty(value);
    }

    private String makePretty(double number) {
        int group = 0;
        double shown = number;
        while (Math.abs(shown) >= 1000 && group < SUFFIX.length - 1) {
            shown /= 1000;
            group++;
        }
        String text = new DecimalFormat("0.##").format(shown);
        while (text.length() + SUFFIX[group].length() > MAX_LENGTH && text.contains(".")) {
            text = text.substring(0, text.length() - 1);
            if (text.endsWith(".")) {
                text = text.substring(0, text.length() - 1);
            }
        }
        return text + SUFFIX[group];
    }
}
