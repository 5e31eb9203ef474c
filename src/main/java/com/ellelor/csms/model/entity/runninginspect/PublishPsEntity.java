/*
 * Carries the answer to an acceptance query: the stored inspection record with its ids, status,
 * source, timestamps, tenant and sealed state, plus display values that sit beside their ids, such
 * as the creator's name, the acceptance type's name and colour, and the score table's name.
 * Receivers and copy recipients come as PersonInfoEntity lists, and userTableList holds
 * StratTableEntity rows, so this shape differs from the string arrays and UserTableRequestEntity
 * list that PsRequestEntity carries. Every field is a plain value set by whoever fills it; the
 * class derives nothing.
 */
package com.ellelor.csms.model.entity.runninginspect;

import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.score.StratTableEntity;

import java.util.List;

/**
 * 查询验收数据返回
 */
public class PublishPsEntity {

	/** 
	巡检主表唯一标识
	*/
	private String id;
	/** 
	项目id
	*/
	private String projectId;
	/** 
	创建人
	*/
	private String checkCreateUserId;
	/**
	 * 创建人姓名
	 */
	private String checkCreateUserName;
	/** 
	验收类型id
	*/
	private String acceptanceTypeId;
	/**
	 * 验收类型名称
	 */
	private String acceptanceTypeName;
	/**
	 * 验收类型颜色
	 */
	private String acceptanceTypeColor;
	/** 
	评分表id
	*/
	private String tableStandardId;
	/**
	 * 评分表名称
	 */
	private String tableStandardName;
	/** 
	验收标题
	*/
	private String acceptanceTitle;
	/** 
	验收开始时间
	*/
	private String checkBeginTime;
	/** 
	项目名树
	*/
	private String projectNameTree;
	/** 
	验收状态
	*/
	private String acceptanceStatusId;
	/** 
	数据来源
	*/
	private String acceptanceFrom;
	/** 
	备注
	*/
	private String remark;
	/**
	 * 数据创建时间
	 */
	private String checkCreateTime;
	/** 
	数据更新时间
	*/
	private String updateTime;
	/** 
	数据更新人
	*/
	private String updateUserId;

	/**
	 * 接收人列表
	 */
	private List<PersonInfoEntity> checkUserList;
	
	/**
	 * 抄送人列表
	 */
	private List<PersonInfoEntity> scopyUserList;
	
	/** 
	数据租户
	*/
	private String tenantId;

	/** 
	验收类型
	*/
	private String acceptanceCategory;
	/** 
	验收表状态
	*/
	private String isSealed;

	/**
	 * 验收评分列表（实体）
	 */
	private List<StratTableEntity> userTableList;

	/**
	 * isSealed and acceptanceStatusId are strings, so their allowed values are set by the code
	 * that writes them, not checked here.
	 */
	public void setIsSealed(String isSealed){
		this.isSealed = isSealed;
	}

	public String getIsSealed(){
		return isSealed;
	}

	public void setAcceptanceTitle(String acceptanceTitle){
		this.acceptanceTitle = acceptanceTitle;
	}

	public String getAcceptanceTitle(){
		return acceptanceTitle;
	}

	public void setAcceptanceStatusId(String acceptanceStatusId){
		this.acceptanceStatusId = acceptanceStatusId;
	}

	public String getAcceptanceStatusId(){
		return acceptanceStatusId;
	}

	public void setAcceptanceCategory(String acceptanceCategory) {
		this.acceptanceCategory = acceptanceCategory;
	}

	public String getAcceptanceCategory() {
		return acceptanceCategory;
	}
	public void setUpdateUserId(String updateUserId){
		this.updateUserId = updateUserId;
	}

	public String getUpdateUserId(){
		return updateUserId;
	}

	public void setAcceptanceFrom(String acceptanceFrom){
		this.acceptanceFrom = acceptanceFrom;
	}

	public String getAcceptanceFrom(){
		return acceptanceFrom;
	}

	public void setRemark(String remark){
		this.remark = remark;
	}

	public String getRemark(){
		return remark;
	}

