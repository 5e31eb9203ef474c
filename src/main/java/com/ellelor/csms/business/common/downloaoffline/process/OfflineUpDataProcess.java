/*
 * Pushes locally saved offline records to the server: acceptances, safety checks, safety scores,
 * assignments and repair records. Each record is read from the local database or passed in, parsed
 * from its stored JSON, and then either has its local images uploaded or is posted directly. Image
 * uploads carry a tag map (record id, project period, offLineType, counts) that goes to the
 * caller's shared HttpCallback, and in that branch this class does not post the record itself.
 * Only score images are uploaded synchronously, on a background thread started by upScoreDatas;
 * every other request is asynchronous and reports through the callback.
 */
package com.ellelor.csms.business.common.downloaoffline.process;

import com.google.gson.Gson;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.model.entity.acceptance.request.AcceptanceReqInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceSaveInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.AssignLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.SafetyCheckLocalInfo;
import com.ellelor.csms.model.entity.offline.safetyscore.SafetyScoreLocalInfo;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.patroldetail.LiveProblem;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.entity.repair.RepairReqInfo;
import com.ellelor.csms.model.entity.score.request.ScoreRequestEntity;
import com.ellelor.csms.model.entity.score.request.TableItemRequestEntity;
import com.ellelor.csms.model.entity.score.request.TableRequestEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.http.okhttp.json.JsonUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 离线数据上传
 */
public class OfflineUpDataProcess {
    /**
     * Shared instance, created on the first getInstance call while the class lock is held.
     */
    private static OfflineUpDataProcess sInstance;
    private String mUserId;

    /**
     * Creates the instance on first use and returns it. The null check and the creation both run
     * under the class monitor, so concurrent first calls receive the same object.
     */
    public static OfflineUpDataProcess getInstance(){
        synchronized (OfflineUpDataProcess.class){
            if (sInstance == null){
                sInstance = new OfflineUpDataProcess();
            }
            return sInstance;
        }
    }

    public OfflineUpDataProcess(){
    }

