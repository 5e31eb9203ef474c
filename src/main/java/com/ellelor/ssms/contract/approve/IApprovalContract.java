/*
 * Declares contracts for contract-file approval: a main view/presenter pair and a message
 * view/presenter pair, each presenter typed to its view through IBasePresenter. Presenter methods
 * return void, so any result reaches the caller only through the paired view. The main pair covers
 * file and image upload, starting, auditing and acting on approvals, paged listings and counts,
 * contract types, common projects and one contract's detail.
 */
package com.ellelor.ssms.contract.approve;

import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.ssms.model.approve.bean.ApprovalContractEntity;
import com.ellelor.ssms.model.approve.bean.ApprovalContractPage;
import com.ellelor.ssms.model.approve.bean.ApprovalContractReqestInfo;
import com.ellelor.ssms.model.approve.bean.ApprovalType;
import com.ellelor.ssms.model.approve.bean.StartApprovalInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.List;

/**
 * 合同文件管理
 */
public interface IApprovalContract {

    //view接口
    interface ApprovalView extends IBaseView {
        void setStartApprovalSuccess(String result);
        void setApproalPage(ApprovalContractPage result);
        void setApprovalCopyNum(HomePageNumEntity result);

        void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfos);

        void setContractTypeList(List<ApprovalType> approvalTypes);

        void setApprovalContractDetail(ApprovalContractEntity approvalContractEntity);

        void setMyContractFileNum(ApprovalContractPage contractPage);

        /**
         * Carries a contract file page together with a flag, so one callback serves both values of
         * isLogin.
         */
        void setContractFilePage(ApprovalContractPage contractPage, boolean isLogin);

        void setActionContractFile(String result);
        void setAuditApproval(String result);

        /**
         * Two overloads exist; the second adds isImageType so an image upload can be told apart
         * from a general file upload on the same view.
         */
        void setUploadFile(List<String> filePath);

        void setUploadFile(List<String> filePath, boolean isImageType);

        void setActionApprovalInfo(String result);

        void setReadApproveForMe(String result);
    }

    //presenter接口
    interface ApprovalPresenter extends IBasePresenter<ApprovalView> {

        /**
         * The overloads mirror setUploadFile, with the isImageType form letting the result keep
         * its kind; uploadImages is a third, image-only entry.
         */
        void uploadFiles(List<String> imgPaths);

        void uploadFiles(List<String> imgPaths, boolean isImageType);

        void uploadImages(List<String> imgPaths);

        void startApproval(StartApprovalInfo info);

        /**
         * pageNum picks the page, and the last argument differs per listing: realNameEnum here,
         * key for getMyContractFileNum.
         */
        void getApprovalPage(ApprovalContractReqestInfo requestInfo, int pageNum, String realNameEnum);
        void getApprovalCopyMeNum();

        void getContractFilePage(ApprovalContractReqestInfo requestInfo, int pageNum, String realNameEnum);

        void getMyContractFileNum(ApprovalContractReqestInfo requestInfo, int pageNum, String key);

        void getContractTypeList();

        void getCommonProjects();

        void getApprovalContractDetail(String approveConKid);

        void actionContractFile(ApprovalContractReqestInfo requestInfo);

        /**
         * Overloaded: one form takes the list request object, the other the same StartApprovalInfo
         * used to start or audit an approval.
         */
        void actionApprovalInfo(ApprovalContractReqestInfo requestInfo);

        void actionApprovalInfo(StartApprovalInfo info);

        void AuditApproval(StartApprovalInfo info);

        void readApproveForMe(String params);
    }

    //view接口
    interface ApprovalMessageView extends IBaseView {
        /**
         * Message pair: one notice's detail by kid, or a notice list filtered by request info and
         * an int type.
         */
        void setApprovalMessageDetail(WorkRemindInfo infoEntity);
        void setApprovalMessageList(NoticeListEntity listEntity);
    }

    //presenter接口
    interface ApprovalMessagePresenter extends IBasePresenter<ApprovalMessageView> {
        void getApprovalMessageDetail(String kid);
        void getApprovalMessageList(ApprovalContractReqestInfo requestInfo, int type);
    }

}
