/*
 * Drives the inspection-entry screen. Each request method forwards its arguments to the inspector
 * interactor, with this presenter as the callback. onHttpFinish then routes every answer by
 * comparing its URL with WEBSERVICE_URL plus one endpoint path. The five list endpoints (project,
 * region, procedure, safety person, platform) hand a List to a matching view setter on status 0.
 * The two submit endpoints pass the raw status on as text, and the today-times endpoint hands over
 * an InspectEntity. onViewAttached must run first, since the handlers call mView directly.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IInspectorContract;
import com.ellelor.csms.model.entity.Inspector.InspectEntity;
import com.ellelor.csms.model.entity.Inspector.PostInspectEntity;
import com.ellelor.csms.model.impl.InspectorInteractorImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.List;
import java.util.Map;

public class IWantPresenterImpl implements IInspectorContract.IWantPresenter, HttpCallback {

    private IInspectorContract.IWantView mView = null;
    private InspectorInteractorImpl mInspectorInteractorImpl = null;
    public IWantPresenterImpl(){
        mInspectorInteractorImpl = new InspectorInteractorImpl();
    }

    @Override
    public void onViewAttached(IInspectorContract.IWantView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String url) {
        // Matching uses exact string equality, so the URL reported by the interactor must equal
        // WEBSERVICE_URL plus the path. An answer whose URL matches no branch falls through
        // everything, and nothing is shown.
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROJECT_URL)) {
            // Status is compared as text, so only the int 0 counts as success. Status 0 gives "0"
            // and passes, while 1001 gives "1001" and goes to the else branch.
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The cast is unchecked, so the result for this endpoint must already be a List,
                // or a ClassCastException is thrown.
                List entity = (List) response.getResult();
                mView.setInspectProject(entity);
            } else {
                // A network failure gets its own view callback instead of a toast. The project,
                // region, procedure and safety-person lists all share
                // setInspectContentInternetErr.
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.setInspectContentInternetErr();
                } else {
                    AppContext.showToast(response.getMessage());
                }
            }
        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_REGION_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List entity = (List) response.getResult();
                mView.setInspectPart(entity);
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.setInspectContentInternetErr();
                } else {
                    AppContext.showToast(response.getMessage());
                }
            }
        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROCEDURE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List entity = (List) response.getResult();
                mView.setInspectContent(entity);
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.setInspectContentInternetErr();
                } else {
                    AppContext.showToast(response.getMessage());
                }
            }
        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_SAFTER_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List entity = (List) response.getResult();
                mView.setInspectPerson(entity);
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.setInspectContentInternetErr();
                } else {
                    AppContext.showToast(response.getMessage());
                }
            }
        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PLATFORM_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List entity = (List) response.getResult();
                mView.setInspectPlatform(entity);
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    // Unlike the other four lists, a network error on the platform list only shows
                    // a fixed toast and makes no view call.
                    AppContext.showToast("网络环境差！");
                } else {
                    AppContext.showToast(response.getMessage());
                }
            }
        } else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.INSPECT_SOMETHING_URL)){
            // Submit answers skip the success check: whatever status arrives, success or network
            // error, goes to the view as text for it to judge.
            int status = response.getStatus();
            mView.setInspectSomthing(status +"");
        } else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_TODAYTIMES_URL)){
            // Only status 0 reaches the view here. For any other status, network error included,
            // this branch makes no view call and shows no toast.
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                InspectEntity entity =(InspectEntity) response.getResult();
                mView.setInspectTodaytimes(entity);
            } else {
                response.getStatus();
            }
        }
        else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.INSPECT_SOMETHING_SELF_URL)){
            // Self-inspection submits are reported the same way as the other submit endpoint, with
            // the status passed on as text.
            int status = response.getStatus();
            mView.setInspectByMyself(status +"");
        }
    }

    @Override
    public void getInspectProject() {
        // Each request method below only forwards to the interactor with this as the callback, and
        // its result arrives later through onHttpFinish.
        mInspectorInteractorImpl.getInspectProject(this);
    }

    @Override
    public void getInspectPart(String projectId) {
        mInspectorInteractorImpl.getInspectPart(projectId,this);
    }

    @Override
    public void getInspectContent(String projectId, String partId) {
        mInspectorInteractorImpl.getInspectContent(projectId,partId,this);
    }

    @Override
    public void getInspectPerson(String contentId, String partId, String fenxiangID, String roleID) {
        mInspectorInteractorImpl.getInspectPerson(contentId,partId,fenxiangID,roleID,this);
    }

    @Override
    public void getInspectPlatform(String projectId) {
        mInspectorInteractorImpl.getInspectPlatform(projectId,this);
    }

    @Override
    public void postInspectSomthing(PostInspectEntity entity) {
        mInspectorInteractorImpl.postInspectSomthing(entity,this);
    }

    @Override
    public void getInspectTodaytimes(PostInspectEntity entity) {
        mInspectorInteractorImpl.getInspectTodaytimes(entity,this);
    }

    @Override
    public void postInspectByMyself(PostInspectEntity entity) {
        mInspectorInteractorImpl.postInspectByMyself(entity,this);
    }
}