    /**
     * description:上传验收离线数据接口
     */
    public void UpAcceptanceDatas(List<AcceptanceSaveInfo> acceptanceSaveInfo,String pProjectPeriodId,HttpCallback callback) {
        // Each saved acceptance's JSON is parsed, and its attachment paths are split into server
        // URLs (those containing IMAGE_FONT_URL) and local files. If there is any local file, each
        // one is uploaded in its own request and the record is not posted here. Only when every
        // path is already a server URL is the record posted to ADD_ACCEPTANCE_INFO. Example: paths
        // [server/a.jpg, /sdcard/b.jpg] give webImgList=[server/a.jpg] and
        // upPicDatas=[/sdcard/b.jpg], so one FILEUP request is sent.
        for (AcceptanceSaveInfo acceptanceSave : acceptanceSaveInfo){
            AcceptanceReqInfo acceptReqInfo = JsonUtils.json2bean(acceptanceSave.getAcceptInfo(),AcceptanceReqInfo.class);
            List<String> upPicDatas = new ArrayList<>();
            //升级检查是否有本地图片,
            List<String> webImgList = new ArrayList<>();
            for (String picPath : acceptReqInfo.getAttachPaths()){
                if (picPath.contains(AppConfig.IMAGE_FONT_URL)){
                    webImgList.add(picPath);
                }else {
                    upPicDatas.add(picPath);
                }
            }
            //判断是否包含本地图片
            if (upPicDatas.size() > 0){
                // Every upload for this record shares this one map instance. It passes the record
                // id, the URLs that are already on the server and the period to the callback, with
                // offLineType "0" marking an acceptance.
                Map<String, Object> tagMap = new HashMap<>();
                tagMap.put("tagId", acceptReqInfo.getId());
                tagMap.put("webImgList",webImgList);
                tagMap.put("projectPeriodId", pProjectPeriodId);
                tagMap.put("offLineType", "0");
                // upNum counts all attachments, both server and local, not just the files being
                // uploaded. For example, three paths with one local file still give upNum 3.
                int upNum = acceptReqInfo.getAttachPaths().size();
                for (String picPathStr : upPicDatas){
                    tagMap.put("upNum", upNum);
                    File file = new File(picPathStr);
                    Map<String, Object> fileParams = new HashMap<>();
                    if (file.exists()) {
                        //判断图片大小,大于300处理压缩
                        int sizes = (int) (file.length() / 1024);
                        if (sizes > 300) {
                            BitmapUtils.compressUpImage(file.getAbsolutePath());
                        }
                    }
                    // A file that does not exist is still passed on; only the compression step is
                    // skipped for it.
                    fileParams.put("file", file);
                    HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL).setFileParams(fileParams).setTagMap(tagMap).setMethodType("FILEUP").setClz(String.class).build().sendAsyncHttpRequest(callback);
                }
            }else {
                // This branch is reached only when no local path exists. Every path therefore
                // contains IMAGE_FONT_URL, and each one becomes an AcceptanceAttach with that
                // prefix stripped, leaving a relative path.
                Map<String, Object> paramMap = new HashMap<>();
                List<AcceptanceAttach> acceptanceAttachList = new ArrayList<>();
                for (String acceptancePath : acceptReqInfo.getAttachPaths()){
                    if (acceptancePath.contains(AppConfig.IMAGE_FONT_URL)){
                        AcceptanceAttach acceptanceAttach = new AcceptanceAttach();
                        acceptanceAttach.setAttachPath(acceptancePath.replace(AppConfig.IMAGE_FONT_URL,""));
                        acceptanceAttachList.add(acceptanceAttach);
                    }
                }
                acceptReqInfo.setAcceptanceAttach(acceptanceAttachList);
                //清除无用数据
                acceptReqInfo.clearSubmitReqInfo();
                // The whole record goes as one JSON string under the form key "params". The tag
                // map gives the callback the period and the batch id.
                paramMap.put("params",new Gson().toJson(acceptReqInfo));

                Map<String, Object> parramsMap = new HashMap<>();
                parramsMap.put("projectPeriodId", pProjectPeriodId);
                parramsMap.put("batchId", acceptReqInfo.getId());
                HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.ADD_ACCEPTANCE_INFO).setParams(paramMap).setTagMap(parramsMap).setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(callback);

            }
        }
    }

    /**
     * description:上传安全检查实时检查离线数据接口
     */
    public void UpCheckDatas(String projectId,HttpCallback callback) {
        // Runs three independent sync passes for one project period: pending safety checks
        // (isUpdate "1"), pending assignments, and repairs flagged offlineOperate "1". A failed
        // query only prints its stack trace and skips that pass; the later passes still run. Every
        // request is asynchronous, so this method returns before any upload completes.
        SafetyCheckLocalInfo checkLocalInfo = new SafetyCheckLocalInfo();
        checkLocalInfo.setProjectPeriodId(projectId);
        checkLocalInfo.setIsUpdate("1");
        List<SafetyCheckLocalInfo> checkInfos = null;
        try {
            // The probe object is the filter; only its period id and isUpdate "1" are set.
            checkInfos = SimpleDao.Factory.create(SafetyCheckLocalInfo.class).getDao().queryForMatching(checkLocalInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (checkInfos != null && checkInfos.size() > 0){
            //同步离线巡检数据上
            upCheckInfo(checkInfos,callback);
        }

        //分配上传
        AssignLocalInfo assignLocalInfo = new AssignLocalInfo();
        // Assignments are filtered on projectId rather than projectPeriodId, using the same
        // argument value.
        assignLocalInfo.setProjectId(projectId);
        assignLocalInfo.setIsUpdate("1");
        List<AssignLocalInfo> assignLocalInfos = null;
        try {
            assignLocalInfos = SimpleDao.Factory.create(AssignLocalInfo.class).getDao().queryForMatching(assignLocalInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (assignLocalInfos != null){
            if (assignLocalInfos.size() > 0){
                //同步分配数据
                upAssignInfo(assignLocalInfos,callback);
            }
        }

        //整改上传
        RepairLocalInfo repairLocalInfo = new RepairLocalInfo();
        repairLocalInfo.setProjectId(projectId);
        // Pending repairs are marked by offlineOperate rather than isUpdate.
        repairLocalInfo.setOfflineOperate("1");
        try {
            List<RepairLocalInfo> repairLocalInfos = SimpleDao.Factory.create(RepairLocalInfo.class).getDao().queryForMatching(repairLocalInfo);
            if (repairLocalInfos != null && repairLocalInfos.size() > 0){
                upRepairInfo(repairLocalInfos,callback);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * description:上传安全文明实时检查离线数据接口
     */
    public void upScoreDatas(final String projectId, final HttpCallback callback) {
        // Runs the same three passes as UpCheckDatas, except that scores go through upScoreInfo,
        // which makes blocking image uploads, so that pass runs on a new thread. The thread is
        // started but not joined, so the assignment and repair passes run at the same time on the
        // calling thread.
        final SafetyScoreLocalInfo safetyScoreLocalInfo = new SafetyScoreLocalInfo();
        safetyScoreLocalInfo.setProjectPeriodId(projectId);
        safetyScoreLocalInfo.setIsUpdate("1");
        Thread upScorethread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<SafetyScoreLocalInfo> checkInfos = null;
                try {
                    // This query runs on the background thread, using the final probe captured
                    // from the caller.
                    checkInfos = SimpleDao.Factory.create(SafetyScoreLocalInfo.class).getDao().queryForMatching(safetyScoreLocalInfo);
                    if (checkInfos.size() > 0){
                        //同步离线评分数据
                        boolean isSucess = upScoreInfo(checkInfos,callback);
                        if (!isSucess){
                            return;
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
        upScorethread.start();
        //分配上传
        AssignLocalInfo assignLocalInfo = new AssignLocalInfo();
        assignLocalInfo.setProjectId(projectId);
        assignLocalInfo.setIsUpdate("1");
        List<AssignLocalInfo> assignLocalInfos = null;
        try {
            assignLocalInfos = SimpleDao.Factory.create(AssignLocalInfo.class).getDao().queryForMatching(assignLocalInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (assignLocalInfos != null){
            if (assignLocalInfos.size() > 0){
                //同步分配数据
                upAssignInfo(assignLocalInfos,callback);
            }
        }

        //整改上传
        RepairLocalInfo repairLocalInfo = new RepairLocalInfo();
        repairLocalInfo.setProjectId(projectId);
        repairLocalInfo.setOfflineOperate("1");
        try {
            List<RepairLocalInfo> repairLocalInfos = SimpleDao.Factory.create(RepairLocalInfo.class).getDao().queryForMatching(repairLocalInfo);
            if (repairLocalInfos != null && repairLocalInfos.size() > 0){
                upRepairInfo(repairLocalInfos,callback);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }



    /**
     * description: 离线巡检数据上传
     */
    public void upCheckInfo(List<SafetyCheckLocalInfo> checkLocalInfos,HttpCallback callback){
        // Entries not flagged "1" are skipped here as well, so a passed-in list may contain
        // records that were already synced.
        for (SafetyCheckLocalInfo safetyCheckLocalInfo : checkLocalInfos){
            if (!safetyCheckLocalInfo.getIsUpdate().equals("1")){
                continue;
            }
            PatrolDetailInfo checkReqInfo = JsonUtils.json2bean(safetyCheckLocalInfo.getCheckSubmitInfo(),PatrolDetailInfo.class);
            List<LiveProblem> upProblemList = checkReqInfo.getProblemList();
            // UpImgNum is the number of problems that still have at least one image to upload.
            // When it is zero, the check record is posted directly. Otherwise only the images are
            // sent, one request per image, each tagged with its problem and with UpImgNum as
            // probelmSize.
            int UpImgNum = 0;
            if (upProblemList != null && upProblemList.size() > 0){
                UpImgNum = getAttachListNum(upProblemList);
                if (UpImgNum > 0){
                    for (LiveProblem problem : upProblemList){
                        if(isNeedUpProblemImg(problem)){
                            TLog.log("probelm.getAttachList:" + problem.getAttachList().size());
                            Map<String, Object> tagMap = new HashMap<>();
                            tagMap.put("tagId", checkReqInfo.getId());
                            tagMap.put("projectPeriodId", checkReqInfo.getProjectId());
                            tagMap.put("offLineType", "1");
                            tagMap.put("checkType", "check");
                            // The problem object itself goes into the tag map. A new map is built
                            // for each problem, so the uploads of one problem name that problem.
                            tagMap.put("probelm", problem);
                            tagMap.put("probelmSize", UpImgNum);
                            List<String> picData = new ArrayList<>();
                            for (AttachPic attachPic : problem.getAttachList()){
                                // An image is skipped when the problem id is non-empty and the
                                // path either contains IMAGE_FONT_URL or contains that id; with an
                                // empty id, every path is uploaded. isNeedUpProblemImg uses the
                                // same rule, so picData has at least one entry whenever this loop
                                // runs.
                                if (!StringUtils.isEmpty(problem.getId()) && (attachPic.getAttachPath().contains(AppConfig.IMAGE_FONT_URL) || attachPic.getAttachPath().contains(problem.getId()))) {
                                    continue;
                                }
                                picData.add(attachPic.getAttachPath());
                            }
                            TLog.log("upImgList:"+ problem.getAttachList().size());
                            UpCheckProbelmImg(picData,tagMap,callback);
                        }
                    }
                }
            }
            // The value is zero when there are no problems or when no image needs uploading. For
            // example, two problems whose paths all contain IMAGE_FONT_URL give 0, and the record
            // is posted.
            if(UpImgNum == 0){
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("params",new Gson().toJson(checkReqInfo));
                Map<String, Object> parramsMap = new HashMap<>();
                parramsMap.put("projectPeriodId", checkReqInfo.getProjectId());
                parramsMap.put("checkId", checkReqInfo.getId());
                HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.ADD_ACCEPTANCERECORD_URL).setParams(paramMap).setTagMap(parramsMap).setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(callback);
            }
        }
    }


    /**
     * description: 离线评分数据上传,图片同步上传失败时返回false
     */
    public boolean upScoreInfo(List<SafetyScoreLocalInfo> checkLocalInfos,HttpCallback callback){
        // isSuccess becomes false if any image upload of any record fails. recordSuccess decides
        // only whether the current record is posted, so a failed record is skipped while later
        // records are still tried.
        boolean isSuccess = true;
        for (SafetyScoreLocalInfo safetyScoreLocalInfo : checkLocalInfos){
            if (!safetyScoreLocalInfo.getIsUpdate().equals("1")){
                continue;
            }
            boolean recordSuccess = true;
            ScoreRequestEntity submitEntity = JsonUtils.json2bean(safetyScoreLocalInfo.getScoreSubmitInfo(),ScoreRequestEntity.class);
            List<TableRequestEntity> tableRequestEntitys = submitEntity.getUserTableList();
            if (tableRequestEntitys != null ){
                for (TableRequestEntity tableRequestEntity : tableRequestEntitys){
                    if (tableRequestEntity.getItemList() != null){
                        List<TableItemRequestEntity> TableItemRequestEntities = tableRequestEntity.getItemList();
                        for (TableItemRequestEntity tableItemRequestEntity : TableItemRequestEntities){
                            // Each item's attachments are rewritten. Existing local files are
                            // compressed when over 300 KB, uploaded synchronously and replaced by
                            // the upload result. Paths that are not existing files are kept
                            // unchanged, and empty strings are dropped from the list.
                            List<String> lists = tableItemRequestEntity.getAttachList();
                            if (lists == null || lists.size() == 0){
                                continue;
                            }
                            List<String> webList = new ArrayList<>();
                            for (String listPath : lists){
                                if (!StringUtils.isEmpty(listPath)){
                                    File file = new File(listPath);
                                    if (file.exists()){
                                        Map<String, Object> fileParams = new HashMap<>();
                                        if (file.exists()) {
                                            int sizes = (int) (file.length() / 1024);
                                            if (sizes > 300) {
                                                BitmapUtils.compressUpImage(file.getAbsolutePath());
                                            }
                                        }
                                        fileParams.put("file", file);
                                        // This is a blocking call on whatever thread called
                                        // upScoreInfo; from upScoreDatas that is the background
                                        // thread.
                                        ServerResponse response = HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL).setFileParams(fileParams).setMethodType("FILEUP").setClz(String.class).build().sendSyncHttpRequest();
                                        if (response.getStatus() != ServerResponse.STATUS_SUCCESS)
                                        {
                                            isSuccess = false;
                                            recordSuccess = false;
                                            // The break leaves only this item's path loop. Later
                                            // items and tables of the same record are still
                                            // processed and may upload more images, but the record
                                            // will not be posted.
                                            break;
                                        }
                                        // The upload result takes the place of the local path in
                                        // the attachment list that is sent.
                                        webList.add((String) response.getResult());
                                    }else {
                                        webList.add(listPath);
                                    }
                                }
                                tableItemRequestEntity.setAttachList(webList);
                            }
                        }
                    }
                }
            }
            // Posted only if every image upload for this record succeeded. The post is
            // asynchronous, so the returned flag does not report whether the post itself succeeds.
            if(recordSuccess) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("params", new Gson().toJson(submitEntity));
                Map<String, Object> parramsMap = new HashMap<>();
                parramsMap.put("projectPeriodId", safetyScoreLocalInfo.getProjectPeriodId());
                parramsMap.put("scoreId", submitEntity.getId());
                HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_ADD_ACCEPTANCE_SCORERECORD_URL).setParams(paramMap).setTagMap(parramsMap).setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(callback);
            }
        }
        return isSuccess;
    }

   /**
    * description:专处理离线整改
    * parms: [repairInfos, callback]
    */
    public void upRepairInfo(List<RepairLocalInfo> repairInfos,HttpCallback callback){
        // Each repair is routed by reformStatus. Status "39" posts the check suggestion and result
        // to POST_RECHECK_INFO_URL. Status "37" or "38" uploads any local rectification photos,
        // or, when none remain, posts the execution data to POST_REPAIR_INFO_URL. Any other status
        // is skipped.
        for(RepairLocalInfo repairRect : repairInfos){
            RepairEntity repairEntity = JsonUtils.json2bean(repairRect.getRepairLoacalInfo(),RepairEntity.class);
            RepairReqInfo updateRepairReq = new RepairReqInfo();
            updateRepairReq.setId(repairEntity.getId());
            // The recheck remark stored offline is sent as the check suggestion.
            updateRepairReq.setReformCheckSuggestion(repairEntity.getReformCheckSuggestion());
            updateRepairReq.setReformCheckResult(repairEntity.getReformCheckResult());
            if (repairEntity.getReformStatus().equals("39")){
                Map<String, Object> parramsMap = new HashMap<>();
                parramsMap.put("repairId", repairEntity.getId());
                parramsMap.put("projectPeriodId", repairEntity.getProjectId());
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("params", new Gson().toJson(updateRepairReq));
                HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.POST_RECHECK_INFO_URL).setParams(paramMap).setTagMap(parramsMap).setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(callback);
            }else if (repairEntity.getReformStatus().equals("37") || repairEntity.getReformStatus().equals("38")){
                // These are the same tag keys as check-problem uploads, but checkType is "repair"
                // instead of "check".
                Map<String, Object> tagMap = new HashMap<>();
                tagMap.put("tagId", repairEntity.getId());
                tagMap.put("projectPeriodId", repairEntity.getProjectId());
                tagMap.put("offLineType", "1");
                tagMap.put("checkType", "repair");
                List<String> picData = new ArrayList<>();
                //判断新添加的图片是否已上传
                for (AttachPic attachPic : repairEntity.getReformPicList()){
                    // A path without IMAGE_FONT_URL is a local photo that has not been uploaded
                    // yet.
                    if (!attachPic.getAttachPath().contains(AppConfig.IMAGE_FONT_URL)) {
                        picData.add(attachPic.getAttachPath());
                    }
                }
                if (picData.size() > 0){
                    UpCheckProbelmImg(picData,tagMap,callback);
                }else{
                    // All photos are already server URLs here. The stored row is looked up again
                    // by project, problem id and offlineOperate "1", and its first match is used
                    // to build the request.
                    try {
                        RepairLocalInfo repairLocalInfo = new RepairLocalInfo();
                        repairLocalInfo.setProjectId(repairEntity.getProjectId());
                        repairLocalInfo.setReformProblemId(repairEntity.getId());
                        repairLocalInfo.setOfflineOperate("1");
                        List<RepairLocalInfo> list = SimpleDao.Factory.create(RepairLocalInfo.class).getDao().queryForMatching(repairLocalInfo);
                        repairLocalInfo = list.get(0);
                        RepairEntity storedRepair = JsonUtils.json2bean(repairLocalInfo.getRepairLoacalInfo(), RepairEntity.class);
                        // The stored JSON is parsed, written back through bean2Json, and the row
                        // is saved with insertOrUpdate before the request is built.
                        repairLocalInfo.setRepairLoacalInfo(JsonUtils.bean2Json(storedRepair));
                        SimpleDao.Factory.create(RepairLocalInfo.class).insertOrUpdate(repairLocalInfo);

                        RepairReqInfo repairReqInfo = new RepairReqInfo();
                        repairReqInfo.setId(storedRepair.getId());
                        repairReqInfo.setReformExecuteRemark(storedRepair.getReformExecuteRemark());
                        repairReqInfo.setReformStatus(storedRepair.getReformStatus());
                        // The stored offlineType overrides the status: "1" sends "38" and "2"
                        // sends "39". A null or any other value keeps the stored reformStatus.
                        // Example: a status of "37" with offlineType "2" is posted as "39".
                        String offLineType = storedRepair.getOfflineType();
                        if(offLineType != null){
                            if(StringUtils.equals(offLineType,"1")){
                                repairReqInfo.setReformStatus("38");
                            }else if(StringUtils.equals(offLineType, "2")){
                                repairReqInfo.setReformStatus("39");
                            }
                        }
                        repairReqInfo.setReformPicList(storedRepair.getReformPicArray());
                        Map<String, Object> paramMap = new HashMap<>();
                        paramMap.put("params", new Gson().toJson(repairReqInfo));
                        Map<String, Object> parramsMap = new HashMap<>();
                        parramsMap.put("projectPeriodId", repairEntity.getProjectId());
                        parramsMap.put("repairId", repairReqInfo.getId());
                        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.POST_REPAIR_INFO_URL).setParams(paramMap).setTagMap(parramsMap).setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(callback);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    /**
     * description: 离线分配数据上传
     */
    public static void upAssignInfo(List<AssignLocalInfo> AssignInfos,HttpCallback callback){
        // Assignments have no image step. Each row's stored JSON is sent unchanged under "params",
        // with the period, the assignId and the perfectStatus (as flag) in the tag map. Rows are
        // not re-checked for isUpdate here.
        for(AssignLocalInfo AssignInfo : AssignInfos){
            Map<String, Object> parramsMap = new HashMap<>();
            parramsMap.put("projectPeriodId", AssignInfo.getProjectId());
            parramsMap.put("assignId", AssignInfo.getAssignProblemId());
            parramsMap.put("flag",AssignInfo.getPerfectStatus());
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("params", AssignInfo.getAssignLoacalInfo());
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.ADD_DISTRIBUTE_ORDER_URL).setParams(paramMap).setTagMap(parramsMap).setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(callback);
        }
    }

    /**
     * description: 统计有图片需要上传的问题数
     */
    public static int getAttachListNum(List<LiveProblem> liveProblems){
        // Counts problems, not images, because the inner loop breaks after the first image that
        // still needs uploading. Example: problem A with id "p1" and paths [server/x, local/y,
        // local/z] counts 1, and problem B with an empty id and one path counts 1, for a total of
        // 2.
        int num = 0 ;
        for (LiveProblem probelm : liveProblems){

            if (probelm.getAttachList() != null && probelm.getAttachList().size() > 0){
                for (AttachPic attachPic : probelm.getAttachList())
                {
                    if (!StringUtils.isEmpty(probelm.getId()) && (attachPic.getAttachPath().contains(AppConfig.IMAGE_FONT_URL) || attachPic.getAttachPath().contains(probelm.getId()))) {
                        continue;
                    }
                    num ++;
                    break;
                }
            }
        }
        return num;
    }

    /**
     * description: 判断问题是否有图片需要上传
     */
    public static boolean isNeedUpProblemImg(LiveProblem probelms){
        // Returns true at the first attachment that needs uploading, using the same skip rule as
        // getAttachListNum. A null or empty list, or one holding only server paths or paths
        // containing the problem id, gives false.
        if (probelms.getAttachList() != null && probelms.getAttachList().size() > 0){
            for (AttachPic attachPic : probelms.getAttachList())
            {
                if (!StringUtils.isEmpty(probelms.getId()) && (attachPic.getAttachPath().contains(AppConfig.IMAGE_FONT_URL) || attachPic.getAttachPath().contains(probelms.getId()))) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * description: 逐张异步上传本地图片
     */
    public static void UpCheckProbelmImg(List<String> PicData, Map<String, Object> tagMap, HttpCallback callback){
        // Sends one asynchronous FILEUP request per path, and all of them share the given tagMap
        // instance; a null list sends nothing. Files over 300 KB go through
        // BitmapUtils.compressUpImage before the same File is sent, and paths to missing files are
        // still sent.
        if (PicData != null){
            for (String picPathStr : PicData){
                File file = new File(picPathStr);
                Map<String, Object> fileParams = new HashMap<>();
                if (file.exists()) {
                    //判断图片大小,大于300处理压缩
                    int sizes = (int) (file.length() / 1024);
                    if (sizes > 300) {
                        BitmapUtils.compressUpImage(file.getAbsolutePath());
                    }
                }
                fileParams.put("file", file);
                HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL).setFileParams(fileParams).setTagMap(tagMap).setMethodType("FILEUP").setClz(String.class).build().sendAsyncHttpRequest(callback);
            }
        }
    }



}
