/*
 * Shows a paged, filterable list of personnel records and opens an add, detail or rent-detail
 * screen for each row. Filter state lives in fields (project id, work id, name, job type id) that
 * the header dialogs and search panels update. Each change resets currentPage to 1 and calls
 * initWebData, which packs the fields into a RequestPersonInfo and asks the presenter for one
 * page. The presenter answers through setPersonSuccess and setProjectPeriodList, which fill or
 * replace the personEntityList shared with the adapter. Pull-to-refresh and load-more go through
 * mHandler, which waits one second before requesting page 1 or the next page, while personType,
 * read from stored preferences, picks between the normal and rent layouts, adapters and target
 * screens.
 */
package com.ellelor.lems.ui.activity.personinfo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.personinfo.IPersoninfoContract;
import com.ellelor.lems.helper.PublicPersonInfoMethod;
import com.ellelor.lems.model.personinfo.entity.PersonEntity;
import com.ellelor.lems.model.personinfo.entity.PersonInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.model.personinfo.entity.RequestPersonInfo;
import com.ellelor.lems.presenter.personinfo.PersoninfoPresenterImpl;
import com.ellelor.lems.ui.adapter.personinfo.PersonInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the refresh layout's delegate and the single click listener for
 * every header control, so onClick dispatches on the view id.
 */
