/*
 * Serializable holder for one file to download; DownloadFileService receives it as an intent extra
 * and posts it back in every event. id, fileName, fileSize and url describe the file, while length
 * and finished are byte counts that the download task updates.
 */
package com.ellelor.ssms.downloadfile;

import java.io.Serializable;

/**
 * 资料管理中要下载的文件：下载地址、文件名、后台给的文件大小，以及下载时的总长度与已下载长度。
 * 按 (url, id, 手机号) 记入本地下载库，手机号即登录用户。
 */
public class FileBean implements Serializable {

    /**
     * Fixed id, so the serialized form keeps the same version id when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String fileName;
    /**
     * Size text as supplied, kept apart from the byte counts below.
     */
    private String fileSize;
    private String url;
    private String phone;
    /**
     * Total bytes. Set from Content-Length when the download starts, which can be -1 when unknown,
     * and overwritten with the bytes actually received at the end.
     */
    private int length;
    /**
     * Bytes received so far, updated at each progress post.
     */
    private int finished;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
