/*
 * Pairs an image path with an image tag, two strings kept with plain accessors and no validation.
 */
package com.ellelor.dems.model.bean.accept;

public class OnehousefileInfo {
    private String imgPath;
    private String imgTag;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgTag() {
        return imgTag;
    }

    public void setImgTag(String imgTag) {
        this.imgTag = imgTag;
    }
}
