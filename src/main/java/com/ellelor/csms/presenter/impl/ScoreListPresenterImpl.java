/*
 * Drives the safety score list screen. It serves the list from scores stored on the device when a
 * saved network-state flag is off, and asks the server through ScoreInteractorImpl otherwise.
 * Server replies come back to onHttpFinish, which tells the calls apart by URL. For the first page
 * of status "1" or "2", it merges server items with the stored ones and filters them by acceptance
 * status. A successful delete also removes the stored row. onViewAttached must run before any
 * request, because every result path writes to mView.
 */
package com.ellelor.csms.presenter.impl;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IScoreContract;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.offline.safetyscore.SafetyScoreLocalInfo;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.model.entity.score.ScoreItemEntity;
import com.ellelor.csms.model.entity.score.ScoreListEntity;
import com.ellelor.csms.model.impl.ScoreInteractorImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.http.okhttp.json.JsonUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: 安全评分Presenter接口现实类
 * @Description: 安全评分Presenter接口现实类
 */
public class ScoreListPresenterImpl implements IScoreContract.ScorePresenter, HttpCallback {
    /**
     * Set only by onViewAttached; onViewDetached and onDestroyed leave it in place, so a reply
     * that arrives later still goes to the same view.
     */
    private IScoreContract.View mView = null;
    private ScoreInteractorImpl mScoreInteractorImpl = null;

    public ScoreListPresenterImpl() {
        mScoreInteractorImpl = new ScoreInteractorImpl();
    }

    @Override
    public void onViewAttached(IScoreContract.View view) {
        mView = view;
    }