public class PersonInfoActivity extends BasePresenterActivity<IPersoninfoContract.PersonInfoPresenter, IPersoninfoContract.PersonInfoView>
        implements IPersoninfoContract.PersonInfoView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    private BGARefreshLayout mRefreshLayout;
    /**
     * Header view holder created in settingRefreshingAndLoading; the refresh and load-more
     * callbacks change its text and image, so it must exist before those callbacks fire.
     */
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RecyclerView mRecyclerView;
    /**
     * mProjectLL and mSelectProjectLL are both bound to ll_select_project in setView, and
     * mSearchNumLL is bound to ll_select_time, which opens the name search panel.
     */
    private LinearLayout mProjectLL, mSelectProjectLL, mSearchTeamLL, mSearchNumLL;
    private LinearLayout mSearchNumberLL;
    private EditText mEditSearchNumber;
    private Button mBtnSearch;
    private Button mBtnFilter;
    public TextView mTopTitleTV1;
    /**
     * Header labels: TV1 shows the chosen project, Tv2 the work id, Tv3 the name and Tv4 the
     * person type, and each turns blue when its filter has a value.
     */
    public TextView mTopTitleTv2, mTopTitleTv3, mTopTitleTv4, mTopTitleTv5;

    public LinearLayout mTopTitleTv4Layout;//层级筛选
    public LinearLayout mTopTitleTv5Layout;//第二层级筛选

    /**
     * Rebuilt on every initWebData call, so it reflects the filter fields as they are at the
     * moment of the request.
     */
    private RequestPersonInfo requestPersonInfo;

    /**
     * Intent extra: "1" titles the screen as the list and "0" as the audit screen, and the value
     * is sent unchanged as the isVerifyed request field.
     */
    private String personIsVerifyed;//用来请求接口的参数
    private int personType = 0;//用来区分是需要改变那个界面的版面, 0 是正常的, 1 是带班的
    private TextView tvAddBtn;
    private List<ProjectPeroidInfo> mProjectPeroids;
    /**
     * These filter values stay null until they are set and are passed into each request exactly as
     * they are.
     */
    private String mProjectId, mWorkId, mEmpName;//项目id  工号  姓名
    private String mProjectName;
    private String mJobTypeId;//工种id

    private ImageView mIvSearchDelete;

    /**
     * The dialogs are recreated on each tap, and the previous choice is handed back to them
     * through the matching selection entity.
     */
    private SelectPersonTypeDialog mSelectTypeDialog, mSelectProjectDialog, mSpecialTypeDialog;
    /**
     * Last choices; null means nothing has been chosen yet, and each one is passed to the next
     * dialog of its kind.
     */
    private SelectDialogEntity mSelectProject, mSelectPerosnType, mSelectSpecialType;//关键实体
    private List<SelectDialogEntity> mSelectPerosnTypes;
    /**
     * Once setProjectPeriodList runs this becomes the same list object as selectProjectEntities,
     * so clearing one clears the other.
     */
    private List<SelectDialogEntity> mSelectProjects = new ArrayList<>();

    private LinearLayout llPlanName, llSearchPlanName;
    private TextView tvPlanName;
    private Button btnSearchPlanName, btnSearchAllPlanName;
    private EditText etSearchPlanName;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private Button mBtnSearchAll, mBtnFilterAll;

    /**
     * currentPage is 1-based and names the page last requested. totalPage comes from the last
     * non-null response and stays 0 until then.
     */
    private int currentPage = 1, totalPage;
    private PersonInfoAdapter personInfoAdapter;
    /**
     * Shared with the adapter: page 1 replaces its contents and later pages append to it.
     */
    private List<PersonEntity> personEntityList = new ArrayList<>();

    private List<SelectDialogEntity> selectProjectEntities = new ArrayList<>();

    /**
     * Comes from the isCheck intent extra; when true, unverified rows in normal mode open the add
     * screen instead of the detail screen.
     */
    private boolean isCheck = false;
    

    @Override
    public void onClick(View v) {
        // Every branch that changes a filter resets currentPage to 1 before calling initWebData,
        // so the new filter starts from the first page and not from the page that load-more had
        // reached.
        switch (v.getId()) {

            case R.id.tv_mod_btn: //增加人员
                // Rent mode opens the rent add screen; otherwise the add screen is opened with an
                // empty pid.
                if (personType == 1) {
                    Intent intent1 = new Intent(this, PersonForRentAddActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, PersonInfoAddActivity.class);
                    intent1.putExtra("pid", "");
                    startActivity(intent1);
                }
                break;
            case R.id.ll_select_time:
                searchSelectedPlanName();
                break;
            case R.id.btn_search_all_plan_name:
                // Clears the name filter: the box is emptied, mEmpName is set to empty, the header
                // label goes back to its placeholder, and page 1 is reloaded.
                hideSoftInput();
                etSearchPlanName.setText("");
                mEmpName = "";
                initSearchName();
                currentPage = 1;//是搜索. 所以初始化页码战初始化数据
                initWebData();

                break;
            case R.id.btn_search_plan_name:
                hideSoftInput();
                // mEmpName takes the raw text, so an empty box sends an empty name, which
                // initSearchName shows as the grey placeholder.
                mEmpName = etSearchPlanName.getText().toString();
                initSearchName();
                currentPage = 1;//是搜索. 所以初始化页码战初始化数据
                initWebData();
                break;

            case R.id.ll_search_num://点击搜索框出现的事件
                searchSelected();
                break;

            case R.id.ll_select_project://选项目
                // Opening a selection dialog closes both search panels and unselects their header
                // items.
                mSearchNumberLL.setVisibility(View.GONE);
                llSearchPlanName.setVisibility(View.GONE);
                mSearchTeamLL.setSelected(false);
                llPlanName.setSelected(false);

                // The callback stores the chosen id, shows the project in blue in the header and
                // reloads page 1. mSelectProject is passed in so the dialog can show the previous
                // choice.
                mSelectProjectDialog = new SelectPersonTypeDialog(this, mSelectProject, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity selectDialogEntity) {
                        mProjectId = selectDialogEntity.getmSelectId();

                        mTopTitleTV1.setText(selectDialogEntity.getmSelectName());
                        mTopTitleTV1.setTextColor(ContextCompat.getColor(PersonInfoActivity.this, R.color.common_blue_color));

                        mSelectProject = selectDialogEntity;

                        currentPage = 1;//是筛选. 所以初始化页码和初始化数据
                        initWebData();
                    }
                });
                // mSelectProjects stays empty until setProjectPeriodList has filled it.
                mSelectProjectDialog.setInitSelecList(mSelectProjects);
                mSelectProjectDialog.setTitle("请选择项目");
                mSelectProjectDialog.show();
                break;
            case R.id.ll_select_slot:
                mSearchNumberLL.setVisibility(View.GONE);
                llSearchPlanName.setVisibility(View.GONE);
                mSearchTeamLL.setSelected(false);
                llPlanName.setSelected(false);

                mSelectTypeDialog = new SelectPersonTypeDialog(this, mSelectPerosnType, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity selectDialogEntity) {
                        typeFinish(selectDialogEntity);
                    }
                });
                // The option list is fetched again on each open, from the rent type set or the
                // normal type set depending on personType.
                if (personType == 1) {
                    mSelectPerosnTypes = PublicPersonInfoMethod.getInstance().getCommonRentPersonType(BaseApplication.mContext, true);
                } else {
                    mSelectPerosnTypes = PublicPersonInfoMethod.getInstance().getCommonPersonType(BaseApplication.mContext, true);
                }
                mSelectTypeDialog.setInitSelecList(mSelectPerosnTypes);
                mSelectTypeDialog.setTitle("请选择人员类型");
                mSelectTypeDialog.show();
                break;
            case R.id.btn_search://搜索( 带班人员 1  工岗2 都是用的这一个)
                hideSoftInput();
                // Takes the typed work id as it is; initSearchWorkId then reads the same box to
                // label the header.
                mWorkId = mEditSearchNumber.getText().toString();
                initSearchWorkId();
                currentPage = 1;//是搜索. 所以初始化页码和初始化数据
                initWebData();// 初始化数据
                break;
            case R.id.btn_search_all:// 有清除关键字的  搜索(带班人员)
                // Clears the work id filter in the same way the name-clear branch clears the name.
                hideSoftInput();
                mEditSearchNumber.setText("");
                mWorkId = "";
                initSearchWorkId();
                currentPage = 1;//是筛选. 所以初始化页码战初始化数据
                initWebData();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending refresh and load-more messages, so a delayed initWebData or endLoadingMore
        // cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        // Both lists are emptied on exit; once projects have loaded, mSelectProjects is the same
        // object as selectProjectEntities.
        if (mSelectPerosnTypes != null) {
            mSelectPerosnTypes.clear();
        }
        if (mSelectProjects != null) {
            mSelectProjects.clear();
        }
    }

    /**
     * Carries out the requests queued by the refresh delegate one second after they are posted:
     * message 3 reloads page 1, message 4 moves to the next page, and message 5 only closes the
     * load-more footer.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    currentPage = 1;//是下拉刷新. 所以初始化页码
                    initWebData();
                    break;
                case 4:
                    // If this page comes back null, setPersonSuccess subtracts one again. For
                    // example, a failed page 3 leaves currentPage at 2, so the next load-more asks
                    // for page 3 again.
                    currentPage += 1;//上拉刷新+1, 获取下一页数据
                    initWebData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();// 关闭
                    break;
            }
        }
    };

    /**
     * Stores the chosen person type so the next type dialog starts from it, shows its name in blue
     * in the header, and reloads page 1 with the new job type id.
     */
    private void typeFinish(SelectDialogEntity selectDialogEntity) {
        mSelectPerosnType = selectDialogEntity;
        mJobTypeId = selectDialogEntity.getmSelectId();

        mTopTitleTv4.setText(selectDialogEntity.getmSelectName());
        mTopTitleTv4.setTextColor(ContextCompat.getColor(PersonInfoActivity.this, R.color.common_blue_color));
        currentPage = 1;//是筛选. 所以初始化页码和初始化数据
        initWebData();// 初始化数据
    }


    /**
     * 点击搜索框出现的事件
     */

    private void searchSelected() {
        // Toggles the work id panel. Selecting it also unselects the name item and hides the name
        // panel, so at most one search panel is visible.
        if (mSearchTeamLL.isSelected()) {
            mSearchTeamLL.setSelected(false);
            mSearchNumberLL.setVisibility(View.GONE);
            llSearchPlanName.setVisibility(View.GONE);
            hideSoftInput();
        } else {
            mSearchTeamLL.setSelected(true);
            llPlanName.setSelected(false);
            //点击了搜索控件时
            llSearchPlanName.setVisibility(View.GONE);
            mSearchNumberLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like searchSelected but for the name panel, and it likewise hides the work id panel
     * when opening.
     */
    private void searchSelectedPlanName() {
        if (llPlanName.isSelected()) {
            llPlanName.setSelected(false);
            mSearchNumberLL.setVisibility(View.GONE);
            llSearchPlanName.setVisibility(View.GONE);
            hideSoftInput();
        } else {
            llPlanName.setSelected(true);
            mSearchTeamLL.setSelected(false);
            //点击了搜索控件时
            mSearchNumberLL.setVisibility(View.GONE);
            llSearchPlanName.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置了点击搜索后, 头部的界面变化
     */
    private void initSearchWorkId() {
        // Reads the box rather than mWorkId; the callers set both to the same text first. Example:
        // typing 1024 shows 1024 in blue, and clearing the box restores the grey placeholder.
        String workId = mEditSearchNumber.getText().toString();
        if (!StringUtils.isEmpty(workId)) {
            mTopTitleTv2.setText(workId);
            mTopTitleTv2.setTextColor(ContextCompat.getColor(PersonInfoActivity.this, R.color.common_blue_color));
        } else {
            mTopTitleTv2.setText("工号");
            mTopTitleTv2.setTextColor(ContextCompat.getColor(PersonInfoActivity.this, R.color.txt_gray_shallow));

        }
    }

    /**
     * Applies the same labelling rule as initSearchWorkId to the name box and the Tv3 header
     * label.
     */
    private void initSearchName() {
        String workId = etSearchPlanName.getText().toString();
        if (!StringUtils.isEmpty(workId)) {
            mTopTitleTv3.setText(workId);
            mTopTitleTv3.setTextColor(ContextCompat.getColor(PersonInfoActivity.this, R.color.common_blue_color));
        } else {
            mTopTitleTv3.setText("姓名");
            mTopTitleTv3.setTextColor(ContextCompat.getColor(PersonInfoActivity.this, R.color.txt_gray_shallow));
        }
    }

    /**
     * 强制隐藏输入法键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view that has a window token there is no window to hide the keyboard
        // from, so nothing is done.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    protected IPersoninfoContract.PersonInfoPresenter createPresenter() {
        return new PersoninfoPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_personinfo);
        mSelectPerosnType = null;//初始化人员类型的那个下拉弹框为空--> 用来解决2次弹出都是X保留的问题
        mSelectProject = null;//项目至空  因为要取回调来的数据, 所以先置空


        // Required extra: equals is called on it further down, so a missing value throws
        // NullPointerException.
        personIsVerifyed = getIntent().getStringExtra("personIsVerifyed");//传递的 -此界面时人员审核还是 人员列表
        // The stored post id must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException. Most checks treat any value other than 1 as the normal mode.
        personType = Integer.parseInt(SharedPreferencesManager.getString("device_postid"));//由岗位判断, 0 是正常的, 1 是带班的

        isCheck = getIntent().getBooleanExtra("isCheck", false);

        TextView mTvTitle = (TextView) findViewById(R.id.tv_title);
        tvAddBtn = (TextView) findViewById(R.id.tv_mod_btn);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSearchTeamLL = (LinearLayout) findViewById(R.id.ll_search_num);
        mSearchNumLL = (LinearLayout) findViewById(R.id.ll_select_time);
        mSearchNumberLL = (LinearLayout) findViewById(R.id.ll_search_number);
        mEditSearchNumber = (EditText) findViewById(R.id.et_search_number);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mBtnFilter = (Button) findViewById(R.id.btn_filter);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_light_project);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_light_number);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_light_time);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_light_slot);
        mTopTitleTv5 = (TextView) findViewById(R.id.tv_light_slot2);
        mTopTitleTv4Layout = (LinearLayout) findViewById(R.id.ll_select_slot);
        mBtnSearchAll = (Button) findViewById(R.id.btn_search_all);
        mBtnFilterAll = (Button) findViewById(R.id.btn_search);
        mIvSearchDelete = (ImageView) findViewById(R.id.iv_search_delete);


        mSelectProjectLL.setSelected(false);
        mSearchNumLL.setSelected(false);


        // 姓名和搜索
        llPlanName = (LinearLayout) findViewById(R.id.ll_plan_name);
        tvPlanName = (TextView) findViewById(R.id.tv_plan_name);
        llSearchPlanName = (LinearLayout) findViewById(R.id.ll_search_plan_name);
        etSearchPlanName = (EditText) findViewById(R.id.et_search_plan_name);
        btnSearchPlanName = (Button) findViewById(R.id.btn_search_plan_name);
        btnSearchAllPlanName = (Button) findViewById(R.id.btn_search_all_plan_name);

        // The name header item and its two buttons get the shared listener here; the other header
        // controls are wired in setTopTitle.
        llPlanName.setOnClickListener(this);
        btnSearchPlanName.setOnClickListener(this);
        btnSearchAllPlanName.setOnClickListener(this);

        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关人员");


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));

        if (personIsVerifyed.equals("1")) {//人员列表
            mTvTitle.setText("人员列表");
        } else {//人员审核
            mTvTitle.setText("人员审核");
        }
        // setTopTitle and initBGARefreshLayout both read personType, so they run with the value
        // parsed above.
        setTopTitle();
        initBGARefreshLayout();

        // Normal mode requests the project list, and the answer in setProjectPeriodList picks the
        // first project and reloads. Rent mode never requests it, so its project filter stays
        // null.
        if (personType == 1) {
            PublicPersonInfoMethod.getInstance().getCommonRentPersonType(this, true);

        } else {
            getPresenter().getProjectPeriodList();
            PublicPersonInfoMethod.getInstance().getCommonPersonType(this, true);
        }
        // On the audit screen a rent-mode post is switched to normal mode. This runs after
        // setTopTitle and initBGARefreshLayout, so the hidden project item and the adapter built
        // for rent mode stay as they are, while later requests, row clicks and type dialogs use
        // mode 0.
        if (personIsVerifyed.equals("0")) {//人员审核
            if (personType == 1) {
                personType = 0;
                PublicPersonInfoMethod.getInstance().getCommonPersonType(this, true);
            }
        }
    }


    /**
     * 设置筛选的内容
     */
    public void setTopTitle() {
        // Placeholder texts; the search label helpers restore the same texts when a search box is
        // cleared.
        mTopTitleTV1.setText("项目名称");
        mTopTitleTv2.setText("工号");
        mTopTitleTv3.setText("姓名");
        mTopTitleTv4.setText("类型");

        mEditSearchNumber.setHint("输入工号");
        etSearchPlanName.setHint("输入姓名");


        mProjectLL.setOnClickListener(this);
        mSearchTeamLL.setOnClickListener(this);
        mSelectProjectLL.setOnClickListener(this);
        mSearchNumLL.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);
        mTopTitleTv4Layout.setOnClickListener(this);

        // Rent mode has no project filter, so its header item is hidden.
        if (personType == 1) {
            mProjectLL.setVisibility(View.GONE);
        }


    }


    /**
     * 初始化下拉刷新的内容 ---  并设置适配器
     */
    private void initBGARefreshLayout() {
        // The delegate callbacks below post messages to mHandler instead of sending requests
        // directly.
        mRefreshLayout.setDelegate(this);

        settingRefreshingAndLoading(true, true);


        // Rent mode uses the adapter constructor that also takes personType.
        if (personType == 1) {
            personInfoAdapter = new PersonInfoAdapter(PersonInfoActivity.this, personEntityList, personType);
        } else {
            personInfoAdapter = new PersonInfoAdapter(PersonInfoActivity.this, personEntityList);
        }
        mRecyclerView.setAdapter(personInfoAdapter);
        //设置分割线
        mRecyclerView.setLayoutManager(new LinearLayoutManager(PersonInfoActivity.this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                PersonInfoActivity.this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));

        // Row clicks are routed by mode. Rent rows open the rent detail screen. In normal mode an
        // audit list (isCheck) sends unverified rows to the add screen with mState 1002 and the
        // rest to the detail screen with pstate 8002, while a plain list opens the detail screen
        // with pstate 8001.
        personInfoAdapter.setOnItemClickListener(new PersonInfoAdapter.OnItemClickListener() {
            @Override
            public void setOnClick(View item, int id) {
                PersonEntity personEntity = new PersonEntity();
                // id is the row position in personEntityList, which is also the adapter's data.
                personEntity = personEntityList.get(id);

                if (personType == 1) {
                    Intent intent = new Intent(PersonInfoActivity.this, PersonForRentDetailActivity.class);
                    intent.putExtra("pid", personEntity.getId());
                    startActivity(intent);
                } else {


                    if (isCheck) {
                        if ("0".equals(personEntity.getVerifyed()) && personType == 0) {
                            Intent intent = new Intent(PersonInfoActivity.this, PersonInfoAddActivity.class);
                            intent.putExtra("pid", personEntity.getId());
                            intent.putExtra("mState", "1002");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(PersonInfoActivity.this, PersonInfoDetailActivity.class);
                            intent.putExtra("pid", personEntity.getId());
                            intent.putExtra("pstate", "8002");
                            startActivity(intent);
                        }


                    } else {
                        Intent intent = new Intent(PersonInfoActivity.this, PersonInfoDetailActivity.class);
                        intent.putExtra("pid", personEntity.getId());
                        intent.putExtra("pstate", "8001");
                        startActivity(intent);
                    }


                }
            }
        });

        personInfoAdapter.setOnDialListener(new PersonInfoAdapter.onDialListener() {
            @Override
            public void onDialPhone(View v, int id) {
                try {
                    // "tel:" plus the stored number builds an ACTION_DIAL intent, which opens the
                    // dialer with the number filled in but does not place the call;
                    // ActivityNotFoundException is caught when no app handles it.
                    String num = personEntityList.get(id).getPhoneNum();

                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + num));
                    startActivity(phoneIntent);
                } catch (ActivityNotFoundException e) {
                    String exception = e.getMessage();
                }
            }
        });

        refreshWebData();
    }

    /**
     * 初始化刷新布局
     */
    private void settingRefreshingAndLoading(boolean isRefreshOrLoad, boolean isCanRefreshOrLoad) {
        // The two flags go straight to the custom header holder; initBGARefreshLayout passes true
        // for both.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isRefreshOrLoad, isCanRefreshOrLoad);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back to the foreground, so rows added or
        // changed in the screens opened from here show up.
        currentPage = 1;
        initWebData();
    }


    /**
     * 初始化web数据
     */
    @Override
    public void initWebData() {

        //用作记录各个状态的搜索值的对象
        requestPersonInfo = new RequestPersonInfo();
        requestPersonInfo.setIsVerifyed(personIsVerifyed);
        // personType is sent as text, for example 0 becomes "0".
        requestPersonInfo.setPersonType(personType + "");
        //在各个界面切换时. 把每部分的值都放在RequestPersonInfo这个对象中,

        requestPersonInfo.setProjectId(mProjectId);
        requestPersonInfo.setWorkerId(mWorkId);
        requestPersonInfo.setEmpName(mEmpName);
        requestPersonInfo.setJobTypeId(mJobTypeId);
        // The caller must already have set currentPage: 1 for a fresh search or refresh, or the
        // next page for load-more.
        getPresenter().getPersonPage(requestPersonInfo, currentPage);

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The header text changes at once, and the page 1 request goes out one second later
        // through message 3.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Stops at the last page. With totalPage 3 and currentPage 3 no request is made, the
        // footer says there is no more data, and message 5 closes it after one second. Before any
        // response totalPage is 0, so load-more stops here too.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        //加载下一页
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }

    /**
     * 设置数据条目.
     *
     * @param personInfo
     */
    @Override
    public void setPersonSuccess(PersonInfo personInfo) {
        // A null response on page 1 shows the empty view. On a later page it undoes the increment
        // made by message 4 and closes the footer.
        if (personInfo != null) {
            totalPage = personInfo.getTotalPage();
            // A positive page count with an empty result list is shown as no data on page 1; a
            // later page ends loading-more and keeps the rows.
            if (totalPage > 0) {
                if ((personInfo.getResults()) == null || (personInfo.getResults().size()) == 0) {
                    if (currentPage == 1) {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                    return;
                }
                if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

                mRlNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                mRefreshLayout.setVisibility(View.VISIBLE);

                // Page 1 replaces the list and ends pull-to-refresh, while later pages append and
                // end load-more. Example: page 1 with 20 rows and then page 2 with 20 rows leaves
                // 40 rows.
                if (currentPage == 1) {
                    personEntityList.clear();
                }
                personEntityList.addAll(personInfo.getResults());
                personInfoAdapter.setmDatas(personEntityList);
                if (currentPage == 1) {
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }
            } else {
                // A page count of 0 or less means no matching people at all, so the empty view
                // replaces the list even on a later page.
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                currentPage -= 1;
                mRefreshLayout.endLoadingMore();
            }
        }

    }

    @Override
    public void setAduitPersonInfoSuccess(String info) {
    }

    @Override
    public void setAddPersonInfoSuccess(String result) {

    }

    @Override
    public void setModPersonInfoSuccess(String result) {

    }

    /**
     * 设置项目列表
     *
     * @param projectPeroidInfos
     */
    @Override
    public void setProjectPeriodList(List<ProjectPeroidInfo> projectPeroidInfos) {
        // A null or empty list leaves the project filter unset and triggers no reload.
        if (projectPeroidInfos != null && projectPeroidInfos.size() > 0) {
            selectProjectEntities.clear();
            mProjectPeroids = projectPeroidInfos;
            for (ProjectPeroidInfo info : mProjectPeroids) {
                SelectDialogEntity selectDialogEntity = new SelectDialogEntity();
                selectDialogEntity.setmSelectName(info.getPeriodName());
                selectDialogEntity.setmSelectId(info.getId());

                selectProjectEntities.add(selectDialogEntity);
            }

            // The dialog list becomes selectProjectEntities itself, and the first period is taken
            // as the default project.
            mSelectProjects = selectProjectEntities;
            mSelectProject = mSelectProjects.get(0);
            mProjectName = mSelectProject.getmSelectName();
            mProjectId = mSelectProject.getmSelectId();


            mTopTitleTV1.setText(mProjectName);
            mTopTitleTV1.setTextColor(ContextCompat.getColor(PersonInfoActivity.this, R.color.common_blue_color));
            // Reloads page 1 filtered by that default project; in normal mode this follows the
            // project list request made in setView.
            currentPage = 1;//是筛选. 所以初始化页码战初始化数据
            initWebData();
        }
    }

    @Override
    public void setCommonPersonInfoDetail(PersonEntity personEntity) {

    }

    @Override
    public void setDocumentPicSuccess(String imgUrl) {

    }

    @Override
    public void setRentInfoList(List<RentCardEntity> rentCardEntities) {

    }

    @Override
    public void setListener() {

    }


}
