/*
 * Presenter for the pending patrol list, which mixes server pages with records saved in the local
 * ORMLite table SafetyCheckLocalInfo. In offline mode getWaitPatrolList builds the page straight
 * from the local rows. Online, it requests the page, and onHttpFinish merges the reply with the
 * user's local records before handing it to the view. delWaitPatrolItem deletes locally first and
 * then asks the server, whose reply comes back through onHttpFinish as a status code. The view
 * must be attached before any request, because mView is used without null checks.
 */
package com.ellelor.csms.presenter.impl;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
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

public class WaitPatrolPresenterImpl implements IPatrolContract.WaitPatrolPresenter, HttpCallback {

    private IPatrolContract.WaitPatrolView mView = null;
    private PatrolInteractorImpl mPatrolInteractorImpl = null;

    public WaitPatrolPresenterImpl() {
        mPatrolInteractorImpl = new PatrolInteractorImpl();
    }

    @Override
    public void onViewAttached(IPatrolContract.WaitPatrolView view) {
        mView = view;
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> paramsMap, String url) {
        // Two endpoints share this callback: the list fetch and the item delete.
        String secondUrl = AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_LIST_URL;
        String secondDel = AppConfig.WEBSERVICE_URL + AppConfig.DEL_PATROL_LIST_URL;
        //待提交巡检
        if (url.equals(secondUrl)) {
            String stauts = "" + serverResponse.getStatus();
            if (StringUtils.equals(stauts, "0")) {
                PatrolListEntity patrolListEntity = (PatrolListEntity) serverResponse.getResult();
                // A page with a null or empty result list is passed to the view unchanged, without
                // the local merge.
                if (patrolListEntity.getResults() != null && patrolListEntity.getResults().size() > 0) {
                    List<PatrolItemEntity> nPatrolItemEntity = patrolListEntity.getResults();
                    // The stored user id limits the local records to the current user.
                    String userId = SharedPreferencesManager.getString("user_id");
                    // getLocalPatrolList returns null if its query fails; the merge below then
                    // works on an empty list.
                    List<PatrolItemEntity> listPatrolItemEntity = getLocalPatrolList(userId);
                    if (listPatrolItemEntity == null) {
                        listPatrolItemEntity = new ArrayList<>();
                    }
                    List<PatrolItemEntity> alllistPatrolItemEntity = new ArrayList<>();
                    // Page 1 merges the server items into the local list by id, then keeps only
                    // status "33" items not marked isUpdate "1". Later pages only drop server
                    // items that already exist locally.
                    if (patrolListEntity.getPageNo() == 1) {
                        //判断是否存在本地列表
                        for (PatrolItemEntity nPatrolItem : nPatrolItemEntity) {
                            // Server items whose id is already present locally are skipped, so the
                            // local copy wins for duplicates.
                            if (!this.isExistLocatList(nPatrolItem, listPatrolItemEntity)) {
                                listPatrolItemEntity.add(nPatrolItem);
                            }
                        }
                        // Example: local item A has old status "33" and current "34", and B has
                        // "33" for both; totalRecord 10 becomes 9 because of A, and only B can be
                        // kept.
                        for (PatrolItemEntity cPatrolItem : listPatrolItemEntity) {
                            if (!StringUtils.isEmpty(cPatrolItem.getOldCheckStatusId()) && cPatrolItem.getOldCheckStatusId().equals("33")) {
                                if (!cPatrolItem.getOldCheckStatusId().equals(cPatrolItem.getAcceptanceStatusId())) {
                                    // The total is lowered once for each local item that has left
                                    // status "33", so the count matches the filtered list.
                                    patrolListEntity.setTotalRecord(patrolListEntity.getTotalRecord() - 1);
                                }
                            }
                            if (cPatrolItem.getAcceptanceStatusId().equals("33") && !cPatrolItem.getIsUpdate().equals("1")) {
                                alllistPatrolItemEntity.add(cPatrolItem);
                            }
                        }
                    } else {
                        // Items on later pages are not filtered by status or isUpdate.
                        for (PatrolItemEntity nPatrolItem : nPatrolItemEntity) {
                            if (!this.isExistLocatList(nPatrolItem, listPatrolItemEntity)) {
                                alllistPatrolItemEntity.add(nPatrolItem);
                            }
                        }
                    }
                    // The server's results are replaced by the merged list, which may now be
                    // empty.
                    patrolListEntity.setResults(alllistPatrolItemEntity);
                }
                mView.setWaitPatrolList(patrolListEntity);
            } else if (serverResponse.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {  // 如果返回状态码是9001，表示与服务器失去连接，做提示处理
                mView.setInternetErr();
            } else {
                AppContext.showToast(serverResponse.getMessage());
            }
        } else if (url.equals(secondDel)) {
            // The delete reply only reports its status as a string; "0" means success, and the
            // list is not reloaded here.
            mView.setDelCode("" + serverResponse.getStatus());
        }
    }

    @Override
    public void getWaitPatrolList(int pageNo) {
        // Both values come from shared preferences; the network state decides between the local
        // table and the server.
        String networkstate = SharedPreferencesManager.getString("check_networkstate");
        String userId = SharedPreferencesManager.getString("user_id");
        if (StringUtils.equals(networkstate, SysCode.NETWORKSTATE_OFF)) {
            PatrolListEntity patrolEntity = new PatrolListEntity();
            try {
                SimpleDao<SafetyCheckLocalInfo, Long> safetyCheckDao = SimpleDao.Factory.create(SafetyCheckLocalInfo.class);
                Dao<SafetyCheckLocalInfo, Long> infoDao = safetyCheckDao.getDao();
                QueryBuilder<SafetyCheckLocalInfo, Long> queryBuilder = infoDao.queryBuilder();
                // Only this user's records with checkStatusId "33" are read, newest id first.
                List<SafetyCheckLocalInfo> safetyCheckLocalInfoList = queryBuilder.orderBy("id", false).where().eq("checkStatusId", "33").and().eq("userId", userId).query();
                // Offline there is a single page holding every matching row: pageNo 1, pageSize
                // and totalRecord equal to the row count, and totalPage fixed at 10.
                patrolEntity.setPageNo(1);
                patrolEntity.setPageSize(safetyCheckLocalInfoList.size());
                patrolEntity.setTotalPage(10);
                patrolEntity.setTotalRecord(safetyCheckLocalInfoList.size());
                List<PatrolItemEntity> patrolItemEntityList = new ArrayList<>();
                if (safetyCheckLocalInfoList != null && safetyCheckLocalInfoList.size() > 0) {
                    for (SafetyCheckLocalInfo safetyCheckLocalInfo : safetyCheckLocalInfoList) {
                        // Each row stores its details as JSON in checkInfo, which is parsed and
                        // copied field by field. Unlike getLocalPatrolList, isUpdate is not copied
                        // here.
                        PatrolDetailInfo detailInfo = JsonUtils.json2bean(safetyCheckLocalInfo.getCheckInfo(), PatrolDetailInfo.class);
                        PatrolItemEntity entity = new PatrolItemEntity();
                        entity.setId(detailInfo.getId());
                        entity.setAcceptanceFrom(detailInfo.getAcceptanceFrom());
                        entity.setAcceptanceStatusId(detailInfo.getAcceptanceStatusId());
                        entity.setAcceptanceTitle(detailInfo.getAcceptanceTitle());
                        entity.setCheckBeginTime(detailInfo.getCheckBeginTime());
                        entity.setRemark(detailInfo.getRemark());
                        entity.setCheckCreateUserId(detailInfo.getCheckCreateUserId());
                        entity.setTypeName(detailInfo.getAcceptanceTypeName());
                        entity.setTypeId(detailInfo.getAcceptanceTypeId());
                        entity.setProjectNameTree(detailInfo.getProjectNameTree());
                        entity.setAcceptanceTypeColor(detailInfo.getAcceptanceTypeColor());
                        entity.setOldCheckStatusId(safetyCheckLocalInfo.getOldCheckStatusId());
                        patrolItemEntityList.add(entity);
                    }
                }
                patrolEntity.setResults(patrolItemEntityList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The view is called even after a failure, so it always gets a result in offline mode.
            mView.setWaitPatrolList(patrolEntity);
        } else {
            mPatrolInteractorImpl.getWaitPatrolList(pageNo, this);
        }

    }

    @Override
    public void delWaitPatrolItem(String waitPatrolItemId) {
        // Local rows whose checkId matches are removed first. The server delete is sent afterwards
        // even if the local delete failed.
        SimpleDao<SafetyCheckLocalInfo, Long> safetyCheckDao = null;
        try {
            safetyCheckDao = SimpleDao.Factory.create(SafetyCheckLocalInfo.class);
            Dao<SafetyCheckLocalInfo, Long> infoDao = safetyCheckDao.getDao();
            DeleteBuilder<SafetyCheckLocalInfo, Long> deleteBuilder = infoDao.deleteBuilder();
            deleteBuilder.where().eq("checkId", waitPatrolItemId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mPatrolInteractorImpl.delWaitPatrolItem(waitPatrolItemId, this);
    }

    /**
     * 判断是否存在本地列表
     */
    public boolean isExistLocatList(PatrolItemEntity entity, List<PatrolItemEntity> listPatrolItemEntity) {
        // Matches by id with a linear scan, so the merge costs server items times local items
        // comparisons.
        boolean b = false;
        for (PatrolItemEntity c : listPatrolItemEntity) {
            if (c.getId().equals(entity.getId())) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * 获取本地保存的巡检
     */
    public List<PatrolItemEntity> getLocalPatrolList(String userId) {
        // Stays null if the query throws, which is why the caller replaces a null result with an
        // empty list.
        List<PatrolItemEntity> patrolItemEntityList = null;
        try {
            SimpleDao<SafetyCheckLocalInfo, Long> safetyCheckDao = SimpleDao.Factory.create(SafetyCheckLocalInfo.class);
            Dao<SafetyCheckLocalInfo, Long> infoDao = safetyCheckDao.getDao();
            QueryBuilder<SafetyCheckLocalInfo, Long> queryBuilder = infoDao.queryBuilder();
            // Reads every status for this user, ordered by isUpdate descending, so the merge can
            // later filter by status and isUpdate.
            List<SafetyCheckLocalInfo> safetyCheckLocalInfoList = queryBuilder.orderBy("isUpdate", false).where().eq("userId", userId).query();
            patrolItemEntityList = new ArrayList<>();
            if (safetyCheckLocalInfoList != null && safetyCheckLocalInfoList.size() > 0) {
                for (SafetyCheckLocalInfo safetyCheckLocalInfo : safetyCheckLocalInfoList) {
                    PatrolDetailInfo detailInfo = JsonUtils.json2bean(safetyCheckLocalInfo.getCheckInfo(), PatrolDetailInfo.class);
                    PatrolItemEntity patrolItemEntity = new PatrolItemEntity();
                    patrolItemEntity.setId(detailInfo.getId());
                    patrolItemEntity.setAcceptanceFrom(detailInfo.getAcceptanceFrom());
                    patrolItemEntity.setAcceptanceStatusId(detailInfo.getAcceptanceStatusId());
                    patrolItemEntity.setAcceptanceTitle(detailInfo.getAcceptanceTitle());
                    patrolItemEntity.setCheckBeginTime(detailInfo.getCheckBeginTime());
                    patrolItemEntity.setRemark(detailInfo.getRemark());
                    patrolItemEntity.setCheckCreateUserId(detailInfo.getCheckCreateUserId());
                    patrolItemEntity.setTypeName(detailInfo.getAcceptanceTypeName());
                    patrolItemEntity.setTypeId(detailInfo.getAcceptanceTypeId());
                    patrolItemEntity.setProjectNameTree(detailInfo.getProjectNameTree());
                    // isUpdate and oldCheckStatusId come from the table row rather than the JSON,
                    // and the merge's filter and total adjustment depend on both.
                    patrolItemEntity.setIsUpdate(safetyCheckLocalInfo.getIsUpdate());
                    patrolItemEntity.setAcceptanceTypeColor(detailInfo.getAcceptanceTypeColor());
                    patrolItemEntity.setOldCheckStatusId(safetyCheckLocalInfo.getOldCheckStatusId());
                    patrolItemEntityList.add(patrolItemEntity);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return patrolItemEntityList;
    }
}
