/*
 * Fetches the current day's project progress list and older progress history for an attached view.
 * Each request method passes its parameters to a ProjectSituationInteractor, with this presenter
 * as the HTTP callback. onHttpFinish sends the parsed list to the view when the status is "0", and
 * shows the server message as a toast otherwise. Responses with other tags are ignored, and the
 * view must be attached before a response arrives.
 */
package com.ellelor.lems.presenter.equipment;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.ProjectSituationParams;
import com.ellelor.lems.model.equipment.interactor.IProjectSituationInteractor;
import com.ellelor.lems.model.equipment.interactor.ProjectSituationInteractor;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;

import java.util.List;
import java.util.Map;

/**
 * 类描述：项目形象进度Presenter层实现类
 */

public class ProjectSituationPresenterImpl implements IEquipmentContract.ProjectSituationPresenter, HttpCallback {

    /**
     * Null until onViewAttached sets it; both response branches call it.
     */
    private IEquipmentContract.ProjectSituationView mView = null;

    private IProjectSituationInteractor projectSituationInteractor = new ProjectSituationInteractor();

    @Override
    public void onViewAttached(IEquipmentContract.ProjectSituationView view) {
        mView = view;
    }

    @Override
    public void onHttpFinish(ServerResponse responseStr, Map<String, String> requestParams, String mTag) {

        if (mTag.equals(AppConfig.GET_LEMS_TODAY_SITUATION_LIST)) {//获取当日项目形象进度列表
            // The status becomes text by appending "", so 0 matches "0"; a null status becomes
            // "null" and fails the check.
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {

                // A raw List is passed on; what type its elements have depends on how the
                // interactor parsed the response.
                List result = (List) responseStr.getResult();
                mView.setTodayProjectSituation(result);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }

        } else if (mTag.equals(AppConfig.GET_LEMS_HISTORY_SUTUATION_MORE)) {//获取历史项目形象进度
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                List result = (List) responseStr.getResult();
                // History results go to a separate view method, so today's list and history do not
                // overwrite each other.
                mView.setHistoryProjectSiutation(result);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }
        }
    }

    @Override
    public void onDestroyed() {


    }

    @Override
    public void getTodayProjectSituation(List<ProjectPeroidInfo> projectPeroidInfos) {
        // The whole list of project periods goes to the interactor in one request, and the reply
        // comes back through onHttpFinish.
        projectSituationInteractor.getTodayProjectSituation(projectPeroidInfos, this);
    }

    @Override
    public void getHistoryProjectSituation(ProjectSituationParams projectSituationParams) {
        projectSituationInteractor.getHistoryProjectSituation(projectSituationParams, this);
    }

    @Override
    public void onViewDetached() {

    }
}
