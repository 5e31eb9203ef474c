/*
 * Shows a paged, filterable list of equipment and lets the user open a record, link or unlink it
 * from a project, toggle its fault flag, or open its maintenance documents. The project, status
 * and type filters and the search key are kept in fields; initWebData copies them into a new
 * request and asks the presenter for page currentPage, and the result arrives in
 * setGetEquipmentPageSuccess, which replaces or extends mEquInfos, the list the adapter also
 * holds. Pull-to-refresh and load-more go through a Handler with one-second delayed messages. Row
 * actions record operatePosition, and the bind and fault callbacks patch that row in place when
 * the result is "0".
 */
package com.ellelor.lems.ui.activity.equipment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.helper.PublicPersonInfoMethod;
import com.ellelor.lems.model.equipment.entity.AttachEntity;
import com.ellelor.lems.model.equipment.entity.DeviceBean;
import com.ellelor.lems.model.equipment.entity.EquInfoBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.EquTypeBean;
import com.ellelor.lems.model.equipment.entity.EquipRegisterInfo;
import com.ellelor.lems.model.equipment.entity.RequestEquipmentInfo;
import com.ellelor.lems.model.equipment.entity.TowerLiftInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.presenter.equipment.EquipmentPresenterImpl;
import com.ellelor.lems.ui.activity.personinfo.SelectPersonTypeDialog;
import com.ellelor.lems.ui.adapter.equipment.RentEquipmentAdapter;
import com.squareup.otto.BasicBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the presenter's view, as the refresh layout's delegate for pull and load-more
 * gestures, and as the click listener for the three filter bars, the search button and the clear
 * icon.
 */
