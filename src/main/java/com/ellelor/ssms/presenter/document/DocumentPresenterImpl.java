/*
 * Forwards document requests from a view to a DocumentInteractor, passing itself as the HTTP
 * callback, and routes each finished response back to the attached view by comparing the request
 * URL with three AppConfig constants. Listing and adding give the view their result only when the
 * status reads "0", and otherwise the server message is toasted. A successful upload also copies
 * the returned file entries into a list this presenter keeps. onViewAttached must run before any
 * response arrives, since mView starts null and every success path calls it.
 */
package com.ellelor.ssms.presenter.document;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.document.IDocumentContract;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.document.bean.FileEntity;
import com.ellelor.ssms.model.document.bean.RequestFileInfo;
import com.ellelor.ssms.model.document.interactor.DocumentInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentPresenterImpl implements IDocumentContract.DocumentPresenter,HttpCallback {

    /**
     * Holds the entries from the latest successful upload. The same list object is handed to the
     * view each time, and it is cleared and refilled on the next successful upload.
     */
    private List<FileEntity> files = new ArrayList<>();
    private int reqImgNum = 0;
    private boolean upImgFlag = true;

    private IDocumentContract.DocumentView mView = null;
    private DocumentInteractor documentInteractor = new DocumentInteractor();

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> headers, String url) {
        // The status is turned into text before the comparison, so a status of 0 becomes "0" and
        // takes the success branch, while 1 becomes "1" and shows the server message instead. A
        // response whose URL matches none of the three constants is dropped without any view call
        // or toast.
        if(url.equals(AppConfig.DOCUMENT_MANGAGE_LIST_URL)){
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                DocumentFileEntity documentFileEntity = (DocumentFileEntity)response.getResult();
                mView.setGetDocumentList(documentFileEntity);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.DOCUMENT_FILE_UPLOAD_URL)){
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                files.clear();
                List<FileEntity> fileList = (List<FileEntity>)response.getResult();
                files.addAll(fileList);
                mView.setUploadDocumentFile(files);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.DOCUMENT_FILE_ADD_URL)){
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // This line is reached only on success, so the view always receives "0" here.
                mView.setAddDocumentFile(response.getStatus() + "");
            }else {
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getDocumentList(String dangerId, RequestFileInfo requestFileInfo) {
        documentInteractor.getDocumentList(dangerId,requestFileInfo,this);
    }

    @Override
    public void addDocumentFile(List<FileEntity> list, String requestCheckResultsInfo) {
        documentInteractor.addDocumentFile(list, requestCheckResultsInfo, this);
    }

    @Override
    public void modDocumentFile(RequestFileInfo requestFileInfo, String id) {
        documentInteractor.modDocumentFile(requestFileInfo, id, this);
    }

    @Override
    public void delDocumentFile(RequestFileInfo requestFileInfo, String id) {
        documentInteractor.delDocumentFile(requestFileInfo, id, this);
    }

    @Override
    public void uploadDocumentFile(List<String> fileUrls) {
        documentInteractor.uploadDocumentFile(fileUrls,this);
    }

    @Override
    public void onViewAttached(IDocumentContract.DocumentView view) {
        mView = view;
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewDetached() {

    }
}
