/*
 * Fetches person lists for selection screens and sends a change list of additions and deletions
 * built by the caller. getChangePersonList uses a source string to choose the endpoint, the id key
 * and any extra filters, then posts and expects an array of PersonInfoEntity. The other two calls
 * each use one fixed endpoint.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IChangePersonListInteractor;
import com.ellelor.csms.model.entity.acceptance.AlreadyPersonEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class ChangePersonListInteractor implements IChangePersonListInteractor {

    /**
     * addDels is sent unchanged in the form field "params", so the caller must have serialized it
     * already.
     */
    @Override
    public void requestAddDel(String addDels, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("params", addDels);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.ADD_SIGNUSER_LIST).setParams(params)
                .setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * A null or empty source loads the sign-user list keyed by "id". "myself_patrol" also uses
     * "id", while every other known source sends the id as "projectId". A non-empty source that
     * matches no branch leaves the url as the empty string and params empty when the request is
     * built.
     */
    @Override
    public void getChangePersonList(String id, String source, HttpCallback httpCallback) {
        String url = "";
        Map<String, String> params = new HashMap<String, String>();
        if (StringUtils.isEmpty(source)) {
            params.put("id",id);
            url = AppConfig.WEBSERVICE_URL + AppConfig.GET_SIGN_USER_LIST;
        } else if (StringUtils.equals(source, "notice_patrol")) {
            params.put("projectId",id);
            url = AppConfig.WEBSERVICE_URL + AppConfig.GET_NOTICE_PERSON_LIST_URL;
        }else if (StringUtils.equals(source, "copy_patrol")) {
            params.put("projectId",id);
            url = AppConfig.WEBSERVICE_URL + AppConfig.GET_COPY_PERSON_LIST_URL;
        }else if (StringUtils.equals(source, "myself_patrol")) {
            params.put("id",id);
            url = AppConfig.WEBSERVICE_URL + AppConfig.GET_SIGNUSER_LIST_BY_PROJECT_LIST;
        }else if (StringUtils.equals(source, "order_user")) {
            params.put("projectId",id);
            url = AppConfig.WEBSERVICE_URL + AppConfig.GET_REPAIR_TOTAL_TEAM_URL;
        } else if (StringUtils.equals(source, "audit_user")) {
            params.put("projectId",id);
            // This branch and the ones after it use the AppConfig value alone, without the
            // WEBSERVICE_URL prefix.
            url = AppConfig.GET_PLAN_AUDIT_PERSON;
        } else if (StringUtils.equals(source, "realname_attence_user")) {
            params.put("projectId",id);
            params.put("isVerifyed","1");
            params.put("isSealed","0");
            url = AppConfig.REALNAME_ATTENDANCE_USERS_BY_PROJECT_URL;
        } else if (StringUtils.equals(source, "realname_safety_edu_user")) {
            params.put("projectId",id);
            params.put("isVerifyed","1");
            params.put("isSealed","0");
            params.put("empStatus","1");
            url = AppConfig.REALNAME_ATTENDANCE_USERS_BY_PROJECT_URL;
        } else if (StringUtils.equals(source, "equipment_operate_user")) {
            params.put("projectId",id);
            url = AppConfig.GET_LEMS_EQUIPMENT_BIND_WORK_MECHINE_PERSONS;
        } else if (StringUtils.equals(source, "process_approval_user")) {
            params.put("projectId",id);
            url = AppConfig.GET_PROCESS_APPROVAL_PERSON_LIST;
        }

        HttpInvoker.createBuilder(url).setParams(params).setMethodType("POST")
                .setClz(PersonInfoEntity[].class).build().sendAsyncHttpRequest(httpCallback);

    }

    /**
     * Loads the people already chosen for the given id. The reply is parsed as one
     * AlreadyPersonEntity, not as an array.
     */
    @Override
    public void getAlreadyPersonList(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_SELECTED_SIGN_LIST).setParams(params)
                .setMethodType("POST").setClz(AlreadyPersonEntity.class).build().sendAsyncHttpRequest(httpCallback);
    }
}
