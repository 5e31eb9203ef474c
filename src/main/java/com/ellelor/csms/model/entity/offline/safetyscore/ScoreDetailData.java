/*
 * Groups three values: the evaluation information, the checker and responsible-person information,
 * and the selectable executors. Each is typed as Object, so any structure can be stored, and
 * callers must cast or convert it before use.
 */
package com.ellelor.csms.model.entity.offline.safetyscore;

public class ScoreDetailData {

    //考评信息
    private Object acceptanceList;

    //最上方检查人以及责任人信息
    private Object userList;

    //可选执行人的信息
    private Object orderUserList;

    public Object getAcceptanceList() {
        return acceptanceList;
    }

    public void setAcceptanceList(Object acceptanceList) {
        this.acceptanceList = acceptanceList;
    }

    public Object getUserList() {
        return userList;
    }

    public void setUserList(Object userList) {
        this.userList = userList;
    }

    public Object getOrderUserList() {
        return orderUserList;
    }

    public void setOrderUserList(Object orderUserList) {
        this.orderUserList = orderUserList;
    }
}
