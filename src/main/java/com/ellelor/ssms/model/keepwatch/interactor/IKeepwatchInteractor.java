/*
 * Declares the asynchronous checked-address operations (lookups, saving, paged and unpaged
 * listing, image upload and statistics), each reporting through its HttpCallback.
 */
package com.ellelor.ssms.model.keepwatch.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchRequest;

import java.util.List;

public interface IKeepwatchInteractor {
    //获取盯保地址检查信息
    void getKeepwatchInfo(String id, HttpCallback callback);

    void addKeepwatchInfo(KeepwatchRequest keepwatchRequest, HttpCallback callback);

    void getKeepwatchDetail(String id, HttpCallback callback);

    void getKeepwatchPage(int pageNo, KeepwatchRequest keepwatchRequest, HttpCallback callback);

    /**
     * pageNo is accepted here, yet KeepwatchInteractor sends only project and address ids for this
     * call.
     */
    void getKeepwatchList(int pageNo, KeepwatchRequest keepwatchRequest, HttpCallback callback);

    //通用图片上传
    void uploadCommonImg(List<String> imgList, HttpCallback callback);


    void getKeepwatchForms(KeepwatchRequest keepwatchRequest, HttpCallback callback);//获取盯保地址统计表
}
