/*
 * Shows one score sheet and drives its save, submit and joint-sign flows, online or offline.
 * initView reads the launch extras, fixes the offline flags, sets up both lists and the layout by
 * listType, and initWebData asks the presenter for the sheet, which comes back through
 * setScoreTable and refreshView. The buttons set mSubmitType and call submitTableInfo, which
 * checks the sheets, computes the total score and level, diffs the copy recipients and hands off
 * to groupScoreData. That either stores the JSON in the local SafetyScoreLocalInfo table, uploads
 * photos on a worker thread and then submits, or submits straight away. Results from the detail,
 * copy-recipient and responsible-person screens feed back through onActivityResult.
 */
package com.ellelor.csms.ui.activity.score;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.ellelor.csms.R;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.AutoLinearLayoutManager;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.csms.contract.IScoreTableContract;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.model.entity.offline.safetyscore.SafetyScoreLocalInfo;
import com.ellelor.csms.model.entity.score.TableEntity;
import com.ellelor.csms.model.entity.score.TableLarItemEntity;
import com.ellelor.csms.model.entity.score.TableMidItemEntity;
import com.ellelor.csms.model.entity.score.TableSmaItemEntity;
import com.ellelor.csms.model.entity.score.request.ScoreRequestEntity;
import com.ellelor.csms.model.entity.score.request.TableItemRequestEntity;
import com.ellelor.csms.model.entity.score.request.TableRequestEntity;
import com.ellelor.csms.presenter.impl.ScoreTableImpl;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.activity.myinfo.SetupActivity;
import com.ellelor.csms.ui.activity.patrol.PsersonSingleSelsectActivity;
import com.ellelor.csms.ui.adapter.AcceptanceSignInfoAdapter;
import com.ellelor.csms.ui.adapter.CopyPersonListAdapter;
import com.ellelor.csms.ui.adapter.ScoreTableAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.io.File;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * @Package com.ellelor.csms.ui.activity.score
 * describe:评分表Activity
 */
public class ScoreTableActivity extends BasePresenterActivity<IScoreTableContract.ScoreTablePresenter, IScoreTableContract.ScoreTableView> implements IScoreTableContract.ScoreTableView, View.OnClickListener {
    /**
     * The presenter serves getScoreTable, submitScoreTable and publishUnitesign. Its replies come
     * back to setScoreTable, setSubmitResult and setDoSignResult.
     */
    @Override
    protected IScoreTableContract.ScoreTablePresenter createPresenter() {
        return new ScoreTableImpl();
    }

    /**
     * Request code for the per-sheet detail screen. Only resultCode 2 is handled, and it carries
     * an edited sheet back into refreshData.
     */
    private static final int RESULT_DETAIL_RECODE = 1;
    /**
     * Request code for the copy-recipient picker. Only resultCode 1 is handled, and it replaces
     * the shown recipients after the new ones are diffed.
     */
    private static final int RESULT_COPY_RECODE = 2;
    /**
     * Request code for the single responsible-person picker. The result is used whenever data is
     * non-null, whatever the resultCode.
     */
    private static final int RESULT_PROJECTMANGER_RECODE = 16;
    /**
     * Request code used when opening the settings screen to upload a signature image.
     * onActivityResult has no case for it.
     */
    private static final int SET_SIGNIMG = 23;
    private ScrollView mScrollView;
    private LinearLayout mLinearResult;
    private TextView mTvLevel;
    private TextView mTvGet;
    private TextView mTvScorerTip;
    private LinearLayout mLinearPublish;
    private LinearLayout mLinearTime;
    private TextView mTvReformTime;
    private EditText mEtReformRequire;
    private LinearLayout mLinearChange;
    private TextView mTvPublish;
    private RecyclerView mRecyclerViewScore, mRecyclerViewCopy;
    private RecyclerView mRecyclerViewSign;
    private LinearLayout mLinearTwoBtn;
    private Button mBtnLeft;
    private Button mBtnRight;
    private LinearLayout mLinearButton;
    private Button mButton;
    private RelativeLayout mRelativeNoData;
    private FrameLayout mFlContent;
    /**
     * Root of the inflated layout, kept so the time popup has a view to anchor to.
     */
    private View parentView;
    /**
     * Built on the first tap of the time row and reused after that, so the date it was given at
     * creation is not refreshed later.
     */
    private TimePopupwindow mTimePopupwindow;

    /**
     * Creator of the check, from the loaded sheet. When it equals mUserId the user acts as the one
     * who publishes, which sets isPublish and may set isExistRepair.
     */
    private String mCheckCreateUserId;
    private String selectDate,selectedTime;
    private LinearLayout mSignPersonList;

    /**
     * Backing list of the copy-recipient grid. When both isEdit and isCopyEdit hold, its last
     * entry is a blank person that serves as the add button.
     */
    List<PersonInfoEntity> mCopyPersonDatas = new ArrayList<>();
    /**
     * Backing list of mScoreAdapter. It is filled from mTableInfo.getUserTableList() and rebuilt
     * by refreshData.
     */
    List<TableLarItemEntity> mScoreTables = new ArrayList<>();
    private ScoreTableAdapter mScoreAdapter;

    private TableEntity mTableInfo;//评分表信息

    private CopyPersonListAdapter mCopyAdapter;

    /**
     * mSubmitType is "0" for save, "1" for submit, and empty when signing. mAllData "1" makes
     * getScoreTable ask for the full data.
     */
    private String mUserId, mId, mSubmitType = "", mAllData;
    private LinearLayout llCopyPush;
    /**
     * Launch mode from the intent. Values 1 and 2 are editable, 3 with changeScore is a re-score,
     * and 3 or 4 otherwise is read-only. initView may turn 2 into 4.
     */
    private int listType;
    private String changeScore;
    /**
     * mIsSubmit is true only when the caller sent isSubmit "1" with listType 2. isChangeScore is
     * true for listType 3 with a non-null changeScore.
     */
    private boolean mIsSubmit = false, isChangeScore = false;
    /**
     * Overwritten in initRecyclerView from listType and changeScore. It then gates the exit
     * dialog, whether others may edit a sheet, and whether the add entry is shown.
     */
    private boolean isEdit = true;//默认可编辑
    private boolean isCopyEdit = true;//默认抄送人可编辑
    /**
     * Id of the responsible person chosen for the rectification. It comes from the loaded sheet or
     * the person picker and is required by judgeRepairStatus.
     */
    private String managerUserId;//总责任人id
    /**
     * Extra from the launch. "1" while online switches to offline-style handling:
     * isOfflineOperate, the online image paths and photo upload before submit.
     */
    private String isUpdate;
    /**
     * Recipients as loaded. This list is the baseline that both filterAddCopyPersons and
     * filterDeleteCopyPersons compare against.
     */
    private List<PersonInfoEntity> mCopyUserList;//原抄送人列表
    /**
     * Set in refreshView when the user created the check and acceptanceFrom is "2".
     * changeUnitesign then also requires the rectification fields.
     */
    private boolean isExistRepair = false;//是否出现发起整改
    private String mProjectPeriodId;//项目标id
    /**
     * True when the stored score network state exists and differs from SysCode.NETWORKSTATE_ON.
     * Submitting then only writes to the local database.
     */
    private boolean isOffline;
    /**
     * True when offline, or when online with isUpdate "1". It makes groupScoreData include the
     * per-sheet items and send photos through upScoreInfo.
     */
    private boolean isOfflineOperate;
    /**
     * True when the current user created the check. It relabels the right button, changes the
     * local status id and picks the success broadcast page.
     */
    private boolean isPublish = false;
    /**
     * Launch extra passed on to the adapter and detail screen. When it is 1, each sheet's
     * add/subtract score joins its percentage and the isDominant flag is sent.
     */
    private int commonInspectScore;
    /**
     * Cleared when the sheet list is empty for listType 1, 2 or a submit entry. Back then closes
     * without the exit dialog.
     */
    private boolean isHaveTable = true;

