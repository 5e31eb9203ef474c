/*
 * Carries the real-name safety-education and sync-exception screens' requests to
 * SafetySynchroInteractor, with this presenter as the HTTP callback. The education page and the
 * company and person sync-exception pages all come back as SynchroExceptionPage and are told apart
 * only by the reply URL. Image upload replies go into the shared successImgs list before reaching
 * the view. For the education add URL the view is always given the status, and a toast is also
 * shown when the status is not "0".
 */
package com.ellelor.ssms.presenter.realname;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.RequestSafetyEduInfo;
import com.ellelor.ssms.model.realname.bean.SynchroExceptionPage;
import com.ellelor.ssms.model.realname.interactor.SafetySynchroInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：实名制中安全教育和同步异常的逻辑处理类
 */
public class SafetySynchroPresenterImpl implements IRealnameContract.SafetySynchroPresenter, HttpCallback {
    /**
     * Null until onViewAttached; every handled branch in onHttpFinish calls it.
     */
    private IRealnameContract.SafetySynchroView mView = null;
    private SafetySynchroInteractor safetySynchroInteractor = new SafetySynchroInteractor();

    @Override
    public void onViewAttached(IRealnameContract.SafetySynchroView view) {
        this.mView = view;
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public void onDestroyed() {
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> headers, String url) {
        if (url.equals(AppConfig.REALNAME_SAFETY_EDUCATION_PAGE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The education page, company exceptions and person exceptions share this page
                // type, so only the branch decides which view setter gets it.
                SynchroExceptionPage result = (SynchroExceptionPage) response.getResult();
                mView.setSafetyEducationPageSuccess(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_COMPANY_SYNCHRO_EXCEPTION_PAGE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                SynchroExceptionPage result = (SynchroExceptionPage) response.getResult();
                mView.setSynchroCompanyExceptionPageSuccess(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_PERSON_SYNCHRO_EXCEPTION_PAGE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                SynchroExceptionPage result = (SynchroExceptionPage) response.getResult();
                mView.setSynchroPersonExceptionPageSuccess(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The list is cleared before the new path is added, so it holds one entry after
                // each successful upload. The same list instance goes to the view every time, so a
                // view that keeps it sees its content replaced by the next upload.
                successImgs.clear();
                String result = (String) response.getResult();
                successImgs.add(result);
                mView.setUploadImagesSuccess(successImgs);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_SAFETY_EDUCATION_ADD_URL)) {
            // The status is passed to the view before the check, so the view itself must tell
            // success ("0") from failure; for example a status of 2 reaches the view as "2" and
            // also shows the server message.
            mView.setSafetyEducationSuccess(response.getStatus() + "");
            if (!StringUtils.equals(response.getStatus() + "", "0")) {
                AppContext.showToast(response.getMessage());
            }
        }

    }

    @Override
    public void getSafetyEducationPage(RealnameRequestEntity param, int pageFlag) {
        // pageFlag is passed unchanged; the reply is handled by the education page branch.
        safetySynchroInteractor.getSafetyEducationPage(param, pageFlag, this);
    }

    @Override
    public void editSafetyEducationInfo(RequestSafetyEduInfo param) {
        safetySynchroInteractor.editSafetyEducationInfo(param, this);
    }

    @Override
    public void getSynchroCompanyExceptionPage(RealnameRequestEntity param, int pageFlag) {
        safetySynchroInteractor.getSynchroCompanyExceptionPage(param, pageFlag, this);
    }

    @Override
    public void getSynchroPersonExceptionPage(RealnameRequestEntity param, int pageFlag) {
        safetySynchroInteractor.getSynchroPersonExceptionPage(param, pageFlag, this);
    }

    @Override
    public void uploadImages(List<String> imagesList) {
        // Replies are handled by the upload branch, where each success resets successImgs to the
        // single returned path.
        safetySynchroInteractor.uploadImages(imagesList, this);
    }

    /**
     * Shared by every upload reply and reused instead of being recreated.
     */
    private List<String> successImgs = new ArrayList<String>();
    private int reqImgNum = 0;
    private boolean upImgFlag = true;

}
