/*
 * Models one repair problem through its life cycle: inspection details, who must fix it and by
 * when, the fix and its acceptance, picture lists, and a few flags for display and offline work.
 * Most members just store and return values. The one derived member is isInputFilsh, which
 * rechecks three fields on every read. AssignEntity keeps a list of these as its problems, and
 * AttachPic supplies the picture entries.
 */
package com.ellelor.csms.model.entity.repair;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;

import java.util.ArrayList;
import java.util.List;

public class RepairEntity {
	private String id;
	private String checkBeginTime;// 检查时间
	private String checkUserName;// 检查人
	private String reformUserName; //整改责任人名称
	private String reformUserId; //整改责任人id
	private String problemCode;// 问题编号
	private String projectNameTree;// 项目路径
	private String projectId;//项目id
	private String reformStandards; // 整改标准
	private String perfectUserId; // 完善责任人id
	private String checkContent;// 隐患描述
	private String checkResult;// 检查结果
	private String reformStatus;// 整改状态（1 待提交整改 | 2 待派工 | 3 待执行 | 4 待验收 | 5 整改完成 | 6
										 // 整改不合格 | 7
										 // 重新指定整改责任人）（重大隐患：1
										 // 待制定超危方案 | 2 待专家审核 |
										 // 3 待超危方案交底 | 4 待派工 | 5
										 // 待提交整改 | 6 待执行 | 7 待复工申请 | 8
										 // 待整改验收 | 9 整改完成）
	private String operatUserId;// 操作责任人id
	private String reformLastTime;// 整改日期
	private String reformExecuteRemark;// 整改情况说明
	private String reformExecuteTime;//整改执行时间
	private String refromCheckTime;//整改验收时间
	private String reformCheckSuggestion;//整改验收说明
	private String reformCheckResult;//整改验收结果
	/**
	 * The AttachPic lists start null, unlike reformPicArray, which holds plain strings and starts
	 * as an empty list.
	 */
	private List<AttachPic> problemPicList; // 问题图片列表
	private List<AttachPic> reformPicList;// 整改情况图片列表
	/**
	 * Starts as an empty ArrayList, so getReformPicArray returns a list a caller can add to right
	 * away, unless setReformPicArray has replaced it with null. The getter returns this same list,
	 * so additions change the entity.
	 */
	private List<String> reformPicArray = new ArrayList<>();//整改情况图片数组
	/**
	 * This count is a primitive int, so an unset count reads as 0 rather than null.
	 */
	private int reformTimes;//整改次数
	private String reformTeamId;//整改班组id
	private String reformTeamName;//整改班组名称
	/**
	 * The boolean flags are primitives that default to false; only isOfflineOperate states that
	 * default explicitly.
	 */
	private boolean arrowType;//内置字段，区别是否为完成状态的字段，在有些界面判断和显示用到
	private String offlineType;//离线操作类型 （1下发整改单、2完善、3接单、4提交整改 、5整改验收）
	private boolean isOfflineOperate = false;//是否正在离线操作中
	private boolean isSpread;//是否展开 true：表示展开，false：表示折叠
	private boolean isInputFilsh;//是否填写完成

	/**
	 * isSpread() and setSpread form the usual boolean property pair for the isSpread field.
	 */
	public boolean isSpread() {
		return isSpread;
	}

	public boolean isSpread(boolean spread) {
		return isSpread;
	}

	public void setSpread(boolean isSpread) {
		this.isSpread = isSpread;
	}

	public boolean isOfflineOperate() {
		return isOfflineOperate;
	}

	/**
	 * This flag is set independently of offlineType, so clearing it leaves offlineType as it was;
	 * code that finishes offline work may need to reset both.
	 */
	public void setOfflineOperate(boolean isOfflineOperate) {
		this.isOfflineOperate = isOfflineOperate;
	}

	public String getOfflineType() {
		return offlineType;
	}

	public void setOfflineType(String offlineType) {
		this.offlineType = offlineType;
	}

	public boolean isArrowType() {
		return arrowType;
	}

