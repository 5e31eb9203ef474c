/*
 * Carries feedback text and contact details; FeedBackActivity fills both from trimmed input and
 * sends the object through its presenter.
 */
package com.ellelor.csms.model.entity.person;

/**
 * 意见反馈请求。
 */
public class FeedbackEntity {

    private String content;
    private String contact;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
