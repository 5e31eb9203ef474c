/*
 * Builds POST requests for attendance, attendance history, wage, person info, attendance device
 * and project endpoints. Each method copies ids or fields of a RealnameRequestEntity into a new
 * string map. It hands that map to HttpInvoker with an AppConfig URL and a response class, and
 * sends it asynchronously, so the result reaches the HttpCallback later. The class keeps no state,
 * so the methods can be called in any order. The paged methods send the caller's pageNo with a
 * fixed page size of 20.
 */
package com.ellelor.ssms.model.realname.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.realname.bean.AttenceEntity;
import com.ellelor.ssms.model.realname.bean.AttencePageEntity;
import com.ellelor.ssms.model.realname.bean.PersonInfoRNEntity;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.WageInfoEntity;
import com.ellelor.ssms.model.realname.bean.WagePageEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

public class AttendanceInteractor implements IAttendanceInteractor {

    @Override
    public void getAttendancePage(RealnameRequestEntity bean, int pageNo, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        // String concatenation turns the page number into decimal text, for example pageNo 3
        // becomes "3".
        paramMap.put("pageNo", pageNo + "");
        paramMap.put("pageSize", "20");
        // Bean fields are copied without checks, so whatever the bean holds, null included, is
        // what setParams receives.
        paramMap.put("startTime", bean.getStartTime());
        paramMap.put("projectId", bean.getProjectId());
        paramMap.put("empName", bean.getEmpName());
        // The work type id from the bean goes out under the key teamId.
        paramMap.put("teamId", bean.getWorkTypenameId());
        // The response body is parsed into PersonPageEntity before the callback sees it.
        HttpInvoker.createBuilder(AppConfig.REALNAME_ATTENDANCE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(PersonPageEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getAttendanceHistory(RealnameRequestEntity bean, int pageNo, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo + "");
        paramMap.put("pageSize", "20");
        paramMap.put("startTime", bean.getStartTime());
        paramMap.put("endTime", bean.getEndTime());
        paramMap.put("projectId", bean.getProjectId());
        paramMap.put("empName", bean.getEmpName());
        paramMap.put("teamId", bean.getWorkTypenameId());
        HttpInvoker.createBuilder(AppConfig.REALNAME_ATTENDANCE_HISTORY_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(PersonPageEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getWagePage(RealnameRequestEntity bean, int pageNo, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo + "");
        paramMap.put("pageSize", "20");
        paramMap.put("startTime", bean.getStartTime());
        paramMap.put("projectId", bean.getProjectId());
        paramMap.put("empName", bean.getEmpName());
        paramMap.put("payGrossMin", bean.getPayGrossMin());
        paramMap.put("payGrossMax", bean.getPayGrossMax());
        HttpInvoker.createBuilder(AppConfig.REALNAME_WAGE_PAGE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(WagePageEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getWageDetail(String personId, String projectId, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("personId", personId);
        paramMap.put("projectId", projectId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_WAGE_DETAIL_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(WageInfoEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getPersonWageDetail(String personId, String projectId, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("personId", personId);
        paramMap.put("projectId", projectId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_PERSON_INFO_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(PersonInfoRNEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getAttendanceSettingPage(RealnameRequestEntity requestEntity, int pageNo, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo + "");
        paramMap.put("pageSize", "20");
        paramMap.put("projectId", requestEntity.getProjectId());
        paramMap.put("empName", requestEntity.getEmpName());
        paramMap.put("deviceNames", requestEntity.getDeviceNames());
        HttpInvoker.createBuilder(AppConfig.REALNAME_ATTENDANCE_SETTING_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(AttencePageEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void bindDevicesAndPerson(RealnameRequestEntity requestEntity, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        // Both lists are sent as comma-terminated id strings
        String persons = "";
        // getPersons() and getDevices() must not be null, because size() is called on them. For
        // example, persons ["a","b"] give "a,b," and an empty list gives "".
        for (int i = 0; i < requestEntity.getPersons().size(); i++) {
            persons =persons +  requestEntity.getPersons().get(i) + ",";
        }
        String devices = "";
        for (int i = 0; i < requestEntity.getDevices().size(); i++) {
            devices = devices + requestEntity.getDevices().get(i) + ",";
        }

        // One projectId applies to every person and device in the two joined strings.
        paramMap.put("projectId", requestEntity.getProjectId());
        paramMap.put("persons", persons);
        paramMap.put("devices", devices);

        // The reply is kept as a raw String, with no entity parsing.
        HttpInvoker.createBuilder(AppConfig.REALNAME_ATTENDANCE_BIND_PERSON_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getAttendanceByProjectIdList(String proId, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("projectId", proId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_ATTENDANCE_DEVICES_BY_PROJECT_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(AttenceEntity[].class)
                .build().sendAsyncHttpRequest(callback);
    }


    @Override
    public void getAttendanceProjects(HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        // isContains is always "false" here, and the reply is parsed as a ProjectTreeMultiInfo
        // array.
        paramMap.put("isContains", "false");
        HttpInvoker.createBuilder(AppConfig.REALNAME_PROJECT_MNG_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void delDevicesAndPerson(String personId, String proId, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("projectId", proId);
        paramMap.put("persons", personId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_ATTENDANCE_DEL_PERSON_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);
    }
}
