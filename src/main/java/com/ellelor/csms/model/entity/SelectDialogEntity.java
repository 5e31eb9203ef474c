/*
 * Holds one row of a selection dialog: an id, a label and a checked flag that starts false.
 */
package com.ellelor.csms.model.entity;

/**
 * 选择对话框中的一项。
 */
public class SelectDialogEntity {

    private String mSelectId;
    private String mSelectName;
    private boolean mIsSelect;

    /**
     * Accessors keep the m prefix, as getmSelectId and ismIsSelect, so callers must use these
     * exact names.
     */
    public String getmSelectId() {
        return mSelectId;
    }

    public void setmSelectId(String mSelectId) {
        this.mSelectId = mSelectId;
    }

    public String getmSelectName() {
        return mSelectName;
    }

    public void setmSelectName(String mSelectName) {
        this.mSelectName = mSelectName;
    }

    public boolean ismIsSelect() {
        return mIsSelect;
    }

    public void setmIsSelect(boolean mIsSelect) {
        this.mIsSelect = mIsSelect;
    }
}
