/*
 * Builds the acceptance list for the workbench view, either from the server or, when the stored
 * network state is not the online value, from local database rows. Both paths first load the
 * current user's unuploaded saves into the shared reqInfos field. Online, those pending entries
 * adjust the server's record and page counts. Offline, they overwrite status fields on matching
 * local entries, which are then filtered by batch status and paged. Results always reach the view
 * through setAcceptanceList, with null signalling failure.
 */
package com.ellelor.csms.presenter.impl;

import com.google.gson.Gson;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.constant.ResultStatus;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IWorkbenchContract;
import com.ellelor.csms.model.IWorkbenchInteractor;
import com.ellelor.csms.model.entity.acceptance.ProjectStageEntity;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.acceptance.request.AcceptanceReqInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceListInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceSaveInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.SafetyAcceptInfo;
import com.ellelor.csms.model.impl.WorkbenchInteractor;
import com.ellelor.http.okhttp.OkHttpUtils;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.http.okhttp.json.JsonUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Acts as its own HTTP callback, so online results arrive later in onHttpFinish rather than being
 * returned from getAcceptanceList.
 */
public class AcceptancePresenterImpl implements IWorkbenchContract.acceptancePresenter, HttpCallback {
    private IWorkbenchContract.acceptanceView mView = null;
    private IWorkbenchInteractor mWorkbenchInteractor = null;

    /**
     * Pending offline requests for the current user, numbered from 1 in descending id order. The
     * whole list is replaced on every getNoUploadAll call and read by initResults, typeTotalRecord
     * and filterSave.
     */
    private List<AcceptanceReqInfo> reqInfos;

    public AcceptancePresenterImpl() {
        mWorkbenchInteractor = new WorkbenchInteractor();
    }

    @Override
    public void onViewAttached(IWorkbenchContract.acceptanceView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {
        // Network calls are tagged with the view, so cancelling by mView drops its in-flight
        // requests; the mView reference itself is kept.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        // Status is compared as text, so only a status of exactly 0 counts as success.
        if (StringUtils.equals("" + response.getStatus(), "0")) {
            String type = "";
            String userId  = SharedPreferencesManager.getString("user_id");
            // The list type arrives only as the "type" request parameter; if it is absent, type
            // stays empty and initResults changes no counts.
            for (String key : params.keySet()) {
                if (StringUtils.equals(key, "type")) {
                    type = params.get(key);
                }
            }
            SafetyAcceptEntity safetyAcceptEntity = (SafetyAcceptEntity) response.getResult();
            //获取本地数据
            getNoUploadAll(userId);
            // Order matters: getNoUploadAll must refresh reqInfos before initResults reads it, or
            // the counts would be adjusted with the previous request's pending list.
            initResults(safetyAcceptEntity,reqInfos,type,userId);
            mView.setAcceptanceList(safetyAcceptEntity);
        } else {
            // Network errors also call setReqError so the view can tell them apart from other
            // failures; both cases clear the list.
            if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                mView.setAcceptanceList(null);
                mView.setReqError();
            } else {
                mView.setAcceptanceList(null);
            }
        }
    }

