/*
 * Holds one camera record as twenty-four string fields, each with a getter and setter, covering
 * identity, project, stream URLs, status codes and parent device. Nothing is computed or
 * validated, and no field has a default, so anything the source leaves out reads as null. The
 * coded fields, such as statuses, channel, deletion mark and device type, are text. Callers
 * compare them with equals, for example "1".equals(getDeviceStatus()), rather than as numbers.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

public class MonitorCameraInfo {
    private String id;
    private String monitorSeriesNumber;//监控设备号
    private String projectName;//所属项目
    private String projectId;//项目id
    /**
     * deviceStatus and monitorStatus are separate fields set independently, and nothing here keeps
     * the two in step.
     */
    private String deviceStatus;//设备状态 0.离线；1.在线
    /**
     * There are four stream URL fields, HLS and RTMP each in two qualities. Each is stored as
     * given and may be null, so a caller choosing one must handle a missing value.
     */
    private String liveUrlHls;//Hls高清视频流地址
    private String liveUrlRtmp;//Rtmp高清视频流地址
    private String updateTime;//更新时间
    private String monitorAddr;//安装位置
    private String monitorVerifyCode;//监控设备密码
    private String name;//监控设备名称
    private String tenantId;//公司Id
    private String liveUrlHlshd;//HLS标清视频流地址
    private String liveUrlRtmphd;//RTMP标清视频流地址
    private String deviceId;//监控设备ID
    private String monitorStatus;//监控设备状态0.离线；1.在线;2.播放中
    private String remark;//监控设备备注
    /**
     * The channel is text, so "0" and "1" must be compared as strings, and nothing stops any other
     * value.
     */
    private String channelNo;//所属通道（0左侧，1右侧）
    /**
     * monitorParentId and monitorParentName are set separately, and nothing here keeps the name
     * matched to the id.
     */
    private String monitorParentId;//摄像头父设备ID
    /**
     * The deletion mark is only stored here. This class does not filter or hide records whose mark
     * is set.
     */
    private String isSealed;//是否已经删除；1.是；0.否
    private String updateUserId;//更新人
    /**
     * The device type is a single text code, and no enum or range check limits it to the listed
     * kinds.
     */
    private String monitorDeviceType;//摄像头设备类别（1.国标可控制类；2.国标不可控制类；3.国标追爆类；4.非标设备类）
    private String monitorParentName;//所属主设备名称
    private String monitorType;//是否升降机; 是：1  否：0

    public String getMonitorParentId() {
        return monitorParentId;
    }

    public void setMonitorParentId(String monitorParentId) {
        this.monitorParentId = monitorParentId;
    }

    public String getMonitorDeviceType() {
        return monitorDeviceType;
    }

    public void setMonitorDeviceType(String monitorDeviceType) {
        this.monitorDeviceType = monitorDeviceType;
    }

    public String getMonitorParentName() {
        return monitorParentName;
    }

    public void setMonitorParentName(String monitorParentName) {
        this.monitorParentName = monitorParentName;
    }

    public String getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }

    /**
     * The setter is named setIsSealed and the getter getIsSealed, so the bean property name keeps
     * the "is" prefix.
     */
    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setMonitorVerifyCode(String monitorVerifyCode) {
        this.monitorVerifyCode = monitorVerifyCode;
    }

    public String getMonitorVerifyCode() {
        return monitorVerifyCode;
    }

    public void setLiveUrlRtmp(String liveUrlRtmp) {
        this.liveUrlRtmp = liveUrlRtmp;
    }

    public String getLiveUrlRtmp() {
        return liveUrlRtmp;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setLiveUrlRtmphd(String liveUrlRtmphd) {
        this.liveUrlRtmphd = liveUrlRtmphd;
    }

    public String getLiveUrlRtmphd() {
        return liveUrlRtmphd;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setLiveUrlHlshd(String liveUrlHlshd) {
        this.liveUrlHlshd = liveUrlHlshd;
    }

    public String getLiveUrlHlshd() {
        return liveUrlHlshd;
    }

    public void setMonitorAddr(String monitorAddr) {
        this.monitorAddr = monitorAddr;
    }

    public String getMonitorAddr() {
        return monitorAddr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setMonitorSeriesNumber(String monitorSeriesNumber) {
        this.monitorSeriesNumber = monitorSeriesNumber;
    }

    public String getMonitorSeriesNumber() {
        return monitorSeriesNumber;
    }

    public void setLiveUrlHls(String liveUrlHls) {
        this.liveUrlHls = liveUrlHls;
    }

    public String getLiveUrlHls() {
        return liveUrlHls;
    }

    public void setMonitorStatus(String monitorStatus) {
        this.monitorStatus = monitorStatus;
    }

    public String getMonitorStatus() {
        return monitorStatus;
    }
}
