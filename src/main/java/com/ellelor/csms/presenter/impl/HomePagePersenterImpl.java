/*
 * Presenter for the home page. Each request method forwards to HomePageInteractor with this object
 * as the callback, and onHttpFinish sends each reply by exact URL match to the matching view
 * setter. Only status 0 replies reach the view; any other status except a network error shows the
 * server message as a toast. Quality-menu replies are tagged with the procedure type name read
 * from the request tag map and kept in processNameTag.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IHomePageContract;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.model.impl.HomePageInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.model.approve.bean.ApprovalContractPage;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.realname.bean.DoubleSystemPeopleInfo;

import java.util.List;
import java.util.Map;

public class HomePagePersenterImpl implements IHomePageContract.Presenter, HttpCallback {
    private IHomePageContract.View mView;

    /**
     * Holds the last procedureTypeName seen. If a reply's tag map lacks that key, the previous
     * value is reused, starting from empty.
     */
    private String processNameTag = "";

    private HomePageInteractor homePageInteractor = new HomePageInteractor();

    @Override
    public void onViewAttached(IHomePageContract.View view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String requestUrl) {
        // Some URLs are compared with the WEBSERVICE_URL prefix and others as given. A reply
        // matching none of them still goes through the error toast check at the end.
        if (requestUrl.equals(AppConfig.WEBSERVICE_URL + AppConfig.REQUEST_URGENTMES_LIST)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List list = (List) response.getResult();
                mView.setUrgentMesData(list);
            }
        } else if (requestUrl.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_HOMEPAGE_DATA_URL)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                HomePageNumEntity homePageNumEntity = (HomePageNumEntity) response.getResult();
                mView.setHomePageData(homePageNumEntity);
            }
        } else if (requestUrl.equals(AppConfig.WEBSERVICE_URL + AppConfig.POST_READED_MES)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                mView.setReadedSuc();
            }
        } else if (requestUrl.equals(AppConfig.GET_HOME_TASK_NUM)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                HomePageNumEntity taskNum = (HomePageNumEntity) response.getResult();
                mView.setHomeTaskNum(taskNum);
            }
        } else if (requestUrl.equals(AppConfig.GET_SCHEDULE_MENU_TIPS)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                HomePageNumEntity homePageNumEntity = (HomePageNumEntity) response.getResult();
                mView.setScheduleMenuTips(homePageNumEntity);
            }
        } else if (requestUrl.equals(AppConfig.GET_QUALITY_MENU_TIPS)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // Reads procedureTypeName from the tags attached to the original request, so each
                // reply is labelled with what was asked.
                Map<String, Object> requestMap = response.getRequestTagMap();
                for (String key : requestMap.keySet()) {
                    if (key.equals("procedureTypeName")) {
                        processNameTag = (String) requestMap.get(key);
                    }
                }
                HomePageNumEntity homePageNumEntity = (HomePageNumEntity) response.getResult();
                // The entity then carries the name of the procedure it was requested for before
                // the view sees it.
                homePageNumEntity.setPrcocessName(processNameTag);
                mView.setQualityMenuTips(homePageNumEntity);
            }
        } else if (requestUrl.equals(AppConfig.DOCUMENT_MANGAGE_LIST_URL)) { //文档列表
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                DocumentFileEntity documentFile = (DocumentFileEntity) response.getResult();
                mView.setSourceList(documentFile);
            }
        } else if (requestUrl.equals(AppConfig.GET_REALNAME_ROLE_INFO_URL)) { //获取两制人员角色
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                DoubleSystemPeopleInfo dsp = (DoubleSystemPeopleInfo) response.getResult();
                mView.setDoubleSystemPeople(dsp);
            }
        } else if (requestUrl.equals(AppConfig.GET_APP_MENU_AUTH_URL)) { //获取菜单权限信息
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List appAuthMenu = (List) response.getResult();
                mView.setAppAuthMenu(appAuthMenu);
            }
        } else if (requestUrl.equals(AppConfig.GET_APPROVAL_HOME_TIPS)) { //获取待办审批
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                HomePageNumEntity approvalTips = (HomePageNumEntity) response.getResult();
                mView.setApprovalMenuTips(approvalTips);
            }
        }else if (requestUrl.equals(AppConfig.GET_CONTRACT_FILE_PAGE_UNREAD)) {  //获取未读合同文件数
            if (StringUtils.equals(response.getStatus()+"", "0")) {
                ApprovalContractPage result = (ApprovalContractPage) response.getResult();
                // Only the total record count of the unread contract file page reaches the view.
                int totalRecord = result.getTotalRecord();
                mView.setContractFileMenuTips(totalRecord);
            }
        }

        // Runs after dispatch for every reply, matched or not. Successful replies and network
        // errors show no toast.
        if(response.getStatus() != ServerResponse.STATUS_NETWORK_ERROR && !StringUtils.equals(""+response.getStatus(), "0")){
            AppContext.showToast(response.getMessage());
        }
    }

    @Override
    public void requestHomePageData() {
        // All request methods are asynchronous with no local caching; results arrive in
        // onHttpFinish.
        homePageInteractor.requestHomePageData(this);
    }

    @Override
    public void requestUrgentMesList() {
        homePageInteractor.requestUrgentMesList(this);
    }

    @Override
    public void postMessageRead(String msgid) {
        homePageInteractor.postMessageRead(msgid, this);
    }

    @Override
    public void getHomeTaskNum() {
        homePageInteractor.getHomeTaskNum(this);
    }

    @Override
    public void getSourceList() {
        homePageInteractor.getSourceList(this);
    }

    @Override
    public void getDoubleSystemPeople() {
        homePageInteractor.getDoubleSystemPeople(this);
    }

    @Override
    public void getAppAuthMenu() {
        homePageInteractor.getAppAuthMenu(this);
    }

    @Override
    public void getQualityMenuTips(String processName) {
        homePageInteractor.getQualityMenuTips(processName, this);
    }

    @Override
    public void getScheduleMenuTips() {
        homePageInteractor.getScheduleMenuTips(this);
    }

    @Override
    public void getApprovalMenuTips() {
        homePageInteractor.getApprovalMenuTips(this);
    }

    @Override
    public void getContractFileMenuTips() {
        homePageInteractor.getContractFileMenuTips(this);
    }
}
