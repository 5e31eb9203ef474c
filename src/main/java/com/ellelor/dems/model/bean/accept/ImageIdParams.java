/*
 * Wraps one HiddenPhotoInfo under the name params, adding a single level of nesting around it.
 */
package com.ellelor.dems.model.bean.accept;

public class ImageIdParams {
    private HiddenPhotoInfo params;

    public HiddenPhotoInfo getParams() {
        return params;
    }

    public void setParams(HiddenPhotoInfo params) {
        this.params = params;
    }
}
