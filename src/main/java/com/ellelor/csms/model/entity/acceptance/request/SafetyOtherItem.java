/*
 * Pairs an item id with its checked result, both strings, for one extra item in a safety
 * acceptance.
 */
package com.ellelor.csms.model.entity.acceptance.request;

/**
 * 安全生产验收其他项的结果。
 */
public class SafetyOtherItem {

    private String itemId;
    /**
     * The result is free text; no allowed values are enforced.
     */
    private String checkedResult;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCheckedResult() {
        return checkedResult;
    }

    public void setCheckedResult(String checkedResult) {
        this.checkedResult = checkedResult;
    }
}
