/*
 * Declares the requests for assigning a repair: load its detail by id, list a team's users, and
 * submit an AssignEntity.
 */
package com.ellelor.csms.model;

import com.ellelor.csms.model.entity.repair.AssignEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IRepairDistributeInteractor {

    void getRepairDetail(String id, HttpCallback httpCallback);

    void getTeamUserList(String teamId, HttpCallback httpCallback);

    void submitRepairdetail(AssignEntity assignInfo, HttpCallback httpCallback);
}
