/*
 * Drives the dust-monitor screen: each public request method hands its arguments to a
 * SmartsiteInteractor along with this presenter as the HttpCallback, and the reply comes back
 * through onHttpFinish. onHttpFinish picks a branch by comparing the request URL and forwards the
 * parsed result to the attached DustView. A reply status of "0" means success; any other status
 * shows the server message as a toast and does not reach the view. onViewAttached must run before
 * any reply arrives, because every branch dereferences mView.
 */
package com.ellelor.ssms.presenter.smartMonitor;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.smartMonitor.ISmartsiteContract;
import com.ellelor.ssms.model.smartMonitor.bean.DustInfo;
import com.ellelor.ssms.model.smartMonitor.interactor.SmartsiteInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DustPresenterImpl implements ISmartsiteContract.DustPresenter, HttpCallback {

    /**
     * Reused across uploads: each successful upload reply replaces its contents, so a view keeping
     * this reference sees it change on the next upload.
     */
    private List<String> successImgs = new ArrayList<String>();//上传图片地址集合
    private int reqImgNum = 0;
    private boolean upImgFlag = true;

    private ISmartsiteContract.DustView mView = null;

    private SmartsiteInteractor mSmartsiteInteractor = null;

    public DustPresenterImpl() {
        mSmartsiteInteractor = new SmartsiteInteractor();
    }

    @Override
    public void onViewAttached(ISmartsiteContract.DustView view) {
        this.mView = view;
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public void onDestroyed() {
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        // Branches compare the exact URL string the interactor reports. The project-list and
        // upload keys are the web-service base plus a path, while the others are used as stored in
        // AppConfig. A URL matching no branch is ignored.
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)){//查询项目列表接口
            // The status is turned into a string before comparing, so an int 0 and a string "0"
            // both pass; a null status becomes "null" and takes the toast path.
            if(StringUtils.equals(response.getStatus()+"","0")){
                List list = (List)response.getResult();
                mView.setCommonProjects(list);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.GET_MONITOR_DUST_DETAIL)){//查询扬尘详情接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                // The cast relies on the interactor having parsed this reply into a DustInfo; any
                // other type throws ClassCastException here.
                DustInfo model = (DustInfo) response.getResult();
                mView.setDustDetail(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.DEL_MONITOR_DUST_DETAIL)){//删除扬尘接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                // On success the status string passed is always "0", so the view learns only that
                // the delete went through.
                mView.setDustDelSuccess(response.getStatus()+"");
            }else{
                AppContext.showToast(response.getMessage());
            }
        } else if(url.equals(AppConfig.ADD_MONIROR_DUST_DETAIL)){//新增接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                mView.setDustEditSuccess(response.getStatus()+"");
            }else{
                AppContext.showToast(response.getMessage());
            }

        }else if(url.equals(AppConfig.EDIT_MONITOR_DUST_DETAIL)){//修改接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                mView.setDustEditSuccess(response.getStatus()+"");
            }else{
                AppContext.showToast(response.getMessage());
            }

        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)){//图片上传接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                successImgs.clear();
                String headImgUrl = (String) response.getResult();
                successImgs.add(headImgUrl);
                mView.setUploadImagesSuccess(successImgs);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getCommonProjects() {
        mSmartsiteInteractor.getCommonProjects(this);
    }

    @Override
    public void addDustDetail(DustInfo model) {
        // Add and edit replies both end in setDustEditSuccess, so the view cannot tell from the
        // callback which one finished.
        mSmartsiteInteractor.addDustDetail(model,this);
    }

    @Override
    public void editDustDetail(DustInfo model) {
        mSmartsiteInteractor.editDustDetail(model,this);
    }

    @Override
    public void uploadImages(List<String> imagesList) {
        mSmartsiteInteractor.uploadImages(imagesList,this);
    }

    @Override
    public void getDustDetail(String id) {
        mSmartsiteInteractor.getDustDetail(id,this);
    }

    @Override
    public void delThisDust(String id) {
        mSmartsiteInteractor.delThisDust(id,this);
    }
}