    @Override
    public void setView() {
        // Inflated with a null parent, so parentView can also be handed to TimePopupwindow as its
        // anchor.
        parentView = getLayoutInflater().inflate(R.layout.activity_score_table, null);
        setContentView(parentView);
    }

    @Override
    protected void setBack() {
        // This back handler checks only isEdit. initPageXml later installs a replacement on the
        // same view that also checks isHaveTable.
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit){
                        showExitDialog();
                    }else{
                        ScoreTableActivity.this.finish();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("评分表");
        // getExtras() returns null when the intent has no extras, so the launcher must always
        // supply at least id and listType.
        mId = getIntent().getExtras().getString("id");
        listType = getIntent().getExtras().getInt("listType");
        changeScore = getIntent().getExtras().getString("changeScore");
        String submit = getIntent().getExtras().getString("isSubmit");
        mAllData = getIntent().getExtras().getString("allData");
        commonInspectScore = getIntent().getExtras().getInt("commonInspectScore");
        //待提交的评分表编辑
        if(mAllData == null && (listType == 3 && changeScore == null || listType == 4)){
            mAllData = "1";
        }
        //待签字进入已整改评分表
        if(!StringUtils.isEmpty(submit) && StringUtils.equals(submit,"1") && listType == 2){
            mIsSubmit = true;
            listType = 4;
        }
        // Re-score mode: opened sheets are forwarded with isChangeScore, and submit uses type "1".
        if(listType == 3 && changeScore != null){
            isChangeScore = true;
        }
        isUpdate = getIntent().getExtras().getString("isUpdate");
        mScrollView = (ScrollView) findViewById(R.id.sv_content);
        mLinearResult = (LinearLayout) findViewById(R.id.ll_score_result);
        mTvLevel = (TextView) findViewById(R.id.tv_score_level);
        mTvGet = (TextView) findViewById(R.id.tv_score_get);
        mTvScorerTip = (TextView) findViewById(R.id.tv_scorer_tip);
        mLinearPublish = (LinearLayout) findViewById(R.id.ll_publish_conent);
        mLinearTime = (LinearLayout) findViewById(R.id.ll_time);
        mTvReformTime = (TextView) findViewById(R.id.tv_time);
        mEtReformRequire = (EditText) findViewById(R.id.et_change_remark);
        mLinearChange = (LinearLayout) findViewById(R.id.ll_change_publish);
        mTvPublish = (TextView) findViewById(R.id.tv_change_publish);
        mRecyclerViewScore = (RecyclerView) findViewById(R.id.recyclerview_score);
        mRecyclerViewCopy = (RecyclerView) findViewById(R.id.recyclerview_copy);
        llCopyPush = (LinearLayout) findViewById(R.id.ll_copy);
        mLinearTwoBtn = (LinearLayout) findViewById(R.id.ll_two_button);
        mBtnLeft = (Button) findViewById(R.id.button_left);
        mBtnRight = (Button) findViewById(R.id.button_right);
        mLinearButton = (LinearLayout) findViewById(R.id.ll_one_button);
        mButton = (Button) findViewById(R.id.button);
        mSignPersonList = (LinearLayout) findViewById(R.id.ll_person_list);
        mRecyclerViewSign = (RecyclerView) findViewById(R.id.re_signlist);

        // The no-data views must be found before refreshView, which toggles mFlContent and
        // mRelativeNoData.
        initNoData();
        mLinearTime.setOnClickListener(this);
        mLinearChange.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mButton.setOnClickListener(this);

        mUserId = SharedPreferencesManager.getString("user_id");
        // Order matters here: initRecyclerView sets isEdit and isCopyEdit, and initPageXml reads
        // isEdit in its back handler.
        initPageState();
        initRecyclerView();
        initPageXml();
    }

    private void initPageState() {
        // A missing state counts as online. Any stored value other than NETWORKSTATE_ON counts as
        // offline.
        String networkstate =  SharedPreferencesManager.getString("score_networkstate");
        if(networkstate != null && !StringUtils.equals(networkstate, SysCode.NETWORKSTATE_ON)){
            isOffline = true;
        }else{
            isOffline = false;
        }
        //离线状态下
        if((isUpdate != null && StringUtils.equals(isUpdate,"1") && !isOffline) || isOffline){
            isOfflineOperate = true;
        }else{
            isOfflineOperate = false;
        }
    }

    private void initNoData(){
        // Sets the empty-state image and text once. Visibility is switched later in refreshView.
        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        mRelativeNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        TextView mNoDataText = (TextView) findViewById(R.id.tv_no_data);
        ImageView mNoDataImg = (ImageView) findViewById(R.id.iv_no_data);
        mNoDataImg.setImageResource(R.drawable.pop_window_choose_no_content);
        mNoDataText.setText(R.string.no_score_tables_commit_data);
    }

