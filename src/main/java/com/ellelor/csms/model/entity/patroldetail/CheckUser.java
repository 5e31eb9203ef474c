/*
 * Holds one signer's identity, picture fields and signing state as a serializable bean. Every
 * field is a string stored without checks, and the signing state is read by comparing signResult
 * against its string codes.
 */
package com.ellelor.csms.model.entity.patroldetail;

import java.io.Serializable;

/**
 * 检查签字人。signResult："0" 不同意，"1" 同意，空为未签。
 */
public class CheckUser implements Serializable {

    /**
     * Fixed so that serialized instances stay compatible across rebuilds when the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String userName;
    private String img;
    private String imgColur;
    private String signId;
    /**
     * Compare the codes with equals, not ==, since they are strings.
     */
    private String signResult;
    private String userSignPic;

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

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getSignResult() {
        return signResult;
    }

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }

    public String getUserSignPic() {
        return userSignPic;
    }

    public void setUserSignPic(String userSignPic) {
        this.userSignPic = userSignPic;
    }
}
