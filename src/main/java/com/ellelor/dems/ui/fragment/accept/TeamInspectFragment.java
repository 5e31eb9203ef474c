/*
 * Drives a team self-inspection request form. The user picks a project, a part, a procedure and an
 * inspector, in that order, through CommonDialogHelper pickers, and each picker reports its chosen
 * ID back through mHandler. The handler stores each ID and clears every lower-level selection when
 * a higher one changes, so the chain stays consistent. Click handling enforces the same order and
 * blocks submission until all four IDs are set. On confirmation the selections are packed into an
 * InpsectPostInfo for the presenter, and a "0" result code triggers a toast and a refresh
 * broadcast.
 */
package com.ellelor.dems.ui.fragment.accept;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.CheckRecordInfo;
import com.ellelor.dems.model.bean.accept.InpsectPostInfo;
import com.ellelor.dems.presenter.accept.TeamInspectPresenterImp;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：班组自检
 */
public class TeamInspectFragment
		extends BasePresenterFragment<IAcceptContract.TeamInspectPresenter, IAcceptContract.TeamInspectView>
		implements IAcceptContract.TeamInspectView, View.OnClickListener {

	private LinearLayout llProject, llPart, llProceduce, llQualityor;
	private TextView tvProject, tvPart, tvProcedure, tvQuality;
	private Button btnInspect;

	// 当前选择的项目ID
	private String mProjectId;
	// 记录的上一次的项目ID
	private String mLastProjectId;

	// 当前选择的部位ID
	private String mPartId;
	// 记录的上一次的部位ID
	private String mLastRegionId;

	// 当前选择的工序ID
	private String mProcedureId;
	// 记录的上一次工序ID
	private String mLastProcedureId;

	private String mQualityorId;
	private String mQualityor;

	/**
	 * Read once when the fragment object is constructed, so the key strings below are built from
	 * the user ID stored at that moment.
	 */
	private String mUserId = SharedPreferencesManager.getString("user_id");

	private List<String> mProjectNames = new ArrayList<>();
	private List<String> mProjectIds = new ArrayList<>();
	private List<String> mLocationNames = new ArrayList<>();
	private List<String> mLocationIds = new ArrayList<>();
	private List<String> mProcessNames = new ArrayList<>();
	private List<String> mProcessIds = new ArrayList<>();
	private List<String> mInspNames = new ArrayList<>();
	private List<String> mInspIds = new ArrayList<>();

	/**
	 * Each key is prefixed with the user ID, so different users get distinct keys.
	 */
	private String PROJECT_NAMES = mUserId + "team_inspect_project_names";
	private String PROJECT_IDS = mUserId + "team_inspect_project_ids";
	private String LOCATION_NAMES = mUserId + "team_inspect_location_names";
	private String LOCATION_IDS = mUserId + "team_inspect_location_ids";
	private String PROCESS_NAMES = mUserId + "team_inspect_process_names";
	private String PROCESS_IDS = mUserId + "team_inspect_process_ids";
	private String INSPECTOR_NAMES = mUserId + "team_inspect_inspector_names";
	private String INSPECTOR_IDS = mUserId + "team_inspect_inspector_ids";
	/**
	 * Set by handler case 8021 from the depth or keyword of the chosen part path. It is passed to
	 * the procedure and inspector pickers and to the posted info, and it stays empty until a part
	 * is chosen.
	 */
	private String partType = "";
	/**
	 * Filled in initView from the "processType" argument and passed only to the procedure picker.
	 */
	private String processName = "";
	private TextView tvPartLabel;
	private TextView tvProcessLabel;
	private TextView tvInspectorLabel;
	/**
	 * mProcess and mInspector hold tenant-specific prompt text set in initView. They serve both as
	 * picker hints and as toast messages when the procedure or inspector is still missing.
	 */
	private String mProcess;
	private String mInspector;

	@Override
	protected int getLayoutRes() {
		return R.layout.act_dems_teaminspect;
	}

	@Override
	public void onClick(View view) {
		// Each picker checks every earlier ID first, because the dialogs load their options using
		// those IDs.
		switch (view.getId()) {
			case R.id.rl_select_project:
				// The chosen project ID comes back asynchronously through mHandler with what 20,
				// not as a return value.
				CommonDialogHelper.getInstance().showDemsMutipleTreeDialog((AppCompatActivity) getActivity(), tvProject,
						false, "common_project_type");
				break;
			case R.id.rl_select_location:
				if (StringUtils.isEmpty(mProjectId)) {
					AppContext.showToast("请选择项目");
				} else {
					CommonDialogHelper.getInstance().showPartTreeDialogByProject((AppCompatActivity) getActivity(),
							tvPart, false, "common_part_by_project", mProjectId, true);
				}

				break;
			case R.id.rl_select_process:
				if (StringUtils.isEmpty(mProjectId)) {
					AppContext.showToast("请选择项目");
				} else if (StringUtils.isEmpty(mPartId)) {
					AppContext.showToast("请选择部位");
				} else {
					TLog.log("processName -->" + processName);
					CommonDialogHelper.getInstance().showProcedureTreeDialogByProject((AppCompatActivity) getActivity(),
							tvProcedure, false, "common_procedure_by_project", mProjectId, partType, processName,
							mProcess);
				}
				break;
			case R.id.rl_select_inspector:
				if (StringUtils.isEmpty(mProjectId)) {
					AppContext.showToast("请选择项目");
				} else if (StringUtils.isEmpty(mPartId)) {
					AppContext.showToast("请选择部位");
				} else if (StringUtils.isEmpty(mProcedureId)) {
					// The toast reuses the tenant-specific prompt, for example "选择工序" for ordinary
					// tenants.
					AppContext.showToast(mProcess);
				} else {
					CommonDialogHelper.getInstance().showInspectorDialogByProject((AppCompatActivity) getActivity(),
							tvQuality, false, "common_inspector_by_project", mProjectId, partType, mPartId, mProcedureId,
							mInspector);
				}
				break;
			case R.id.btnInspect:
				if (StringUtils.isEmpty(mProjectId)) {
					AppContext.showToast("请选择项目");
				} else if (StringUtils.isEmpty(mPartId)) {
					AppContext.showToast("请选择部位");
				} else if (StringUtils.isEmpty(mProcedureId)) {
					AppContext.showToast(mProcess);
				} else if (StringUtils.isEmpty(mQualityorId)) {
					AppContext.showToast(mInspector);
				} else {
					// Reached only when all four IDs are non-empty.
					showDialog();
				}

				break;
		}
	}

	/**
	 * Asks for confirmation and builds the request only in the positive callback, reading the
	 * current text views at that moment.
	 */
	private void showDialog() {
		new MyDialog(getActivity(), AppContext.mResource.getString(R.string.nice_notify),
				AppContext.mResource.getString(R.string.inspecct_commit_notity),
				AppContext.mResource.getString(R.string.makesure), AppContext.mResource.getString(R.string.cancel),
				new OnMyPositiveListener() {

					@Override
					public void onClick() {
						InpsectPostInfo info = new InpsectPostInfo();
						info.setProjectPeriodId(mProjectId);
						info.setRegionId(mPartId);
						info.setProcedureId(mProcedureId);
						// The region name joins the displayed project and part text with ">", so
						// project "A" and part "B>C" give "A>B>C".
						info.setRegionName(tvProject.getText().toString() + ">" + tvPart.getText().toString());
						info.setRegionType(partType);
						info.setConstructionInspector(tvQuality.getText().toString());
						info.setConstructionInspectorId(mQualityorId);
						info.setProcedureName(tvProcedure.getText().toString());
						// The team inspector is read from preferences at submit time, not from
						// mUserId captured at construction.
						info.setTeamInspector(SharedPreferencesManager.getString("realname"));
						info.setTeamInspectorId(SharedPreferencesManager.getString("user_id"));
						getPresenter().postInspectInfo(info);
					}
				}, new OnMyNegativeListener() {
					@Override
					public void onClick() {
						super.onClick();
					}
				}).show();
	}

	@Override
	protected IAcceptContract.TeamInspectPresenter createPresenter() {
		return new TeamInspectPresenterImp();
	}

	@Override
	protected void initView(View view) {
		// Registers mHandler under this tag before any picker can open, so picker results reach
		// this fragment.
		CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
		llProject = (LinearLayout) view.findViewById(R.id.rl_select_project);
		llPart = (LinearLayout) view.findViewById(R.id.rl_select_location);
		llProceduce = (LinearLayout) view.findViewById(R.id.rl_select_process);
		llQualityor = (LinearLayout) view.findViewById(R.id.rl_select_inspector);
		tvProject = (TextView) view.findViewById(R.id.tv_select_check_project);
		tvPart = (TextView) view.findViewById(R.id.tv_select_check_location);
		tvProcedure = (TextView) view.findViewById(R.id.tv_select_check_process);
		tvQuality = (TextView) view.findViewById(R.id.tv_select_check_inspector);
		btnInspect = (Button) view.findViewById(R.id.btnInspect);
		tvPartLabel = (TextView) view.findViewById(R.id.tvPartLabel);
		tvProcessLabel = (TextView) view.findViewById(R.id.tvProcessLabel);
		tvInspectorLabel = (TextView) view.findViewById(R.id.tvInspectorLabel);

		if (SharedPreferencesManager.getString("tenant_code").equals("sczy")) {
			tvPartLabel.setText("选择部位");
			tvProcessLabel.setText("管理动作");
			tvInspectorLabel.setText("责任人员");
			mProcess = "选择管理动作";
			mInspector = "选择责任人";
			btnInspect.setText("发起任务");
		} else {
			mProcess = "选择工序";
			mInspector = "选择质检员";
			btnInspect.setText("报验");
		}

		llProject.setOnClickListener(this);
		llPart.setOnClickListener(this);
		llProceduce.setOnClickListener(this);
		llQualityor.setOnClickListener(this);

		btnInspect.setOnClickListener(this);
		// Requires the fragment to be created with an arguments bundle. A missing "processType"
		// key yields null, which is passed to the procedure picker unchanged.
		processName = getArguments().getString("processType");
	}

	/**
	 * The handler runs on the looper of the thread that creates the fragment and is the only place
	 * IDs are assigned.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 20：项目，8021：部位，8022：工序，8023：质检员；上级选择变化时清空下级选择
			switch (msg.what) {
				case 20:
					mProjectId = (String) msg.obj;
					// mLastProjectId starts as null, so the first project choice always clears the
					// lower levels, because equals(null) is false.
					if (!mProjectId.equals(mLastProjectId)) {
						tvPart.setText("");
						mPartId = "";
						tvProcedure.setText("");
						mProcedureId = "";
						tvQuality.setText("");
						mQualityorId = "";
					}
					mLastProjectId = mProjectId;
					break;
				case 8021:
					// Reads the part path already shown in tvPart rather than msg.obj, so the
					// displayed text decides the part type.
					String[] strings = tvPart.getText().toString().split(">");
					String leafNode = strings[strings.length - 1];
					mPartId = (String) msg.obj;
					// The keyword leaves map to 1, 2 and 3. Any other leaf uses the path depth
					// plus one: "X>Y>Z" splits into 3 pieces, and 3 + 1 + "" gives "4", because
					// the integer addition happens before the string concatenation.
					if ("本期".equals(leafNode)) {
						partType = "1";
					} else if ("本栋".equals(leafNode)) {
						partType = "2";
					} else if ("本层".equals(leafNode)) {
						partType = "3";
					} else {
						partType = strings.length + 1 + "";
					}
					// Choosing a different part invalidates the procedure and inspector, because
					// both pickers are filtered by the part.
					if (!mPartId.equals(mLastRegionId)) {
						tvProcedure.setText("");
						mProcedureId = "";
						tvQuality.setText("");
						mQualityorId = "";
					}
					mLastRegionId = mPartId;
					break;
				case 8022:
					mProcedureId = (String) msg.obj;

					// Only the inspector depends on the procedure, so only it is cleared.
					if (!mProcedureId.equals(mLastProcedureId)) {
						tvQuality.setText("");
						mQualityorId = "";
					}
					mLastProcedureId = mProcedureId;
					break;
				case 8023:
					// The inspector is the last level, so nothing below it needs clearing.
					mQualityorId = (String) msg.obj;
					break;
			}
		}
	};

	@Override
	public void setDelInspectCode(String delInspectCode) {

	}

	@Override
	public void setPostInpsectInfo(String code) {
		// Only the code "0" counts as success. Any other code produces no feedback here.
		if (code.equals("0")) {
			AppContext.showToast("报验成功");
			sendSuccessBroadcast();
		}
	}

	private void sendSuccessBroadcast() {
		Intent intent = new Intent();
		intent.setAction("action_dems_refresh_team_inspect");
		// The fragment may already be detached when the result arrives, in which case no broadcast
		// is sent.
		if (getActivity() != null) {
			getActivity().sendBroadcast(intent);
		}
	}

	@Override
	public void setInspectPage(CheckRecordInfo baseInfo) {

	}

	@Override
	public void onDestroy() {
		// Adds nothing beyond the base teardown. The handler registered in initView is not
		// unregistered here.
		super.onDestroy();
	}
}
