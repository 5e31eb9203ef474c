/*
 * Presenter for the person-information screens: each request method hands the call to one
 * PersoninfoInteractor with itself as callback, and onHttpFinish dispatches the reply by comparing
 * apiName with AppConfig endpoint constants. Query replies (person pages, rent card list, person
 * detail, project periods) reach the view only when status is 0; otherwise the server message is
 * toasted. Add, modify and audit replies always pass the status string to the view and also toast
 * on failure. Adding and modifying a rented person share one endpoint, so the isModRentPerson flag
 * set by the two post methods decides which view callback gets that reply.
 */
package com.ellelor.lems.presenter.personinfo;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.lems.contract.personinfo.IPersoninfoContract;
import com.ellelor.lems.model.personinfo.entity.PersonEntity;
import com.ellelor.lems.model.personinfo.entity.PersonInfo;
import com.ellelor.lems.model.personinfo.entity.RequestPersonInfo;
import com.ellelor.lems.model.personinfo.interactor.PersoninfoInteractor;

import java.util.List;
import java.util.Map;

/**
 * 在mvp 中表示 p 一个接口
 */
public class PersoninfoPresenterImpl implements IPersoninfoContract.PersonInfoPresenter,HttpCallback{

    private IPersoninfoContract.PersonInfoView mView = null;
    private PersoninfoInteractor personinfoInteractor = new PersoninfoInteractor() ;
    //租赁人员的新增和修改是同一个地址，记下最近一次是不是修改
    private boolean isModRentPerson = false;

    @Override
    public void onViewAttached(IPersoninfoContract.PersonInfoView view) {
        mView = view;
    }
    @Override
    public void onDestroyed() {

    }
    @Override
    public void onViewDetached() {

    }

    @Override
    public void getPersonPage(RequestPersonInfo requestPersonInfo, int currentPage){
        personinfoInteractor.getPersonPage(requestPersonInfo,currentPage,this);
    }

    @Override
    public void postAddPersonInfo(RequestPersonInfo requestPersonInfo) {
        // Cleared before sending so the shared rent-person endpoint's reply is treated as an add.
        isModRentPerson = false;
        personinfoInteractor.postAddPersonInfo(requestPersonInfo, this);
    }

    @Override
    public void uploadDocumentPic(List<String> imgFiles) {
        personinfoInteractor.uploadDocumentPic(imgFiles, this);
    }

    @Override
    public void getRentCardinfoList() {
        personinfoInteractor.getRentCardinfoList(this);
    }

    @Override
    public void getCommonPeronInfoDetail(RequestPersonInfo requestPersonInfo) {
        personinfoInteractor.getCommonPeronInfoDetail(requestPersonInfo,this);
    }

    @Override
    public void postModPersonInfo(RequestPersonInfo requestPersonInfo) {
        // Set before sending so the reply from the shared endpoint skips the add branch and
        // reaches the modify branch further down.
        isModRentPerson = true;
        personinfoInteractor.postModPersonInfo(requestPersonInfo,this);
    }

    @Override
    public void postAduitPersonInfo(RequestPersonInfo requestPersonInfo) {
        personinfoInteractor.postAduitPersonInfo(requestPersonInfo, this);
    }

    @Override
    public void getProjectPeriodList() {
        personinfoInteractor.getProjectPeriodList(this);
    }

    //http请求回调
    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> resultMap, String apiName) {
        // Branch order matters: the add branch for ADD_LEMS_RENT_PERSON_URL is tested before the
        // modify branch that matches the same name, and only the flag separates them.
        if(apiName.equals(AppConfig.GET_LEMS_PERSON_PAGE_URL)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                PersonInfo personInfo = (PersonInfo) response.getResult();
                mView.setPersonSuccess(personInfo);
            }else{
                AppContext.showToast(response.getMessage());//message  error
            }
        } else if (apiName.equals(AppConfig.GET_LEMS_RENT_PERSON_PAGE_URL)) {
            if(StringUtils.equals(response.getStatus()+"","0")){
                PersonInfo personInfo = (PersonInfo) response.getResult();
                mView.setPersonSuccess(personInfo);
            }else{
                AppContext.showToast(response.getMessage());//message  error
            }
        }else if(apiName.equals(AppConfig.ADD_LEMS_PERSON_URL)){
            // The status goes to the view on success and failure alike; for example, a status of 1
            // is passed as "1" and the server message is also toasted.
            mView.setAddPersonInfoSuccess(""+response.getStatus());
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }else if(apiName.equals(AppConfig.ADD_LEMS_RENT_PERSON_URL) && !isModRentPerson){
            // Example: after postModPersonInfo the flag is true, so a reply named
            // ADD_LEMS_RENT_PERSON_URL skips this branch and falls through to the modify branch.
            mView.setAddPersonInfoSuccess(""+response.getStatus());
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }else if(apiName.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)){
            // The upload reply is matched on the full address built from the base URL plus the
            // upload path; on failure a fixed upload-failed text is toasted instead of the server
            // message.
            if(StringUtils.equals(response.getStatus()+"","0")){
                String picPath = (String) response.getResult();
                mView.setDocumentPicSuccess(picPath);
            }else{
                AppContext.showToast("上传失败！");
            }
        }else if(apiName.equals(AppConfig.GET_LEMS_RENT_PERSON_DOCUMENTLIST)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                // The result is cast to a raw List, so its element type is whatever the interactor
                // stored.
                List rentInfoList = (List) response.getResult();
                mView.setRentInfoList(rentInfoList);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if(apiName.equals(AppConfig.GET_LEMS_PERSON_INFO)
                || apiName.equals(AppConfig.GET_RENT_PERSON_INFO)){
            // Company and rented person detail replies share this branch, and both deliver a
            // PersonEntity.
            if(StringUtils.equals(response.getStatus()+"","0")){
                PersonEntity personEntity = (PersonEntity) response.getResult();
                mView.setCommonPersonInfoDetail(personEntity);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if(apiName.equals(AppConfig.ADD_LEMS_RENT_PERSON_URL)
                ||apiName.equals(AppConfig.MOD_LEMS_PERSON_INFO)){
             // The shared rent-person endpoint reaches this branch only when isModRentPerson is
             // true, because the earlier add branch takes it otherwise.
             mView.setModPersonInfoSuccess(""+response.getStatus());
             if (!StringUtils.equals(response.getStatus()+"","0")){
                 AppContext.showToast(response.getMessage());
             }
        }else if (apiName.equals(AppConfig.CHECK_LEMS_PERSON_INFO)) {//审核
            mView.setAduitPersonInfoSuccess(""+response.getStatus());
            if (!StringUtils.equals(response.getStatus()+"", "0")) {
                AppContext.showToast(response.getMessage());
            }
        }else if (apiName.equals(AppConfig.GET_LEMS_PROJECTPERIODLIST_URL)) {
            if(StringUtils.equals(response.getStatus()+"","0")){
                List periodlList = (List) response.getResult();
                mView.setProjectPeriodList(periodlList);
            }else{
                AppContext.showToast(response.getMessage());
            }

        }
    }

}
