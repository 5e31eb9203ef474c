package com.ellelor.dems.model.interactor.reform;

import com.ellelor.http.okhttp.callback.HttpCallback;

/**
 * Queries acceptance records for a region node; implementations pass results to the given callback
 * rather than returning them.
 */
public interface IRealMeasureInteractor {
	/**
	 * 获取验收记录列表
	 * @param regionId
	 * @param regionType 节点类型，0 楼栋、 1 楼层、 2 房间
	 * @param callback
	 */
	void getRealMeasureRecord(String regionId, String regionType, HttpCallback callback);
	/**
	 * 获取验收记录流程情况
	 * @param regionId
	 * @param regionType 节点类型，0 楼栋、 1 楼层、 2 房间
	 * @param callback
	 */
	void getRealMeasureProcedureRecord(String regionId, String regionType, HttpCallback callback);
	/**
	 * 获取验收记录详情
	 * @param id
	 * @param callback
	 */
	void getRealMeasureProcedureDetail(String id, HttpCallback callback);
}
