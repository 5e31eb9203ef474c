package com.ellelor.dems.model.bean.reform;

/**
 * 评级实体类
 */
public class GradingEntity {
    private String gradingCode;
    private String gradingContent;

    public String getGradingCode() {
        return gradingCode;
    }

    public void setGradingCode(String gradingCode) {
        this.gradingCode = gradingCode;
    }

    public String getGradingContent() {
        return gradingContent;
    }

    public void setGradingContent(String gradingContent) {
        this.gradingContent = gradingContent;
    }
}
