/*
 * Stand-in for the Baidu OCR SDK's IDCardResult (the vendor SDK is served by no registry): the
 * fields read from an ID card. OCR fills it from the JSON the setting "stubs.ocr.idcard" holds,
 * whose keys are these field names.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private String idCardSide;
    private String imageStatus;
    private String name;
    private String gender;
    private String ethnic;
    private String birthday;
    private String address;
    private String idNumber;
    private String issueAuthority;
    private String signDate;
    private String expiryDate;

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public void setImageStatus(String imageStatus) {
        this.imageStatus = imageStatus;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getEthnic() {
        return ethnic;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
