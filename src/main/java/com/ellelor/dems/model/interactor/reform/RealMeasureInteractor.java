/*
 * Sends the three acceptance-record queries of the interface as asynchronous POST requests through
 * the HttpInvoker builder. Each method puts its arguments into a new string map, picks an
 * AppConfig endpoint and the class the response is parsed into, and hands the caller's
 * HttpCallback to sendAsyncHttpRequest. Results therefore arrive only through that callback. The
 * class keeps no state between calls.
 */
package com.ellelor.dems.model.interactor.reform;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.dems.model.bean.reform.AcceptanceRecordModel;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordDetailInfoModel;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordInfoModel;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class RealMeasureInteractor implements IRealMeasureInteractor {

	@Override
	public void getRealMeasureRecord(String regionId, String regionType,
			HttpCallback callback) {
		Map<String,String> reqMap = new HashMap<String, String>();
		reqMap.put("regionId", regionId);
		reqMap.put("regionType", regionType);
		
		// The record list reply is parsed as an array of AcceptanceRecordModel, so the callback
		// result holds every record for the region at once.
		HttpInvoker.createBuilder(AppConfig.GET_REGION_ACCEPTANCE_RECORD_LIST)
		.setParams(reqMap)
		.setMethodType("POST")
		.setClz(AcceptanceRecordModel[].class)
		.build()
		.sendAsyncHttpRequest(callback);
		
	}

	@Override
	public void getRealMeasureProcedureRecord(String regionId, String regionType,
			HttpCallback callback) {
		Map<String,String> reqMap = new HashMap<String, String>();
		reqMap.put("regionId", regionId);
		reqMap.put("regionType", regionType);
		
		HttpInvoker.createBuilder(AppConfig.GET_REGION_ACCEPTANCE_RECORD_INFO)
		.setParams(reqMap)
		.setMethodType("POST")
		.setClz(RegionAcceptanceRecordInfoModel[].class)
		.build()
		.sendAsyncHttpRequest(callback);
	}

	@Override
	public void getRealMeasureProcedureDetail(String id, HttpCallback callback) {
		Map<String,String> reqMap = new HashMap<String, String>();
		reqMap.put("id", id);
		
		// Unlike the two region queries, the detail reply is parsed as a single object rather than
		// an array, and only the record id is sent.
		HttpInvoker.createBuilder(AppConfig.GET_REGION_ACCEPTANCE_RECORD_DETAILINFO)
		.setParams(reqMap)
		.setMethodType("POST")
		.setClz(RegionAcceptanceRecordDetailInfoModel.class)
		.build()
		.sendAsyncHttpRequest(callback);
	}

}
