/*
 * Issues the home page's server requests: urgent messages, dashboard counts, menu badge tips,
 * permissions, documents and contract files. Each method fills a form map, posts it asynchronously
 * through HttpInvoker and leaves the parsed result to the caller's HttpCallback; no state is kept
 * between calls. Some endpoints are WEBSERVICE_URL plus a path, while the rest take a full
 * AppConfig value directly.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IHomePageInteractor;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.approve.bean.ApprovalContractPage;
import com.ellelor.ssms.model.common.bean.AuthManageInfo;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.realname.bean.DoubleSystemPeopleInfo;

import java.util.HashMap;
import java.util.Map;

public class HomePageInteractor implements IHomePageInteractor {
    
    /**
     * Posts an empty parameter map and reads the reply as a WorkRemindInfo array.
     */
    @Override
    public void requestUrgentMesList(HttpCallback httpCallback) {
        HashMap<String, String> params = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.REQUEST_URGENTMES_LIST)
        .setParams(params).setMethodType("POST").setClz(WorkRemindInfo[].class).build().sendAsyncHttpRequest(httpCallback);

    }

    /**
     * Dashboard counts come back as HomePageNumEntity, the same type that the task-count and
     * menu-tip calls below read.
     */
    @Override
    public void requestHomePageData(HttpCallback httpCallback) {
        HashMap<String, String> params = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_HOMEPAGE_DATA_URL)
        .setParams(params).setMethodType("POST").setClz(HomePageNumEntity.class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Marks one message, given by its id, as read and reads the reply as a plain String.
     */
    @Override
    public void postMessageRead(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",id);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.POST_READED_MES)
                .setParams(params).setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Unlike the calls above, this URL is the AppConfig value alone, with no WEBSERVICE_URL
     * prefix.
     */
    @Override
    public void getHomeTaskNum(HttpCallback httpCallback) {
        HashMap<String, String> params = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_HOME_TASK_NUM)
                .setParams(params).setMethodType("POST").setClz(HomePageNumEntity.class).build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getSourceList(HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id","");
        HttpInvoker.createBuilder(AppConfig.DOCUMENT_MANGAGE_LIST_URL).setParams(params)
                .setMethodType("POST").setClz(DocumentFileEntity.class).build().sendAsyncHttpRequest(httpCallback);

    }

    /**
     * Asks for the people who hold one fixed role name, sent under "roleName".
     */
    @Override
    public void getDoubleSystemPeople(HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roleName","两制专员");//两制专员
        HttpInvoker.createBuilder(AppConfig.GET_REALNAME_ROLE_INFO_URL).setParams(params)
                .setMethodType("POST").setClz(DoubleSystemPeopleInfo.class).build().sendAsyncHttpRequest(httpCallback);

    }

    /**
     * Reads the menu permission list as an array of AuthManageInfo.
     */
    @Override
    public void getAppAuthMenu(HttpCallback httpCallback) {
        HashMap<String, String> params = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_APP_MENU_AUTH_URL)
                .setParams(params).setMethodType("POST").setClz(AuthManageInfo[].class).build().sendAsyncHttpRequest(httpCallback);

    }

    /**
     * The channel type goes both into the form field procedureTypeName and into a separate tag map
     * given to setTagMap, so the same value is attached to the request apart from its body as
     * well.
     */
    @Override
    public void getQualityMenuTips(String channelType, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("procedureTypeName", channelType);
        Map<String,Object> tag = new HashMap<String, Object>();
        tag.put("procedureTypeName",channelType);
        HttpInvoker.createBuilder(AppConfig.GET_QUALITY_MENU_TIPS)
                .setParams(params).setTagMap(tag).setMethodType("POST").setClz(HomePageNumEntity.class).build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getScheduleMenuTips(HttpCallback httpCallback) {
        HashMap<String, String> params = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_SCHEDULE_MENU_TIPS)
                .setParams(params).setMethodType("POST").setClz(HomePageNumEntity.class).build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getApprovalMenuTips(HttpCallback httpCallback) {
        HashMap<String, String> params = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_APPROVAL_HOME_TIPS)
                .setParams(params).setMethodType("POST").setClz(HomePageNumEntity.class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Requests a fixed first page of 20 contract files with every text and date filter blank,
     * isSelf set to "1" and archivedStatus set to "0". The result is read as an
     * ApprovalContractPage.
     */
    @Override
    public void getContractFileMenuTips(HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo","1");
        params.put("pageSize","20");
        params.put("projectId","");
        params.put("contractTitle","");
        params.put("sdate","");
        params.put("edate","");
        params.put("contractTypeId","");
        params.put("isSelf","1");
        params.put("archivedStatus","0");
        HttpInvoker.createBuilder(AppConfig.GET_CONTRACT_FILE_PAGE_UNREAD).setParams(params)
                .setMethodType("POST").setClz(ApprovalContractPage.class).build().sendAsyncHttpRequest(httpCallback);
    }
}
