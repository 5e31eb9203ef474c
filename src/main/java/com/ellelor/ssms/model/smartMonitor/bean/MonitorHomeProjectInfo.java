/*
 * Serves as the single node type for every level of the monitoring home tree: each node can hold
 * child nodes of its own type in list, so one class covers all depths. Numeric readings and counts
 * are primitives, so an unset value reads as 0 or 0.0 and cannot be told apart from a real zero.
 * Each accessor stores or returns its field unchanged, with no range checks or unit conversion.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

import java.util.List;

/**
 * 智慧工地首页树的一个节点：分期、分组、设备或摄像头。
 */
public class MonitorHomeProjectInfo {

    /**
     * accessToken and appkey are plain strings kept on the node. Anyone holding the node can read
     * them through the getters.
     */
    private String accessToken;
    private String appkey;
    /**
     * bindCount, deviceCount and warningCount are ints that start at 0 when never set.
     */
    private int bindCount;
    private String channelNo;
    private String comId;
    /**
     * devCode and devName are stored apart from deviceCode and deviceName, so filling one pair
     * leaves the other null.
     */
    private String devCode;
    private String devName;
    private String deviceCode;
    private int deviceCount;
    /**
     * deviceHeight and height, like deviceMoment and moment, are separate floats with no link
     * between them.
     */
    private float deviceHeight;
    /**
     * deviceLoadCapacity is the only double in the class; the other decimal readings are floats,
     * so converting between them can lose precision.
     */
    private double deviceLoadCapacity;
    private float deviceMoment;
    private String deviceName;
    private float height;
    private String id;
    /**
     * ids is a list of strings separate from the child nodes in list; the class does not keep them
     * consistent.
     */
    private List<String> ids;
    /**
     * isOffline is an int flag rather than a boolean. Its only built-in value is the default 0
     * when unset.
     */
    private int isOffline;
    /**
     * The child list has the same type as its parent, so the tree can be walked recursively. A
     * null list marks a node whose children were never set. Setting a node as its own descendant
     * would make a recursive walk loop forever.
     */
    private List<MonitorHomeProjectInfo> list;
    private float moment;
    private String monitorDeviceType;
    private String monitorId;
    private String monitorRealPic;
    private String monitorSeriesNumber;
    private String name;
    /**
     * parentId is held as a string and is not checked against any node's id.
     */
    private String parentId;
    private String periodName;
    /**
     * pm10, pm25 and tsp are float readings defaulting to 0.0; no bounds are enforced.
     */
    private float pm10;
    private float pm25;
    private String projectId;
    private String projectStatus;
    /**
     * The rt readings are floats read and written directly with no validation.
     */
    private float rtCabTemp;
    private float rtEnvTemp;
    private float rtLeakEleCurrent;
    private float tsp;
    private int warningCount;
    private float weight;
    /**
     * The accessors for rRange are named getrRange and setrRange. Bean-style tools therefore
     * derive the property name rRange from them.
     */
    private float rRange;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public int getBindCount() {
        return bindCount;
    }

    public void setBindCount(int bindCount) {
        this.bindCount = bindCount;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getDevCode() {
        return devCode;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public float getDeviceHeight() {
        return deviceHeight;
    }

    public void setDeviceHeight(float deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public double getDeviceLoadCapacity() {
        return deviceLoadCapacity;
    }

    public void setDeviceLoadCapacity(double deviceLoadCapacity) {
        this.deviceLoadCapacity = deviceLoadCapacity;
    }

    public float getDeviceMoment() {
        return deviceMoment;
    }

    public void setDeviceMoment(float deviceMoment) {
        this.deviceMoment = deviceMoment;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public int getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(int isOffline) {
        this.isOffline = isOffline;
    }

    /**
     * getList returns the stored list itself, so adding or removing children through it changes
     * this node.
     */
    public List<MonitorHomeProjectInfo> getList() {
        return list;
    }

    public void setList(List<MonitorHomeProjectInfo> list) {
        this.list = list;
    }

    public float getMoment() {
        return moment;
    }

    public void setMoment(float moment) {
        this.moment = moment;
    }

    public String getMonitorDeviceType() {
        return monitorDeviceType;
    }

    public void setMonitorDeviceType(String monitorDeviceType) {
        this.monitorDeviceType = monitorDeviceType;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    public String getMonitorRealPic() {
        return monitorRealPic;
    }

    public void setMonitorRealPic(String monitorRealPic) {
        this.monitorRealPic = monitorRealPic;
    }

    public String getMonitorSeriesNumber() {
        return monitorSeriesNumber;
    }

    public void setMonitorSeriesNumber(String monitorSeriesNumber) {
        this.monitorSeriesNumber = monitorSeriesNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public float getPm10() {
        return pm10;
    }

    public void setPm10(float pm10) {
        this.pm10 = pm10;
    }

    public float getPm25() {
        return pm25;
    }

    public void setPm25(float pm25) {
        this.pm25 = pm25;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public float getRtCabTemp() {
        return rtCabTemp;
    }

    public void setRtCabTemp(float rtCabTemp) {
        this.rtCabTemp = rtCabTemp;
    }

    public float getRtEnvTemp() {
        return rtEnvTemp;
    }

    public void setRtEnvTemp(float rtEnvTemp) {
        this.rtEnvTemp = rtEnvTemp;
    }

    public float getRtLeakEleCurrent() {
        return rtLeakEleCurrent;
    }

    public void setRtLeakEleCurrent(float rtLeakEleCurrent) {
        this.rtLeakEleCurrent = rtLeakEleCurrent;
    }

    public float getTsp() {
        return tsp;
    }

    public void setTsp(float tsp) {
        this.tsp = tsp;
    }

    public int getWarningCount() {
        return warningCount;
    }

    public void setWarningCount(int warningCount) {
        this.warningCount = warningCount;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getrRange() {
        return rRange;
    }

    public void setrRange(float rRange) {
        this.rRange = rRange;
    }
}
