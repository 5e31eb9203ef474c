/*
 * Groups per-row check counts into five lists, keyed by the same prefixes as the totals in
 * DataEnterEntity: yf, zj, jl, jf and qt. Each element is a
 * ProjectAcceptanceDetailCountListEntity.
 */
package com.ellelor.dems.model.bean.appraisal;

import java.util.List;

public class ProjectAcceptanceDetailCountEntity {
    /**
     * Public fields that also have accessors; each list is null until set and the getters return
     * the stored list, so a missing list (null) differs from an empty one.
     */
    public List<ProjectAcceptanceDetailCountListEntity> yfList;
    public List<ProjectAcceptanceDetailCountListEntity> zjList;
    public List<ProjectAcceptanceDetailCountListEntity> jlList;
    public List<ProjectAcceptanceDetailCountListEntity> jfList;
    public List<ProjectAcceptanceDetailCountListEntity> qtList;

    public List<ProjectAcceptanceDetailCountListEntity> getYfList() {
        return yfList;
    }

    public void setYfList(List<ProjectAcceptanceDetailCountListEntity> yfList) {
        this.yfList = yfList;
    }

    public List<ProjectAcceptanceDetailCountListEntity> getZjList() {
        return zjList;
    }

    public void setZjList(List<ProjectAcceptanceDetailCountListEntity> zjList) {
        this.zjList = zjList;
    }

    public List<ProjectAcceptanceDetailCountListEntity> getJlList() {
        return jlList;
    }

    public void setJlList(List<ProjectAcceptanceDetailCountListEntity> jlList) {
        this.jlList = jlList;
    }

    public List<ProjectAcceptanceDetailCountListEntity> getJfList() {
        return jfList;
    }

    public void setJfList(List<ProjectAcceptanceDetailCountListEntity> jfList) {
        this.jfList = jfList;
    }

    public List<ProjectAcceptanceDetailCountListEntity> getQtList() {
        return qtList;
    }

    public void setQtList(List<ProjectAcceptanceDetailCountListEntity> qtList) {
        this.qtList = qtList;
    }
}