	public void setArrowType(boolean arrowType) {
		this.arrowType = arrowType;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getReformCheckSuggestion() {
		return reformCheckSuggestion;
	}

	public void setReformCheckSuggestion(String reformCheckSuggestion) {
		this.reformCheckSuggestion = reformCheckSuggestion;
	}

	public String getReformCheckResult() {
		return reformCheckResult;
	}

	public void setReformCheckResult(String reformCheckResult) {
		this.reformCheckResult = reformCheckResult;
	}

	public String getReformExecuteRemark() {
		return reformExecuteRemark;
	}

	public void setReformExecuteRemark(String reformExecuteRemark) {
		this.reformExecuteRemark = reformExecuteRemark;
	}

	public String getReformTeamName() {
		return reformTeamName;
	}

	public void setReformTeamName(String reformTeamName) {
		this.reformTeamName = reformTeamName;
	}

	public String getReformTeamId() {
		return reformTeamId;
	}

	public void setReformTeamId(String reformTeamId) {
		this.reformTeamId = reformTeamId;
	}

	public int getReformTimes() {
		return reformTimes;
	}

	public void setReformTimes(int reformTimes) {
		this.reformTimes = reformTimes;
	}

	public String getReformLastTime() {
		return reformLastTime;
	}

	public String getRefromCheckTime() {
		return refromCheckTime;
	}

	public void setRefromCheckTime(String refromCheckTime) {
		this.refromCheckTime = refromCheckTime;
	}

	public String getReformExecuteTime() {
		return reformExecuteTime;
	}

	public void setReformExecuteTime(String reformExecuteTime) {
		this.reformExecuteTime = reformExecuteTime;
	}

	public void setReformLastTime(String reformLastTime) {
		this.reformLastTime = reformLastTime;
	}

	public List<AttachPic> getReformPicList() {
		return reformPicList;
	}

	public void setReformPicList(List<AttachPic> reformPicList) {
		this.reformPicList = reformPicList;
	}

	public String getCheckContent() {
		return checkContent;
	}

	public void setCheckContent(String checkContent) {
		this.checkContent = checkContent;
	}

	/**
	 * Returns the raw code string, with no check that it falls in either sequence listed beside
	 * the field.
	 */
	public String getReformStatus() {
		return reformStatus;
	}

	public void setReformStatus(String reformStatus) {
		this.reformStatus = reformStatus;
	}

	public String getCheckResult() {
		return checkResult;
	}

	public void setCheckResult(String checkResult) {
		this.checkResult = checkResult;
	}

	public List<AttachPic> getProblemPicList() {
		return problemPicList;
	}

	public void setProblemPicList(List<AttachPic> problemPicList) {
		this.problemPicList = problemPicList;
	}

	public String getProblemCode() {
		return problemCode;
	}

	public void setProblemCode(String problemCode) {
		this.problemCode = problemCode;
	}

	public String getProjectNameTree() {
		return projectNameTree;
	}

	public void setProjectNameTree(String projectNameTree) {
		this.projectNameTree = projectNameTree;
	}

	public String getReformStandards() {
		return reformStandards;
	}

	public void setReformStandards(String reformStandards) {
		this.reformStandards = reformStandards;
	}

	public String getPerfectUserId() {
		return perfectUserId;
	}

	public void setPerfectUserId(String perfectUserId) {
		this.perfectUserId = perfectUserId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOperatUserId() {
		return operatUserId;
	}

	public void setOperatUserId(String operatUserId) {
		this.operatUserId = operatUserId;
	}

	public String getReformUserName() {
		return reformUserName;
	}

	public void setReformUserName(String reformUserName) {
		this.reformUserName = reformUserName;
	}

	public String getReformUserId() {
		return reformUserId;
	}

	public void setReformUserId(String reformUserId) {
		this.reformUserId = reformUserId;
	}

	public List<String> getReformPicArray() {
		return reformPicArray;
	}

	public String getCheckBeginTime() {
		return checkBeginTime;
	}

	public void setCheckBeginTime(String checkBeginTime) {
		this.checkBeginTime = checkBeginTime;
	}

	public String getReformCheckUserName() {
		return reformCheckUserName;
	}

	public void setReformCheckUserName(String reformCheckUserName) {
		this.reformCheckUserName = reformCheckUserName;
	}

	public void setReformPicArray(List<String> reformPicArray) {
		this.reformPicArray = reformPicArray;
	}

	/**
	 * This field is declared after its accessors. Inside methods, Java lets a field be used
	 * wherever it is declared in the class, so the order has no effect.
	 */
	private String reformCheckUserName;// 整改验收责任人

	public String getCheckUserName() {
		return checkUserName;
	}

	public void setCheckUserName(String checkUserName) {
		this.checkUserName = checkUserName;
	}

	/**
	 * Recomputes the flag on each call. It is true only when StringUtils.isEmpty reports none of
	 * reformUserId, reformLastTime and reformStandards as empty, and the result is written back
	 * into the field before it is returned. For example, if reformUserId and reformStandards are
	 * filled in but isEmpty reports reformLastTime as empty, the second test fails and the method
	 * returns false.
	 */
	public boolean isInputFilsh() {
		if (!StringUtils.isEmpty(reformUserId) && !StringUtils.isEmpty(reformLastTime) && !StringUtils.isEmpty(reformStandards)){
			isInputFilsh = true;
		}else {
			isInputFilsh = false;
		}
		return isInputFilsh;
	}

	/**
	 * A value set here lasts only until the next isInputFilsh() call, which overwrites it from the
	 * three fields; to change the result, set those fields instead.
	 */
	public void setInputFilsh(boolean inputFilsh) {
		isInputFilsh = inputFilsh;
	}
}
