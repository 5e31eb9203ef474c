/*
 * Holds one row of a flattened plan tree: a schedule step with its planned and actual dates,
 * progress, crew and sub-task list. Like Element, the constructor fixes text, level, id, parent
 * id, children and expanded state. Every other field is filled through plain getters and setters
 * that neither validate nor convert. Dates, day counts, progress and headcount are all kept as
 * strings, so any arithmetic on them needs the caller to parse them first.
 */
package com.ellelor.basepulgin.customtree;

import com.ellelor.ssms.model.schedule.bean.Task;

import java.util.List;

/**
 * 功能描述：总计划树形列表元素
 */
public class MasterPlanElement {

	/**
	 * Same level 0 and parent "-1" constants as Element, declared separately; nothing in this
	 * class uses them.
	 */
	public static final int TOP_LEVEL = 0;
	public static final String NO_PARENT = "-1";

	private String scheduleInfoId;//施工计划明细表主键Id
	private String scheduleCode;// 工序编码
	private String procedureName;// 工序名称
	private String scheduleBeginTime;//施工开始时间（计划时间）
	private String scheduleEndTime;//施工结束时间（计划时间）
	private String remindDays;// 提前或延期天数
	private String durationDays;// 施工持续天数（工期）
	private String scheduleParentId; //父级主键Id
	private String scheduleExecuteType;// 1为单体 0为整体
	private String regionName;// 划分区域名称
	private String scheduleExecuteUserId;// 工序分配班组
	private String scheduleExecuteUserName;// 执行人员班组
	private String scheduleName;//节点名称
	private String executeCompleteTime;//执行开始时间/完成时间
	/**
	 * The only instance field given a value before any setter runs, so progress reads "0" rather
	 * than null on a fresh row.
	 */
	private String executeSchedule = "0";//执行进度（%）
	private String deviationDays;//偏离天数

	private String isLandmark;// 是否为地标
	private String landmarkRemark;// 地标名称
	private String needEmpCount;// 班组人数
	private boolean isFirst;//是否为首个展开子目录

	/**
	 * Null until setTaskList, which keeps the caller's list reference rather than a copy.
	 */
	private List<Task> taskList;// 子任务列表

	private String contentText;
	private int level;
	/**
	 * Kept apart from scheduleInfoId, just as parentId is kept apart from scheduleParentId;
	 * setting one field of a pair leaves the other unchanged, so callers fill both.
	 */
	private String id;  //scheduleInfoId
	private String parentId;
	private boolean hasChildren;
	private boolean isExpanded;
	/**
	 * isLeaf, isNode, isProject and isGroup are not set by the constructor and start false.
	 */
	private boolean isLeaf;
	private boolean isNode;
	private boolean isProject;
	private boolean isGroup;

	/**
	 * Takes the tree fields only; schedule data, including scheduleInfoId, must be set afterwards.
	 */
	public MasterPlanElement(String contentText, int level, String id,String parentId,boolean hasChildren,boolean isExpanded) {
		this.contentText = contentText;
		this.level = level;
		this.id = id;
		this.parentId = parentId;
		this.hasChildren = hasChildren;
		this.isExpanded = isExpanded;
	}

    public List<Task> getTaskList() {
        return taskList;
    }

    /**
     * Stores the list as given; null is accepted.
     */
    public void setTaskList(List<Task> taskList) {
        this.taskList = taskList;
    }

    public String getExecuteCompleteTime() {
        return executeCompleteTime;
    }

    public void setExecuteCompleteTime(String executeCompleteTime) {
        this.executeCompleteTime = executeCompleteTime;
    }

    public String getExecuteSchedule() {
        return executeSchedule;
    }

    /**
     * Accepts any string, including null, and replaces the "0" default.
     */
    public void setExecuteSchedule(String executeSchedule) {
        this.executeSchedule = executeSchedule;
    }

    public String getDeviationDays() {
        return deviationDays;
    }

    public void setDeviationDays(String deviationDays) {
        this.deviationDays = deviationDays;
    }

    public String getScheduleInfoId() {
		return scheduleInfoId;
	}

	public void setScheduleInfoId(String scheduleInfoId) {
		this.scheduleInfoId = scheduleInfoId;
	}

	/**
	 * Planned dates are strings in whatever format the caller supplies.
	 */
	public String getScheduleBeginTime() {
		return scheduleBeginTime;
	}

	public void setScheduleBeginTime(String scheduleBeginTime) {
		this.scheduleBeginTime = scheduleBeginTime;
	}

	public String getDurationDays() {
		return durationDays;
	}

	/**
	 * Day count kept as text; no numeric check is made.
	 */
	public void setDurationDays(String durationDays) {
		this.durationDays = durationDays;
	}

	public String getScheduleExecuteUserId() {
		return scheduleExecuteUserId;
	}

	public void setScheduleExecuteUserId(String scheduleExecuteUserId) {
		this.scheduleExecuteUserId = scheduleExecuteUserId;
	}

	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}

	public String getScheduleCode() {
		return scheduleCode;
	}

	public void setScheduleCode(String scheduleCode) {
		this.scheduleCode = scheduleCode;
	}

	public String getScheduleExecuteUserName() {
		return scheduleExecuteUserName;
	}

	public void setScheduleExecuteUserName(String scheduleExecuteUserName) {
		this.scheduleExecuteUserName = scheduleExecuteUserName;
	}

	public String getNeedEmpCount() {
		return needEmpCount;
	}

	/**
	 * Headcount is kept as text and is not checked as a number.
	 */
	public void setNeedEmpCount(String needEmpCount) {
		this.needEmpCount = needEmpCount;
	}

	public String getLandmarkRemark() {
		return landmarkRemark;
	}

	public void setLandmarkRemark(String landmarkRemark) {
		this.landmarkRemark = landmarkRemark;
	}

	public String getIsLandmark() {
		return isLandmark;
	}

	/**
	 * The landmark flag is a string, not a boolean, so callers compare its text.
	 */
	public void setIsLandmark(String isLandmark) {
		this.isLandmark = isLandmark;
	}

	public String getScheduleEndTime() {
		return scheduleEndTime;
	}

	public void setScheduleEndTime(String scheduleEndTime) {
		this.scheduleEndTime = scheduleEndTime;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public String getScheduleExecuteType() {
		return scheduleExecuteType;
	}

	/**
	 * Stored as text; the 1/0 meaning in the field comment is not enforced.
	 */
	public void setScheduleExecuteType(String scheduleExecuteType) {
		this.scheduleExecuteType = scheduleExecuteType;
	}

	public String getRemindDays() {
		return remindDays;
	}

	public void setRemindDays(String remindDays) {
		this.remindDays = remindDays;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getScheduleParentId() {
		return scheduleParentId;
	}

	public void setScheduleParentId(String scheduleParentId) {
		this.scheduleParentId = scheduleParentId;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean first) {
		isFirst = first;
	}

	public boolean isProject() {
		return isProject;
	}

	public void setProject(boolean project) {
		isProject = project;
	}

	public boolean isGroup() {
		return isGroup;
	}

	public void setGroup(boolean group) {
		isGroup = group;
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

	public String getContentText() {
		return contentText;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		// Does not update scheduleInfoId.
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		// Does not update scheduleParentId.
		this.parentId = parentId;
	}

	public boolean isHasChildren() {
		return hasChildren;
	}

	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	/**
	 * Only this row's flag changes; no child row is touched here.
	 */
	public void setExpanded(boolean expanded) {
		isExpanded = expanded;
	}


}
