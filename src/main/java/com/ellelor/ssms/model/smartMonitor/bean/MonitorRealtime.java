/*
 * Holds one device's latest readings and settings: environmental values, crane load, angle and
 * limit values with their alarm thresholds, electrical readings, communication settings, and
 * owner, company and project details. Every member is a field with a plain getter and setter;
 * nothing is computed, converted or checked, and no field depends on another. Most numeric
 * readings are Strings preset to "0" or "0.0", so an unset reading reads as zero instead of null,
 * while identifiers, times and settings start null. The two lists are held by reference and stay
 * null until set.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

import java.util.List;

public class MonitorRealtime {
    /**
     * This and the other time fields (rTime, lastDataTime, createDate, updateTime, restartTime)
     * are free text with no format enforced, so sorting or comparing them relies on every writer
     * using one format.
     */
    private String realTime;//监测时间
    /**
     * The "0.0" default already has the one decimal place the comment describes, but setTemp does
     * no rounding, so passing "21.456" gives back "21.456" unchanged.
     */
    private String temp = "0.0";//温度，保留一位小数
    /**
     * This default is "0" while temp, pressure and humidity use "0.0", so an unset PM reading
     * reads "0" with no decimal place; tsp and pm25 use the same "0" default.
     */
    private String pm10 = "0";//PM10颗粒物，保留一位小数
    private String pressure = "0.0";//气压，保留一位小数
    /**
     * Defaults to "0", so a bean whose status is never set reports no alarm rather than null.
     */
    private String warningStatus = "0";//设备报警状态：0无报警，1报警
    private String devName;//设备名称
    private String tsp = "0";//悬浮颗粒物，保留一位小数
    private String noiseLevel = "0.0";//噪音等级，保留一位小数
    private String deviceRules;
    private String pm25 = "0";//PM2.5颗粒物，保留一位小数
    private String tenantId;
    private String humidity = "0.0";//湿度，保留一位小数
    private String restartTime;
    private String id;
    private String lastDataTime;
    private String windSpeed = "0.0";//风速，保留一位小数
    private String projectName;//项目名称
    /**
     * windDirect and windDirectName are independent fields: storing a code does not fill in the
     * name, so whoever sets one must also set the other to keep them consistent.
     */
    private String windDirect = "0";//风向 0-无 1-北 2-东北 3-东 4-东南 5-南 6-西南 7-西 8-西北 9-东北
    /**
     * Here "1" means offline, so a newly built bean counts as offline until a caller stores "0".
     */
    private String isOffline = "1";//是否在线：0在线 1离线
    private String rtCabTemp = "0";//打开电控柜的温度
    /**
     * Unlike the numeric readings, this starts as an empty string, so a status that was never set
     * is neither null nor any of the listed codes 1 to 8.
     */
    private String devStatus = "";//设备状态 1：安装 2：安装检查通过 3：运行 4：自检 5：故障 6：停机 7：拆卸 8：空载调试
    private String rtEnvTemp = "0";//实时环境温差
    private String rtLeakEleCurrent = "0";//实时剩余电流
    /**
     * An unset address is an empty string rather than null, though setInstallAddress will still
     * store null if it is given null.
     */
    private String installAddress = "";//安装地址
    /**
     * This is the only primitive numeric field: it defaults to 0, can never be null, and its
     * accessors getrRange and setrRange keep the lowercase r of the field name.
     */
    private float rRange = 0;//塔吊类型塔吊回转半径
    private String windDirectName;//风向中文名
	/**
	 * Crane values are text, so any arithmetic needs parsing by the caller; the "0" default parses
	 * cleanly, but a value explicitly set to null would not.
	 */
	private String deviceLoadCapacity = "0";//塔吊类型 额定载重

	

    private String projectId;
    /**
     * This field and the other coded fields (installAddrtype, devCode, warnType) hold their codes
     * as strings with no enum or range check, so an unknown code is stored as given.
     */
    private String devType;//设备类型: 1-安全帽，2塔机吊钩，3塔机，4环境装置，5门禁，6升降机，7龙门吊
    private String installAddrtype;//安装地址类型：1施工现场 2生活区
    private String devCode;//设备分类编码（例如：门磁--BL301，摄像头--BL309）
    private String warnType;//设备警报类型：1塌落 2高空坠物 3脱人 4超员 5越界 6开门超时 7欠压
    private String companyName;//施工企业名称
    /**
     * Communication settings such as the port, both baud rates and the intervals below have no
     * defaults and stay null until set.
     */
    private String communicationPort;//通信端口
    private String baudRateSec;//第二段波特率
    private String elecLimit;//实时设备电压
    /**
     * rtDevStatus is separate from devStatus and warningStatus; nothing here derives one from
     * another, so each must be set on its own.
     */
    private String rtDevStatus;//监测设备状态：0正常，1故障
    private String baudRateFst;//第一段波特率
    private String dtuId;
    private String tempLimit;
    private String devParamInterv;
    private String envTempLimit;
    private String createDate;
    private String otherTempLimit;
    private String devDataInterv;
    private String updateUserId;
    private String updateTime;
    private String companyAddress;
    private String devTypeName;
    private String rtEleCurrent;
    private String devHeartBeatInterv;



    /**
     * deviceSections and deviceDetector start null, unlike most other crane values, which start as
     * "0".
     */
    private String deviceSections;//上部截面高度
    private String deviceDetector;//防坠衰减器
    /**
     * A reader sees the placeholder "----" when no responsible person was set, so code that checks
     * for an unset name must test for this text, not for null or empty.
     */
    private String empName = "----";//责任人姓名
    private String height = "0";//塔吊高度
    /**
     * The comment speaks of converting millimetres to metres, but setDeviceHeight stores its
     * argument unchanged, so the value must already be in metres when it is set.
     */
    private String deviceHeight = "0";//附墙架以上高度 MM换算成米
	/**
	 * pushStatus has no default, so an unset bean holds null rather than "0"; a caller that treats
	 * null as "do not push" must check for it explicitly.
	 */
	private String pushStatus;//推送状态： 0为不推送，1为推送
	private String weight = "0";//实时吊重
	private String workNo;//联网监测仪工号，通信协议编号
	private String deviceId;//联网监测设备id
	private String deviceName;//联网监测设备名称
	private String rTime;//数据更新时间
	private String empPhone;//员工电话
	/**
	 * zzb, ljb, hxw, multiple and the limit fields that follow all default to "0" and are stored
	 * exactly as set.
	 */
	private String zzb = "0";//载重比
	private String ljb = "0";//力矩比	
	private String hxw = "0";//回转限位，累计转角
	private String multiple = "0";//倍率
	private String qxw = "0";//前限位
	private String sxw = "0";//上限位
	private String zxw = "0";//左限位
	private String yxw = "0";//右限位
	private String jd = "0";//角度
	private String fd = "0";//幅度
	private String lj = "0";//力矩
	/**
	 * These alarm thresholds are only stored: this class never compares weight, windSpeed, height,
	 * rRange or any other reading against them, so every alarm decision is made by the caller.
	 */
	private String momentAlarm = "0";//力矩报警门限值
	private String windSpeedAlarm = "0";//风速报警门限值
	private String heightAlarm = "0";//塔吊高度报警门限值
	/**
	 * minRangeAlarm and maxRangeAlarm both default to "0", and nothing checks that the minimum
	 * does not exceed the maximum.
	 */
	private String minRangeAlarm = "0";//塔吊回转半径下限位
	private String maxRangeAlarm = "0";//塔吊回转半径上限位
	private String obliguityAlarm = "0";//倾斜角度报警门限值
	private String weightAlarm = "0";//载重报警门限值
	/**
	 * boxList and wraningRecord start null, so a caller that iterates them must check for null
	 * first; their getters return the same list objects that were set.
	 */
	private List<BoxList> boxList;//倍率挡位说明
	private List<WraningRecord> wraningRecord;//预警信息
	private String deviceLicenseDate;//塔吊有效日期
	private String deviceCode;//塔吊编号
    private String mn;//联网监测仪MN码
    /**
     * isSealed and isConnected have no default and stay null until set, unlike bindCount, which
     * starts as "0".
     */
    private String isSealed;//视频盒是否封盒：0封盒，1拔盒
	private String bindCount = "0";//设备绑定在线人数：0无人绑定，1人绑定
	private String isConnected;//视频盒是否上线：0离线，1上线

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public float getrRange() {
        return rRange;
    }

    public void setrRange(float rRange) {
        this.rRange = rRange;
    }

    public String getWindDirectName() {
        return windDirectName;
    }

    public void setWindDirectName(String windDirectName) {
        this.windDirectName = windDirectName;
    }

    public String getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(String isOffline) {
        this.isOffline = isOffline;
    }



	public String getBindCount() {
		return bindCount;
	}

	public void setBindCount(String bindCount) {
		this.bindCount = bindCount;
	}

	public List<BoxList> getBoxList() {
		return boxList;
	}

	public void setBoxList(List<BoxList> boxList) {
		this.boxList = boxList;
	}

	public String getMomentAlarm() {
		return momentAlarm;
	}

	public void setMomentAlarm(String momentAlarm) {
		this.momentAlarm = momentAlarm;
	}

	public String getWindSpeedAlarm() {
		return windSpeedAlarm;
	}

	public void setWindSpeedAlarm(String windSpeedAlarm) {
		this.windSpeedAlarm = windSpeedAlarm;
	}

	public String getHeightAlarm() {
		return heightAlarm;
	}

	public void setHeightAlarm(String heightAlarm) {
		this.heightAlarm = heightAlarm;
	}

	public String getMinRangeAlarm() {
		return minRangeAlarm;
	}

	public void setMinRangeAlarm(String minRangeAlarm) {
		this.minRangeAlarm = minRangeAlarm;
	}

	public String getMaxRangeAlarm() {
		return maxRangeAlarm;
	}

	public void setMaxRangeAlarm(String maxRangeAlarm) {
		this.maxRangeAlarm = maxRangeAlarm;
	}

	public String getObliguityAlarm() {
		return obliguityAlarm;
	}

	public void setObliguityAlarm(String obliguityAlarm) {
		this.obliguityAlarm = obliguityAlarm;
	}

	public String getWeightAlarm() {
		return weightAlarm;
	}

	public void setWeightAlarm(String weightAlarm) {
		this.weightAlarm = weightAlarm;
	}

	public String getDeviceHeight() {
		return deviceHeight;
	}

	public void setDeviceHeight(String deviceHeight) {
		this.deviceHeight = deviceHeight;
	}

	public String getEmpPhone() {
		return empPhone;
	}

	public void setEmpPhone(String empPhone) {
		this.empPhone = empPhone;
	}

	public List<WraningRecord> getWraningRecord() {
		return wraningRecord;
	}

	public void setWraningRecord(List<WraningRecord> wraningRecord) {
		this.wraningRecord = wraningRecord;
	}

	public String getZzb() {
		return zzb;
	}

	public void setZzb(String zzb) {
		this.zzb = zzb;
	}

	public String getLjb() {
		return ljb;
	}

	public void setLjb(String ljb) {
		this.ljb = ljb;
	}

	public String getHxw() {
		return hxw;
	}

	public void setHxw(String hxw) {
		this.hxw = hxw;
	}

	public String getMultiple() {
		return multiple;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public String getDeviceLicenseDate() {
		return deviceLicenseDate;
	}

	public void setDeviceLicenseDate(String deviceLicenseDate) {
		this.deviceLicenseDate = deviceLicenseDate;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getQxw() {
		return qxw;
	}

	public void setQxw(String qxw) {
		this.qxw = qxw;
	}

	public String getSxw() {
		return sxw;
	}

	public void setSxw(String sxw) {
		this.sxw = sxw;
	}

	public String getZxw() {
		return zxw;
	}

	public void setZxw(String zxw) {
		this.zxw = zxw;
	}

	public String getYxw() {
		return yxw;
	}

	public void setYxw(String yxw) {
		this.yxw = yxw;
	}

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public String getFd() {
		return fd;
	}

	public void setFd(String fd) {
		this.fd = fd;
	}

	public String getLj() {
		return lj;
	}

	public void setLj(String lj) {
		this.lj = lj;
	}

	public String getDeviceLoadCapacity() {
		return deviceLoadCapacity;
	}

	public void setDeviceLoadCapacity(String deviceLoadCapacity) {
		this.deviceLoadCapacity = deviceLoadCapacity;
	}

	public String getDeviceSections() {
		return deviceSections;
	}

	public void setDeviceSections(String deviceSections) {
		this.deviceSections = deviceSections;
	}

	public String getDeviceDetector() {
		return deviceDetector;
	}

	public void setDeviceDetector(String deviceDetector) {
		this.deviceDetector = deviceDetector;
	}

	public String getPushStatus() {
		return pushStatus;
	}

	public void setPushStatus(String pushStatus) {
		this.pushStatus = pushStatus;
	}

	/**
	 * weight and deviceLoadCapacity both default to "0", so a caller that parses both and divides
	 * weight by capacity on an unset bean divides by zero and must guard against it.
	 */
	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getWorkNo() {
		return workNo;
	}

	public void setWorkNo(String workNo) {
		this.workNo = workNo;
	}

	public String getrTime() {
		return rTime;
	}

	public void setrTime(String rTime) {
		this.rTime = rTime;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getDevType() {
		return devType;
	}

	public void setDevType(String devType) {
		this.devType = devType;
	}

	public String getRtCabTemp() {
		return rtCabTemp;
	}

	public void setRtCabTemp(String rtCabTemp) {
		this.rtCabTemp = rtCabTemp;
	}

	public String getDevStatus() {
		return devStatus;
	}

	public void setDevStatus(String devStatus) {
		this.devStatus = devStatus;
	}

	public String getInstallAddrtype() {
		return installAddrtype;
	}

	public void setInstallAddrtype(String installAddrtype) {
		this.installAddrtype = installAddrtype;
	}

	public String getDevCode() {
		return devCode;
	}

	public void setDevCode(String devCode) {
		this.devCode = devCode;
	}

	public String getWarnType() {
		return warnType;
	}

	public void setWarnType(String warnType) {
		this.warnType = warnType;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCommunicationPort() {
		return communicationPort;
	}

	public void setCommunicationPort(String communicationPort) {
		this.communicationPort = communicationPort;
	}

	public String getBaudRateSec() {
		return baudRateSec;
	}

	public void setBaudRateSec(String baudRateSec) {
		this.baudRateSec = baudRateSec;
	}

	public String getElecLimit() {
		return elecLimit;
	}

	public void setElecLimit(String elecLimit) {
		this.elecLimit = elecLimit;
	}

	public String getRtEnvTemp() {
		return rtEnvTemp;
	}

	public void setRtEnvTemp(String rtEnvTemp) {
		this.rtEnvTemp = rtEnvTemp;
	}

	public String getRtLeakEleCurrent() {
		return rtLeakEleCurrent;
	}

	public void setRtLeakEleCurrent(String rtLeakEleCurrent) {
		this.rtLeakEleCurrent = rtLeakEleCurrent;
	}

	public String getDtuId() {
		return dtuId;
	}

	public void setDtuId(String dtuId) {
		this.dtuId = dtuId;
	}

	public String getTempLimit() {
		return tempLimit;
	}

	public void setTempLimit(String tempLimit) {
		this.tempLimit = tempLimit;
	}

	public String getDevParamInterv() {
		return devParamInterv;
	}

	public void setDevParamInterv(String devParamInterv) {
		this.devParamInterv = devParamInterv;
	}

	public String getEnvTempLimit() {
		return envTempLimit;
	}

	public void setEnvTempLimit(String envTempLimit) {
		this.envTempLimit = envTempLimit;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getOtherTempLimit() {
		return otherTempLimit;
	}

	public void setOtherTempLimit(String otherTempLimit) {
		this.otherTempLimit = otherTempLimit;
	}

	public String getDevDataInterv() {
		return devDataInterv;
	}

	public void setDevDataInterv(String devDataInterv) {
		this.devDataInterv = devDataInterv;
	}

	public String getUpdateUserId() {
		return updateUserId;
	}

	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}

	public String getBaudRateFst() {
		return baudRateFst;
	}

	public void setBaudRateFst(String baudRateFst) {
		this.baudRateFst = baudRateFst;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getInstallAddress() {
		return installAddress;
	}

	public void setInstallAddress(String installAddress) {
		this.installAddress = installAddress;
	}

	public String getRtDevStatus() {
		return rtDevStatus;
	}

	public void setRtDevStatus(String rtDevStatus) {
		this.rtDevStatus = rtDevStatus;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getDevTypeName() {
		return devTypeName;
	}

	public void setDevTypeName(String devTypeName) {
		this.devTypeName = devTypeName;
	}

	public String getRtEleCurrent() {
		return rtEleCurrent;
	}

	public void setRtEleCurrent(String rtEleCurrent) {
		this.rtEleCurrent = rtEleCurrent;
	}

	public String getDevHeartBeatInterv() {
		return devHeartBeatInterv;
	}

	public void setDevHeartBeatInterv(String devHeartBeatInterv) {
		this.devHeartBeatInterv = devHeartBeatInterv;
	}



	public String getTsp() {
		return tsp;
	}

	public void setTsp(String tsp) {
		this.tsp = tsp;
	}

	public String getNoiseLevel() {
		return noiseLevel;
	}

	public void setNoiseLevel(String noiseLevel) {
		this.noiseLevel = noiseLevel;
	}

	public String getDeviceRules() {
		return deviceRules;
	}

	public void setDeviceRules(String deviceRules) {
		this.deviceRules = deviceRules;
	}

	public String getPm25() {
		return pm25;
	}

	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getRestartTime() {
		return restartTime;
	}

	public void setRestartTime(String restartTime) {
		this.restartTime = restartTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * lastDataTime and rTime are separate fields with no link between them; nothing here decides
	 * which one a caller should read.
	 */
	public String getLastDataTime() {
		return lastDataTime;
	}

	public void setLastDataTime(String lastDataTime) {
		this.lastDataTime = lastDataTime;
	}

	/**
	 * Returned as the stored String, so a caller comparing it with windSpeedAlarm must parse both
	 * first: compared as text, "10.0" sorts before "9.0".
	 */
	public String getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(String windSpeed) {
		this.windSpeed = windSpeed;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getWindDirect() {
		return windDirect;
	}

	public void setWindDirect(String windDirect) {
		this.windDirect = windDirect;
	}

	public String getDevName() {
		return devName;
	}

	public void setDevName(String devName) {
		this.devName = devName;
	}

	public String getWarningStatus() {
		return warningStatus;
	}

	public void setWarningStatus(String warningStatus) {
		this.warningStatus = warningStatus;
	}

	public String getPressure() {
		return pressure;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}

	public String getPm10() {
		return pm10;
	}

	public void setPm10(String pm10) {
		this.pm10 = pm10;
	}

	public String getTemp() {
		return temp;
	}

	/**
	 * Storing null here replaces the "0.0" default, so the zero-instead-of-null behaviour covers
	 * only readings that were never set.
	 */
	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getIsSealed() {
		return isSealed;
	}

	public void setIsSealed(String isSealed) {
		this.isSealed = isSealed;
	}

	public String getMn() {
		return mn;
	}

	public void setMn(String mn) {
		this.mn = mn;
	}
	public String getIsConnected() {
		return isConnected;
	}

	/**
	 * Stores any text; nothing limits the value to the "0" and "1" listed on the field.
	 */
	public void setIsConnected(String isConnected) {
		this.isConnected = isConnected;
	}
}
