/*
 * Carries the real-name attendance screens' requests to AttendanceInteractor and carries the
 * replies back to the view. Each request method forwards its arguments and passes this presenter
 * as the HTTP callback, so every reply comes back through onHttpFinish. onHttpFinish picks a
 * branch by comparing the reply URL with AppConfig constants, casts the result and hands it to the
 * matching view setter. A status of "0" counts as success; any other status shows the server
 * message as a toast and the view is not called. onViewAttached must run before any reply arrives,
 * because mView starts null and every success branch calls it.
 */
package com.ellelor.ssms.presenter.realname;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.bean.AttencePageEntity;
import com.ellelor.ssms.model.realname.bean.PersonInfoRNEntity;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.WageInfoEntity;
import com.ellelor.ssms.model.realname.bean.WagePageEntity;
import com.ellelor.ssms.model.realname.interactor.AttendanceInteractor;

import java.util.List;
import java.util.Map;

/**
 * 实名制中的考勤模块
 */
public class AttendancePresenterImpl implements IRealnameContract.AttendancePresenter, HttpCallback {
    /**
     * Set only by onViewAttached; it is null until then and is not cleared by onViewDetached or
     * onDestroyed, so the view stays referenced after detach.
     */
    private IRealnameContract.AttendanceView mView = null;
    /**
     * Created with the presenter and never replaced, so all requests from this presenter go
     * through the same interactor instance.
     */
    private AttendanceInteractor attendanceInteractor = new AttendanceInteractor();

    @Override
    public void onViewAttached(IRealnameContract.AttendanceView mView) {
        this.mView = mView;
    }

    @Override
    public void onDestroyed() {
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> headers, String url) {
        // The reply URL is the only thing that tells replies apart, so each request constant needs
        // its own branch; a URL that matches none of them is dropped without any view call or
        // toast.
        if (url.equals(AppConfig.REALNAME_ATTENDANCE_URL)) {
            // The status is joined with an empty string so it is compared as text with "0"; for
            // example a status of 0 reaches the view, while 1 or -1 goes to the toast branch.
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The cast relies on the interactor having parsed this URL's body as a
                // PersonPageEntity; any other type throws ClassCastException here.
                PersonPageEntity result = (PersonPageEntity) response.getResult();
                mView.setAttendancePage(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_ATTENDANCE_HISTORY_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The history reply has the same page type as the attendance page but goes to a
                // separate view setter.
                PersonPageEntity result = (PersonPageEntity) response.getResult();
                mView.setAttendanceHistory(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_WAGE_PAGE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                WagePageEntity result = (WagePageEntity) response.getResult();
                mView.setWagePage(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_WAGE_DETAIL_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                WageInfoEntity result = (WageInfoEntity) response.getResult();
                mView.setWageDetail(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_PERSON_INFO_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                PersonInfoRNEntity result = (PersonInfoRNEntity) response.getResult();
                mView.setPersonWageDetail(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_ATTENDANCE_SETTING_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                AttencePageEntity result = (AttencePageEntity) response.getResult();
                mView.setAttendanceSettingPage(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_ATTENDANCE_BIND_PERSON_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // No payload is read for binding: the view gets the status itself as text, which
                // on this branch is always "0".
                String result = response.getStatus() + "";
                mView.setBindDevicesAndPersonCode(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_ATTENDANCE_DEVICES_BY_PROJECT_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // A raw List is passed on, so the element type is whatever the interactor parsed,
                // and the view has to cast each item itself.
                List result = (List) response.getResult();
                mView.setAttendanceByProjectIdList(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_PROJECT_MNG_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List result = (List) response.getResult();
                mView.setAttendanceProjects(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_ATTENDANCE_DEL_PERSON_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // As with binding, the view receives the status text, which is always "0" on this
                // branch.
                String result = response.getStatus() + "";
                mView.setDelDevicesAndPersonCode(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getAttendancePage(RealnameRequestEntity param, int pageFlag) {
        // pageFlag is passed through unchanged; its meaning for paging is decided inside the
        // interactor.
        attendanceInteractor.getAttendancePage(param, pageFlag, this);
    }

    @Override
    public void getAttendanceHistory(RealnameRequestEntity param, int pageFlag) {
        attendanceInteractor.getAttendanceHistory(param, pageFlag, this);
    }

    @Override
    public void getWagePage(RealnameRequestEntity param, int pageFlag) {
        attendanceInteractor.getWagePage(param, pageFlag, this);
    }

    @Override
    public void getWageDetail(String wageId, String type) {
        // The reply comes back under REALNAME_WAGE_DETAIL_URL as a WageInfoEntity.
        attendanceInteractor.getWageDetail(wageId, type, this);
    }


    @Override
    public void getPersonWageDetail(String projectCode, String keyword) {
        // The reply is handled by the person-info branch and delivered to setPersonWageDetail.
        attendanceInteractor.getPersonWageDetail(projectCode, keyword, this);
    }

    @Override
    public void getAttendanceSettingPage(RealnameRequestEntity param, int pageFlag) {
        attendanceInteractor.getAttendanceSettingPage(param, pageFlag, this);
    }

    @Override
    public void bindDevicesAndPerson(RealnameRequestEntity param) {
        // Success is reported only as the status string passed to setBindDevicesAndPersonCode.
        attendanceInteractor.bindDevicesAndPerson(param, this);
    }

    @Override
    public void delDevicesAndPerson(String personName, String personCode) {
        attendanceInteractor.delDevicesAndPerson(personName, personCode, this);
    }

    @Override
    public void getAttendanceByProjectIdList(String projectId) {
        attendanceInteractor.getAttendanceByProjectIdList(projectId, this);
    }

    @Override
    public void getAttendanceProjects() {
        // Takes no parameters; the list arrives through the REALNAME_PROJECT_MNG_URL branch.
        attendanceInteractor.getAttendanceProjects(this);
    }

}
