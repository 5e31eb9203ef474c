/*
 * Shows the folders and documents inside one folder, identified by the "id" intent extra, and lets
 * the user search, sort, create folders, upload files and photos, rename, delete and download
 * entries. Every reload goes through initWebData to the presenter, which answers in
 * setGetDocumentList. That callback rebuilds wdatas with folders first and then documents,
 * recomputes the permission codes and refreshes the adapter. Uploads take two steps:
 * uploadDocumentFile sends local paths, then setUploadDocumentFile registers the returned server
 * files in this folder, and a "0" answer from setAddDocumentFile triggers a reload. Downloads run
 * in DownloadFileService, whose progress arrives through EventBus and is written into the row
 * found by id in mapFile.
 */
package com.ellelor.ssms.ui.activity.document;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.Gson;
import com.ellelor.basepulgin.custompopup.PopupWindowUtil;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.storage.downloaddb.ThreadDaoImpl;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.document.IDocumentContract;
import com.ellelor.ssms.downloadfile.FileBean;
import com.ellelor.ssms.downloadfile.event.EventMessage;
import com.ellelor.ssms.downloadfile.services.DownloadFileService;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.document.bean.FileEntity;
import com.ellelor.ssms.model.document.bean.RequestFileInfo;
import com.ellelor.ssms.presenter.document.DocumentPresenterImpl;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;
import com.ellelor.ssms.ui.adapter.document.FileAdapter;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 资料管理
 */