    @Override
    public void onDestroyed() {
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void getScoreList(int pageNo, String status, int pageSize) {
        // Offline mode is chosen when the stored "score_networkstate" preference equals
        // SysCode.NETWORKSTATE_OFF; the page arguments are then ignored and the whole stored list
        // is one page.
        if(StringUtils.equals(SharedPreferencesManager.getString("score_networkstate"), SysCode.NETWORKSTATE_OFF)){
            // Offline, only statuses "1" and "2" can be answered from stored data; any other
            // status hands the view a null list.
            if(!status.equals("1")&& !status.equals("2")){
                mView.setScoreList(null);
                return;
            }
            ScoreListEntity scoreListEntity = new ScoreListEntity();
            String userId = SharedPreferencesManager.getString("user_id");
            List<ScoreItemEntity> localScoreList = getLocalPatrolList(userId);
            List<ScoreItemEntity> localDoPatrolList = new ArrayList<ScoreItemEntity>();
            // getLocalPatrolList returns null when the query fails, so null is walked as an empty
            // list.
            for(ScoreItemEntity item:localScoreList == null ? new ArrayList<ScoreItemEntity>() : localScoreList){
                // Status "1" keeps items with an empty acceptance status and status "2" keeps
                // items that have one, so each item lands in exactly one of the two lists.
                if(StringUtils.isEmpty(item.getAcceptanceStatus()) && status.equals("1")){
                    localDoPatrolList.add(item);
                }
                if(!StringUtils.isEmpty(item.getAcceptanceStatus()) && status.equals("2")){
                    localDoPatrolList.add(item);
                }
            }
            // When nothing matches, the view still gets a non-null entity, just with no results or
            // paging set.
            if(localDoPatrolList.size()>0){
                scoreListEntity.setResults(localDoPatrolList);
                scoreListEntity.setPageNo(1);
                // All matches form one page, e.g. 3 stored items give pageNo 1, pageSize 3,
                // totalPage 1, totalRecord 3.
                scoreListEntity.setPageSize(localDoPatrolList.size());
                scoreListEntity.setTotalPage(1);//总页数
                scoreListEntity.setTotalRecord(localDoPatrolList.size());//总条数
            }
            mView.setScoreList(scoreListEntity);
        }else{
            // The reply comes back through the GET_SCOREINFO_PAGE branch of onHttpFinish.
            mScoreInteractorImpl.getScoreList(pageNo,status,pageSize,this);
        }
    }

    @Override
    public void delScoreItem(String id) {
        mScoreInteractorImpl.delScoreItem(id, this);
    }

    @Override
    public void getRecordList(String orderId, int pageNo, String status, int pageSize) {
        mScoreInteractorImpl.getRecordList(orderId, pageNo, status, pageSize, this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_SCOREINFO_PAGE)){
            String status = "";
            // The status is read back from the request params; if absent it stays "", which rules
            // out both the merge and the empty-result fallback.
            for (String key : params.keySet()) {
                if (StringUtils.equals(key, "status")) {
                    status = params.get(key);
                }
            }
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                ScoreListEntity scoreListEntity = (ScoreListEntity) response.getResult();
                String userId = SharedPreferencesManager.getString("user_id");
                List<ScoreItemEntity> localScoreList = getLocalPatrolList(userId);
                if (scoreListEntity.getResults() != null && scoreListEntity.getResults().size() > 0) {
                    List<ScoreItemEntity> list = scoreListEntity.getResults();
                    // Stored items are mixed in only on page 1, with stored items first in
                    // isUpdate order and server items appended after them. Later pages show server
                    // results unchanged, so stored items are not repeated on every page.
                    if (localScoreList != null && (status.equals("2") || status.equals("1")) && localScoreList.size() > 0 && scoreListEntity.getPageNo() == 1) {
                        for(ScoreItemEntity entity: list){
                            //本地列表中没有的服务器记录才加入
                            if(!isExistLocatList(entity, localScoreList)){
                                if (!localScoreList.contains(entity)) {
                                    localScoreList.add(entity);
                                }
                            }
                        }

                        // The merged list is filtered by status as in offline mode. For example, 2
                        // stored items plus 3 server items, one sharing a stored id, give 4. Only
                        // totalRecord is recomputed; the server's totalPage and pageSize stay.
                        List<ScoreItemEntity> list1 = new ArrayList<ScoreItemEntity>();
                        for(ScoreItemEntity entity: localScoreList){
                            if(status.equals("1") && StringUtils.isEmpty(entity.getAcceptanceStatus())){
                                list1.add(entity);
                            }
                            if(!StringUtils.isEmpty(entity.getAcceptanceStatus()) && status.equals("2")){
                                list1.add(entity);
                            }
                        }
                        scoreListEntity.setTotalRecord(list1.size());
                        scoreListEntity.setResults(list1);

                    } else {
                        scoreListEntity.setResults(list);
                    }
                }else{
                    // An empty server page is replaced only for status "2", with the stored items
                    // that have an acceptance status; status "1" shows the empty server result.
                    if(localScoreList != null && localScoreList.size()>0 && status.equals("2")){
                        List<ScoreItemEntity> list1 = new ArrayList<ScoreItemEntity>();
                        for(ScoreItemEntity entity: localScoreList){
                            if(!StringUtils.isEmpty(entity.getAcceptanceStatus()) && status.equals("2")){
                                list1.add(entity);
                            }
                        }
                        scoreListEntity.setTotalPage(1);
                        scoreListEntity.setTotalRecord(list1.size());
                        scoreListEntity.setResults(list1);
                    }
                }
                // Reached for every successful reply, including one whose results are null or
                // empty and were left untouched.
                mView.setScoreList(scoreListEntity);
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.setInternetErr();
                } else {
                    AppContext.showToast(response.getMessage());
                }
            }
        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.DEL_ACCEPT_SCORE)){
            // The deleted id is taken from the request tag map, not from params.
            Map<String, Object> map = response.getRequestTagMap();
            String scoreId = "";
            for (String key : map.keySet()) {
                if(key.equals("id")){
                    scoreId = (String) map.get(key);
                }
            }
            if(response.getStatus() == ServerResponse.STATUS_SUCCESS){
                String userId = SharedPreferencesManager.getString("user_id");
                try {
                    DeleteBuilder<SafetyScoreLocalInfo, Integer> deleteBuilder = SimpleDao.Factory.create(SafetyScoreLocalInfo.class).getDao().deleteBuilder();
                    // Removes this user's stored copy of the deleted score so the offline list and
                    // the page-1 merge stop showing it.
                    deleteBuilder.where().eq("userId", userId).and().eq("scoreId", scoreId);
                    deleteBuilder.delete();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                mView.setDelCode(response.getStatus() + "");
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.contains(AppConfig.GET_ACCEPTANCEINFO_RECORD_PAGE_URL)){
            Map<String, Object> map = response.getRequestTagMap();
            String status = "";
            for (String key : map.keySet()) {
                if(key.equals("status")){
                    status = (String) map.get(key);
                }
            }
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // Status "1" replies carry a ScoreListEntity and status "2" replies carry a
                // PatrolListEntity; any other status reaches the view only on failure, as a toast.
                if(status.equals("1")){
                    ScoreListEntity scoreList = (ScoreListEntity) response.getResult();
                    mView.setScoreList(scoreList);
                }else if(status.equals("2")){
                    PatrolListEntity patrolListEntity = (PatrolListEntity) response.getResult();
                    mView.setPatrolList(patrolListEntity);
                }
            } else {
                if(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){
                    mView.setInternetErr();
                }else{
                    if(status.equals("1")){
                        mView.setScoreList(null);
                    }else if(status.equals("2")){
                        mView.setPatrolList(null);
                    }
                    AppContext.showToast(response.getMessage());
                }
            }
        }else if(url.contains(AppConfig.GET_ACCEPTANCE_RECORD_PAGE_URL)){
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                SafetyAcceptEntity safetyAcceptEntity = (SafetyAcceptEntity) response.getResult();
                mView.setAcceptanceList(safetyAcceptEntity);
            } else {
                if(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){
                    mView.setInternetErr();
                }else{
                    // A non-network failure of the acceptance list call resets the view through
                    // setScoreList(null) and shows the server message.
                    mView.setScoreList(null);
                    AppContext.showToast(response.getMessage());
                }
            }
        }
    }

    /**
     * Matches by id with a linear scan and returns false for an empty list; a stored item with a
     * null id would throw here.
     */
    public boolean isExistLocatList(ScoreItemEntity item, List<ScoreItemEntity> localScoreList){

        if(localScoreList.size()>0){
            for (ScoreItemEntity entity: localScoreList){
                if(entity.getId().equals(item.getId())){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Loads this user's stored rows, ordered by isUpdate descending, and parses each row's
     * scoreInfo JSON into a ScoreItemEntity. It returns an empty list when there are no rows and
     * null when the query throws, which is why the callers check for null.
     */
    public List<ScoreItemEntity> getLocalPatrolList(String userId) {
        List<SafetyScoreLocalInfo> list;
        try {
            list = SimpleDao.Factory.create(SafetyScoreLocalInfo.class).getDao().queryBuilder().orderBy("isUpdate", false).where().eq("userId", userId).query();

            List<ScoreItemEntity> listPatrol = new ArrayList<ScoreItemEntity>();

            if (list != null && list.size() > 0) {
                for (SafetyScoreLocalInfo info : list) {
                    ScoreItemEntity scoreItemEntity = JsonUtils.json2bean(info.getScoreInfo(), ScoreItemEntity.class);
                    listPatrol.add(scoreItemEntity);
                }
            }
            return listPatrol;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
