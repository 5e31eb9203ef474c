/*
 * Drives order management: paging, detail, audit and cancel requests go to an OrderInteractor with
 * this presenter as the callback, and onHttpFinish routes each reply to the view by URL. Page and
 * detail replies are cast and delivered only when the status reads "0". Audit and cancel replies
 * always deliver the status text and then toast on any other value, so the view sees both
 * outcomes. mView must be attached before a reply arrives.
 */
package com.ellelor.ssms.presenter.material;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OrderPageEntity;
import com.ellelor.ssms.model.material.bean.OrderRequestInfo;
import com.ellelor.ssms.model.material.interactor.OrderInteractor;

import java.util.Map;

/**
 * 订单管理
 */
public class OrderPresenterImpl implements IMaterialContract.OrderPresenter, HttpCallback {

    private IMaterialContract.OrderView mView = null;
    private OrderInteractor orderInteractor = new OrderInteractor();


    @Override
    public void getOrderPage(OrderRequestInfo requestInfo, int currentPage) {
        orderInteractor.getOrderPage(requestInfo,currentPage, this);
    }

    @Override
    public void getOrderDetail(String orderId) {
        orderInteractor.getOrderDetail(orderId, this);
    }

    @Override
    public void auditOrder(OrderRequestInfo requestInfo) {
        // Audit and cancel both end with a status string only, and no bean is read from their
        // replies.
        orderInteractor.auditOrder(requestInfo, this);
    }

    @Override
    public void cancelOrder(String orderId) {
        orderInteractor.cancelOrder(orderId, this);
    }

    @Override
    public void onViewAttached(IMaterialContract.OrderView view) {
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
        if (url.equals(AppConfig.GET_MATERIAL_ORDER_PAGE_URL)) {// 材料管理/订单分页列表
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The result is cast without a type check, so a reply to this URL must carry an
                // OrderPageEntity whenever its status is 0.
                OrderPageEntity orderEntity = (OrderPageEntity) response.getResult();
                mView.setOrderPageSuccess(orderEntity);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_MATERIAL_ORDER_DETAIL_URL)) {// 材料管理/订单详情
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                OrderInfo orderInfo = (OrderInfo) response.getResult();
                mView.setOrderDetailSuccess(orderInfo);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_MATERIAL_ORDER_AUDIT_URL)) {// 材料管理/订单审核
            // Forwarded before the check, so for a status of 2 the view gets "2" and the toast
            // shows the message. For 0, only the view is told.
            mView.setAuditOrderSuccess(response.getStatus() + "");
            if (!StringUtils.equals(response.getStatus() + "", "0")) {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_MATERIAL_ORDER_CANCEL_URL)) {// 材料管理/作废订单
            mView.setCancelOrderSuccess(response.getStatus() + "");
            if (!StringUtils.equals(response.getStatus() + "", "0")) {
                AppContext.showToast(response.getMessage());
            }
        }
    }

}
