/*
 * Holds one row of a flattened tree list, plus monitoring data for the device or measuring point
 * that row shows. The constructor fixes the row's place in the tree: text, level, id, parent id,
 * whether it has children and whether it is expanded. Every other field starts at its default and
 * is filled later through plain getter and setter pairs, none of which validate or derive
 * anything. Tree structure exists only as id and parentId strings, so nothing here links a row to
 * its parent or child objects, and level is never checked against the parent's level.
 */
package com.ellelor.basepulgin.customtree;

import java.util.List;

/**
 * 功能描述：树形列表元素
 */
public class Element {
    /**
     * Level value 0, declared as a constant; the constructor takes level as given and never
     * compares it with this.
     */
    public static final int TOP_LEVEL = 0;
    /**
     * Parent id constant "-1"; the class never assigns or tests it itself, so a root row only
     * carries it if the caller passes it in.
     */
    public static final String NO_PARENT = "-1";

    private String userNumber;
    private String location;
    private String photoPath;
    private String startBuildTime;
    private String completeBuildTime;
    private String projectId;
    /**
     * Starts as an empty string rather than null, so getMonitorRealPic returns a non-null value
     * until a caller sets null.
     */
    private String monitorRealPic = ""; // 测点实时图片

    /**
     * This reading and the ones through tsp all start at 0, so a row that never received data
     * reads as zero rather than as missing.
     */
    private float rtCabTemp = 0;// 测点柜内温度
    private float rtEnvTemp = 0;// 测点环境温度
    private float rtLeakEleCurrent = 0;// 测点泄露电流
    private float pm25 = 0;// 测点扬尘值，PM2.5
    private float pm10 = 0;// 测点扬尘值，PM10
    private float tsp = 0;// 测点扬尘值，TSP

    private String parentName;//机具父节点名称
    private float weight = 0;//机具载重
    private float height = 0;//机具高度
    private float moment = 0;//塔式设备力矩
    /**
     * The three reference limits start at 100, 500 and 100 before any setter runs; this one alone
     * is a double, so comparing it with the float weight widens the weight to double.
     */
    private double deviceLoadCapacity = 100;//(标准)载重
    private float deviceHeight = 500;//（标准）高度
    private float deviceMoment = 100;//（标准）力矩
    /**
     * Not set by the constructor, so a fresh row holds 0, which the flag's own scale reads as
     * offline.
     */
    private int isOffline;//机具是否离线 1在线 0离线
    /**
     * One field behind two accessor pairs, getAppKey/setAppKey and getAppkey/setAppkey; a write
     * through either pair is seen by both.
     */
    private String appKey;
    private String deviceStatus;
    /**
     * Stays 0 until setBindCount, which stores any int without limiting it to 0 or 1.
     */
    private int bindCount = 0;//是否绑定视频登录信息 1绑定 0未绑定
    private String channelNo;//通道号
    private String monitorDeviceType;//测点设备型号
    private String accessToken;//视频通道令牌
    private String idCode;//用于向后台发送异常预警请求
    private String monitorId;
    private String monitorSeriesNumber;
    private float lj=0;//塔吊 扭矩
    private float rRange=0;//塔吊 载重

    /**
     * Null until setIds; the setter stores the caller's list reference, so later changes to that
     * list show through getIds.
     */
    private List<String> ids;
    private boolean isVedio = false;

    private boolean isFirst;//是否为首个展开子目录
    private boolean isSlide = false;

    private String contentText;
    private int level;
    private String id;
    private String parentId;
    private boolean hasChildren;
    private boolean isExpanded;
    /**
     * Explicitly false; isLeaf is independent of hasChildren, and nothing in this class keeps the
     * two consistent.
     */
    private boolean isLeaf = false;
    private boolean isNode;
    private boolean isProject;
    private boolean isGroup;
    private String projectStatus;//进度状态（超前0 滞后1）
    private int deviceCount;//设备数量
    private int warningCount;//预警数量

