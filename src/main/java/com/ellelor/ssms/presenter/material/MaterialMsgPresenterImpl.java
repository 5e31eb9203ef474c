/*
 * Requests the material message page and single message details through a MaterialMsgInteractor.
 * In onHttpFinish it matches the reply URL and hands the view either a NoticeListEntity or a
 * WorkRemindInfo. Both branches act on the view only when the status text is "0". Any other status
 * toasts the server message and leaves the view untouched.
 */
package com.ellelor.ssms.presenter.material;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.model.material.interactor.MaterialMsgInteractor;

import java.util.Map;

public class MaterialMsgPresenterImpl implements IMaterialContract.MsgPresenter,HttpCallback {

    private IMaterialContract.MsgView mView = null;
    private MaterialMsgInteractor materialMsgInteractor = new MaterialMsgInteractor();

    @Override
    public void getMaterialMessageList(OutstockRequestInfo info, int currentPage) {
        // The page number is passed through as given, because this presenter keeps no paging state
        // between calls.
        materialMsgInteractor.getMaterialMessageList(info,currentPage,this);
    }

    @Override
    public void getMaterialMessageDetail(String id) {
        materialMsgInteractor.getMaterialMessageDetail(id,this);
    }

    @Override
    public void onViewAttached(IMaterialContract.MsgView view) {
        this.mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    /**
     * Replies with neither message URL are ignored, so mView is dereferenced only for these two,
     * and it must be set by onViewAttached first.
     */
    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> headers, String url) {
        if (url.equals(AppConfig.GET_MATERIAL_MESSAGE_PAGE_URL)) {// 材料管理/消息/消息分页列表
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                NoticeListEntity entity = (NoticeListEntity) response.getResult();
                mView.setMaterialMessageList(entity);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_MATERIAL_MESSAGE_DETAIL_URL)) {// 材料管理/消息/消息详情
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                WorkRemindInfo info = (WorkRemindInfo) response.getResult();
                mView.setMaterialMessageDetail(info);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }
    }

}