    private void initPageXml(){
        // listType 3 shows the result panel and a single button. Its label is the sign label
        // without changeScore and the submit label with it. listType 4 hides all buttons.
        if (listType == 3 || listType == 4){
            if (listType == 3){
                mLinearResult.setVisibility(View.VISIBLE);
                mLinearButton.setVisibility(View.VISIBLE);
                mLinearTwoBtn.setVisibility(View.GONE);
                if(changeScore == null){
                    mButton.setText("签字通过");
                }else{
                    mButton.setText("提交");
                }
            }else{
                // Both button bars are gone in listType 4, so the scroll view is stretched to fill
                // the frame with no bottom margin.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.bottomMargin = 0;
                mScrollView.setLayoutParams(params);
                // In submit mode, the result panel and signer list stay in their XML state.
                if (!mIsSubmit){
                    mLinearResult.setVisibility(View.VISIBLE);
                    mSignPersonList.setVisibility(View.VISIBLE);
                }
                mLinearButton.setVisibility(View.GONE);
                mLinearTwoBtn.setVisibility(View.GONE);
            }
            // For listType 3 and 4 the rectification block is read-only: the rows stop taking
            // clicks, their arrows are hidden and the text field loses focus and hint.
            mLinearTime.setClickable(false);
            mLinearChange.setClickable(false);
            ImageView ivTime = (ImageView) findViewById(R.id.iv_time);
            ImageView ivChange = (ImageView) findViewById(R.id.iv_change_publish);
            ivTime.setVisibility(View.INVISIBLE);
            ivChange.setVisibility(View.INVISIBLE);
            // dp2px(10) at density 3.0 gives 30 px of padding. The left side is 0 so the text
            // lines up once the background is removed.
            mEtReformRequire.setPadding(0,dp2px(10),dp2px(10),dp2px(10));
            mEtReformRequire.setBackground(null);
            mEtReformRequire.setFocusable(false);
            mEtReformRequire.setFocusableInTouchMode(false);
            mEtReformRequire.setHint("");
        }else{
            mLinearTwoBtn.setVisibility(View.VISIBLE);
            mLinearResult.setVisibility(View.GONE);
            mLinearButton.setVisibility(View.GONE);
        }

        // Replaces the listener set in setBack. It adds the isHaveTable check so an empty sheet
        // list closes at once.
        mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit && isHaveTable){
                    showExitDialog();
                }else{
                    ScoreTableActivity.this.finish();
                }
            }
        });
    }

    private void initRecyclerView(){
        // The list sits inside mScrollView, so nested scrolling is turned off and the outer view
        // scrolls.
        mRecyclerViewScore.setNestedScrollingEnabled(false);
        AutoLinearLayoutManager scoreManager = new AutoLinearLayoutManager(this);
        mRecyclerViewScore.setLayoutManager(scoreManager);
        mRecyclerViewScore.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.item_gray_divider)));
        // The adapter holds a reference to mScoreTables, so later changes to that list only need
        // notifyDataSetChanged.
        mScoreAdapter = new ScoreTableAdapter(this, mScoreTables,commonInspectScore);
        mRecyclerViewScore.setAdapter(mScoreAdapter);
        mScoreAdapter.setOnItemClickListener(new ScoreTableAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(ScoreTableAdapter.MyViewHolder holder, int position) {
                // Opens one sheet in SmisTableActivity and expects a result under
                // RESULT_DETAIL_RECODE.
                TableLarItemEntity tableLarItemEntity = mScoreAdapter.getDatas().get(position);
                String acceptanceUserId = tableLarItemEntity.getAcceptanceUserId();
                Intent intent = new Intent(ScoreTableActivity.this, SmisTableActivity.class);
                intent.putExtra("tableInfo", tableLarItemEntity);
                // Sheets scored by the current user take the page's isEdit. In re-score mode the
                // publisher may edit anyone's sheet. All other sheets open read-only.
                if (acceptanceUserId != null && StringUtils.equals(acceptanceUserId, mUserId)){//只能编辑由自己创建的评分表
                    intent.putExtra("isEdit",isEdit);
                }else if(listType == 3 && changeScore != null && isPublish){
                    intent.putExtra("isEdit",true);
                }else{//查看他人评分表
                    intent.putExtra("isEdit",false);
                }
                intent.putExtra("mId",mId);
                intent.putExtra("isChangeScore",isChangeScore);

                intent.putExtra("isUpdate",isUpdate);
                intent.putExtra("isOffline",isOffline);
                intent.putExtra("commonInspectScore",commonInspectScore);
                startActivityForResult(intent, RESULT_DETAIL_RECODE);
            }
        });

        // Recipients are laid out in a six-column grid.
        GridLayoutManager copyManager = new GridLayoutManager(this, 6);
        mRecyclerViewCopy.setLayoutManager(copyManager);
        //根据列表类型确定是否可以编辑
        if (listType == 1 || listType == 2 || (listType == 3 && changeScore != null)){
            isEdit = true;
            if (listType == 1 || listType == 2){
                // A person with an empty name is the add button. filterDeleteCopyPersons and
                // groupTableInfo drop the last entry for this reason.
                PersonInfoEntity mCopyPersonEntity = new PersonInfoEntity();
                mCopyPersonEntity.setUserName("");
                mCopyPersonDatas.add(mCopyPersonEntity);
                mCopyAdapter = new CopyPersonListAdapter(this,mCopyPersonDatas, true);
            }else{
                isCopyEdit = false;
                mCopyAdapter = new CopyPersonListAdapter(this,mCopyPersonDatas, false);
            }
        }else{
            isEdit = false;
            mCopyAdapter = new CopyPersonListAdapter(this,mCopyPersonDatas, false);
        }
        mRecyclerViewCopy.setAdapter(mCopyAdapter);
        mRecyclerViewCopy.setFocusable(false);
        mCopyAdapter.setOnItemClickListener(new CopyPersonListAdapter.OnClickListenerI() {
            @Override
            public void setItemClick(View view, int postion) {

            }

            @Override
            public void setDeleteClick(int postion) {
                // Deletion only edits the shown list. The ids to remove are worked out at submit
                // time by filterDeleteCopyPersons.
                deleteCopyPerson(postion);
            }

            @Override
            public void addCopyPersonClick(int postion) {
                // The add entry opens the person picker through addCopyPerson.
                addCopyPerson();
            }
        });
    }
    //删除抄送人
    private void deleteCopyPerson(int position){
        // Position is the adapter index. The server is not called here.
        mCopyPersonDatas.remove(position);
        mCopyAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void initWebData() {
        // The second argument is "1" only when mAllData is "1", which is set by the caller or by
        // the rule in initView.
        initLoading("");
        if (mAllData != null && StringUtils.equals(mAllData,"1")){
            getPresenter().getScoreTable(mId,"1",isOfflineOperate);
        }else{
            getPresenter().getScoreTable(mId,"0",isOfflineOperate);
        }
    }

    @Override
    public void setScoreTable(TableEntity tableInfo) {
        //评分表信息
        if (tableInfo != null){
            mTableInfo = tableInfo;
            // Kept so the copy-recipient picker gets the project id.
            mProjectPeriodId = mTableInfo.getProjectId();
            refreshView();
        }
    }

    @Override
    public void setSubmitResult() {
        try {
            // After an online submit, this user's local draft rows for this score id are deleted
            // through ORMLite. An SQLException is only printed, and the flow carries on.
            DeleteBuilder builder = SimpleDao.Factory.create(SafetyScoreLocalInfo.class).getDao().deleteBuilder();
            Where where = builder.where();
            where.eq("userId", mUserId).and().eq("scoreId", mId);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //提交或保存评分表
        if (StringUtils.equals(mSubmitType,"0")){
            AppContext.showToast("暂存成功！");
            sendSuccessBroadcast(1);
        }else{
            AppContext.showToast("提交成功！");
            if(isPublish){
                sendSuccessBroadcast(2);
            }else{
                sendSuccessBroadcast(1);
            }
        }
        ScoreTableActivity.this.finish();
    }

    @Override
    public void setDoSignResult() {
        //签字通过
        if (StringUtils.equals(mSubmitType,"1")){
            AppContext.showToast("提交成功！");
            sendSuccessBroadcast(2);
        }else{
            AppContext.showToast("签字成功！");
            sendSuccessBroadcast(3);
        }
        ScoreTableActivity.this.finish();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void setSubmitInternetError() {

    }

    /**
     * Broadcasts the action jump_currentItem with currentIndex set to page, for a listener
     * elsewhere to switch tabs.
     */
    private void sendSuccessBroadcast(int page) {
        Intent it = new Intent();
        it.setAction("jump_currentItem");
        it.putExtra("currentIndex",page);
        sendBroadcast(it);
    }
    //刷新展示内容
    private void refreshView(){
        //评分表结果
        String result = mTableInfo.getAcceptanceScoreResult();
        String level = mTableInfo.getAcceptanceScoreLevel();
        // Level "0" shows the fail text in red, "1" shows pass and "2" shows excellent. Any other
        // or empty value leaves the view unchanged.
        if(!StringUtils.isEmpty(level)){
            if(StringUtils.equals(level,"0")){
                mTvLevel.setText("不合格");
                mTvLevel.setTextColor(getResources().getColor(R.color.item_slide_red));
            }else if(StringUtils.equals(level,"1")){
                mTvLevel.setText("合格");
            }else if(StringUtils.equals(level,"2")){
                mTvLevel.setText("优良");
            }
        }
        if (!StringUtils.isEmpty(result)){
            mTvGet.setText(result);
        }
        //评分表列表
        List<TableLarItemEntity> mList = mTableInfo.getUserTableList();
        // The items are appended, not swapped in. refreshData is the path that clears and refills
        // this list.
        if (mList != null && mList.size() != 0){
            mScoreTables.addAll(mList);
            mScoreAdapter.notifyDataSetChanged();
        }else{
            // The empty state is used only for listType 1, 2 or submit entry. Clearing isHaveTable
            // stops the exit dialog.
            if (listType == 1 || listType == 2 || mIsSubmit){
                isHaveTable = false;
                mFlContent.setVisibility(View.GONE);
                mRelativeNoData.setVisibility(View.VISIBLE);
            }
        }
        //发布整改
        mTvReformTime.setText(mTableInfo.getReformLastTime());
        mEtReformRequire.setText(mTableInfo.getReformStandards());
        //负责人为当前用户
        String type = mTableInfo.getAcceptanceFrom();
        mCheckCreateUserId = mTableInfo.getCheckCreateUserId();
        // isExistRepair needs all of these: the user created the check and acceptanceFrom is "2".
        // It shows the rectification block for editing.
        if (!StringUtils.isEmpty(type) && !StringUtils.isEmpty(mCheckCreateUserId) && StringUtils.equals(mCheckCreateUserId,mUserId) && StringUtils.equals(type,"2")){
            isExistRepair = true;
            mLinearPublish.setVisibility(View.VISIBLE);//显示发起整改
        }
        //仍旧显示发起整改
        if ((listType == 3 || listType == 4) && !mIsSubmit && StringUtils.equals(type,"2")){
            mLinearPublish.setVisibility(View.VISIBLE);//显示发起整改
        }
        managerUserId = mTableInfo.getReformUserId();
        String reformUserName = mTableInfo.getReformUserName();
        if(!StringUtils.isEmpty(reformUserName)){
            mTvPublish.setText(reformUserName);
        }
        // The creator publishes. Others get a scorer tip and, in listType 1 or 2, have the copy
        // section hidden.
        if(!StringUtils.isEmpty(mCheckCreateUserId) && StringUtils.equals(mCheckCreateUserId,mUserId)){
            isPublish = true;
            mBtnRight.setText("发起联签");
        }else{
            isPublish = false;
            if (listType == 1 || listType == 2){
                mTvScorerTip.setVisibility(View.VISIBLE);
                llCopyPush.setVisibility(View.GONE);
            }
            mBtnRight.setText("提交");
        }
        //抄送人
        mCopyUserList = mTableInfo.getEcopyUserList();
        // mCopyPersonDatas gets new references to the same entity objects as mCopyUserList, so
        // clearing image links here also changes the baseline entries.
        if (mCopyUserList != null){
            mCopyPersonDatas.clear();
            //离线操作时清除掉抄送人的图片链接
            if(isOfflineOperate){
                for(int i = 0; i < mCopyUserList.size(); i++){
                    PersonInfoEntity personInfoEntity = mCopyUserList.get(i);
                    if(!StringUtils.isEmpty(personInfoEntity.getImg())){
                        personInfoEntity.setImg(null);
                    }
                }
            }
            mCopyPersonDatas.addAll(mCopyUserList);
            // Appends the add entry again, if allowed, after the list was cleared.
            initIvDelete();
        }
        // Only a non-submit listType 4 shows the signer list. A submit entry returns here, before
        // the signer adapter is built.
        if (listType == 4){
            if(mIsSubmit){
                return;
            }else{
                List<PersonInfoEntity> signPersonlist = mTableInfo.getCheckUserList();
                if(signPersonlist != null){
                    List<SelectedSignInfo> selectSignPersonList = new ArrayList<>();
                    for (PersonInfoEntity person:signPersonlist) {
                        SelectedSignInfo selectedSignInfo = new SelectedSignInfo();
                        if(!StringUtils.isEmpty(person.getImg())){
                            // Stored image paths are relative, so AppConfig.IMAGE_FONT_URL is put
                            // in front. An empty path leaves the image unset.
                            selectedSignInfo.setImg(AppConfig.IMAGE_FONT_URL+person.getImg());
                        }
                        selectedSignInfo.setUserName(person.getUserName());
                        selectedSignInfo.setId(person.getId());
                        selectedSignInfo.setImgColur(person.getImgColur());
                        selectedSignInfo.setRid(person.getRid());
                        selectedSignInfo.setUserSignPic(person.getUserSignPic());
                        selectedSignInfo.setSignResult(person.getSignResult());
                        selectSignPersonList.add(selectedSignInfo);
                    }
                    AcceptanceSignInfoAdapter mSignAdapter = new AcceptanceSignInfoAdapter(this,selectSignPersonList);
                    //签字人列表不单独滚动
                    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    // Vertical scroll is turned off in the layout manager above, so the outer
                    // ScrollView scrolls the signers with the page.
                    mRecyclerViewSign.setLayoutManager(manager);
                    mRecyclerViewSign.addItemDecoration(new RecyclerViewDivider(
                            this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)
                    ));
                    mRecyclerViewSign.setAdapter(mSignAdapter);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons only set mSubmitType before submitTableInfo. Validation, totals and the offline
        // or online path all depend on that value.
        switch (v.getId()){
            case R.id.ll_time:
                // The popup is given selectDate only when it is built, and its callback goes to
                // timeFinish.
                if (mTimePopupwindow == null){
                    mTimePopupwindow = new TimePopupwindow(this, parentView, new TimePopupwindow.DataBackListener() {
                        @Override
                        public void getData(String date, String time) {
                            timeFinish(date,time);
                        }
                    },selectDate,selectedTime);
                }
                mTimePopupwindow.show();
                break;
            case R.id.ll_change_publish:
                // The picker gets the current responsible person and project id, and offline or
                // online mode. Its result arrives under RESULT_PROJECTMANGER_RECODE.
                Intent projectIntent = new Intent(this,PsersonSingleSelsectActivity.class);
                projectIntent.putExtra("personId", managerUserId);
                projectIntent.putExtra("projectPeriodId",mTableInfo.getProjectId());
                if(isOfflineOperate){
                    projectIntent.putExtra("isOfflineDetail","offline");
                }else{
                    projectIntent.putExtra("isOfflineDetail","line");
                }
                startActivityForResult(projectIntent,RESULT_PROJECTMANGER_RECODE);
                break;
            case R.id.button_left://暂存
                mSubmitType = "0";
                submitTableInfo();
                break;
            case R.id.button_right://提交
                mSubmitType = "1";
                submitTableInfo();
                break;
            case R.id.button:
                // In editable re-score mode the single button submits. Otherwise it signs, which
                // needs a stored signature image first.
                if(isEdit){
                    mSubmitType = "1";
                    submitTableInfo();//签字通过
                }else{
                    mSubmitType = "";
                    //未设置签名照时先去设置
                    if (StringUtils.isEmpty(SharedPreferencesManager.getString("sign_IMG"))) {
                        // Without a stored sign_IMG value the user is offered the settings screen
                        // and nothing is sent.
                        showSetsignImgDialog();
                        return;
                    }
                    initLoading("");
                    // The empty mSubmitType makes setDoSignResult report a signature, not a
                    // submit.
                    getPresenter().publishUnitesign(mId);//提交联签
                }
                break;
            default:break;
        }
    }

    private void showSetsignImgDialog() {
        // The positive button opens SetupActivity with signForward true. The negative button only
        // closes the dialog.
        new NoMsgDialog(ScoreTableActivity.this, "您还未上传签名照，请前往我的>设置>上传签名照，上传签名照片。", "", AppContext.mResource.getString(R.string.makesure), AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(ScoreTableActivity.this, SetupActivity.class);
                intent.putExtra("signForward", true);
                startActivityForResult(intent, SET_SIGNIMG);
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        }).show();
    }
    /**
     * 选择时间后回调
     */
    private void timeFinish(String date, String time){
        // Stores the date so it can be remembered, although the popup is built only once.
        selectDate = date;
        String curTime = DateUtils.getFormatDate("yyyy-MM-dd HH:mm", mTableInfo.getCheckBeginTime());
        String ptTime = date + " " + time;
        // Both times use the "yyyy-MM-dd HH:mm" pattern. Only a result of 3 from compareTime is
        // accepted; any other result shows the toast saying the deadline must be later than the
        // check begin time and keeps the popup open.
        int result = DateUtils.compareTime("yyyy-MM-dd HH:mm",curTime,ptTime);
        if(result == 3){
            mTvReformTime.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm", ptTime));
            mTimePopupwindow.dismiss();
        }else{
           AppContext.showToast("总整改期限需要晚于检查时间");
        }
    }
    private void addCopyPerson(){
        //添加抄送人
        if (mTableInfo != null && !StringUtils.isEmpty(mTableInfo.getProjectId())){
            // Opens the picker only once a sheet with a project id has loaded. The current list,
            // including any add entry, is passed as personDatas.
            Intent intent = new Intent(this, ChangePersonListActivity.class);
            intent.putExtra("type", "info");
            intent.putExtra("patrol", "copy_patrol");
            intent.putExtra("id",mTableInfo.getProjectId());
            intent.putExtra("personDatas",(Serializable)mCopyPersonDatas);
            if(isOfflineOperate){
                intent.putExtra("isOfflineDetail","offline");
            }else{
                intent.putExtra("isOfflineDetail","line");
            }
            intent.putExtra("projectPeriodId",mProjectPeriodId);
            intent.putExtra("title","copy");
            startActivityForResult(intent, RESULT_COPY_RECODE);
        }
    }

    //提交评分表信息
    private void submitTableInfo(){
        //如果是提交则验证
        if(StringUtils.equals(mSubmitType,"1")){
            // Only submit is checked. The publisher goes through changeUnitesign, and others must
            // have every sheet complete. Save ("0") skips all checks.
            if(isPublish){
                if(!changeUnitesign()){
                    return;
                }
            }else{
                if(!judgeIsPublish()){
                    return;
                }
            }
        }
        // The id and status always come from the loaded sheet and mSubmitType.
        final ScoreRequestEntity submitEntity = new ScoreRequestEntity();
        submitEntity.setId(mTableInfo.getId());
        submitEntity.setAcceptanceStatus(mSubmitType);
        // Each sheet gives a percentage: getScore*100/totalScore. For example, 45 of 50 is 90;
        // with weight 40 it adds 36, and with a second sheet of 30 of 40 at weight 60 it adds 45.
        // The total is 100*81/100 = 81.
        float totalNum = 0; float totalGet = 0; float totalWeight=0;boolean isWeight = false;
        List<TableLarItemEntity> list = mTableInfo.getUserTableList();
        if(list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                TableLarItemEntity item = list.get(i);
                float itemValue = 0;
                if(item.getWeight() > 0){
                    totalWeight = totalWeight + item.getWeight();
                    isWeight = true;
                }
                // A sheet with null or zero totalScore adds 0 to totalGet, but it still counts in
                // list.size() for the unweighted average.
                if(item.getTotalScore() != null && item.getTotalScore() != 0){
                    int getScore = item.getGetScore()==null?0:item.getGetScore();
                    float value = (getScore*100f)/item.getTotalScore();
                    if(item.getWeight() > 0){
                        if(commonInspectScore == 1){
                            // With commonInspectScore 1 the add/subtract score is added before
                            // weighting. For example, (90+5)*40/100 = 38.
                            itemValue = (value+(float)item.getAddSubtractScore()) * item.getWeight() / 100;
                        }else{
                            itemValue = (value) * item.getWeight() / 100;
                        }

                    }else{
                        if(commonInspectScore == 1){
                            itemValue = (value+item.getAddSubtractScore());
                        }else{
                            itemValue = value;
                        }

                    }
                }
                totalGet = totalGet + itemValue;
            }
            // Without weights the result is a plain mean. For example, sheets at 90 and 75 give
            // 165/2 = 82.5.
            float itemValueTwo = 0;
            if(isWeight){
                itemValueTwo = 100 * totalGet / totalWeight;
            }else{
                itemValueTwo = totalGet/list.size();
            }
           totalNum = itemValueTwo;
        }
        TLog.log(" acceptanceScoreResult -->" + totalGet + " -- " + totalWeight + " -- " + totalNum);
        //达到80分后达到优良标准，70-79分为合格
        String levelStr = remarkOnLevel((int) totalNum);
        // The result is sent as a float string, such as "81.0". The level uses the truncated int,
        // so 79.9 gives level "1".
        submitEntity.setAcceptanceScoreResult(totalNum+"");
        submitEntity.setAcceptanceScoreLevel(levelStr);
        submitEntity.setReformStandards(mEtReformRequire.getText().toString());
        submitEntity.setReformLastTime(mTvReformTime.getText().toString());
        submitEntity.setReformUserId(managerUserId);
        //设置抄送人
        filterDeleteCopyPersons();//删除抄送人
        // filterDeleteCopyPersons runs first. newAddCopyPersons keeps whatever the last picker
        // return left in it, and stays empty if the picker was never used.
        List<String> copyList = new ArrayList<>();
        List<String> deleteCopyList = new ArrayList<>();
        for(int j =0; j < newAddCopyPersons.size(); j++){
            copyList.add(newAddCopyPersons.get(j).getId());
        }
        for (int i = 0; i < newDeleteCopyPersons.size(); i++) {
            deleteCopyList.add(newDeleteCopyPersons.get(i).getId());
        }
        String[] copyArray = copyList.toArray(new String[copyList.size()]);
        String[] deleteCopyArray = deleteCopyList.toArray(new String[deleteCopyList.size()]);
        submitEntity.setCopyUserList(copyArray);
        submitEntity.setDelCopyUserList(deleteCopyArray);
        // groupScoreData adds the per-sheet items when needed and sends the request.
        groupScoreData(submitEntity);
    }
    //评定等级
    private String remarkOnLevel(int totalNum){
        // The 80 and 70 cutoffs apply only when judgeLevel passes. Otherwise, or below 70, the
        // level is "0".
        String levelStr = "0";
        if(judgeLevel()){
            if (totalNum >= 80){
                levelStr = "2";
            }else if (totalNum >= 70 && totalNum < 80){
                levelStr = "1";
            }
        }
        return levelStr;
    }
    //是不是全是合格
    private boolean judgeLevel(){
        // Every sheet must have a nonzero whole percentage. A sheet with no totalScore counts as 0
        // and fails the check. An empty list passes, because 0 equals 0.
        boolean isLevel = false;
        List<TableLarItemEntity> datas = mTableInfo.getUserTableList();
        int existNum = 0;
        for (int i = 0; i < datas.size(); i++){
            TableLarItemEntity item = datas.get(i);
            int score = 0;
            if(item.getTotalScore() != null && item.getTotalScore() != 0){
                int getScore = item.getGetScore()==null?0:item.getGetScore();
                // getScore*100 is divided as ints before widening. For example, 1 of 200 gives
                // 100/200 = 0, so that sheet fails.
                float value = (getScore*100)/item.getTotalScore();
                score = (int)value;
            }
            if (score != 0){
                existNum++;
            }
        }
        // For example, with three sheets scoring 90, 0 and 75, existNum is 2, so the level stays
        // "0".
        if(existNum == datas.size()){
            isLevel = true;
        }
        return isLevel;
    }
    //判断评分表是否全部评完才能提交
    private boolean judgeIsPublish(){
        // A sheet counts as done only when isComplete is "1". An empty adapter list passes.
        List<TableLarItemEntity> datas = mScoreAdapter.getDatas();
        int existNum = 0;
        for (int i = 0; i < datas.size(); i++){
            if(StringUtils.equals(datas.get(i).getIsComplete(),"1")){
                existNum++;
            }
        }
        if(existNum == datas.size()){
            return true;
        }else{
            AppContext.showToast("还有评分表未评完！");
            return false;
        }
    }

    //封装并提交评分表数据
    private void groupScoreData(final ScoreRequestEntity entity){
        //封装评分表数据
        if(isOfflineOperate) {
            // Per-sheet items are built only for offline-style operation. A plain online submit
            // sends only the header fields set in submitTableInfo.
            List<TableRequestEntity> listTable = new ArrayList<>();
            List<TableLarItemEntity> list = mTableInfo.getUserTableList();
            for (int i = 0; i < list.size(); i++) {
                TableRequestEntity entity1 = new TableRequestEntity();
                TableLarItemEntity item = list.get(i);
                //封装评分表表项类型数据
                List<TableMidItemEntity> typeList = item.getItemTypeList();
                List<TableItemRequestEntity> itemRequestList = new ArrayList<>();
                // The middle level is flattened: every small item of every type goes into one list
                // per sheet, and each item carries its type's isSelected flag.
                for (int j = 0; j < typeList.size(); j++) {
                    List<TableSmaItemEntity> tableList = typeList.get(j).getItemList();
                    List<TableItemRequestEntity> smallList = new ArrayList<>();
                    //封装评分表表项数据
                    for (int k = 0; k < tableList.size(); k++) {
                        TableSmaItemEntity smallItem = tableList.get(k);
                        TableItemRequestEntity requestEntity = new TableItemRequestEntity();
                        requestEntity.setId(smallItem.getId());
                        requestEntity.setCheckId(smallItem.getCheckId());
                        // Photos and remarks are sent only for items with a positive score. Items
                        // with a null score send just id, checkId and isSelected.
                        if (smallItem.getCheckScoreResult() != null) {
                            requestEntity.setCheckScoreResult(smallItem.getCheckScoreResult() + "");
                            if (smallItem.getCheckScoreResult() > 0) {
                                //封装图片
                                List<String> attachList = new ArrayList<>();
                                for (int l = 0; l < smallItem.getAttachList().size(); l++) {
                                    //离线修改过图片后的上传路径
                                    if ((isUpdate != null && StringUtils.equals(isUpdate, "1")) && !isOffline) {
                                        // When an offline edit is being sent online, an already
                                        // uploaded onlineImg is used in place of the local
                                        // attachPath where there is one.
                                        String onlieImg = smallItem.getAttachList().get(l).getOnlineImg();
                                        if (!StringUtils.isEmpty(onlieImg)) {
                                            attachList.add(onlieImg);
                                        } else {
                                            attachList.add(smallItem.getAttachList().get(l).getAttachPath());
                                        }
                                    } else {
                                        attachList.add(smallItem.getAttachList().get(l).getAttachPath());
                                    }
                                }
                                requestEntity.setAttachList(attachList);
                                if (!StringUtils.isEmpty(smallItem.getCheckRemark())) {
                                    requestEntity.setCheckRemark(smallItem.getCheckRemark());
                                }
                            }
                        }
                        requestEntity.setIsSelected(typeList.get(j).getIsSelected());
                        // The isDominant flag is copied only when commonInspectScore is 1. It is
                        // set again for each small item, with the same value.
                        if (commonInspectScore == 1) {
                            entity1.setIsDominant(item.getIsDominant());
                        }
                        smallList.add(requestEntity);
                    }
                    itemRequestList.addAll(smallList);
                }
                entity1.setId(item.getId());
                entity1.setItemList(itemRequestList);
                entity1.setIsComplete(item.getIsComplete());
                // Null scores are left unset, not sent as "null". The One, Two and Three groups go
                // to the dominant, general and other fields.
                if (item.getTotalScore() != null) {
                    entity1.setTotalScore(item.getTotalScore() + "");
                }
                if (item.getDeductScore() != null) {
                    entity1.setDeductScore(item.getDeductScore() + "");
                }
                if (item.getGetScore() != null) {
                    entity1.setGetScore(item.getGetScore() + "");
                }

                if (item.getTotalScoreOne() != null) {
                    entity1.setDominantTotalScore(item.getTotalScoreOne() + "");
                }
                if (item.getDeductScoreOne() != null) {
                    entity1.setDominantDeductScore(item.getDeductScoreOne() + "");
                }
                if (item.getGetScoreOne() != null) {
                    entity1.setDominantGetScore(item.getGetScoreOne() + "");
                }

                if (item.getTotalScoreTwo() != null) {
                    entity1.setGeneralTotalScore(item.getTotalScoreTwo() + "");
                }
                if (item.getDeductScoreTwo() != null) {
                    entity1.setGeneralDeductScore(item.getDeductScoreTwo() + "");
                }
                if (item.getGetScoreTwo() != null) {
                    entity1.setGeneralGetScore(item.getGetScoreTwo() + "");
                }

                if (item.getTotalScoreThree() != null) {
                    entity1.setOtherTotalScore(item.getTotalScoreThree() + "");
                }
                if (item.getDeductScoreThree() != null) {
                    entity1.setOtherDeductScore(item.getDeductScoreThree() + "");
                }
                if (item.getGetScoreThree() != null) {
                    entity1.setOtherGetScore(item.getGetScoreThree() + "");
                }

                //如果为总责任人只需要提交自己的评分
                if (!StringUtils.isEmpty(mCheckCreateUserId) && StringUtils.equals(mCheckCreateUserId, mUserId)) {
                    // The publisher sends only their own sheets, except in re-score mode, where
                    // every sheet is sent. Other users send all sheets.
                    if(listType == 3 && changeScore != null){
                        listTable.add(entity1);
                    }else if(StringUtils.equals(mUserId,item.getAcceptanceUserId())){
                        listTable.add(entity1);
                    }
                } else {
                    listTable.add(entity1);
                }
            }
            entity.setUserTableList(listTable);
        }
        // This JSON is what gets stored offline or sent online. upScoreInfo serializes again after
        // swapping photo paths for upload results.
        final String submitJsonResult = new Gson().toJson(entity);
        //保存离线评分表信息
        if(isOffline){
            // Offline only updates the local row and closes. Nothing is sent until the app later
            // runs online.
            try {
                List<SafetyScoreLocalInfo> mSafetyScoreLocalInfos = SimpleDao.Factory.create(SafetyScoreLocalInfo.class).getDao().queryForEq("scoreId", mId);
                if(mSafetyScoreLocalInfos != null && mSafetyScoreLocalInfos.size() != 0){
                    // Only the first row with this scoreId is updated. The user id is not part of
                    // this query.
                    SafetyScoreLocalInfo safetyScoreLocalInfo = mSafetyScoreLocalInfos.get(0);
                    //离线提交或暂存评分表
                    safetyScoreLocalInfo.setScoreSubmitInfo(submitJsonResult);
                    safetyScoreLocalInfo.setIsUpdate("1");
                    //身份为总负责人时
                    if(isPublish){
                        //提交为发起整改
                        String status = entity.getAcceptanceStatus();
                        // The publisher's submit sets status id "45". Save, and every
                        // non-publisher action, sets "44". groupTableInfo applies the same rule to
                        // mTableInfo.
                        if(!StringUtils.isEmpty(mSubmitType) && StringUtils.equals(mSubmitType,"1")){
                                safetyScoreLocalInfo.setScoreStatusId("45");
                        }else{
                            safetyScoreLocalInfo.setScoreStatusId("44");
                        }
                    }else{
                        safetyScoreLocalInfo.setScoreStatusId("44");
                    }
                    //评分表信息
                    groupTableInfo(entity);
                    // groupTableInfo must run before this, so the stored sheet JSON carries the
                    // new status, score and recipients.
                    safetyScoreLocalInfo.setScoreInfo(new Gson().toJson(mTableInfo));
                    SimpleDao.Factory.create(SafetyScoreLocalInfo.class).insertOrUpdate(safetyScoreLocalInfo);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Offline, every path broadcasts page 1; only the toast text differs.
            if (StringUtils.equals(mSubmitType,"0")){
                AppContext.showToast(R.string.offline_success_save);
                sendSuccessBroadcast(1);
            }else{
                if(isPublish){
                    AppContext.showToast(R.string.offline_success_signid);//成功通过
                    sendSuccessBroadcast(1);
                }else{
                    AppContext.showToast(R.string.offline_success_submit);
                    sendSuccessBroadcast(1);
                }

            }
            ScoreTableActivity.this.finish();
            return;
        }
        //离线修改过的评分表先上传图片再提交
        if(isOfflineOperate){
            // Photo upload is synchronous network I/O, so it runs on a new thread. The loading
            // view opened here stays until the presenter reply.
            initLoading("");
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //上传图片
                    upScoreInfo(entity);
                }
            });
            thread.start();
        }else {
            initLoading("");
            // Re-score mode submits with type "1". Every other online submit uses "0".
            if (listType == 3 && changeScore != null){
                getPresenter().submitScoreTable("1",submitJsonResult);
            }else{
                getPresenter().submitScoreTable("0",submitJsonResult);
            }
        }
    }

    //封装评分表单
    private void groupTableInfo(final ScoreRequestEntity entity){
        //替换评分表信息
        mTableInfo.setAcceptanceStatus(entity.getAcceptanceStatus());
        // Mirrors the local status id rule in groupScoreData, so the saved sheet matches the
        // stored request.
        if(isPublish){
            if(!StringUtils.isEmpty(mSubmitType) && StringUtils.equals(mSubmitType,"1")){
                mTableInfo.setAcceptanceStatusId("45");
            }else{
                mTableInfo.setAcceptanceStatusId("44");
            }
        }else{
            mTableInfo.setAcceptanceStatusId("44");
        }
        // Copies the computed result, level and rectification fields back into mTableInfo. The
        // name is taken from the shown text, because the request holds only the id.
        mTableInfo.setAcceptanceScoreResult(entity.getAcceptanceScoreResult());
        mTableInfo.setAcceptanceScoreLevel(entity.getAcceptanceScoreLevel());
        mTableInfo.setReformStandards(entity.getReformStandards());
        mTableInfo.setReformLastTime(entity.getReformLastTime());
        mTableInfo.setReformUserId(entity.getReformUserId());
        mTableInfo.setReformUserName(mTvPublish.getText().toString());
        // isUpdate "1" and isSubmit mark the stored sheet as changed offline and record whether it
        // was saved or submitted.
        mTableInfo.setIsUpdate("1");
        if(!StringUtils.isEmpty(mSubmitType)){
            if(StringUtils.equals(mSubmitType,"0")){
                mTableInfo.setIsSubmit("0");
            }else if(StringUtils.equals(mSubmitType,"1")){
                mTableInfo.setIsSubmit("1");
            }
        }
        //删除抄送人
        if(mTableInfo.getEcopyUserList() != null){
            // The stored recipients are rebuilt from the shown list. The copy diff in
            // submitTableInfo has already been taken before this runs.
            mTableInfo.getEcopyUserList().clear();
            // As in filterDeleteCopyPersons, the blank add entry, when appended, is dropped
            // before the recipients are stored locally.
            if(!(isEdit && isCopyEdit)){
                mTableInfo.getEcopyUserList().addAll(mCopyPersonDatas);
            }else if(mCopyPersonDatas.size() > 1){
                mTableInfo.getEcopyUserList().addAll(mCopyPersonDatas.subList(0,mCopyPersonDatas.size()-1));
            }
        }
    }
    //评分提交上传图片
    public void upScoreInfo(final ScoreRequestEntity entity){
        // Runs on the worker thread started in groupScoreData. It replaces each local photo path
        // with the string the upload returns, then submits.
        List<TableRequestEntity> userTableList = entity.getUserTableList();
        //封装图片
        if (userTableList != null){
            for (int m = 0; m < userTableList.size(); m ++){
                TableRequestEntity item = userTableList.get(m);
                if (item.getItemList() != null){
                    for (int n = 0; n < item.getItemList().size(); n ++){
                        TableItemRequestEntity item1 = item.getItemList().get(n);
                        List<String> paths = item1.getAttachList();
                        if(paths != null && paths.size() !=0 ){
                           //循环上传图片
                            List<String> idsList = new ArrayList<>();
                            for (String path: paths) {
                                //上传图片
                                if (!StringUtils.isEmpty(path)){
                                    // An empty path is skipped. A path with no file on disk, such
                                    // as one already uploaded, is kept as it is.
                                    File file = new File(path);
                                    if (file.exists()){
                                        //上传 单张
                                        Map<String, File> fileParams = new HashMap<String, File>();
                                        // Files over 300 KB are compressed in place first. For
                                        // example, 307,200 bytes gives 300 and is not compressed,
                                        // while 308,224 gives 301 and is.
                                        if(file.exists() && (file.length()/1024) > 300){
                                            //压缩文件
                                            BitmapUtils.compressUpImage(file.getAbsolutePath());
                                        }
                                        // Sent as one multipart "file" part through a blocking
                                        // call. The returned string is stored in place of the
                                        // path.
                                        fileParams.put("file", file);
                                        // 同步方法，返回String
                                        idsList.add((String) HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                                                .setFileParams(fileParams)
                                                .setMethodType("FILEUP")
                                                .setClz(String.class)
                                                .build()
                                                .sendSyncHttpRequest()
                                                .getResult());
                                    }else{
                                        idsList.add(path);
                                    }
                                }
                                // The item's list is replaced with idsList after each path, so the
                                // final call holds every result.
                                item1.setAttachList(idsList);
                            }
                        }
                    }
                }
            }
        }
        // Same type rule as the online submit in groupScoreData.
        String submitJsonResult = new Gson().toJson(entity);
        if (listType == 3 && changeScore != null){
            getPresenter().submitScoreTable("1",submitJsonResult);
        }else{
            getPresenter().submitScoreTable("0",submitJsonResult);
        }
    }

    //页面返回结果处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case reads its own extras. Unknown request codes, including SET_SIGNIMG, fall
        // through with no action.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_DETAIL_RECODE:
                // The detail screen returns the whole edited sheet, which refreshData swaps in by
                // id.
                if(resultCode == 2){
                    TableLarItemEntity entity = (TableLarItemEntity) data.getSerializableExtra("tableInfo");
                    refreshData(entity);
                }
                break;
            case RESULT_COPY_RECODE:
                if (resultCode == 1) {
                    // The new recipients must be diffed against the loaded baseline before the
                    // shown list is replaced.
                    List<PersonInfoEntity> copyData = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                    //找出新增的抄送人
                    filterAddCopyPersons(copyData);
                    // The returned list is shown as given, then initIvDelete adds the add entry
                    // again if allowed.
                    mCopyPersonDatas.clear();
                    mCopyPersonDatas.addAll(copyData);
                    initIvDelete();
                }
                break;
            case RESULT_PROJECTMANGER_RECODE://责任人选择返回
                // Only the first chosen person is used. An empty list leaves the current
                // responsible person unchanged.
                if(data != null){
                    List<PersonInfoEntity> managerData = (List<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                    if(managerData != null && managerData.size() > 0){
                        String name = managerData.get(0).getUserName();
                        mTvPublish.setText(name);
                        managerUserId = managerData.get(0).getId();
                    }
                }
                break;
        }
    }
    //发起联签前判断评分表是否全部评完
    private boolean changeUnitesign(){
        // Counts sheets with isComplete "1". Every sheet must be complete either way, and the
        // rectification fields are checked only when isExistRepair is set.
        List<TableLarItemEntity> datas = mScoreAdapter.getDatas();
        int existNum = 0;
        for (int i = 0; i < datas.size(); i++){
            if(StringUtils.equals(datas.get(i).getIsComplete(),"1")){
                existNum++;
            }
        }
        //存在发起整改项时
        if (isExistRepair){
            // Completeness is checked before the rectification fields, so at most one toast is
            // shown per tap.
            if(existNum == datas.size()){
                if(judgeRepairStatus()){
                    return true;
                }else{
                    return false;
                }
            }else{
                AppContext.showToast("还有评分表未评完！");
                return false;
            }
        }else{
            if(existNum == datas.size()){
                return true;
            }else{
                AppContext.showToast("还有评分表未评完！");
                return false;
            }
        }
    }
    //判断整改期限、整改要求和总责任人是否已填写
    private boolean judgeRepairStatus(){
        // The deadline is checked first, then the requirement text, then the responsible person.
        // The first empty one stops the submit with its own toast.
        String reformTime = mTvReformTime.getText().toString();
        String reformRequire = mEtReformRequire.getText().toString();
        if (StringUtils.isEmpty(reformTime)){
            AppContext.showToast("请输入总整改期限！");
            return false;
        }
        if (StringUtils.isEmpty(reformRequire)){
            AppContext.showToast("请填写总整改要求！");
            return false;
        }
        if (StringUtils.isEmpty(managerUserId)){
            AppContext.showToast("请选择总责任人！");
            return false;
        }
        return true;
    }

    //刷新数据
    private void refreshData(TableLarItemEntity entity) {
        // The edited sheet replaces the one with the same non-null id in mTableInfo. If no id
        // matches, the list is redrawn unchanged.
        List<TableLarItemEntity> mList = mTableInfo.getUserTableList();
        for (int i = 0; i < mList.size(); i++) {
            String dataId = mList.get(i).getId();
            if(dataId != null && entity.getId() != null && StringUtils.equals(dataId,entity.getId())){
                mList.set(i,entity);
                break;
            }
        }
        // Cleared before refilling, so the adapter shows each sheet once.
        mScoreTables.clear();
        mScoreTables.addAll(mList);
        mScoreAdapter.notifyDataSetChanged();
    }

    //初始化抄送人数据
    private void initIvDelete() {
        //可编辑加一个添加抄送人
        if (isEdit && isCopyEdit) {
            // A blank-named person is appended only when recipients may be edited. This is the
            // trailing entry that later code drops.
            PersonInfoEntity mCopyPersonEntity = new PersonInfoEntity();
            mCopyPersonEntity.setUserName("");
            mCopyPersonDatas.add(mCopyPersonEntity);
        }
        mCopyAdapter.notifyDataSetChanged();
    }
    /**
     * Recipients to remove, filled by filterDeleteCopyPersons and sent as delCopyUserList.
     */
    List<PersonInfoEntity> newDeleteCopyPersons = new ArrayList<PersonInfoEntity>();
    //获取到要删除的人员
    private void filterDeleteCopyPersons(){
        // Result = loaded recipients whose ids are no longer shown. For example, loaded [A,B,C]
        // with shown [A,C,add] compares [A,C], matches indexes 0 and 2, and leaves [B].
        newDeleteCopyPersons.clear();
        List<PersonInfoEntity> deleteCopyOldPersons = new ArrayList<PersonInfoEntity>();
        if(mCopyUserList != null){
            deleteCopyOldPersons.addAll(mCopyUserList);
        }
        List<PersonInfoEntity> deleteCopyNewPersons = new ArrayList<PersonInfoEntity>();
        // When the blank add entry is appended, the last entry of mCopyPersonDatas is treated as
        // that entry and left out of the comparison.
        if(!(isEdit && isCopyEdit)){
            deleteCopyNewPersons.addAll(mCopyPersonDatas);
        }else if(mCopyPersonDatas.size() > 1){
            deleteCopyNewPersons.addAll(mCopyPersonDatas.subList(0,mCopyPersonDatas.size()-1));
        }
        // A loaded id listed twice is matched once per shown entry, so its index can repeat here.
        List<Integer> delNum = new ArrayList<Integer>();
        for (int i = 0; i < deleteCopyNewPersons.size(); i++) {
            String workerId = deleteCopyNewPersons.get(i).getId();
            for (int j = 0; j < deleteCopyOldPersons.size(); j++) {
                if(StringUtils.equals(deleteCopyOldPersons.get(j).getId(),workerId)){
                    delNum.add(j);
                }
            }
        }
        // The TreeSet removes repeat indexes and sorts them. Removing from the highest index down
        // keeps the lower indexes valid.
        List<Integer> delCopy = new ArrayList<>(new TreeSet<>(delNum));
        for (int i = delCopy.size() - 1; i >= 0; i--) {
            deleteCopyOldPersons.remove(delCopy.get(i).intValue());
        }
        newDeleteCopyPersons.addAll(deleteCopyOldPersons);
    }

    /**
     * Recipients to add, filled from the last picker return and sent as copyUserList.
     */
    List<PersonInfoEntity> newAddCopyPersons = new ArrayList<PersonInfoEntity>();
    //获取到新增的人员
    private void filterAddCopyPersons(List<PersonInfoEntity> list){
        // Result = returned people whose ids were not in the loaded list. For example, loaded
        // [A,B] with returned [A,D] gives [D].
        newAddCopyPersons.clear();
        List<PersonInfoEntity> addCopyOldPersons = new ArrayList<PersonInfoEntity>();
        if(mCopyUserList != null){
            addCopyOldPersons.addAll(mCopyUserList);
        }
        List<PersonInfoEntity> addCopyNewPersons = new ArrayList<PersonInfoEntity>();
        addCopyNewPersons.addAll(list);
        // Indexes into the returned list for people already present in the loaded list.
        List<Integer> delNum = new ArrayList<Integer>();
        for (int i = 0; i < addCopyOldPersons.size(); i++) {
            String workerId = addCopyOldPersons.get(i).getId();
            for (int j = 0; j < addCopyNewPersons.size(); j++) {
                if(StringUtils.equals(workerId,addCopyNewPersons.get(j).getId())){
                    delNum.add(j);
                }
            }
        }
        // Sorted and free of repeats for the same reason as in filterDeleteCopyPersons, so removal
        // runs from the end.
        List<Integer> delSign = new ArrayList<Integer>(new TreeSet<Integer>(delNum));
        for (int j = delSign.size() - 1; j >= 0; j--) {
            addCopyNewPersons.remove(delSign.get(j).intValue());
        }
        newAddCopyPersons.addAll(addCopyNewPersons);
    }
    //退出编辑确认弹窗
    private void showExitDialog() {
        // Confirm closes the page without saving. Cancel only closes the dialog and keeps the user
        // on the form.
        MyDialog myDialog = new MyDialog(this,
                AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.nice_notify_exitmsg),
                AppContext.mResource.getString(R.string.cancel_input),
                AppContext.mResource.getString(R.string.continue_input), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                ScoreTableActivity.this.finish();
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
        myDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It shows the exit dialog when editing with sheets, and
        // otherwise lets the default back handling close the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isEdit && isHaveTable){
                showExitDialog();
            }else{
                super.onKeyDown(keyCode, event);
            }
            return true;
        }
        // Other keys go to super. BACK reaches super only when the exit dialog is not
        // shown.
        return super.onKeyDown(keyCode, event);
    }

    public int dp2px(float dp) {
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28
        // px.
        float v = getResources().getDisplayMetrics().density;
        return (int) (dp * v + 0.5f);
    }
}
