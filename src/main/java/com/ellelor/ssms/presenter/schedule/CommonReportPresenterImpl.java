/*
 * Connects the common report screen to CommonReportInteractor. getCommonProjects,
 * getCommonReportList and getCommonReportDetail each forward to the interactor with this presenter
 * as the HttpCallback. onHttpFinish then sends the project list, a report list page or one
 * report's detail to the view. Each of its three branches calls the view only when the status
 * string is "0" and otherwise shows the server message, and it ignores any other url.
 */
package com.ellelor.ssms.presenter.schedule;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.CommonReportEntity;
import com.ellelor.ssms.model.schedule.bean.CommonReportList;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.schedule.interactor.CommonReportInteractor;

import java.util.List;
import java.util.Map;

public class CommonReportPresenterImpl implements IScheduleContract.CommonReportPresenter, HttpCallback {
    /**
     * Must be set through onViewAttached before responses arrive, since every success branch calls
     * it without a null check.
     */
    private IScheduleContract.CommonReportView mView = null;
    private CommonReportInteractor commonReportInteractor = new CommonReportInteractor();

    @Override
    public void onViewAttached(IScheduleContract.CommonReportView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String url) {
        // The project-list url is matched as WEBSERVICE_URL plus GET_WISDOM_PROJECT_LIST, while
        // the two report urls are compared as bare constants, so the callback url has to match
        // that exact form.
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)){
            // Status 0 becomes "0" and passes; any other value, such as 2 turning into "2", shows
            // the server message instead and leaves the view untouched.
            if(StringUtils.equals(response.getStatus()+"","0")){
                List projectList = (List) response.getResult();
                mView.setCommonProjects(projectList);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_COMMON_REPORT_LIST)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                // The result must be a CommonReportList, which the view gets whole, without
                // unpacking here.
                CommonReportList list = (CommonReportList) response.getResult();
                mView.setCommonReportList(list);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_COMMON_REPORT_DETAIL)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                CommonReportEntity entity = (CommonReportEntity) response.getResult();
                mView.setCommonReportDetail(entity);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getCommonProjects() {
        commonReportInteractor.getCommonProjects(this);
    }

    @Override
    public void getCommonReportList(ScheduleRequestEntity request, int operaType) {
        // operaType is only forwarded; the presenter never reads it.
        commonReportInteractor.getCommonReportList(request,operaType,this);
    }

    @Override
    public void getCommonReportDetail(String id) {
        commonReportInteractor.getCommonReportDetail(id, this);
    }
}
