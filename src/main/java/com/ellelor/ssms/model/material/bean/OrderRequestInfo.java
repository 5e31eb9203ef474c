/*
 * Holds the fields for an order query or an order review: an order id, type, project, order code,
 * date range, order and sign status, a sign remark and a list of PicEntity images from the
 * schedule package. Every field is a String or a list, stored as given and null until set, with no
 * parsing or validation here.
 */
package com.ellelor.ssms.model.material.bean;

import com.ellelor.ssms.model.schedule.bean.PicEntity;
import java.util.List;

/**
 * 订单查询条件，也用作订单审核请求。
 */
public class OrderRequestInfo {

    /**
     * id is separate from orderCode; setting one does not fill the other, so a lookup must use
     * whichever field its reader expects.
     */
    private String id;
    private String type;
    private String projectId;
    private String orderCode;
    /**
     * Dates stay as text in whatever format the caller supplies, and sdate is not checked against
     * edate.
     */
    private String sdate;
    private String edate;
    /**
     * The status values are strings, not enums, so any value is accepted and a misspelled status
     * can only be caught where it is read.
     */
    private String orderStatus;
    private String signStatus;
    private String signRemark;
    /**
     * The setter keeps the caller's list reference, not a copy.
     */
    private List<PicEntity> signList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getSignRemark() {
        return signRemark;
    }

    public void setSignRemark(String signRemark) {
        this.signRemark = signRemark;
    }

    public List<PicEntity> getSignList() {
        return signList;
    }

    public void setSignList(List<PicEntity> signList) {
        this.signList = signList;
    }
}
