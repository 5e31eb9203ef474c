/*
 * Holds a copied recipient's id, name and picture fields as a serializable bean, with the same
 * four identity fields as CheckUser but no signing state.
 */
package com.ellelor.csms.model.entity.patroldetail;

import java.io.Serializable;

/**
 * 抄送人。
 */
public class CopyUser implements Serializable {

    /**
     * Fixed so that serialized copies stay readable across rebuilds.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String userName;
    private String img;
    private String imgColur;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgColur() {
        return imgColur;
    }

    public void setImgColur(String imgColur) {
        this.imgColur = imgColur;
    }
}
