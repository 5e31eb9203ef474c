package com.ellelor.csms.business.common.view.downpopuwindow;

/**
 * One entry of the DownPopupWindow list.
 */
public class DownBean {

    private String name;

    public DownBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
