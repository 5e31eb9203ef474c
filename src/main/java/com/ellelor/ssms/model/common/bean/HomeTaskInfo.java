/*
 * Plain holder for two counts, undone and done, both stored as strings, so no numeric parsing or
 * range check happens here.
 */
package com.ellelor.ssms.model.common.bean;

/**
 * 首页待办任务
 */
public class HomeTaskInfo {
	private String undoneCount;//待办个数
	private String hasDoneCount;//已办个数
	public String getUndoneCount() {
		return undoneCount;
	}
	public void setUndoneCount(String undoneCount) {
		this.undoneCount = undoneCount;
	}
	public String getHasDoneCount() {
		return hasDoneCount;
	}
	public void setHasDoneCount(String hasDoneCount) {
		this.hasDoneCount = hasDoneCount;
	}
	
}
