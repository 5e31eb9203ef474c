/*
 * Describes one attached picture as a serializable bean, so instances can go through Java
 * serialization; all four fields are plain strings set and read without checks.
 */
package com.ellelor.csms.model.entity.patroldetail;

import java.io.Serializable;

/**
 * 附件图片：attachPath 为本地路径或服务器路径，onlineImg 为服务器路径。
 */
public class AttachPic implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable after rebuilds, as long as the field
     * set stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String attachPath;
    private String onlineImg;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttachPath() {
        return attachPath;
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }

    public String getOnlineImg() {
        return onlineImg;
    }

    public void setOnlineImg(String onlineImg) {
        this.onlineImg = onlineImg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
