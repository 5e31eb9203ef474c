package com.ellelor.ssms.helper.common;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import com.google.gson.Gson;
import com.obnerel.commonsurport.util.NullUtil;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.realname.bean.OrganizationInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.UnitTypeInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves every selector here and is the callback for both the dialogs and the HTTP
 * requests. Each show method overwrites mActivity, mShowResultTV and mSelectType, so these fields
 * describe only the most recently opened dialog.
 */
public class CommonDialogHelper implements SelectorDialog.ICallback, HttpCallback {
	private AppCompatActivity mActivity;
	/**
	 * Read once when the helper is built. The cache keys below use this value, so a later change
	 * of the stored user id does not reach this instance.
	 */
	private String mUserId = SharedPreferencesManager.getString("user_id");
	private AppCompatActivity mLastActivity;
	private AppCompatActivity mLastEnterpriseAct;
	private AppCompatActivity mLastOrgAct;
	private AppCompatActivity mLastUnitAct;
	private SelectorDialog mMutiSelectDlg;
	private SelectorDialog selectorOrgDialog;
	private SelectorDialog selectorUnitDialog;
	private SelectorDialog selectorProjectCompanyDialog;
	private SelectorDialog selectorTeamByProjectDialog;
	private SelectorDialog selectorCategoryByProjectDialog;
	private SelectorDialog selectorJobtypeByProjectDialog;
	private SelectorDialog selectorJobnameByProjectDialog;
	private String mSelectType = "";
	private boolean mPostMainThread = false;
	private List<OrganizationInfo> mOrgInfoList = new ArrayList<>();
	private List<UnitTypeInfo> mUnitInfoList = new ArrayList<>();
	private List<String> selectedUnitNames = new ArrayList<>();
	private List<String> selectedUnitIds = new ArrayList<>();
	private List<String> selectedProjectCompanyNames = new ArrayList<>();
	private List<String> selectedProjectCompanyIds = new ArrayList<>();
	private List<String> selectedTeamByProjectNames = new ArrayList<>();
	private List<String> selectedTeamByProjectIds = new ArrayList<>();
	private List<String> selectedOrgByProjectNames = new ArrayList<>();
	private List<String> selectedOrgByProjectIds = new ArrayList<>();
	private List<PersonInfo> mCategoryList = new ArrayList<>();
	private List<PersonInfo> mJobnameList = new ArrayList<>();
	private List<PersonInfo> mJobtypeList = new ArrayList<>();
	private List<String> selectedCategoryByProjectNames = new ArrayList<>();
	private List<String> selectedCategoryByProjectIds = new ArrayList<>();
	private List<String> selectedJobnameByProjectNames = new ArrayList<>();
	private List<String> selectedJobnameByProjectIds = new ArrayList<>();
	private List<String> selectedJobtypeByProjectNames = new ArrayList<>();
	private List<String> selectedJobtypeByProjectIds = new ArrayList<>();

	private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
	private List<String> mProjectNames = new ArrayList<String>();
	private List<String> mProjectIds = new ArrayList<String>();
	private TextView mShowResultTV;

