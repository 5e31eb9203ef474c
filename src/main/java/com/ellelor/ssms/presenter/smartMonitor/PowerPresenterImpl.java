/*
 * Drives the power-usage monitor screen through SmartsiteInteractor, the same interactor the dust
 * screen uses. Project listing, power detail lookup, add, edit, delete and image upload are sent
 * with this presenter as callback, and onHttpFinish dispatches each reply by URL to the attached
 * PowerView. Status "0" means success; other statuses show the server message as a toast. Add and
 * edit both end in setPowerEditSuccess, so the view cannot tell them apart from the callback.
 */
package com.ellelor.ssms.presenter.smartMonitor;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.smartMonitor.ISmartsiteContract;
import com.ellelor.ssms.model.smartMonitor.bean.PowerInfo;
import com.ellelor.ssms.model.smartMonitor.interactor.SmartsiteInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PowerPresenterImpl implements ISmartsiteContract.PowerPresenter, HttpCallback {

    /**
     * One list reused across uploads; each successful reply replaces its contents with the single
     * returned URL.
     */
    private List<String> successImgs = new ArrayList<String>();//上传图片地址集合
    private int reqImgNum = 0;
    private boolean upImgFlag = true;

    private ISmartsiteContract.PowerView mView = null;

    private SmartsiteInteractor mSmartsiteInteractor = null;

    public PowerPresenterImpl() {
        mSmartsiteInteractor = new SmartsiteInteractor();
    }

    @Override
    public void onViewAttached(ISmartsiteContract.PowerView view) {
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
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)){//查询项目列表接口
            // Converting the status with +"" lets an int 0 or a string "0" both count as success;
            // a null status becomes "null" and fails.
            if(StringUtils.equals(response.getStatus()+"","0")){
                List list = (List)response.getResult();
                mView.setCommonProjects(list);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.GET_MONITOR_POWER_LIST)){//查询用电列表接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                PowerInfo model = (PowerInfo) response.getResult();
                mView.setPowerDetail(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.GET_MONITOR_POWER_DETAIL)){//查询用电详情接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                // The cast assumes the interactor parsed this reply into a PowerInfo; another type
                // throws ClassCastException.
                PowerInfo model = (PowerInfo) response.getResult();
                mView.setPowerDetail(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.ADD_MONITOR_POWER_DETAIL)){//新增接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                // The string passed on success is always "0".
                mView.setPowerEditSuccess(response.getStatus()+"");
            }else{
                AppContext.showToast(response.getMessage());
            }

        }else if(url.equals(AppConfig.EDIT_MONITOR_POWER_DETAIL)){//修改接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                mView.setPowerEditSuccess(response.getStatus()+"");
            }else{
                AppContext.showToast(response.getMessage());
            }

        }else if(url.equals(AppConfig.DEL_MONITOR_POWER_DETAIL)){//删除用电接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                // A successful delete reaches its own view method, separate from add and edit.
                mView.setPowerDelSuccess(response.getStatus()+"");
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)){//图片上传接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                // Clearing first means the view gets a one-element list: a reply whose result is
                // one uploaded path yields a list holding only that path.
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
    public void addPowerDetail(PowerInfo model) {
        mSmartsiteInteractor.addPowerDetail(model,this);
    }

    @Override
    public void editPowerDetail(PowerInfo model) {
        mSmartsiteInteractor.editPowerDetail(model,this);
    }

    @Override
    public void uploadImages(List<String> imagesList) {
        // The whole list goes to the interactor in one call, but each successful reply here
        // rebuilds successImgs from a single URL.
        mSmartsiteInteractor.uploadImages(imagesList,this);
    }

    @Override
    public void getPowerDetail(String id) {
        mSmartsiteInteractor.getPowerDetail(id,this);
    }

    @Override
    public void delThisPower(String id) {
        mSmartsiteInteractor.delThisPower(id,this);
    }
}
