/*
 * Forwards the equipment warning-message screen's list, detail and mark-as-read requests to a
 * WarnMsgInteractor, passing itself as the HTTP callback. onHttpFinish then routes each reply by
 * the API name in msg. Only list and mark-read replies are acted on: a status of 0 pushes data to
 * the attached view, and any other status shows the server message as a toast. onViewAttached must
 * run before replies arrive, since mView starts null.
 */
package com.ellelor.lems.presenter.equipment;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.WarnNoticePage;
import com.ellelor.lems.model.equipment.interactor.IWarnMsgInteractor;
import com.ellelor.lems.model.equipment.interactor.WarnMsgInteractor;

import java.util.Map;

public class WarnMsgPresenterImpl implements IEquipmentContract.LemsWarnPresenter, HttpCallback {

    /**
     * Set by onViewAttached and read by onHttpFinish when a reply is delivered.
     */
    private IEquipmentContract.LemsWarnView mView = null;
    private IWarnMsgInteractor warnMsgInteractor = new WarnMsgInteractor();

    @Override
    public void getWarnMessageList(EquInfoRequestBean bean, int page) {
        warnMsgInteractor.getWarnMessageList(bean,page,this);
    }

    @Override
    public void getWarnMessageDetail(String linkId) {
        warnMsgInteractor.getWarnMessageDetail(linkId,this);
    }

    @Override
    public void readThisWarnMessage(String id) {
        warnMsgInteractor.readThisWarnMessage(id,this);
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewAttached(IEquipmentContract.LemsWarnView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {
        
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> resultMap, String msg) {
        if(msg.equals(AppConfig.GET_LEMS_WARN_MSG_LIST)){
            // The status is turned into a string before comparing, so a numeric 0 becomes "0" and
            // counts as success; any other code, such as 1, goes to the toast branch.
            if(StringUtils.equals(response.getStatus()+"","0")){
                WarnNoticePage warnNoticePage = (WarnNoticePage) response.getResult();
                mView.setWarnMessageList(warnNoticePage);
            }else{
                AppContext.showToast(response.getMessage());//message  error
            }

        }else if(msg.equals(AppConfig.GET_LEMS_WARN_MSG_READ)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                // The view receives the status as a string, which on this branch is always "0".
                mView.setReadThisWarnMessageSuccess(response.getStatus()+"");
            }else{
                AppContext.showToast(response.getMessage());//message  error
            }
        }

    }
}
