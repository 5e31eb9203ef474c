/*
 * Carries the reply to a submission: the id and the list of picture paths, both stored as
 * received, with picList null when absent.
 */
package com.ellelor.csms.model.entity.patroldetail;

import java.util.List;

/**
 * 问题提交返回：问题 id 与图片路径。
 */
public class PushRes {

    private String id;
    private List<String> picList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
