/*
 * Shows one acceptance record as a read-only screen, fetched by the batch id passed in the intent.
 * setView binds the views and sets up five photo grids, each with its own list and adapter. It
 * switches labels and sections on the commonInspectScore extra, then asks the presenter for the
 * record. The presenter answers through setQualityAcceptDetail, which hands the record to
 * refreshView. refreshView fills the fields, inflates a row per check item, builds the result
 * summary and sorts attachments into the grid lists. isNeedAddPhoto returns false, so no grid
 * offers an add cell and every tap opens the picture preview.
 */
package com.ellelor.dems.ui.activity.accept;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.adapter.GridViewAddAttachAdpter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.AcceptRecordInfo;
import com.ellelor.dems.model.bean.accept.BatchInfo;
import com.ellelor.dems.model.bean.accept.DominantItem;
import com.ellelor.dems.model.bean.accept.GeneralItem;
import com.ellelor.dems.model.bean.accept.Point;
import com.ellelor.dems.model.bean.accept.SupervisorInfo;
import com.ellelor.dems.model.bean.accept.WorkBenchInfo;
import com.ellelor.dems.presenter.accept.QualityAcceptPresenterImp;
import com.ellelor.dems.ui.adapter.accept.OffsetRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 质量验收记录查看界面
 */
public class QualityAcceptScanActivity extends BasePresenterActivity<IAcceptContract.QualityAcceptPresenter, IAcceptContract.QualityAcceptView> implements IAcceptContract.QualityAcceptView {
	private TextView tvRegionName;
	private TextView tvProcedureName;
	private TextView tvApplyTime;
	private TextView tvApplyerName;
	private TextView tvAccept;
	private LinearLayout llApplyer;
	private TextView tvBatchNum;
	private TextView tvQualifier;
	private TextView tvSupervisor;
	private LinearLayout llQualifier;
	private LinearLayout llSupervisor;
	private TextView tvConstructionTeam;
	private TextView tvGeneralContracting;
	private TextView tvSpecialContracting;
	private TextView tvApplyerText;
	private TextView tvInspectorLabel;
	private TextView tvDescribe;
	private ImageView ivDescribing;
	private LinearLayout llAcceptanceDescribing;
	private LinearLayout llDominantItem;
	private LinearLayout llGeneralItem;
	private LinearLayout llAcceptResultLabel;
	private LinearLayout llDominantSel;
	private LinearLayout llGeneralSel;
	private TextView tvProcedureLabel;
	private TextView tvDominant;
	private TextView tvGeneral;
	private TextView tvDominantRes;
	private TextView tvGeneralRes;
	private TextView tvRes;
	private TextView tvDominantTitle;
	/**
	 * Adapter for the report-photo grid gvPhoto, built over mImageList; refreshView adds type "0"
	 * attachments to that list and then calls notifyDataSetChanged here.
	 */
	private GridViewAddAttachAdpter gridViewAddImgesAdpter;
	private ArrayList<AcceptanceAttach> mImageList = new ArrayList<>();

	//质量报验与资料员报验，已时间开头
	private TextView tvAcceptTimeLabel;
	//资料员报验
	private LinearLayout llMaterialAccept;
	private LinearLayout llQualityAccept;


