/*
 * Sends inbound-stock requests through one InstockInteractor with itself as the callback, then
 * dispatches each reply in onHttpFinish by its URL. The requests cover adding a task, two paged
 * task lists, setting and reading order-to-stock details, task detail, signing and a shared file
 * upload. Query replies are cast to their bean and given to the view only when the status is "0",
 * and the server message is toasted otherwise. Action replies (add, set order, sign) always pass
 * the status text to the view first and toast only on failure, so the view must judge success by
 * that code.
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
import com.ellelor.ssms.model.material.interactor.InstockInteractor;

import java.util.List;
import java.util.Map;

/**
 * 入库管理
 */
public class InstockPresenterImpl implements IMaterialContract.InstockPresenter, HttpCallback{

    private IMaterialContract.InstockView mView = null;
    private InstockInteractor instockInteractor = new InstockInteractor();

    @Override
    public void addIntstockInfo(OutstockRequestInfo info) {
        instockInteractor.addIntstockInfo(info, this);
    }

    @Override
    public void getInstockTemporaryPage(OutstockRequestInfo info, int page) {
        instockInteractor.getInstockTemporaryPage(info, page, this);
    }

    @Override
    public void getInstockUnitsignPage(OutstockRequestInfo info, int page) {
        instockInteractor.getInstockUnitsignPage(info, page, this);
    }

    @Override
    public void setOrderToInstock(String instockDetailId) {
        instockInteractor.setOrderToInstock(instockDetailId,this);
    }

    @Override
    public void getOrderToInstockDetail(String instockDetailId) {
        instockInteractor.getOrderToInstockDetail(instockDetailId, this);
    }

    @Override
    public void getInstockDetail(String instockDetailId) {
        instockInteractor.getInstockDetail(instockDetailId,this);
    }

    @Override
    public void signInstock(OutstockRequestInfo info) {
        instockInteractor.signInstock(info, this);
    }

    /**
     * Passes the image paths and the FTP folder through unchanged, and the resulting URL string
     * comes back in the image-upload branch of onHttpFinish.
     */
    @Override
    public void uploadCommonFiles(List<String> imgList, String ftpPath) {
        instockInteractor.uploadCommonFiles(imgList, ftpPath, this);
    }



    @Override
    public void onViewAttached(IMaterialContract.InstockView view) {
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
        // Only this URL is built by joining WEBSERVICE_URL and IMG_UPLOAD_URL, so a reply must
        // carry that full joined string to match. Its result is cast to a single String.
        if (url.equals(AppConfig.WEBSERVICE_URL+AppConfig.IMG_UPLOAD_URL)) {// 公共图片上传接口
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                String imgUrl = (String) response.getResult();
                mView.setCommonUploadSuccess(imgUrl);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.ADD_MATERIAL_INSTOCK_URL)) {// 新增入库信息
            // Called before the status check, so the view sees both "0" and failure codes. On
            // failure the toast follows the view update.
            mView.setAddInstockInfoSuccess(response.getStatus() + "");
            if (!StringUtils.equals(response.getStatus() + "", "0")) {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_MATERIAL_ORDER_TO_INSTOCK_PAGE)) {// 暂存状态的订单入库任务分页列表
            // Both paged branches cast the result to OutstockPageEntity. The temporary list and
            // the unit-confirm list differ only in which view method receives it.
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                OutstockPageEntity orderEntity = (OutstockPageEntity) response.getResult();
                mView.setInstockTemporaryPageSuccess(orderEntity);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_MATERIAL_ORDER_TO_INSTOCK_DETAIL)) {// 暂存状态的订单入库任务详情
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // Order-to-stock detail and inbound task detail both yield an OrderInfo, but each
                // goes to a different view method.
                OrderInfo resultInfo = (OrderInfo) response.getResult();
                mView.setOrderToInstockDetail(resultInfo);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.SET_MATERIAL_ORDER_TO_INSTOCK)) {// 设置订单到入库状态
            mView.setOrderToInstockSuccess(response.getStatus() + "");
            if (!StringUtils.equals(response.getStatus() + "", "0")) {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_MATERIAL_INSTOCK_SIGN_GAGE_URL)) {// 单位确认状态的入库任务分页列表
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                OutstockPageEntity resultInfo = (OutstockPageEntity) response.getResult();
                mView.setInstockUnitsignPageSuccess(resultInfo);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_MATERIAL_INSTOCK_DETAIL_URL)) {// 材料管理/入库任务/获取入库任务详情
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                OrderInfo instockDetail = (OrderInfo) response.getResult();
                mView.setInstockSuccess(instockDetail);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.SIGN_MATERIAL_INSTOCK_URL)) {// 材料管理/入库管理/入库确认
            // Signing follows the same always-forward rule as adding, so a failed signature
            // reaches the view as its non-zero status text, followed by a toast.
            mView.setSignInstockSuccess(response.getStatus() + "");
            if (!StringUtils.equals(response.getStatus() + "", "0")) {
                AppContext.showToast(response.getMessage());
            }
        }
    }




}
