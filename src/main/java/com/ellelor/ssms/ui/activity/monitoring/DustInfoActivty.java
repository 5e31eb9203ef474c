/*
 * Shows a read-only detail screen for one dust monitoring device, identified by the "devId" intent
 * extra. initView binds the views and the photo grid. Each onResume asks the presenter for the
 * device again, and the presenter answers through setDustDetail, which stores the DustInfo and
 * lets initUI fill the disabled fields. The edit button opens DustEditActivity, and the refetch on
 * resume shows any changes made there. Delete asks for confirmation and calls the presenter. A "0"
 * delete result broadcasts "action_del_this_device" and closes the screen.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellelor.csms.business.common.utils.SoftKeyboardUtil;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.smartMonitor.ISmartsiteContract;
import com.ellelor.ssms.model.smartMonitor.bean.DustInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.smartMonitor.DustPresenterImpl;
import com.ellelor.ssms.ui.adapter.monitor.GridViewAddMonitorAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the DustView callback target for DustPresenterImpl and as the click listener for the
 * registered buttons.
 */
public class DustInfoActivty extends BasePresenterActivity<ISmartsiteContract.DustPresenter, ISmartsiteContract.DustView> implements ISmartsiteContract.DustView, View.OnClickListener {

	private RelativeLayout mBackLayout;

	private LinearLayout mllProject;
	private TextView tvProject;
	private TextView tvSiteRemark;
	private TextView tvDevName;
	private TextView tvDevCode;
	private TextView tvProjectName;
	private TextView tvSelectedPro;
	private SelectorDialog		selectorDialog;
	private EditText etId;
	private EditText etSiteName;	// 工地名称
	private EditText etEquipName;
	private EditText etDeviceCode;
	private EditText etInstall;	// 安装位置
	private EditText etUnit;	// 安装单位
	private Dialog            dialog;
	/**
	 * Read only in onResume, where it is deleted if it exists and has zero length.
	 */
	private File photoFile;

	private TextView tv_title;
	private ImageView         ivProject;
	private GridView gvDustPhoto;//工地图片
	private GridViewAddMonitorAdapter gvDustPhotoAdpter; //工地图片适配器
	/**
	 * The adapter is built over this same list instance, so it must be mutated in place and
	 * followed by notifyDataSetChanged, never reassigned.
	 */
	private List<AttachPic> dustPhotoDatas = new ArrayList<AttachPic>();

	private int mSelectCount = 1;

	private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();

	List<String> mProjectNames = new ArrayList<>();
	List<String> mProjectIds = new ArrayList<>();

	private String mProjectId;
	private List mSelectedId;
	private List mSelectedName;

	private String mUserId;//用户id

	/**
	 * Starts as an empty DustInfo and is replaced by each setDustDetail result.
	 */
	private DustInfo mDustInfo = new DustInfo();

	private LinearLayout llOne;
	private LinearLayout llTwo;

	private TextView tvMonitorBtn,tvMonitorDel,tvMonitorEdit;
	/**
	 * Comes from the intent; when null, initUI only sets the title and leaves the form untouched.
	 */
	private String devId;
	/**
	 * Intent extra "indexType" (default 0), passed on to DustEditActivity as "menuIndex".
	 */
	private int indexType;

	@Override
	protected ISmartsiteContract.DustPresenter createPresenter() {
		return new DustPresenterImpl();
	}

	@Override
	public void setUploadImagesSuccess(List<String> urlList) {

	}

	@Override
	public void setDustEditSuccess(String from) {
		// Only a "0" origin closes the screen; any other value, or null, is ignored.
		if("0".equals(from)){
			finish();
		}
	}

	@Override
	public void setDustDelSuccess(String from) {
		if("0".equals(from)){
			// The broadcast goes out before finish so that receivers can reload their device
			// lists.
			sendReloadBroadcast();
			finish();
		}
	}

	@Override
	public void setDustDetail(DustInfo dustInfo) {
		mDustInfo = dustInfo;
		// The int argument is not read by initUI; the form is always filled from mDustInfo.
		initUI(1);
	}

	@Override
	public void setView() {
		// The layout must be set before setBack, because setBack looks up rl_back in it.
		setContentView(R.layout.activity_dust_info);
		setBack();
		SoftKeyboardUtil.hideSoftKeyboard(this);
	}

	@Override
	protected void setBack() {
		// If rl_back is missing, the NullPointerException is swallowed and the screen simply has
		// no back handler.
		try {
			mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
			mBackLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}catch (Exception e){

		}
	}

