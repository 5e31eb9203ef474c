/*
 * Holds a post's id and name as two strings, both null until set, with no other behaviour.
 */
package com.ellelor.dems.model.bean.reform;

/**
 * 岗位
 */
public class PostInfoModel {
    private String id;
    private String postName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }
}
