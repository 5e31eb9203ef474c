/*
 * Handles creating or changing a score task. Request methods forward to StartScoreInteractor with
 * this object as callback, and onHttpFinish sends each reply to the view method that matches its
 * URL. Projects, basic tables, score types and the table list feed the choices on the form; the
 * submit and start-data branches finish or prefill the task. Status "0" counts as success, and
 * network errors are reported apart from server errors.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IStartScoreContract;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.csms.model.impl.StartScoreInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: 新建评分任务逻辑处理类
 * @Description: 新建评分任务逻辑处理类
 */
public class StartScoreImpl implements IStartScoreContract.StartScorePresenter, HttpCallback {

    /**
     * Set by onViewAttached, which must run first; every branch of onHttpFinish uses it.
     */
    private IStartScoreContract.StartScoreView mView;
    StartScoreInteractor scoreInteractor = new StartScoreInteractor();
    @Override
    public void onViewAttached(IStartScoreContract.StartScoreView view) {
        mView = view;
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void getProjects() {
        scoreInteractor.getProjects(this);
    }

    @Override
    public void getBasicTableType(int isSmallClass) {
        scoreInteractor.getBasicTableType(isSmallClass, this);
    }

    @Override
    public void getScoreTypes(int isSmallClass) {
        scoreInteractor.getScoreTypes(isSmallClass, this);
    }

    @Override
    public void getScoreTableList(String tableStandardId, String tableStandardInfoId) {
        scoreInteractor.getScoreTableList(tableStandardId, tableStandardInfoId, this);
    }

    @Override
    public void requestScore(String startDate, String endDate) {
        scoreInteractor.requestScore(startDate, endDate, this);
    }

    /**
     * Sends the modified score task; the answer comes back through the update branch of
     * onHttpFinish, like a modify sent by requestScore.
     */
    @Override
    public void requestChangeScore(String params) {
        scoreInteractor.requestChangeScore(params, this);
    }

    @Override
    public void getStartScore(String acceptId) {
        scoreInteractor.getStartScore(acceptId, this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROJECT_URL)){
            if(StringUtils.equals(response.getStatus()+"", "0")){
                List projectList = (List) response.getResult();
                mView.setProjects(projectList);
            }else{
                if(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){
                    mView.setProjectsInternetError();
                }else{
                    mView.setProjectsError();
                    AppContext.showToast(response.getMessage());
                }
            }
        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_TABLE_STANDARD_INFOLIST_URL) || url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_TABLE_STANDARD_INFOLIST_NEW_URL)){
            if(StringUtils.equals(response.getStatus()+"", "0")){
                List typeList = (List) response.getResult();
                mView.setBasicTable(typeList);
            }else{
                if(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){
                    mView.hideLoading();
                    mView.setBasicTypeInternetError();
                }else{
                    mView.hideLoading();
                    AppContext.showToast(response.getMessage());
                    mView.setBasicTable(null);
                }
            }
        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_SCORE_TYPELIST_URL) || url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_SCORE_TYPELIST_NEW_URL)){
            if(StringUtils.equals(response.getStatus()+"", "0")){
                List scoreTypeList = (List) response.getResult();
                mView.setScoreTypes(scoreTypeList);
            }else{
                if(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){
                    mView.hideLoading();
                    mView.setScoreTypesInternetError();
                }else{
                    mView.hideLoading();
                    AppContext.showToast(response.getMessage());
                    mView.setScoreTypes(null);
                }
            }
        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_TABLE_LIST_URL)){
            mView.hideLoading();
            if(StringUtils.equals(response.getStatus()+"", "0")){
                List tableList = (List) response.getResult();
                // The second argument is false on both success and failure of this list call.
                mView.setScoreTableList(tableList, false);
            }else{
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.setTableListInterentError();
                }else{
                    AppContext.showToast(response.getMessage());
                    mView.setScoreTableList(null, false);
                }
            }
        }else if(url.contains(AppConfig.SUBMIT_ADD_ACCEPTANCE_SCORE_URL) || url.contains(AppConfig.SUBMIT_UPDATE_ACCEPTANCE_SCORE_URL)){
            mView.hideLoading();
            if(StringUtils.equals(response.getStatus()+"", "0")){
                mView.setSubmitResult();
            }else{
                if(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){
                    AppContext.showToast(R.string.please_check_network);
                    mView.setSubmitError();
                }else{
                    AppContext.showToast(response.getMessage());
                    mView.setSubmitError();
                }
            }
        }else if(url.contains(AppConfig.GET_ACCEPTANCE_SCORESTART_DATA_URL)){
            mView.hideLoading();
            if(StringUtils.equals(response.getStatus()+"", "0")){
                PublishPsEntity publishPsEntity = (PublishPsEntity) response.getResult();
                mView.setStartScoreInfo(publishPsEntity);
            }else{
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    AppContext.showToast(R.string.please_check_network);
                }else {
                    AppContext.showToast(response.getMessage());
                }
            }
        }
    }
}
