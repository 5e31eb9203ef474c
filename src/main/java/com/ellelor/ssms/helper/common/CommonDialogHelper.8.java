package com.ellelor.ssms.helper.common;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import com.google.gson.Gson;
import com.obnerel.commonsurport.util.NullUtil;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.R;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 对话框结果返回类
 * 
 */
public class CommonDialogHelper implements SelectorDialog.ICallback,HttpCallback{

	/**
	 * Every selection type keeps a names list and an ids list, and finish() fills them from the
	 * dialog result. mUserId is read once when the helper is built, so the project cache keys keep
	 * that user id even if the stored value changes later.
	 */
	private String mUserId = SharedPreferencesManager.getString("user_id");
	private AppCompatActivity mActivity;
	/**
	 * Starts empty, which matches no branch in finish(), so a result is dropped until a select
	 * type is set.
	 */
	private String mSelectType = "";
	/**
	 * Only the two project branches of finish() write this; other branches leave it at its
	 * previous value.
	 */
	private String mProjectId = "";
	private TextView mShowResultTV;
	/**
	 * When false, the project, part, procedure, inspector, floor, room and dems project branches
	 * leave the text color unchanged; most other branches color the text whatever this flag is.
	 */
	private boolean mPostMainThread = false;
	/**
	 * Team, single exception and unit results all share this pair, so picking one overwrites what
	 * the others stored.
	 */
	private List<String> selectedTeamNames = new ArrayList<String>();
	private List<String> selectedTeamIds = new ArrayList<String>();
	/**
	 * Shared by project company and project enterprise results.
	 */
	private List<String> selectedProjectCompanyNames = new ArrayList<String>();
	private List<String> selectedProjectCompanyIds = new ArrayList<String>();
	/**
	 * Shared by project team and project team type results.
	 */
	private List<String> selectedTeamByProjectNames = new ArrayList<String>();
	private List<String> selectedTeamByProjectIds = new ArrayList<String>();
	private List<String> selectedOrgByProjectNames = new ArrayList<String>();
	private List<String> selectedOrgByProjectIds = new ArrayList<String>();
	private List<String> selectedCategoryByProjectNames = new ArrayList<String>();
	private List<String> selectedCategoryByProjectIds = new ArrayList<String>();
	/**
	 * The work name branch pairs these ids with selectedJobtypeByProjectNames, the same names list
	 * the people type branch fills.
	 */
	private List<String> selectedJobnameByProjectIds = new ArrayList<String>();
	private List<String> selectedJobtypeByProjectNames = new ArrayList<String>();
	private List<String> selectedJobtypeByProjectIds = new ArrayList<String>();
	private List<String> selectedEmpStatusNames = new ArrayList<String>();
	private List<String> selectedEmpStatusIds = new ArrayList<String>();
	private List<String> selectedSynchroStatusNames = new ArrayList<String>();
	private List<String> selectedSynchroStatusIds = new ArrayList<String>();
	/**
	 * Also filled by the dems inspector selection.
	 */
	private List<String> selectedIsVerifyedNames = new ArrayList<String>();
	private List<String> selectedIsVerifyedIds = new ArrayList<String>();
	private List<String> mInspectorNames = new ArrayList<String>();
	private List<String> mInspectorIds = new ArrayList<String>();
	private List<String> mProcedureNames = new ArrayList<String>();
	private List<String> mProcedureIds = new ArrayList<String>();
	private List<String> mPartNames = new ArrayList<String>();
	private List<String> mPartIds = new ArrayList<String>();
	/**
	 * Shared by floor and room selections.
	 */
	private List<String> mProjectPeriodNames = new ArrayList<String>();
	private List<String> mProjectPeriodIds = new ArrayList<String>();
	/**
	 * Shared by the project, all-project and dems project branches.
	 */
	private List<String> mProjectNames = new ArrayList<String>();
	private List<String> mProjectIds = new ArrayList<String>();
	private List<String> selectedStatisticsNames = new ArrayList<String>();
	private List<String> selectedStatisticsIds = new ArrayList<String>();
	/**
	 * Shared by accept type, accept inspector role and keepwatch status results.
	 */
	private List<String> selectedAcceptTypeNames = new ArrayList<String>();
	private List<String> selectedAcceptTypeIds = new ArrayList<String>();
	/**
	 * Shared by material message type and approval message type results.
	 */
	private List<String> selectedMaterialMessageTypeNames = new ArrayList<String>();
	private List<String> selectedMaterialMessageTypeIds = new ArrayList<String>();
	/**
	 * Filled by both the material order type and order finished selections.
	 */
	private List<String> selectedOrderAuidtNames = new ArrayList<String>();
	private List<String> selectedOrderAuidtIds = new ArrayList<String>();
	private List<String> selectedOutstockAuidtNames = new ArrayList<String>();
	private List<String> selectedOutstockAuidtIds = new ArrayList<String>();
	private List<String> selectedOutstockRecordNames = new ArrayList<String>();
	private List<String> selectedOutstockRecordIds = new ArrayList<String>();
	private List<String> selectedStockTypeNames = new ArrayList<String>();
	private List<String> selectedStockTypeIds = new ArrayList<String>();
	/**
	 * Filled by both warehouse name selections.
	 */
	private List<String> selectedWarehouseNames = new ArrayList<String>();
	private List<String> selectedWarehouseIds = new ArrayList<String>();
	private List<String> selectedMaterialSupplierNames = new ArrayList<String>();
	private List<String> selectedMaterialSupplierIds = new ArrayList<String>();
	private List<String> selectedMaterialNames = new ArrayList<String>();
	private List<String> selectedMaterialIds = new ArrayList<String>();
	private List<String> selectedMaterialProjectNames = new ArrayList<String>();
	private List<String> selectedMaterialProjectIds = new ArrayList<String>();
	private List<String> selectedTemperatureTimeNames = new ArrayList<String>();
	private List<String> selectedTemperatureTimeIds = new ArrayList<String>();
	private List<String> selectedKeepwatchNames = new ArrayList<String>();
	private List<String> selectedKeepwatchIds = new ArrayList<String>();
	private List<String> selectedScheduleTypeNames = new ArrayList<String>();
	private List<String> selectedScheduleTypeIds = new ArrayList<String>();
	private List<String> selectedApproveTypeNames = new ArrayList<String>();
	private List<String> selectedApproveTypeIds = new ArrayList<String>();
	private List<String> selectedContractApproveTypeNames = new ArrayList<String>();
	private List<String> selectedContractApproveTypeIds = new ArrayList<String>();

