/*
 * Describes a contracting company (name, legal person, credit code, paid-in capital and contacts)
 * and implements Android's Parcelable so it can travel in a Bundle or Intent. The Parcel
 * constructor and writeToParcel walk the fields in one shared order, and CREATOR ties the two
 * together for the framework. Everything else is plain getters and setters with no validation.
 */
package com.ellelor.csms.model.entity.acceptance;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractingInfo implements Parcelable {
    private String isSealed;                         //是否核心业务数据 1:是 0：否
    private String corporateLeader;                  //承建单位负责人
    private String updateUserId;                     //更新用户id
    private String corporateLinker;                  //联系人
    private String corporateCode;                    //承建单位统一社会信用代码
    private float issuedCapitalStock;                //承建单位实缴注册资本(万元)
    private String updateTime;                       //更新时间
    private String corporateAddr;                    //承建单位注册地址
    private String corporatePhone;                   //联系电话
    private String corporateName;                    //承包建设单位名称
    private String corporateComment;                 //公司简介
    private String tenantId;                         //租户id
    private String id;                               //主键id
    private String corporateType;                    //承建单位行业大项
    private String corporateLegalPerson;             //承建单位法定代表人

    public ContractingInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Parcel data carries no field
     * names, so reordering, adding or removing a field on one side only shifts every later value
     * into the wrong field.
     */
    protected ContractingInfo(Parcel in) {
        isSealed = in.readString();
        corporateLeader = in.readString();
        updateUserId = in.readString();
        corporateLinker = in.readString();
        corporateCode = in.readString();
        // The only non-String field. It is read with readFloat at the same position where
        // writeFloat wrote it, and because a primitive float cannot be null, a capital that was
        // never set arrives as 0.0.
        issuedCapitalStock = in.readFloat();
        updateTime = in.readString();
        corporateAddr = in.readString();
        corporatePhone = in.readString();
        corporateName = in.readString();
        corporateComment = in.readString();
        tenantId = in.readString();
        id = in.readString();
        corporateType = in.readString();
        corporateLegalPerson = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isSealed);
        dest.writeString(corporateLeader);
        dest.writeString(updateUserId);
        dest.writeString(corporateLinker);
        dest.writeString(corporateCode);
        dest.writeFloat(issuedCapitalStock);
        dest.writeString(updateTime);
        dest.writeString(corporateAddr);
        dest.writeString(corporatePhone);
        dest.writeString(corporateName);
        dest.writeString(corporateComment);
        dest.writeString(tenantId);
        dest.writeString(id);
        dest.writeString(corporateType);
        dest.writeString(corporateLegalPerson);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this static CREATOR field by name to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Creator<ContractingInfo> CREATOR = new Creator<ContractingInfo>() {
        @Override
        public ContractingInfo createFromParcel(Parcel in) {
            return new ContractingInfo(in);
        }

        @Override
        public ContractingInfo[] newArray(int size) {
            return new ContractingInfo[size];
        }
    };

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getCorporateLeader() {
        return corporateLeader;
    }

    public void setCorporateLeader(String corporateLeader) {
        this.corporateLeader = corporateLeader;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getCorporateLinker() {
        return corporateLinker;
    }

    public void setCorporateLinker(String corporateLinker) {
        this.corporateLinker = corporateLinker;
    }

    public String getCorporateCode() {
        return corporateCode;
    }

    public void setCorporateCode(String corporateCode) {
        this.corporateCode = corporateCode;
    }

    public float getIssuedCapitalStock() {
        return issuedCapitalStock;
    }

    /**
     * Takes an int although the field and getter are float. The int is widened on assignment, so
     * only whole-number amounts can be set here, while the Parcel path restores fractional values.
     */
    public void setIssuedCapitalStock(int issuedCapitalStock) {
        this.issuedCapitalStock = issuedCapitalStock;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCorporateAddr() {
        return corporateAddr;
    }

    public void setCorporateAddr(String corporateAddr) {
        this.corporateAddr = corporateAddr;
    }

    public String getCorporatePhone() {
        return corporatePhone;
    }

    public void setCorporatePhone(String corporatePhone) {
        this.corporatePhone = corporatePhone;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getCorporateComment() {
        return corporateComment;
    }

    public void setCorporateComment(String corporateComment) {
        this.corporateComment = corporateComment;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorporateType() {
        return corporateType;
    }

    public void setCorporateType(String corporateType) {
        this.corporateType = corporateType;
    }

    public String getCorporateLegalPerson() {
        return corporateLegalPerson;
    }

    public void setCorporateLegalPerson(String corporateLegalPerson) {
        this.corporateLegalPerson = corporateLegalPerson;
    }

}
