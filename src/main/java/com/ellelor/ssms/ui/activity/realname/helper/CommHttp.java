/*
 * Static helpers that each build a parameter map, pick an endpoint from AppConfig, and send an
 * asynchronous POST through HttpInvoker. The response is parsed into the given entity class and
 * handed to the caller's HttpCallback. Each method is a single fire-and-forget call with no shared
 * state. The callback can tell the responses apart by the URL it receives.
 */
package com.ellelor.ssms.ui.activity.realname.helper;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.schedule.bean.MasterPlanListEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeGroupInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

public class CommHttp {
  /**
   * Requests one page of feedback entries. The page size is fixed at 10 and pageNo is sent as
   * text, so page 3 is sent as "3". The endpoint is AppConfig.GET_PROJECT_FEEDBACK_LIST as it
   * stands, with no WEBSERVICE_URL prefix.
   */
  public static void getProjectFeedbackList(ScheduleRequestEntity requestParamsEntity, int pageNo,
                                   HttpCallback callback){
    Map<String, String> params = new HashMap<>();
    params.put("pageNo", pageNo+"");
    params.put("pageSize", "10");
    params.put("scheduleName", requestParamsEntity.getScheduleName());
    params.put("projectId", requestParamsEntity.getProjectId());
    params.put("scheduleBeginTime", requestParamsEntity.getScheduleBeginTime());
    params.put("scheduleEndTime",requestParamsEntity.getScheduleEndTime());

    params.put("orderBy", requestParamsEntity.getOrderBy());

    HttpInvoker.Builder<MasterPlanListEntity> builder = HttpInvoker.createBuilder(AppConfig.GET_PROJECT_FEEDBACK_LIST);
    HttpInvoker<MasterPlanListEntity> invoker = builder
      .setParams(params)
      .setMethodType("POST")
      .setClz(MasterPlanListEntity.class)
      .build();
    invoker.sendAsyncHttpRequest(callback);
  }

  /**
   * 获取智慧工地项目通用信息
   */
  public static void getCommProjects(HttpCallback callback){
    Map<String, String> params = new HashMap<>();
    params.put("isContains", "true");

    String requestUrl = AppConfig.WEBSERVICE_URL + AppConfig
            .GET_WISDOM_PROJECT_LIST;

    HttpInvoker.Builder<ProjectTreeMultiInfo[]> builder = HttpInvoker
            .createBuilder(requestUrl);
    HttpInvoker<ProjectTreeMultiInfo[]> invoker = builder
            .setParams(params)
            .setMethodType("POST")
            .setClz(ProjectTreeMultiInfo[].class).build();
    invoker.sendAsyncHttpRequest(callback);
  }

  /**
   * The type code only selects the endpoint. In every branch the request's own getType value is
   * what gets sent as the "type" parameter.
   */
  public static void getMonitorHomeList(MonitorHomeReqest homeBean, int type,
                                        HttpCallback callback){
    String requestUrl = "";
    Map<String, String> params = new HashMap<>();

    // The codes 101, 106, 102, 104 and 108 each map to one REALNAME_* URL. Any other code leaves
    // requestUrl empty and params empty, and the request is still built and sent.
    if (type == 101)
    {
      requestUrl = AppConfig.REALNAME_PROJECT_MNG_URL;
      params.put("type", homeBean.getType());
    }
    else if (type == 106)
    {
      requestUrl = AppConfig.REALNAME_ORGNIZATION_URL;
      params.put("type", homeBean.getType());
    }
    else if (type == 102)
    {
      requestUrl = AppConfig.REALNAME_TEAM_GROUP_URL;
      params.put("type", homeBean.getType());
    }
    else if (type == 104)
    {
      requestUrl = AppConfig.REALNAME_OUT_SOURCE_URL;
      params.put("type", homeBean.getType());
    }
    else if (type == 108)
    {
      requestUrl = AppConfig.REALNAME_CHECK_MACHINE_URL;
      params.put("type", homeBean.getType());
    }

    // The response is parsed as an array of MonitorHomeGroupInfo whichever endpoint was chosen.
    HttpInvoker.Builder<MonitorHomeGroupInfo[]> builder =
      HttpInvoker.createBuilder(requestUrl);
    HttpInvoker<MonitorHomeGroupInfo[]> invoker = builder
      .setParams(params)
      .setMethodType("POST")
      .setClz(MonitorHomeGroupInfo[].class).build();
    invoker.sendAsyncHttpRequest(callback);
  }
}
