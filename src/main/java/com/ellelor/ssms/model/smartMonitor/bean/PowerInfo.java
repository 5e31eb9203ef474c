/*
 * Holds one power-device record as a mutable bean in which every field is a String with a matching
 * getter and setter, and no field is validated, converted or defaulted. Ownership (company,
 * project, tenant, ids), install details, limits, live readings, status flags, coordinates, update
 * info and serial-port settings all stay as text, so numeric comparisons and date handling fall to
 * the caller. ISmartsiteInteractor takes this bean whole to add or edit a power device, while its
 * get and delete calls take only an id string.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

public class PowerInfo {

	/**
	 * No constructor or initializer sets a field, so each getter returns null until its setter has
	 * run; a caller building a request from this bean must set every value the server expects.
	 */
	private String companyName;                       //单位名字
	/**
	 * projectName and projectId are independent strings; setting one never updates the other.
	 */
	private String projectName;
	/**
	 * The install date is kept as text in whatever format the caller supplies; nothing here parses
	 * or checks it.
	 */
	private String createString;                       //安装日期
	private String devName;                       //设备名
	private String devCode;                       //设备编码
	private String photoPath;                       //照片地址
	/**
	 * The limit fields are strings, so checking a reading against a limit means parsing both, for
	 * example "35.5" against "40"; a blank or non-numeric value is stored as given.
	 */
	private String envTempLimit;                       //环境温度阀值
	private String tempLimit;                       //温度阀值
	private String otherTempLimit;                       //其它设备温度阀值
	private String elecLimit;                       //用电量阀值
	/**
	 * The live reading fields sit beside the limits above, but this class never compares them or
	 * derives a status from them.
	 */
	private String rtDevStatus;                       //实时设备状态
	private String rtCabTemp;                       //实时设备温度
	private String rtEnvTemp;                       //实时环境温度
	private String rtEleCurrent;                       //实时用电量
	private String rtLeakEleCurrent;                       //实时漏电流
	private String devStatus;                       //设备状态
	/**
	 * isSealed and isConnected are strings rather than booleans, so their true or false encoding
	 * is whatever the writer used.
	 */
	private String isSealed;                       //设备是否锁定
	/**
	 * Coordinates are text with no range check, so a latitude outside -90 to 90 is kept unchanged.
	 */
	private String latitude;                       //纬度
	private String longtitude;                       //经度
	private String isConnected;                       //网络状态
	private String upStringTime;                       //更新时间
	private String upStringUserId;                       //更新人信息
	private String tenantId;                       //租户id
	private String installAddress;                       //安装地址
	private String id;                       //id
	private String projectId;                       //项目id
	private String devTypeName;                       //设备类型名
	private String devType;                       //设备类型
	private String dtuId;                       //主机地址

	private String warnType;                       //告警类型

	/**
	 * devParamStringerv, devHeartBeatStringerv and devDataStringerv are set and read as plain text
	 * with no conversion, like every other field.
	 */
	private String devParamStringerv;
	private String installAddrtype;                       //安装类型
	private String devHeartBeatStringerv;
	private String devDataStringerv;
	private String communicationPort;                        //通信端口
	/**
	 * The two baud-rate fields are separate strings next to communicationPort; a non-numeric rate
	 * is stored as given.
	 */
	private String baudRateFst;
	private String baudRateSec;

	/**
	 * These accessors appear above the companyAddress declaration; Java resolves the field
	 * regardless of where it is declared.
	 */
	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	private String companyAddress;                       //单位地址


	/**
	 * Under JavaBeans naming this pair forms the property longtitude, so any name-based mapping
	 * uses that spelling.
	 */
	public String getLongtitude() {
		return longtitude;
	}

	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}

	/**
	 * Each setter replaces the stored reference outright and each getter returns it as is; nothing
	 * is trimmed or checked.
	 */
	public void setDevType(String devType){this.devType=devType;}
	public String getDevType(){return devType;}

	public void setRtCabTemp(String rtCabTemp){this.rtCabTemp=rtCabTemp;}
	public String getRtCabTemp(){return rtCabTemp;}

	public void setIsSealed(String isSealed){this.isSealed=isSealed;}
	public String getIsSealed(){return isSealed;}

	public void setDevStatus(String devStatus){this.devStatus=devStatus;}
	public String getDevStatus(){return devStatus;}

	public void setInstallAddrtype(String installAddrtype){this.installAddrtype=installAddrtype;}
	public String getInstallAddrtype(){return installAddrtype;}

	public void setDevCode(String devCode){this.devCode=devCode;}
	public String getDevCode(){return devCode;}

	public void setPhotoPath(String photoPath){this.photoPath=photoPath;}
	public String getPhotoPath(){return photoPath;}

	public void setWarnType(String warnType){this.warnType=warnType;}
	public String getWarnType(){return warnType;}

	public void setCompanyName(String companyName){this.companyName=companyName;}
	public String getCompanyName(){return companyName;}

	public void setLatitude(String latitude){this.latitude=latitude;}
	public String getLatitude(){return latitude;}

	/**
	 * Stringtitude is a field separate from longtitude; setting one leaves the other unchanged, so
	 * a reader must use whichever the writer set.
	 */
	public void setStringtitude(String Stringtitude){this.Stringtitude=Stringtitude;}
	public String getStringtitude(){return Stringtitude;}

	private String Stringtitude;

	public void setIsConnected(String isConnected){this.isConnected=isConnected;}
	public String getIsConnected(){return isConnected;}

	public void setCommunicationPort(String communicationPort){this.communicationPort=communicationPort;}
	public String getCommunicationPort(){return communicationPort;}

	public void setBaudRateSec(String baudRateSec){this.baudRateSec=baudRateSec;}
	public String getBaudRateSec(){return baudRateSec;}

	public void setElecLimit(String elecLimit){this.elecLimit=elecLimit;}
	public String getElecLimit(){return elecLimit;}

	public void setRtEnvTemp(String rtEnvTemp){this.rtEnvTemp=rtEnvTemp;}
	public String getRtEnvTemp(){return rtEnvTemp;}

	public void setRtLeakEleCurrent(String rtLeakEleCurrent){this.rtLeakEleCurrent=rtLeakEleCurrent;}
	public String getRtLeakEleCurrent(){return rtLeakEleCurrent;}

	public void setDtuId(String dtuId){this.dtuId=dtuId;}
	public String getDtuId(){return dtuId;}

	public void setTempLimit(String tempLimit){this.tempLimit=tempLimit;}
	public String getTempLimit(){return tempLimit;}

	public void setDevParamStringerv(String devParamStringerv){this.devParamStringerv=devParamStringerv;}
	public String getDevParamStringerv(){return devParamStringerv;}

	public void setId(String id){this.id=id;}
	public String getId(){return id;}

	public void setEnvTempLimit(String envTempLimit){this.envTempLimit=envTempLimit;}
	public String getEnvTempLimit(){return envTempLimit;}

	public void setCreateString(String createString){this.createString=createString;}
	public String getCreateString(){return createString;}

	public void setOtherTempLimit(String otherTempLimit){this.otherTempLimit=otherTempLimit;}
	public String getOtherTempLimit(){return otherTempLimit;}

	public void setDevDataStringerv(String devDataStringerv){this.devDataStringerv=devDataStringerv;}
	public String getDevDataStringerv(){return devDataStringerv;}

	public void setUpStringUserId(String upStringUserId){this.upStringUserId=upStringUserId;}
	public String getUpStringUserId(){return upStringUserId;}


	public void setBaudRateFst(String baudRateFst){this.baudRateFst=baudRateFst;}
	public String getBaudRateFst(){return baudRateFst;}

	public void setUpStringTime(String upStringTime){this.upStringTime=upStringTime;}
	public String getUpStringTime(){return upStringTime;}

	public void setDevName(String devName){this.devName=devName;}
	public String getDevName(){return devName;}

	public void setInstallAddress(String installAddress){this.installAddress=installAddress;}
	public String getInstallAddress(){return installAddress;}

	public void setRtDevStatus(String rtDevStatus){this.rtDevStatus=rtDevStatus;}
	public String getRtDevStatus(){return rtDevStatus;}

	public void setDevTypeName(String devTypeName){this.devTypeName=devTypeName;}
	public String getDevTypeName(){return devTypeName;}

	public void setTenantId(String tenantId){this.tenantId=tenantId;}
	public String getTenantId(){return tenantId;}

	public void setRtEleCurrent(String rtEleCurrent){this.rtEleCurrent=rtEleCurrent;}
	public String getRtEleCurrent(){return rtEleCurrent;}

	public void setProjectName(String projectName){this.projectName=projectName;}
	public String getProjectName(){return projectName;}

	public void setProjectId(String projectId){this.projectId=projectId;}
	public String getProjectId(){return projectId;}

	public void setDevHeartBeatStringerv(String devHeartBeatStringerv){this.devHeartBeatStringerv=devHeartBeatStringerv;}
	public String getDevHeartBeatStringerv(){return devHeartBeatStringerv;}

}
