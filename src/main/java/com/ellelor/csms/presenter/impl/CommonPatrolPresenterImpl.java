/*
 * Loads the patrol list for a view, either from the server through PatrolInteractorImpl or, when
 * the stored network-state preference is off, from locally saved SafetyCheckLocalInfo rows. It
 * also deletes items both locally and on the server. Server replies come back through
 * onHttpFinish, which picks a branch by exact request URL. For list replies whose "status" param
 * is "2", it puts local items into page 1 and removes them from later pages, so each item shows
 * once. getLocalPatrolList turns stored JSON check records into PatrolItemEntity objects, and
 * isExistLocatList matches entries by id. onViewAttached must run before any request, because
 * results go to the view stored there.
 */
package com.ellelor.csms.presenter.impl;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IPatrolContract;
import com.ellelor.csms.model.entity.offline.safetycheck.SafetyCheckLocalInfo;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.csms.model.impl.PatrolInteractorImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.http.okhttp.json.JsonUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonPatrolPresenterImpl implements IPatrolContract.CommonPatrolPresenter, HttpCallback {

    /**
     * Set only by onViewAttached; onViewDetached does not clear it, so replies that arrive later
     * still reach the last attached view.
     */
    private IPatrolContract.CommonPatrolView mView = null;
    /**
     * Created once in the constructor; this presenter passes itself as the callback, so every
     * reply lands in onHttpFinish.
     */
    private PatrolInteractorImpl mPatrolInteractorImpl = null;

    public CommonPatrolPresenterImpl() {
        mPatrolInteractorImpl = new PatrolInteractorImpl();
    }

    @Override
    public void onViewAttached(IPatrolContract.CommonPatrolView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> params, String requestUrl) {
        // The branch is chosen by exact equality with the full URL built from WEBSERVICE_URL plus
        // the path. Replies for any other URL besides the delete URL are ignored.
        if (requestUrl.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_LIST_URL)) {
            // The view status comes from the "status" request param. If the param is missing it
            // stays empty and no local merge happens.
            String current_viewstatus = "";
            for (String key : params.keySet()) {
                if (StringUtils.equals(key, "status")) {
                    current_viewstatus = params.get(key);
                }
            }
            // The status is compared as text, so only status 0 counts as success; network errors
            // and server errors both go to the else branch.
            if (StringUtils.equals("" + serverResponse.getStatus(), "0")) {
                // The local list is loaded before the reply is unpacked. It is null if the
                // database query failed, which the conditions below check before use.
                List<PatrolItemEntity> localpatrolist = getLocalPatrolList(SharedPreferencesManager.getString("user_id"));
                PatrolListEntity patrol = (PatrolListEntity) serverResponse.getResult();
                if (patrol.getResults() != null && patrol.getResults().size() > 0) {
                    List<PatrolItemEntity> serverpatrolist = patrol.getResults();
                    List<PatrolItemEntity> patrollist = new ArrayList<>();
                    // Merging only happens when local items exist and the view status is "2";
                    // otherwise the server page passes through unchanged.
                    if (localpatrolist != null && localpatrolist.size() > 0 && current_viewstatus.equals("2")) {
                        // Page 1 carries the local items, and later pages drop any server item
                        // already held locally. Example: local ids {A,B}, server page 1 {B,C}
                        // gives {A,B,C} before the status filter; a server page 2 of {A,D} gives
                        // {D}.
                        if (patrol.getPageNo() == 1) {
                            //合并本地和服务器的列表数据
                            for (PatrolItemEntity item : serverpatrolist) {
                                // Matching is by id, so when a server item has the same id as a
                                // local one the local copy is kept and the server copy is skipped.
                                if (!isExistLocatList(item, localpatrolist)) {
                                    if (!localpatrolist.contains(item)) {
                                        localpatrolist.add(item);
                                    }

                                }
                            }
                            //只保留状态为34、35的数据
                            for (PatrolItemEntity item : localpatrolist) {
                                // The filter runs on the merged list, so server items with other
                                // status ids are also dropped from page 1.
                                if (item.getAcceptanceStatusId().equals("34") || item.getAcceptanceStatusId().equals("35")) {
                                    patrollist.add(item);
                                    //若是复查，加上复查+1
                                    if (!StringUtils.isEmpty(item.getOldCheckStatusId())) {
                                        if (item.getOldCheckStatusId().equals("33")) {
                                            // The server's total grows by one for each kept item
                                            // whose old check status is "33". It is not recounted
                                            // from the merged list, so it can differ from the
                                            // number of rows shown.
                                            int newtotalRecord = patrol.getTotalRecord() + 1;
                                            patrol.setTotalRecord(newtotalRecord);
                                        }
                                    }
                                }
                            }
                            patrol.setResults(patrollist);
                        } else {
                            //删除重复的数据
                            for (PatrolItemEntity item : serverpatrolist) {
                                if (!isExistLocatList(item, localpatrolist)) {
                                    if (!localpatrolist.contains(item)) {
                                        patrollist.add(item);
                                    }
                                }
                            }
                            patrol.setResults(patrollist);
                        }

                    } else {
                        patrol.setResults(serverpatrolist);
                    }
                } else {
                    if (localpatrolist != null && localpatrolist.size() > 0 && current_viewstatus.equals("2")) {
                        List<PatrolItemEntity> patrollist = new ArrayList<>();
                        for (PatrolItemEntity lc : localpatrolist) {
                            if (lc.getAcceptanceStatusId().equals("34") || lc.getAcceptanceStatusId().equals("35")) {
                                patrollist.add(lc);
                            }
                        }
                        patrol.setTotalPage(1);
                        patrol.setTotalRecord(patrollist.size());
                        patrol.setResults(patrollist);
                    }
                }

                // The view gets the entity on every successful reply, even when its result list is
                // empty.
                mView.setCommonPatrolList(patrol);
            } else {
                // Network errors go to the view's error state; any other failure only shows the
                // server message.
                if (serverResponse.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.setInternetErr();
                } else {
                    AppContext.showToast(serverResponse.getMessage());
                }
            }
        } else if (requestUrl.equals(AppConfig.WEBSERVICE_URL + AppConfig.DEL_PATROL_LIST_URL)) {
            // The local row was already removed in delCommonPatrolItem before this request, so on
            // success the view just reloads.
            if (StringUtils.equals("" + serverResponse.getStatus(), "0")) {
                AppContext.showToast(serverResponse.getMessage());
                mView.reLoadListView();
            } else {
                AppContext.showToast(serverResponse.getMessage());
            }
        }
    }

    @Override
    public void getCommonPatrolList(int pageNo, int currentType) {
        //判断是否有网
        if (StringUtils.equals(SharedPreferencesManager.getString("check_networkstate"), SysCode.NETWORKSTATE_OFF)) {
            // When offline and the type is not 2, the view gets null.
            if (currentType != 2) {//网络异常
                mView.setCommonPatrolList(null);
            } else {
                // When offline with type 2, a one-page result is built from local rows with status
                // 34 or 35. When none match, an entity with no fields set is still delivered.
                PatrolListEntity commonpatrol = new PatrolListEntity();
                List<PatrolItemEntity> patrolItemEntityList = getLocalPatrolList(SharedPreferencesManager.getString("user_id"));
                // getLocalPatrolList returns null after a SQLException; here that is treated as an
                // empty list.
                if (patrolItemEntityList == null) {
                    patrolItemEntityList = new ArrayList<>();
                }
                List<PatrolItemEntity> patrollist = new ArrayList<>();
                for (PatrolItemEntity laitem : patrolItemEntityList) {
                    if (laitem.getAcceptanceStatusId().equals("34") || laitem.getAcceptanceStatusId().equals("35")) {
                        patrollist.add(laitem);
                    }
                }
                if (patrollist.size() > 0) {
                    commonpatrol.setResults(patrollist);
                    commonpatrol.setPageNo(1);
                    commonpatrol.setPageSize(patrolItemEntityList.size());
                    commonpatrol.setTotalPage(1);
                    commonpatrol.setTotalRecord(patrollist.size());
                }
                mView.setCommonPatrolList(commonpatrol);
            }
        } else {
            mPatrolInteractorImpl.getCommonPatrolList(pageNo, currentType, this);
        }
    }

    @Override
    public void delCommonPatrolItem(String checkId) {
        //从数据库中删除
        try {
            // The local delete runs first. A SQLException is only printed, so the server delete is
            // still sent even if the local delete failed.
            DeleteBuilder deleteBuilder = SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().deleteBuilder();
            deleteBuilder.where().eq("checkId", checkId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //从服务器删除
        mPatrolInteractorImpl.delWaitPatrolItem(checkId, this);
    }

    /**
     * Linear scan comparing getId() values; returns false for an empty list. A local entry with a
     * null id throws NullPointerException.
     */
    public boolean isExistLocatList(PatrolItemEntity item, List<PatrolItemEntity> list) {
        boolean flag = false;
        if (list.size() > 0) {
            for (PatrolItemEntity local : list) {
                if (local.getId().equals(item.getId())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 获取本地巡检所有记录
     */
    public List<PatrolItemEntity> getLocalPatrolList(String username) {

        try {
            // Selects rows whose userId column equals the argument, ordered by isUpdate
            // descending, since false means not ascending.
            List<SafetyCheckLocalInfo> safetyCheckLocalInfoList = SimpleDao.Factory.create(SafetyCheckLocalInfo.class)
                    .getDao().queryBuilder().orderBy("isUpdate", false).where().eq("userId", username).query();
            List<PatrolItemEntity> patrolItemEntityList = new ArrayList<>();
            if (safetyCheckLocalInfoList != null && safetyCheckLocalInfoList.size() > 0) {
                for (SafetyCheckLocalInfo scc : safetyCheckLocalInfoList) {
                    // Each row's checkInfo JSON is parsed into PatrolDetailInfo. isUpdate and
                    // oldCheckStatusId are taken from the row itself, not from the JSON.
                    PatrolDetailInfo patrolDetailInfo = JsonUtils.json2bean(scc.getCheckInfo(), PatrolDetailInfo.class);
                    PatrolItemEntity patrolItemEntity = new PatrolItemEntity();
                    patrolItemEntity.setId(patrolDetailInfo.getId());
                    patrolItemEntity.setAcceptanceFrom(patrolDetailInfo.getAcceptanceFrom());
                    patrolItemEntity.setAcceptanceStatusId(patrolDetailInfo.getAcceptanceStatusId());
                    patrolItemEntity.setAcceptanceTitle(patrolDetailInfo.getAcceptanceTitle());
                    patrolItemEntity.setCheckBeginTime(patrolDetailInfo.getCheckBeginTime());
                    patrolItemEntity.setRemark(patrolDetailInfo.getRemark());
                    patrolItemEntity.setCheckCreateUserId(patrolDetailInfo.getCheckCreateUserId());
                    patrolItemEntity.setTypeName(patrolDetailInfo.getAcceptanceTypeName());
                    patrolItemEntity.setTypeId(patrolDetailInfo.getAcceptanceTypeId());
                    patrolItemEntity.setProjectNameTree(patrolDetailInfo.getProjectNameTree());
                    patrolItemEntity.setIsSubmit(patrolDetailInfo.getIsSubmit());
                    patrolItemEntity.setIsUpdate(scc.getIsUpdate());
                    patrolItemEntity.setAcceptanceTypeColor(patrolDetailInfo.getAcceptanceTypeColor());
                    patrolItemEntity.setOldCheckStatusId(scc.getOldCheckStatusId());
                    patrolItemEntityList.add(patrolItemEntity);
                }
            }
            // An empty list means no rows; null is returned only when the query throws.
            return patrolItemEntityList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