	@Override
	protected void initView() {
		super.initView();
		tv_title = (TextView) findViewById(R.id.tv_title);
		Intent intent = getIntent();
		devId = intent.getStringExtra("devId");
		indexType = intent.getIntExtra("indexType",0);
		mUserId = SharedPreferencesManager.getString("user_id");

		mllProject = (LinearLayout) findViewById(R.id.ll_equipment_type);
		tvProject= (TextView) findViewById(R.id.tv_select_project);
		mllProject.setOnClickListener(this);
		tvSiteRemark= (TextView) findViewById(R.id.tvSiteRemark);
		tvDevName= (TextView) findViewById(R.id.tvDevName);
		tvDevCode= (TextView) findViewById(R.id.tvDevCode);
		tvProjectName= (TextView) findViewById(R.id.tvProjectName);
		// tvProject and tvSelectedPro are bound to the same tv_select_project view.
		tvSelectedPro = (TextView) findViewById(R.id.tv_select_project);

		etId = (EditText) findViewById(R.id.et_device_id);
		etSiteName = (EditText) findViewById(R.id.et_site_name);
		etEquipName = (EditText) findViewById(R.id.et_equipment_name);
		etDeviceCode = (EditText) findViewById(R.id.et_device_code);
		etInstall = (EditText) findViewById(R.id.et_install_localtion);
		etUnit = (EditText) findViewById(R.id.et_unit);
		ivProject = (ImageView) findViewById(R.id.iv_equipment_type);

		llTwo = (LinearLayout) findViewById(R.id.llTwo);
		llOne= (LinearLayout) findViewById(R.id.llOne);

		tvMonitorBtn = (TextView) findViewById(R.id.tv_monitor_btn);
		tvMonitorBtn.setOnClickListener(this);

		tvMonitorDel = (TextView) findViewById(R.id.tv_equipment_left);
		tvMonitorDel.setOnClickListener(this);
		tvMonitorEdit = (TextView) findViewById(R.id.tv_equipment_right);
		tvMonitorEdit.setOnClickListener(this);

		// The field is typed GridView, but the layout view is cast to MyGridView.
		gvDustPhoto = (MyGridView) findViewById(R.id.gv_upload);
		// 设置扬尘图片
		gvDustPhotoAdpter = new GridViewAddMonitorAdapter(dustPhotoDatas, false, this);
		gvDustPhoto.setAdapter(gvDustPhotoAdpter);
		// When the adapter reports an add tile and the last cell is tapped, nothing happens. Any
		// other cell opens PictureZoomActivity with the whole attachment list, starting at the
		// tapped position.
		gvDustPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一个item，添加
				if (position == gvDustPhotoAdpter.getCount() - 1 && gvDustPhotoAdpter.getIsNeedAdd()) {
				} else {
					PictureZoomActivity.actionStartFile(DustInfoActivty.this, gvDustPhotoAdpter.getAttachDatas(), position);
				}
			}
		});
		gvDustPhotoAdpter.setOnClickListener(new GridViewAddMonitorAdapter.OnClickListener() {
			@Override
			public void delSingleImg(final int position) {
				// Removal happens only in the positive callback, so cancelling leaves the list and
				// grid unchanged.
				new NoMsgDialog(DustInfoActivty.this, "确定删除该图片？", "",
						AppContext.mResource.getString(R.string.makesure),
						AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
					@Override
					public void onClick() {
						// The element at position is removed from the shared list, and the grid is
						// redrawn from it.
						dustPhotoDatas.remove(dustPhotoDatas.get(position));
						gvDustPhotoAdpter.notifyDataSetChanged();
					}
				}, new OnMyNegativeListener() {
					@Override
					public void onClick() {
						super.onClick();
					}
				}).show();
			}
		});
	}

	private void initNetDatas() {
		// The result comes back asynchronously through setDustDetail, which then calls initUI.
		getPresenter().getDustDetail(devId);
	}

	//设置界面
	private void initUI(int state) {
		if(devId!=null){
			tv_title.setText("设备详情");
			llTwo.setVisibility(View.VISIBLE);
			llOne.setVisibility(View.GONE);
			// Clearing each hint and disabling each field turns the entry form into a read-only
			// display; the project arrow icon is hidden too.
			etId.setHint("");
			etId.setEnabled(false);
			etSiteName.setHint("");
			etSiteName.setEnabled(false);
			etEquipName.setHint("");
			etEquipName.setEnabled(false);
			etDeviceCode.setHint("");
			etDeviceCode.setEnabled(false);
			etInstall.setHint("");
			etInstall.setEnabled(false);
			etUnit.setHint("");
			etUnit.setEnabled(false);
			tvSelectedPro.setHint("");
			ivProject.setVisibility(View.GONE);

			// The id field shows the devId from the intent, not a value from DustInfo.
			etId.setText(devId);
			etSiteName.setText(mDustInfo.getDevSite());
			etEquipName.setText(mDustInfo.getDevName());
			etDeviceCode.setText(mDustInfo.getMn());
			etInstall.setText(mDustInfo.getInstalAddress());
			etUnit.setText(mDustInfo.getInstalCompany());
			tvSelectedPro.setText(mDustInfo.getProjectName());

			// The else branch clears the list in place, so repeated resumes replace the photo
			// instead of adding it again.
			if(dustPhotoDatas == null) {
				dustPhotoDatas = new ArrayList<AttachPic>();
			} else {
				dustPhotoDatas.clear();
			}
			// A photo is shown only when getDeviceImg is non-null and non-empty. For example,
			// "a.jpg" becomes AppConfig.IMAGE_FONT_URL + "a.jpg" as the attach path, and the grid
			// replaces the ivNoPhoto placeholder. An empty or null value shows the placeholder and
			// hides the cleared grid.
			if(mDustInfo.getDeviceImg()!=null&&mDustInfo.getDeviceImg().length()>0){
				AttachPic attachPic = new AttachPic();
				attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL + mDustInfo.getDeviceImg());
				dustPhotoDatas.add(attachPic);
				gvDustPhotoAdpter.notifyDataSetChanged();
				((ImageView)findViewById(R.id.ivNoPhoto)).setVisibility(View.GONE);
				gvDustPhoto.setVisibility(View.VISIBLE);
			}else {
				((ImageView)findViewById(R.id.ivNoPhoto)).setVisibility(View.VISIBLE);
				gvDustPhoto.setVisibility(View.GONE);
			}
		}else {
			tv_title.setText("设备详情");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_equipment_left:
				showDelete(devId,"是否删除该设备？");
				break;
			case R.id.tv_equipment_right:
				// The edit screen gets isEdit "1"; returning from it triggers onResume, which
				// refetches the detail.
				Intent intent = new Intent(DustInfoActivty.this,DustEditActivity.class);
				intent.putExtra("devId",devId);
				intent.putExtra("isEdit","1");
				intent.putExtra("menuIndex",indexType);
				startActivity(intent);
				break;
		}
	}

	/**
	 * The presenter is called only after the user confirms, and setDustDelSuccess reports the
	 * outcome.
	 */
	private void showDelete(final String id,String msg) {

		new MyDialog(DustInfoActivty.this, "提示", msg,
				"确定", "取消", new OnMyPositiveListener() {
			@Override
			public void onClick() {
				getPresenter().delThisDust(id);
			}
		}, new OnMyNegativeListener() {
			@Override
			public void onClick() {
				super.onClick();
			}
		}).show();

		}

	private void sendReloadBroadcast() {
		Intent intent = new Intent();    // Action name
		// This action string is what receivers must register for to learn that a device was
		// deleted.
		intent.setAction("action_del_this_device");
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on every resume, not just once, keeps the screen current after returning from
		// the edit activity.
		initNetDatas();
		//删除文件
		if (photoFile != null && photoFile.length() == 0)
			photoFile.delete();

		// Only above API 22, the level where runtime permissions start, is CAMERA checked and
		// requested with request code 1, which doNext matches.
		if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {
			if (ContextCompat.checkSelfPermission(DustInfoActivty.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(DustInfoActivty.this, new String[]{Manifest.permission.CAMERA}, 1);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The same API check gates the result handling, so doNext runs only where the request
		// could have been made.
		if (TDevice.getOSVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {
			doNext(requestCode, grantResults);
		}
	}

	private void doNext(int requestCode, int[] grantResults) {
		if (requestCode == 1) {
			// An empty result array falls into the same no-op branch as a grant. Only an explicit
			// denial in the first slot shows the toast and closes the screen.
			if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			} else {
				Toast.makeText(DustInfoActivty.this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}

	/**
	 * Project lists from the presenter are ignored on this read-only screen.
	 */
	@Override
	public void setCommonProjects(List<ProjectTreeMultiInfo> projects) {
	}
}
