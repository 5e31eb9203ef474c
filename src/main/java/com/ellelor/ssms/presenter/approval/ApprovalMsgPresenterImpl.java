/*
 * Presenter for approval messages. It sends the paged message list request and the single message
 * detail request through ApprovalMsgInteractor, passing itself as the callback, and hands each
 * reply to the attached view. Replies are told apart by exact equality with the configured URL
 * constants. Status 0 delivers the result; any other status only toasts the server message.
 */
package com.ellelor.ssms.presenter.approval;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.approve.IApprovalContract;
import com.ellelor.ssms.model.approve.bean.ApprovalContractReqestInfo;
import com.ellelor.ssms.model.approve.interactor.ApprovalMsgInteractor;

import java.util.Map;

public class ApprovalMsgPresenterImpl implements IApprovalContract.ApprovalMessagePresenter, HttpCallback {
    /**
     * Set only by onViewAttached and used without a null check in onHttpFinish, so the view must
     * be attached before the first reply arrives.
     */
    private IApprovalContract.ApprovalMessageView mView;
    private ApprovalMsgInteractor approvalMsgInteractor = new ApprovalMsgInteractor();

    @Override
    public void onViewAttached(IApprovalContract.ApprovalMessageView view) {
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
        if(url.equals(AppConfig.GET_APPROVAL_MESSAGE_PAGE_URL)){//审批消息列表
            if(StringUtils.equals(response.getStatus()+"","0")){
                // The result is not checked for null, so a success with a null result passes null
                // to the view.
                NoticeListEntity noticeListEntity = (NoticeListEntity) response.getResult();
                mView.setApprovalMessageList(noticeListEntity);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.GET_APPROVAL_MESSAGE_DETAIL_URL)){//审批消息ID查询审批消息信息
            if(StringUtils.equals(response.getStatus()+"","0")){
                WorkRemindInfo workRemindInfo = (WorkRemindInfo) response.getResult();
                mView.setApprovalMessageDetail(workRemindInfo);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getApprovalMessageList(ApprovalContractReqestInfo requestInfo, int pageNum) {
        // The page number is forwarded unchanged with the request info; the reply comes back
        // through onHttpFinish.
        approvalMsgInteractor.getApprovalMessageList(requestInfo,pageNum,this);
    }

    @Override
    public void getApprovalMessageDetail(String id) {
        approvalMsgInteractor.getApprovalMessageDetail(id,this);
    }
}
