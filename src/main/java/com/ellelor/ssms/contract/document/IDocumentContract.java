/*
 * Declares the document view/presenter pair. The presenter, typed to its view through
 * IBasePresenter, lists, adds, deletes, edits and uploads files with void methods, and the view
 * receives a document page, string messages and upload results.
 */
package com.ellelor.ssms.contract.document;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.document.bean.FileEntity;
import com.ellelor.ssms.model.document.bean.RequestFileInfo;

import java.util.List;

/**
 * 文件管理
 */
public interface IDocumentContract {

    //view接口
    interface DocumentView extends IBaseView {
        void setGetDocumentList(DocumentFileEntity documentFileEntity);
        void setAddDocumentFile(String msg);
        void setDelDocumentFile(String msg);
        void setModDocumentFile(String msg);

        /**
         * Upload turns plain path strings into FileEntity items, the same type addDocumentFile
         * takes, so upload results can feed an add.
         */
        void setUploadDocumentFile(List<FileEntity> uploadFilePath);
    }

    //presenter接口
    interface DocumentPresenter extends IBasePresenter<DocumentView> {
        void getDocumentList(String orgId,RequestFileInfo requestFileInfo);
        void addDocumentFile(List<FileEntity> filePathList, String projectId);
        void delDocumentFile(RequestFileInfo requestFileInfo, String orgId);
        void modDocumentFile(RequestFileInfo requestFileInfo, String orgId);

        void uploadDocumentFile(List<String> filePathList);
    }

}
