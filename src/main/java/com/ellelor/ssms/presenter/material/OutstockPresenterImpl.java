/*
 * Handles outbound stock tasks: adding, paging, detail, audit and cancel are sent through an
 * OutstockInteractor with itself as the callback, and onHttpFinish matches each reply URL to one
 * view method. Paged list and detail replies are cast to OutstockPageEntity or OrderInfo and
 * delivered only on status "0". Add, cancel and audit replies pass their status text on every
 * outcome, then toast the server message when it is not "0". The view must be attached before
 * replies arrive.
 */
package com.ellelor.ssms.presenter.material;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.model.material.interactor.OutstockInteractor;

import java.util.Map;

/**
 * 出库相关
 */
public class OutstockPresenterImpl implements IMaterialContract.OutstockPresenter, HttpCallback {

    private IMaterialContract.OutstockView mView = null;
    private OutstockInteractor outstockInteractor = new OutstockInteractor();

    @Override
    public void addOutstockInfo(OutstockRequestInfo info) {
        outstockInteractor.addOutstockInfo(info, this);
    }

    @Override
    public void getOutstockPage(OutstockRequestInfo info, int currentPage) {
        outstockInteractor.getOutstockPage(info, currentPage, this);
    }

    @Override
    public void getOutstockDetail(String instockDetailId) {
        outstockInteractor.getOutstockDetail(instockDetailId, this);
    }

    @Override
    public void auditOutstock(OutstockRequestInfo info) {
        outstockInteractor.auditOutstock(info, this);
    }

    @Override
    public void cancelOutstock(String instockDetailId) {
        outstockInteractor.cancelOutstock(instockDetailId, this);
    }

    @Override
    public void onViewAttached(IMaterialContract.OutstockView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> headers, String url) {
        // Status is compared as text, so a numeric 0 becomes "0" here. With status 1, nothing
        // reaches the view and only the toast appears.
        if (url.equals(AppConfig.GET_MATERIAL_OUTSTOCK_PAGE_URL)) {// 材料管理/出库管理/出库任务分页列表
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                OutstockPageEntity takestockRecordPageList = (OutstockPageEntity) response.getResult();
                mView.setOutstockPageSuccess(takestockRecordPageList);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.ADD_MATERIAL_OUTSTOCK_URL)) {// 新增添加出库任务
            // Runs even on failure, so the view must read the status it is given rather than treat
            // this call as success.
            mView.setAddOutstockInfoSuccess(response.getStatus() + "");
            if (!StringUtils.equals(response.getStatus() + "", "0")) {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_MATERIAL_OUTSTOCK_DETAIL_URL)) {// 材料管理/出库管理/获取出库任务详情
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The detail reply is an OrderInfo, the same bean type used for order and inbound
                // details.
                OrderInfo takestockDetail = (OrderInfo) response.getResult();
                mView.setOutstockSuccess(takestockDetail);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_MATERIAL_OUTSTOCK_CANCEL_URL)) {// 材料管理/出库管理/作废出库任务
            // Cancel is the same always-forward case: a status of 3 gives the view "3" and then a
            // toast.
            mView.setCancelOutstockSuccess(response.getStatus() + "");
            if (!StringUtils.equals(response.getStatus() + "", "0")) {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_MATERIAL_OUTSTOCK_AUDIT_URL)) {// 材料管理/出库管理/出库任务审核、出库确认
            // Like add and cancel, audit always forwards the status, and there is a toast only on
            // failure.
            mView.setAuditOutstockSuccess(response.getStatus() + "");
            if (!StringUtils.equals(response.getStatus() + "", "0")) {
                AppContext.showToast(response.getMessage());
            }
        }
    }

}