public class EquipmentActivity extends BasePresenterActivity<IEquipmentContract.EquipmentPresenter, IEquipmentContract.EquipmentView>
        implements IEquipmentContract.EquipmentView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private RentEquipmentAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;

    private RelativeLayout mRlNoData;
    private ImageView ivNoData;

    private TextView tvNoData;
    /**
     * Same list instance is given to the adapter in initBGARefreshLayout and again through
     * setmDatas, and adapter callbacks index into it by position, so its order must match what is
     * shown.
     */
    List<EquInfoBean> mEquInfos = new ArrayList<>();

    /**
     * Taken from each page response; load-more stops asking once currentPage reaches it. Before
     * any response it is 0, so a load-more gesture then shows the no-more message.
     */
    private int totalPage; //总页数
    /**
     * 1-based page index, reset to 1 by every filter change, search, refresh and resume; the value
     * 1 also tells the page callback to clear the list instead of appending.
     */
    private int currentPage = 1; //当前页

    private LinearLayout selectProject;
    private LinearLayout selectStauts;
    private LinearLayout selectType;
    private LinearLayout searchBtn;
    private TextView tvselectProject;
    private TextView tvselectStauts;
    private TextView tvselectType;
    private EditText etsearchKey;
    private ImageView ivClear;
    private RequestEquipmentInfo requestEquipmentInfo;
    /**
     * Filter values copied into each request; they stay null until the user picks a value in the
     * matching dialog.
     */
    private String mProjectId;
    private String mDeviceType;
    private String searchKey;
    private String mstatusId;
    /**
     * Previous selections are passed back into each new dialog so it can start from the current
     * choice.
     */
    private SelectDialogEntity mSelectProject;
    private SelectDialogEntity mSelectType;

    /**
     * Parsed from preferences in setView. The value 1 enables the add button and the status
     * filter, and it is also handed to the adapter.
     */
    private int personType = 0;

    private List<SelectDialogEntity> mSelectDeviceTypes;
    private List<SelectDialogEntity> mSelectProjects;
    private List<SelectDialogEntity> mSelectDeviceStatus;

    private SelectDialogEntity mSelectStatus;
    private SelectPersonTypeDialog mSelectProjectDialog;
    private SelectPersonTypeDialog mSelectTypeDialog;
    private SelectPersonTypeDialog mSelectStatusDialog;
    private CommonMethond mMethod;
    private String mUserId;

    /**
     * Id of the device whose project link is being changed; set in onMenuRelateClick and read by
     * the unbind dialog and by bindProject.
     */
    private String mDeviceId;
    protected BasicBus mBasicBus = MessageBus.getBusInstance();
    private View view;

    /**
     * Set when a row's menu is used and read when the bind or fault result arrives, so that exact
     * row is updated and redrawn.
     */
    private int operatePosition; //当前操作的item位置
    /**
     * Pending project id and name, written to the row only after a successful bind or unbind
     * response.
     */
    private String projectId;
    private String projectName;
    /**
     * Pending fault start time and flag, written to the row only after a successful fault
     * response.
     */
    private String troubleTime;
    private String isTrouble;

    /*上拉下拉*/
    private Handler handler = new Handler() {
        // What 0 restarts at page 1 and what 1 moves to the next page, and both then fetch; the
        // matching spinner is ended later by setGetEquipmentPageSuccess. What 2 makes no request
        // and only closes the load-more footer.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //刷新
                    currentPage = 1;
                    initWebData();
                    break;
                // The page is advanced before fetching, so when page 1 is showing, the request is
                // for page 2 and the callback appends to the list.
                case 1:
                    //加载
                    currentPage++;

                    initWebData();
                    break;
                case 2:
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    /**
     * Puts the footer back in its loading look, then posts message 0 after one second to reload
     * from page 1.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        //msg what:0
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    //上拉刷新
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // With totalPage 3 and currentPage 3 no request is made: the footer shows the no-more text
        // and message 2 ends loading a second later. Both branches return true, and the loading
        // state always ends through endLoadingMore, from message 2 or from the page callback.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            //msg what:2
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            handler.sendEmptyMessageDelayed(2, 1000);
            return true;
        }
        //msg what:1
        handler.sendEmptyMessageDelayed(1, 1000);
        return true;
    }
    @Override
    protected IEquipmentContract.EquipmentPresenter createPresenter() {
        return new EquipmentPresenterImpl();
    }
    /**
     * 获取网页数据
     */
    @Override
    protected void initWebData() {
        // A new request is built on each call from the four filter fields, passing null ones as
        // they are; the page number goes separately.
        super.initWebData();
        requestEquipmentInfo = new RequestEquipmentInfo();
        requestEquipmentInfo.setDeviceTypeId(mDeviceType);
        requestEquipmentInfo.setKey(searchKey);
        requestEquipmentInfo.setProjectId(mProjectId);
        requestEquipmentInfo.setStatus(mstatusId);
        getPresenter().getEquipmentPage(requestEquipmentInfo, currentPage);
    }

    /**
     * Every resume reloads page 1. That also refreshes the list after returning from the add,
     * detail, maintenance or project-selection screens started here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        initWebData();
    }

    /**
     * Inflates the layout, finds the filter, search and list views, reads the user's role, then
     * sets up the refresh layout and adapter last, because the adapter needs personType.
     */
    @Override
    public void setView() {
        setContentView(R.layout.act_lems_equipment);
        //初始化公共方法
        mMethod = CommonMethond.getInstance();
        //初始化控件
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("设备列表");
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recyclerview);

        mRlNoData = findViewById(R.id.rl_no_data);
        tvNoData = findViewById(R.id.tv_no_data);
        ivNoData = findViewById(R.id.iv_no_data);
        ivNoData.setImageResource((R.drawable.message_police_icon_no_information));
        TextView tvModBtn = findViewById(R.id.tv_mod_btn);
        tvNoData.setText("暂无相关设备");
        //项目下拉
        selectProject = (LinearLayout) findViewById(R.id.ll_select_project);
        //状态下拉
        selectStauts = (LinearLayout) findViewById(R.id.ll_select_stauts);
        //类型下拉
        selectType = (LinearLayout) findViewById(R.id.ll_select_type);
        //搜索
        searchBtn = (LinearLayout) findViewById(R.id.search_btn);
        //搜索框输入
        etsearchKey = (EditText) findViewById(R.id.search_key);
        //清除
        ivClear = (ImageView) findViewById(R.id.iv_clear);

        //点击事件
        selectProject.setOnClickListener(this);
        selectStauts.setOnClickListener(this);
        selectType.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        //显示文本
        tvselectProject = (TextView) findViewById(R.id.tv_select_project);
        tvselectStauts = (TextView) findViewById(R.id.tv_select_stauts);
        tvselectType = (TextView) findViewById(R.id.tv_select_type);

        mUserId = SharedPreferencesManager.getString("user_id");

        // Choice lists are loaded once here; the click handlers fetch them again before showing
        // each dialog.
        mSelectDeviceTypes = PublicPersonInfoMethod.getInstance().getDeviceType(this, true);
        mSelectProjects = PublicPersonInfoMethod.getInstance().getProjectPeriodList(this,true);
        // Integer.parseInt throws NumberFormatException if the stored "device_postid" string is
        // not a decimal integer.
        personType = Integer.parseInt(SharedPreferencesManager.getString("device_postid"));
        // Only role 1 gets a working add button, which opens the edit screen with type "add".
        // Other roles get an empty button and a hidden status filter, so mstatusId stays null for
        // them.
        if (personType == 1) {
            tvModBtn.setText("新增");
            tvModBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EquipmentActivity.this, EquipmentEditActivity.class);
                    intent.putExtra("type","add");
                    startActivity(intent);
                }
            });
        } else {
            tvModBtn.setText("");
            selectStauts.setVisibility(View.GONE);
        }


        // Focus is dropped and the keyboard hidden so the search field does not start active.
        etsearchKey.clearFocus();
        closeKeyboard();

        //初始化上拉下拉
        initBGARefreshLayout();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setGetEquipmentInfoSuccess(EquInfoRequestBean info) {

    }

    /**
     * A page with results shows the list. Page 1 replaces the rows and ends the refresh spinner;
     * later pages are appended and end the load-more footer. Example: 10 rows on page 1 and 10 on
     * page 2 give 20 rows. A total of 0 pages or an empty or null result list switches to the
     * empty view.
     */
    @Override
    public void setGetEquipmentPageSuccess(DeviceBean datas) {
        if (datas != null) {
            //总页数
            totalPage = datas.getTotalPage();
            if (totalPage > 0) {
                if (datas.getResults() != null && datas.getResults().size() != 0) {

                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);

                    // Page 1 means a new query (refresh, filter, search or resume), so the old
                    // rows are dropped first.
                    if (currentPage == 1) {
                        mEquInfos.clear();
                    }
                    mEquInfos.addAll(datas.getResults());

                    mAdapter.setmDatas(mEquInfos);
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else {

                    //没有数据显示无搜索内容的
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
            } else {//总页数为0

                //没有数据显示无搜索内容的
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        }else{ //为空页面显示无相关设备继续上拉
            // A null response only switches to the empty view on page 1; on later pages the rows
            // already loaded stay on screen.
            if (currentPage == 1) {
                //没有数据显示无搜索内容的
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On "0", an empty or null pending projectId means an unbind, and the row's status becomes
     * "4"; otherwise it becomes "0". The row's project fields are then set and only that item is
     * redrawn.
     */
    @Override
    public void setbindOrUnbindEquipmentProjectCode(String result) {
        if ("0".equals(result)){
            if (projectId == null || projectId.length() == 0){
                mEquInfos.get(operatePosition).setDeviceStatus("4");
            }else{
                mEquInfos.get(operatePosition).setDeviceStatus("0");
            }
            mEquInfos.get(operatePosition).setProjectId(projectId);
            mEquInfos.get(operatePosition).setProjectName(projectName);
            mAdapter.notifyItemChanged(operatePosition);
        }
    }

    /**
     * On "0" the row gets the time recorded when the user confirmed and the flag chosen in
     * onMenuBreakClick, and only that item is redrawn.
     */
    @Override
    public void setEquipmentTroubleSuccess(String result) {
        if ("0".equals(result)){
            mEquInfos.get(operatePosition).setTroubleBeginTime(troubleTime);
            mEquInfos.get(operatePosition).setHasTrouble(isTrouble);
            mAdapter.notifyItemChanged(operatePosition);
        }
    }

    /**
     * This and the following empty callbacks belong to the view contract; this list screen does
     * nothing when they are called.
     */
    @Override
    public void setAddEquipmentSectionSuccess(String result) {

    }

    @Override
    public void setDeleteEquipmentSectionSuccess(String result) {

    }

    @Override
    public void setEquipmentDocumentPicSuccess(String result) {

    }

    @Override
    public void setEquipmentDocumentList(List<RentCardEntity> data) {

    }

    @Override
    public void setEquipmentDocumentOperateList(List<AttachEntity> data) {

    }

    @Override
    public void setPostEquipmentDocumentOperateIfo(String result) {

    }

    @Override
    public void setDelEquipmentInfoSuccess(String result) {

    }

    @Override
    public void setEquipmentSectionList(List<TowerLiftInfo> data) {

    }

    @Override
    public void setBindOrUnbindEquipmentOperatePersonsSuccess(String result) {
    }

    @Override
    public void setEquipemntOpeartePersons(List<PersonInfoEntity> data) {

    }

    @Override
    public void setEditEquipmentInfoSuccess(String result) {

    }

    @Override
    public void setEquipmentTypeList(List<EquTypeBean> data) {

    }

    @Override
    public void setEquipmnetProjects(List<ProjectPeroidInfo> projectPeroids) {

    }

    @Override
    public void setEquipmentRegisterInfo(EquipRegisterInfo datas) {

    }


    /**
     * Each filter bar creates a new dialog seeded with its last selection. Picking an entry stores
     * its id, shows its name in the press colour and reloads from page 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
          case R.id.ll_select_project:
                mSelectProjectDialog = new SelectPersonTypeDialog(this, mSelectProject, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity mSelectEntity) {
                        mProjectId = mSelectEntity.getmSelectId();
                        mSelectProject = mSelectEntity;
                        tvselectProject.setText(mSelectProject.getmSelectName());
                        tvselectProject.setTextColor(getResources().getColor(R.color.common_blue_color_press));

                        currentPage = 1;
                        //刷新
                        initWebData();
                    }

                });
                // The list is fetched again each time the dialog opens, so the dialog gets the
                // current entries.
                mSelectProjects = PublicPersonInfoMethod.getInstance().getProjectPeriodList(this,true);
                mSelectProjectDialog.setInitSelecList(mSelectProjects);
                mSelectProjectDialog.setTitle("请选择项目");
                mSelectProjectDialog.show();
                break;
            case R.id.ll_select_stauts:
                mSelectStatusDialog = new SelectPersonTypeDialog(this, mSelectStatus, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity mSelectEntity) {
                        mstatusId = mSelectEntity.getmSelectId();
                        mSelectStatus = mSelectEntity;
                        tvselectStauts.setText(mSelectStatus.getmSelectName());
                        tvselectStauts.setTextColor(getResources().getColor(R.color.common_blue_color_press));
                        currentPage = 1;
                        //刷新
                        initWebData();
                    }
                });
                // Status choices come from the shared helper; this field stays null until this
                // branch first runs.
                mSelectDeviceStatus = mMethod.getDeviceStatus();
                mSelectStatusDialog.setInitSelecList(mSelectDeviceStatus);
                mSelectStatusDialog.setTitle("请选择状态");
                mSelectStatusDialog.show();
                break;
            case R.id.ll_select_type:
                mSelectTypeDialog = new SelectPersonTypeDialog(this, mSelectType, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity mSelectEntity) {
                        mDeviceType = mSelectEntity.getmSelectId();
                        mSelectType = mSelectEntity;
                        tvselectType.setText(mSelectType.getmSelectName());
                        tvselectType.setTextColor(getResources().getColor(R.color.common_blue_color_press));
                        currentPage = 1;
                        //刷新
                        initWebData();
                    }
                });
                mSelectDeviceTypes = PublicPersonInfoMethod.getInstance().getDeviceType(this, true);
                mSelectTypeDialog.setInitSelecList(mSelectDeviceTypes);
                mSelectTypeDialog.setTitle("请选择类型");
                mSelectTypeDialog.show();
                break;
            // Reads the typed text as the key and shows the clear icon even if the text is empty,
            // then reloads page 1.
            case R.id.search_btn:
                closeKeyboard();
                searchKey = etsearchKey.getText().toString();
                ivClear.setVisibility(View.VISIBLE);
                currentPage = 1;
                initWebData();
                break;
            // Resets the key to an empty string rather than null, empties the field, hides the
            // icon and reloads page 1.
            case R.id.iv_clear:
                closeKeyboard();
                searchKey = "";
                etsearchKey.setText("");
                ivClear.setVisibility(View.GONE);
                currentPage = 1;
                initWebData();
                break;
            default:
                break;
        }
    }

    /**
     * Needs mRefreshLayout, mRecyclerView and personType to be set already, which is why setView
     * calls it last.
     */
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);

        //设置下拉刷新和上拉加载更多的风格
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, true, true);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);

        //设置纵向列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //设置recycleview分隔线
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 12, getResources().getColor(R.color.bg_unaccept_accept)));
        //适配器
        mAdapter = new RentEquipmentAdapter(this, mEquInfos,personType);
        mRecyclerView.setAdapter(mAdapter);

        //监听Scroll事件，关闭手动打开的菜单状态
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                mAdapter.setScrollingMenu(null);

            }
        });

        // A row tap opens the detail screen with the row's id, status, fault flag and project id.
        mAdapter.setOnItemClickListener(new RentEquipmentAdapter.OnItemClickListener() {
            @Override
            public void setOnClickLisenter(int position) {
                Intent intent = new Intent(EquipmentActivity.this,EquimentDetailActivity.class);
                intent.putExtra("id",mEquInfos.get(position).getId());
                intent.putExtra("status",mEquInfos.get(position).getDeviceStatus());
                intent.putExtra("hasTrouble",mEquInfos.get(position).getHasTrouble());
                intent.putExtra("projectId",mEquInfos.get(position).getProjectId());
                startActivity(intent);
            }

            // A row with no project opens the project picker with request code 0; its result goes
            // to onActivityResult and then bindProject. A row with a project asks for confirmation
            // to unbind.
            @Override
            public void onMenuRelateClick(int position, boolean isRegisterFlg) {
                mDeviceId = mEquInfos.get(position).getId();
                operatePosition = position;
                if (mEquInfos.get(position).getProjectId() == null || mEquInfos.get(position).getProjectId().length() == 0){
                    Intent intent = new Intent();
                    intent.setClass(EquipmentActivity.this,SelectProjectActivity.class);
                    startActivityForResult(intent,0);
                }else{
                    showUnbindProjectDialog();
                }
            }

            // Fault flag "0" sends flag 1 and stores "1" as pending; any other value sends flag 0
            // and stores "0". The pending value is set whether or not the user confirms, but only
            // a confirmed dialog sends the request.
            @Override
            public void onMenuBreakClick(int position, boolean isBreakFlg) {
                operatePosition = position;
                if ("0".equals(mEquInfos.get(position).getHasTrouble())){
                    showSetTroubleDialog("是否设置故障？",mEquInfos.get(position).getId(),1);
                    isTrouble = "1";
                }else{
                    isTrouble = "0";
                    showSetTroubleDialog("是否设置故障？",mEquInfos.get(position).getId(),0);
                }
            }

            // Opens the document screen in edit mode for this device and its project; document
            // type 3 selects maintenance records.
            @Override
            public void onMenuMaintainClick(int position, boolean isRegisterFlg) {
                Intent intent = new Intent();
                intent.setClass(EquipmentActivity.this,DocumentOperateActivity.class);
                intent.putExtra("deviceId",mEquInfos.get(position).getId());
                // 设备保养
                intent.putExtra("documentType",3);
                intent.putExtra("projectId",mEquInfos.get(position).getProjectId());
                intent.putExtra("editType",true);
                startActivity(intent);
            }
        });
        //刷新数据
        refreshWebData();
    }

    /**
     * Only resets the footer's text and image; it makes no request, since data loading comes from
     * onResume.
     */
    @Override
    public void refreshWebData() {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
    }

    /**
     * Hides the soft keyboard only when some view has focus and that view has a window token;
     * otherwise it does nothing.
     */
    private void closeKeyboard() {
        //关闭软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The time is recorded when the user confirms, before the request goes out, so the row later
     * shows that moment. The same title is used for setting and clearing the flag.
     */
    private void showSetTroubleDialog(String title,final String id,final int flag) {
        new NoMsgDialog(this, title, "", "确定", "取消", new OnMyPositiveListener() {
            @Override
            public void onClick() {
                troubleTime = CommonMethond.getInstance().getYmdhmsTime(Calendar.getInstance());
                getPresenter().setEquipemntTrouble(id,flag);
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
            }
        }).show();
    }

    /**
     * Sends an empty project id and sets the pending id and name to "", so a successful reply
     * marks the row "4" and clears its project.
     */
    private void showUnbindProjectDialog() {
        new NoMsgDialog(this, "确定是否取消关联项目？", "", "确定", "取消", new OnMyPositiveListener() {
            @Override
            public void onClick() {
                // 发送请求取消关联
                RequestEquipmentInfo requestEquipmentInfo = new RequestEquipmentInfo();
                requestEquipmentInfo.setId(mDeviceId);
                requestEquipmentInfo.setProjectId("");
                projectId = "";
                projectName = "";
                getPresenter().bindOrUnbindEquipmentProject(requestEquipmentInfo);
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
            }
        }).show();
    }

    /**
     * Removing pending messages stops a delayed message from fetching data after destroy. The
     * cleanup is wrapped in try, so an exception is printed and the steps after it are skipped.
     * For example, mSelectDeviceStatus is still null if the status dialog was never opened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        try {
            mBasicBus.unregister(this);
            mSelectDeviceTypes.clear();
            mSelectProjects.clear();
            mSelectDeviceStatus.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links the device recorded by the last relate click (mDeviceId) to the chosen project id.
     */
    private void bindProject(String id){
        RequestEquipmentInfo requestEquipmentInfo = new RequestEquipmentInfo();
        requestEquipmentInfo.setId(mDeviceId);
        requestEquipmentInfo.setProjectId(id);
        getPresenter().bindOrUnbindEquipmentProject(requestEquipmentInfo);
    }

    /**
     * Switches only on resultCode. On RESULT_OK it reads the picked project's id and name from the
     * extras, stores them as pending for setbindOrUnbindEquipmentProjectCode, and sends the bind
     * request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                Bundle showBundle = data.getExtras();
                projectId = showBundle.getString("id");
                projectName = showBundle.getString("name");
                bindProject(projectId);
                break;
        }
    }


}
