/*
 * Sends document requests through HttpInvoker: a POST for the list, read as DocumentFileEntity; a
 * POST carrying file entries; and one multipart FILEUP upload per local path, read as
 * FileEntity[]. Each call is asynchronous and answers only through the HttpCallback it is given.
 * uploadFiles is the only state: uploadDocumentFile swaps in the list it receives, and
 * getUploadFiles returns that same list.
 */
package com.ellelor.ssms.model.document.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.document.bean.FileEntity;
import com.ellelor.ssms.model.document.bean.RequestFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentInteractor implements IDocumentInteractor {
    /**
     * Empty until the first upload, then the caller's own list, not a copy.
     */
    private List<String> uploadFiles = new ArrayList<String>();

    public List<String> getUploadFiles() {
        return uploadFiles;
    }

    @Override
    public void getDocumentList(String projectId, RequestFileInfo requestFileInfo, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", projectId);
        params.put("fileName", requestFileInfo.getFileName());
        params.put("orderBy", requestFileInfo.getOrderBy());

        HttpInvoker.createBuilder(AppConfig.DOCUMENT_MANGAGE_LIST_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(DocumentFileEntity.class)
                .build().sendAsyncHttpRequest(callback);

    }

    @Override
    public void addDocumentFile(List<FileEntity> fileList, String requrl, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The list is wrapped and sent as one Gson JSON string under the key params.
        DocumentFileEntity fileEntity = new DocumentFileEntity();
        fileEntity.setFileList(fileList);
        params.put("params", new Gson().toJson(fileEntity));
        // Only the add URL leads to a request; any other requrl sends nothing and never calls
        // back, and a null one throws NullPointerException.
        if (requrl.equals(AppConfig.DOCUMENT_FILE_ADD_URL)) {
            HttpInvoker.createBuilder(AppConfig.DOCUMENT_FILE_ADD_URL)
                    .setParams(params)
                    .setMethodType("POST")
                    .setClz(String.class)
                    .build().sendAsyncHttpRequest(callback);
        }
    }

    @Override
    public void delDocumentFile(RequestFileInfo requestFileInfo, String projectId, HttpCallback callback) {

    }

    @Override
    public void modDocumentFile(RequestFileInfo requestFileInfo, String projectId, HttpCallback callback) {

    }

    @Override
    public void uploadDocumentFile(List<String> uploadFiles, HttpCallback callback) {
        this.uploadFiles = uploadFiles;
        // One request per path, all sharing one callback, so it fires once per file; an empty list
        // sends nothing.
        for (String filePath : uploadFiles) {
            File file = new File(filePath);
            Map<String, File> fileMap = new HashMap<String, File>();
            fileMap.put("file", file);
            HttpInvoker.createBuilder(AppConfig.DOCUMENT_FILE_UPLOAD_URL)
                    .setFileParams(fileMap)
                    .setMethodType("FILEUP")
                    .setClz(FileEntity[].class)
                    .build().sendAsyncHttpRequest(callback);
        }
    }

}
