/*
 * Holds two optional string criteria, a file name and an ordering value, each null until set and
 * stored exactly as given with no checks.
 */
package com.ellelor.ssms.model.document.bean;

/**
 * 文档查询条件。
 */
public class RequestFileInfo {

    private String fileName;
    private String orderBy;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
}