public class DocumentManageActivity extends BasePresenterActivity<IDocumentContract.DocumentPresenter, IDocumentContract.DocumentView> implements IDocumentContract.DocumentView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
	private TextView tvTitle, tvAdd;
	private String TAG = "DocumentManageActivity";
	private BGARefreshLayout mRefreshLayout;
	private ImageView ivNoData;
	private TextView tvNoData;
	/**
	 * Page counter. Every search, sort and refresh resets it to 1, and load-more raises it, but
	 * initWebData does not put it into the request.
	 */
	private int currentPage = 1;
	private RecyclerView mRecyclerView;
	private RelativeLayout mRlNoData;
	/**
	 * Rows shown by the adapter, in adapter position order. The popup and item-click handlers
	 * index into it with the clicked position, so it must stay in step with the adapter's data.
	 */
	private List<FileEntity> wdatas;
	private EditText etFileName;
	private Button btnFileName, btnOrderby;
	private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
	private String mId = "";
	private String mTitle = "";
	private TranformAlarm tranformAlarm;
	private SelectEntity mBasicTableType;
	private SingleDialog mSingleDialog;
	private String searchName;
	private String searchOrderby;
	private PopupWindow mPopupWindow;
	List<FileEntity> tempList = new ArrayList<>();
	/**
	 * Set to 1 by each list response that is not null and not made of two null lists, and 0 before
	 * that. Because currentPage starts at 1 and can only rise while below this value, the
	 * load-more check always takes its no-more-data branch.
	 */
	private int totalPage;
	private ThreadDaoImpl mDao;
	private String mPhone;
	private FileAdapter fileAdapter;
	private int clickItemPosition;
	/**
	 * Permission entries from each list response, appended with addAll in setGetDocumentList; only
	 * their authId values are used, read through getcurrentDocumentAuthList.
	 */
	List<FileEntity> currentDocumentAuthList =new ArrayList<>();
	/**
	 * Permission codes derived from currentDocumentAuthList. By the checks below, "2" gates
	 * rename, delete and new folder, "3" gates upload and "4" gates download. Each response
	 * replaces it with a new list, which reaches the adapter through setmDatas.
	 */
	List<String> documentHasAuthList = new ArrayList<>();
	/**
	 * Server copies of the most recently uploaded batch, held only to build the add-document
	 * request.
	 */
	List<FileEntity> uploadSuccessFiles = new ArrayList<>();
	private Dialog dialog;
	private static final int PHOTO_REQUEST_CAREMA = 17;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 18;// 从相册中选择
	private static final int FILE_REQUEST_SELECTED = 19;// 文件选择
	/**
	 * Target file of the camera capture, kept so onActivityResult can read back the photo written
	 * to that path.
	 */
	private File photoFile;
	/**
	 * Document rows by id, filled in setGetDocumentList so download events that carry only a
	 * FileBean id can update the matching row. A reload overwrites entries with the same id, and
	 * entries are not removed here.
	 */
	private HashMap<String,FileEntity> mapFile = new HashMap<>();
	/**
	 * Full URL of the last document tapped in the list, set before the storage permission check.
	 */
	private String filePath;


	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	private String getFilePath() {
		return filePath;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers for the download events handled in getEventMessage; onDestroy removes the
		// registration.
		EventBus.getDefault().register(this);
		mDao = new ThreadDaoImpl(this);
		hideSoftInput();
		// Lets the X5 core download over mobile data as well as Wi-Fi, set before the environment
		// is initialised below.
		QbSdk.setDownloadWithoutWifi(true);
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean b) {
                // x5 is inited
                Log.d("app"," onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // Initialisation reports back through cb, which only logs the view-init result.
        QbSdk.initX5Environment(getApplicationContext(),cb );
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_document_manage);
		// Hands mHandler to the shared dialog helper under this tag; mHandler answers messages
		// 2001 and 2002 by reloading from page 1.
		CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
		tranformAlarm = TranformAlarm.getInstance(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvAdd = (TextView) findViewById(R.id.tv_mod_btn);
		tvAdd.setText("新增");
		tvTitle.setText("资料管理");
		// Folder whose contents are listed. A tapped folder opens a new instance of this activity
		// with its own id and title extras. A missing extra makes mId null, replacing the empty
		// default.
		mId = getIntent().getStringExtra("id");
		mTitle = getIntent().getStringExtra("title");
		mPhone = SharedPreferencesManager.getString("phone");
		etFileName = (EditText) findViewById(R.id.et_search_number);
		btnFileName = (Button) findViewById(R.id.btn_search_all);
		btnOrderby = (Button) findViewById(R.id.btn_search);
		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
		mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
		tvNoData = (TextView) findViewById(R.id.tv_no_data);
		ivNoData = (ImageView) findViewById(R.id.iv_no_data);
		ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
		tvNoData.setText("暂无相关资料文件");
		wdatas = new ArrayList<>();

		tvAdd.setOnClickListener(this);
		btnFileName.setOnClickListener(this);
		btnOrderby.setOnClickListener(this);

		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftInput();
				finish();
			}
		});
		// The fixed title set above stays unless the intent supplies one.
		if(mTitle!=null){
			tvTitle.setText(mTitle);
		}

		hideSoftInput();
		// Builds the adapter and starts the first load, so it must run after wdatas and the views
		// are assigned.
		initBGARefreshLayout();
	}



	@Override
	public void setListener() {

	}


	@Override
	protected void initWebData() {
		// Shows the loading indicator, which setGetDocumentList closes with hideLoading.
		initLoading("加载中...");
		// The request carries only the current search text and sort id; either is null until the
		// user searches or sorts.
		RequestFileInfo mRequestFileInfo = new RequestFileInfo();
		mRequestFileInfo.setFileName(searchName);
		mRequestFileInfo.setOrderBy(searchOrderby);
		getPresenter().getDocumentList(mId, mRequestFileInfo);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
	}


	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to hide the keyboard from, so the call is
		// skipped.
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			//关闭软键盘
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 设置 PopupWindow View
	 *
	 * @return View
	 */
	private View getPopupWindowContentView(int clickPosition) {

		// Builds the action menu for one row and records its position. The listener below captures
		// this entity, so every action applies to the row that was tapped.
		final FileEntity fileEntity = wdatas.get(clickPosition);
        clickItemPosition = clickPosition;
		View contentView = LayoutInflater.from(this).inflate(R.layout.item_popup_windows, null);
		TextView tvDownload = (TextView) contentView.findViewById(R.id.tvDownload);
		// A document counts as downloaded if the local download database has a record with its id
		// under its full URL for the signed-in phone, or if a finished download event has already
		// set its own flag.
		if(compareLocalDB(fileEntity.getId(),AppConfig.IMAGE_FONT_URL+fileEntity.getFilePath())){
			tvDownload.setText("已下载");
		}else {
			if(fileEntity.isDownload()){
				tvDownload.setText("已下载");
			}else {
				tvDownload.setText("下载");
			}
		}

		View.OnClickListener oc = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The action is chosen by the tapped view's text, so the download label set above
				// decides what a tap does. "已下载" matches no action and only closes the popup.
				String buttonName = ((TextView) v).getText().toString();
				String url = "";
				if (buttonName.equals("重命名")) {
					String name = AppContext.mResource.getString(R.string.file_mod);
					String type = AppConfig.DOCUMENT_TYPE_MOD;
					// Rows with isFile() true come from the folder list. They use the first URL of
					// each pair, and documents use the second.
					if(fileEntity.isFile()) {
						url = AppConfig.DOCUMENT_MANAGE_MOD_URL;
					}else {
						url = AppConfig.DOCUMENT_FILE_MOD_URL;
					}
					CommonDialogHelper.getInstance().showDialog(DocumentManageActivity.this, name, type, url, fileEntity);
				} else if (buttonName.equals("删除")) {
					if(fileEntity.isFile()) {
						url = AppConfig.DOCUMENT_MANAGE_DEL_URL;
					}else {
						url = AppConfig.DOCUMENT_FILE_DEL_URL;
					}
					CommonDialogHelper.getInstance().showDeleteDialog(DocumentManageActivity.this, fileEntity.getId(), url);
				} else if(buttonName.equals("下载")){
					// Builds the download job from the entry's name, its size as the list reports
					// it, the full URL built from the server path, its id, and the current phone
					// number, which is the same key compareLocalDB queries by.
					FileBean fileBean =  new FileBean();
					fileBean.setFileName(fileEntity.getFileName());
					//获取后台文件大小
					fileBean.setFileSize(fileEntity.getFileSize());
					//从后台获取
					fileBean.setUrl(AppConfig.IMAGE_FONT_URL + fileEntity.getFilePath());
					fileBean.setId(fileEntity.getId());
					//当前登录的手机号
					fileBean.setPhone(SharedPreferencesManager.getString("phone"));
					fileAdapter.notifyDataSetChanged();
					Intent intent = new Intent(DocumentManageActivity.this, DownloadFileService.class);
					intent.setAction("ACTION_START_FILE");
					intent.putExtra("fileBean", fileBean);
					// The service does the transfer; progress comes back as EventBus messages
					// handled in getEventMessage.
					startService(intent);
				}else if(buttonName.equals("已下载")){

				}

				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
			}
		};
		// Folder rows never show download. For documents, the visibility of rename, delete and
		// download follows the permission codes, which are recomputed here from all entries
		// received so far.
		if(fileEntity.isFile()){
			contentView.findViewById(R.id.tvDownload).setVisibility(View.GONE);
		}else {
			//重命名删除权限控制,如果有2权限则显示,反之隐藏
			// 下载权限控制,如果有4权限则显示,反之隐藏
			documentHasAuthList = getcurrentDocumentAuthList(currentDocumentAuthList);
			if(documentHasAuthList.contains("4")){
				contentView.findViewById(R.id.tvDownload).setVisibility(View.VISIBLE);
			}else {
				contentView.findViewById(R.id.tvDownload).setVisibility(View.GONE);
			}

			if(documentHasAuthList.contains("2")){
				contentView.findViewById(R.id.tvRename).setVisibility(View.VISIBLE);
				contentView.findViewById(R.id.tvDelete).setVisibility(View.VISIBLE);
			}else {
				contentView.findViewById(R.id.tvRename).setVisibility(View.GONE);
				contentView.findViewById(R.id.tvDelete).setVisibility(View.GONE);
			}

		}
		// All three actions share one listener, which tells them apart by their text.
		contentView.findViewById(R.id.tvDownload).setOnClickListener(oc);
		contentView.findViewById(R.id.tvRename).setOnClickListener(oc);
		contentView.findViewById(R.id.tvDelete).setOnClickListener(oc);
		return contentView;
	}

	/**
	 * 获取权限数组值
	 * @return
	 */
	private List<String> getcurrentDocumentAuthList(List<FileEntity> currentDocumentAuthList) {
		// Returns the authId of each entry in order, duplicates included. A null or empty input
		// gives an empty list, which hides every permission-gated control.
		List<String> strings = new ArrayList<>();
		if(currentDocumentAuthList!=null&&currentDocumentAuthList.size()>0){
			for (int i=0;i<currentDocumentAuthList.size();i++){
				strings.add(currentDocumentAuthList.get(i).getAuthId());
			}
		}
		return strings;
	}

	/**
	 * 显示 PopupWindow
	 *
	 * @param clickView 目标
	 */
	private void showPopupWindow(View clickView, int position) {
		View contentView = getPopupWindowContentView(position);
		// Focusable, so a tap outside or the back key closes it; the empty ColorDrawable
		// background lets outside touches dismiss it on older platforms.
		mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable());

		int[] location = PopupWindowUtil.calculatePopWindowPos(clickView, contentView);
		// The helper computes a position from the clicked view and the content; x is then moved 20
		// pixels left, so 300 becomes 280.
		location[0] = location[0] - 20;
		mPopupWindow.showAtLocation(clickView, Gravity.START | Gravity.TOP, location[0], location[1]);
	}

	/**
	 * 进行一些关于上啦刷新下拉加载的设置
	 */
	private void initBGARefreshLayout() {
		mRefreshLayout.setDelegate(this);
		// Enables both pull-down refresh and load-more on the custom header and footer view.
		settingRefreshingAndLoading(true, true);


		// The adapter is built on wdatas itself, so clearing and refilling that list and then
		// calling notifyDataSetChanged is enough to redraw it.
		fileAdapter = new FileAdapter(this, wdatas, documentHasAuthList);
		mRecyclerView.setAdapter(fileAdapter);
		fileAdapter.setOnItemClickListener(new FileAdapter.IOnClickLisenter() {

			@Override
			public void setOnClickLisenter(View view, int clickPosition) {
				showPopupWindow(view, clickPosition);
			}

			@Override
			public void setOnItemClickLisenter(int clickItemLisenter) {
				// A folder row opens a nested copy of this screen. A document row needs storage
				// access before FileDisplayActivity opens it with the file's full URL and name.
				if(wdatas.get(clickItemLisenter).isFile()) {
					Intent mIntent = new Intent(DocumentManageActivity.this, DocumentManageActivity.class);
					mIntent.putExtra("id", wdatas.get(clickItemLisenter).getId());
					mIntent.putExtra("title", wdatas.get(clickItemLisenter).getFileName());
					startActivity(mIntent);
				}else {
					String [] perms = {
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE};
					filePath = AppConfig.IMAGE_FONT_URL + wdatas.get(clickItemLisenter).getFilePath();
					// When the permission is missing, only the request is made and the document is
					// not opened afterwards, so the user must tap again once access is granted.
					if(!EasyPermissions.hasPermissions(DocumentManageActivity.this,perms)){
						//请求权限
						EasyPermissions.requestPermissions(DocumentManageActivity.this,"需要访问手机存储权限！",10086,perms);
					}else {
						FileDisplayActivity.show(DocumentManageActivity.this, AppConfig.IMAGE_FONT_URL + wdatas.get(clickItemLisenter).getFilePath(),wdatas.get(clickItemLisenter).getFileName());
					}

				}
			}

			@Override
			public void setOnItemDeleteLisenter(int deleteItemLisenter) {
				// Sets the row's progress to -1 and redraws; the adapter decides how that value is
				// shown.
				wdatas.get(deleteItemLisenter).setDownloadProgress(-1);
				fileAdapter.notifyDataSetChanged();
			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new RecyclerViewDivider(this,LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
		refreshWebData();

	}

	/**
	 * 根据是否存在本地数据库记录 设置下载按钮的状态
	 * @param url
	 * @return
	 */
	private boolean compareLocalDB(String id,String url) {
		// Loads the download records for this URL and phone, then checks whether any of them has
		// this document's id. No records means not downloaded.
		List<FileBean> files = mDao.getFiles(url,mPhone);
		boolean ifExist = false;
		for(int i=0;i<files.size();i++){
			if(id.equals(files.get(i).getId())){
				ifExist = true;
				break;
			}
		}
		return ifExist;
	}

	/**
	 * 设置是否可以下啦刷新和上啦加载
	 */
	private void settingRefreshingAndLoading(boolean pullDownRefreshEnable, boolean isCanLoadMore) {
		// Each call creates a new header and footer view, and the refresh callbacks update
		// whichever one was set last.
		mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, pullDownRefreshEnable, isCanLoadMore);
		mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
		mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
		mDefineRefreshWithLoadView.showLoadingMoreImg();
		// The reload is posted to mHandler case 3 with a one-second delay, and that case resets to
		// page 1.
		mHandler.sendEmptyMessageDelayed(3, 1000);
	}

	/**
	 * 加载更多
	 */
	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
		// Shows "no more data" and posts case 5, which ends the footer a second later. Returning
		// true keeps the footer in its loading state until then.
		if (currentPage >= totalPage) {
			mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
			mDefineRefreshWithLoadView.hideLoadingMoreImg();
			mHandler.sendEmptyMessageDelayed(5, 1000);
			return true;
		}
		// Otherwise case 4 advances the page and reloads after a second.
		mHandler.sendEmptyMessageDelayed(4, 1000);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_search_all:
				// An empty field gives an empty search name, which is sent as is; the search
				// restarts from page 1.
				searchName = etFileName.getText().toString();
				hideSoftInput();
				currentPage = 1;
				initWebData();
				break;
			case R.id.btn_search:
				// The previously chosen order is passed in as the dialog's current selection; the
				// new choice is applied in statusFinish.
				mSingleDialog = new SingleDialog(this, mBasicTableType
						, "2", new SingleDialog.DataBackListener() {
					@Override
					public void getData(SelectEntity mItemBean) {
						statusFinish(mItemBean, 2);
					}

					@Override
					public void loadTypes() {

					}
				});
				mSingleDialog.setSelectTitle("选择排序");
				mSingleDialog.setInitSelecList(getInitSelecSingleList(), "");
				mSingleDialog.show();
				break;
			case R.id.tv_mod_btn:
				// Opens the bottom sheet for creating a folder or uploading; which rows it shows
				// depends on the permission codes.
				showUploadDialog();
				break;
		}
	}

	private void statusFinish(SelectEntity mItemBean, int flag) {
		mBasicTableType = mItemBean;
		// The selected entry's id becomes the order-by value for every later request until another
		// entry is chosen.
		searchOrderby = mBasicTableType.getId();
		currentPage = 1;
		initWebData();
	}

	/**
	 * SingleDialog的选择数据获取
	 */
	private List<SelectEntity> getInitSelecSingleList() {
		return tranformAlarm.getSelectSingleList("10");
	}

	/**
	 * 弹出新增或上传
	 */
	private void showUploadDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_document, null);
		LinearLayout rlUpload = (LinearLayout) view.findViewById(R.id.rlUpload);
		TextView tvNew = (TextView) view.findViewById(R.id.tv_new);
		TextView tvUpload = (TextView) view.findViewById(R.id.tv_upload);
		TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
		TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		// The dialog is pinned to the bottom, and its width is set to the display width through
		// the window's own layout params, which are then written back.
		dialog = new Dialog(this, R.style.custom_dialog);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		lp.width = d.getWidth(); // 宽度为屏幕宽度
		dialogWindow.setAttributes(lp);

		//新增/修改/上传权限控制,如果有3权限则显示上传,反之隐藏；有2权限可修改新增,反之隐藏
		if(documentHasAuthList.contains("3")){
			rlUpload.setVisibility(View.VISIBLE);
		}else {
			rlUpload.setVisibility(View.GONE);
		}

		if(documentHasAuthList.contains("2")){
			tvNew.setVisibility(View.VISIBLE);
		}else {
			tvNew.setVisibility(View.GONE);
		}

		dialog.show();
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		tvNew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				String name = AppContext.mResource.getString(R.string.file_add);
				String type = AppConfig.DOCUMENT_TYPE_ADD;
				String url = AppConfig.DOCUMENT_MANAGE_ADD_URL;
				// The helper dialog receives an entity that carries only this folder as its
				// parent.
				FileEntity fileEntity = new FileEntity();
				fileEntity.setParentId(mId);
				CommonDialogHelper.getInstance().showDialog(DocumentManageActivity.this, name, type,url,fileEntity);
			}
		});
		tvUpload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				selectFile();
			}
		});
		tvCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				camera();
			}
		});
		tvGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The selected image paths come back under PHOTO_REQUEST_GALLERY in the
				// "select_result" extra.
				ImageSelectorUtils.openPhoto(DocumentManageActivity.this, PHOTO_REQUEST_GALLERY, true, 1);
			}
		});
	}

	public void selectFile(){
		// Only one file can be picked. onActivityResult reads it back from the picker's shared
		// INSTANCE, not from the result intent.
		FilePickerManager.INSTANCE
				.from(this)
				.setTheme(R.style.FilePickerThemeRail)
				.maxSelectable(1)
				.forResult(FILE_REQUEST_SELECTED);
	}


	private void camera() {
		if (hasSdcard()) {
			//通过Intent调用系统相机拍摄照片
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Photos go into the app's picture directory, created on first use, and are named
			// after the current time in milliseconds.
			File file = new File(AppConfig.PICTURE_PATH);
			if (!file.exists()) {
				file.mkdirs();
			}
			String fileName = String.valueOf(System.currentTimeMillis());
			photoFile = new File(file, fileName + ".jpg");
			if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
				Uri uri = Uri.fromFile(photoFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
			} else {
				ContentValues values = new ContentValues(1);
				values.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
				Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(intent, PHOTO_REQUEST_CAREMA);

			}
		} else {
			// Without mounted external storage no capture starts, and the prompt's buttons only
			// close it.
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("请检查SD卡是否可用")
					.setIcon(android.R.drawable.stat_sys_warning)
					.setPositiveButton("", new DialogInterface.OnClickListener() {// 关闭提示
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setNegativeButton("", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		}
	}

	public boolean hasSdcard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	@Override
	protected IDocumentContract.DocumentPresenter createPresenter() {
		return new DocumentPresenterImpl();
	}

	@Override
	public void setAddDocumentFile(String message) {
		// Only the "0" answer reloads the list; any other value leaves it unchanged.
		if (message.equals("0")) {
			initWebData();
		}
	}

	@Override
	public void setModDocumentFile(String message) {

	}

	@Override
	public void setDelDocumentFile(String message) {

	}

	@Override
	public void setGetDocumentList(DocumentFileEntity documentFileEntity) {
		// Both lists are emptied first, so no stale rows remain in the backing data whichever
		// branch follows.
		tempList.clear();
		wdatas.clear();
		hideLoading();
		// A null response, or one whose two lists are both null, shows the empty state and returns
		// before the permission codes or the add button change.
		if (documentFileEntity == null || (documentFileEntity.getFolderList() == null && documentFileEntity.getDocumentList() == null)) {
			mRlNoData.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
			mRefreshLayout.setVisibility(View.GONE);
			return;
		} else {
			totalPage = 1;
			if (mRecyclerView != null) {
				if (mRecyclerView.getVisibility() != View.VISIBLE) {
					mRecyclerView.setVisibility(View.VISIBLE);
				}
			}
			mRlNoData.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
			mRefreshLayout.setVisibility(View.VISIBLE);
			// Ends the pull-down spinner; every refresh and search sets currentPage to 1 before
			// reloading.
			if (currentPage == 1) {
				mRefreshLayout.endRefreshing();
			}
			// Folders go first and are flagged with setFile(true). The response objects themselves
			// are stored, so the flags are written onto them.
			if (documentFileEntity.getFolderList() != null) {
				for (int i = 0; i < documentFileEntity.getFolderList().size(); i++) {
					FileEntity fileEntity = new FileEntity();
					fileEntity = documentFileEntity.getFolderList().get(i);
					fileEntity.setFile(true);
					tempList.add(fileEntity);
				}
			}
			if (documentFileEntity.getDocumentList() != null) {
				for (int i = 0; i < documentFileEntity.getDocumentList().size(); i++) {
					FileEntity fileEntity = new FileEntity();
					fileEntity = documentFileEntity.getDocumentList().get(i);
					fileEntity.setFile(false);
					// Each document's downloaded flag is checked against the local database, and
					// the row is indexed by id in mapFile for later download events.
					fileEntity.setDownload(compareLocalDB(documentFileEntity.getDocumentList().get(i).getId(),AppConfig.IMAGE_FONT_URL+documentFileEntity.getDocumentList().get(i).getFilePath()));
					tempList.add(fileEntity);
					mapFile.put(documentFileEntity.getDocumentList().get(i).getId(),fileEntity);
				}
			}
			// The adapter and the add button use the codes from all entries received so far, not
			// only from this response.
			currentDocumentAuthList.addAll(documentFileEntity.getAuthList());
			documentHasAuthList = getcurrentDocumentAuthList(currentDocumentAuthList);
			TLog.log("documentHasAuthList -->"+new Gson().toJson(documentHasAuthList));
			wdatas.addAll(tempList);
			//新增权限,如果有3权限或2权限则显示新增按钮,反之隐藏
			if(documentHasAuthList.size()==0){
				tvAdd.setVisibility(View.GONE);
			}else {
				// The add button shows when code 2 or 3 is present; for example, codes [1, 3] show
				// it and [1, 4] hide it.
				if(documentHasAuthList.contains("3")||documentHasAuthList.contains("2")){
					tvAdd.setVisibility(View.VISIBLE);
				}else {
					tvAdd.setVisibility(View.GONE);
				}
			}

			// Lists that are present but both empty also show the empty state, and the adapter is
			// not updated.
			if ((documentFileEntity.getDocumentList() == null || documentFileEntity.getDocumentList().size() == 0)
					&& (documentFileEntity.getFolderList() == null || documentFileEntity.getFolderList().size() == 0)) {
				mRlNoData.setVisibility(View.VISIBLE);
				mRecyclerView.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.GONE);
			} else {
				fileAdapter.setmDatas(wdatas,documentHasAuthList);
				fileAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected boolean hasLoading() {
		return true;
	}


	@Override
	public void setUploadDocumentFile(List<FileEntity> fileEntities) {
		hideLoading();
		// A null result sends no add request; the loading indicator is closed either way.
		if (fileEntities != null) {
			// uploadSuccessFiles is cleared first, so the add request carries only this batch.
			uploadSuccessFiles.clear();
			uploadSuccessFiles.addAll(fileEntities);
			List<FileEntity> addDocumentList = new ArrayList<>();
			// Each uploaded file is copied into a new entity holding only its name, path, size and
			// type, with this folder's id as the folder. Two uploaded photos, for example, give a
			// two-entry add request.
			for (int i = 0; i < uploadSuccessFiles.size(); i++) {
				FileEntity fileEntity = new FileEntity();
				fileEntity.setFileName(uploadSuccessFiles.get(i).getFileName());
				fileEntity.setFilePath(uploadSuccessFiles.get(i).getFilePath());
				fileEntity.setFileSize(uploadSuccessFiles.get(i).getFileSize());
				fileEntity.setFileType(uploadSuccessFiles.get(i).getFileType());
				fileEntity.setFolderId(mId);
				addDocumentList.add(fileEntity);
			}
			// The presenter's answer arrives in setAddDocumentFile, which reloads on "0".
			getPresenter().addDocumentFile(addDocumentList, AppConfig.DOCUMENT_FILE_ADD_URL);
		}
	}

	//上传文件
	private void uploadCommonFiles(List<String> list) {
		// The gallery, camera and file-picker results all reach the upload through here, each as a
		// list of local paths.
		initLoading("正在上传中...");
		getPresenter().uploadDocumentFile(list);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Gallery and file results are handled whenever data is present, whatever resultCode says;
		// only the camera case checks for a cancel.
		switch (requestCode) {
			case PHOTO_REQUEST_GALLERY: {//从图库相册中选择
				if (data != null) {
					ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
					for (String selectPath : mSelectPath) {
						AttachPic mAttachPic = new AttachPic();
						mAttachPic.setAttachPath(selectPath);
					}
					// All selected paths are uploaded as one batch.
					uploadCommonFiles(mSelectPath);
				}
			}
			break;
			case PHOTO_REQUEST_CAREMA: {//拍照得到图片
				// A cancelled capture uploads nothing.
				if (resultCode == RESULT_CANCELED) {
					break;
				}
				String sdStatus = Environment.getExternalStorageState();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
					break;
				}
				// photoFile is null when no capture was started from this instance, for example
				// after the activity has been recreated.
				if (null == photoFile) {
					Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
					break;
				}
				FileInputStream photoStream;
				Bitmap bmp;
				try {
					photoStream = new FileInputStream(photoFile.getAbsolutePath());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
					break;
				}
				BitmapFactory.Options mBitmapOptions = new BitmapFactory.Options();
				mBitmapOptions.inTempStorage = new byte[100 * 1024];
				//内存溢出，那是因为程序加载了很尺寸很大的图片，所以需要对图片进行压缩；
				//设置这个标志位将免除重新分配内存空间的负担；因为我们已经在内存中存在了，而且我们也给了它们足够的空间，只不过并没有转换成bitmap对象。
				mBitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
				mBitmapOptions.inPurgeable = true;
				// A 4000x3000 photo decodes to 1000x750, and RGB_565 stores it at 2 bytes per
				// pixel, about 1.5 million bytes.
				mBitmapOptions.inSampleSize = 4;//设置为4 ，意味着写入到图片缓存的将是原始的1/16大小
				mBitmapOptions.inInputShareable = true;
				bmp = BitmapFactory.decodeStream(photoStream, null, mBitmapOptions);
				try {
					photoStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A file that cannot be decoded, such as an empty one, stops the upload with a
				// toast.
				if (bmp == null) {
					Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
					break;
				}
				if (bmp.getHeight() < bmp.getWidth()) {
					Matrix m = new Matrix();
					int w = bmp.getWidth();
					int h = bmp.getHeight();
					bmp = Bitmap.createBitmap(bmp, 0, 0, w, h, m, true);
				}
				BitmapUtils.compressImage(bmp);
				AttachPic mAttachPic = new AttachPic();
				mAttachPic.setAttachPath(photoFile.getAbsolutePath());
				// The upload sends photoFile's path as a one-entry list.
				List<String> pathList = new ArrayList<>();
				pathList.add(photoFile.getAbsolutePath());
				uploadCommonFiles(pathList);
			}
			break;
			case FILE_REQUEST_SELECTED: {//文件选择
				if (data != null) {
					// The picked paths come from the picker's singleton. Only the first path is
					// checked for a dot before the whole list is uploaded, so "/sdcard/notes" is
					// refused while "/sdcard/notes.txt" is uploaded.
					List<String> list = FilePickerManager.INSTANCE.obtainData();
					TLog.log("list -->"+new Gson().toJson(list));
					if(list.get(0).contains(".")){
						uploadCommonFiles(list);
					}else {
						AppContext.showToast("不是正常文件格式");
						return;
					}

				}
			}
			break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEventMessage(EventMessage message) {
		// Type 3 carries progress and type 2 completion, each with a FileBean whose id matches a
		// row in mapFile; other types are ignored. ThreadMode.MAIN lets the handlers touch the
		// adapter directly.
		switch (message.getType()) {
			case 3://下载进度
				FileBean bean = (FileBean) message.getObject();
				updateProgress(bean);
				break;
			case 2://下载完成
				FileBean mBean = (FileBean) message.getObject();
				finishedProgress(mBean);
				break;
		}
	}

	private void updateProgress(FileBean bean) {
		// Progress is finished over length as a percentage truncated to int, so 512 of 2048 gives
		// 25; the row is found by the bean's id in mapFile.
		float mFloat =(float) 1.0*bean.getFinished();
		float mLength =(float) 1.0*bean.getLength();
		int mProgress = (int) (mFloat/mLength*100);
		TLog.log("com.ellelor.ssms -->"+mProgress);
		// A value above 100 is clamped and also marks the row downloaded; exactly 100 only sets
		// the progress.
		if(mProgress >100){
			mapFile.get(bean.getId()).setDownload(true);
			mProgress = 100;
		}

		mapFile.get(bean.getId()).setDownloadProgress(mProgress);
		fileAdapter.notifyDataSetChanged();
	}
	private void finishedProgress(FileBean bean) {
		// Completion forces progress to 100 and sets the downloaded flag, so the row's popup then
		// shows "已下载" instead of the download action.
		mapFile.get(bean.getId()).setDownloadProgress(100);
		mapFile.get(bean.getId()).setDownload(true);
		fileAdapter.notifyDataSetChanged();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The camera permission is requested on every resume while it is missing, with request
		// code 1, which doNext handles.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			// 判断如果没有授权，向用户提出申请
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { // 重写权限请求回调
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		/**执行进行的操作*/
		doNext(requestCode, grantResults);
	}
	private void doNext(int requestCode, int[] grantResults) {
		// Denying the camera permission closes the screen. An empty grant array, as when the
		// request is interrupted, is ignored.
		if (requestCode == 1) { // 在请求权限回调中找到请求相机权限的请求码
			// 判断如果没有授权，进行相应操作
			if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}



	/**
	 * Created without a Looper argument, so it is bound to the main thread that builds the
	 * activity, where reloads can touch views.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Both codes reload from page 1, the same as a pull-down refresh.
				case 2001:
				case 2002:
					currentPage = 1;
					initWebData();
					break;
				case 3://下拉刷新
					currentPage = 1;
					initWebData();
					break;
				case 4://上拉加载
					// Advances the page before reloading, though the request itself carries no
					// page number.
					currentPage += 1;
					initWebData();
					break;
				case 5://结束加载更多
					// Closes the load-more footer left open by the no-more-data branch.
					mRefreshLayout.endLoadingMore();
					break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the EventBus subscription made in onCreate, so download events stop reaching
		// this activity once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

}