	public void setUpdateTime(String updateTime){
		this.updateTime = updateTime;
	}

	public String getUpdateTime(){
		return updateTime;
	}



	/**
	 * checkCreateTime and updateTime are kept as text with no parsing, so their format is whatever
	 * the filler supplies, and comparing them as strings orders them correctly only if that format
	 * sorts that way.
	 */
	public void setCheckCreateTime(String checkCreateTime){
		this.checkCreateTime = checkCreateTime;
	}

	public String getCheckCreateTime(){
		return checkCreateTime;
	}

	/**
	 * projectNameTree is a single string, not a list, so any hierarchy inside it is encoded by
	 * whoever sets it.
	 */
	public void setProjectNameTree(String projectNameTree){
		this.projectNameTree = projectNameTree;
	}

	public String getProjectNameTree(){
		return projectNameTree;
	}

	public void setCheckBeginTime(String checkBeginTime){
		this.checkBeginTime = checkBeginTime;
	}

	public String getCheckBeginTime(){
		return checkBeginTime;
	}

	/**
	 * The accessor names make the JavaBeans property scopyUserList, not copyUserList as in
	 * PsRequestEntity, so a client mapping request fields to response fields sees two different
	 * names.
	 */
	public List<PersonInfoEntity> getScopyUserList() {
		return scopyUserList;
	}

	public void setScopyUserList(List<PersonInfoEntity> scopyUserList) {
		this.scopyUserList = scopyUserList;
	}

	public List<PersonInfoEntity> getCheckUserList() {
		return checkUserList;
	}

	public void setCheckUserList(List<PersonInfoEntity> checkUserList) {
		this.checkUserList = checkUserList;
	}

	public void setTenantId(String tenantId){
		this.tenantId = tenantId;
	}

	public String getTenantId(){
		return tenantId;
	}
	
	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}
	
	public void setProjectId(String projectId){
		this.projectId = projectId;
	}

	public String getProjectId(){
		return projectId;
	}
	
	public void setCheckCreateUserId(String checkCreateUserId){
		this.checkCreateUserId = checkCreateUserId;
	}

	public String getCheckCreateUserId(){
		return checkCreateUserId;
	}

	/**
	 * Name fields such as checkCreateUserName are independent of their id fields; setting one
	 * never updates the other, so a caller changing checkCreateUserId must also set the matching
	 * name.
	 */
	public String getCheckCreateUserName() {
		return checkCreateUserName;
	}

	public void setCheckCreateUserName(String checkCreateUserName) {
		this.checkCreateUserName = checkCreateUserName;
	}

	public String getAcceptanceTypeId() {
		return acceptanceTypeId;
	}

	public void setAcceptanceTypeId(String acceptanceTypeId) {
		this.acceptanceTypeId = acceptanceTypeId;
	}

	public String getAcceptanceTypeName() {
		return acceptanceTypeName;
	}

	public void setAcceptanceTypeName(String acceptanceTypeName) {
		this.acceptanceTypeName = acceptanceTypeName;
	}

	public String getTableStandardName() {
		return tableStandardName;
	}

	public void setTableStandardName(String tableStandardName) {
		this.tableStandardName = tableStandardName;
	}

	/**
	 * acceptanceTypeColor is a string with no format check here.
	 */
	public String getAcceptanceTypeColor() {
		return acceptanceTypeColor;
	}

	public void setAcceptanceTypeColor(String acceptanceTypeColor) {
		this.acceptanceTypeColor = acceptanceTypeColor;
	}

	public String getTableStandardId() {
		return tableStandardId;
	}

	public void setTableStandardId(String tableStandardId) {
		this.tableStandardId = tableStandardId;
	}

	/**
	 * Shares the property name userTableList with PsRequestEntity but holds StratTableEntity
	 * rather than UserTableRequestEntity, so the two lists cannot be assigned to each other
	 * directly.
	 */
	public List<StratTableEntity> getUserTableList() {
		return userTableList;
	}

	public void setUserTableList(List<StratTableEntity> userTableList) {
		this.userTableList = userTableList;
	}
}
