/*
 * Presenter for the repair distribution screen: it loads team members and assignment details and
 * submits an edited assignment. Reads and submits use the local CheckTeamInfo and AssignLocalInfo
 * tables when the stored repair network-state preference is off, or when a local assignment copy
 * exists. Otherwise they call RepairDistributeInteractor, whose replies return through
 * onHttpFinish, matched by URL substring. An offline submit merges the edits into the stored JSON
 * and marks the row; a successful online submit deletes the local copy. The view must be attached
 * before any request.
 */
package com.ellelor.csms.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IRepairDistributeContract;
import com.ellelor.csms.model.entity.offline.safetycheck.AssignLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.CheckTeamInfo;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.repair.AssignEntity;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.impl.RepairDistributeInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.http.okhttp.json.JsonUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class DistributeRepairImpl implements IRepairDistributeContract.Presenter, HttpCallback {

    /**
     * Set by onViewAttached and not cleared by onViewDetached.
     */
    private IRepairDistributeContract.View mView;

    private RepairDistributeInteractor repairDistributeInteractor = new RepairDistributeInteractor();

    @Override
    public void onViewAttached(IRepairDistributeContract.View view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String requestUrl) {
        // The network error is checked once, before URL dispatch, so every request type gets the
        // same loading-hide and fixed toast.
        if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
            mView.hideLoading();
            AppContext.showToast("请求失败，请检查网络");
        } else {
            // URLs are matched with contains, so a full request URL that includes the configured
            // path still matches.
            if (requestUrl.contains(AppConfig.ADD_DISTRIBUTE_ORDER_URL)) {
                if (StringUtils.equals(response.getStatus() + "", "0")) {
                    AppContext.showToast(response.getMessage());
                    // flag defaults to "2" and id to empty when the request tag map lacks those
                    // keys.
                    String flag = "2";
                    String id = "";
                    Map<String, Object> requestTagMap = response.getRequestTagMap();
                    for (String key : requestTagMap.keySet()) {
                        if (key.equals("flag")) {
                            flag = (String) requestTagMap.get(key);
                        }
                        if (key.equals("repairId")) {
                            id = (String) requestTagMap.get(key);
                        }
                    }
                    //删除本地数据库
                    try {
                        // After a successful submit, the local copy is removed so getRepairDetail
                        // asks the server next time. A SQLException is only printed, and success
                        // is still reported to the view.
                        DeleteBuilder deleteBuilder = SimpleDao.Factory.create(AssignLocalInfo.class).getDao().deleteBuilder();
                        deleteBuilder.where().eq("assignProblemId", id);
                        deleteBuilder.delete();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // flag "2" gives submitSucces(0) and any other value gives 1, the same mapping
                    // the offline submit applies to perfectStatus.
                    if (flag.equals("2")) {
                        mView.submitSucces(0);
                    } else {
                        mView.submitSucces(1);
                    }
                } else {
                    mView.submitFail();
                }
            } else if (requestUrl.contains(AppConfig.GET_DISTRIBUTE_DETAIL_URL)) {
                // A failed detail reply that is not a network error reaches neither the view nor a
                // toast.
                if (StringUtils.equals(response.getStatus() + "", "0")) {
                    AssignEntity result = (AssignEntity) response.getResult();
                    mView.setAssignInfo(result);
                }
            } else if (requestUrl.contains(AppConfig.GET_PATROL_TEAM_URL)) {
                if (StringUtils.equals(response.getStatus() + "", "0")) {
                    List<PatrolTeamEntity> teamlist = (List<PatrolTeamEntity>) response.getResult();
                    mView.setTeamUserList(teamlist);
                } else {
                    if (response.getStatus() != ServerResponse.STATUS_NETWORK_ERROR) {
                        AppContext.showToast(response.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void getTeamUserList(String purjectPeridId) {
        //判断是否有网
        if (StringUtils.equals(SharedPreferencesManager.getString("repair_networkstate"), SysCode.REPAIR_NETWORKSTATE_OFF)) {
            //获取本地存储数据
            CheckTeamInfo cif = new CheckTeamInfo();
            cif.setProjectPeriodId(purjectPeridId);
            try {
                // The match uses only projectPeriodId, and only the first matching row's teamInfo
                // JSON is decoded through the Gson TypeToken. With no match, the view is not
                // called.
                List<CheckTeamInfo> result = SimpleDao.Factory.create(CheckTeamInfo.class).getDao().queryForMatching(cif);
                if (result != null && result.size() != 0) {
                    CheckTeamInfo cp = result.get(0);
                    List<PatrolTeamEntity> teamlist = new Gson().fromJson(cp.getTeamInfo(), new TypeToken<List<PatrolTeamEntity>>() {
                    }.getType());
                    mView.setTeamUserList(teamlist);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            repairDistributeInteractor.getTeamUserList(purjectPeridId, this);
        }
    }

    @Override
    public void getRepairDetail(String assignProblemId) {
        // The local copy wins no matter what the network state is; the server is asked only when
        // no local row exists or the query threw, which leaves assinlist null.
        AssignEntity ai = new AssignEntity();
        List<AssignLocalInfo> assinlist = null;
        try {
            assinlist = SimpleDao.Factory.create(AssignLocalInfo.class).getDao().queryForEq("assignProblemId", assignProblemId);
            if (assinlist != null && assinlist.size() > 0) {
                AssignLocalInfo a = assinlist.get(0);
                ai = JsonUtils.json2bean(a.getAssignLoacalInfo(), AssignEntity.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (assinlist != null && assinlist.size() > 0) {
            mView.setAssignInfo(ai);
        } else {
            repairDistributeInteractor.getRepairDetail(assignProblemId, this);
        }
    }

    @Override
    public void submitRepairdetail(AssignEntity ai) {
        AssignEntity assignEntity = new AssignEntity();
        List<AssignLocalInfo> localinfo = null;
        // Offline path: the edits are merged into the stored assignment instead of being sent.
        if (StringUtils.equals(SharedPreferencesManager.getString("repair_networkstate"), "repair_networkstate_off")) {
            try {
                localinfo = SimpleDao.Factory.create(AssignLocalInfo.class).getDao().queryForEq("assignProblemId", ai.getId());
                // When no local row exists offline, nothing is saved and the view gets no
                // callback.
                if (localinfo != null && localinfo.size() > 0) {
                    AssignLocalInfo al = localinfo.get(0);
                    assignEntity = JsonUtils.json2bean(al.getAssignLoacalInfo(), AssignEntity.class);
                    assignEntity.setPerfectStatus(ai.getPerfectStatus());
                    // Nested loop matching problems by id. Six reform fields are copied from the
                    // edited entity; edited problems with no matching stored id are ignored.
                    for (RepairEntity rc1 : assignEntity.getProblemList()) {
                        for (RepairEntity rc2 : ai.getProblemList()) {
                            if (rc1.getId().equals(rc2.getId())) {
                                rc1.setCheckResult(rc2.getCheckResult());
                                rc1.setReformLastTime(rc2.getReformLastTime());
                                rc1.setReformUserName(rc2.getReformUserName());
                                rc1.setReformTeamId(rc2.getReformTeamId());
                                rc1.setReformStandards(rc2.getReformStandards());
                                rc1.setReformUserId(rc2.getReformUserId());
                            }
                        }
                    }
                    // perfectStatus "2" gives updateType "1" and view code 0; any other value
                    // gives updateType "2" and view code 1.
                    if (ai.getPerfectStatus().equals("2")) {
                        assignEntity.setUpdateType("1");
                    } else {
                        assignEntity.setUpdateType("2");
                    }
                    // The merged entity is written back as JSON on the same row, with isUpdate set
                    // to "1", and the row is updated in place.
                    localinfo.get(0).setAssignLoacalInfo(JsonUtils.bean2Json(assignEntity));
                    localinfo.get(0).setIsUpdate("1");
                    SimpleDao.Factory.create(AssignLocalInfo.class).getDao().update(localinfo.get(0));
                    AppContext.showToast("操作成功");
                    if (ai.getPerfectStatus().equals("2")) {
                        mView.submitSucces(0);
                    } else {
                        mView.submitSucces(1);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            // Online submit; the reply arrives later in onHttpFinish.
            repairDistributeInteractor.submitRepairdetail(ai, this);
        }
    }
}
