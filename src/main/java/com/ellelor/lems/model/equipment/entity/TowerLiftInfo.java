/*
 * Describes one tower crane record: its identity, section counts, total and attachment heights,
 * attachment position and spacing, tenant, sealed state, and fields recording who added or updated
 * it and when. It also carries the amounts used when sections or walls are added, their running
 * totals, and two boolean flags for delete permission and expanded state that default to false.
 * All accessors are plain get/set pairs with no validation or derived values.
 */
package com.ellelor.lems.model.equipment.entity;

public class TowerLiftInfo {

    private String id;//	主键ID
    /**
     * Held as an int, so an unset record reports 0 rather than null.
     */
    private int typeNumber;//	塔机编号
    /**
     * Starts at 1 rather than 0, so a new record counts one section before any setter runs.
     */
    private int totalNumber=1;//塔机节数
    /**
     * A float, so fractional section counts can be stored. It also starts at 1.
     */
    private float standardSectionNumber=1;//标准节数
    /**
     * Both heights are floats that default to 0.0f, and no unit or bound is enforced here.
     */
    private float totalHeight;//塔机总高度
    private float attachedHeight;//附着高度
    private String attachedAddress;//附着位置
    private String addTime;//添加时间
    private String updateTime;//更新时间
    private String deviceProjectId;//设备项目ID
    private String tenantId;//租户ID
    private String addUserId;//	添加者ID
    private String addUserName;//	添加者名称
    private String updateUserId;//	更新者ID
    private String updateUserName;//	更新者名称
    private String isSealed;//封存状态
    /**
     * Kept as a String, unlike the float heights, so spacing values are never parsed here.
     */
    private String attachedSpacing;//附着间距
    private String addType; //上次添加类型

    //增加节数接口字段
    private int nodeIndex;//	新增节数
    /**
     * Both increment fields are ints that default to 0, so a change that sets only one of them
     * leaves the other at 0.
     */
    private int wallIndex;//	新增墙数

    /**
     * Under bean naming, this getter and setCanDelete form a canDelete property. The backing field
     * isCanDelete is declared below them.
     */
    public boolean isCanDelete() {
        return isCanDelete;
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    /**
     * Defaults to false, so deletion stays off until setCanDelete(true) is called.
     */
    private boolean isCanDelete = false;//是否可以删除

    /**
     * Also false by default. setExtend changes it and isExtend reads it, and together they form an
     * extend property under bean naming.
     */
    private boolean isExtend=false;//默认不展开

    public int getTotalNodeIndex() {
        return totalNodeIndex;
    }

    public void setTotalNodeIndex(int totalNodeIndex) {
        this.totalNodeIndex = totalNodeIndex;
    }

    public int getTotalWallIndex() {
        return totalWallIndex;
    }

    public void setTotalWallIndex(int totalWallIndex) {
        this.totalWallIndex = totalWallIndex;
    }

    /**
     * These totals are held separately from nodeIndex and wallIndex. Nothing in this class adds an
     * increment to a total, so each total changes only through its own setter.
     */
    private int totalNodeIndex;//	总节数
    private int totalWallIndex;//	总墙数

    public boolean isExtend() {
        return isExtend;
    }

    public void setExtend(boolean extend) {
        isExtend = extend;
    }

    public int getNodeIndex() {
        return nodeIndex;
    }

    public void setNodeIndex(int nodeIndex) {
        this.nodeIndex = nodeIndex;
    }

    public int getWallIndex() {
        return wallIndex;
    }

    public void setWallIndex(int wallIndex) {
        this.wallIndex = wallIndex;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public String getDeviceProjectId() {
        return deviceProjectId;
    }

    public void setDeviceProjectId(String deviceProjectId) {
        this.deviceProjectId = deviceProjectId;
    }

    public float getTotalHeight() {
        return totalHeight;
    }

    public void setTotalHeight(float totalHeight) {
        this.totalHeight = totalHeight;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * The sealed state is text, not a boolean. The accessor names keep the is prefix, so under
     * bean naming the property is isSealed, unlike the two boolean flags.
     */
    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddUserId() {
        return addUserId;
    }

    public void setAddUserId(String addUserId) {
        this.addUserId = addUserId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getAttachedSpacing() {
        return attachedSpacing;
    }

    public void setAttachedSpacing(String attachedSpacing) {
        this.attachedSpacing = attachedSpacing;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAttachedAddress() {
        return attachedAddress;
    }

    public void setAttachedAddress(String attachedAddress) {
        this.attachedAddress = attachedAddress;
    }

    public float getAttachedHeight() {
        return attachedHeight;
    }

    public void setAttachedHeight(float attachedHeight) {
        this.attachedHeight = attachedHeight;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public int getTypeNumber() {
        return typeNumber;
    }

    public void setTypeNumber(int typeNumber) {
        this.typeNumber = typeNumber;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the float as stored, so the default of 1 reads back as 1.0.
     */
    public float getStandardSectionNumber() {
        return standardSectionNumber;
    }

    public void setStandardSectionNumber(float standardSectionNumber) {
        this.standardSectionNumber = standardSectionNumber;
    }


    public String getAddUserName() {
        return addUserName;
    }

    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }
}
