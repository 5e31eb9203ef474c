/*
 * Carries one safety acceptance request: header ids and display names, the checked items, other
 * items, attachments, signatures, and the lists of added and deleted ids. getEmptyInput checks the
 * required fields and returns the first missing-field prompt or an empty string. While it runs, it
 * resets the hasResult and hasConclusion flags on the items it passes. clearSubmitReqInfo then
 * drops the display-only and helper fields and leaves the ids, items, check time, remark and the
 * add and delete lists in place.
 */
package com.ellelor.csms.model.entity.acceptance.request;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;

import java.util.List;

public class AcceptanceReqInfo
{
	private List<SelectedSignInfo> selectedSignList;//多次签字,重新签字
	/**
	 * A second attachment list next to acceptanceAttach. clearSubmitReqInfo sets this one to null
	 * but keeps acceptanceAttach.
	 */
	private List<AcceptanceAttach> acceptAttach;//编辑附件
	
	private int number;
	private String id; // 报建id
	private String contractingProId; // 总包id
	private String supervisorCompanyId; // 监理公司id
	private String constructionTeamId; // 施工班组id
	private String totalCheckResult; // 总结果
	/**
	 * Compared with "29".equals, so a null status is treated like any other value other than "29"
	 * and never throws.
	 */
	private String batchStatusId; // 状态
	private String constructionTeamTxt; // 施工班组名
	private String contractingProTxt; // 总包名称
	private String supervisorCompanyTxt; // 公司名称
	private String jumpStatus;//跳转校验、1重新签字
	private String noAcceptance;//免检；0否、1是

	private List<SafetyAcceptanceItem> safetyAcceptanceItem; // 安全生产验收明细
	private List<SafetyOtherItem> safetyOtherItem; // 安全生产验收其他项
	private List<AcceptanceAttach> acceptanceAttach; // 安全生产验收附件
	
	private String safetyCheckTime; // 验收时间
	
	private String remark; // 备注
	
	private List<String> attachPaths;// 文件路径
	private List<String> addList;// 新增id
	private List<String> delList;// 删除id

	public void setId(String id){
		this.id = id;
	}
	public String getId(){
		return this.id;
	}
	public void setContractingProId(String contractingProId){
		this.contractingProId = contractingProId;
	}
	public String getContractingProId(){
		return this.contractingProId;
	}
	public void setSupervisorCompanyId(String supervisorCompanyId){
		this.supervisorCompanyId = supervisorCompanyId;
	}
	public String getSupervisorCompanyId(){
		return this.supervisorCompanyId;
	}
	public void setConstructionTeamId(String constructionTeamId){
		this.constructionTeamId = constructionTeamId;
	}
	public String getConstructionTeamId(){
		return this.constructionTeamId;
	}
	public void setTotalCheckResult(String totalCheckResult){
		this.totalCheckResult = totalCheckResult;
	}
	public String getTotalCheckResult(){
		return this.totalCheckResult;
	}
	public void setBatchStatusId(String batchStatusId){
		this.batchStatusId = batchStatusId;
	}
	public String getBatchStatusId(){
		return this.batchStatusId;
	}
	
	public List<SafetyOtherItem> getSafetyOtherItem() {
		return safetyOtherItem;
	}
	public void setSafetyOtherItem(List<SafetyOtherItem> safetyOtherItem) {
		this.safetyOtherItem = safetyOtherItem;
	}
	public List<SafetyAcceptanceItem> getSafetyAcceptanceItem() {
		return safetyAcceptanceItem;
	}
	public void setSafetyAcceptanceItem(
			List<SafetyAcceptanceItem> safetyAcceptanceItem) {
		this.safetyAcceptanceItem = safetyAcceptanceItem;
	}
	public void setAcceptanceAttach(List<AcceptanceAttach> acceptanceAttach){
		this.acceptanceAttach = acceptanceAttach;
	}
	public List<AcceptanceAttach> getAcceptanceAttach(){
		return this.acceptanceAttach;
	}
	public String getContractingProTxt() {
		return contractingProTxt;
	}
	public void setContractingProTxt(String contractingProTxt) {
		this.contractingProTxt = contractingProTxt;
	}
	public String getSupervisorCompanyTxt() {
		return supervisorCompanyTxt;
	}
	public void setSupervisorCompanyTxt(String supervisorCompanyTxt) {
		this.supervisorCompanyTxt = supervisorCompanyTxt;
	}
	public String getConstructionTeamTxt() {
		return constructionTeamTxt;
	}
	public void setConstructionTeamTxt(String constructionTeamTxt) {
		this.constructionTeamTxt = constructionTeamTxt;
	}
	
