/*
 * Maps one row of the tb_offline_acceptance_list table through ORMLite. The row stores acceptance
 * list data as a text value, keyed by user and batch, with a database-generated integer key.
 */
package com.ellelor.csms.model.entity.offline.safetyaccept;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_offline_acceptance_list")
public class AcceptanceListInfo
{
    /**
     * The database fills this in on insert. It stays 0 on objects built with either constructor
     * until they are created through a DAO.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "userId")
    private String userId;
    @DatabaseField(columnName = "batchId")
    private String batchId;
    @DatabaseField(columnName = "acceptListInfo")
    private String acceptListInfo;

    public AcceptanceListInfo() {
        // 需要一个空参数的构造函数，这样ORMLite才能动态创建它

    }

    /**
     * Sets every column except id, so the object is ready to insert as a new row.
     */
    public AcceptanceListInfo(String userId, String batchId, String acceptListInfo) {
        this.userId = userId;
        this.batchId = batchId;
        this.acceptListInfo = acceptListInfo;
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

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAcceptListInfo() {
        return acceptListInfo;
    }

    public void setAcceptListInfo(String acceptListInfo) {
        this.acceptListInfo = acceptListInfo;
    }
}
