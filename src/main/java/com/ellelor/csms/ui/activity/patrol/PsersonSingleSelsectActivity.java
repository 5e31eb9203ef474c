/*
 * Lets the user pick a person from a list loaded through the presenter and hands the pick back to
 * the calling screen as a result. The list is shown sorted by initial letter with a side index
 * bar, a pinyin search panel and a horizontal row of avatar chips for the current pick. initView
 * reads the extras, wires the views and adapters and requests the list. setContractData then
 * filters, converts and sorts it, builds the pinyin search index asynchronously through mHandler
 * and creates mContactsSortadapter, which stays null until that point. Row taps, search taps and
 * chip taps all change that adapter's selected list and then call initHeadList, which redraws the
 * chips and enables or disables the finish button.
 */
package com.ellelor.csms.ui.activity.patrol;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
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
import com.ellelor.csms.presenter.impl.ChangePersonListPresenterImpl;
import com.ellelor.csms.ui.adapter.ContactsSortAdapter;
import com.ellelor.csms.ui.adapter.SearchContractsAdapter;
import com.ellelor.csms.ui.adapter.SearchHeaderAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the presenter's view: the set* callbacks receive the person list, the existing selection
 * and the save result, and each error callback swaps in an empty or network state.
 */
public class PsersonSingleSelsectActivity extends BasePresenterActivity<IChangePersonListContract.ChangePersonListPresenter,
        IChangePersonListContract.ChangePersonListView> implements IChangePersonListContract.ChangePersonListView,
        View.OnClickListener {

    /**
     * Message codes handled by mHandler. MSG_INITS_RESULTS is also passed to
     * createCNPinyinList.
     */
    public static final int MSG_INITS_RESULTS = 0;
    public static final int MSG_SEARCH_RESULTS = 1;

    ListView mListView;
    private RelativeLayout mRlBack;
    private TextView mTvTitleBarRight;
    private SideBar mSideBar;
    private TextView mDialog;
    private TextView mTvTime;
    private ImageView mIvSearchIcon;
    private EditText mEtRemark;
    private RelativeLayout mRlFinish;
    private RecyclerView mRecyclerView;
    private SearchHeaderAdapter mSearchHeaderAdapter;
    private LinearLayout mLlSearchResults;
    private EditText mEtSearch;
    private ListView mSearchListView;
    private LinearLayout mLayout;
    private SearchContractsAdapter mSearchContractsAdapter;
    private TextView mTvNoData;
    private String edittext;
    /**
     * Pinyin entries for every listed person. They are delivered by mHandler under
     * MSG_INITS_RESULTS and searched on each keystroke.
     */
    private ArrayList<CNPinyin<PersonInfoEntity>> mCnPinyinArrayList;
    /**
     * Backing list handed to mSearchContractsAdapter at construction; search results reach that
     * adapter through updateListView.
     */
    private List<CNPinyinIndex<PersonInfoEntity>> filterDataList = new ArrayList<>();
    private int width;
    private int height;
    /**
     * Chip data shared with mSearchHeaderAdapter. initHeadList refills it from the main adapter's
     * selection, and chip clicks remove from it directly.
     */
    private List<PersonInfoEntity> mSearchHeaderList = new ArrayList<>();
    private CharacterParser mCharacterParser;
    private ContactsSortAdapter mContactsSortadapter;
    private PinyinComparator mPinyinComparator;
    private List<PersonInfoEntity> mOftenDataList;
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private String mBatchId;
    private List<PersonInfoEntity> mSourceDateList;
    private String mUserId;
    private String mProjectId;
    private View parentView;
    private String selectedTime;
    private String selectedDate;
    /**
     * Preselected people passed to ContactsSortAdapter. setAlreadyData replaces it, and
     * setContractData appends every entry whose id equals personId.
     */
    private List<PersonInfoEntity> mPersonDatas = new ArrayList<>();
    private String mProjectPeriodId;
    private String mType;
    private CommonUtil mCommon;
    private String personId="";
    private String mIsPatrol="";
    private String mIsOfflineDetail;

    @Override
    protected IChangePersonListContract.ChangePersonListPresenter createPresenter() {
        return new ChangePersonListPresenterImpl();
    }

    @Override
    public void setView() {
        parentView = getLayoutInflater().inflate(R.layout.activity_change_person,null);
        setContentView(parentView);
        setTitle(AppContext.mResource.getString(R.string.notice_acceptance_person));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    @Override
    protected void setBack() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyboard();
                finish();
            }
        });
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }
    @Override
    protected void initView() {
        // Expects non-null extras carrying personId, projectPeriodId and isOfflineDetail.
        Bundle extras=getIntent().getExtras();
        personId = extras.getString("personId");
        // Fixed value sent as the second argument of each list request.
        mIsPatrol="order_user";
        mProjectPeriodId = extras.getString("projectPeriodId");
        mIsOfflineDetail = extras.getString("isOfflineDetail");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mRlBack = (RelativeLayout) findViewById(R.id.rl_back);
        mTvTitleBarRight = (TextView) findViewById(R.id.tv_titlebar_right);
        LinearLayout mLlTime = (LinearLayout) findViewById(R.id.ll_accept_time);
        LinearLayout mLlRemark = (LinearLayout) findViewById(R.id.ll_accept_remark);
        mLlRemark.setVisibility(View.GONE);
        tvTitle.setText("选择项目负责人");
        mTvTitleBarRight.setText(R.string.modify_person_finish);
        mLlTime.setVisibility(View.GONE);
        mRlFinish = (RelativeLayout) findViewById(R.id.rl_my_download);
        mRlFinish.setOnClickListener(this);
        mTvTime = (TextView) findViewById(R.id.tv_calendar_time);
        ImageView imageViewCalendar = (ImageView) findViewById(R.id.iv_calendar);
        imageViewCalendar.setOnClickListener(this);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mSideBar = (SideBar) findViewById(R.id.sidrbar);
        mDialog = (TextView) findViewById(R.id.dialog);
        mSideBar.setTextView(mDialog);
        // mUserId is also used by setContractData to drop the signed-in user from the list.
        mUserId = SharedPreferencesManager.getString("user_id");
        mProjectId = SharedPreferencesManager.getString(mUserId + "projectPeriodId");
        mListView = (ListView) findViewById(R.id.lv_contacts);
        mIvSearchIcon = (ImageView) findViewById(R.id.iv_search_icon);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_header);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mEtSearch = (EditText) findViewById(R.id.et_search_person);
        mLlSearchResults = (LinearLayout) findViewById(R.id.ll_search_results);
        mSearchListView = (ListView) findViewById(R.id.lv_search_contacts);
        mLayout = (LinearLayout) findViewById(R.id.ll_content);
        mLayout.setVisibility(View.GONE);
        mTvNoData = (TextView) findViewById(R.id.tv_no_search_data);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        initNoDataView();
        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = new PinyinComparator();
        mSearchContractsAdapter = new SearchContractsAdapter(this, filterDataList);
        mSearchListView.setAdapter(mSearchContractsAdapter);
        // The chip adapter receives the screen width that setView stored in width.
        mSearchHeaderAdapter = new SearchHeaderAdapter(this, mSearchHeaderList, width);
        mRecyclerView.setAdapter(mSearchHeaderAdapter);
        mCommon= CommonUtil.getInstance();
        // The loading state started here is cleared by setContractData or by the error callbacks,
        // each of which calls hideLoading.
        initLoading("");
        //获取可选择的人员列表
        getPresenter().getChangePersonList(mProjectPeriodId, mIsPatrol,mProjectPeriodId,mIsOfflineDetail);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INITS_RESULTS:// 初始
                    mCnPinyinArrayList = (ArrayList<CNPinyin<PersonInfoEntity>>) msg.obj;
                    break;
                case MSG_SEARCH_RESULTS:
                    ArrayList<CNPinyinIndex<PersonInfoEntity>> results = (ArrayList<CNPinyinIndex<PersonInfoEntity>>) msg.obj;
                    if (results != null && results.size() != 0) {
                        if (mSearchListView != null && mSearchListView.getVisibility() == View.GONE) {
                            mSearchListView.setVisibility(View.VISIBLE);
                        }
                        if (mTvNoData != null && mTvNoData.getVisibility() == View.VISIBLE) {
                            mTvNoData.setVisibility(View.GONE);
                        }
                        // Passes the main list's current selection so search rows can show as
                        // checked.
                        List<PersonInfoEntity> selectedList = mContactsSortadapter.getSelectedList();
                        mSearchContractsAdapter.updateListView(results, selectedList);
                    } else {
                        if (mSearchListView != null && mSearchListView.getVisibility() == View.VISIBLE) {
                            mSearchListView.setVisibility(View.GONE);
                        }
                        if (mTvNoData != null && mTvNoData.getVisibility() == View.GONE) {
                            mTvNoData.setVisibility(View.VISIBLE);
                        }
                        // Shows the typed query, saved in edittext by the TextWatcher, inside the
                        // no-result message.
                        mTvNoData.setText(Html.fromHtml("没有找到“<font color='#FD9426' size='20'>" + edittext + "</font>”相关的结果"));
                    }
                    break;
            }
        }

        ;
    };

    @Override
    public void setContractData(List<PersonInfoEntity> data) {
        // Fills the list on a non-empty response and shows the empty state otherwise. The loop
        // changes the caller's list in place.
        hideLoading();
        if (data != null && data.size() != 0) {
            if (mTvTitleBarRight.getVisibility() != View.VISIBLE) {
                mTvTitleBarRight.setVisibility(View.VISIBLE);
            }
            if (mLayout != null && mLayout.getVisibility() != View.VISIBLE) {
                mLayout.setVisibility(View.VISIBLE);
            }
            if (rlNoData != null && rlNoData.getVisibility() == View.VISIBLE) {
                rlNoData.setVisibility(View.GONE);
            }
            // Removing the signed-in user shifts later entries down, so i-- keeps the next entry
            // from being skipped. For example, in [A, me, B] removing index 1 moves B to index 1,
            // and i-- then i++ checks index 1 again.
            for (int i = 0; i < data.size(); i++) {
                String id = data.get(i).getId();
                if (StringUtils.equals(id, mUserId)) {
                    data.remove(i);
                    i--;
                    continue;
                }
                // Entries matching personId become preselected, even when mPersonDatas already
                // holds items from setAlreadyData.
                if (StringUtils.equals(id, personId)) {
                    mPersonDatas.add(data.get(i));
                }
            }
            // 根据a-z进行排序源数据
            mSourceDateList = filledData(data);
            // The list is sorted before the pinyin index and the adapter are built, so both see
            // the same order.
            Collections.sort(mSourceDateList, mPinyinComparator);
            // MSG_INITS_RESULTS is passed here, so the pinyin list built from the sorted
            // data reaches mHandler under that case.
            CNPinyinFactory.createCNPinyinList(mSourceDateList, MSG_INITS_RESULTS, mHandler);
            mContactsSortadapter = new ContactsSortAdapter(this, mSourceDateList, mPersonDatas,mIsOfflineDetail);
            mListView.setAdapter(mContactsSortadapter);
            // Draws chips for any preselected person and sets the finish button state.
            initHeadList();
        } else {
            initNoData();
        }
    }

    @Override
    public void setAlreadyData(AlreadyPersonEntity data) {
        // Restores an earlier record, with its selection, check time and remark, then requests the
        // list again so setContractData can build on this selection.
        mPersonDatas = data.getList();
        if (!StringUtils.isEmpty(data.getSafetyCheckTime())) {
            // The same timestamp is formatted three ways: for display, and as the date and time
            // the time picker starts from.
            String time = mCommon.getDayTime(data.getSafetyCheckTime(), "timeType3");
            mTvTime.setText(time);
            selectedDate = mCommon.getDayTime(data.getSafetyCheckTime(), "timeType4");
            selectedTime = mCommon.getDayTime(data.getSafetyCheckTime(), "dayTime");
        }
        if (!StringUtils.isEmpty(data.getRemark())) {
            mEtRemark.setText(data.getRemark());
            mEtRemark.setSelection(mEtRemark.getText().length());
        }
        //获取可选择的人员列表
        getPresenter().getChangePersonList(mProjectPeriodId, mIsPatrol, mProjectPeriodId,mIsOfflineDetail);
    }

    @Override
    public void setAddDelResult() {
        hideLoading();
        AppContext.showToast(R.string.modify_success);
        sendSuccessBroadcast();
    }

    /**
     * Announces a saved change to other receivers and closes the screen.
     */
    private void sendSuccessBroadcast() {
        Intent intent = new Intent();
        intent.setAction("send_notice_success_broadcast");
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void setContractInternetError() {
        hideLoading();
        // Network failures reuse the empty-state views with network text. initNoInternetView does
        // not change rlNoData's visibility itself.
        initNoInternetView();
    }

    @Override
    public void setAlreadyInternetError() {
        hideLoading();
        initNoInternetView();
    }

    @Override
    public void setAddDelInternetError() {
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

    /**
     * Keeps people with totalTimes > 0 and tags each with "*" as both sort letter and group. At
     * most five are returned: from seven matches, subList(0, 5) gives the first five as a view
     * backed by mList.
     */
    private List<PersonInfoEntity> getOftenData(List<PersonInfoEntity> data) {
        List<PersonInfoEntity> mList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            long totalTimes = data.get(i).getTotalTimes();
            if (totalTimes > 0) {
                mList.add(data.get(i));
            }
        }
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSortLetters("*");
            mList.get(i).setDifferent("*");
        }
        if (mList.size() > 5) {
            return mList.subList(0, 5);
        } else {
            return mList;
        }
    }

    /**
     * Sets up the empty state for an empty or failed list. It returns early if the view is absent
     * from the layout.
     */
    private void initNoDataView() {
        if (ivNoData == null) {
            return;
        }
        rlNoData.setBackground(ContextCompat.getDrawable(this, R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.person_list_no_data));
    }

    /**
     * Replaces the empty-state image and text with the network message and hides the finish label.
     */
    private void initNoInternetView() {
        if (ivNoData == null) {
            return;
        }
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        if (mTvTitleBarRight.getVisibility() == View.VISIBLE) {
            mTvTitleBarRight.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the empty state, hides the content and hides the finish label. It returns early if the
     * layout lacks rlNoData.
     */
    private void initNoData() {
        if (rlNoData == null) {
            return;
        }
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

        //设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (mContactsSortadapter != null && mListView != null) {
                    if (StringUtils.equals(s, "常")) {
                        mListView.setSelection(0);
                        return;
                    }
                    //该字母首次出现的位置
                    int position = mContactsSortadapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                }
            }
        });

        //条列表选中后的状态改变
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positions, long l) {
                // Clearing before toggling leaves only the tapped row's state in the selection,
                // which keeps the screen to a single pick.
                mContactsSortadapter.getSelectedList().clear();
                mContactsSortadapter.toggleChecked(positions);
                //添加头像
                initHeadList();
            }
        });

        //监听输入框的信息来查找列表数据
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query opens the panel and runs an asynchronous pinyin match against
                // mCnPinyinArrayList. Results come back through mHandler as MSG_SEARCH_RESULTS.
                // Clearing the text hides the panel.
                if (s.length() > 0) {
                    edittext = s.toString();
                    mLlSearchResults.setVisibility(View.VISIBLE);
                    CNPinyinIndexFactory.indexList(
                            mCnPinyinArrayList, s.toString(), MSG_SEARCH_RESULTS, mHandler);
                } else {
                    mLlSearchResults.setVisibility(View.GONE);
                }
            }
        });

        //搜索列表的点击后更改选项状态,并将选项的状态更改到列表中
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positions, long l) {
                // Keeps the search selection to the tapped row, then copies it into the main list
                // so both adapters agree.
                mSearchContractsAdapter.getSelectedList().clear();
                mSearchContractsAdapter.toggleChecked(positions);
                List<PersonInfoEntity> selectedList = mSearchContractsAdapter.getSelectedList();
                //将选项状态更改到列表中
                mContactsSortadapter.updateListView(selectedList);
                mLlSearchResults.setVisibility(View.GONE);
                // Emptying the field fires afterTextChanged with length 0, which keeps the search
                // panel hidden.
                mEtSearch.setText("");
                //添加头像
                initHeadList();
            }
        });

        //搜索的头像点击事件,并将选择的数据更新到通讯录中
        mSearchHeaderAdapter.setOnItemClickListener(new SearchHeaderAdapter.OnClickLisenerI() {
            @Override
            public void setOnClickListener(View v, int pos) {
                // Removes the tapped chip, then pushes the remaining chips back as the main list's
                // selection. initHeadList then refills mSearchHeaderList from that selection.
                mSearchHeaderList.remove(pos);
                mContactsSortadapter.updateListView(mSearchHeaderList);
                //添加头像
                initHeadList();
                // The open search list is refreshed too, so it no longer shows the removed person
                // as checked.
                if (mLlSearchResults != null && mLlSearchResults.getVisibility() == View.VISIBLE) {
                    if (mSearchListView != null && mSearchListView.getVisibility() == View.VISIBLE) {
                        mSearchContractsAdapter.updateListView2(mSearchHeaderList);
                    }
                }
            }
        });
    }

    //显示头像
    private void initHeadList() {
        String selectTime = mTvTime.getText().toString();
        List<PersonInfoEntity> list = mContactsSortadapter.getSelectedList();
        // The finish button is clickable and highlighted only while something is selected. With no
        // selection the search icon replaces the chip row.
        if (list.size() > 0) {
            mRlFinish.setClickable(true);
            mTvTitleBarRight.setTextColor(ContextCompat.getColor(this, R.color.main_white));
            mIvSearchIcon.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mSearchHeaderList.clear();
            mSearchHeaderList.addAll(list);
            mSearchHeaderAdapter.notifyDataSetChanged();
            int count = mSearchHeaderAdapter.getItemCount();
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            // With six or more chips the row is capped at three quarters of the screen and
            // scrolls. On a 1080-pixel-wide screen that is 1080 * 3 / 4 = 810 pixels. Fewer chips
            // let the row wrap its content.
            if (count >= 6) {
                layoutParams.width = width * 3 / 4;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mRecyclerView.setLayoutParams(layoutParams);
            // count is at least 1 in this branch, so this scrolls to the newest chip.
            mRecyclerView.scrollToPosition(count-1);
        } else {
            mTvTitleBarRight.setTextColor(ContextCompat.getColor(this, R.color.txt_transparent_color));
            mRlFinish.setClickable(false);
            mIvSearchIcon.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 为ListView填充数据,数据不完整.
     *
     * @param data
     * @return
     */
    private List<PersonInfoEntity> filledData(List<PersonInfoEntity> data) {
        // Builds new entities holding only the copied fields, each grouped as "#". A sort letter
        // is taken from the first pinyin character of the user name.
        List<PersonInfoEntity> mSortList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            PersonInfoEntity sortModel = new PersonInfoEntity();
            PersonInfoEntity bean = data.get(i);
            sortModel.setUserName(bean.getUserName());
            sortModel.setCompanyName(bean.getCompanyName());
            sortModel.setImg(bean.getImg());
            sortModel.setId(bean.getId());
            sortModel.setProjectPersonId(bean.getProjectPersonId());
            sortModel.setImgColur(bean.getImgColur());
            sortModel.setDifferent("#");
            // 汉字转换成拼音
            String pinyin = mCharacterParser.getSelling(data.get(i).getUserName());
            // For a name whose pinyin starts with "z", sortString is "Z" and is kept. An empty
            // pinyin gives "#", and a leading digit fails the [A-Z] check and also becomes "#".
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_download:
                // Returns the selection as the serializable "personDatas" extra with result code
                // 1, then closes the keyboard and the screen.
                List<PersonInfoEntity> mSelectedList = mContactsSortadapter.getSelectedList();
                Intent intent = new Intent();
                intent.putExtra("personDatas", (Serializable) mSelectedList);
                setResult(1, intent);
                closeKeyboard();
                finish();
                break;
            case R.id.iv_calendar:
                // The picker is built once and reused. It starts from the selectedDate and
                // selectedTime known when it is first created.
                if (mTimePopupwindow==null) {
                    mTimePopupwindow = new TimePopupwindow(this, parentView, new TimePopupwindow.DataBackListener() {
                        @Override
                        public void getData(String date, String time) {
                            timeFinish(date, time);
                        }
                    },selectedDate,selectedTime);
                }
                mTimePopupwindow.show();
                break;
        }
    }

    private void timeFinish(String date, String time) {
        // This local variable shadows the field of the same name, so the field keeps the value set
        // in setAlreadyData.
        String selectedTime = date + " " + time;
        mTvTime.setText(selectedTime);
        mTimePopupwindow.dismiss();
        initHeadList();
    }

    private TimePopupwindow mTimePopupwindow;

    /**
     * peekDecorView returns null before the window has a decor view, so the keyboard is hidden
     * only when one exists.
     */
    private void closeKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
