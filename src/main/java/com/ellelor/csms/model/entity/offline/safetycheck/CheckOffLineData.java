/*
 * Pairs an acceptance result and a repair result, each a typed detail object, as the top-level
 * holder for offline check data.
 */
package com.ellelor.csms.model.entity.offline.safetycheck;

/**
 * 排查离线接收数据实体
 */
public class CheckOffLineData {

	// 验收离线接收数据实体
	private CheckDetailData acceptanceResult;
	// 整改离线接收数据实体
	private RepairDetailData reformResult;

	/**
	 * Reads the field named reformResult, although this accessor pair uses the name repairResult.
	 */
	public RepairDetailData getRepairResult() {
		return reformResult;
	}

	public void setRepairResult(RepairDetailData repairResult) {
		this.reformResult = repairResult;
	}

	public CheckDetailData getAcceptanceResult() {
		return acceptanceResult;
	}

	public void setAcceptanceResult(CheckDetailData acceptanceResult) {
		this.acceptanceResult = acceptanceResult;
	}
}
