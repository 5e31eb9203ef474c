/*
 * Serializable bean for one document-management entry, used for both folders and files, holding
 * metadata as strings plus local download state. authList nests entries of the same type.
 */
package com.ellelor.ssms.model.document.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文档管理中的文件或文件夹（file 为 true 表示文件夹）。downloadProgress：0 到 100，-1 表示已删除本地文件。
 */
public class FileEntity implements Serializable {

    /**
     * Fixed id, so the serialized form keeps the same version id when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String parentId;
    /**
     * Both parentId and folderId are kept; the class does not relate them.
     */
    private String folderId;
    private String authId;
    private String fileName;
    private String filePath;
    /**
     * Size text as supplied, not a byte count.
     */
    private String fileSize;
    private String fileType;
    /**
     * Flag held as a string; nothing here interprets it.
     */
    private String isPrivate;
    private String createUserName;
    private String updateUserName;
    private String updateTime;
    /**
     * Defaults to 0 when never set.
     */
    private int fileCount;
    /**
     * Nested entries of the same type; because the class is Serializable, they are serialized
     * along with the parent.
     */
    private List<FileEntity> authList;
    /**
     * Defaults to 0; the setter stores any int without checking it against the documented range.
     */
    private int downloadProgress;
    /**
     * Separate from downloadProgress; nothing here keeps the two consistent.
     */
    private boolean download;
    /**
     * A primitive boolean, so it is false until set.
     */
    private boolean file;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public List<FileEntity> getAuthList() {
        return authList;
    }

    public void setAuthList(List<FileEntity> authList) {
        this.authList = authList;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }
}