	public void showRealnameProjectTreeDialog(AppCompatActivity mActivity, TextView mTextView,
			boolean mBackFlag, String typeFlag) {
		mSelectType = typeFlag;
		this.mActivity = mActivity;
		// The cached project list and selection are kept only while the same activity reopens the
		// dialog. A different activity clears them, so the dialog reloads.
		if (mActivity != mLastActivity) {
			mProjectTreeInfoList.clear();
			mProjectNames.clear();
			mProjectIds.clear();
		}

		mPostMainThread = mBackFlag;
		mShowResultTV = mTextView;
		mMutiSelectDlg = new SelectorDialog();
		mMutiSelectDlg.setTitle("选择项目");
		mMutiSelectDlg.setCallBack(this);
		mMutiSelectDlg.setSingleSelectName(mProjectNames);
		mMutiSelectDlg.setSingleSelectId(mProjectIds);
		// The project dialog allows a single pick. The name and id lists passed above are the
		// preselection.
		mMutiSelectDlg.setSelectCount(1);
		mMutiSelectDlg.setmType("snl");
		// A non-empty cached tree is reused. An empty one triggers a request, and the dialog is
		// still shown at once, before the response arrives.
		if(!NullUtil.isNull(mProjectTreeInfoList))
		{
			mMutiSelectDlg.setInitSelecList(initSelectList(), "");
		} else {
			// The request is asynchronous, and this helper receives the result as its
			// HttpCallback.
			CommonDialogHttp.getRealnameProjects(this);
		}
		// Showing a dialog fragment on a finishing activity is skipped, so no dialog is shown in
		// that case.
		if (!mActivity.isFinishing()){
			mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
		}
		// This is recorded after the dialog is shown, so the next call can tell whether it comes
		// from a new activity.
		mLastActivity = mActivity;
	}

