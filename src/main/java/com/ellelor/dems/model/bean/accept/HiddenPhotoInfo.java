/*
 * Wraps a single list of ImageIdInfo entries behind a getter and setter; the list is null until
 * set.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

public class HiddenPhotoInfo {
    private List<ImageIdInfo> hiddenPhotos;

    public List<ImageIdInfo> getHiddenPhotos() {
        return hiddenPhotos;
    }

    public void setHiddenPhotos(List<ImageIdInfo> hiddenPhotos) {
        this.hiddenPhotos = hiddenPhotos;
    }
}
