/*
 * Holds the text of a single table cell as one string, null until set.
 */
package com.ellelor.dems.model.bean.reform;

/**
 * 表格单元格内容
 */
public class FormModel {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
