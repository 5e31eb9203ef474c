/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description): the text the
 * chart writes in its bottom right corner while the description is enabled.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
