/*
 * Models a project tree node whose list holds children of the same type, so a tree is walked by
 * recursing into list.
 */
package com.ellelor.csms.model.entity;

import java.util.List;

/**
 * 项目树的一个节点，list 为下级节点。
 */
public class ProjectTreeMultiInfo {

    private String id;
    private String name;
    private String periodName;
    /**
     * This is a separate type from the Inspector package class with the same fields, so a list of
     * one cannot be assigned to the other; null or empty marks a leaf.
     */
    private List<ProjectTreeMultiInfo> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public List<ProjectTreeMultiInfo> getList() {
        return list;
    }

    public void setList(List<ProjectTreeMultiInfo> list) {
        this.list = list;
    }
}
