/*
 * Loads pages of accident logs and accident statistics for an attached view. Each request method
 * passes the view's parameters to a BreakingLogInteractor, with this presenter as the HTTP
 * callback. onHttpFinish then chooses a branch by the request tag and hands the parsed result to
 * the view. A status of "0" counts as success; any other status shows the server message as a
 * toast and does not call the view. onViewAttached must run before any response arrives, because
 * results go to the stored view.
 */
package com.ellelor.lems.presenter.equipment;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.BreakingLogPage;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.interactor.BreakingLogInteractor;
import com.ellelor.lems.model.equipment.interactor.IBreakingLogInteractor;

import java.util.List;
import java.util.Map;

/**
 * 类描述：生产安全事故Presenter层实现类
 */

public class BreakingLogPresenterImpl implements IEquipmentContract.BreakingLogPresenter, HttpCallback {

    /**
     * Starts as null and is set only by onViewAttached; every successful response is delivered
     * through it.
     */
    private IEquipmentContract.BreakingLogView mView = null;

    private IBreakingLogInteractor breakingLogInteractor = new BreakingLogInteractor();

    @Override
    public void onViewAttached(IEquipmentContract.BreakingLogView view) {
        mView = view;
    }

    @Override
    public void onHttpFinish(ServerResponse responseStr, Map<String, String> requestParams, String mTag) {
        // Responses whose tag matches neither branch are ignored.
        if (mTag.equals(AppConfig.GET_LEMS_BREAKING_LOG_PAGE)) {//获取事故日志分页
            // Appending "" turns the status into text whatever its type, so 0 becomes "0"; a null
            // status becomes "null" and takes the failure branch.
            if (StringUtils.equals(responseStr.getStatus()+"","0")) {
                // The cast relies on the interactor having parsed this tag's body into a
                // BreakingLogPage; any other type throws ClassCastException.
                BreakingLogPage result = (BreakingLogPage) responseStr.getResult();
                mView.setBreakingLogPage(result);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.GET_LEMS_BREAKING_STATISTICS_LIST)) {//获取事故统计数据
            if (StringUtils.equals(responseStr.getStatus()+"","0")) {
                List result = (List) responseStr.getResult();
                mView.setBreakingStatistics(result);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }
        }
    }

    @Override
    public void getBreakingLogPage(EquInfoRequestBean equInfoRequestBean, int pageNum) {
        // Passing this as the callback brings the reply back into onHttpFinish.
        breakingLogInteractor.getBreakingLogPage(equInfoRequestBean, pageNum, this);
    }

    @Override
    public void getBreakingStatistics(EquInfoRequestBean equInfoRequestBean) {
        breakingLogInteractor.getBreakingStatistics(equInfoRequestBean, this);
    }

    @Override
    public void onDestroyed() {


    }

    @Override
    public void onViewDetached() {

    }
}
