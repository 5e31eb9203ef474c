/*
 * Pairs a grading code with its content text; both fields are public and also have plain getters
 * and setters that neither check nor convert values.
 */
package com.ellelor.dems.model.bean.appraisal;

/**
 * Description 评级实体类
 */
public class GradingEntity {
    public String gradingCode;
    public String gradingContent;

    public String getGradingContent() {
        return gradingContent;
    }

    public void setGradingContent(String gradingContent) {
        this.gradingContent = gradingContent;
    }

    public String getGradingCode() {
        return gradingCode;
    }

    public void setGradingCode(String gradingCode) {
        this.gradingCode = gradingCode;
    }
}
