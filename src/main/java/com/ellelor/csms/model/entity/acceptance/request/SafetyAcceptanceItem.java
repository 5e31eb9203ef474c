/*
 * Holds one acceptance item: its id, the entered result and conclusion, flags telling whether the
 * item has a result part and a conclusion part, and whether it is selected.
 * AcceptanceReqInfo.getEmptyInput reads these fields and then resets the two flags to null.
 */
package com.ellelor.csms.model.entity.acceptance.request;

public class SafetyAcceptanceItem
{
	private String itemId; // 验收项id
	private String checkedResult; // 验收结果
	private String checkedConclusion; // 结论
	/*
	  hasResult："1"表示有结果项
	  hasConclusion："1"表示有结论项
	*/
	private String hasResult; // 是否有结果项
	private String hasConclusion; // 是否有结论项
	
	/**
	 * 是否选中
	 */
	private int isSelected;
	
	
	public void setItemId(String itemId){
		this.itemId = itemId;
	}
	public String getItemId(){
		return this.itemId;
	}
	public void setCheckedResult(String checkedResult){
		this.checkedResult = checkedResult;
	}
	public String getCheckedResult(){
		return this.checkedResult;
	}
	public void setCheckedConclusion(String checkedConclusion){
		this.checkedConclusion = checkedConclusion;
	}
	public String getCheckedConclusion(){
		return this.checkedConclusion;
	}
	public int getIsSelected() {
		return isSelected;
	}
	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}
	
	public String getHasConclusion() {
		return hasConclusion;
	}
	public void setHasConclusion(String hasConclusion) {
		this.hasConclusion = hasConclusion;
	}
	public String getHasResult() {
		return hasResult;
	}
	public void setHasResult(String hasResult) {
		this.hasResult = hasResult;
	}
	
}
