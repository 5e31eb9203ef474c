/*
 * Wraps one UploadParam; its accessors are named getParam and setParam although the field is
 * params.
 */
package com.ellelor.dems.model.bean.accept;

public class UploadParams {
    private UploadParam params;

    public UploadParam getParam() {
        return params;
    }

    public void setParam(UploadParam params) {
        this.params = params;
    }

}
