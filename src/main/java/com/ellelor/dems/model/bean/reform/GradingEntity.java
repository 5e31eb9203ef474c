package com.ellelor.dems.model.bean.reform;

/**
 * 评级实体类：the reform screens' name for the appraisal grading entity (code and content of one
 * grading standard).
 */
public class GradingEntity extends com.ellelor.dems.model.bean.appraisal.GradingEntity {
}
