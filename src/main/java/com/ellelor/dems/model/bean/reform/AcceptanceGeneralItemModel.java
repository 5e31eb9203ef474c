/*
 * Mutable holder for one general item of a measurement record: an item code, grading standard and
 * error range, followed by five parallel groups of fields, one per prefix zj, jl, jf, yf and qt.
 * Each group has the same four members: a check point size, a score and a maximum difference, all
 * as strings, and a list of PointModel check points. The groups share nothing and are set
 * independently, so one prefix can be filled while the others stay null. Every getter and setter
 * only reads or assigns its field.
 */
package com.ellelor.dems.model.bean.reform;

import java.util.List;

/**
 * 实测实量记录的一般项，各方(zj/jl/jf/yf/qt)的检查点
 */
public class AcceptanceGeneralItemModel {
    private String itemCode;
    private String gradingStandard;
    /**
     * errorRange is a free string; nothing here parses it or compares it with the point values.
     */
    private String errorRange;
    /**
     * The size is stored as a String and is not computed from zjPointList, so nothing here keeps
     * it equal to that list's size(); for example it may read "5" while the list holds three
     * points.
     */
    private String zjCheckPointSize;
    private String zjScore;
    /**
     * The maximum difference is likewise a stored string, not computed from the realVal values of
     * the points.
     */
    private String zjCheckPointMaxDiff;
    /**
     * The list is kept by reference, not copied, and may be null when this prefix has no points;
     * each PointModel carries a float realVal and a checkedResult string.
     */
    private List<PointModel> zjPointList;
    /**
     * The jl group repeats the zj layout field for field; the same rules on size, maximum
     * difference and list reference hold here and for jf, yf and qt.
     */
    private String jlCheckPointSize;
    private String jlScore;
    private String jlCheckPointMaxDiff;
    private List<PointModel> jlPointList;
    private String jfCheckPointSize;
    private String jfScore;
    private String jfCheckPointMaxDiff;
    private List<PointModel> jfPointList;
    private String yfCheckPointSize;
    private String yfScore;
    private String yfCheckPointMaxDiff;
    private List<PointModel> yfPointList;
    private String qtCheckPointSize;
    private String qtScore;
    private String qtCheckPointMaxDiff;
    /**
     * qtPointList closes the last of the five groups; a sixth prefix would need its own four
     * fields plus getters and setters, as there is no map keyed by prefix.
     */
    private List<PointModel> qtPointList;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getGradingStandard() {
        return gradingStandard;
    }

    public void setGradingStandard(String gradingStandard) {
        this.gradingStandard = gradingStandard;
    }

    public String getErrorRange() {
        return errorRange;
    }

    public void setErrorRange(String errorRange) {
        this.errorRange = errorRange;
    }

    public String getZjCheckPointSize() {
        return zjCheckPointSize;
    }

    public void setZjCheckPointSize(String zjCheckPointSize) {
        this.zjCheckPointSize = zjCheckPointSize;
    }

    public String getZjScore() {
        return zjScore;
    }

    public void setZjScore(String zjScore) {
        this.zjScore = zjScore;
    }

    public String getZjCheckPointMaxDiff() {
        return zjCheckPointMaxDiff;
    }

    public void setZjCheckPointMaxDiff(String zjCheckPointMaxDiff) {
        this.zjCheckPointMaxDiff = zjCheckPointMaxDiff;
    }

    public List<PointModel> getZjPointList() {
        return zjPointList;
    }

    public void setZjPointList(List<PointModel> zjPointList) {
        this.zjPointList = zjPointList;
    }

    public String getJlCheckPointSize() {
        return jlCheckPointSize;
    }

    public void setJlCheckPointSize(String jlCheckPointSize) {
        this.jlCheckPointSize = jlCheckPointSize;
    }

    public String getJlScore() {
        return jlScore;
    }

    public void setJlScore(String jlScore) {
        this.jlScore = jlScore;
    }

    public String getJlCheckPointMaxDiff() {
        return jlCheckPointMaxDiff;
    }

    public void setJlCheckPointMaxDiff(String jlCheckPointMaxDiff) {
        this.jlCheckPointMaxDiff = jlCheckPointMaxDiff;
    }

    public List<PointModel> getJlPointList() {
        return jlPointList;
    }

    public void setJlPointList(List<PointModel> jlPointList) {
        this.jlPointList = jlPointList;
    }

    public String getJfCheckPointSize() {
        return jfCheckPointSize;
    }

    public void setJfCheckPointSize(String jfCheckPointSize) {
        this.jfCheckPointSize = jfCheckPointSize;
    }

    public String getJfScore() {
        return jfScore;
    }

    public void setJfScore(String jfScore) {
        this.jfScore = jfScore;
    }

    public String getJfCheckPointMaxDiff() {
        return jfCheckPointMaxDiff;
    }

    public void setJfCheckPointMaxDiff(String jfCheckPointMaxDiff) {
        this.jfCheckPointMaxDiff = jfCheckPointMaxDiff;
    }

    public List<PointModel> getJfPointList() {
        return jfPointList;
    }

    public void setJfPointList(List<PointModel> jfPointList) {
        this.jfPointList = jfPointList;
    }

    public String getYfCheckPointSize() {
        return yfCheckPointSize;
    }

    public void setYfCheckPointSize(String yfCheckPointSize) {
        this.yfCheckPointSize = yfCheckPointSize;
    }

    public String getYfScore() {
        return yfScore;
    }

    public void setYfScore(String yfScore) {
        this.yfScore = yfScore;
    }

    public String getYfCheckPointMaxDiff() {
        return yfCheckPointMaxDiff;
    }

    public void setYfCheckPointMaxDiff(String yfCheckPointMaxDiff) {
        this.yfCheckPointMaxDiff = yfCheckPointMaxDiff;
    }

    public List<PointModel> getYfPointList() {
        return yfPointList;
    }

    public void setYfPointList(List<PointModel> yfPointList) {
        this.yfPointList = yfPointList;
    }

    public String getQtCheckPointSize() {
        return qtCheckPointSize;
    }

    public void setQtCheckPointSize(String qtCheckPointSize) {
        this.qtCheckPointSize = qtCheckPointSize;
    }

    public String getQtScore() {
        return qtScore;
    }

    public void setQtScore(String qtScore) {
        this.qtScore = qtScore;
    }

    public String getQtCheckPointMaxDiff() {
        return qtCheckPointMaxDiff;
    }

    public void setQtCheckPointMaxDiff(String qtCheckPointMaxDiff) {
        this.qtCheckPointMaxDiff = qtCheckPointMaxDiff;
    }

    public List<PointModel> getQtPointList() {
        return qtPointList;
    }

    public void setQtPointList(List<PointModel> qtPointList) {
        this.qtPointList = qtPointList;
    }
}
