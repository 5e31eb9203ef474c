/*
 * Sends quality-acceptance requests through HttpInvoker: paged work-bench and record lists, record
 * and batch details, supervisor lookup, acceptance commits and photo uploads. Each method builds
 * its own parameter map and sends one asynchronous POST, or one file upload per item. Results
 * therefore come back only through the passed HttpCallback, in an order this class does not
 * control. Only the photo upload keeps state, storing the submitted list for getUpImgList. Both
 * paged calls send a fixed page size of 20 with the caller's page number.
 */
package com.ellelor.dems.model.interactor.accept;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.dems.model.bean.accept.AcceptParamsInfo;
import com.ellelor.dems.model.bean.accept.AcceptPostInfo;
import com.ellelor.dems.model.bean.accept.AcceptRecordInfo;
import com.ellelor.dems.model.bean.accept.AcceptanceParam;
import com.ellelor.dems.model.bean.accept.BatchInfo;
import com.ellelor.dems.model.bean.accept.SupervisorInfo;
import com.ellelor.dems.model.bean.accept.WorkBenchInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualityAcceptInteractor implements IQualityAcceptInteractor {
    /**
     * A reference to the list from the latest upLoadQualityAcceptImg call, not a copy. It stays
     * empty until the first upload.
     */
    private List<AcceptanceAttach> upImgList = new ArrayList<>();
    //uploadImg
    public List<AcceptanceAttach> getUpImgList() {
        return upImgList;
    }


    /**
     * info must not be null. Its statement id goes out as the form field statementId and is also
     * attached as the request tag "type", which is kept apart from the form fields.
     */
    public void getCommonQualityAcceptPage(AcceptParamsInfo info, int currentPage, HttpCallback callback) {
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put("pageSize", "20");
        // For example, currentPage 3 sends pageNo "3" with pageSize "20".
        paramMap.put("pageNo", currentPage + "");//当前页数
        paramMap.put("statementId", info.getStatementId());
        paramMap.put("projectPeriodId", info.getProjectPeriodId());
        paramMap.put("procedureTypeName", info.getProcedureTypeName());
        Map<String,Object> tagMap = new HashMap<String,Object>();
        tagMap.put("type",info.getStatementId());
        HttpInvoker
                .createBuilder(AppConfig.GET_PAGEBYSTATUS_URL)
                .setParams(paramMap)
                .setTagMap(tagMap)
                .setMethodType("POST")
                .setClz(WorkBenchInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }


    /** 记录详情 */
    public void getQualityAcceptDetail(String acceptanceId,HttpCallback CallBack) {
        // Sends the acceptance id as the field "id" and reads the reply as AcceptRecordInfo.
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put("id", acceptanceId);
        HttpInvoker
                .createBuilder(AppConfig.GET_ACCEPTANCE_RECORD_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(AcceptRecordInfo.class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }

    /** 监理手动验收请求后台部位、楼栋、工序 */
    public void getQualityAcceptBatchDetail(AcceptPostInfo params, HttpCallback CallBack) {
        // All criteria go out as one Gson JSON string in "params", and the reply class is
        // BatchInfo.
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put("params", new Gson().toJson(params));
        HttpInvoker
                .createBuilder(AppConfig.GET_BATCH_INFO_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(BatchInfo.class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }

    /** 提交图片 */
    public void upLoadQualityAcceptImg(List<AcceptanceAttach> mUploadList, HttpCallback CallBack) {
        // This is stored before the loop, so getUpImgList reflects this batch while its uploads
        // are still running.
        this.upImgList = mUploadList;
        // Each attachment goes in its own request, and all of them use the same callback. The file
        // path comes from getAttachPath and the tag from getAttachType of the same element.
        for (int i = 0; i < mUploadList.size(); i++) {
            File file = new File(mUploadList.get(i).getAttachPath());
            // Gives the size in whole KB, rounded down. Exactly 300 KB (307,200 bytes) is sent as
            // is, while 301 KB is compressed first. A path with no file gives 0 and skips
            // compression.
            long value = Long.valueOf(file.length()).longValue() / 1024;// 1M就是1*1024；
            if (file.exists() && value > 300) {// 超过300KB先压缩
                BitmapUtils.compressUpImage(file.getAbsolutePath());
            }
            Map<String,Object> fileMap = new HashMap<String,Object>();
            fileMap.put("file", file);
            // This tag map carries the acceptType of the current attachment and is attached to the
            // request, not sent with the file form.
            Map<String,Object> map =new HashMap<String,Object>();
            map.put("acceptType",mUploadList.get(i).getAttachType());
            TLog.log("wait upload image list type 1-->" + mUploadList.get(i).getAttachType());
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL+ AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(fileMap)
                    .setTagMap(map)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build()
                    .sendAsyncHttpRequest(CallBack);
        }
    }

    /** 提交监理手动验收信息接口 */
    public void postQualityAcceptInfo(AcceptanceParam info, boolean isGpsSuccess, String from, HttpCallback CallBack) {
        // This starting value is replaced in both branches below.
        String url = "";
        // Only a from equal to "add_new_acceptance" selects the new-acceptance commit endpoint.
        // Any other value goes to the regular commit endpoint.
        if (StringUtils.equals(from, "add_new_acceptance")) {
            url = AppConfig.COMMIT_NEW_ACCEPTANCE_URL;
        }else {
            url = AppConfig.COMMIT_ACCEPTANCE_URL;
        }
        Map<String,String> paramMap = new HashMap<String,String>();
        // The whole AcceptanceParam is sent as Gson JSON under "params", and the reply is read as
        // BatchInfo.
        paramMap.put("params", new Gson().toJson(info));
        HttpInvoker.createBuilder(url)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(BatchInfo.class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }

    /** 获取巡查人员接口 */
    public void getQualityAcceptSupervisor(String acceptanceNoteId, String batchId, HttpCallback CallBack) {
        Map<String,String> paramMap = new HashMap<String,String>();
        // This is the only form field, and the reply is read as a SupervisorInfo array.
        paramMap.put("acceptanceNoteId", acceptanceNoteId);
        Map<String,Object> tagMap = new HashMap<String,Object>();
        // batchId is not sent as a parameter. It is only attached to the request as tag "newBatchId".
        tagMap.put("newBatchId",batchId);
        HttpInvoker
                .createBuilder(AppConfig.GET_SUPERVISOR_URL)
                .setParams(paramMap)
                .setTagMap(tagMap)
                .setMethodType("POST")
                .setClz(SupervisorInfo[].class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }

    /**
     * The page size is fixed at 20 and pageNo is the caller's page. inspectorRole, sdate, edate
     * and projectPeriodId are copied from info unchanged.
     */
    public void getAcceptRecordPage(AcceptParamsInfo info, int currentPage, HttpCallback CallBack) {
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put("pageSize", "20");
        paramMap.put("pageNo", currentPage + "");//当前页数
        paramMap.put("inspectorRole", info.getInspectorRole());
        paramMap.put("sdate", info.getSdate());
        paramMap.put("edate", info.getEdate());
        paramMap.put("projectPeriodId", info.getProjectPeriodId());
        // getAcceptType must not return null, or this throws NullPointerException. "0" sends
        // acceptanceType "0" together with procedureTypeName. Any other value, such as "1", sends
        // acceptanceType "2" and leaves procedureTypeName out.
        if (info.getAcceptType().equals("0")) {
            paramMap.put("acceptanceType","0");
            paramMap.put("procedureTypeName", info.getProcedureTypeName());
        }else {
            paramMap.put("acceptanceType","2");
        }
        HttpInvoker
                .createBuilder(AppConfig.GET_QUALITY_ACCEPT_RECORD__URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(WorkBenchInfo.class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
}