	/**
	 * Each of these lists backs one grid adapter built in setView; refreshView appends attachments
	 * to them by type and then notifies the matching adapter.
	 */
	private List<AcceptanceAttach> mGoodsImageList = new ArrayList<>();
	private List<AcceptanceAttach> mWitnessImageList = new ArrayList<>();
	private List<AcceptanceAttach> mDocImageList = new ArrayList<>();
	private List<AcceptanceAttach> mOthersImageList = new ArrayList<>();
	//质量报验
	private LinearLayout llAcceptFroms;
	private LinearLayout llAcceptQuality;
	private TextView tvDominantLabel;
	private MyGridView gvGoods;
	private MyGridView gvWitness;
	private MyGridView gvDoc;
	private MyGridView gvOthers;
	private GridViewAddAttachAdpter goodsAdapter;
	private GridViewAddAttachAdpter witnessAdapter;
	private GridViewAddAttachAdpter docAdapter;
	private GridViewAddAttachAdpter othersAdapter;
	/**
	 * Type ids that refreshView compares with String.equals against each attachment's
	 * getAttachType; an attachment whose type matches none of the five ids is not shown in any
	 * grid.
	 */
	private String acceptUploadImgType = "0"; // 报验照片类型ID
	private String goodsUploadImgType = "1"; //进场材料资料照片类型ID
	private String witnessUploadImgType = "2"; //见证取样照片类型ID
	private String docUploadImgType = "3"; //相关证明文件照片类型ID
	private String othersUploadImgType = "4"; //其他照片类型ID
	private String tempUploadImgType;
	/**
	 * Built in refreshView with one slot per general item; slot i holds that item's offset grid,
	 * and items skipped for having no points leave their slot null.
	 */
	private MyGridView[] gridViews;
	private MyGridView gvPhoto;
	private static final int DESCRIB = 6;
	private EditText etQuality;
	private TextView tvQuality;
	private View parentView;
	private ScrollView mSvContent;
	/**
	 * Creates the presenter whose getQualityAcceptDetail call at the end of setView starts loading
	 * the record.
	 */
	@Override
	protected IAcceptContract.QualityAcceptPresenter createPresenter() {
		return new QualityAcceptPresenterImp();
	}

	@Override
	protected boolean hasLoading() {
		return true;
	}

