/*
 * Carries the participant screens' requests to PeopleInteractor: adding, paging, detail, delete,
 * audit, exit and image upload. Each request method passes this presenter as the callback, and
 * onHttpFinish picks a branch by the reply URL, casts the result and calls the matching view
 * setter. A status of "0" is success; otherwise a toast is shown and the view is not called. The
 * view has to be attached through onViewAttached before replies arrive, since mView starts null.
 */
package com.ellelor.ssms.presenter.realname;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.bean.PeoplePageRequest;
import com.ellelor.ssms.model.realname.bean.PeopleRequestInfo;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.interactor.PeopleInteractor;

import java.util.List;
import java.util.Map;

/**
 * 实现参建人员P层方法
 */
public class PeoplePresenterImpl implements IRealnameContract.PeoplePresenter, HttpCallback {
    /**
     * Null until onViewAttached runs; the detach and destroy hooks leave it set.
     */
    private IRealnameContract.PeopleView mView = null;
    private PeopleInteractor peopleInteractor = new PeopleInteractor();
    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> headers, String url) {
        // For add, delete and audit the view only receives the status text, which is "0" on
        // success.
        if (url.equals(AppConfig.REALNAME_ADD_PEOPLE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                String result = response.getStatus() + "";
                mView.setAddPeopleInfoSuccess(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_GET_PEOPLE_PAGE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                PersonPageEntity result = (PersonPageEntity) response.getResult();
                mView.setPeopleInfoPageSuccess(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // Each upload reply carries a single String result, handed to the view as it is.
                String result = (String) response.getResult();
                mView.setUploadCommonImgsSuccess(result);
            } else {
                // Unlike the other branches, a failed upload shows the fixed text 上传失败 and not the
                // server message.
                AppContext.showToast("上传失败！");
            }
        } else if (url.equals(AppConfig.REALNAME_GET_PEOPLE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The detail reply is parsed into the same PeopleRequestInfo type that
                // addPeopleInfo and outPeopleInfo send.
                PeopleRequestInfo result = (PeopleRequestInfo) response.getResult();
                mView.setPeopleInfoDetail(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_DEL_PEOPLE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                String result = response.getStatus() + "";
                mView.setDelPeopleInfoSuccess(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_AUDIT_PEOPLE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                String result = response.getStatus() + "";
                mView.setAuditPeopleInfoSuccess(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }

    }

    @Override
    public void addPeopleInfo(PeopleRequestInfo param) {
        peopleInteractor.addPeopleInfo(param, this);
    }

    @Override
    public void getPeopleInfoPage(PeoplePageRequest param, int pageFlag) {
        // pageFlag goes to the interactor unchanged; the page result is delivered through
        // setPeopleInfoPageSuccess.
        peopleInteractor.getPeopleInfoPage(param, pageFlag, this);
    }

    @Override
    public void uploadCommonImgs(List<String> list) {
        // Takes a list of image paths; each successful reply reaches setUploadCommonImgsSuccess
        // with one String result.
        peopleInteractor.uploadCommonImgs(list, this);
    }

    @Override
    public void getPeopleInfoDetail(String id, String projectCode) {
        // The id and project code together pick the record; the reply goes to setPeopleInfoDetail.
        peopleInteractor.getPeopleInfoDetail(id, projectCode, this);
    }

    @Override
    public void delPeopleInfo(String id, String projectCode) {
        peopleInteractor.delPeopleInfo(id, projectCode, this);
    }

    @Override
    public void auditPeopleInfo(String id, String projectCode) {
        peopleInteractor.auditPeopleInfo(id, projectCode, this);
    }

    @Override
    public void getAduitPeropleInfoPage(PeoplePageRequest param, int pageFlag) {
        // Takes the same PeoplePageRequest and pageFlag form as getPeopleInfoPage.
        peopleInteractor.getAduitPeropleInfoPage(param, pageFlag, this);
    }

    @Override
    public void outPeopleInfo(PeopleRequestInfo param) {
        peopleInteractor.outPeopleInfo(param, this);
    }

    @Override
    public void onViewAttached(IRealnameContract.PeopleView view) {
        // Must be called before any request, because every success branch calls mView.
        this.mView = view;
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public void onDestroyed() {
    }
}
