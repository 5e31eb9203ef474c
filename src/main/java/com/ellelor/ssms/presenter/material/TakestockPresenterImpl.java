/*
 * Runs stocktaking requests through a TakestockInteractor with itself as the callback: adding a
 * record, listing materials, the paged record list, a record's detail and the paged profit and
 * loss list. onHttpFinish picks the branch by reply URL and calls the view only when the status
 * text is "0", toasting the server message otherwise. Unlike adding in the inbound and outbound
 * presenters, adding here reports success only, so a failed add reaches the user solely as a
 * toast. The view must be attached first.
 */
package com.ellelor.ssms.presenter.material;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.model.material.bean.MaterialRequestInfo;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.model.material.interactor.TakestockInteractor;

import java.util.List;
import java.util.Map;

/**
 * 盘点管理
 */
public class TakestockPresenterImpl implements IMaterialContract.TakestockPresenter,HttpCallback {

    private IMaterialContract.TakestockView mView = null;
    private TakestockInteractor takestockInteractor = new TakestockInteractor();

    @Override
    public void addTakestockInfo(OutstockRequestInfo info) {
        takestockInteractor.addTakestockInfo(info,this);
    }

    @Override
    public void getMaterialList(MaterialRequestInfo info) {

        // Material list requests take a MaterialRequestInfo rather than the OutstockRequestInfo
        // used by the other stocktaking calls.
        takestockInteractor.getMaterialList(info, this);
    }

    @Override
    public void getTakestockRecordPage(OutstockRequestInfo info, int currentPage) {
        takestockInteractor.getTakestockRecordPage(info, currentPage, this);
    }

    @Override
    public void getTakestockDetail(String recordId) {
        takestockInteractor.getTakestockDetail(recordId, this);
    }

    @Override
    public void getTakestockProlitLossPage(OutstockRequestInfo info, int currentPage) {
        takestockInteractor.getTakestockProlitLossPage(info, currentPage, this);
    }

    @Override
    public void onViewAttached(IMaterialContract.TakestockView view) {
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
        if (url.equals(AppConfig.GET_MATERIAL_TAKESTOCK_ADD_URL)) {// 新增盘点信息
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // This line is reached only when the status is "0", so this branch never gives the
                // view a failure code.
                mView.setAddTakestockInfoSuccess(response.getStatus() + "");
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_MATERIAL_TAKESTOCK_PAGE_URL)) {// 盘点清单业务分页列表
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // A status of 0 delivers the page. A status of 1 shows the message, and no view
                // method is called.
                OutstockPageEntity takestockRecordPageList = (OutstockPageEntity) response.getResult();
                mView.setTakestockRecordPageSuccess(takestockRecordPageList);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_MATERIAL_TAKESTOCK_DETAIL_URL)) {// 材料管理/盘点详情
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                OrderInfo takestockDetail = (OrderInfo) response.getResult();
                mView.setTakestockSuccess(takestockDetail);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_MATERIAL_MATERIAL_LIST_URL)) {// 材料管理/材料分类下的材料列表
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The material list comes back as a raw List, so its elements are not type-checked
                // at this point.
                List takestockMaterials = (List) response.getResult();
                mView.setMaterialListSuccess(takestockMaterials);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_MATERIAL_TAKESTOCK_PROLITLOSS_DETAIL_URL)) {// 材料管理/盘点盈亏明细分页列表
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // Profit and loss rows share OutstockPageEntity with the record list, and only the
                // receiving view method tells them apart.
                OutstockPageEntity takestockRecordPageList = (OutstockPageEntity) response.getResult();
                mView.setTakestockProlitLossSuccess(takestockRecordPageList);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }
    }

}
