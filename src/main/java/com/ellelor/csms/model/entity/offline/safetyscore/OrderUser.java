/*
 * Persists rows of the ORMLite table tb_orderuser, each pairing a projectPeriodId with the
 * selectable executor data kept as one signUserInfo String. The database assigns id on insert.
 */
package com.ellelor.csms.model.entity.offline.safetyscore;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 主要是用来保存接收各个列表的signUserList 传递到下个界面 选择执行人 （修复单界面和考评详情界面）
 */
@DatabaseTable(tableName = "tb_orderuser")
public class OrderUser  {

    //自增长主键
    @DatabaseField(generatedId = true)
    private int id;

    //工期信息id
    @DatabaseField(columnName = "projectPeriodId")
    private String projectPeriodId;

    //可选执行人
    @DatabaseField(columnName = "signUserInfo")
    private String signUserInfo;

    /**
     * ORMLite needs this no-argument constructor to build instances when it reads rows back.
     */
    public OrderUser() {
    }

    /**
     * Leaves id at 0, so an insert through ORMLite receives a generated key.
     */
    public OrderUser(String projectPeriodId, String signUserInfo) {
        this.projectPeriodId = projectPeriodId;
        this.signUserInfo = signUserInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getSignUserInfo() {
        return signUserInfo;
    }

    public void setSignUserInfo(String signUserInfo) {
        this.signUserInfo = signUserInfo;
    }
}