	/**
	 * Binds every view, then builds the photo grids, then chooses the layout mode and only then
	 * starts the load. getExtras() must be non-null here; a missing "commonInspectScore" key reads
	 * as 0 and selects the quality-report layout.
	 */
	@Override
	public void setView() {
		setContentView(R.layout.act_dems_accept_scan);
		setTitle(AppContext.mResource.getString(R.string.accept_record));
        // May be null when the intent carries no "id" extra; the value goes unchanged to the
        // presenter.
        mBatchId = getIntent().getStringExtra("id");
		commonInspectScore = getIntent().getExtras().getInt("commonInspectScore");
		mSvContent = (ScrollView) findViewById(R.id.sv_content);

		tvRegionName = (TextView) findViewById(R.id.tv_regionname);
		tvProcedureName = (TextView) findViewById(R.id.tv_procedure_name);
		tvApplyTime = (TextView) findViewById(R.id.tv_apply_time);
		tvApplyerName = (TextView) findViewById(R.id.tv_applyer);
		llApplyer = (LinearLayout) findViewById(R.id.ll_applyer);
		tvBatchNum = (TextView) findViewById(R.id.tv_batch_num);
		tvQualifier = (TextView) findViewById(R.id.tv_qualifier);
		llQualifier = (LinearLayout) findViewById(R.id.ll_qualifier);
		tvSupervisor = (TextView) findViewById(R.id.tv_supervisor);
		llSupervisor = (LinearLayout) findViewById(R.id.ll_supervisor);
		tvAccept = (TextView) findViewById(R.id.tv_accept);
		tvConstructionTeam = (TextView) findViewById(R.id.tv_construction_team);
		tvGeneralContracting = (TextView) findViewById(R.id.tv_general_contracting);
		tvSpecialContracting = (TextView) findViewById(R.id.tv_special_contracting);
		tvDescribe = (TextView) findViewById(R.id.tv_describe);
		ivDescribing = (ImageView) findViewById(R.id.iv_describing);
		llAcceptanceDescribing = (LinearLayout) findViewById(R.id.ll_acceptance_describing);
		llDominantItem = (LinearLayout) findViewById(R.id.ll_dominant_item);
		llGeneralItem = (LinearLayout) findViewById(R.id.ll_general_item);
		llAcceptResultLabel = (LinearLayout) findViewById(R.id.llAcceptResultLabel);
		llDominantSel = (LinearLayout) findViewById(R.id.ll_dominant_item_sel);
		llGeneralSel = (LinearLayout) findViewById(R.id.ll_general_item_sel);
		tvProcedureLabel = (TextView) findViewById(R.id.tvProcedureLabel);
		tvDominant = (TextView) findViewById(R.id.tv_dominant);
		tvGeneral = (TextView) findViewById(R.id.tv_general);
		tvDominantRes = (TextView) findViewById(R.id.tv_dominant_res);
		tvGeneralRes = (TextView) findViewById(R.id.tv_general_res);
		tvRes = (TextView) findViewById(R.id.tv_res);
		tvGeneralTitle = (TextView) findViewById(R.id.tv_general_title);
		gvPhoto = (MyGridView) findViewById(R.id.gv_photo);
		// A transparent selector means a tapped cell shows no highlight.
		gvPhoto.setSelector(new ColorDrawable(Color.TRANSPARENT));
		tvApplyerText = (TextView)findViewById(R.id.tv_applyer_text);
		tvInspectorLabel = (TextView)findViewById(R.id.tvInspectorLabel);

		// isNeedAddPhoto is false, so this adapter is built in view-only mode.
		gridViewAddImgesAdpter = new GridViewAddAttachAdpter(mImageList,isNeedAddPhoto(),this);
		gvPhoto.setAdapter(gridViewAddImgesAdpter);

		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 @Override
			 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 // The last-position guard matters only when an add cell exists; with
				 // isNeedAddPhoto false the test is always true, so every position, including the
				 // last, opens PictureZoomActivity with the adapter's attachments and the tapped
				 // index.
				 if (!isNeedAddPhoto() || position != gridViewAddImgesAdpter.getCount() - 1) {
					 //进入图片预览界面
					 PictureZoomActivity.actionStartFile(QualityAcceptScanActivity.this, gridViewAddImgesAdpter.getAttachDatas(), position);
				 }
			 }
		});
		gvPhoto.setFocusable(false);
		tvAcceptTimeLabel = (TextView) findViewById(R.id.tvAcceptTimeLabel);
		llMaterialAccept = (LinearLayout) findViewById(R.id.llMaterialAccept);
		llQualityAccept = (LinearLayout) findViewById(R.id.llQualityAccept);
		llAcceptFroms = (LinearLayout) findViewById(R.id.llAcceptFroms);
		llAcceptQuality = (LinearLayout) findViewById(R.id.llAcceptQuality);
		tvDominantLabel = (TextView) findViewById(R.id.tvDominantLabel);
		tvQuality = (TextView)findViewById(R.id.tvQuality);

		gvGoods = (MyGridView) findViewById(R.id.gv_goods);
		gvGoods.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gvWitness = (MyGridView) findViewById(R.id.gv_witness);
		gvWitness.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gvDoc = (MyGridView) findViewById(R.id.gv_doc);
		gvDoc.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gvOthers = (MyGridView) findViewById(R.id.gv_others);
		gvOthers.setSelector(new ColorDrawable(Color.TRANSPARENT));


		// The goods, witness, document and other grids repeat the gvPhoto setup: each has its own
		// adapter over its own list, and a tap previews that adapter's attachments.
		goodsAdapter = new GridViewAddAttachAdpter(mGoodsImageList,isNeedAddPhoto(),this);
		gvGoods.setAdapter(goodsAdapter);
		gvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!isNeedAddPhoto() || position != goodsAdapter.getCount() - 1) {
					//进入图片预览界面
					PictureZoomActivity.actionStartFile(QualityAcceptScanActivity.this, goodsAdapter.getAttachDatas(), position);
				}
			}
        });
		gvGoods.setFocusable(false);

		witnessAdapter = new GridViewAddAttachAdpter(mWitnessImageList,isNeedAddPhoto(),this);
		gvWitness.setAdapter(witnessAdapter);
		gvWitness.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!isNeedAddPhoto() || position != witnessAdapter.getCount() - 1) {
					//进入图片预览界面
					PictureZoomActivity.actionStartFile(QualityAcceptScanActivity.this, witnessAdapter.getAttachDatas(), position);
				}
			}
		});
		gvWitness.setFocusable(false);

		docAdapter = new GridViewAddAttachAdpter(mDocImageList,isNeedAddPhoto(),this);
		gvDoc.setAdapter(docAdapter);
		gvDoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!isNeedAddPhoto() || position != docAdapter.getCount() - 1) {
					//进入图片预览界面
					PictureZoomActivity.actionStartFile(QualityAcceptScanActivity.this, docAdapter.getAttachDatas(), position);
				}
			}
		});
		gvDoc.setFocusable(false);

		othersAdapter = new GridViewAddAttachAdpter(mOthersImageList,isNeedAddPhoto(),this);
		gvOthers.setAdapter(othersAdapter);
		gvOthers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!isNeedAddPhoto() || position != othersAdapter.getCount() - 1) {
					//进入图片预览界面
					PictureZoomActivity.actionStartFile(QualityAcceptScanActivity.this, othersAdapter.getAttachDatas(), position);
				}
			}
		});
		gvOthers.setFocusable(false);

		TLog.log("commonInspectScore --> " + commonInspectScore);
		// Mode switch: 0 shows the quality-report sections with procedure labels; any other value,
		// such as 1, shows the material-clerk sections with material labels and hides the result
		// label row.
		if (commonInspectScore == 0) {
			//质量报验 主控项目验收
			llMaterialAccept.setVisibility(View.GONE);
			llQualityAccept.setVisibility(View.VISIBLE);
			//质量报验的部分隐藏处理
			tvAcceptTimeLabel.setText("报验时间：");
			llAcceptFroms.setVisibility(View.VISIBLE);
			tvDominantLabel.setText("主控项目验收");
			llAcceptQuality.setVisibility(View.GONE);
			tvProcedureLabel.setText("工序：");
			llAcceptResultLabel.setVisibility(View.VISIBLE);
			// The stored tenant code is compared with equals, so only the exact code "sczy" swaps
			// the inspector, time and applyer labels; every other code keeps the default inspector
			// label.
			String tenantCode = SharedPreferencesManager.getString("tenant_code");
			if(tenantCode.equals("sczy")){
				tvInspectorLabel.setText("责任人员：");
				tvAcceptTimeLabel.setText("指派时间：");
				tvApplyerText.setText("指派人员：");
			}else{
				tvInspectorLabel.setText("质检员：");
			}

		} else {
			//资料员报验
			llMaterialAccept.setVisibility(View.VISIBLE);
			llQualityAccept.setVisibility(View.GONE);
			tvAcceptTimeLabel.setText("验收时间：");
			llAcceptFroms.setVisibility(View.GONE);
			tvDominantLabel.setText("材料验收项");
			llAcceptQuality.setVisibility(View.GONE);
			tvProcedureLabel.setText("材料：");
			llAcceptResultLabel.setVisibility(View.GONE);
		}

		//通过presenter 获取界面所需的数据
		initLoading("加载中...");
		// The record comes back through setQualityAcceptDetail, which passes it to refreshView.
		getPresenter().getQualityAcceptDetail(mBatchId);

 }

	@Override
	public void setListener() {

	}


	//质量报验验收记录
	private String mBatchId = "";
	/**
	 * Bound in setView; it is not written to anywhere else in this class.
	 */
	private TextView tvGeneralTitle;
	/**
	 * Read from the intent in setView; refreshView checks it again and fills tvQuality with the
	 * total score only when it is 1.
	 */
	private int commonInspectScore;


	/**
	 * Hides the loading indicator for any answer; a null record leaves every view as setView left
	 * it.
	 */
	@Override
	public void setQualityAcceptDetail(AcceptRecordInfo acceptRecord) {
		hideLoading();
		if (acceptRecord != null) {
			refreshView(acceptRecord);
		}
	}

	/**
	 * Only appends rows to llDominantItem and llGeneralItem and attachments to the grid lists,
	 * without clearing them, so it expects to run once on freshly bound views. Empty region,
	 * procedure, accepter, team and company values keep the layout's default text, while empty
	 * applyer, qualifier and supervisor values hide their whole row.
	 */
	private void refreshView(AcceptRecordInfo acceptRecord) {
		if (acceptRecord == null) {
			return;
		}
		//没有部位信息的不显示
		if (!StringUtils.isEmpty(acceptRecord.getRegionName())) {
			tvRegionName.setText(acceptRecord.getRegionName());
		}
		//没有工序信息的不显示
		if (!StringUtils.isEmpty(acceptRecord.getProcedureName())) {
			tvProcedureName.setText(acceptRecord.getProcedureName());
		}
		if (!StringUtils.isEmpty(acceptRecord.getTeamInspectorCheckTime())) {
				try {
					// Keeps the text before the first space, so a value "A B" shows "A", and a
					// value with no space shows whole. A value made only of spaces splits into an
					// empty array; the index error is caught and the text stays unchanged.
					String[] arReportTime = acceptRecord.getTeamInspectorCheckTime().split(" ");
					tvApplyTime.setText(arReportTime[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (!StringUtils.isEmpty(acceptRecord.getTeamInspector())) {
			//如果没有申请人则不显示
			tvApplyerName.setText(acceptRecord.getTeamInspector());
		} else {
			llApplyer.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(acceptRecord.getAccepter())) {
			tvAccept.setText(acceptRecord.getAccepter());
		}
		int batchNo = acceptRecord.getBatchNo();
		// The batch number goes into the resource template as text, so batchNo 3 fills the
		// template's placeholder with "3".
		tvBatchNum.setText(String.format(getResources().getString(R.string.accept_record_batch_times), "" + batchNo));
		if (!StringUtils.isEmpty(acceptRecord.getConstructionInspector())) {
			tvQualifier.setText(acceptRecord.getConstructionInspector());
		} else {
			llQualifier.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(acceptRecord.getSupervisorName())) {
			tvSupervisor.setText(acceptRecord.getSupervisorName());
		} else {
			llSupervisor.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(acceptRecord.getConstructionTeam())) {
			tvConstructionTeam.setText(acceptRecord.getConstructionTeam());
		}
		if (!StringUtils.isEmpty(acceptRecord.getSupervisorCompany())) {
			tvGeneralContracting.setText(acceptRecord.getSupervisorCompany());
		}
		if (!StringUtils.isEmpty(acceptRecord.getContractingPro())) {
			tvSpecialContracting.setText(acceptRecord.getContractingPro());
		}
		// With no remark, the description is blanked, its row stops taking clicks and its
		// indicator image is hidden.
		if (!StringUtils.isEmpty(acceptRecord.getRemark())) {
			tvDescribe.setText(acceptRecord.getRemark());
		} else {
			tvDescribe.setText("");
			llAcceptanceDescribing.setClickable(false);
			ivDescribing.setVisibility(View.GONE);
		}
		// Other nonzero modes also use the material layout but leave tvQuality untouched.
		if(commonInspectScore == 1) {
			tvQuality.setText(acceptRecord.getTotalCheckScore()+"");
		}
		List<DominantItem> dominantItems = acceptRecord.getDominantItem();
		// calDominantItem drops null entries and moves items with isGeneral "1" after the rest; a
		// null list stays null, so the check below hides both sections.
		List<DominantItem> dominantItemList = calDominantItem(dominantItems);
		DominantItem dominantItem = null;
		if (dominantItemList == null || dominantItemList.size() == 0) {
			//如果没有主导项目则隐藏
			llDominantItem.setVisibility(View.GONE);
			llDominantSel.setVisibility(View.GONE);
		} else {
			// 主控项目序号
			int number = 0;
			boolean hasView = false;
			for (int i = 0; i < dominantItemList.size(); i++) {
				number = number + 1;
				dominantItem = dominantItemList.get(i);
				if (dominantItem != null) {
					View view = LayoutInflater.from(this).inflate(R.layout.layout_dominant_record_item, null);
					// Dominant rows get ids from 100 and general rows from 1000, so the two ranges
					// stay apart while there are fewer than 900 dominant rows.
					view.setId(100 + i);
					if (view != null) {
						//设置一般项目灰色背景
						if (StringUtils.equals(dominantItemList.get(i).getIsGeneral(), "1")) {
							// The list is ordered with dominant items first, so the first row with
							// isGeneral "1" marks the boundary. That row's own divider is hidden
							// and a white spacer is added above it, and hasView stops this for
							// later rows. For items [D, D, G, G], the spacer goes between the
							// second and third rows.
							if (!hasView) {
								//去掉 分割线
								View div = view.findViewById(R.id.view_divider);
								div.setVisibility(View.GONE);
								//生成分割块
								View viewDivider = new View(this);
								viewDivider.setBackgroundColor(AppContext.mResource.getColor(R.color.white));
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										(int) (10 * TDevice.getDensity(QualityAcceptScanActivity.this)));
								llDominantItem.addView(viewDivider, params);
								hasView = true;
							}
							view.setBackgroundColor(AppContext.mResource.getColor(R.color.bg_dominant_general));
						}

						TextView tvTitle = (TextView) view.findViewById(R.id.tv_dominant);
						TextView tvRemark = (TextView) view.findViewById(R.id.tv_dominant_remark);
						TextView tvProblem = (TextView) view.findViewById(R.id.tv_dominant_problem);
						TextView tvQualified = (TextView) view.findViewById(R.id.tv_is_qualified);

						StringBuffer sbProblem = new StringBuffer();
						if (null != dominantItemList.get(i).getGradingStandard()) {
							// The title reads number, "、", then the grading standard, e.g. "2、"
							// followed by the standard text; with no standard the layout's default
							// title stays.
							sbProblem.append(String.valueOf(number) + "、").append(dominantItemList.get(i).getGradingStandard());
							tvTitle.setText(sbProblem);
						}
						if (!StringUtils.isEmpty(dominantItemList.get(i).getRemark())) {
							tvRemark.setText(dominantItemList.get(i).getRemark());
							tvRemark.setVisibility(View.VISIBLE);
						} else {
							tvRemark.setVisibility(View.GONE);
						}

						if (!StringUtils.isEmpty(dominantItemList.get(i).getDominantItemEvaluate())) {
							tvProblem.setVisibility(View.VISIBLE);
							tvProblem.setText(dominantItemList.get(i).getDominantItemEvaluate());
						} else {
							tvProblem.setVisibility(View.GONE);
						}
						// "1" shows qualified in black and any other non-null value shows
						// unqualified in red; null leaves the layout's text.
						if (dominantItemList.get(i).getEligible() != null) {
							if ("1".equals(dominantItemList.get(i).getEligible())) {
								tvQualified.setText("合格");
								tvQualified.setTextColor(getResources().getColor(R.color.txt_black));

							} else {
								tvQualified.setText("不合格");
								tvQualified.setTextColor(getResources().getColor(R.color.unqualified_red_color));
							}
						}
						// This runs after the earlier general-background step and overrides it for
						// any non-null isGeneral: "0" gets the dominant color and every other
						// value the general color.
						if(dominantItemList.get(i).getIsGeneral() != null){
							if("0".equals(dominantItemList.get(i).getIsGeneral())){
								view.setBackgroundColor(getResources().getColor(R.color.bg_dominant_dominant));
							}else{
								view.setBackgroundColor(getResources().getColor(R.color.bg_dominant_general));
							}
						}
					}
					llDominantItem.addView(view);
				}else{
					number = number - 1;
				}
			}
		}
			List<GeneralItem> generalItems = acceptRecord.getGeneralItem();
		if (generalItems == null || generalItems.size() == 0) {
			//如果没有一般项目项则隐藏
			llGeneralItem.setVisibility(View.GONE);
			llGeneralSel.setVisibility(View.GONE);
		} else {
			// 一般项目序号
			int number = 0;
			gridViews = new MyGridView[generalItems.size()];
			for (int i = 0; i < generalItems.size(); i++) {
				number = number + 1;
				List<Point> points = generalItems.get(i).getPoints();
				// An item without measured points gets no row, and its number is taken back so the
				// next shown item continues the sequence.
				if(points==null || points.size() == 0){
					//如果没有点则跳过
					number = number - 1;
					continue;
				}
				View view = LayoutInflater.from(this).inflate(R.layout.layout_general_record_item, null);
				view.setId(1000 + i);
				View divider = view.findViewById(R.id.view_divider);
				// Hides the divider by index, so if the last item is skipped for having no points,
				// the last row actually shown keeps its divider.
				if (i == generalItems.size() - 1) {
					divider.setVisibility(View.GONE);
				}
				StringBuffer sbProblem = new StringBuffer();

				TextView tvOffset = (TextView) view.findViewById(R.id.tv_offset);
				MyGridView gvOffset = (MyGridView) view.findViewById(R.id.gv_offset);
				OffsetRecordAdapter adapter = new OffsetRecordAdapter(this);
				// The line is built as number, "、", standard, the allow_offset resource text,
				// error range, unit and ")". With number 1, range "±5" and unit "mm" it ends
				// "±5mm)". The closing ")" is added even when the standard is null.
				if (null != generalItems.get(i).getGradingStandard()) {
					sbProblem.append(String.valueOf(number) + "、");
					sbProblem.append(generalItems.get(i).getGradingStandard());
					sbProblem.append(AppContext.mResource.getString(R.string.allow_offset));
				}
				if (null != generalItems.get(i).getErrorRange()) {
					sbProblem.append(generalItems.get(i).getErrorRange());
				}
				if (null != generalItems.get(i).getUnit()) {
					sbProblem.append(generalItems.get(i).getUnit());
				}
				sbProblem.append(")");

				tvOffset.setText(sbProblem.toString());

				LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_enter_h);
				EditText editText = (EditText) view.findViewById(R.id.et_enter_h);
				// Calculate types B, C, D and E show the expression-value row filled from
				// getExpressionValue; any other type hides it.
				String result = generalItems.get(i).getCalculateType();
				if (StringUtils.equals("B", result) || StringUtils.equals("C", result) || StringUtils.equals("D", result) || StringUtils.equals("E", result)) {
					layout.setVisibility(View.VISIBLE);
					editText.setText(generalItems.get(i).getExpressionValue());
				} else {
					layout.setVisibility(View.GONE);
				}

				// Each point's real value becomes the text of one grid cell, and the adapter also
				// gets the point objects themselves.
				List<String> list = new ArrayList<>();
				for (Point p : points) {
					list.add(p.getRealVal() + "");
				}
                //记录测点数据
                adapter.setPointsData(points);
				adapter.setData(list);
				gvOffset.setAdapter(adapter);
				llGeneralItem.addView(view);
				gridViews[i] = gvOffset;
			}
		}

		String result = "";
		if (dominantItemList == null || dominantItemList.size() == 0) {
			tvDominant.setVisibility(View.GONE);
			tvDominantRes.setVisibility(View.GONE);
		} else {
			// "1" gives the qualified string and any other non-empty value the unqualified string;
			// an empty result leaves tvDominantRes with its layout text.
			if (!StringUtils.isEmpty(acceptRecord.getDominantItemCheckResult())) {
				if ("1".equals(acceptRecord.getDominantItemCheckResult())) {
					result = AppContext.mResource.getString(R.string.qualified);
				} else {
					result = AppContext.mResource.getString(R.string.unqualified);
				}
				tvDominantRes.setText(result);
			}
		}

		if (generalItems == null || generalItems.size() == 0) {
			tvGeneral.setVisibility(View.GONE);
			tvGeneralRes.setVisibility(View.GONE);
		} else {
			if (!StringUtils.isEmpty(acceptRecord.getGeneralItemCheckResult())) {
				StringBuffer sbGeneral = new StringBuffer();
				if (StringUtils.equals(acceptRecord.getGeneralItemCheckResult(), "1")) {
					sbGeneral.append(AppContext.mResource.getString(R.string.qualified) + "(");
				} else {
					sbGeneral.append(AppContext.mResource.getString(R.string.unqualified) + "(");
				}

				// A result "1" with score 85 shows the qualified string followed by "(85分)".
				sbGeneral.append(acceptRecord.getGeneralItemCheckSocre() + "分)");

				tvGeneralRes.setText(sbGeneral.toString());

			}
		}

		StringBuffer sbRes = new StringBuffer();
		// Only "1" counts as qualified; any other value shows the unqualified string.
		if (StringUtils.equals(acceptRecord.getTotalCheckResult(), "1")) {
			sbRes.append(AppContext.mResource.getString(R.string.qualified));
		} else {
			sbRes.append(AppContext.mResource.getString(R.string.unqualified));
		}
		// The score is added whenever the general item list is non-empty, even when every item was
		// skipped for lacking points.
		if (generalItems != null && generalItems.size() != 0) {
			sbRes.append("(" + acceptRecord.getTotalCheckScore() + "分)");
		}
		tvRes.setText(sbRes.toString());

		// Each attachment is copied into a new object whose path gets AppConfig.IMAGE_FONT_URL in
		// front and whose type is kept. The copy goes into the list for its type. The empty-path
		// check runs on the raw path, so an attachment with no path is dropped even though the
		// prefixed copy would not be empty. Every attachment is expected to carry a type, since
		// equals is called on it.
		List<AcceptanceAttach> acceptanceAttachs = acceptRecord.getAcceptanceAttach();
		if (acceptanceAttachs != null && acceptanceAttachs.size() != 0) {
			for (int i = 0; i < acceptanceAttachs.size(); i++) {
				AcceptanceAttach acceptanceAttach= new AcceptanceAttach();
				acceptanceAttach.setAttachPath(AppConfig.IMAGE_FONT_URL + acceptanceAttachs.get(i).getAttachPath());
				acceptanceAttach.setAttachType(acceptanceAttachs.get(i).getAttachType());
				if (acceptanceAttachs.get(i).getAttachType().equals(acceptUploadImgType)) {
					String acceptAttachPath = acceptanceAttachs.get(i).getAttachPath();
					if(!StringUtils.isEmpty(acceptAttachPath)){
						mImageList.add(acceptanceAttach);
					}
				} else if (acceptanceAttachs.get(i).getAttachType().equals(goodsUploadImgType)) {
					String goodsAttachPath = acceptanceAttachs.get(i).getAttachPath();
					if(!StringUtils.isEmpty(goodsAttachPath)){
						mGoodsImageList.add(acceptanceAttach);
					}
				} else if (acceptanceAttachs.get(i).getAttachType().equals(witnessUploadImgType)) {
					String witnessAttachPath = acceptanceAttachs.get(i).getAttachPath();
					if(!StringUtils.isEmpty(witnessAttachPath)){
						mWitnessImageList.add(acceptanceAttach);
					}
				} else if (acceptanceAttachs.get(i).getAttachType().equals(docUploadImgType)) {
					String docAttachPath = acceptanceAttachs.get(i).getAttachPath();
					if(!StringUtils.isEmpty(docAttachPath)){
						mDocImageList.add(acceptanceAttach);
					}
				} else if (acceptanceAttachs.get(i).getAttachType().equals(othersUploadImgType)) {
					String othersAttachPath = acceptanceAttachs.get(i).getAttachPath();
					if(!StringUtils.isEmpty(othersAttachPath)){
						mOthersImageList.add(acceptanceAttach);
					}
				}
			}

		}
		// All five adapters are notified so the grids redraw with the lists filled above.
		gridViewAddImgesAdpter.notifyDataSetChanged();
		goodsAdapter.notifyDataSetChanged();
		witnessAdapter.notifyDataSetChanged();
		docAdapter.notifyDataSetChanged();
		othersAdapter.notifyDataSetChanged();

		hideLoading();
	}

	/**
	 * 计算主控项验收(先显示主控项)
	 */
	private List<DominantItem> calDominantItem(List<DominantItem> dominantItems) {
		if (dominantItems == null) {
			return null;
		}

		List<DominantItem> dominantList = new ArrayList<>();
		List<DominantItem> generalList = new ArrayList<>();
		for (int i = 0; i < dominantItems.size(); i++) {
			DominantItem dominant = dominantItems.get(i);
			if (dominant != null) {
				//主导项目
				if (!StringUtils.equals(dominant.getIsGeneral(), "1")) {
					dominantList.add(dominant);
				} else {
					generalList.add(dominant);
				}
			}
		}
		dominantList.addAll(generalList);
		return dominantList;
	}

	/**
	 * This and the following callbacks are required by the view contract; this screen only
	 * displays a record, so they do nothing.
	 */
	@Override
	public void setPostQualityAcceptInfoCode(String acceptForm, String batchId) {
	}

	@Override
	public void setCommonQualityAcceptPage(WorkBenchInfo workBench, String teamId) {

	}

	@Override
	public void setQualityAcceptBatchDetail(BatchInfo batchInfo) {

	}

	@Override
	public void setUpImgQualityAcceptList(List<AcceptanceAttach> imgList) {//上传图片

	}

	@Override
	public void setAcceptRecordPage(WorkBenchInfo workbenchInfo) {

	}

	@Override
	public void setQualityAcceptSupervisor(List<SupervisorInfo> supervisorInfo, String teamId) {

	}

	/**
	 * Returning false puts all five grids in view-only mode, both when their adapters are built
	 * and in each tap handler, which reads it again.
	 */
	private boolean isNeedAddPhoto() {
		return false;
	}
}
