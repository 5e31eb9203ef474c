/*
 * Declares the one-house-one-file requests: photo upload with a tag per file, household chart and
 * hidden-photo lookups, posting and deleting hidden-photo records, and the period list and region
 * tree. Each call gives its result only through the HttpCallback it receives.
 */
package com.ellelor.dems.model.interactor.accept;

import com.ellelor.dems.model.bean.accept.HiddenPhotoInfo;
import com.ellelor.dems.model.bean.accept.UploadParam;
import com.ellelor.http.okhttp.callback.HttpCallback;

import java.util.List;

public interface IOnehouseOnefileInteractor {
    void upLoadOnehousefileImg(List<String> upImgList, List<String> uploadTags, HttpCallback CallBack);
    void getHousefiles(String id, HttpCallback CallBack);
    void getHouseHiddenPics(String householdAreaId, String roomId, HttpCallback CallBack);
    void postOnehousefileInfo(UploadParam params, HttpCallback CallBack);
    void getQualityCheckerPeriods( HttpCallback CallBack);
    void getQualityCheckerPartTree(String projectPeriodId, HttpCallback CallBack);
    void delHouseHiddenPics(HiddenPhotoInfo params, HttpCallback CallBack);
}
