/*
 * Holds one acceptance attachment's path string; the class name starts in lower case and must be
 * referenced exactly so.
 */
package com.ellelor.dems.model.bean.reform;

/**
 * 验收附件
 */
public class zjAcceptanceAttachListModel {
    private String attachPath;

    public String getAttachPath() {
        return attachPath;
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }
}