	public List<SelectedSignInfo> getSelectedSignList() {
		return selectedSignList;
	}
	public void setSelectedSignList(List<SelectedSignInfo> selectedSignList) {
		this.selectedSignList = selectedSignList;
	}
	public List<AcceptanceAttach> getAcceptAttach() {
		return acceptAttach;
	}
	public void setAcceptAttach(List<AcceptanceAttach> acceptAttach) {
		this.acceptAttach = acceptAttach;
	}
	
	public void setAddList(List<String> addList){
		this.addList = addList;
	}
	public List<String> getAddList(){
		return this.addList;
	}
	public void setDelList(List<String> delList){
		this.delList = delList;
	}
	public List<String> getDelList(){
		return this.delList;
	}
	public void setSafetyCheckTime(String safetyCheckTime){
		this.safetyCheckTime = safetyCheckTime;
	}
	public String getSafetyCheckTime(){
		return this.safetyCheckTime;
	}
	
	public void setRemark(String remark){
		this.remark = remark;
	}
	public String getRemark(){
		return this.remark;
	}
	public List<String> getAttachPaths() {
		return attachPaths;
	}
	public void setAttachPaths(List<String> attachPaths) {
		this.attachPaths = attachPaths;
	}
	
	
	public String getJumpStatus() {
		return jumpStatus;
	}
	public void setJumpStatus(String jumpStatus) {
		this.jumpStatus = jumpStatus;
	}
	
	public String getNoAcceptance() {
		return noAcceptance;
	}
	public void setNoAcceptance(String noAcceptance) {
		this.noAcceptance = noAcceptance;
	}
	
	
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	/**
	 * Checks run in a fixed order and the first failure wins: check time, construction team,
	 * supervisor company, each other item, then each acceptance item. For example, a request with
	 * no check time returns the time prompt even if the team is also missing. Both item lists are
	 * iterated without a null check, so safetyAcceptanceItem must never be null, and
	 * safetyOtherItem must not be null when the status is "29".
	 */
	public String getEmptyInput(){
		/*
		 * 检验必填项是否未填，返回提示语；全部填写时返回空串
		 * */
		//状态不是29时不校验，只清除结果项、结论项标记
		if(!"29".equals( batchStatusId)){
			// Flags are cleared even though nothing is validated, so afterwards every item reads
			// null for hasResult and hasConclusion.
			for (SafetyAcceptanceItem info : safetyAcceptanceItem) {
				info.setHasConclusion(null);
				info.setHasResult(null);
			}
			return "";
		}
		if(StringUtils.isEmpty(safetyCheckTime)){
			return "请选择验收时间";
		}
		else if (StringUtils.isEmpty(constructionTeamId)){
			return "请选择施工班组";
		}else if(StringUtils.isEmpty(supervisorCompanyId)){
			return "请选择总承包";
		}
		// Every other item needs a checked result whether or not it is selected; one empty result
		// stops the check.
		for (SafetyOtherItem info : safetyOtherItem) {
			if(StringUtils.isEmpty(info.getCheckedResult())){
				return "其他验收项请填写完整";
			}
		}
		for (SafetyAcceptanceItem info : safetyAcceptanceItem) {
			// Only a selected item (isSelected == 1) with hasResult "1" needs a checkedResult. For
			// example, hasResult "1" with an empty result and isSelected 0 passes.
			if("1".equals(info.getHasResult())&&StringUtils.isEmpty(info.getCheckedResult())&&info.getIsSelected() == 1){
				return "验收项未填写完整";
			}
			if("1".equals(info.getHasConclusion()) && StringUtils.isEmpty(info.getCheckedConclusion())&&info.getIsSelected() == 1){
				return "验收项未填写完整";
			}
			// Flags are reset only after an item passes, so on an early return the failing item
			// and those after it keep their flags. Once the flags are cleared, a second call no
			// longer checks results or conclusions, so the flags must be set again before
			// revalidating.
			info.setHasConclusion(null);
			info.setHasResult(null);
		}
		return "";
	}
	/**
	 * Nulls the signature list, acceptAttach, attachPaths, the three display names, noAcceptance
	 * and jumpStatus. The ids, batchStatusId, items, acceptanceAttach, safetyCheckTime, remark,
	 * addList, delList and number keep their values.
	 */
	public void clearSubmitReqInfo() {
		this.selectedSignList = null;
		this.acceptAttach = null;
		this.attachPaths = null;
		this.contractingProTxt = null;
		this.supervisorCompanyTxt = null;
		this.constructionTeamTxt = null;
		this.noAcceptance = null;
		this.jumpStatus = null;
	}
}
