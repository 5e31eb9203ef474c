/*
 * Lets the user pick people from a project contact list, with at most five often-used people at
 * the top followed by a pinyin-sorted list, a search box, a horizontal strip of the chosen people
 * and, in some modes, an inspection time and a remark. initView reads the intent extras and either
 * asks the presenter for the already assigned people first, whose callback then requests the full
 * list, or requests the full list at once. setContractData builds and sorts the list, starts a
 * background pinyin build whose result comes back through mHandler, and creates the list adapter.
 * Every selection change, whether from the main list, the search results or the header strip, goes
 * through ContactsSortAdapter and ends in initHeadList, which rebuilds the strip and decides
 * whether the finish button works. On finish, "info" mode hands the selection back to the caller;
 * other modes send the added and removed ids to the presenter, then broadcast and close on
 * success.
 */
package com.ellelor.csms.ui.activity.acceptance;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.SideBar;
import com.ellelor.csms.business.common.view.personlist.CharacterParser;
import com.ellelor.csms.business.common.view.personlist.PinyinComparator;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.contractlist.CNPinyin;
import com.ellelor.csms.business.widget.contractlist.CNPinyinFactory;
import com.ellelor.csms.business.widget.contractlist.CNPinyinIndex;
import com.ellelor.csms.business.widget.contractlist.CNPinyinIndexFactory;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.csms.contract.IChangePersonListContract;
import com.ellelor.csms.model.entity.acceptance.AlreadyPersonEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.acceptance.PersonRequestEntity;
import com.ellelor.csms.presenter.impl.ChangePersonListPresenterImpl;
import com.ellelor.csms.ui.adapter.ContactsSortAdapter;
import com.ellelor.csms.ui.adapter.SearchContractsAdapter;
import com.ellelor.csms.ui.adapter.SearchHeaderAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class ChangePersonListActivity extends BasePresenterActivity<IChangePersonListContract.ChangePersonListPresenter, IChangePersonListContract.ChangePersonListView> implements IChangePersonListContract.ChangePersonListView,View.OnClickListener{
    /**
     * Message codes for mHandler; MSG_SEARCH_RESULTS must stay equal to the literal 1 that the
     * search watcher passes to CNPinyinIndexFactory.indexList.
     */
    public static final int MSG_INITS_RESULTS = 0;
    public static final int MSG_SEARCH_RESULTS = 1;
    private View parentView;
    private CharacterParser mCharacterParser;
    /**
     * Copies made by filledData, sorted by letter, with the often-used block put in front; this is
     * the list the contacts adapter shows.
     */
    private List<PersonInfoEntity> mSourceDateList;
    private PinyinComparator mPinyinComparator;
    /**
     * At most five people with a positive total count, tagged "*" so they form the top block of
     * the list.
     */
    private List<PersonInfoEntity> mOftenDataList;
    private RelativeLayout mRlBack;
    private TextView mDialog;
    private ListView mSearchListView;
    private EditText mEtRemark;
    private ImageView mIvSearchIcon;
    private TextView mTvTitleBarRight;
    private SideBar mSideBar;
    private RecyclerView mRecyclerView;
    ListView mListView;
    private String title;
    private String mType;
    private TextView mTvTime;
    private String selectedDate;
    private String selectedTime;
    private TimePopupwindow mTimePopupwindow;
    private RelativeLayout mRlFinish;
    /**
     * People already chosen before this screen opened: from the "personDatas" extra in "info"
     * mode, or from the server in "person" mode. It seeds the adapter's checked state and is the
     * baseline for the add and delete diff.
     */
    private List<PersonInfoEntity> mPersonDatas;
    private SearchHeaderAdapter mSearchHeaderAdapter;
    private List<CNPinyinIndex<PersonInfoEntity>> filterDataList = new ArrayList<>();
    /**
     * Mirror of the adapter's current selection, shown in the header strip; initHeadList clears
     * and refills it on every change.
     */
    private List<PersonInfoEntity> mSearchHeaderList = new ArrayList<>();
    private SearchContractsAdapter mSearchContractsAdapter;
    private LinearLayout mLlSearchResults;
    /**
     * Full pinyin index of mSourceDateList, built in the background and stored by the
     * MSG_INITS_RESULTS case; later searches run against it.
     */
    private ArrayList<CNPinyin<PersonInfoEntity>> mCnPinyinArrayList;
    private EditText mEtSearch;
    private String mUserId;
    private String mProjectId;
    private CommonUtil mCommon;
    private TextView mTvNoData;
    private LinearLayout mLayout;
    private RelativeLayout rlNoData;
    private ContactsSortAdapter mContactsSortadapter;
    /**
     * When non-empty and nothing is preselected, the often-used people start out selected.
     */
    private String mSelectOften;
    private String mIsPatrol = "";
    /**
     * "0" means single choice; any other value means multiple choice, in both the main list and
     * the search list.
     */
    private String isToggle = "1";
    private String mBatchId;
    private String mProjectPeriodId;
    private String mIsOfflineDetail;
    private ImageView ivNoData;
    private TextView tvNoData;
    /**
     * Last non-empty search text, shown back in the "no result" message.
     */
    private String edittext;
    /**
     * Screen width in pixels; the header adapter gets it, and initHeadList caps the strip at three
     * quarters of it.
     */
    private int width;
    private int height;

    @Override
    protected IChangePersonListContract.ChangePersonListPresenter createPresenter() {
        return new ChangePersonListPresenterImpl();
    }

    @Override
    public void setView() {
        // The inflated root is kept because the time popup needs it as its parent view.
        parentView = getLayoutInflater().inflate(R.layout.activity_change_person, null);
        setContentView(parentView);
        setTitle(AppContext.mResource.getString(R.string.notice_acceptance_person));
        // 获取手机屏幕宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    @Override
    protected void setBack() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves with result code 3 and no data, so the caller can tell it apart from
                // the finish result 1.
                setResult(3);
                closeKeyboard();
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // The activity must be started with an extras bundle, because getExtras() is dereferenced
        // directly for every value read here.
        mBatchId = getIntent().getExtras().getString("id");
        mType = getIntent().getExtras().getString("type");
        title = getIntent().getExtras().getString("title");
        mIsPatrol = getIntent().getExtras().getString("patrol");
        isToggle = getIntent().getExtras().getString("isToggle");
        mSelectOften = getIntent().getExtras().getString("isSelectOften");
        mProjectPeriodId = getIntent().getExtras().getString("projectPeriodId");
        mIsOfflineDetail = getIntent().getExtras().getString("isOfflineDetail");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mRlBack = (RelativeLayout)findViewById(R.id.rl_back);
        mTvTitleBarRight = (TextView)findViewById(R.id.tv_titlebar_right);
        LinearLayout llAcceptTime = (LinearLayout)findViewById(R.id.ll_accept_time);
        LinearLayout llCheckRemark = (LinearLayout)findViewById(R.id.ll_accept_remark);
        // "info" mode only returns a selection to the caller, so the title comes from the "title"
        // extra, the time row is hidden, and the remark row is hidden for patrol.
        if (StringUtils.equals(mType,"info")) {
            if (!StringUtils.isEmpty(title)) {
                if (StringUtils.equals(title, "copy")) {
                    tvTitle.setText("选择抄送人员");
                } else if (StringUtils.equals(title, "notice")) {//通知验收单
                    tvTitle.setText("选择检查人员");
                } else if (StringUtils.equals(title, "push")) {
                    tvTitle.setText("选择推送人员");//推送
                } else if (StringUtils.equals(title, "sign")) {//选择联签人员
                    tvTitle.setText("选择联签人员");
                } else if (StringUtils.equals(title, "audit")) {//选择二级审核人员
                    tvTitle.setText("选择二级审核人员");
                } else if (StringUtils.equals(title, "moreCheckSettingAdd")){//选择多岗位检查设置的人员
                    tvTitle.setText("选择人员");
                } else if (StringUtils.equals(title, "auditor")){//少计多算选择审核人员
                    tvTitle.setText("选择审核人员");
                } else if (StringUtils.equals(title, "approve")){//少计多算选择审批人员
                    tvTitle.setText("选择审批人员");
                } else if (StringUtils.equals(title, "picker")){//临时领料选择领取人员
                    tvTitle.setText("选择领料人");
                } else {
                    tvTitle.setText("选择人员");
                }
            }
            mTvTitleBarRight.setText(R.string.modify_person_finish);
            llAcceptTime.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(mIsPatrol)) {
                llCheckRemark.setVisibility(View.GONE);
            }
        } else {
            // Other modes submit straight to the server and require an inspection time, so the
            // time row is shown.
            mTvTitleBarRight.setText(R.string.modify_person_notice);
            llAcceptTime.setVisibility(View.VISIBLE);
            if (StringUtils.equals(title, "sign")) {
                tvTitle.setText("选择联签人员");
            }
        }
        mRlFinish = (RelativeLayout)findViewById(R.id.rl_my_download);
        mRlFinish.setOnClickListener(this);
        mTvTime = (TextView) findViewById(R.id.tv_calendar_time);
        ImageView ivCalendar = (ImageView) findViewById(R.id.iv_calendar);
        ivCalendar.setOnClickListener(this);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mSideBar = (SideBar) findViewById(R.id.sidrbar);
        mDialog = (TextView) findViewById(R.id.dialog);
        mSideBar.setTextView(mDialog);
        mUserId = SharedPreferencesManager.getString("user_id");
        mProjectId = SharedPreferencesManager.getString(mUserId + "projectPeriodId");
        mListView = (ListView) findViewById(R.id.lv_contacts);
        mIvSearchIcon = (ImageView) findViewById(R.id.iv_search_icon);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_header);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);//RecyclerView添加LayoutManager管理器
        mEtSearch = (EditText) findViewById(R.id.et_search_person);
        mLlSearchResults = (LinearLayout) findViewById(R.id.ll_search_results);
        mSearchListView = (ListView) findViewById(R.id.lv_search_contacts);
        mLayout = (LinearLayout) findViewById(R.id.ll_content);
        // Content stays hidden until setContractData gets a non-empty list; failures show the
        // no-data layout instead.
        mLayout.setVisibility(View.GONE);
        mTvNoData = (TextView)findViewById(R.id.tv_no_search_data);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        initNoDataView();
        // 实例化汉字转拼音类
        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = new PinyinComparator();
        // Both adapters hold the same list objects that the handler and initHeadList later refill
        // in place.
        mSearchContractsAdapter = new SearchContractsAdapter(this, filterDataList);
        mSearchListView.setAdapter(mSearchContractsAdapter);
        mSearchHeaderAdapter = new SearchHeaderAdapter(this, mSearchHeaderList,width);
        mRecyclerView.setAdapter(mSearchHeaderAdapter);
        mCommon = CommonUtil.getInstance();
        // In "person" mode the already assigned people come first; setAlreadyData then requests
        // the full list, so mPersonDatas is set before setContractData runs. Other modes fill
        // mPersonDatas from the intent in initTimeRemark before the request is made.
        if (StringUtils.equals(mType, "person")) {//先获取已选人员
            initLoading("");
            getPresenter().getAlreadyPersonList(mBatchId);
        } else {//选择人员
            //选择人员和验收通知人员
            initTimeRemark();
            initLoading("");
            getPresenter().getChangePersonList(mBatchId,mIsPatrol,mProjectPeriodId,mIsOfflineDetail);
        }
    }

    private void initTimeRemark() {
        // Only "info" mode reads the preselected list and the remark from the intent; in other
        // modes mPersonDatas comes from setAlreadyData.
        if (StringUtils.equals(mType,"info")) {
            mPersonDatas = (ArrayList<PersonInfoEntity>) getIntent().getSerializableExtra("personDatas");
            if (StringUtils.isEmpty(mIsPatrol)) {//只在验收通知时添加备注，巡检不添加
                String remark = getIntent().getExtras().getString("remark");
                if (!StringUtils.isEmpty(remark)) {
                    mEtRemark.setText(remark);
                    // Puts the cursor after the restored remark, not at its start.
                    mEtRemark.setSelection(mEtRemark.getText().length());
                }
            }
            //巡检时移除已选人员列表的最后一项
            if (!StringUtils.isEmpty(mIsPatrol)) {
                if (mPersonDatas.size() > 0) {
                    if (mPersonDatas.size() > 0) {
                        // For patrol, the last preselected entry is dropped before it is shown;
                        // for example, three passed-in people leave two checked.
                        mPersonDatas.remove(mPersonDatas.size() -1);
                    }
                }
            }
        }
    }

    @Override
    public void setContractData(List<PersonInfoEntity> result) {
        // Any result, empty or not, ends the loading indicator started in initView or kept up
        // through setAlreadyData.
        hideLoading();
        List<PersonInfoEntity> resultW = new ArrayList<>();
        if (result == null || result.size() == 0) {
            //显示无数据页面
            initNoData();
        } else {
            if (mTvTitleBarRight.getVisibility() != View.VISIBLE) {
                mTvTitleBarRight.setVisibility(View.VISIBLE);
            }
            if (mLayout != null && mLayout.getVisibility() != View.VISIBLE) {
                mLayout.setVisibility(View.VISIBLE);
            }
            if (rlNoData != null && rlNoData.getVisibility() == View.VISIBLE) {
                rlNoData.setVisibility(View.GONE);
            }
            // For the multi-post check setting, only people with a face photo and a status other
            // than "0" are kept, and the rest of the method works on that filtered list.
            if (StringUtils.equals(title,"moreCheckSettingAdd")) {//多检查设置添加人员时,只展示有人脸照片且状态不为0的人员
                for (int i = 0; i < result.size(); i++) {
                    result.get(i).getEmpName();
                    if (!StringUtils.isEmpty(result.get(i).getFacephoto()) && !result.get(i).getEmpStatus().equals("0")) {
                        resultW.add(result.get(i));
                    }
                }
                result = resultW;
            }
            // filledData returns new objects while getOftenData tags the original ones, so after
            // the prepend below an often-used person appears twice: once in the "*" block and once
            // under their letter.
            mSourceDateList = filledData(result);
            mOftenDataList = getOftenData(result);
            // 根据a-z进行排序源数据
            Collections.sort(mSourceDateList, mPinyinComparator);
            mSourceDateList.addAll(0,mOftenDataList);
            //得到排序后的汉字和拼音首字母
            CNPinyinFactory.createCNPinyinList(mSourceDateList, MSG_INITS_RESULTS, mHandler);
            // Preselects the often-used block only when the caller asked for it and nothing was
            // already chosen.
            if (!StringUtils.isEmpty(mSelectOften) && mOftenDataList != null) {
                if (mPersonDatas.size() == 0) {
                    mPersonDatas.addAll(mOftenDataList);
                }
            }
            mContactsSortadapter = new ContactsSortAdapter(this, mSourceDateList, mPersonDatas,mIsOfflineDetail);
            mListView.setAdapter(mContactsSortadapter);
            // Shows any preselected people in the header strip and sets the finish button state.
            initHeadList();
        }
    }

    @Override
    public void setAlreadyData(AlreadyPersonEntity result) {
        // The server list replaces mPersonDatas and becomes the baseline that filterAddPersons and
        // filterDelPersons compare against.
        mPersonDatas=result.getList();
        if (!StringUtils.isEmpty(result.getSafetyCheckTime())) {
            // One server time is formatted three ways: the text on screen, and the date and time
            // the picker popup opens on.
            String checkTime = mCommon.getDayTime(result.getSafetyCheckTime(),"timeType3");
            mTvTime.setText(checkTime);
            selectedDate = mCommon.getDayTime(result.getSafetyCheckTime(),"timeType4");
            selectedTime = mCommon.getDayTime(result.getSafetyCheckTime(),"dayTime");
        }
        if (!StringUtils.isEmpty(result.getRemark())) {
            mEtRemark.setText(result.getRemark());
            mEtRemark.setSelection(mEtRemark.getText().length());
        }
        // Loading stays visible here; setContractData or one of the contract error callbacks hides
        // it.
        getPresenter().getChangePersonList(mBatchId,mIsPatrol,mProjectPeriodId,mIsOfflineDetail);
    }

    @Override
    public void setAddDelResult() {
        hideLoading();
        AppContext.showToast(R.string.modify_success);
        // Tells listeners the change was saved, then closes this screen.
        sendSuccessBroadcast();
    }

    private void sendSuccessBroadcast() {
        Intent intent = new Intent();
        intent.setAction("send_notice_success_broadcast");
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void setContractInternetError() {
        hideLoading();
        // Reuses the no-data layout's icon and text for the network message and hides the finish
        // button.
        initNoInternetView();
    }

    @Override
    public void setAlreadyInternetError() {
        hideLoading();
        initNoInternetView();
    }

    @Override
    public void setAddDelInternetError() {
        // Add and delete failures only stop the loading indicator, so the selection stays on
        // screen and can be submitted again.
        hideLoading();
    }

    @Override
    public void setContractError() {
        hideLoading();
        initNoData();
    }

    @Override
    public void setAlreadyError() {
        hideLoading();
        initNoData();
    }

    @Override
    public void setAddDelError() {
        hideLoading();
    }

    //实现耗时操作的后台线程回调  使用Handler来接受回调  实现UI更新。
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INITS_RESULTS:
                    mCnPinyinArrayList = (ArrayList<CNPinyin<PersonInfoEntity>>) msg.obj;
                    break;
                case MSG_SEARCH_RESULTS:
                    ArrayList<CNPinyinIndex<PersonInfoEntity>> cnPinyinIndexArrayList = (ArrayList<CNPinyinIndex<PersonInfoEntity>>) msg.obj;
                    // No match: hides the result list and shows the typed text highlighted inside
                    // the message.
                    if (cnPinyinIndexArrayList == null || cnPinyinIndexArrayList.size() ==0) {
                        if (mSearchListView != null && mSearchListView.getVisibility() == View.VISIBLE){
                            mSearchListView.setVisibility(View.GONE);
                        }
                        if (mTvNoData != null && mTvNoData.getVisibility() == View.GONE) {
                            mTvNoData.setVisibility(View.VISIBLE);
                        }
                        mTvNoData.setText(Html.fromHtml("没有找到“<font color='#00ADF8' size='20'>" + edittext + "</font>”相关的结果"));
                    } else {
                        if (mSearchListView != null &&  mSearchListView.getVisibility() == View.GONE) {
                            mSearchListView.setVisibility(View.VISIBLE);
                        }
                        if (mTvNoData != null && mTvNoData.getVisibility() == View.VISIBLE) {
                            mTvNoData.setVisibility(View.GONE);
                        }
                        // Passes the main adapter's selection so the search results show who is
                        // already checked.
                        List<PersonInfoEntity> selectedList = mContactsSortadapter.getSelectedList();
                        mSearchContractsAdapter.updateListView(cnPinyinIndexArrayList, selectedList);
                    }
                    break;
            }
        }
    };

    private List<PersonInfoEntity> getOftenData(List<PersonInfoEntity> result) {
        // Picks people with a positive total count in server order, tags each with "*" as sort
        // letter and marker, and keeps only the first five; for example, seven matches give the
        // first five as a subList view.
        List<PersonInfoEntity> dataList = new ArrayList<>();
        PersonInfoEntity personInfoEntity;
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getTotalTimes() > 0) {
                personInfoEntity = result.get(i);
                dataList.add(personInfoEntity);
            }
        }
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSortLetters("*");
            dataList.get(i).setDifferent("*");
        }
        if (dataList.size() > 5) {
            return dataList.subList(0,5);
        } else {
            return dataList;
        }
    }

    private void initNoDataView() {
        // Sets the default empty-state look; it returns early if the views were not found.
        if (ivNoData == null)
            return;
        rlNoData.setBackground(ContextCompat.getDrawable(ChangePersonListActivity.this, R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.person_list_no_data));
    }

    private void initNoInternetView() {
        if (ivNoData == null)
            return;
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        if (mTvTitleBarRight.getVisibility() == View.VISIBLE) {
            mTvTitleBarRight.setVisibility(View.GONE);
        }
    }

    private void initNoData() {
        // Shows the empty layout, hides the list content and hides the finish button so nothing
        // can be submitted.
        if (rlNoData == null)
            return;
        if (rlNoData != null && rlNoData.getVisibility() != View.VISIBLE) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        if (mLayout != null && mLayout.getVisibility() == View.VISIBLE) {
            mLayout.setVisibility(View.GONE);
        }
        if (mTvTitleBarRight.getVisibility() == View.VISIBLE) {
            mTvTitleBarRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        //设置右侧[A-Z]快速导航栏触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (mContactsSortadapter != null && mListView != null) {
                    // This sidebar entry jumps to position 0, where the often-used block sits.
                    if (StringUtils.equals(s, "常")) {
                        mListView.setSelection(0);
                    } else {
                        //该字母首次出现的位置
                        int position = mContactsSortadapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            mListView.setSelection(position);
                        }
                    }
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("0".equals(isToggle)) {//单选
                    // Single choice clears other checks; multiple choice flips only this row.
                    mContactsSortadapter.radioChecked(position);
                } else {//多选
                    mContactsSortadapter.toggleChecked(position);
                }
                // Every change in the main list goes through initHeadList so the strip and the
                // finish button follow the selection.
                initHeadList();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query starts a background search whose result comes to mHandler as
                // MSG_SEARCH_RESULTS; clearing the box hides the result panel.
                if (s.length() > 0){
                    edittext = s.toString();
                    mLlSearchResults.setVisibility(View.VISIBLE);
                    //根据输入框输入值的改变来过滤搜索
                    CNPinyinIndexFactory.indexList(mCnPinyinArrayList,s.toString(),1,mHandler);

                } else {
                    mLlSearchResults.setVisibility(View.GONE);
                }
            }
        });

        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("0".equals(isToggle)) {//单选
                    mSearchContractsAdapter.radioChecked(position);
                } else {//多选
                    mSearchContractsAdapter.toggleChecked(position);
                }
                // The search selection is written back into the main adapter so both lists agree;
                // clearing the text afterwards triggers the watcher with empty text, which also
                // hides the panel.
                List<PersonInfoEntity> selectedList = mSearchContractsAdapter.getSelectedList();
                //把搜索选中的人员更新到通讯录列表
                mContactsSortadapter.updateListView(selectedList);
                mLlSearchResults.setVisibility(View.GONE);
                mEtSearch.setText(""); //搜索前面弹出窗口消失清空文本框

                initHeadList();
            }
        });

        mSearchHeaderAdapter.setOnItemClickListener(new SearchHeaderAdapter.OnClickLisenerI() {
            @Override
            public void setOnClickListener(View v, int poaition) {//点击头部已选人员将其移除
                // Removes the tapped person, and the rest of the header list becomes the main
                // adapter's selection; initHeadList then rebuilds the strip from the adapter.
                mSearchHeaderList.remove(poaition);
                // 更新listview
                mContactsSortadapter.updateListView(mSearchHeaderList);
                initHeadList();
                //搜索更新数据列表
                if (mLlSearchResults != null && mLlSearchResults.getVisibility() == View.VISIBLE){
                    if (mSearchListView != null && mSearchListView.getVisibility() == View.VISIBLE) {
                        // Keeps the checks in an open search result list in step with the removal.
                        mSearchContractsAdapter.updateListView2(mSearchHeaderList);
                    }
                }
            }
        });
    }

    private void initHeadList() {
        // The finish button needs at least one person; outside "info" mode it also needs a chosen
        // time, which is why timeFinish calls this method again.
        String timeValue = mTvTime.getText().toString();
        List<PersonInfoEntity> selectedList = mContactsSortadapter.getSelectedList();
        if (selectedList.size() > 0) {
            if (StringUtils.equals(mType,"info")) {
                mTvTitleBarRight.setTextColor(ContextCompat.getColor(ChangePersonListActivity.this,R.color.white));
                mRlFinish.setClickable(true);
            } else {
                if (!StringUtils.isEmpty(timeValue)) {
                    mTvTitleBarRight.setTextColor(ContextCompat.getColor(ChangePersonListActivity.this,R.color.white));
                    mRlFinish.setClickable(true);
                } else {
                    mTvTitleBarRight.setTextColor(ContextCompat.getColor(ChangePersonListActivity.this,R.color.txt_transparent_color));
                    mRlFinish.setClickable(false);
                }
            }
            mIvSearchIcon.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // Rebuilt from the adapter every time, so the strip never keeps a person the adapter
            // no longer has checked.
            mSearchHeaderList.clear();
            mSearchHeaderList.addAll(selectedList);
            mSearchHeaderAdapter.notifyDataSetChanged();
            int itemCount = mSearchHeaderAdapter.getItemCount();
            //动态设置RecyclerView显示item的宽
            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
            // Six or more avatars would overflow, so the strip is fixed at three quarters of the
            // screen and scrolls; for example, a width of 1080 gives 810 pixels.
            if (itemCount >= 6) {
                params.width = width * 3 / 4;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mRecyclerView.setLayoutParams(params);
            // Scrolls to the newest person at the end of the strip.
            mRecyclerView.scrollToPosition(itemCount - 1);
        } else {
            mTvTitleBarRight.setTextColor(ContextCompat.getColor(ChangePersonListActivity.this,R.color.txt_transparent_color));
            mRlFinish.setClickable(false);
            mIvSearchIcon.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        // An empty time gets a gray hint instead of text.
        if (StringUtils.isEmpty(timeValue)) {
            mTvTime.setHint("请选择验收时间");
            mTvTime.setHintTextColor(ContextCompat.getColor(ChangePersonListActivity.this, R.color.txt_gray_shallow));
        }
    }

    /**
     * 为ListView填充数据
     * @param result
     * @return
     */
    private List<PersonInfoEntity> filledData(List<PersonInfoEntity> result) {
        // Builds a fresh entity for each person, preferring the user fields and falling back to
        // employee fields (empName, jobName, facephoto, personId, backGroundColor), marks it "#"
        // for the adapter, and sets its sort letter from the pinyin of the name.
        List<PersonInfoEntity> dateList = new ArrayList<PersonInfoEntity>();
        for (int i = 0; i < result.size(); i++) {
            PersonInfoEntity sortModel = new PersonInfoEntity();
            PersonInfoEntity model = result.get(i);
            // When userName is present, empName is not copied; the empName fallback also fills
            // empName so both fields hold it.
            if (model.getUserName() != null) {
                sortModel.setUserName(model.getUserName());
            } else {
                sortModel.setUserName(model.getEmpName());
                sortModel.setEmpName(model.getEmpName());
            }
            if (model.getCompanyName() != null) {
                sortModel.setCompanyName(model.getCompanyName());
            } else {
                sortModel.setCompanyName(model.getJobName());
            }
            if (model.getImg() != null) {
                sortModel.setImg(model.getImg());
            } else {
                sortModel.setImg(model.getFacephoto());
                sortModel.setFacephoto(model.getFacephoto());
            }
            if (model.getId() != null) {
                sortModel.setId(model.getId());
            } else {
                sortModel.setId(model.getPersonId());
                sortModel.setPersonId(model.getPersonId());
            }
            sortModel.setProjectPersonId(model.getProjectPersonId());
            if (model.getImgColur() != null) {
                sortModel.setImgColur(model.getImgColur());
            } else {
                sortModel.setImgColur(model.getBackGroundColor());
                sortModel.setBackGroundColor(model.getBackGroundColor());
            }
            sortModel.setDifferent("#");
            //汉字转换成拼音
            String pinyin = null;
            if (result.get(i).getUserName() != null) {
                pinyin = mCharacterParser.getSelling(result.get(i).getUserName());
            } else {
                pinyin = mCharacterParser.getSelling(result.get(i).getEmpName());
            }
            TLog.log("name -->" + result.get(i).getEmpName() + "-->" + pinyin);
            // Takes the first pinyin letter in upper case; for example, "zhang" gives "Z". An
            // empty pinyin or a first character outside A to Z gives "#".
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            dateList.add(sortModel);
        }
        return dateList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //选择日期
            case R.id.iv_calendar:
                if (mTimePopupwindow == null) {
                    // The popup is created once and starts on the date and time that
                    // setAlreadyData loaded, if any; its callback goes to timeFinish.
                    mTimePopupwindow = new TimePopupwindow(ChangePersonListActivity.this, parentView, new TimePopupwindow.DataBackListener(){
                        @Override
                        public void getData(String date, String time) {
                            timeFinish(date,time);
                        }
                    },selectedDate,selectedTime);
                }
                mTimePopupwindow.show();
                break;
            //完成
            case R.id.rl_my_download:
                // "info" mode returns the selection to the caller as "personDatas" with result
                // code 1, and adds the remark only when it is not patrol.
                if (StringUtils.equals(mType,"info")) {
                    List<PersonInfoEntity> selectedList = mContactsSortadapter.getSelectedList();
                    Intent intent = new Intent();
                    intent.putExtra("personDatas", (Serializable) selectedList);
                    if (StringUtils.isEmpty(mIsPatrol)) {//验收通知时设置备注
                        intent.putExtra("remark",mEtRemark.getText().toString());
                    }
                    setResult(1, intent);
                    closeKeyboard();
                    finish();
                } else {//添加人员
                    // Other modes save the change on the server; setAddDelResult then broadcasts
                    // and closes.
                    submitAddDel();//添加和移除
                }
                break;
        }
    }

    /***
     * 选择时间后回调方法
     * @param week
     * @param time
     */
    private void timeFinish(String week, String time) {
        // Shows the chosen date and time joined by a space, then rechecks the finish button
        // because non-"info" modes need a time.
        mTvTime.setText(week + " " + time);
        mTimePopupwindow.dismiss();
        initHeadList();
    }

    /**
     * 添加和删除操作
     */
    private void submitAddDel() {
        initLoading("");
        // The remark and the shown time text go into the request exactly as displayed.
        List<PersonInfoEntity> personDatasOrder = mContactsSortadapter.getSelectedList();
        PersonRequestEntity requestParams = new PersonRequestEntity();
        requestParams.setId(mBatchId);
        requestParams.setRemark(mEtRemark.getText().toString());
        requestParams.setSafetyCheckTime(mTvTime.getText().toString());
        // "no_person" has no earlier assignment, so every selected id is added and the delete list
        // is sent empty.
        if (StringUtils.equals(mType,"no_person")) {
            List<String> listAdd = new ArrayList<>();
            List<String> listDel = new ArrayList<>();
            for (int i = 0; i < personDatasOrder.size(); i++) {
                listAdd.add(personDatasOrder.get(i).getId());
            }
            String[] addList = listAdd.toArray(new String[listAdd.size()]);
            String[] delList = listDel.toArray(new String[listDel.size()]);
            requestParams.setAddList(addList);
            requestParams.setDelList(delList);
        } else {
            // Otherwise the selection is compared with mPersonDatas; for example, earlier {A, B}
            // and selected {B, C} give add [C] and delete [rid of A].
            List<String> listAdd = filterAddPersons(personDatasOrder);
            List<String> listDel = filterDelPersons(personDatasOrder);
            String[] addList = listAdd.toArray(new String[listAdd.size()]);
            String[] delList = listDel.toArray(new String[listDel.size()]);
            requestParams.setAddList(addList);
            requestParams.setDelList(delList);
        }
        // The request is turned into JSON here and the presenter receives only that string.
        Gson gson = new Gson();
        String requestEntity = gson.toJson(requestParams);
        getPresenter().requestAddDel(requestEntity);
    }

    /**
     * 筛选出要添加的人员
     * @param selectedList
     * @return
     */
    private List<String> filterAddPersons(List<PersonInfoEntity> selectedList) {
        // Returns selected ids that are not in mPersonDatas; when mPersonDatas is null or empty it
        // returns an empty list, so nothing is added on this path.
        List<String> needAddList = new ArrayList<>();
        if (mPersonDatas != null && mPersonDatas.size() != 0) {
            List<PersonInfoEntity> selectedListNew = new ArrayList<>();
            selectedListNew.addAll(selectedList);
            List<Integer> deleteList = new ArrayList<>();
            for (int i = 0;i < selectedListNew.size();i++) {
                for (int j = 0;j < mPersonDatas.size();j++) {
                    String index = selectedListNew.get(i).getId();
                    if (StringUtils.equals(index,mPersonDatas.get(j).getId())) {
                        deleteList.add(i);
                    }
                }
            }
            // The TreeSet removes duplicate indices and sorts them; removing from the highest
            // index down keeps the lower indices valid, since removing from the front would shift
            // every later item.
            List<Integer> newList = new ArrayList<>(new TreeSet<>(deleteList));
            for (int i = newList.size() -1; i >= 0; i -- ) {
                selectedListNew.remove((int)newList.get(i));
            }
            for (int i = 0;i < selectedListNew.size();i++) {
                needAddList.add(selectedListNew.get(i).getId());
            }
        }
        return needAddList;
    }

    /**
     * 筛选要删除的人员id
     * @param selectedList
     * @return
     */
    private List<String> filterDelPersons(List<PersonInfoEntity> selectedList) {
        // Mirrors filterAddPersons from the other side: it marks entries of the earlier list that
        // are still selected, and the ones left over are the people to delete.
        List<String> needDelList = new ArrayList<>();
        if (mPersonDatas != null && mPersonDatas.size() != 0) {
            List<PersonInfoEntity> selectedListNew = new ArrayList<>();
            selectedListNew.addAll(selectedList);
            List<PersonInfoEntity> originList = new ArrayList<>();
            originList.addAll(mPersonDatas);
            List<Integer> deleteList = new ArrayList<>();
            for (int i = 0;i < selectedListNew.size();i++) {
                for (int j = 0;j < originList.size();j++) {
                    String index = selectedListNew.get(i).getId();
                    if (StringUtils.equals(index,originList.get(j).getId())) {
                        deleteList.add(j);
                    }
                }
            }
            List<Integer> newList = new ArrayList<>(new TreeSet<>(deleteList));
            for (int i = newList.size() -1; i >= 0; i -- ) {
                originList.remove((int)newList.get(i));
            }
            for (int i = 0;i < originList.size();i++) {
                // Deletions are reported by rid, while additions use id.
                needDelList.add(originList.get(i).getRid());
            }
        }
        return needDelList;
    }

    /**
     * 隐藏键盘
     */
    private void closeKeyboard() {
        // peekDecorView gives null before the window has a decor view, in which case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if(view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }
}
