/*
 * Declares the attendance, wage, person info, device binding and project lookup calls that
 * AttendanceInteractor implements. Every method returns void and delivers its result
 * asynchronously through its HttpCallback argument.
 */
package com.ellelor.ssms.model.realname.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;

public interface IAttendanceInteractor {
    void getAttendancePage(RealnameRequestEntity bean, int pageNo, HttpCallback callback);

    void getAttendanceHistory(RealnameRequestEntity bean, int pageNo, HttpCallback callback);

    void getWagePage(RealnameRequestEntity bean, int pageNo, HttpCallback callback);

    void getWageDetail(String personId, String projectId, HttpCallback callback);

    void getPersonWageDetail(String personId, String projectId, HttpCallback callback);

    void getAttendanceSettingPage(RealnameRequestEntity requestEntity, int pageNo, HttpCallback callback);

    /**
     * Takes no page number, because the request entity's person and device lists carry everything
     * to bind.
     */
    void bindDevicesAndPerson(RealnameRequestEntity requestEntity, HttpCallback callback);

    void getAttendanceByProjectIdList(String proId, HttpCallback callback);

    void getAttendanceProjects(HttpCallback callback);

    void delDevicesAndPerson(String personId, String proId, HttpCallback callback);
}
