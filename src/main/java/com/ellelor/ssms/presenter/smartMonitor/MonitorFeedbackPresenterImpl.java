/*
 * Serves the monitor feedback screens: list, detail, project list, image upload and feedback
 * submission requests go through a MonitorFeedbackInteractor with this presenter as callback.
 * onHttpFinish routes each reply by its URL to the attached MonitorFeedbackView. A successful
 * reply (status "0") carries a parsed result that is cast to the type the view expects, and a
 * failure shows the server message as a toast. Submitting feedback is the exception: its status
 * goes to the view whatever it is, so the view decides what to show.
 */
package com.ellelor.ssms.presenter.smartMonitor;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.smartMonitor.IMonitorwarnContract;
import com.ellelor.ssms.model.smartMonitor.bean.AlarmRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorFeedbackInfo;
import com.ellelor.ssms.model.smartMonitor.interactor.MonitorFeedbackInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MonitorFeedbackPresenterImpl implements IMonitorwarnContract.MonitorFeedbackPresenter, HttpCallback {

    private List<String> successImgs = new ArrayList<String>();//上传图片地址集合
    private int reqImgNum = 0;
    private boolean upImgFlag = true;

    /**
     * Public and set only by onViewAttached; it stays null until then, so replies must not arrive
     * before a view is attached.
     */
    public IMonitorwarnContract.MonitorFeedbackView mView = null;

    public MonitorFeedbackInteractor monitorFeedbackInteractor = null;

    public MonitorFeedbackPresenterImpl() {
        monitorFeedbackInteractor = new MonitorFeedbackInteractor();
    }

    @Override
    public void onViewAttached(IMonitorwarnContract.MonitorFeedbackView view) {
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
            if(StringUtils.equals(response.getStatus()+"","0")){
                List list = (List)response.getResult();
                mView.setCommonProjects(list);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.GET_MONITOR_FEEDBACK_LIST)){//反馈列表接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                // Paged list replies arrive as a NoticeListEntity, the same wrapper the warning
                // list uses, rather than a plain List.
                NoticeListEntity model = (NoticeListEntity)response.getResult();
                mView.setCommonFeedbackList(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.GET_MONITOR_FEEDBACK_DETAIL)){//查看反馈列表详情接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                WorkRemindInfo model = (WorkRemindInfo) response.getResult();
                mView.setCommonFeedbackDetail(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)){//图片上传接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                // Clearing before adding leaves exactly one URL in the list per reply, so the view
                // never sees paths from an earlier upload.
                successImgs.clear();
                String headImgUrl = (String) response.getResult();
                successImgs.add(headImgUrl);
                mView.setUploadImagesSuccess(successImgs);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.ADD_MONITOR_FEEDBACK)){//提交反馈接口
            // No status check here: both "0" and failure codes reach setFeedbackInfo, and no toast
            // is shown on failure.
            mView.setFeedbackInfo(response.getStatus()+"");
        }
    }

    @Override
    public void getCommonProjects() {
        monitorFeedbackInteractor.getCommonProjects(this);
    }

    @Override
    public void getCommonFeedbackList(AlarmRequestEntity request, int pageNum) {
        // The request filter and page number go to the interactor unchanged; the reply comes back
        // through the GET_MONITOR_FEEDBACK_LIST branch.
        monitorFeedbackInteractor.getCommonFeedbackList(request,pageNum,this);
    }

    @Override
    public void uploadImages(List<String> imagesList) {
        monitorFeedbackInteractor.uploadImages(imagesList,this);
    }

    @Override
    public void getCommonFeedbackDetail(String id) {
        monitorFeedbackInteractor.getCommonFeedbackDetail(id,this);
    }

    @Override
    public void sumbitFeedbackInfo(MonitorFeedbackInfo model) {
        monitorFeedbackInteractor.sumbitFeedbackInfo(model,this);
    }
}
