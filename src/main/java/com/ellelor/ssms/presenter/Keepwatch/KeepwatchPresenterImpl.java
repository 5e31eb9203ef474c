/*
 * Passes view requests for keepwatch records and image uploads to a KeepwatchInteractor,
 * registering itself as the callback, and routes each reply back to the attached view.
 * onHttpFinish tells replies apart by requestName. For a non-zero status it shows the server
 * message as a toast; otherwise it casts the result to the expected bean and hands it to the view.
 * Image uploads return one reply per file, so three fields carry counts across those replies until
 * a batch ends. onViewAttached must run before any reply arrives, since mView starts as null.
 */
package com.ellelor.ssms.presenter.Keepwatch;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.keepwatch.IKeepwatchContract;
import com.ellelor.ssms.model.keepwatch.bean.Keepwatch;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchPage;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchRequest;
import com.ellelor.ssms.model.keepwatch.interactor.KeepwatchInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KeepwatchPresenterImpl implements IKeepwatchContract.KeepwatchPresenter,HttpCallback {
    private IKeepwatchContract.KeepwatchView mView = null;
    private KeepwatchInteractor keepwatchInteractor;
    /**
     * Server results from successful image replies in the current batch, in arrival order.
     */
    private List<String> sucImgList = new ArrayList<>();
    /**
     * Number of upload replies seen in this batch, counting both successes and failures.
     */
    private int reqImgNum = 0;
    /**
     * Starts true and is set false once any reply in the batch fails or has no result; it is reset
     * only when the failed batch is closed.
     */
    private boolean upImgFlag = true;

    public KeepwatchPresenterImpl(){
        keepwatchInteractor = new KeepwatchInteractor();
    }

    @Override
    public void onViewAttached(IKeepwatchContract.KeepwatchView view) {
        this.mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String requestName) {
        // Upload replies are recognised by the full joined upload URL, while the other branches
        // compare against the bare AppConfig constant.
        if (requestName.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)) {
            List<String> uploadImgs = keepwatchInteractor.getUploadImgs();
            synchronized (response) {
                // Concatenating with "" turns the status into text, so status 0 matches whether it
                // comes back as a number or a string.
                if (StringUtils.equals("" + response.getStatus(), "0")) {
                    reqImgNum++;
                    if(response.getResult() != null) {
                        String imgResult = (String) response.getResult();
                        sucImgList.add(imgResult);
                        // Success is declared only when every path in the interactor's list has
                        // produced a result, then the counters reset for the next batch.
                        if (uploadImgs.size() == sucImgList.size()) {
                            mView.setCommonUploadSuccess(sucImgList);
                            sucImgList.clear();
                            reqImgNum = 0;
                        }
                    }else{
                        // A status-0 reply with a null result counts as a failure.
                        upImgFlag = false;
                    }
                } else {
                    reqImgNum++;
                    upImgFlag = false;
                }
            }
            // Example with three images where two succeed and one fails: sucImgList stops at 2,
            // reqImgNum reaches 3 and upImgFlag is false, so the toast appears and every counter
            // resets.
            if(uploadImgs.size() == reqImgNum && !upImgFlag){
                AppContext.showToast("操作失败，图片上传未成功");
                reqImgNum = 0;
                sucImgList.clear();
                upImgFlag = true;
            }
        }else if(requestName.equals(AppConfig.GET_KEEPWATCH_ADDR_INFO)){
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                Keepwatch addrInfo = (Keepwatch) response.getResult();
                mView.setKeepwatchInfo(addrInfo);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(requestName.equals(AppConfig.ADD_KEEPWATCH_INFO)){
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                mView.setAddKeepwatchInfo(""+response.getStatus());
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(requestName.equals(AppConfig.GET_KEEPWATCH_DETAIL)){
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                Keepwatch keepwatch = (Keepwatch) response.getResult();
                mView.setKeepwatchDetail(keepwatch);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(requestName.equals(AppConfig.GET_KEEPWATCH_LIST)){
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // Raw List, because the element type comes from whatever the interactor asked the
                // invoker to parse.
                List keepwatchList = (List) response.getResult();
                mView.setKeepwatchList(keepwatchList);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(requestName.equals(AppConfig.GET_KEEPWATCH_PAGE)){
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                KeepwatchPage keepwatchPage = (KeepwatchPage) response.getResult();
                mView.setKeepwatchPage(keepwatchPage);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(requestName.equals(AppConfig.GET_KEEPWATCH_FORMS)){
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List formBaseOfKeepwatches = (List) response.getResult();
                mView.setKeepwatchForms(formBaseOfKeepwatches);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
    }
    /**通过id获取保养点信息*/
    @Override
    public void getKeepwatchInfo(String id) {
        keepwatchInteractor.getKeepwatchInfo(id,this);
    }
    /**添加保养唯一信息保建议内容*/
    @Override
    public void addKeepwatchInfo(KeepwatchRequest keepwatchRequest) {
        keepwatchInteractor.addKeepwatchInfo(keepwatchRequest,this);
    }
    /**获取唯一保养点详细信息*/
    @Override
    public void getKeepwatchDetail(String id) {
        keepwatchInteractor.getKeepwatchDetail(id,this);
    }
    /**获取保养点分页列表信息*/
    @Override
    public void getKeepwatchPage(int pageNo, KeepwatchRequest keepwatchRequest) {
        keepwatchInteractor.getKeepwatchPage(pageNo,keepwatchRequest,this);
    }
    /**可用保养点列表*/
    @Override
    public void getKeepwatchList(int notShowActionBarFlag, KeepwatchRequest keepwatchRequest) {
        keepwatchInteractor.getKeepwatchList(notShowActionBarFlag,keepwatchRequest,this);
    }
    /**上传图片*/
    @Override
    public void uploadCommonImg(List<String> imgList) {
        // Each image produces its own reply in onHttpFinish, and the batch is judged against the
        // list the interactor keeps.
        keepwatchInteractor.uploadCommonImg(imgList,this);
    }
    /**新建保养可用表单*/
    @Override
    public void getKeepwatchForms(KeepwatchRequest keepwatchRequest) {
        keepwatchInteractor.getKeepwatchForms(keepwatchRequest,this);
    }
}
