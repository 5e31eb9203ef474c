/*
 * Maps one ORMLite table row holding a stored project tree, keyed by a database-generated id, with
 * the user id and the tree text kept as plain string columns.
 */
package com.ellelor.csms.model.entity.offline.safetycheck;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 离线项目树：每个用户一行，projectTreeInfo 为项目树的 JSON。
 */
@DatabaseTable(tableName = "tb_projecttree")
public class ProjectTree {

    /**
     * ORMLite assigns id on insert, so a new object holds 0 until it is created in the table.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "userId")
    private String userId;
    @DatabaseField(columnName = "projectTreeInfo")
    private String projectTreeInfo;

    public ProjectTree() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectTreeInfo() {
        return projectTreeInfo;
    }

    public void setProjectTreeInfo(String projectTreeInfo) {
        this.projectTreeInfo = projectTreeInfo;
    }
}