	public void showNoAllMutipleTreeDialog(AppCompatActivity mActivity, TextView mTextView,
			boolean mBackFlag, String typeFlag) {
		mSelectType = typeFlag;
		this.mActivity = mActivity;
		if (mActivity != mLastActivity) {
			mProjectTreeInfoList.clear();
			mProjectNames.clear();
			mProjectIds.clear();
		}
		// This call only logs. It reads the same cache entry that the check below reads again.
		TLog.log("project cache1 -->"+new Gson().toJson ((List<String>)AppContext.getACache().getAsObject(mUserId+"cache_project_names")));
		// Cached names replace the list only if the entry exists and is non-empty. The key is the
		// user id followed by the suffix, e.g. user id "u1" gives "u1cache_project_names".
		if((List<String>)AppContext.getACache().getAsObject(mUserId+"cache_project_names") != null &&
				((List<String>)AppContext.getACache().getAsObject(mUserId+"cache_project_names")).size()>0) {

			mProjectNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "cache_project_names");
		}
		// Ids are checked separately from names. If only one of the two keys is cached, the other
		// list keeps its current contents.
		if((List<String>)AppContext.getACache().getAsObject(mUserId+"cache_project_ids") != null &&
				((List<String>)AppContext.getACache().getAsObject(mUserId+"cache_project_ids")).size()>0) {

			// The field now refers to the list returned by the cache, not to the list cleared
			// above.
			mProjectIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "cache_project_ids");
		}
		mPostMainThread = mBackFlag;
		mShowResultTV = mTextView;
		mMutiSelectDlg = new SelectorDialog();
		mMutiSelectDlg.setTitle("选择项目");
		mMutiSelectDlg.setCallBack(this);
		mMutiSelectDlg.setSingleSelectName(mProjectNames);
		mMutiSelectDlg.setSingleSelectId(mProjectIds);
		mMutiSelectDlg.setSelectCount(1);
		mMutiSelectDlg.setmType("snl");
		if(!NullUtil.isNull(mProjectTreeInfoList))
		{
			mMutiSelectDlg.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getNoAllCommProjects(this);
		}
		if (!mActivity.isFinishing()){
			mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
		}
		mLastActivity = mActivity;
	}

	
	public void showNoAllRealnameProjectTreeDialog(AppCompatActivity mActivity, TextView mTextView,
												   boolean mBackFlag, String typeFlag) {
		mSelectType = typeFlag;
		this.mActivity = mActivity;
		if (mActivity != mLastActivity) {
			mProjectTreeInfoList.clear();
			mProjectNames.clear();
			mProjectIds.clear();
		}
		mPostMainThread = mBackFlag;
		mShowResultTV = mTextView;
		mMutiSelectDlg = new SelectorDialog();
		mMutiSelectDlg.setTitle("选择项目");
		mMutiSelectDlg.setCallBack(this);
		mMutiSelectDlg.setSingleSelectName(mProjectNames);
		mMutiSelectDlg.setSingleSelectId(mProjectIds);
		mMutiSelectDlg.setSelectCount(1);
		mMutiSelectDlg.setmType("snl");
		if(!NullUtil.isNull(mProjectTreeInfoList))
		{
			mMutiSelectDlg.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getNoAllRealnameProjects(this);
		}
		if (!mActivity.isFinishing()){
			mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
		}
		mLastActivity = mActivity;
	}
	
	//选择组织
	public void showOrgDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedOrgId, String selectedOrgName, String typeFlag) {
		this.mActivity = mActivity;
		// The org list and selection are cleared on every call. Nothing from an earlier open
		// carries over, even in the same activity.
		mOrgInfoList.clear();
		selectedOrgByProjectNames.clear();
		selectedOrgByProjectIds.clear();
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorOrgDialog = new SelectorDialog();
		selectorOrgDialog.setTitle(title);
		selectorOrgDialog.setCallBack(this);
		selectorOrgDialog.setSelectCount(1);
		selectorOrgDialog.setmType("snl");
		// A null or empty id leaves the list empty, so nothing is preselected. Names are handled
		// the same way just below.
		if(selectedOrgId != null && selectedOrgId.length() > 0)
			selectedOrgByProjectIds.add(selectedOrgId);
		selectorOrgDialog.setSingleSelectId(selectedOrgByProjectIds);
		if(selectedOrgName != null && selectedOrgName.length() > 0)
			selectedOrgByProjectNames.add(selectedOrgName);
		selectorOrgDialog.setSingleSelectName(selectedOrgByProjectNames);
		if (!NullUtil.isNull(mOrgInfoList)) {
			selectorOrgDialog.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getOrgs(dicType, this);
		}
		selectorOrgDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastOrgAct = mActivity;
	}

	//选择类型
	public void showUnitTypeDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedUnitId, String selectedUnitName, String typeFlag) {
		this.mActivity = mActivity;
		// Unit types track their own last activity in mLastUnitAct. They still share mUnitInfoList
		// with the company, enterprise and team dialogs.
		if (mActivity != mLastUnitAct) {
			mUnitInfoList.clear();
			selectedUnitNames.clear();
			selectedUnitIds.clear();
		}
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorUnitDialog = new SelectorDialog();
		selectorUnitDialog.setTitle(title);
		selectorUnitDialog.setCallBack(this);
		selectorUnitDialog.setSelectCount(1);
		selectorUnitDialog.setmType("snl");
		if(selectedUnitId != null && selectedUnitId.length() > 0)
			selectedUnitIds.add(selectedUnitId);
		selectorUnitDialog.setSingleSelectId(selectedUnitIds);
		if(selectedUnitName != null && selectedUnitName.length() > 0)
			selectedUnitNames.add(selectedUnitName);
		selectorUnitDialog.setSingleSelectName(selectedUnitNames);
		if (!NullUtil.isNull(mUnitInfoList)) {
			selectorUnitDialog.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getUnitTypes(dicType, this);
		}
		selectorUnitDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastUnitAct = mActivity;
	}

	//选择所属企业
	public void showProjectCompanyDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedUnitId, String selectedUnitName, String typeFlag) {
		this.mActivity = mActivity;
		// This check shares mLastActivity with the project, team, category, job type and job name
		// dialogs. If any of them was opened last in this activity, the reset is skipped.
		if (mActivity != mLastActivity) {
			mUnitInfoList.clear();
			selectedProjectCompanyNames.clear();
			selectedProjectCompanyIds.clear();
		}
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorProjectCompanyDialog = new SelectorDialog();
		selectorProjectCompanyDialog.setTitle(title);
		selectorProjectCompanyDialog.setCallBack(this);
		selectorProjectCompanyDialog.setSelectCount(1);
		selectorProjectCompanyDialog.setmType("snl");
		// These ids and names fill the same selected-company lists that
		// showProjectEnterpriseDialog uses.
		if(selectedUnitId != null && selectedUnitId.length() > 0)
			selectedProjectCompanyIds.add(selectedUnitId);
		selectorProjectCompanyDialog.setSingleSelectId(selectedProjectCompanyIds);
		if(selectedUnitName != null && selectedUnitName.length() > 0)
			selectedProjectCompanyNames.add(selectedUnitName);
		selectorProjectCompanyDialog.setSingleSelectName(selectedProjectCompanyNames);
		if (!NullUtil.isNull(mUnitInfoList)) {
			selectorProjectCompanyDialog.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getProjectCompanys(dicType, this);
		}
		selectorProjectCompanyDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastActivity = mActivity;
	}


	//企业树
	public void showProjectEnterpriseDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedUnitId, String selectedUnitName, String typeFlag) {
		this.mActivity = mActivity;
		// The enterprise dialog tracks its activity in mLastEnterpriseAct. It shares mUnitInfoList
		// and the selected-company lists with showProjectCompanyDialog, and both show in
		// selectorProjectCompanyDialog.
		if (mActivity != mLastEnterpriseAct) {
			mUnitInfoList.clear();
			selectedProjectCompanyNames.clear();
			selectedProjectCompanyIds.clear();
		}
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorProjectCompanyDialog = new SelectorDialog();
		selectorProjectCompanyDialog.setTitle(title);
		selectorProjectCompanyDialog.setCallBack(this);
		selectorProjectCompanyDialog.setSelectCount(1);
		selectorProjectCompanyDialog.setmType("snl");
		if(selectedUnitId != null && selectedUnitId.length() > 0)
			selectedProjectCompanyIds.add(selectedUnitId);
		selectorProjectCompanyDialog.setSingleSelectId(selectedProjectCompanyIds);
		if(selectedUnitName != null && selectedUnitName.length() > 0)
			selectedProjectCompanyNames.add(selectedUnitName);
		selectorProjectCompanyDialog.setSingleSelectName(selectedProjectCompanyNames);
		if (!NullUtil.isNull(mUnitInfoList)) {
			selectorProjectCompanyDialog.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getProjectEnterprise(dicType, this);
		}
		selectorProjectCompanyDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastEnterpriseAct = mActivity;
	}

	
	//选择班组
	public void showTeamByProjectDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedTeamId, String selectedTeamName, String typeFlag) {
		this.mActivity = mActivity;
		// This clears mUnitInfoList on every call. That also empties the list seen by the unit
		// type, company and enterprise dialogs, so their next open requests again.
		mUnitInfoList.clear();
		selectedTeamByProjectNames.clear();
		selectedTeamByProjectIds.clear();
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorTeamByProjectDialog = new SelectorDialog();
		selectorTeamByProjectDialog.setTitle(title);
		selectorTeamByProjectDialog.setCallBack(this);
		selectorTeamByProjectDialog.setSelectCount(1);
		selectorTeamByProjectDialog.setmType("snl");
		if(selectedTeamId != null && selectedTeamId.length() > 0)
			selectedTeamByProjectIds.add(selectedTeamId);
		selectorTeamByProjectDialog.setSingleSelectId(selectedTeamByProjectIds);
		if(selectedTeamName != null && selectedTeamName.length() > 0)
			selectedTeamByProjectNames.add(selectedTeamName);
		selectorTeamByProjectDialog.setSingleSelectName(selectedTeamByProjectNames);
		if (!NullUtil.isNull(mUnitInfoList)) {
			selectorTeamByProjectDialog.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getTeamByProject(dicType, this);
		}
		selectorTeamByProjectDialog.show(mActivity.getSupportFragmentManager(), "tag");
		// This updates the shared mLastActivity, which the project and company dialogs compare
		// against.
		mLastActivity = mActivity;
	}
	
	//选择类别
	public void showLaborCategoryByProjectDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedJobnameId, String selectedJobnameName, String typeFlag) {
		this.mActivity = mActivity;
		// Categories, job types and job names each keep a separate list and selection. Each is
		// cleared whenever its dialog opens.
		mCategoryList.clear();
		selectedCategoryByProjectNames.clear();
		selectedCategoryByProjectIds.clear();
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorCategoryByProjectDialog = new SelectorDialog();
		selectorCategoryByProjectDialog.setTitle(title);
		selectorCategoryByProjectDialog.setCallBack(this);
		selectorCategoryByProjectDialog.setSelectCount(1);
		selectorCategoryByProjectDialog.setmType("snl");
		if(selectedJobnameId != null && selectedJobnameId.length() > 0)
			selectedCategoryByProjectIds.add(selectedJobnameId);
		selectorCategoryByProjectDialog.setSingleSelectId(selectedCategoryByProjectIds);
		if(selectedJobnameName != null && selectedJobnameName.length() > 0)
			selectedCategoryByProjectNames.add(selectedJobnameName);
		selectorCategoryByProjectDialog.setSingleSelectName(selectedCategoryByProjectNames);
		if (!NullUtil.isNull(mCategoryList)) {
			selectorCategoryByProjectDialog.setInitSelecList(initSelectList(), "");
		} else {
			// The dicType string is passed through unchanged as the request parameter.
			CommonDialogHttp.getCategoryByProject(dicType, this);
		}
		selectorCategoryByProjectDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastActivity = mActivity;
	}
	
	//选择工种
	public void showLaborJobtypeByProjectDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedJobnameId, String selectedJobnameName, String typeFlag) {
		this.mActivity = mActivity;
		mJobtypeList.clear();
		selectedJobtypeByProjectNames.clear();
		selectedJobtypeByProjectIds.clear();
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorJobtypeByProjectDialog = new SelectorDialog();
		selectorJobtypeByProjectDialog.setTitle(title);
		selectorJobtypeByProjectDialog.setCallBack(this);
		selectorJobtypeByProjectDialog.setSelectCount(1);
		selectorJobtypeByProjectDialog.setmType("snl");
		if(selectedJobnameId != null && selectedJobnameId.length() > 0)
			selectedJobtypeByProjectIds.add(selectedJobnameId);
		selectorJobtypeByProjectDialog.setSingleSelectId(selectedJobtypeByProjectIds);
		if(selectedJobnameName != null && selectedJobnameName.length() > 0)
			selectedJobtypeByProjectNames.add(selectedJobnameName);
		selectorJobtypeByProjectDialog.setSingleSelectName(selectedJobtypeByProjectNames);
		if (!NullUtil.isNull(mJobtypeList)) {
			selectorJobtypeByProjectDialog.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getJobtypeByProject(dicType, this);
		}
		selectorJobtypeByProjectDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastActivity = mActivity;
	}
	
	//选择岗位
	public void showLaborJobnameByProjectDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedJobnameId, String selectedJobnameName, String typeFlag) {
		this.mActivity = mActivity;
		mJobnameList.clear();
		selectedJobnameByProjectNames.clear();
		selectedJobnameByProjectIds.clear();
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorJobnameByProjectDialog = new SelectorDialog();
		selectorJobnameByProjectDialog.setTitle(title);
		selectorJobnameByProjectDialog.setCallBack(this);
		selectorJobnameByProjectDialog.setSelectCount(1);
		selectorJobnameByProjectDialog.setmType("snl");
		if(selectedJobnameId != null && selectedJobnameId.length() > 0)
			selectedJobnameByProjectIds.add(selectedJobnameId);
		selectorJobnameByProjectDialog.setSingleSelectId(selectedJobnameByProjectIds);
		if(selectedJobnameName != null && selectedJobnameName.length() > 0)
			selectedJobnameByProjectNames.add(selectedJobnameName);
		selectorJobnameByProjectDialog.setSingleSelectName(selectedJobnameByProjectNames);
		if (!NullUtil.isNull(mJobnameList)) {
			selectorJobnameByProjectDialog.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getJobnameByProject(dicType, this);
		}
		selectorJobnameByProjectDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastActivity = mActivity;
	}
}
