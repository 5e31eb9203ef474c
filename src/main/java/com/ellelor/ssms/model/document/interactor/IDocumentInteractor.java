/*
 * Declares the asynchronous document operations; every result or error goes to the HttpCallback
 * argument instead of a return value.
 */
package com.ellelor.ssms.model.document.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.document.bean.FileEntity;
import com.ellelor.ssms.model.document.bean.RequestFileInfo;

import java.util.List;

public interface IDocumentInteractor {
    void getDocumentList(String projectId, RequestFileInfo requestFileInfo, HttpCallback callback);

    /**
     * requrl selects the endpoint; DocumentInteractor acts only when it equals the add URL.
     */
    void addDocumentFile(List<FileEntity> fileList, String requrl, HttpCallback callback);

    void delDocumentFile(RequestFileInfo requestFileInfo, String projectId, HttpCallback callback);

    void modDocumentFile(RequestFileInfo requestFileInfo, String projectId, HttpCallback callback);

    void uploadDocumentFile(List<String> uploadFiles, HttpCallback callback);
}
