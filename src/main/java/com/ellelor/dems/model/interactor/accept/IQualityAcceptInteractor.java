/*
 * Declares the quality-acceptance requests: paged acceptance and record lists, the detail of one
 * record or batch, committing acceptance data, uploading photos and looking up supervisors. Every
 * method is asynchronous and reports only through the HttpCallback it is given. For the paged
 * calls, currentPage is the requested page number.
 */
package com.ellelor.dems.model.interactor.accept;

import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.dems.model.bean.accept.AcceptParamsInfo;
import com.ellelor.dems.model.bean.accept.AcceptPostInfo;
import com.ellelor.dems.model.bean.accept.AcceptanceParam;
import com.ellelor.http.okhttp.callback.HttpCallback;

import java.util.List;

public interface IQualityAcceptInteractor {
    void getCommonQualityAcceptPage(AcceptParamsInfo info, int currentPage, HttpCallback CallBack);
    void getQualityAcceptDetail(String acceptanceId, HttpCallback CallBack);
    void getQualityAcceptBatchDetail(AcceptPostInfo params, HttpCallback CallBack);
    void postQualityAcceptInfo(AcceptanceParam info, boolean isGpsSuccess, String from, HttpCallback CallBack);
    void upLoadQualityAcceptImg(List<AcceptanceAttach> upImgList, HttpCallback CallBack);
    void getQualityAcceptSupervisor(String acceptanceNoteId, String batchId, HttpCallback CallBack);
    void getAcceptRecordPage(AcceptParamsInfo info, int currentPage, HttpCallback CallBack);
}
