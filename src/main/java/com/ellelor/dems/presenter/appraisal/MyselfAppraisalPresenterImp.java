/*
 * Presenter for the participant acceptance home screen: each request method hands its arguments to
 * a MyselfAppraisalInteractor together with this object as the HttpCallback, and onHttpFinish
 * routes the reply to the view by comparing the request URL with AppConfig constants. A status
 * whose text form is "0" counts as success, and the result is cast and given to the matching view
 * setter; any other status shows the server message as a toast. mView is set only by
 * onViewAttached, so a view must be attached before a reply arrives or the setter call throws
 * NullPointerException. onViewDetached and onDestroyed are empty, so mView keeps the last attached
 * view.
 */
package com.ellelor.dems.presenter.appraisal;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.contract.appraisal.IAppraisalContract;
import com.ellelor.dems.model.bean.appraisal.ReportformParam;
import com.ellelor.dems.model.interactor.appraisal.MyselfAppraisalInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.List;
import java.util.Map;

/**
 *  参建验收首页
 */

public class MyselfAppraisalPresenterImp  implements IAppraisalContract.MyselfAppraisalPresenter, HttpCallback {
    //参建验收首页
    private IAppraisalContract.MyselfAppraisalView mView = null;//接口
    /**
     * Created with the presenter; every request method goes through this one interactor and passes
     * this presenter as the callback.
     */
    private MyselfAppraisalInteractor myselfAppraisalInteractor = new MyselfAppraisalInteractor();
    @Override
    public void getQualityorAcceptStatistics(ReportformParam reportformParam) {
        // Nothing is returned here; the outcome reaches the view only through onHttpFinish.
        myselfAppraisalInteractor.getQualityorAcceptStatistics(reportformParam,this);
    }

    @Override
    public void getSupervisorAcceptStatistics(ReportformParam reportformParam) {
        myselfAppraisalInteractor.getSupervisorAcceptStatistics(reportformParam,this);
    }

    @Override
    public void getInspectorAcceptStatistics(ReportformParam reportformParam) {
        myselfAppraisalInteractor.getInspectorAcceptStatistics(reportformParam,this);
    }

    @Override
    public void getDefaultProjects() {
        myselfAppraisalInteractor.getDefaultProjects(this);
    }

    @Override
    public void getDefaultInspectors(String projectperiodId, String inspectorRole) {
        myselfAppraisalInteractor.getDefaultInspectors(projectperiodId, inspectorRole,this);
    }

    @Override
    public void getDefaultTeamInspectors(String projectperiodId) {
        myselfAppraisalInteractor.getDefaultTeamInspectors(projectperiodId,this);
    }



    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewAttached(IAppraisalContract.MyselfAppraisalView mView) {
        this.mView=mView;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> tag, String url) {
        // String.equals is called on url, so a null url throws; a URL that matches no branch is
        // ignored with no toast and no view call.
        if (url.equals(AppConfig.GET_USER_ACCEPTANCE_STATISTICS_BY_POST)) {//主体首页，巡查员质询和班组长质询以及质检员，资料员质询统计
            // Prefixing with "" turns the status into text whatever its type, so a status of 0
            // becomes "0" and matches, while a null status becomes "null" and is treated as a
            // failure.
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // Raw unchecked cast: a result that is not a List throws ClassCastException before
                // the view is reached.
                List baseInfoList = (List) response.getResult();
                // The type comes from the response's request tag map, not from the tag parameter
                // of this method.
                Map<String,Object> map = response.getRequestTagMap();
                String acceptType = "";
                // The loop amounts to a lookup of the "type" key; if the key is absent acceptType
                // stays empty, and a non-String value throws ClassCastException on the cast.
                for (String key:map.keySet()) {
                    if(key.equals("type")) {
                        acceptType = (String)map.get(key);
                    }
                }
                TLog.log("acceptType -->"+acceptType);
//                type 类型:1为巡查员质询 2为班组长质询 3为质量员和资料员质询统计
                //质询统计
                if (acceptType.equals("3")){//质量员和资料员质询统计
                    mView.setQualityorAcceptStatistics(baseInfoList);
                } else {//班组长和巡查员质询统计
                    mView.setSupervisorAcceptStatistics(baseInfoList);
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_TEAM_ACCEPTANCE_COUNT_BY_PROJECT)){//工程验收首页巡查员质询
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setInspectorAcceptStatistics(baseInfoList);
            } else  {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.PROJECTPERIOD_URL)){//工程验收首页
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setDefaultProjects(baseInfoList);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_POST_USER_LIST)){//获取该工程下的的巡查员列表
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setDafalutInspectors(baseInfoList);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_TEAM_INSPECTOR_LIST)){//班组长巡查员质询列表
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setDefaultTeamInspectors(baseInfoList);
            } else  {
                AppContext.showToast(response.getMessage());
            }
        }
    }
}
