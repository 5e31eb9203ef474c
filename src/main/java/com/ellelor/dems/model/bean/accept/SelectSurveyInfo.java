/*
 * Pairs a name with a selection flag that starts as false.
 */
package com.ellelor.dems.model.bean.accept;

public class SelectSurveyInfo {
    public boolean isSelect = false;
    public String name;
}