    /**
     * Corrects server totals for entries that exist only as pending local saves. Type "1"
     * subtracts entries flagged noAcceptance "1"; type "2" adds jumpStatus "1" and subtracts
     * jumpStatus "2"; type "3" does the reverse and also adds the noAcceptance count. Example:
     * server total 15, three noAcceptance, two jump "1", one jump "2" gives 12 for type 1, 16 for
     * type 2, and 15+3-2+1=17 for type 3.
     */
    private void initResults(SafetyAcceptEntity safetyAcceptEntity, List<AcceptanceReqInfo> reqInfos, String type,String userId) {
        if(safetyAcceptEntity!=null){
            // With no pending saves, the server counts are left as they are.
            if(reqInfos.size() == 0){
                return;
            }
            int totalRecord = safetyAcceptEntity.getTotalRecord();
            if(StringUtils.equals(type,"1")){
                totalRecord = totalRecord - typeTotalRecord();
                // Type "1" always recomputes pages, so 12 records give 2 pages.
                initTotalPage(safetyAcceptEntity,totalRecord);
                safetyAcceptEntity.setTotalRecord(totalRecord);
            }else{
                int successCount = 0;
                int deleteCount =0 ;
                for(int i = 0 ;i < reqInfos.size();i++){
                    String jumpStatus = reqInfos.get(i).getJumpStatus();
                    if(jumpStatus!=null){
                        if(StringUtils.equals(jumpStatus,"1")){
                            successCount++;
                        }
                    }
                    if(jumpStatus!=null){
                        if(StringUtils.equals(jumpStatus,"2")){
                            deleteCount++;
                        }
                    }
                }
                if(StringUtils.equals(type,"2")){
                    totalRecord =totalRecord + successCount- deleteCount ;
                    // Pages are recomputed only when the server reported zero records, so
                    // otherwise the server's page count is kept. This check must come before
                    // setTotalRecord below, because it reads the server's original total.
                    if (safetyAcceptEntity.getTotalRecord()==0){
                        initTotalPage(safetyAcceptEntity,totalRecord);
                    }
                    safetyAcceptEntity.setTotalRecord(totalRecord);
                }else if(StringUtils.equals(type,"3")){
                    totalRecord = totalRecord + typeTotalRecord() - successCount +deleteCount;
                    if (safetyAcceptEntity.getTotalRecord()==0){
                        initTotalPage(safetyAcceptEntity,totalRecord);
                    }
                    safetyAcceptEntity.setTotalRecord(totalRecord);
                }
            }
        }
    }

    /**
     * Counts pending entries whose noAcceptance is "1"; it reads the reqInfos field directly, not
     * a parameter.
     */
    private int typeTotalRecord() {
        int total = 0;
        for(int i = 0; i< reqInfos.size();i++){
            String noAcceptance = reqInfos.get(i).getNoAcceptance();
            if(noAcceptance!=null){
                if(StringUtils.equals(noAcceptance,"1")){
                    total++;
                }
            }
        }
        return total;
    }

    /**
     * Pages of ten, rounded up: 23 records give 2+1=3 pages, 20 give 2, and 0 give 0.
     */
    private void initTotalPage(SafetyAcceptEntity safetyAcceptEntity,int total) {
        int totalPage = 0;
        if(total%10==0){
            totalPage = total/10;
        }else{
            totalPage = total/10 + 1;
        }
        safetyAcceptEntity.setTotalPage(totalPage);
    }

    @Override
    public void getAcceptanceList(int type, int pageNo, String searchKey) {
//        断网加数据
        String networkState = SharedPreferencesManager.getString(ResultStatus.ACCEPT_NETWORKSTATE);
        // Only a stored state that exists and differs from "accept_networkstate_on" selects the
        // local path; a missing value falls through to the server request at the end.
        if(networkState!=null){
            if (!StringUtils.equals(networkState, "accept_networkstate_on")) {
                String userId  = SharedPreferencesManager.getString("user_id");
                SafetyAcceptInfo sat = new SafetyAcceptInfo();
                sat.setUserId(userId);
                List<SafetyAcceptInfo> arr = null;
                try {
                    SimpleDao<SafetyAcceptInfo, Integer> sad = SimpleDao.Factory.create(SafetyAcceptInfo.class);
                    // Matches every SafetyAcceptInfo row with this userId, since that is the only
                    // field set on the template.
                    arr = sad.getDao().queryForMatching(sat);
                    //获取本地数据
                    getNoUploadAll(userId);

                    SafetyAcceptEntity safetyAcceptEntity = new SafetyAcceptEntity();
                    List<ProjectStageEntity> results = null;
                    if(arr!= null){
                        results = initSafetyAcceptInfos(arr);
                    }


                    // Pending saves overwrite status fields on matching entries before filtering,
                    // so filterList sees the local batch status rather than the cached one.
                    filterSave(results,reqInfos,userId);

                    results = filterList(results,type);

                    safetyAcceptEntity.setResults(results);
                    int total = results ==null ? 0 :results.size();
                    safetyAcceptEntity.setTotalRecord(total);
                    // Uses the same ten-per-page rounding as initTotalPage; all filtered entries
                    // are returned at once, and pageNo is only echoed back.
                    int size = results.size();
                    int totalPage = 0;
                    if(size%10==0){
                        totalPage = size/10;
                    }else{
                        totalPage = size/10 + 1;
                    }
                    safetyAcceptEntity.setTotalPage(totalPage);
                    safetyAcceptEntity.setPageNo(pageNo);
                    mView.setAcceptanceList(safetyAcceptEntity);
                    return;
                } catch (SQLException e) {
                    e.printStackTrace();
                    // A database error sends null to the view and skips the server request.
                    mView.setAcceptanceList(null);
                    return;
                }
            }
        }
        // The result comes back asynchronously through onHttpFinish.
        mWorkbenchInteractor.getAcceptanceList(type, pageNo, searchKey, this);
    }

