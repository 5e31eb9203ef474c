/*
 * Groups four FileEntity lists from one directory listing, each with a getter and a setter and no
 * logic linking them.
 */
package com.ellelor.ssms.model.document.bean;

import java.util.List;

/**
 * 文档目录内容：文件夹、文件及有权限的项；fileList 为要新增的文件。
 */
public class DocumentFileEntity {

    /**
     * Any list is null until set, and the getters return the stored reference rather than a copy.
     */
    private List<FileEntity> folderList;
    private List<FileEntity> documentList;
    private List<FileEntity> authList;
    private List<FileEntity> fileList;

    public List<FileEntity> getFolderList() {
        return folderList;
    }

    public void setFolderList(List<FileEntity> folderList) {
        this.folderList = folderList;
    }

    public List<FileEntity> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(List<FileEntity> documentList) {
        this.documentList = documentList;
    }

    public List<FileEntity> getAuthList() {
        return authList;
    }

    public void setAuthList(List<FileEntity> authList) {
        this.authList = authList;
    }

    public List<FileEntity> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileEntity> fileList) {
        this.fileList = fileList;
    }
}