    /**
     * Sets only these six fields; isNode, isProject and isGroup stay false until their setters
     * run.
     */
    public Element(String contentText, int level, String id, String parentId, boolean hasChildren,boolean isExpanded) {
        this.contentText = contentText;
        this.level = level;
        this.id = id;
        this.parentId = parentId;
        this.hasChildren = hasChildren;
        this.isExpanded = isExpanded;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getStartBuildTime() {
        return startBuildTime;
    }

    public void setStartBuildTime(String startBuildTime) {
        this.startBuildTime = startBuildTime;
    }

    public String getCompleteBuildTime() {
        return completeBuildTime;
    }

    public void setCompleteBuildTime(String completeBuildTime) {
        this.completeBuildTime = completeBuildTime;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getMonitorRealPic() {
        return monitorRealPic;
    }

    public void setMonitorRealPic(String monitorRealPic) {
        this.monitorRealPic = monitorRealPic;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public boolean isSlide() {
        return isSlide;
    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public boolean isVedio() {
        return isVedio;
    }

    public void setVedio(boolean vedio) {
        isVedio = vedio;
    }

    public float getLj() {
        return lj;
    }

    public void setLj(float lj) {
        this.lj = lj;
    }

    public float getrRange() {
        return rRange;
    }

    public void setrRange(float rRange) {
        this.rRange = rRange;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    public String getMonitorSeriesNumber() {
        return monitorSeriesNumber;
    }

    public void setMonitorSeriesNumber(String monitorSeriesNumber) {
        this.monitorSeriesNumber = monitorSeriesNumber;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Returns the stored list itself, or null if setIds was never called.
     */
    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    /**
     * Reads the same appKey field as getAppKey.
     */
    public String getAppkey() {
        return appKey;
    }

    /**
     * Overwrites whatever setAppKey stored, since both write appKey.
     */
    public void setAppkey(String appkey) {
        this.appKey = appkey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMonitorDeviceType() {
        return monitorDeviceType;
    }

    public void setMonitorDeviceType(String monitorDeviceType) {
        this.monitorDeviceType = monitorDeviceType;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getMoment() {
        return moment;
    }

    public void setMoment(float moment) {
        this.moment = moment;
    }

    /**
     * Returns 100 until setDeviceLoadCapacity runs.
     */
    public double getDeviceLoadCapacity() {
        return deviceLoadCapacity;
    }

    public void setDeviceLoadCapacity(double deviceLoadCapacity) {
        this.deviceLoadCapacity = deviceLoadCapacity;
    }

    public float getDeviceHeight() {
        return deviceHeight;
    }

    public void setDeviceHeight(float deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public float getDeviceMoment() {
        return deviceMoment;
    }

    public void setDeviceMoment(float deviceMoment) {
        this.deviceMoment = deviceMoment;
    }

    public int getBindCount() {
        return bindCount;
    }

    public void setBindCount(int bindCount) {
        this.bindCount = bindCount;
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

    public float getPm25() {
        return pm25;
    }

    public void setPm25(float pm25) {
        this.pm25 = pm25;
    }

    public float getPm10() {
        return pm10;
    }

    public void setPm10(float pm10) {
        this.pm10 = pm10;
    }

    public float getTsp() {
        return tsp;
    }

    public void setTsp(float tsp) {
        this.tsp = tsp;
    }

    /**
     * Returns the int flag as stored, 0 on a fresh row.
     */
    public int getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(int isOffline) {
        this.isOffline = isOffline;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isProject() {
        return isProject;
    }

    public void setProject(boolean project) {
        isProject = project;
    }

    public boolean isNode() {
        return isNode;
    }

    public void setNode(boolean node) {
        isNode = node;
    }

    public boolean isLeaf() {
        return isLeaf;
    }

    public void setLeaf(boolean leaf) {
        isLeaf = leaf;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Only flips this row's flag; no other row's fields are touched here.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Accepts any int, negative included, and does not re-check it against the parent's level.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Stores the id string only; it is not checked against any existing row's id.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    /**
     * Independent of isLeaf; setting one leaves the other as it was.
     */
    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    /**
     * Stored as a string; the 0/1 meaning in the field comment is not enforced here.
     */
    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getWarningCount() {
        return warningCount;
    }

    /**
     * Accepts any count, including negative values.
     */
    public void setWarningCount(int warningCount) {
        this.warningCount = warningCount;
    }
}
