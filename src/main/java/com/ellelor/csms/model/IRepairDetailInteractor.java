/*
 * Declares repair detail requests: a detail by repair id, team info by team id, image uploads, and
 * three posts that each take a RepairReqInfo. Because the three posts share one payload type, the
 * method chosen, not the payload, decides which operation is sent.
 */
package com.ellelor.csms.model;

import com.ellelor.csms.model.entity.repair.RepairReqInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;

import java.util.List;

public interface IRepairDetailInteractor {

    void getRepairDetail(String repairId, HttpCallback httpCallback);

    void postRerefreshReform(RepairReqInfo repairReqInfo, HttpCallback httpCallback);

    void postRepairInfo(RepairReqInfo repairReqInfo, HttpCallback httpCallback);

    void postRecheckInfo(RepairReqInfo repairReqInfo, HttpCallback httpCallback);

    void UploadImages(List<String> filesPath, HttpCallback httpCallback);

    void getTeamInfo(String teamId, HttpCallback httpCallback);
}
