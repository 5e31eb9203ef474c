/*
 * Presenter for the approval center. Its public methods forward each action to ApprovalInteractor
 * with this presenter as the callback: starting or auditing approvals, paging approval and
 * contract file lists, fetching contract detail, replying to messages, marking approvals read,
 * uploading files, and loading counts, projects and contract types. onHttpFinish compares the
 * reply URL for exact equality against the configured constants in order and calls the matching
 * view setter. In every branch status 0 is success, and anything else only shows the server
 * message as a toast, with no separate network error handling.
 */
package com.ellelor.ssms.presenter.approval;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.approve.IApprovalContract;
import com.ellelor.ssms.model.approve.bean.ApprovalContractEntity;
import com.ellelor.ssms.model.approve.bean.ApprovalContractPage;
import com.ellelor.ssms.model.approve.bean.ApprovalContractReqestInfo;
import com.ellelor.ssms.model.approve.bean.StartApprovalInfo;
import com.ellelor.ssms.model.approve.interactor.ApprovalInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApprovalPresenterImpl implements IApprovalContract.ApprovalPresenter, HttpCallback {
    private IApprovalContract.ApprovalView mView;
    /**
     * Reused list handed to the view after each successful upload; it is cleared first, so it
     * holds only the one path from the latest reply, and the view gets the same list instance each
     * time.
     */
    private List<String> files = new ArrayList<>();
    private int reqImgNum = 0;//upImgFlag为true,压缩图片，上传多张图片的请求索引数
    private boolean upImgFlag = true;//上传多张图片是存在压缩
    /**
     * Written from the request tag of the same name when an unread contract file page reply
     * succeeds; it keeps its last value when that tag is absent.
     */
    private boolean isContractFileNum = false;//判断是否合同文档的未读合同条数

    private ApprovalInteractor approvalInteractor = new ApprovalInteractor();

    @Override
    public void onViewAttached(IApprovalContract.ApprovalView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> requestParams, String url) {
        // This URL is the web service base plus the upload path, so the reply URL must carry the
        // full concatenation to match.
        if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)) {//上传文件
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                files.clear();
                // Cast to String, so the upload result is expected to be a single file path;
                // another type throws ClassCastException.
                String file = (String) response.getResult();
                response.getRequestTagMap();
                files.add(file);
                mView.setUploadFile(files);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.POST_APPROVAL_START)) {//开始审批流程
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The argument is always "0" here because this branch runs only when the status
                // string equals "0"; the same holds for the other setters that receive the status.
                mView.setStartApprovalSuccess(response.getStatus() + "");
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_APPROVAL_PAGE) || url.equals(AppConfig.GET_APPROVAL_FINISHED_PAGE) || url.equals(AppConfig.GET_APPROVAL_FOR_ME_PAGE)
                || url.equals(AppConfig.GET_APPROVAL_BY_ME_PAGE)) {//已完成,/待我审批,/审批中
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                ApprovalContractPage approalPage = (ApprovalContractPage) response.getResult();
                mView.setApproalPage(approalPage);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_APPROVAL_DETAIL)) {//根据合同id获取合同详情
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                ApprovalContractEntity approvalContractEntity = (ApprovalContractEntity) response.getResult();
                mView.setApprovalContractDetail(approvalContractEntity);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.ACTION_APPROVAL_INFO)) {//回复审批留言
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                mView.setActionApprovalInfo(response.getStatus() + "");
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.ACTION_CONTRACT_FILE)) {//回复单对单留言
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                mView.setActionContractFile(response.getStatus() + "");
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_CONTRACT_FILE_PAGE)) {//合同文档列表
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                ApprovalContractPage approalPage = (ApprovalContractPage) response.getResult();
                // The plain contract file list always passes false as the second argument; the
                // unread variant below goes to setMyContractFileNum instead.
                mView.setContractFilePage(approalPage, false);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_CONTRACT_FILE_PAGE_UNREAD)) {//带未读合同条数和标识位合同文档列表
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                ApprovalContractPage approalPage = (ApprovalContractPage) response.getResult();

                Map<String, Object> requestTagMap = response.getRequestTagMap();
                // Scans every tag key for "isContractFileNum"; the boolean cast unboxes the value,
                // so a null or non-Boolean value throws.
                for (String key : requestTagMap.keySet()) {
                    if (key.equals("isContractFileNum")) {
                        isContractFileNum = (boolean) requestTagMap.get(key);
                    }
                }
                /*******************仅返回带未读合同条数的合同文档列表**************************/
                mView.setMyContractFileNum(approalPage);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.READ_APPROVAL_FOR_ME)) {//审批已读（审批中心首页判断审批消息全部已读ID传“”/传审批合同ID，审批记录界面）
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                mView.setReadApproveForMe(response.getStatus() + "");
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_APPROVAL_HOME_TIPS)) {//获取审批中心首页超级云眼未读消息提醒数据
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                HomePageNumEntity homePageNumEntity = (HomePageNumEntity) response.getResult();
                mView.setApprovalCopyNum(homePageNumEntity);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)){//获取智慧工地所有项目
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List datas = (List) response.getResult();
                mView.setCommonProjects(datas);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if(url.equals(AppConfig.GET_APPROVAL_CONTRACT_TYPE_LIST)){
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List datas = (List) response.getResult();
                mView.setContractTypeList(datas);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void startApproval(StartApprovalInfo approvalInfo) {
        approvalInteractor.startApproval(approvalInfo, this);
    }

    @Override
    public void AuditApproval(StartApprovalInfo approvalInfo) {
        approvalInteractor.AuditApproval(approvalInfo, this);
    }

    /**
     * The url argument is forwarded; onHttpFinish only delivers a page when the reply URL equals
     * one of the four approval list constants.
     */
    @Override
    public void getApprovalPage(ApprovalContractReqestInfo requestInfo, int pageNum, String url) {
        approvalInteractor.getApprovalPage(requestInfo, pageNum, url, this);
    }

    @Override
    public void getApprovalContractDetail(String id) {
        approvalInteractor.getApprovalContractDetail(id, this);
    }

    @Override
    public void uploadFiles(List<String> imgFiles) {
        approvalInteractor.uploadFiles(imgFiles, this);
    }

    @Override
    public void actionApprovalInfo(ApprovalContractReqestInfo requestInfo) {
        approvalInteractor.actionApprovalInfo(requestInfo, this);
    }

    @Override
    public void actionApprovalInfo(StartApprovalInfo approvalInfo) {
        approvalInteractor.actionApprovalInfo(approvalInfo, this);
    }

    @Override
    public void getContractFilePage(ApprovalContractReqestInfo contractReqestInfo, int pageNum, String url) {
        approvalInteractor.getContractFilePage(contractReqestInfo, pageNum, url, this);
    }

    @Override
    public void actionContractFile(ApprovalContractReqestInfo requestInfo) {
        approvalInteractor.actionContractFile(requestInfo, this);
    }

    @Override
    public void readApproveForMe(String id) {
        approvalInteractor.readApproveForMe(id, this);
    }

    @Override
    public void uploadFiles(List<String> imgFiles, boolean isAudio) {
        approvalInteractor.uploadFiles(imgFiles, isAudio, this);
    }

    @Override
    public void uploadImages(List<String> imgFiles) {
        approvalInteractor.uploadImages(imgFiles, this);
    }

    @Override
    public void getMyContractFileNum(ApprovalContractReqestInfo contractReqestInfo, int pageNum, String url) {
        approvalInteractor.getMyContractFileNum(contractReqestInfo, pageNum, url, this);
    }

    @Override
    public void getApprovalCopyMeNum() {
        approvalInteractor.getApprovalCopyMeNum(this);
    }

    @Override
    public void getCommonProjects() {
        approvalInteractor.getCommonProjects(this);
    }

    @Override
    public void getContractTypeList() {
        approvalInteractor.getContractTypeList(this);
    }
}
