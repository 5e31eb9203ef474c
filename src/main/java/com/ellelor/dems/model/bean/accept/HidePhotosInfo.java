/*
 * Holds two separate lists of PhotosInfo, fbPhotos and ztPhotos, each with its own plain accessor
 * pair; either list is null until its setter is called.
 */
package com.ellelor.dems.model.bean.accept;

import java.util.List;

public class HidePhotosInfo {
    private List<PhotosInfo> fbPhotos;
    private List<PhotosInfo> ztPhotos;

    public List<PhotosInfo> getFbPhotos() {
        return fbPhotos;
    }

    public void setFbPhotos(List<PhotosInfo> fbPhotos) {
        this.fbPhotos = fbPhotos;
    }

    public List<PhotosInfo> getZtPhotos() {
        return ztPhotos;
    }

    public void setZtPhotos(List<PhotosInfo> ztPhotos) {
        this.ztPhotos = ztPhotos;
    }
}