	/**
	 * Receives a dialog result as two parallel lists, contentList for display names and listId for
	 * ids, and routes it by mSelectType. Each branch replaces the matching stored lists, shows the
	 * last name (or the joined path) in mShowResultTV, keeps the last id as the view's tag and
	 * passes it to setMsg with a code for that type. Both lists are expected to have the same
	 * length; a shorter listId makes get(i-1) throw.
	 */
	@Override
	public void finish(List contentList, List listId, String title) {
		// If NullUtil.isNull holds for either list, the call ends with nothing changed, whatever
		// the select type.
		if (NullUtil.isNull(listId)||NullUtil.isNull(contentList)){
			return;
		}
        if ("common_project_type".equals(mSelectType)) {
        	// "snl".compareTo(title) throws NullPointerException for a null title, so this branch
        	// needs a non-null title. With any other title the lists keep the previous result and
        	// the code below shows that result again.
        	if ("snl".compareTo(title)==0) {//仅当标题为snl时更新列表
				mProjectNames.clear();
				mProjectNames.addAll(contentList);
				mProjectIds.clear();
				mProjectIds.addAll(listId);
			}
        	if (!NullUtil.isNull(mProjectNames)) {
        		// The last entry is the final pick: for names ["A","B","C"], the view shows "C"
        		// and the id taken is mProjectIds.get(2).
        		int i=mProjectNames.size();
            	// The cast to Serializable holds because the field is an ArrayList. The key is the
            	// user id followed by the suffix, so each user gets a separate cached list.
            	AppContext.getACache().put(mUserId + "cache_project_names",
                        (Serializable) mProjectNames);
                AppContext.getACache().put(mUserId + "cache_project_ids",
                        (Serializable) mProjectIds);
                // Reads the value just stored back from the cache only to log it as JSON.
                TLog.log("project cache2 -->" + new Gson().toJson((List<String>) AppContext.getACache().getAsObject(
                        mUserId + "cache_project_names")));
                // Without a result view the lists and cache are still updated, but no message is
                // sent.
                if (null!=mShowResultTV) {
					mShowResultTV.setText(mProjectNames.get(i-1));
					mProjectId = mProjectIds.get(i-1);
					// Needs mActivity set, since ContextCompat.getColor resolves the color through
					// it.
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					// Code 20 is sent here, while the all-project branch below sends 200 for the
					// same kind of result.
					setMsg(20, mProjectId);
					// The tag keeps the id so later code can read the selection from the view
					// instead of the displayed name.
					mShowResultTV.setTag(mProjectId);
				}
			}
		}else if ("common_all_project_type".equals(mSelectType)) {
			// Same title rule as the project branch, but nothing is written to the cache.
			if ("snl".compareTo(title)==0) {//仅当标题为snl时更新列表
				mProjectNames.clear();
				mProjectNames.addAll(contentList);
				mProjectIds.clear();
				mProjectIds.addAll(listId);
			}
			if (!NullUtil.isNull(mProjectNames)) {
				int i=mProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(mProjectNames.get(i-1));
					mProjectId = mProjectIds.get(i-1);
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(200, mProjectId);
					mShowResultTV.setTag(mProjectId);
				}
			}
		}else if ("common_team_type".equals(mSelectType)) {
			// Ids and names are both cleared before adding, so index k in one list still matches
			// index k in the other.
			selectedTeamIds.clear();
			selectedTeamNames.clear();
			selectedTeamNames.addAll(contentList);
			selectedTeamIds.addAll(listId);
			if (!NullUtil.isNull(selectedTeamNames)) {
				int i=selectedTeamNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedTeamNames.get(i-1));
					// This branch colors the text without checking mPostMainThread, so mActivity
					// must be set whenever a result view exists.
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					// Code 21 is also sent by the single exception and org branches, so a receiver
					// cannot tell them apart by code alone.
					setMsg(21, selectedTeamIds.get(i-1));
					mShowResultTV.setTag(selectedTeamIds.get(i-1));
				}
			}
		}else if ("common_static_single_exception".equals(mSelectType)) {
			selectedTeamIds.clear();
			selectedTeamNames.clear();
			selectedTeamNames.addAll(contentList);
			selectedTeamIds.addAll(listId);
			if (!NullUtil.isNull(selectedTeamNames)) {
				int i=selectedTeamNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedTeamNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(21, selectedTeamIds.get(i-1));
					mShowResultTV.setTag(selectedTeamIds.get(i-1));
				}
			}
		}else if ("common_org_type".equals(mSelectType)) {
			selectedOrgByProjectIds.clear();
			selectedOrgByProjectNames.clear();
			selectedOrgByProjectNames.addAll(contentList);
			selectedOrgByProjectIds.addAll(listId);
			if (!NullUtil.isNull(selectedOrgByProjectNames)) {
				int i=selectedOrgByProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedOrgByProjectNames.get(i-1));
					// Org results go out with code 21 like team results and leave the text color
					// unchanged.
					setMsg(21, selectedOrgByProjectIds.get(i-1));
					mShowResultTV.setTag(selectedOrgByProjectIds.get(i-1));
				}
			}
		}else if ("common_unit_type".equals(mSelectType)) {
			selectedTeamIds.clear();
			selectedTeamNames.clear();
			selectedTeamNames.addAll(contentList);
			selectedTeamIds.addAll(listId);
			if (!NullUtil.isNull(selectedTeamNames)) {
				int i=selectedTeamNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedTeamNames.get(i-1));
					setMsg(8000, selectedTeamIds.get(i-1));
					mShowResultTV.setTag(selectedTeamIds.get(i-1));
				}
			}
		}else if ("common_project_company".equals(mSelectType)) {//项目企业
			selectedProjectCompanyIds.clear();
			selectedProjectCompanyNames.clear();
			selectedProjectCompanyNames.addAll(contentList);
			selectedProjectCompanyIds.addAll(listId);
			if (!NullUtil.isNull(selectedProjectCompanyNames)) {
				int i=selectedProjectCompanyNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedProjectCompanyNames.get(i-1));
					setMsg(8001, selectedProjectCompanyIds.get(i-1));
					mShowResultTV.setTag(selectedProjectCompanyIds.get(i-1));
				}
			}
		}else if ("common_project_team".equals(mSelectType)) {//项目班组
			selectedTeamByProjectIds.clear();
			selectedTeamByProjectNames.clear();
			selectedTeamByProjectNames.addAll(contentList);
			selectedTeamByProjectIds.addAll(listId);
			if (!NullUtil.isNull(selectedTeamByProjectNames)) {
				int i=selectedTeamByProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedTeamByProjectNames.get(i-1));
					setMsg(8003, selectedTeamByProjectIds.get(i-1));
					mShowResultTV.setTag(selectedTeamByProjectIds.get(i-1));
				}
			}
		}else if ("common_project_people_category".equals(mSelectType)) {//项目人员工种
			selectedCategoryByProjectIds.clear();
			selectedCategoryByProjectNames.clear();
			selectedCategoryByProjectNames.addAll(contentList);
			selectedCategoryByProjectIds.addAll(listId);
			if (!NullUtil.isNull(selectedCategoryByProjectNames)) {
				int i=selectedCategoryByProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedCategoryByProjectNames.get(i-1));
					setMsg(8004, selectedCategoryByProjectIds.get(i-1));
					mShowResultTV.setTag(selectedCategoryByProjectIds.get(i-1));
				}
			}
		}else if ("common_project_people_type".equals(mSelectType)) {//项目人员类型
			selectedJobtypeByProjectIds.clear();
			selectedJobtypeByProjectNames.clear();
			selectedJobtypeByProjectNames.addAll(contentList);
			selectedJobtypeByProjectIds.addAll(listId);
			if (!NullUtil.isNull(selectedJobtypeByProjectNames)) {
				int i=selectedJobtypeByProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedJobtypeByProjectNames.get(i-1));
					setMsg(8005, selectedJobtypeByProjectIds.get(i-1));
					mShowResultTV.setTag(selectedJobtypeByProjectIds.get(i-1));
				}
			}
		}else if ("common_project_work_name".equals(mSelectType)) {//项目工种
			selectedJobnameByProjectIds.clear();
			// The names go into the list the people type branch also uses, while the ids go into
			// their own list.
			selectedJobtypeByProjectNames.clear();
			selectedJobtypeByProjectNames.addAll(contentList);
			selectedJobnameByProjectIds.addAll(listId);
			if (!NullUtil.isNull(selectedJobtypeByProjectNames)) {
				int i=selectedJobtypeByProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedJobtypeByProjectNames.get(i-1));
					setMsg(8006, selectedJobnameByProjectIds.get(i-1));
					mShowResultTV.setTag(selectedJobnameByProjectIds.get(i-1));
				}
			}
		}else if ("common_project_enterprise".equals(mSelectType)) {//项目企业
			selectedProjectCompanyIds.clear();
			selectedProjectCompanyNames.clear();
			selectedProjectCompanyNames.addAll(contentList);
			selectedProjectCompanyIds.addAll(listId);
			if (!NullUtil.isNull(selectedProjectCompanyNames)) {
				int i=selectedProjectCompanyNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedProjectCompanyNames.get(i-1));
					setMsg(8007, selectedProjectCompanyIds.get(i-1));
					mShowResultTV.setTag(selectedProjectCompanyIds.get(i-1));
				}
			}
		}else if ("common_project_team_type".equals(mSelectType)) {//项目班组类型
			selectedTeamByProjectIds.clear();
			selectedTeamByProjectNames.clear();
			selectedTeamByProjectNames.addAll(contentList);
			selectedTeamByProjectIds.addAll(listId);
			if (!NullUtil.isNull(selectedTeamByProjectNames)) {
				int i=selectedTeamByProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedTeamByProjectNames.get(i-1));
					setMsg(8008, selectedTeamByProjectIds.get(i-1));
					mShowResultTV.setTag(selectedTeamByProjectIds.get(i-1));
				}
			}
		}else if ("common_static_emp_status".equals(mSelectType)) {//不在职在职选择结果
			selectedEmpStatusNames.clear();
			selectedEmpStatusIds.clear();
			selectedEmpStatusNames.addAll(contentList);
			selectedEmpStatusIds.addAll(listId);
			if (!NullUtil.isNull(selectedEmpStatusNames)) {
				int i=selectedEmpStatusNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedEmpStatusNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8009, selectedEmpStatusIds.get(i-1));
					mShowResultTV.setTag(selectedEmpStatusIds.get(i-1));
				}
			}
		}else if ("common_static_synchro_status".equals(mSelectType)) {
			//考勤同步状态选择结果
			selectedSynchroStatusNames.clear();
			selectedSynchroStatusIds.clear();
			selectedSynchroStatusNames.addAll(contentList);
			selectedSynchroStatusIds.addAll(listId);
			if (!NullUtil.isNull(selectedSynchroStatusNames)) {
				int i=selectedSynchroStatusNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedSynchroStatusNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8010, selectedSynchroStatusIds.get(i-1));
					mShowResultTV.setTag(selectedSynchroStatusIds.get(i-1));
				}
			}
		}else if ("common_static_is_verifyed".equals(mSelectType)) {//认证状态选择结果
			selectedIsVerifyedNames.clear();
			selectedIsVerifyedIds.clear();
			selectedIsVerifyedNames.addAll(contentList);
			selectedIsVerifyedIds.addAll(listId);
			if (!NullUtil.isNull(selectedIsVerifyedNames)) {
				int i=selectedIsVerifyedNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedIsVerifyedNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8011, selectedIsVerifyedIds.get(i-1));
					mShowResultTV.setTag(selectedIsVerifyedIds.get(i-1));
				}
			}
		}else if ("common_static_material_order_type".equals(mSelectType)||
				"common_static_material_order_finished".equals(mSelectType)) {//材料订单类型及完结状态
			selectedOrderAuidtIds.clear();
			selectedOrderAuidtNames.clear();
			selectedOrderAuidtNames.addAll(contentList);
			selectedOrderAuidtIds.addAll(listId);
			if (!NullUtil.isNull(selectedOrderAuidtNames)) {
				int i=selectedOrderAuidtNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedOrderAuidtNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8012, selectedOrderAuidtIds.get(i-1));
					mShowResultTV.setTag(selectedOrderAuidtIds.get(i-1));
				}
			}
		}else if ("common_stock_type".equals(mSelectType)) {//选择库存记录单类型
			selectedStockTypeIds.clear();
			selectedStockTypeNames.clear();
			// Ids are added before names here; the order does not matter since both lists were
			// cleared and are filled from the same result.
			selectedStockTypeIds.addAll(listId);
			selectedStockTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedStockTypeNames)) {
				int i=selectedStockTypeNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedStockTypeNames.get(i-1));
					setMsg(8013, selectedStockTypeIds.get(i-1));
					mShowResultTV.setTag(selectedStockTypeIds.get(i-1));
				}
			}
		}else if ("common_stock_record".equals(mSelectType)) {//选择出库记录单
			selectedOutstockRecordNames.clear();
			selectedOutstockRecordIds.clear();
			selectedOutstockRecordIds.addAll(listId);
			selectedOutstockRecordNames.addAll(contentList);
			if (!NullUtil.isNull(selectedOutstockRecordNames)) {
				int i=selectedOutstockRecordNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedOutstockRecordNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					// Code 8013 is also sent by the stock type branch above.
					setMsg(8013, selectedOutstockRecordIds.get(i-1));
					mShowResultTV.setTag(selectedOutstockRecordIds.get(i-1));
				}
			}
		}else if ("common_warehouse_name".equals(mSelectType)) {//选择库房名称
			selectedWarehouseIds.clear();
			selectedWarehouseNames.clear();
			selectedWarehouseIds.addAll(listId);
			selectedWarehouseNames.addAll(contentList);
			if (!NullUtil.isNull(selectedWarehouseNames)) {
				int i=selectedWarehouseNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedWarehouseNames.get(i-1));
					setMsg(8014, selectedWarehouseIds.get(i-1));
					mShowResultTV.setTag(selectedWarehouseIds.get(i-1));
				}
			}
		}else if ("common_warehouse_all_name".equals(mSelectType)) {//选择所有库房名称
			selectedWarehouseIds.clear();
			selectedWarehouseNames.clear();
			selectedWarehouseIds.addAll(listId);
			selectedWarehouseNames.addAll(contentList);
			if (!NullUtil.isNull(selectedWarehouseNames)) {
				int i=selectedWarehouseNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedWarehouseNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					// Both warehouse branches send 8014; only this one colors the text.
					setMsg(8014, selectedWarehouseIds.get(i-1));
					mShowResultTV.setTag(selectedWarehouseIds.get(i-1));
				}
			}
		}else if ("common_material_projects".equals(mSelectType)) {//材料返回所属项目
			selectedMaterialProjectIds.clear();
			selectedMaterialProjectNames.clear();
			selectedMaterialProjectIds.addAll(listId);
			selectedMaterialProjectNames.addAll(contentList);
			if (!NullUtil.isNull(selectedMaterialProjectNames)) {
				int i=selectedMaterialProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedMaterialProjectNames.get(i-1));
					setMsg(8015, selectedMaterialProjectIds.get(i-1));
					mShowResultTV.setTag(selectedMaterialProjectIds.get(i-1));
				}
			}
		}else if ("common_static_material_outstock_audit_type".equals(mSelectType)) {//出库审核状态
			selectedOutstockAuidtIds.clear();
			selectedOutstockAuidtNames.clear();
			selectedOutstockAuidtIds.addAll(listId);
			selectedOutstockAuidtNames.addAll(contentList);
			if (!NullUtil.isNull(selectedOutstockAuidtNames)) {
				int i=selectedOutstockAuidtNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedOutstockAuidtNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8016, selectedOutstockAuidtIds.get(i-1));
					mShowResultTV.setTag(selectedOutstockAuidtIds.get(i-1));
				}
			}
		}else if ("common_material_list".equals(mSelectType)) {//材料名称列表
			selectedMaterialIds.clear();
			selectedMaterialNames.clear();
			selectedMaterialIds.addAll(listId);
			selectedMaterialNames.addAll(contentList);
			if (!NullUtil.isNull(selectedMaterialNames)) {
				int i=selectedMaterialNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedMaterialNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8017, selectedMaterialIds.get(i-1));
					mShowResultTV.setTag(selectedMaterialIds.get(i-1));
				}
			}
		}else if ("common_material_suppliers".equals(mSelectType)) {//材料供应商
			selectedMaterialSupplierIds.clear();
			selectedMaterialSupplierNames.clear();
			selectedMaterialSupplierIds.addAll(listId);
			selectedMaterialSupplierNames.addAll(contentList);
			if (!NullUtil.isNull(selectedMaterialSupplierNames)) {
				int i=selectedMaterialSupplierNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedMaterialSupplierNames.get(i-1));
					setMsg(8018, selectedMaterialSupplierIds.get(i-1));
					mShowResultTV.setTag(selectedMaterialSupplierIds.get(i-1));
				}
			}
		}else if ("common_static_material_message_type".equals(mSelectType)) {//消息类型
			selectedMaterialMessageTypeIds.clear();
			selectedMaterialMessageTypeNames.clear();
			selectedMaterialMessageTypeIds.addAll(listId);
			selectedMaterialMessageTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedMaterialMessageTypeNames)) {
				int i=selectedMaterialMessageTypeNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedMaterialMessageTypeNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8019, selectedMaterialMessageTypeIds.get(i-1));
					mShowResultTV.setTag(selectedMaterialMessageTypeIds.get(i-1));
				}
			}
		}else if ("common_static_time_type".equals(mSelectType)) {//时间类型
			selectedTemperatureTimeIds.clear();
			selectedTemperatureTimeNames.clear();
			selectedTemperatureTimeIds.addAll(listId);
			selectedTemperatureTimeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedTemperatureTimeNames)) {
				int i=selectedTemperatureTimeNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedTemperatureTimeNames.get(i-1));
					mShowResultTV.setTextColor(
							ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8020, selectedTemperatureTimeIds.get(i-1));
					mShowResultTV.setTag(selectedTemperatureTimeIds.get(i-1));
				}
			}
		}else if ("common_part_by_project".equals(mSelectType) ||
				"common_part_floor_by_project".equals(mSelectType)) {//项目部位及楼层选择
			// Same title rule as for projects; with another title the stored path is shown again.
			if ("snl".compareTo(title)==0) {//仅当标题为snl时更新列表
				mPartNames.clear();
				mPartNames.addAll(contentList);
				mPartIds.clear();
				mPartIds.addAll(listId);
			}
			if (!NullUtil.isNull(mPartNames)) {
				int numIndex=mPartNames.size();
                String partName = "";
                if (null!=mShowResultTV) {
					// Joins every level with ">" to show the full path, e.g. ["Block 1","Floor 3"]
					// becomes "Block 1>Floor 3".
					for (int i=0;i<mPartNames.size();i++) {
						partName+=mPartNames.get(i)+">";
					}
					// Drops the trailing ">"; the list is not empty here, so the string always has
					// at least that one character to cut.
					partName = partName.substring(0, partName.length()-1);
					mShowResultTV.setText(partName);
					// Only the deepest level's id is sent and tagged, not the ids of the whole
					// path.
					String partID = mPartIds.get(numIndex-1);
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(8021, partID);
					mShowResultTV.setTag(partID);
				}
			}
		}else if ("common_procedure_by_project".equals(mSelectType)) {//工序选择
			if ("snl".compareTo(title)==0) {//仅当标题为snl时更新列表
				mProcedureNames.clear();
				mProcedureNames.addAll(contentList);
				mProcedureIds.clear();
				mProcedureIds.addAll(listId);
			}
			if (!NullUtil.isNull(mProcedureNames)) {
				int numIndex=mProcedureNames.size();
                String partName = "";
                if (null!=mShowResultTV) {
					for (int i=0;i<mProcedureNames.size();i++) {
						partName+=mProcedureNames.get(i)+">";
					}
					partName.substring(0, partName.length()-1);
					// The view shows only the last procedure name.
					mShowResultTV.setText(mProcedureNames.get(numIndex-1));
					String partID = mProcedureIds.get(numIndex-1);
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(8022, partID);
					mShowResultTV.setTag(partID);
				}		
			}
		}else if ("common_inspector_by_project".equals(mSelectType)) {//验收人员选择
			mInspectorNames.clear();
			mInspectorIds.clear();
			mInspectorIds.addAll(listId);
			mInspectorNames.addAll(contentList);
			if (!NullUtil.isNull(mInspectorNames)) {
				int i=mInspectorNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(mInspectorNames.get(i-1));
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(8023, mInspectorIds.get(i-1));
					mShowResultTV.setTag(mInspectorIds.get(i-1));
				}		
			}
		}else if ("common_static_accpet_type".equals(mSelectType)) {//验收类型
			selectedAcceptTypeIds.clear();
			selectedAcceptTypeNames.clear();
			selectedAcceptTypeIds.addAll(listId);
			selectedAcceptTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedAcceptTypeNames)) {
				int i=selectedAcceptTypeNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedAcceptTypeNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8024, selectedAcceptTypeIds.get(i-1));
					mShowResultTV.setTag(selectedAcceptTypeIds.get(i-1));
				}
			}
		}else if ("common_dems_project_build_floor_type".equals(mSelectType)) {//楼层
			// Floor and room results share the mProjectPeriod lists, so one overwrites the other;
			// the title rule applies as above.
			if ("snl".compareTo(title)==0) {//仅当标题为snl时更新列表
				mProjectPeriodNames.clear();
				mProjectPeriodNames.addAll(contentList);
				mProjectPeriodIds.clear();
				mProjectPeriodIds.addAll(listId);
			}
			if (!NullUtil.isNull(mProjectPeriodNames)) {
				int i=mProjectPeriodNames.size();
                String projectPeriodName = "";
                if (null!=mShowResultTV) {
					for (int j=0;j<mProjectPeriodNames.size();j++) {
						projectPeriodName+=mProjectPeriodNames.get(j)+">";
					}
					// Same trailing ">" trim as the part path; the list is not empty, so there is
					// always a ">" to remove.
					projectPeriodName = projectPeriodName.substring(0, projectPeriodName.length()-1);
					mShowResultTV.setText(projectPeriodName);
					String projectPerdiod = mProjectPeriodIds.get(i-1);
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(8025, projectPerdiod);
					mShowResultTV.setTag(projectPerdiod);
				}
				
			}
		}else if ("common_dems_project_build_floor_room_type".equals(mSelectType)) {//选择房间
			if ("snl".compareTo(title)==0) {//仅当标题为snl时更新列表
				mProjectPeriodNames.clear();
				mProjectPeriodNames.addAll(contentList);
				mProjectPeriodIds.clear();
				mProjectPeriodIds.addAll(listId);
			}
			if (!NullUtil.isNull(mProjectPeriodNames)) {
				int i=mProjectPeriodNames.size();
                String projectPeriodName = "";
                if (null!=mShowResultTV) {
					for (int j=0;j<mProjectPeriodNames.size();j++) {
						projectPeriodName+=mProjectPeriodNames.get(j)+">";
					}
					projectPeriodName = projectPeriodName.substring(0, projectPeriodName.length()-1);
					mShowResultTV.setText(projectPeriodName);
					String projectPerdiod = mProjectPeriodIds.get(i-1);
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(8026, projectPerdiod);
					mShowResultTV.setTag(projectPerdiod);
				}				
			}
		}else if ("common_dems_inspectors_type".equals(mSelectType)) {//选择验收人员
			// Reuses the verified status lists, so a dems inspector pick replaces a stored
			// verified status and the other way round.
			selectedIsVerifyedNames.clear();
			selectedIsVerifyedIds.clear();
			selectedIsVerifyedNames.addAll(contentList);
			selectedIsVerifyedIds.addAll(listId);
			if (!NullUtil.isNull(selectedIsVerifyedNames)) {
				int i=selectedIsVerifyedNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedIsVerifyedNames.get(i-1));
					setMsg(8027, selectedIsVerifyedIds.get(i-1));
					mShowResultTV.setTag(selectedIsVerifyedIds.get(i-1));
				}
			}
		}else if("common_dems_statistics_type".equals(mSelectType)||
				"common_dems_statistics_project_type".equals(mSelectType)){//统计状态选择
			// Both statistics types send 8028, the same code the accept role and keepwatch branch
			// below sends.
			selectedStatisticsNames.clear();
			selectedStatisticsIds.clear();
			selectedStatisticsNames.addAll(contentList);
			selectedStatisticsIds.addAll(listId);
			if (!NullUtil.isNull(selectedStatisticsNames)) {
				int i=selectedStatisticsNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedStatisticsNames.get(i-1));
					setMsg(8028, selectedStatisticsIds.get(i-1));
					mShowResultTV.setTag(selectedStatisticsIds.get(i-1));
				}
			}
		}else if("common_static_accpet_inspector_role".equals(mSelectType)||
				"common_static_keepwatch_status".equals(mSelectType)){//验收角色类型及巡更状态
			// Writes the accept type lists, so these picks replace a stored accept type, and sends
			// 8028 like the statistics branch.
			selectedAcceptTypeIds.clear();
			selectedAcceptTypeNames.clear();
			selectedAcceptTypeIds.addAll(listId);
			selectedAcceptTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedAcceptTypeNames)) {
				int i=selectedAcceptTypeNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedAcceptTypeNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8028, selectedAcceptTypeIds.get(i-1));
					mShowResultTV.setTag(selectedAcceptTypeIds.get(i-1));
				}
			}
		}else if("common_dems_project_type".equals(mSelectType)){//选择项目
			// Unlike the other project branches, this one replaces the lists whatever the title
			// and touches neither the cache nor mProjectId.
			mProjectNames.clear();
			mProjectIds.clear();
			mProjectNames.addAll(contentList);
			mProjectIds.addAll(listId);
			if (!NullUtil.isNull(mProjectNames)) {
				int i=mProjectNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(mProjectNames.get(i-1));
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(8029, mProjectIds.get(i-1));
					mShowResultTV.setTag(mProjectIds.get(i-1));
				}
			}
		}else if("common_keepwatch_addr_name".equals(mSelectType)){//选择巡更点
			selectedKeepwatchIds.clear();
			selectedKeepwatchNames.clear();
			selectedKeepwatchIds.addAll(listId);
			selectedKeepwatchNames.addAll(contentList);
			if (!NullUtil.isNull(selectedKeepwatchNames)) {
				int i=selectedKeepwatchNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedKeepwatchNames.get(i-1));
					setMsg(8030, selectedKeepwatchIds.get(i-1));
					mShowResultTV.setTag(selectedKeepwatchIds.get(i-1));
				}
			}
		}else if ("common_master_schedule_type_list".equals(mSelectType)) {
			//进度计划选择类型
			selectedScheduleTypeIds.clear();
			selectedScheduleTypeNames.clear();
			selectedScheduleTypeIds.addAll(listId);
			selectedScheduleTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedScheduleTypeNames)) {
				int i=selectedScheduleTypeNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedScheduleTypeNames.get(i-1));
					mShowResultTV.setTextColor(
					ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8031, selectedScheduleTypeIds.get(i-1));
					mShowResultTV.setTag(selectedScheduleTypeIds.get(i-1));
				}
			}
		}else if ("common_approve_type".equals(mSelectType)) {
			//审批类型选择
			selectedApproveTypeIds.clear();
			selectedApproveTypeNames.clear();
			selectedApproveTypeIds.addAll(listId);
			selectedApproveTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedApproveTypeNames)) {
				int i=selectedApproveTypeNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedApproveTypeNames.get(i-1));
					setMsg(8032, selectedApproveTypeIds.get(i-1));
					mShowResultTV.setTag(selectedApproveTypeIds.get(i-1));
				}
			}
		}else if ("common_contract_approve_type".equals(mSelectType)) {
			//合同审批类型选择
			selectedContractApproveTypeIds.clear();
			selectedContractApproveTypeNames.clear();
			selectedContractApproveTypeIds.addAll(listId);
			selectedContractApproveTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedContractApproveTypeNames)) {
				int i=selectedContractApproveTypeNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedContractApproveTypeNames.get(i-1));
					setMsg(8033, selectedContractApproveTypeIds.get(i-1));
					mShowResultTV.setTag(selectedContractApproveTypeIds.get(i-1));
				}
			}
		}else if ("common_static_approval_message_type".equals(mSelectType)) {
			//消息类型选择类型
			selectedMaterialMessageTypeIds.clear();
			// Fills the same lists as the material message type branch but sends 8034 instead of
			// 8019.
			selectedMaterialMessageTypeNames.clear();
			selectedMaterialMessageTypeIds.addAll(listId);
			selectedMaterialMessageTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedMaterialMessageTypeNames)) {
				int i=selectedMaterialMessageTypeNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedMaterialMessageTypeNames.get(i-1));
					mShowResultTV.setTextColor(
					ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8034, selectedMaterialMessageTypeIds.get(i-1));
					mShowResultTV.setTag(selectedMaterialMessageTypeIds.get(i-1));
				}
			}
		}
	}

}
