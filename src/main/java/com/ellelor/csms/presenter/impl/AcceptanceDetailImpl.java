/*
 * Drives the acceptance detail screen: it fetches a batch's acceptance form from the server or,
 * when offline, rebuilds it from locally cached JSON, overlays the user's saved edits, and pushes
 * each part of the form to the view. It also uploads photos, submits the form, marks it complete
 * and adds signatures through the interactor, passing itself as the HTTP callback. Every reply
 * lands in onHttpFinish, which picks a branch by request URL. The photo branch keeps three fields
 * across the replies of one upload batch, and they only return to their start values once a batch
 * completes or fails.
 */
package com.ellelor.csms.presenter.impl;

import com.google.gson.Gson;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.constant.ResultStatus;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IAcceptanceDetailContract;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.model.entity.acceptance.AcceptanceItemInfo;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptFormInfo;
import com.ellelor.csms.model.entity.acceptance.SafetyOtherItemInfo;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.model.entity.acceptance.request.AcceptanceReqInfo;
import com.ellelor.csms.model.entity.acceptance.request.SafetyAcceptanceItem;
import com.ellelor.csms.model.entity.acceptance.request.SafetyOtherItem;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceSaveInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.SafetyAcceptInfo;
import com.ellelor.csms.model.impl.AcceptanceDetailInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AcceptanceDetailImpl implements IAcceptanceDetailContract.Presenter, HttpCallback {

    /**
     * Set only in onViewAttached; every reply path calls it without a null check, so a view must
     * be attached before any request is sent.
     */
    private IAcceptanceDetailContract.View mView;
    /**
     * Each request passes this presenter as its callback, so all replies come back through
     * onHttpFinish.
     */
    private AcceptanceDetailInteractor acceptanceDetailInteractor;

    private List<String> sucImgList = new ArrayList<String>();     // 上传图片成功的服务器名称
    /**
     * Counts replies for the current batch, successes and failures alike, and is compared with the
     * size of the interactor's upload list to tell when the batch is done.
     */
    private int reqImgNum = 0;                                     // 图片响应数
    /**
     * Cleared by any failed reply or any success without a server name; only upLoadAcceptImg sets
     * it back to true.
     */
    private boolean upImgFlag = true;                              // 图片上传结果


    public AcceptanceDetailImpl() {
        this.acceptanceDetailInteractor = new AcceptanceDetailInteractor();
    }

    @Override
    public void onViewAttached(IAcceptanceDetailContract.View view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    /**
     * 功能：获取验收信息
     */
    @Override
    public void getAcceptanceInfo(String id, String projectPeriod, String isOfline) {
        // Only the value "false" takes the direct server path; any other value goes through the
        // stored network-state check.
        if (StringUtils.equals(isOfline, "false")) {
            acceptanceDetailInteractor.getAcceptanceInfo(id, projectPeriod, this);
        } else {
            String conState = SharedPreferencesManager.getString(ResultStatus.ACCEPT_NETWORKSTATE);
            // The local database is used only when a network state was stored and it differs from
            // "accept_networkstate_on"; a missing state or the on state still asks the server.
            if (conState != null && !StringUtils.equals(conState, "accept_networkstate_on")) {
                String userId = SharedPreferencesManager.getString("user_id");
                AcceptanceSaveInfo info = new AcceptanceSaveInfo();
                info.setUserId(userId);
                info.setBatchId(id);
                try {
                    // Saved edits are looked up by user and batch; on a database error the stack
                    // trace is printed and the view is left unchanged.
                    List<AcceptanceSaveInfo> saveInfoList = SimpleDao.Factory.create(AcceptanceSaveInfo.class).getDao().queryForMatching(info);
                    initAcceptanceInfoDatas(id, projectPeriod, userId, saveInfoList);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                acceptanceDetailInteractor.getAcceptanceInfo(id, projectPeriod, this);
            }
        }
    }

    /**
     * Rebuilds the form from the cached form JSON for this user and batch, overlays the first
     * saved edit entry if there is one, then renders it as offline; saveInfoList must not be null
     * because its size is read.
     */
    private void initAcceptanceInfoDatas(String id, String projectPeriod, String userId, List<AcceptanceSaveInfo> saveInfoList) {
        SafetyAcceptInfo safetyAcceptInfo = new SafetyAcceptInfo();
        safetyAcceptInfo.setUserId(userId);
        safetyAcceptInfo.setBatchId(id);
        try {
            List<SafetyAcceptInfo> safetyAcceptInfoList = SimpleDao.Factory.create(SafetyAcceptInfo.class).getDao().queryForMatching(safetyAcceptInfo);
            // With no cached form for this user and batch, the method returns without touching the
            // view.
            if (safetyAcceptInfoList == null || safetyAcceptInfoList.size() == 0) {
                return;
            }

            // Only the first matching row is used; its JSON is parsed into the same form type the
            // server returns.
            String saveInfo = safetyAcceptInfoList.get(0).getAcceptInfo();
            SafetyAcceptFormInfo acceptFormInfo = new Gson().fromJson(saveInfo, SafetyAcceptFormInfo.class);

            // Saved edits are stored in the upload request shape, so they are merged field by
            // field rather than used directly.
            if (saveInfoList.size() != 0) {
                String saveChildInfo = saveInfoList.get(0).getAcceptInfo();
                AcceptanceReqInfo upLoadInfo = new Gson().fromJson(saveChildInfo, AcceptanceReqInfo.class);
                mergeInfo(acceptFormInfo, upLoadInfo);
            }

            //判断如果状态是27则全选一下
            if (StringUtils.equals("27", acceptFormInfo.getBatchStatusId())) {
                // This runs after the merge, so for status "27" every acceptance item ends up
                // selected, whatever selection the saved edits held.
                for (int i = 0; i < acceptFormInfo.getSafetyAcceptanceItemList().size(); i++) {
                    acceptFormInfo.getSafetyAcceptanceItemList().get(i).setIsSelected(1);
                }
            }

            // The "offline" marker here pairs with "line" on the server path.
            acceptFormInfo.setIsOfflineDetail("offline");
            setAcceptPage(acceptFormInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 将显示的数据与上传的数据整合
    private void mergeInfo(SafetyAcceptFormInfo acceptFormInfo, AcceptanceReqInfo upLoadInfo) {
        // Each scalar field is copied only when the saved value is not empty, so a blank in the
        // saved request never erases the form's value; for example an empty saved team id keeps
        // the form's team id.
        if (!StringUtils.isEmpty(upLoadInfo.getSupervisorCompanyId())) {
            acceptFormInfo.setSupervisorCompanyId(upLoadInfo.getSupervisorCompanyId());
        }
        if (!StringUtils.isEmpty(upLoadInfo.getSupervisorCompanyTxt())) {
            acceptFormInfo.setSupervisorCompany(upLoadInfo.getSupervisorCompanyTxt());
        }
        if (!StringUtils.isEmpty(upLoadInfo.getContractingProId())) {
            acceptFormInfo.setContractingProId(upLoadInfo.getContractingProId());
        }
        if (!StringUtils.isEmpty(upLoadInfo.getContractingProTxt())) {
            acceptFormInfo.setContractingPro(upLoadInfo.getContractingProTxt());
        }
        if (!StringUtils.isEmpty(upLoadInfo.getConstructionTeamId())) {
            acceptFormInfo.setConstructionTeamId(upLoadInfo.getConstructionTeamId());
        }
        if (!StringUtils.isEmpty(upLoadInfo.getConstructionTeamTxt())) {
            acceptFormInfo.setConstructionTeam(upLoadInfo.getConstructionTeamTxt());
        }
        if (!StringUtils.isEmpty(upLoadInfo.getTotalCheckResult())) {
            acceptFormInfo.setTotalCheckResult(upLoadInfo.getTotalCheckResult());
        }
        if (!StringUtils.isEmpty(upLoadInfo.getSafetyCheckTime())) {
            acceptFormInfo.setSafetyCheckTime(upLoadInfo.getSafetyCheckTime());
        }
        if (!StringUtils.isEmpty(upLoadInfo.getBatchStatusId())) {
            acceptFormInfo.setBatchStatusId(upLoadInfo.getBatchStatusId());
        }

        List<SafetyOtherItemInfo> otherItemInfoList = acceptFormInfo.getSafetyOtherItemList();
        List<SafetyOtherItem> otherItemList = upLoadInfo.getSafetyOtherItem();
        // Form items are matched to saved items by form id against saved itemId; a form item "a"
        // takes checkedResult from every saved item whose itemId is "a", so with several matches
        // the last one wins, and unmatched form items keep their values.
        if (upLoadInfo.getSafetyOtherItem() != null && otherItemInfoList != null) {
            for (int i = 0; i < otherItemInfoList.size(); i++) {
                SafetyOtherItemInfo itemInfo = otherItemInfoList.get(i);
                for (int j = 0; j < otherItemList.size(); j++) {
                    SafetyOtherItem item = otherItemList.get(j);
                    if (StringUtils.equals(itemInfo.getId(), item.getItemId())) {
                        itemInfo.setCheckedResult(item.getCheckedResult());
                    }
                }
            }
        }

        List<AcceptanceItemInfo> acceptItemInfoList = acceptFormInfo.getSafetyAcceptanceItemList();
        List<SafetyAcceptanceItem> acceptItemList = upLoadInfo.getSafetyAcceptanceItem();
        // Acceptance items follow the same id matching, copying result, conclusion and selection
        // together.
        if (acceptItemList != null && acceptItemInfoList != null) {
            for (int i = 0; i < acceptItemInfoList.size(); i++) {
                AcceptanceItemInfo acceptItemInfo = acceptItemInfoList.get(i);
                for (int j = 0; j < acceptItemList.size(); j++) {
                    SafetyAcceptanceItem acceptItem = acceptItemList.get(j);
                    if (StringUtils.equals(acceptItemInfo.getId(), acceptItem.getItemId())) {
                        acceptItemInfo.setCheckedResult(acceptItem.getCheckedResult());
                        acceptItemInfo.setCheckedConclusion(acceptItem.getCheckedConclusion());
                        acceptItemInfo.setIsSelected(acceptItem.getIsSelected());
                    }
                }
            }
        }

        // Attachments are replaced, not merged: the form list is emptied even when no saved list
        // exists, leaving it empty, and when the form has no list the saved one is set in its
        // place.
        List attacheList = acceptFormInfo.getAcceptanceAttach();
        List<AcceptanceAttach> reqAttachList = upLoadInfo.getAcceptAttach();
        if (attacheList != null) {
            attacheList.clear();
        }
        if (reqAttachList != null && attacheList != null) {
            attacheList.addAll(reqAttachList);
        } else if (reqAttachList != null) {
            acceptFormInfo.setAcceptanceAttach(reqAttachList);
        }

        // Signatures use the same replace rule as attachments.
        List signInfoList = acceptFormInfo.getSelectedSignList();
        List<SelectedSignInfo> reqsignInfoList = upLoadInfo.getSelectedSignList();
        if (signInfoList != null) {
            signInfoList.clear();
        }
        if (reqsignInfoList != null && signInfoList != null) {
            signInfoList.addAll(reqsignInfoList);
        } else if (reqsignInfoList != null) {
            acceptFormInfo.setSelectedSignList(reqsignInfoList);
        }
    }


    /**
     * 功能：上传图片
     */
    @Override
    public void upLoadAcceptImg(List<String> imgNameList) {
        // Only the failure flag is reset here; the reply count and name list are reset when the
        // previous batch finished or failed.
        upImgFlag = true;
        acceptanceDetailInteractor.upLoadAcceptImg(imgNameList, this);
    }

    /**
     * 功能：提交验收信息
     */
    @Override
    public void submitAcceptanceInfo(AcceptanceReqInfo upLoadInfo) {
        // The submit, complete and sign replies all end in showResponse.
        acceptanceDetailInteractor.submitAcceptanceInfo(upLoadInfo, this);
    }

    /**
     * 功能：修改完成
     */
    @Override
    public void updateComplete(String id) {
        acceptanceDetailInteractor.updateComplete(id, this);
    }

    /**
     * 功能：添加签字
     */
    @Override
    public void addSignResult(String id, String checkResultId) {
        acceptanceDetailInteractor.addSignResult(id, checkResultId, this);
    }


    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        // Branches are chosen by whether the URL contains base address plus endpoint; the first
        // match wins and other URLs are ignored.
        if(url.contains(AppConfig.WEBSERVICE_URL + AppConfig.GET_ACCEPTANCE_INFO)) {                    // 获取验收信息接口
            // The status is turned into a string before comparing, and "0" is taken as success;
            // any other status leaves the page unchanged.
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                SafetyAcceptFormInfo acceptFormInfo = (SafetyAcceptFormInfo) response.getResult();
                if (response.getResult() == null) {
                    return;
                }

                String hgBatchId = "";
                String hgProjectPeriod = "";
                // Batch id and period are read back from the request parameters; a missing key
                // leaves an empty string.
                for (String key : params.keySet()) {                                                    // 获取验收信息接口请求参数
                    if(StringUtils.equals(key, "id")) {
                        hgBatchId = params.get(key);
                    }
                    if(StringUtils.equals(key, "projectPeriod")) {
                        hgProjectPeriod = params.get(key);
                    }
                }
                String userId = SharedPreferencesManager.getString("user_id");
                AcceptanceSaveInfo info = new AcceptanceSaveInfo();
                info.setUserId(userId);
                info.setBatchId(hgBatchId);
                try {
                    List<AcceptanceSaveInfo> saveInfoList = SimpleDao.Factory.create(AcceptanceSaveInfo.class).getDao().queryForMatching(info);
                    // When the user has saved edits for this batch, the server reply is dropped
                    // and the page is built from the local cache, which shows nothing if no cached
                    // form row exists; a database error falls through to the server data instead.
                    if (saveInfoList.size() != 0) {       // 如果操作过该条验收信息 先从数据库获取本地操作后的验收信息
                        initAcceptanceInfoDatas(hgBatchId, hgProjectPeriod, userId, saveInfoList);
                        return;
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                acceptFormInfo.setIsOfflineDetail("line");
                setAcceptPage(acceptFormInfo);
            }

        } else if (url.contains(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)) {
            // Example with three images: if the first reply fails and the other two succeed, the
            // name list reaches two while the count reaches three, so the failure block below
            // runs; if all three succeed, the list reaches three and is handed to the view.
            List<String> upImgNameList = acceptanceDetailInteractor.getUpImgList();
            synchronized (response) {
                if (StringUtils.equals(response.getStatus() + "", "0")) { // 图片上传成功
                    reqImgNum++;
                    if (response.getResult() != null) {
                        String imgName = (String) response.getResult();
                        sucImgList.add(imgName);
                        // Once every image has a server name, pass the list to the view, then
                        // clear it and the reply count for the next batch.
                        if (upImgNameList.size() == sucImgList.size()) {
                            mView.setUpImgList(sucImgList);
                            sucImgList.clear();
                            reqImgNum = 0;
                        }
                    } else {
                        upImgFlag = false;
                    }
                } else {
                    // A failed reply is counted so the batch can still be judged complete.
                    reqImgNum++;
                    upImgFlag = false;
                }
            }

            // Failure is reported only once every image has replied and at least one reply failed;
            // the count and names are then reset so the next batch starts from zero.
            if (upImgNameList.size() == reqImgNum && !upImgFlag) {
                AppContext.showToast("操作失败，图片上传未成功");
                mView.hideLoading();
                reqImgNum = 0;
                sucImgList.clear();
            }
        } else if (url.contains(AppConfig.WEBSERVICE_URL + AppConfig.ADD_ACCEPTANCE_INFO)) {           // 添加验收信息接口
            // Add, complete and sign share one result handling.
            showResponse(response);
        }else if (url.contains(AppConfig.WEBSERVICE_URL + AppConfig.UPDATE_COMPLETE)) {          // 修改完成接口
            showResponse(response);
        } else if (url.contains(AppConfig.WEBSERVICE_URL + AppConfig.ADD_SIGN_RESULT)) {        // 添加签字接口
            showResponse(response);
        }
    }

    /**
     * Sends each part of the form to the view in a fixed order; null lists are skipped, while the
     * form info itself is always set.
     */
    private void setAcceptPage(SafetyAcceptFormInfo acceptFormInfo) {
        if (acceptFormInfo.getSafetyAcceptanceItemList() != null) {
            mView.setAcceptItemListView(acceptFormInfo.getSafetyAcceptanceItemList());
        }
        mView.setAcceptanceInfo(acceptFormInfo);
        if (acceptFormInfo.getSafetyOtherItemList() != null) {
            mView.setAcceptOtherListView(acceptFormInfo.getSafetyOtherItemList());
        }

        if(acceptFormInfo.getSelectedSignList() != null) {
            mView.setAcceptsignGridView(acceptFormInfo.getSelectedSignList());
        }

        if (acceptFormInfo.getAcceptanceAttach() != null) {
            mView.setAcceptPhotoGridView(acceptFormInfo.getAcceptanceAttach());
        }
        TLog.log("getAcceptanceInfo 6666666666==================");
    }


    /**
     * Status "0" shows the server's message and reports success to the view; any other status
     * shows a fixed failure toast and only hides the loading indicator.
     */
    public void showResponse(ServerResponse response) {
        if (StringUtils.equals(response.getStatus() + "", "0")) {
            AppContext.showToast(response.getMessage());
            mView.submitSucces();
        } else {
            AppContext.showToast("提交失败");
            mView.hideLoading();
        }
    }
}
