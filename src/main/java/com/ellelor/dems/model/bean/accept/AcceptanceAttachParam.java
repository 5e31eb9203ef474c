/*
 * Pairs an attachment path with its type string for submission; both are stored unchanged and stay
 * null until set.
 */
package com.ellelor.dems.model.bean.accept;

/**
 * 验收附件（提交用）
 */
public class AcceptanceAttachParam {
    private String attachPath;
    private String attachType;

    public String getAttachPath() {
        return attachPath;
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }
}