    private void getNoUploadAll(String userId) {
        AcceptanceSaveInfo as = new AcceptanceSaveInfo();
        as.setUserId(userId);
        List<AcceptanceSaveInfo> saveInfos = null;
        try {
            SimpleDao<AcceptanceSaveInfo, Integer> simpleDao = SimpleDao.Factory.create(AcceptanceSaveInfo.class);
            //将所有未上传的以生成时间排倒序
            saveInfos = simpleDao.getDao().queryBuilder().orderBy("id",false).where()
                    .eq("userId",userId)
                    .query();


            // If the query fails, reqInfos becomes an empty list rather than null, so later size
            // checks still work.
            reqInfos = initReqInfos(saveInfos);
        } catch (SQLException e) {
            e.printStackTrace();
            reqInfos = new ArrayList<>();
        }
    }

    /**
     * Each saved row holds an AcceptanceReqInfo as JSON; number is its 1-based position, so with
     * rows ordered by id descending the newest save gets 1.
     */
    private List<AcceptanceReqInfo> initReqInfos(List<AcceptanceSaveInfo> saveInfos) {
        List<AcceptanceReqInfo> reqInfos = new ArrayList<>();
        for (int i = 0; i < saveInfos.size() ; i++) {
            String acceptInfo = saveInfos.get(i).getAcceptInfo();
            AcceptanceReqInfo acceptanceReqInfo = new Gson().fromJson(acceptInfo,AcceptanceReqInfo.class);
            acceptanceReqInfo.setNumber(i+1);
            reqInfos.add(acceptanceReqInfo);
        }
        return reqInfos;
    }


   /**
    * Keeps entries whose batch status is "27", "28" or "29" for type 1, 2 or 3; any other type
    * yields an empty list.
    */
   private List<ProjectStageEntity> filterList(List<ProjectStageEntity> results, int type) {
        if(results ==null){
            return null;
        }
        List<ProjectStageEntity> stageEntities = new ArrayList<>();
        if (type ==1){
            for (int i = 0; i < results.size(); i++) {
                if(StringUtils.equals(results.get(i).getBatchStatusId(),"27")){
                    stageEntities.add(results.get(i));
                }
            }
        }else if (type ==2){
            for (int i = 0; i < results.size(); i++) {
                if(StringUtils.equals(results.get(i).getBatchStatusId(),"28")){
                    stageEntities.add(results.get(i));
                }
            }
        }else if(type ==3){
            for (int i = 0; i < results.size(); i++) {
                if(StringUtils.equals(results.get(i).getBatchStatusId(),"29")){
                    stageEntities.add(results.get(i));
                }
            }
        }
        //离线未上传的条目移到列表最前面
        List<Integer> offlineIndices = new ArrayList<>();
        List<ProjectStageEntity> stageEntitiesOffline = new ArrayList<>();
        for (int j = 0; j < stageEntities.size(); j++) {
            // An entry counts as offline when noUploadStatus is non-empty, as filterSave sets it.
            if(!StringUtils.isEmpty(stageEntities.get(j).getNoUploadStatus()) ){
                stageEntitiesOffline.add(stageEntities.get(j));
                offlineIndices.add(j);
            }
        }
        // Sorts the indices ascending and drops duplicates. Removal then runs from the highest
        // index down so earlier removals don't shift later positions; for example, indices 1 and 4
        // are removed as 4, then 1.
        List<Integer> listWithoutDuplicates = new ArrayList<>(new TreeSet(offlineIndices));
        for (int k = listWithoutDuplicates.size()-1; k >=0; k--) {
            // The int cast selects remove(int index) instead of remove(Object).
            stageEntities.remove((int)listWithoutDuplicates.get(k));
        }
        // Offline entries are ordered by ProjectStageEntity's natural ordering and placed ahead of
        // the rest, which keep their original order.
        Collections.sort(stageEntitiesOffline);
        stageEntities.addAll(0, stageEntitiesOffline);
        return stageEntities;
    }

