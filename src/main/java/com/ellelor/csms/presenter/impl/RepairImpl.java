/*
 * Loads the repair and assignment lists, either from the server through RepairInterator or, when
 * offline, from local ORMLite tables queried with SQL built here. A status of "1" selects
 * assignment data (AssignInfoEntity) and any other status selects repair data (RepairInfoEntity),
 * both in getRepairs and in onHttpFinish, which reads the status back from the request's "json"
 * parameter. Server lists are merged with the current user's locally stored rows, so that
 * offlineType and updateType carry over by id. Local rows keep each entity as a JSON string, which
 * is parsed with Gson and, for repairs, filtered by reformStatus group.
 */
package com.ellelor.csms.presenter.impl;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RawRowMapper;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IRepairContract;
import com.ellelor.csms.model.entity.offline.safetycheck.AssignLocalInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairLocalInfo;
import com.ellelor.csms.model.entity.repair.AssignEntity;
import com.ellelor.csms.model.entity.repair.AssignInfoEntity;
import com.ellelor.csms.model.entity.repair.FilterRequestEntity;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.entity.repair.RepairInfoEntity;
import com.ellelor.csms.model.impl.RepairInterator;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RepairImpl implements IRepairContract.RepairPresenter, HttpCallback{
	/**
	 * Set in onViewAttached, which must come before any request because every result is pushed
	 * here.
	 */
	private IRepairContract.RepairView mView;

	/**
	 * Receives this object as callback for every network request, so all replies arrive in
	 * onHttpFinish.
	 */
	RepairInterator repairInterator = new RepairInterator();
	@Override
	public void onViewAttached(IRepairContract.RepairView view) {
		this.mView=view;
	}

	@Override
	public void onViewDetached() {

	}

	@Override
	public void onDestroyed() {

	}

	@Override
	public void onHttpFinish(ServerResponse response, Map<String, String> parameters, String url) {
		// The reply does not carry the requested status, so it is parsed back from the "json"
		// parameter; without that key status stays empty and the repair path is taken.
		if (url.contains(AppConfig.GET_REPAIR_LIST_URL)) {
			String status="";
			for(String key:parameters.keySet()){
				if(StringUtils.equals(key,"json")){
					String json = parameters.get(key);
					FilterRequestEntity request = new Gson().fromJson(json, FilterRequestEntity.class);
					status = request.getStatus();
					break;
				}
			}
			if (StringUtils.equals("" + response.getStatus(),"0")) {//成功返回数据
				if (response.getResult() != null) {	//如果返回实体不为空
					// The cast must match how the interactor parsed the reply: status "1" means an
					// assignment list, any other status a repair list.
					if(StringUtils.equals(status, "1")){
						AssignInfoEntity info = (AssignInfoEntity) response.getResult();
						initLineAssignInfos(info);
						mView.setAssignInfo(info);
					} else {
						RepairInfoEntity info = (RepairInfoEntity) response.getResult();
						initLineRepairInfos(status, info);
						mView.setRepairInfo(info);
					}
				}
			} else {  // 获取数据失败
				// Network errors get their own view call; other failures pass null to the setter
				// that matches the status.
				if(response.getStatus()==ServerResponse.STATUS_NETWORK_ERROR) {
					mView.setInterentError();
				} else {
					if(StringUtils.equals(status, "1")){
						mView.setAssignInfo(null);
					} else {
						mView.setRepairInfo(null);
					}
				}
			}
		}
		else if(url.contains(AppConfig.GET_INSPECT_PROJECT_URL)){
			// The project reply is only signalled to the view; its content is not read here.
			mView.setProjectList();
		}
		else if(url.contains(AppConfig.GET_PROBLEM_REFORMINFO_RECORD_PAGE_URL)){
			if (StringUtils.equals("" + response.getStatus(),"0")) {//成功返回数据
				if (response.getResult() != null) {	//如果返回实体不为空
					RepairInfoEntity info = (RepairInfoEntity) response.getResult();
					mView.setRepairInfo(info);
				}
			} else {  // 获取数据失败
				if(response.getStatus()==ServerResponse.STATUS_NETWORK_ERROR) {
					mView.setInterentError();
				} else {
					mView.setRepairInfo(null);
				}
			}
		}
	}

	/**
	 * Copies offlineType from the user's locally stored repairs onto server rows with the same id,
	 * changing the response in place before it reaches the view.
	 */
	private void initLineRepairInfos(String status, RepairInfoEntity response){
		String userId = SharedPreferencesManager.getString("user_id");

		// 查看离线操作数据
		Dao<RepairLocalInfo,Integer> dao = null;
		List<RepairLocalInfo> localInfos = null;
		try {
			dao = SimpleDao.Factory.create(RepairLocalInfo.class).getDao();
			RepairLocalInfo locaInfo = new RepairLocalInfo();
			locaInfo.setUserId(userId);
			localInfos = dao.queryForMatching(locaInfo);

			// Nothing is merged when the user has no local rows or the server list is empty.
			if(localInfos==null||localInfos.size()==0) return;
			if(response!=null){
				List<RepairEntity> patrols = response.getResults();

				if(patrols==null||patrols.size()==0) return;

				// Local rows are filtered by the requested status, so only local repairs in that
				// status group contribute; a status outside "2" to "4" gives an empty list and no
				// merge.
				List<RepairEntity> o_patrols = initRepairInfos(status, localInfos);
				// 将数据库中的数据更新到data中
				for(int i=0; i<patrols.size(); i++) {
					RepairEntity patrol = patrols.get(i);
					for (int j = 0; j < o_patrols.size(); j++) {
						RepairEntity patrol_local = o_patrols.get(j);
						String offlineType = o_patrols.get(j).getOfflineType();
						if (StringUtils.equals(patrol.getId(), patrol_local.getId())) {
							// A null local offlineType never clears a server value, and with
							// several local matches the last non-null one wins.
							if(offlineType!=null){
								patrol.setOfflineType(offlineType);
							}
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The same merge as initLineRepairInfos but for assignments, copying updateType; the local
	 * rows are not filtered by status here.
	 */
	private void initLineAssignInfos(AssignInfoEntity response){
		String userId = SharedPreferencesManager.getString("user_id");

		Dao<AssignLocalInfo,Integer> dao = null;
		List<AssignLocalInfo> localInfos = null;
		try {
			dao = SimpleDao.Factory.create(AssignLocalInfo.class).getDao();
			AssignLocalInfo locaInfo = new AssignLocalInfo();
			locaInfo.setUserId(userId);
			localInfos = dao.queryForMatching(locaInfo);

			if(localInfos==null||localInfos.size()==0) return;
			if(response!=null){
				List<AssignEntity> assignInfos = response.getResults();
				if(assignInfos==null||assignInfos.size()==0) return;

				List<AssignEntity> initAssignInfos = initAssignInfos(localInfos);
				// 将数据库中的数据更新到data中
				for(int i=0; i<assignInfos.size(); i++) {
					AssignEntity assignInfo = assignInfos.get(i);
					for (int j = 0; j < initAssignInfos.size(); j++) {
						AssignEntity aisignLocal = initAssignInfos.get(j);
						String updateType = initAssignInfos.get(j).getUpdateType();
						// An updateType of "0" is never copied, so the server value remains for
						// those rows.
						if (StringUtils.equals(assignInfo.getId(), aisignLocal.getId()) && !StringUtils.equals(updateType, "0")) {
							assignInfo.setUpdateType(updateType);
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void getProjects() {
		repairInterator.getProjects(this);
	}

	@Override
	public void getSearchNums() {

	}

	@Override
	public void getRepairs(String status,int pageno,String json,boolean isSubmit) {
		if(isSubmit){ // 提交搜索条件 强制重新获取网络数据
			repairInterator.getRepairs(status, pageno, json, isSubmit, this);
			return;
		}

		String networkState = SharedPreferencesManager.getString("repair_networkstate");

		// Unlike the detail screen, any stored value other than "repair_networkstate_on" counts as
		// offline here, while a missing value goes to the network.
		if(networkState!=null&&!StringUtils.equals(networkState,"repair_networkstate_on")){ // 离线状态下读取本地数据
			String userId = SharedPreferencesManager.getString("user_id");
			// getSql reads fields of this entity inside the loaders' try blocks, so a missing
			// filter field ends up as a null list on the view.
			FilterRequestEntity param = new Gson().fromJson(json, FilterRequestEntity.class);

			if(StringUtils.equals(status, "1")){
				getAssignList(userId, pageno, param);
			} else {
				getRepairList(status, userId, pageno, param);
			}
		} else{
			repairInterator.getRepairs(status, pageno, json, isSubmit, this);
		}
	}

	/**
	 * Offline repair list: runs the built SQL, keeps only the repairLoacalInfo column of each row,
	 * then filters the parsed repairs by status.
	 */
	private void getRepairList(String status,String userId, int pageno, FilterRequestEntity param){
		try {
			String sql = getSql("repair", userId, param);
			// 获取本地数据库 tb_offline_repairinfo 表中的数据
			List<RepairLocalInfo> localInfos = SimpleDao.Factory.create(RepairLocalInfo.class).getDao().queryRaw(
					sql, new RawRowMapper<RepairLocalInfo>() {
						@Override
						public RepairLocalInfo mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
							RepairLocalInfo e = new RepairLocalInfo();
							// Only the JSON column is mapped, and every other field of the
							// returned RepairLocalInfo stays unset.
							for(int i=0; i<columnNames.length; i++){
								if(StringUtils.equals(columnNames[i], "repairLoacalInfo")){
									e.setRepairLoacalInfo(resultColumns[i]);
								}
							}
							return e;
						}
					}).getResults();

			List<RepairEntity> initRepairInfos = initRepairInfos(status, localInfos);

			RepairInfoEntity data = new RepairInfoEntity();
			data.setResults(initRepairInfos);
			// All matching rows are returned at once and pageno is only echoed back. Total pages
			// round up by tens: 23 rows give 23/10+1 = 3, 20 rows give 2, and no rows give 0.
			data.setTotalRecord(initRepairInfos==null?0:initRepairInfos.size());
			data.setTotalPage(initRepairInfos.size()%10==0?initRepairInfos.size()/10:initRepairInfos.size()/10+1);
			data.setPageNo(pageno);
			mView.setRepairInfo(data);
		}catch (Exception e){
			e.printStackTrace();
			mView.setRepairInfo(null);
		}
	}

	/**
	 * Offline assignment list with the same shape as getRepairList, but the parsed entities are
	 * not filtered by status.
	 */
	private void getAssignList(String userId,int pageno, FilterRequestEntity param){
		try {
			String sql = getSql("assign", userId, param);
			// 获取本地数据库 tb_offline_assgininfo 表中的数据
			List<AssignLocalInfo> localInfos = SimpleDao.Factory.create(AssignLocalInfo.class).getDao().queryRaw(
					sql, new RawRowMapper<AssignLocalInfo>() {
						@Override
						public AssignLocalInfo mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
							AssignLocalInfo e = new AssignLocalInfo();
							for(int i=0; i<columnNames.length; i++){
								if(StringUtils.equals(columnNames[i], "assignLoacalInfo")){
									e.setAssignLoacalInfo(resultColumns[i]);
								}
							}
							return e;
						}
					}).getResults();

			List<AssignEntity> initAssignInfos = initAssignInfos(localInfos);
			AssignInfoEntity data = new AssignInfoEntity();
			data.setResults(initAssignInfos);
			data.setTotalRecord(initAssignInfos==null?0:initAssignInfos.size());
			data.setTotalPage(initAssignInfos.size()%10==0?initAssignInfos.size()/10:initAssignInfos.size()/10+1);
			data.setPageNo(pageno);
			mView.setAssignInfo(data);
		}catch (Exception e){
			e.printStackTrace();
			mView.setAssignInfo(null);
		}
	}

	// 转义 SQL 字符串中的单引号
	private String escapeSql(String value){
		// Doubles each single quote, so it's becomes it''s inside the quoted SQL literal built by
		// getSql.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Builds the local list query as a string. Example: type "assign", userId "u1",
	 * acceptanceCategory "1" and projectIds {"a","b"} give select * from tb_offline_assgininfo
	 * where userId = 'u1' and assignType = '0' and projectId in ('a','b').
	 */
	private String getSql(String type, String userId, FilterRequestEntity param){

		String tableName = "tb_offline_repairinfo";
		if(StringUtils.equals(type, "assign")){
			tableName = "tb_offline_assgininfo";
		}

		String typeCondition = "";
		if(StringUtils.equals(type, "assign")){
			// acceptanceCategory "1" maps to type column value '0' and anything else to '1'; a
			// null category throws, and the caller catches it.
			if(param.getAcceptanceCategory().equals("1")){
				typeCondition = " and assignType = '0'";
			}else {
				typeCondition = " and assignType = '1'";
			}
		}else {
			if(param.getAcceptanceCategory().equals("1")){
				typeCondition = " and repairType = '0'";
			}else {
				typeCondition = " and repairType = '1'";
			}
		}

		String sql = "select * from "+tableName+" where userId = '"+escapeSql(userId)+"'" + typeCondition;

		StringBuffer sqlBuffer = new StringBuffer(sql);

		if(param.getProjectIds() != null && param.getProjectIds().length!=0){ //项目筛选条件不为空
			String[] ids = param.getProjectIds();
			StringBuffer stringBuffer = new StringBuffer();
			// The closing parenthesis is appended after the last element, which exists because the
			// guard above rejects empty arrays.
			for (int i = 0; i < ids.length; i++) {
				stringBuffer.append("'" + escapeSql(ids[i]) + "'");
				if (i != ids.length - 1) {
					stringBuffer.append(",");
				} else {
					stringBuffer.append(")");
				}
			}
			sqlBuffer.append(" and projectId in (" + stringBuffer);
		}
		if(!StringUtils.isEmpty(param.getReformOrderCode())){
			String code = "problemCode";
			if(StringUtils.equals(type, "assign")){
				code = "reformOrderCode";
			}
			// A substring match on problemCode for repairs or reformOrderCode for assignments.
			sqlBuffer.append(" and "+code+" like '%"+escapeSql(param.getReformOrderCode())+"%'");
		}
		if(!StringUtils.isEmpty(param.getStartTime())){
			// The start day gets " 00:00:00" and the end day " 23:59:59" appended, so both bounds
			// cover whole days when time is stored as text in that form.
			String STime = param.getStartTime()+" 00:00:00";
			sqlBuffer.append(" and time >= '"+escapeSql(STime)+"'");
		}
		if(!StringUtils.isEmpty(param.getEndTime())){
			String ETime = param.getEndTime()+" 23:59:59";
			sqlBuffer.append(" and time <= '"+escapeSql(ETime)+"'");
		}

		return sqlBuffer.toString();
	}

	/**
	 * Parses each stored JSON string into an AssignEntity, keeping row order; a null JSON string
	 * yields a null element.
	 */
	private List<AssignEntity> initAssignInfos(List<AssignLocalInfo> localInfos){
		List<AssignEntity> assignInfos = new ArrayList<AssignEntity>();
		for(int i=0; i<localInfos.size(); i++){
			String assignLoacalInfo = localInfos.get(i).getAssignLoacalInfo();
			AssignEntity repair = new Gson().fromJson(assignLoacalInfo, AssignEntity.class);
			assignInfos.add(repair);
		}
		return assignInfos;
	}

	/**
	 * Parses all stored repairs, then keeps only those whose reformStatus is in the type's group:
	 * "2" keeps 37 and 38, "3" keeps 39, and "4" keeps 40 to 42. Any other type returns an empty
	 * list.
	 */
	private List<RepairEntity> initRepairInfos(String type, List<RepairLocalInfo> localInfos){
		List<RepairEntity> repairs = new ArrayList<RepairEntity>();
		List<RepairEntity> o_repairs = new ArrayList<RepairEntity>();

		for(int i=0; i<localInfos.size(); i++){
			String repairLoacalInfo = localInfos.get(i).getRepairLoacalInfo();
			RepairEntity repair = new Gson().fromJson(repairLoacalInfo, RepairEntity.class);
			repairs.add(repair);
		}
		if(StringUtils.equals(type, "2")){
			for(int i=0; i<repairs.size(); i++){
				String reformStatus = repairs.get(i).getReformStatus();
				if(StringUtils.equals(reformStatus, "37") || StringUtils.equals(reformStatus, "38")){
					o_repairs.add(repairs.get(i));
				}
			}
		} else if(StringUtils.equals(type, "3")){
			for(int i=0; i<repairs.size(); i++){
				String reformStatus = repairs.get(i).getReformStatus();
				if(StringUtils.equals(reformStatus, "39")){
					o_repairs.add(repairs.get(i));
				}
			}
		} else if(StringUtils.equals(type, "4")){
			for(int i=0; i<repairs.size(); i++){
				String reformStatus = repairs.get(i).getReformStatus();
				if(StringUtils.equals(reformStatus, "40") || StringUtils.equals(reformStatus, "41") || StringUtils.equals(reformStatus, "42")){
					o_repairs.add(repairs.get(i));
				}
			}
		}
		return o_repairs;
	}
}