    /**
     * Each local row stores a ProjectStageEntity as JSON; countPersons is derived from the size of
     * selectedSignList, or 0 when that list is null.
     */
    private List<ProjectStageEntity> initSafetyAcceptInfos(List<SafetyAcceptInfo> arr) {
        List<ProjectStageEntity> projectStageEntities = new ArrayList<ProjectStageEntity>();
        for (int i = 0 ; i< arr.size() ; i++){
            String acceptInfo = arr.get(i).getAcceptInfo();
            ProjectStageEntity projectStageEntity = new Gson().fromJson(acceptInfo,ProjectStageEntity.class);
            projectStageEntity.setCountPersons(projectStageEntity.getSelectedSignList()==null ? 0 :projectStageEntity.getSelectedSignList().size());
            projectStageEntities.add(projectStageEntity);
        }
        return projectStageEntities;
    }

    /**
     * For each entry whose id matches a pending request, marks it "离线" and copies batch status,
     * noAcceptance, jumpStatus and number from the request. It then persists the updated entry as
     * an AcceptanceListInfo row keyed by batchId. Every matching request is applied, so a later
     * duplicate id overwrites an earlier one.
     */
    private void filterSave(List<ProjectStageEntity> results, List<AcceptanceReqInfo> reqInfos,String userId) {
       if(results == null){
           return;
       }
        AcceptanceListInfo acceptanceSaveInfo = new AcceptanceListInfo();
        acceptanceSaveInfo.setUserId(userId);
        for(int i = 0 ;i < results.size(); i++ ){
            ProjectStageEntity projectStageEntity = results.get(i);
            for ( int j = 0; j < reqInfos.size(); j++) {
                AcceptanceReqInfo acceptanceReqInfo = reqInfos.get(j);
                if(StringUtils.equals(projectStageEntity.getId(),acceptanceReqInfo.getId())){
                    results.get(i).setNoUploadStatus("离线");
                    results.get(i).setBatchStatusId(acceptanceReqInfo.getBatchStatusId());
                    results.get(i).setNoAcceptance(acceptanceReqInfo.getNoAcceptance());
                    results.get(i).setJumpStatus(acceptanceReqInfo.getJumpStatus());
                    results.get(i).setNumber(acceptanceReqInfo.getNumber());
                    try {
                        SimpleDao<AcceptanceListInfo,Integer> simpleDao = SimpleDao.Factory.create(AcceptanceListInfo.class);
                        List<AcceptanceListInfo> acceptanceRes =  simpleDao.getDao().queryForEq("batchId",results.get(i).getId());
                        AcceptanceListInfo acceptanceListInfo = new AcceptanceListInfo(userId,results.get(i).getId(), JsonUtils.bean2Json(results.get(i)));
                        if(acceptanceRes!=null){
                            if(acceptanceRes.size()==0){

                            }else {
                                // Reusing the id of the first row with this batchId makes
                                // insertOrUpdate update that row instead of adding a new one.
                                acceptanceListInfo.setId(acceptanceRes.get(0).getId());
                            }
                        }
                        SimpleDao.Factory.create(AcceptanceListInfo.class).insertOrUpdate(acceptanceListInfo);
                    } catch (SQLException e) {
                        // A database error stops checking further requests for this entry only;
                        // the fields already set stay, and the next entry is still processed.
                        break;
                    }
                }
            }
        }
    }
}
