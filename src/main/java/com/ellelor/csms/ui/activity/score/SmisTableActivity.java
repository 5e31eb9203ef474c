/*
 * Runs an editable scoring table: the TableLarItemEntity from the intent is split by isDominant
 * into ensure, common and other sections, and each row gets its own TableItemAdapter and score
 * footer. Row views get ids 100 + index inside their section container, and later callbacks (score
 * edits, photo results, upload replies, deletions) find their row through the shared viewType and
 * selectPosition fields, so those must be set first. Score changes run through checkAllScore into
 * checkResult, which writes totals back into the same entity. Finishing rebuilds itemTypeList in
 * setComplete, then returns the entity or posts it as JSON.
 */
package com.ellelor.csms.ui.activity.score;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.AutoLinearLayoutManager;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.score.TableLarItemEntity;
import com.ellelor.csms.model.entity.score.TableMidItemEntity;
import com.ellelor.csms.model.entity.score.TableSmaItemEntity;
import com.ellelor.csms.model.entity.score.request.ScoreRequestEntity;
import com.ellelor.csms.model.entity.score.request.TableItemRequestEntity;
import com.ellelor.csms.model.entity.score.request.TableRequestEntity;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.adapter.TableItemAdapter;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SmisTableActivity extends BaseActivity implements HttpCallback{
    /**
     * Request codes for the camera and gallery activities; onActivityResult switches on them, so
     * they must stay distinct from each other.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;
    private static final int PHOTO_REQUEST_GALLERY = 18;
    /**
     * Read from the extras. When it is 1, rows with isDominant "3" or "4" are routed into the
     * other list, that section is rendered as viewType 4, and submitted items also carry their
     * parent row's isDominant.
     */
    private int commonInspectScore;
    private Dialog dialog;
    private LinearLayout mLinearTableOne;
    private LinearLayout mLinearTableTwo;
    private LinearLayout mLinearTableThree;
    private LinearLayout mItemOne;
    private LinearLayout mItemTwo;
    private LinearLayout mItemThree;
    /**
     * The one table entity the screen works on. Its section lists, per-section scores and table
     * scores are mutated in place, and the same object is later returned to the caller or turned
     * into the request.
     */
    private TableLarItemEntity mTableInfo;
    /**
     * Header totals for the whole table; only checkResult writes them.
     */
    private TextView mTvTotalScore;
    private TextView mTvDeductScore;
    private TextView mTvGetScore;
    private Button mBtnEnsure;
    private Button mBtnCommon;
    private Button mBtnOther;
    private CheckBox mCbEnsureAll;
    private CheckBox mCbCommonAll;
    private CheckBox mCbOtherAll;
    /**
     * Id of the score record; it becomes the id of the submitted ScoreRequestEntity.
     */
    private String mId;
    private RelativeLayout mRelativeFinish;
    /**
     * Set by camera() just before the capture intent starts and read back in onActivityResult; it
     * stays null until the camera has been opened.
     */
    private File photoFile;
    /**
     * Holds 1, 2, 3 or 4, the viewType of the section touched last. checkAllScore, scoreChange,
     * deletePhotoDialog, onActivityResult and onHttpFinish all pick their container and list from
     * it.
     */
    private int viewType; // 当前view位置
    /**
     * Row index inside that section; the row view is found again as findViewById(100 +
     * selectPosition) on the section container. It stays -1 until a row listener or adapter
     * callback sets it.
     */
    private int selectPosition = -1; // 当前view内容选中位置

    /**
     * On the online submit path this chooses the update URL ("1") instead of the add URL ("0").
     */
    private boolean isChangeScore;
    /**
     * Controls whether the finish button, row and select-all checkboxes are usable, and whether
     * back asks for confirmation before closing.
     */
    private boolean isEdit;
    /**
     * Subtotal labels for sections one and two; section three has no subtotal views, so only the
     * table header shows its numbers.
     */
    private TextView mTvTotalScoreOne;
    private TextView mTvDeductScoreOne;
    private TextView mTvGetScoreOne;
    private TextView mTvTotalScoreTwo;
    private TextView mTvDeductScoreTwo;
    private TextView mTvGetScoreTwo;
    /**
     * Compared with "1": together with isOffline it decides isOfflineOperate and whether submitted
     * photos use onlineImg.
     */
    private String isUpdate;
    /**
     * When true, submitTableInfo uploads any photo paths that still exist as local files, on a
     * background thread, before posting the table.
     */
    private boolean isOfflineOperate;//是否离线操作
    /**
     * Offline mode: finishing returns the entity to the caller without posting, and new photos are
     * attached as local paths instead of being uploaded.
     */
    private boolean isOffline;

    @Override
    protected void onResume() {
        // Checked on every resume, so a permission revoked while the screen was in the background
        // is asked for again; request code 1 is matched in doNext.
        super.onResume();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // Only request 1 with a non-empty denied result closes the screen; an empty grantResults
        // array, as after a cancelled prompt, leaves it open.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            //相机权限被拒绝，提示后关闭页面
            Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void setBack() {

        // Back in edit mode asks for confirmation, otherwise it just closes. Any exception while
        // looking up or binding the view is caught and ignored; initPageState binds the same
        // handler again.
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isEdit){
                        showExitDialog();
                    }else{
                        finish();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void setView() {
        // Every id looked up in initView must exist in this layout, since each result is cast and
        // used without a null check.
        setContentView(R.layout.activity_smis_table);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void initView() {
        // 获取标题名称
        TextView view = (TextView) findViewById(R.id.tv_title);
        // When the extra is missing or has no name the default title is kept, and initDatas and
        // refreshParentView both return early on a null table, so no section is shown.
        mTableInfo = (TableLarItemEntity) getIntent().getSerializableExtra("tableInfo");
        if (mTableInfo == null || StringUtils.isEmpty(mTableInfo.getAcceptanceTableName())) {
            view.setText("安全管理检查评分表");
        } else {
            view.setText(mTableInfo.getAcceptanceTableName());
        }
        // getExtras() must not be null here. Missing keys come back as null for strings, false for
        // booleans and 0 for the int, so commonInspectScore defaults to 0.
        mId = getIntent().getExtras().getString("mId");
        isChangeScore = getIntent().getExtras().getBoolean("isChangeScore");
        isEdit = getIntent().getExtras().getBoolean("isEdit");
        isUpdate = getIntent().getExtras().getString("isUpdate");
        isOffline = getIntent().getExtras().getBoolean("isOffline");
        commonInspectScore = getIntent().getExtras().getInt("commonInspectScore");

        //右侧完成
        TextView tv = ((TextView) findViewById(R.id.tv_titlebar_right));
        mRelativeFinish = (RelativeLayout) findViewById(R.id.rl_my_download);
        // Only edit mode labels and enables the finish control; read-only mode blanks the text and
        // disables it, so setListener's click handler cannot fire.
        if (isEdit) {
            tv.setText("完成");
            mRelativeFinish.setClickable(true);
        } else {
            tv.setText("");
            mRelativeFinish.setEnabled(false);
        }
        // 获取当前分数值
        mTvTotalScore = (TextView) findViewById(R.id.tv_table_total_score);
        mTvDeductScore = (TextView) findViewById(R.id.tv_table_deduct_score);
        mTvGetScore = (TextView) findViewById(R.id.tv_table_get_score);
        // 3个表显示内容父布局
        mLinearTableOne = (LinearLayout) findViewById(R.id.table_ll_one);
        mLinearTableTwo = (LinearLayout) findViewById(R.id.table_ll_two);
        mLinearTableThree = (LinearLayout) findViewById(R.id.table_ll_three);
        // 3个表具体内容父布局
        mItemOne = (LinearLayout) findViewById(R.id.ll_item_one);
        mItemTwo = (LinearLayout) findViewById(R.id.ll_item_two);
        mItemThree = (LinearLayout) findViewById(R.id.ll_item_three);
        // 3个表选择全部按钮
        mCbEnsureAll = (CheckBox) findViewById(R.id.cb_select_all_one);
        mCbCommonAll = (CheckBox) findViewById(R.id.cb_select_all_two);
        mCbOtherAll = (CheckBox) findViewById(R.id.cb_select_all_three);
        // 3个表“一键合格”按钮
        mBtnEnsure = (Button) findViewById(R.id.btn_key_qualified_one);
        mBtnCommon = (Button) findViewById(R.id.btn_key_qualified_two);
        mBtnOther = (Button) findViewById(R.id.btn_key_qualified_three);
        // These subtotal views must be bound before the init calls below, because refreshView
        // writes into them. The calls then run in order: page state, static layout, splitting the
        // item list, and finally rendering, which reads the split lists.
        mTvTotalScoreOne = (TextView) findViewById(R.id.smis_total_score_one);
        mTvDeductScoreOne = (TextView) findViewById(R.id.smis_deduct_score_one);
        mTvGetScoreOne = (TextView) findViewById(R.id.smis_get_score_one);
        mTvTotalScoreTwo = (TextView) findViewById(R.id.smis_total_score_two);
        mTvDeductScoreTwo = (TextView) findViewById(R.id.smis_deduct_score_two);
        mTvGetScoreTwo = (TextView) findViewById(R.id.smis_get_score_two);

        //初始化页面显示状态
        initPageState();
        //初始化静态页面
        initStaticPage();
        //初始化数据
        initDatas();
        //刷新父界面
        refreshParentView();
    }

    /**
     * 初始化页面显示状态
     */
    private void initPageState() {
        // Example: isUpdate "1" with isOffline false gives true; isOffline true gives true
        // whatever isUpdate is; isUpdate null with isOffline false gives false.
        if ((isUpdate != null && StringUtils.equals(isUpdate,"1") && !isOffline) || (isOffline)) {
            isOfflineOperate = true;
        }else {
            isOfflineOperate = false;
        }
        // Same back behaviour as setBack, bound again here so it is present even if setBack
        // failed.
        mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mBackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEdit){
                    showExitDialog();
                }else{
                    finish();
                }
            }
        });
    }

    /**
     * 初始化静态页面
     */
    private void initStaticPage(){
        // Read-only mode hides the select-all bars and their dividers and gives the three item
        // containers a 20-pixel top margin instead.
        if(!isEdit){
            findViewById(R.id.all_check_ll_one).setVisibility(View.GONE);
            findViewById(R.id.all_check_ll_two).setVisibility(View.GONE);
            findViewById(R.id.all_check_ll_three).setVisibility(View.GONE);
            findViewById(R.id.view_one).setVisibility(View.GONE);
            findViewById(R.id.view_two).setVisibility(View.GONE);
            findViewById(R.id.view_three).setVisibility(View.GONE);
            // One LayoutParams instance is shared by all three containers, so a later change to it
            // would affect all of them.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 20;
            mItemOne.setLayoutParams(layoutParams);
            mItemTwo.setLayoutParams(layoutParams);
            mItemThree.setLayoutParams(layoutParams);
        }
        // The ensure select-all box is shown ticked but can never be clicked; refreshView may
        // still update its checked state from isCbAll.
        mCbEnsureAll.setChecked(true);
        mCbEnsureAll.setClickable(false);
        mCbEnsureAll.setEnabled(false);
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // The three section lists are filled only when all of them are empty. An entity that was
        // already split, for example one returned earlier by intentFinish and passed in again,
        // keeps its lists and gets no duplicates.
        if (mTableInfo != null && mTableInfo.getItemTypeList() != null) {
            // 存放所有item数据
            List<TableMidItemEntity> mItemTypeList = null;
            // All three list getters must return non-null lists, since their sizes are read
            // without checks.
            if (mTableInfo.getItemEnsureList().size() == 0 && mTableInfo.getItemCommonList().size() == 0 && mTableInfo.getItemOtherList().size() == 0) {
                mItemTypeList = mTableInfo.getItemTypeList();
                for (int i = 0; i < mItemTypeList.size(); i++) {
                    String dominant = mItemTypeList.get(i).getIsDominant();
                    //commonInspectScore为1时，将附加加减项放入其他项
                    if(commonInspectScore == 1 && (StringUtils.equals(dominant,"4") || StringUtils.equals(dominant,"3"))){
                        // With commonInspectScore 1, a "3" or "4" row goes only to the other list,
                        // because those values match none of the branches below. Example: types
                        // [1, 2, 3, 0] give ensure [a], common [b], other [c, d]. With any other
                        // commonInspectScore, "3" and "4" rows land in no section.
                        mTableInfo.getItemOtherList().add(mItemTypeList.get(i));
                    }
                    // 分类获取保证项的item
                    if (StringUtils.equals(dominant, "1")) {
                        // Rows keep their itemTypeList order within each section; isDominant "1"
                        // is ensure, "2" common and "0" other.
                        mTableInfo.getItemEnsureList().add(mItemTypeList.get(i));
                    } else if (StringUtils.equals(dominant, "2")) {
                        mTableInfo.getItemCommonList().add(mItemTypeList.get(i));
                        // 分类获取其他评分项的item
                    } else if (StringUtils.equals(dominant, "0")) {
                        mTableInfo.getItemOtherList().add(mItemTypeList.get(i));
                    }
                }
            }
        }


    }

    /**
     * 刷新父界面
     */
    private void refreshParentView() {
        // A null table leaves every section hidden and skips all score calculation.
        if (mTableInfo == null) {
            return;
        }
        // With no ensure or common rows only the other section is shown; otherwise each non-empty
        // section is rendered in the order ensure, common, other. Both branches render the other
        // section as viewType 4 when commonInspectScore is 1.
        if (mTableInfo.getItemEnsureList().size() == 0 && mTableInfo.getItemCommonList().size() == 0) {
            // 刷新其他项界面
            if (mTableInfo.getItemOtherList().size() != 0) {
                mLinearTableThree.setVisibility(View.VISIBLE);
                if (commonInspectScore == 1) {
                    refreshView(mTableInfo.getItemOtherList(), 4);
                }else{
                    refreshView(mTableInfo.getItemOtherList(), 3);
                }

            }
        } else {
            // 刷新保证项界面
            if (mTableInfo.getItemEnsureList().size() != 0) {
                mLinearTableOne.setVisibility(View.VISIBLE);
                refreshView(mTableInfo.getItemEnsureList(), 1);
            }
            // 刷新一般项
            if (mTableInfo.getItemCommonList().size() != 0) {
                mLinearTableTwo.setVisibility(View.VISIBLE);
                refreshView(mTableInfo.getItemCommonList(), 2);
            }
            if (mTableInfo.getItemOtherList().size() != 0) {
                mLinearTableThree.setVisibility(View.VISIBLE);
                refreshView(mTableInfo.getItemOtherList(), commonInspectScore == 1 ? 4 : 3);
            }
        }
    }

    /**
     * 刷新子项
     *
     * @param list
     * @param viewType 1为保证项，2为一般项，3为其他项，4为含加减项的其他项
     */
    private void refreshView(List<TableMidItemEntity> list, final int viewType) {
        // Section sums: totalScore adds the totalScore of selected rows, and deductScore adds each
        // scored row's child deductions, both skipping add/subtract ("3"/"4") rows.
        int totalScore = 0;
        int deductScore = 0;
        for (int i = 0; i < list.size(); i++) {
            // 3个表的具体评分项
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_table_item, null);

            // This id is how every later method finds the row. Ids repeat across sections (100,
            // 101 and so on in each), so lookups must go through the right section container.
            contentView.setId(100 + i);

            View viewLine = contentView.findViewById(R.id.view_line);
            // Only the first row in a section keeps its separator line.
            if (i != 0) {
                viewLine.setVisibility(View.GONE);
            }
            final TextView tvContent = ((TextView) contentView.findViewById(R.id.tv_table_content));
            CheckBox cbContent = ((CheckBox) contentView.findViewById(R.id.cb_select_content));
            final RecyclerView finalRecyclerView = ((RecyclerView) contentView.findViewById(R.id.recyclerview));
            finalRecyclerView.setNestedScrollingEnabled(false);
            // 设置显示内容
            tvContent.setText(list.get(i).getName());
            // 获取每个条目的分值
            final TableMidItemEntity mTableItemEntity = list.get(i);

            // The row's own totalScore is read once and written back unchanged below, so it is
            // never recalculated from its children.
            int midScore = mTableItemEntity.getTotalScore();
            // 过滤初始状态为选中的item，并加载其子项
            if (StringUtils.equals(mTableItemEntity.getIsSelected(), "1")) {
                // Selected add/subtract rows are shown but do not raise the section total; their
                // net score is handled through addSubtractScore instead.
                if (!mTableItemEntity.getIsDominant().equals("3") && !mTableItemEntity.getIsDominant().equals("4")) {
                    totalScore += midScore;
                }
                cbContent.setChecked(true);
                tvContent.setTextColor(ContextCompat.getColor(this, R.color.txt_black));
                finalRecyclerView.setVisibility(View.VISIBLE);
            } else {
                cbContent.setChecked(false);
                tvContent.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
                finalRecyclerView.setVisibility(View.GONE);
            }
            // Read-only mode hides the row checkbox, so row selection stays as it arrived in
            // isSelected.
            if(!isEdit) {
                cbContent.setVisibility(View.GONE);
                cbContent.setClickable(false);
            }
            //保证项选项不可点击
            if (viewType == 1) {
                // Ensure rows are forced checked and disabled, but text colour and child list
                // visibility above still follow isSelected, so an unselected ensure row stays grey
                // and collapsed.
                cbContent.setChecked(true);
                cbContent.setClickable(false);
                cbContent.setEnabled(false);
            }
            // The adapter below receives this same list object, so score and photo edits made
            // through the adapter change the entity directly.
            List<TableSmaItemEntity> childList = mTableItemEntity.getItemList();

            final int finalI = i;

            // Rows with no child items get no adapter, footer or listeners, and their stored
            // scores are left as they arrived.
            if (mTableItemEntity != null && childList.size() != 0) {

                int midDeduct = 0;

                // Deductions are only counted for rows selected at load time. Example: normal
                // children scored 2, null and 3 give midDeduct 5; add/subtract children "3" = 5
                // and "4" = 2 give 5 - 2 = 3.
                for (int j = 0; j < childList.size(); j++) {
                    // A null score means the child has not been scored yet and is skipped in every
                    // branch.
                    Integer childScore = childList.get(j).getCheckScoreResult();
                    // 过滤初始状态为选中的item，并加载其子项
                    if (StringUtils.equals(mTableItemEntity.getIsSelected(), "1")) {
                        if (!childList.get(j).getIsDominant().equals("3") && !childList.get(j).getIsDominant().equals("4")) {
                            if (childScore != null) {
                                midDeduct += childScore;
                            }
                        } else {
                            //附加加分项累加，扣减项相减
                            if (childScore == null) {
                                continue;
                            } else if (childList.get(j).getIsDominant().equals("3")) {
                                midDeduct += childScore;
                                TLog.log("midDeduct 3--> " + childList.get(j).getIsDominant() + " -- " + midDeduct);
                            } else if (childList.get(j).getIsDominant().equals("4")) {
                                midDeduct -= childScore;
                                TLog.log("midDeduct 4-->  " + childList.get(j).getIsDominant() + " -- " + midDeduct);
                            }
                        }
                    }
                }
                //累计扣分
                if (!mTableItemEntity.getIsDominant().equals("3") && !mTableItemEntity.getIsDominant().equals("4")) {
                    // Add/subtract rows keep their net on the row only; they never enter the
                    // section deduction.
                    deductScore += midDeduct;
                }

                // Each row gets its own layout manager, divider and adapter; the adapter is given
                // the read-only flag and the section's viewType.
                finalRecyclerView.setLayoutManager(new AutoLinearLayoutManager(this));
                finalRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
                final TableItemAdapter adapter = new TableItemAdapter(this, childList, !isEdit, viewType);

                // The footer belongs to this row's adapter; scoreChange and btnQualified find it
                // again through getFooterView to refresh the labels.
                View footerView = LayoutInflater.from(this).inflate(R.layout.layout_score_footer, null);

                adapter.setFooterView(footerView);
                finalRecyclerView.setAdapter(adapter);

                TextView mTvTotalScore = (TextView) footerView.findViewById(R.id.tv_table_total_score);
                TextView mTvDeductScore = (TextView) footerView.findViewById(R.id.tv_table_deduct_score);
                TextView mTvGetScore = (TextView) footerView.findViewById(R.id.tv_table_get_score);
                View viewFirst = footerView.findViewById(R.id.view_first);
                View viewSecond = footerView.findViewById(R.id.view_second);

                // Get score is clamped at zero. Example: total 10 with deduction 12 gives 0, and
                // total 10 with deduction 4 gives 6.
                mTableItemEntity.setTotalScore(midScore);
                mTableItemEntity.setDeductScore(midDeduct);
                if (!mTableItemEntity.getIsDominant().equals("3") && !mTableItemEntity.getIsDominant().equals("4")) {
                    if (midScore - midDeduct <= 0) {
                        mTableItemEntity.setGetScore(0);
                    } else {
                        mTableItemEntity.setGetScore(midScore - midDeduct);
                    }
                } else {
                    // For add/subtract rows the net value, which may be negative, is stored both
                    // as addSubtractScore and as getScore; checkResult later sums getScore for
                    // these rows.
                    mTableItemEntity.setAddSubtractScore(midDeduct);
                    mTableItemEntity.setGetScore(midDeduct);
                }
                TLog.log("viewType 11 " + viewType);
                // Add/subtract rows hide the total and deduction labels and dividers, showing only
                // the net score; INVISIBLE keeps the footer layout the same height.
                if (list.get(i).getIsDominant().equals("3") || list.get(i).getIsDominant().equals("4")) {
                    mTvTotalScore.setText("总分" + midScore);
                    mTvDeductScore.setText("扣分" + midDeduct);
                    mTvTotalScore.setVisibility(View.INVISIBLE);
                    mTvDeductScore.setVisibility(View.INVISIBLE);
                    viewFirst.setVisibility(View.INVISIBLE);
                    viewSecond.setVisibility(View.INVISIBLE);
                    mTvGetScore.setText("得分" + mTableItemEntity.getAddSubtractScore());
                } else {
                    mTvTotalScore.setText("总分" + midScore);
                    mTvDeductScore.setText("扣分" + midDeduct);
                    mTvTotalScore.setVisibility(View.VISIBLE);
                    mTvDeductScore.setVisibility(View.VISIBLE);
                    viewFirst.setVisibility(View.VISIBLE);
                    viewSecond.setVisibility(View.VISIBLE);
                    mTvGetScore.setText("得分" + mTableItemEntity.getGetScore());
                }

                // Every callback first stores this section's viewType and the row index into the
                // fields, because the work it starts finishes later in methods that only read
                // those fields. position is the child index within the row, while selectPosition
                // is the row index.
                adapter.setOnItemClickListener(new TableItemAdapter.IOnClickLisenter() {
                    @Override
                    public void addPhotoClickLisenter(int position) {
                        SmisTableActivity.this.viewType = viewType;
                        selectPosition = finalI;
                        showdialog();
                    }

                    @Override
                    public void showPhotoClickLisenter(int position, int subPosition) {
                        SmisTableActivity.this.viewType = viewType;
                        selectPosition = finalI;
                        // Only non-empty attachPath values are collected; the zoom activity opens
                        // only when at least one path is found.
                        List<AttachPic> attachPics = adapter.getDatas().get(position).getAttachList();
                        List<String> strings = new ArrayList<>();
                        for (AttachPic attachPic : attachPics) {
                            if (!StringUtils.isEmpty(attachPic.getAttachPath())) {
                                strings.add(attachPic.getAttachPath());
                            }
                        }
                        if (strings.size() > 0) {
                            PictureZoomActivity.actionStartFile(SmisTableActivity.this, strings, subPosition);
                        }
                    }

                    @Override
                    public void deletePhotoClickLisenter(int position, int subPosition) {
                        // Deletion is confirmed in a dialog that later finds the row through the
                        // fields set here.
                        SmisTableActivity.this.viewType = viewType;
                        selectPosition = finalI;
                        deletePhotoDialog(position, subPosition);
                    }

                    @Override
                    public void scoreChangeClickLisenter(int position, int newScore) {
                        // The adapter reports the new child score; scoreChange updates the entity
                        // and the footer, then the section and table totals.
                        SmisTableActivity.this.viewType = viewType;
                        selectPosition = finalI;
                        scoreChange(position, newScore);
                    }
                });
            }

            // Row toggle: colour and child list visibility follow the new state; checkAllScore
            // then records isSelected and recomputes the scores, and cbAllStatus updates the
            // select-all box from those flags, so this order matters.
            cbContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmisTableActivity.this.viewType = viewType;
                    selectPosition = finalI;
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        tvContent.setTextColor(ContextCompat.getColor(SmisTableActivity.this, R.color.txt_black));
                        finalRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        tvContent.setTextColor(ContextCompat.getColor(SmisTableActivity.this, R.color.txt_gray_shallow));
                        finalRecyclerView.setVisibility(View.GONE);
                    }
                    checkAllScore();

                    cbAllStatus(cb.isChecked());
                }
            });
            // Sections 3 and 4 share the third container, so both use mItemThree for later
            // lookups.
            switch (viewType) {
                case 1:
                    mItemOne.addView(contentView);
                    break;
                case 2:
                    mItemTwo.addView(contentView);
                    break;
                case 3:
                case 4:
                    mItemThree.addView(contentView);
                    break;
                default:
                    break;
            }
        }
        // Only sections 1 to 3 store their sums here; for viewType 4 the stored section-three
        // totals come from checkResult(4), which recomputes them from the rows. Example: total 60
        // with deduction 25 stores 25 and gets 35; a deduction of 70 gets 0.
        switch (viewType) {
            case 1:
                mTableInfo.setTotalScoreOne(totalScore);
                mTableInfo.setDeductScoreOne(deductScore);
                if (totalScore - deductScore <= 0) {
                    mTableInfo.setGetScoreOne(0);
                } else {
                    mTableInfo.setGetScoreOne(totalScore - deductScore);
                }
                // Subtotal labels exist only for sections one and two.
                mTvTotalScoreOne.setText("总分：" + totalScore);
                mTvDeductScoreOne.setText("扣分：" + deductScore);
                mTvGetScoreOne.setText("得分：" + mTableInfo.getGetScoreOne());
                if (isCbAll(list)) {
                    mCbEnsureAll.setChecked(true);
                } else {
                    mCbEnsureAll.setChecked(false);
                }
                break;
            case 2:
                mTableInfo.setTotalScoreTwo(totalScore);
                mTableInfo.setDeductScoreTwo(deductScore);
                if (totalScore - deductScore <= 0) {
                    mTableInfo.setGetScoreTwo(0);
                } else {
                    mTableInfo.setGetScoreTwo(totalScore - deductScore);
                }
                mTvTotalScoreTwo.setText("总分：" + totalScore);
                mTvDeductScoreTwo.setText("扣分：" + deductScore);
                mTvGetScoreTwo.setText("得分：" + mTableInfo.getGetScoreTwo());
                if (isCbAll(list)) {
                    mCbCommonAll.setChecked(true);
                } else {
                    mCbCommonAll.setChecked(false);
                }
                break;
            case 3:
                mTableInfo.setTotalScoreThree(totalScore);
                mTableInfo.setDeductScoreThree(deductScore);
                if (totalScore - deductScore <= 0) {
                    mTableInfo.setGetScoreThree(0);
                } else {
                    mTableInfo.setGetScoreThree(totalScore - deductScore);
                }

                // The select-all box reflects isSelected as loaded; isCbAll treats anything but
                // "0" as selected.
                if (isCbAll(list)) {
                    mCbOtherAll.setChecked(true);
                } else {
                    mCbOtherAll.setChecked(false);
                }
                break;
            default:
                break;
        }
        // Rendering order matters here: when the other section renders last and ensure or common
        // rows exist, checkResult calls checkResult(1), so the header ends up with the ensure plus
        // common totals.
        checkResult(viewType);
    }

    private void cbAllStatus(boolean isChecked) {
        // Called after checkAllScore, so the rows' isSelected flags are already updated.
        // Unchecking a row always clears select-all; checking one sets it only when no row in the
        // section is still "0".
        switch (viewType) {
            case 1:
                if (isChecked) {
                    if (isCbAll(mTableInfo.getItemEnsureList())) {
                        mCbEnsureAll.setChecked(true);
                    } else {
                        mCbEnsureAll.setChecked(false);
                    }
                } else {
                    mCbEnsureAll.setChecked(false);
                }
                break;
            case 2:
                if (isChecked) {
                    if (isCbAll(mTableInfo.getItemCommonList())) {
                        mCbCommonAll.setChecked(true);
                    } else {
                        mCbCommonAll.setChecked(false);
                    }
                } else {
                    mCbCommonAll.setChecked(false);
                }
                break;
            case 3:
            case 4:
                if (isChecked) {
                    if (isCbAll(mTableInfo.getItemOtherList())) {
                        mCbOtherAll.setChecked(true);
                    } else {
                        mCbOtherAll.setChecked(false);
                    }
                } else {
                    mCbOtherAll.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否全选
     *
     * @param list
     * @return
     */
    private boolean isCbAll(List<TableMidItemEntity> list) {
        // Only an explicit "0" counts as unselected; null or any other value counts as selected,
        // and an empty list returns true.
        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.equals(list.get(i).getIsSelected(), "0")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 子项分数变更后重新计算
     */
    private void scoreChange(int position, int newScore) {
        // Finds the row from viewType and selectPosition, which the adapter callback set just
        // before. A viewType outside 1 to 4 leaves midItem null.
        View contentView = null;
        TableMidItemEntity midItem = null;
        switch (viewType) {
            case 1:
                contentView = mItemOne.findViewById(100 + selectPosition);
                midItem = mTableInfo.getItemEnsureList().get(selectPosition);

                break;
            case 2:
                contentView = mItemTwo.findViewById(100 + selectPosition);
                midItem = mTableInfo.getItemCommonList().get(selectPosition);
                break;
            case 3:
            case 4:
                contentView = mItemThree.findViewById(100 + selectPosition);
                midItem = mTableInfo.getItemOtherList().get(selectPosition);
                break;
            default:
                break;
        }

        List<TableSmaItemEntity> smallList = midItem.getItemList();

        // The new score is written straight into the child entity shared with the adapter.
        smallList.get(position).setCheckScoreResult(newScore);
        String isDominant = smallList.get(position).getIsDominant();
        // Setting a child to 0 drops all of its photos; getAttachList must not be null here.
        if (newScore == 0 && smallList.get(position).getAttachList().size() > 0) {
            smallList.get(position).getAttachList().clear();
        }
        int midDeduct = 0;
        if (smallList != null) {

            // Unlike refreshView, this sum covers every child whatever the row's selection state:
            // "3" adds, "4" subtracts and other children add. Example: children 2, "3" = 4 and "4"
            // = 1 give 2 + 4 - 1 = 5.
            for (int j = 0; j < smallList.size(); j++) {
                if (smallList.get(j).getCheckScoreResult() != null) {
                    if (smallList.get(j).getIsDominant().equals("3")) {

                        midDeduct += smallList.get(j).getCheckScoreResult();
                    } else if (smallList.get(j).getIsDominant().equals("4")) {
                        midDeduct -= smallList.get(j).getCheckScoreResult();
                    } else {
                        midDeduct += smallList.get(j).getCheckScoreResult();
                    }
                }
            }
        }
        midItem.setDeductScore(midDeduct);

        // The branch uses the edited child's isDominant. Example: row total 10 with a deduction of
        // 4 gives 6; with 12 it gives 0; for a "3" or "4" child the raw net becomes the get score.
        if (!isDominant.equals("3") && !isDominant.equals("4")) {
            if (midItem.getTotalScore() - midDeduct <= 0) {
                midItem.setGetScore(0);
            } else {
                midItem.setGetScore(midItem.getTotalScore() - midDeduct);
            }
        } else {
            midItem.setGetScore(midDeduct);
        }

        // The footer is the one set on this row's adapter in refreshView; the total label is
        // written again with the stored row total.
        RecyclerView contentRecyclerView = ((RecyclerView) contentView.findViewById(R.id.recyclerview));
        TableItemAdapter mTableItemAdapter = ((TableItemAdapter) contentRecyclerView.getAdapter());
        View footerView = mTableItemAdapter.getFooterView();
        TextView mTvTotalScore = (TextView) footerView.findViewById(R.id.tv_table_total_score);
        TextView mTvDeductScore = (TextView) footerView.findViewById(R.id.tv_table_deduct_score);
        TextView mTvGetScore = (TextView) footerView.findViewById(R.id.tv_table_get_score);

        mTvTotalScore.setText("总分" + midItem.getTotalScore());
        mTvDeductScore.setText("扣分" + midDeduct);
        mTvGetScore.setText("得分" + midItem.getGetScore());

        // Recomputes the section and table totals from the updated row.
        checkAllScore();
    }
    @Override
    public void setListener() {
        // 保证项全选
        mCbEnsureAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewType is set first so that checkAllScore inside checkBoxAll works on this
                // section.
                viewType = 1;
                if (((CheckBox) v).isChecked()) {
                    checkBoxAll(1, true);
                } else {
                    checkBoxAll(1, false);
                }
            }
        });
        // 一般项全选
        mCbCommonAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewType = 2;
                if (((CheckBox) v).isChecked()) {
                    checkBoxAll(2, true);
                } else {
                    checkBoxAll(2, false);
                }
            }
        });
        // 其他项全选
        mCbOtherAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other select-all uses viewType 3 even when the section was rendered as 4, so
                // checkResult(3) runs and the table's addSubtractScore is left as it was.
                viewType = 3;
                if (((CheckBox) v).isChecked()) {
                    checkBoxAll(3, true);
                } else {
                    checkBoxAll(3, false);
                }
            }
        });
        // 一键合格（保证项）
        mBtnEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each "all qualified" button goes through a confirmation dialog that passes its
                // section number to btnQualified.
                showSureDialog(1);
            }
        });
        // 一键合格（一般项）
        mBtnCommon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSureDialog(2);
            }
        });
        // 一键合格（其他项）
        mBtnOther.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSureDialog(3);
            }
        });

        // Reached only in edit mode, since the control is disabled otherwise.
        mRelativeFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    // setComplete must run first: it rebuilds itemTypeList, which submitTableInfo
                    // walks, and it sets isComplete, which is sent or returned.
                    setComplete();
                    // Offline hands the entity back to the caller without any network call; online
                    // posts it and returns only after the server replies with status "0".
                    if (isOffline) {
                        intentFinish();
                    }else{
                        submitTableInfo();
                    }
            }
        });
    }

    /**
     * 一键合格点击弹窗
     */
    private void showSureDialog(final int type) {
        // On confirm, viewType is set to the chosen section before btnQualified, so its
        // checkAllScore works on that section.
        new NoMsgDialog(this, "确定一键合格？", "温馨提示", "确定", "取消", new OnMyPositiveListener() {
            @Override
            public void onClick() {
                viewType = type;
                btnQualified(type);
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        })
                .show();
    }

    /**
     * 设置结果返回数据
     */
    private void intentFinish() {
        // Result code 2 with the mutated entity under "tableInfo"; used directly in offline mode
        // and after a successful submit.
        Intent intent = new Intent();
        intent.putExtra("tableInfo", mTableInfo);
        setResult(2, intent);
        finish();
    }

    /**
     * 提交表格数据
     */
    private void submitTableInfo() {

     // Builds one ScoreRequestEntity with acceptanceStatus "0" and a single TableRequestEntity
     // that holds every child item of the table in one flat list.
     final    ScoreRequestEntity scoreRequestEntity = new ScoreRequestEntity();
        scoreRequestEntity.setId(mId);
        scoreRequestEntity.setAcceptanceStatus("0");

        List<TableRequestEntity> mTableRequestList = new ArrayList<>();
        TableRequestEntity mTableRequestEntity = new TableRequestEntity();
        // 表总选择集合
        TableLarItemEntity tableInfo = mTableInfo;
        // 每类保证项的选项集合
        List<TableMidItemEntity> mItemList;
        // 提交集合信息
        List<TableItemRequestEntity> mRequestList = new ArrayList<>();
        // Walks itemTypeList as setComplete rebuilt it (ensure, then common, then other rows), so
        // rows that fell into no section are not submitted.
        mItemList = tableInfo.getItemTypeList();
        for (int i = 0; i < mItemList.size(); i++) {
            List<TableSmaItemEntity> mItemListChild = mItemList.get(i).getItemList();
            List<TableItemRequestEntity> mItemRequestList = new ArrayList<>();
            for (int j = 0; j < mItemListChild.size(); j++) {
                TableSmaItemEntity tableItem = mItemListChild.get(j);
                TableItemRequestEntity mItemRequestEntity = new TableItemRequestEntity();
                mItemRequestEntity.setId(tableItem.getId());
                mItemRequestEntity.setCheckId(tableItem.getCheckId());
                // Unscored children are sent with only their ids, selection flag and, in some
                // cases, isDominant; scores are sent as strings.
                if (tableItem.getCheckScoreResult() != null) {
                    mItemRequestEntity.setCheckScoreResult(tableItem.getCheckScoreResult() + "");
                    // Photos and remark are sent only for a score above zero; a score of 0 or
                    // below sends neither.
                    if(tableItem.getCheckScoreResult() > 0) {
                        List<String> attachImgList = new ArrayList<>();
                        for (int k = 0; k < tableItem.getAttachList().size(); k++) {
                            // When updating online, an uploaded photo's onlineImg is preferred and
                            // attachPath is the fallback; otherwise attachPath is always sent.
                            if (isUpdate != null && StringUtils.equals(isUpdate, "1") && !isOffline) {
                                String onlineImg = tableItem.getAttachList().get(k).getOnlineImg();
                                if (!StringUtils.isEmpty(onlineImg)){
                                    attachImgList.add(onlineImg);
                                }else{
                                    attachImgList.add(tableItem.getAttachList().get(k).getAttachPath());
                                }
                            }else{
                                attachImgList.add(tableItem.getAttachList().get(k).getAttachPath());
                            }
                        }
                        mItemRequestEntity.setAttachList(attachImgList);
                        mItemRequestEntity.setCheckRemark(tableItem.getCheckRemark());
                    }
                }
                // isSelected is copied from the parent row onto each of its children.
                mItemRequestEntity.setIsSelected(mItemList.get(i).getIsSelected());
                if (commonInspectScore == 1) {
                    mItemRequestEntity.setIsDominant(mItemList.get(i).getIsDominant());
                }
                mItemRequestList.add(mItemRequestEntity);
            }

            mRequestList.addAll(mItemRequestList);
        }

        // Every score field is converted to a string and left unset when null. Section one maps to
        // the dominant fields, section two to general and section three to other.
        mTableRequestEntity.setId(tableInfo.getId());
        mTableRequestEntity.setItemList(mRequestList);
        mTableRequestEntity.setIsComplete(tableInfo.getIsComplete());
        if (tableInfo.getAddSubtractScore() != null) {
            mTableRequestEntity.setAddSubtractScore(tableInfo.getAddSubtractScore() + "");
        }
        if (tableInfo.getTotalScore() != null) {
            mTableRequestEntity.setTotalScore(tableInfo.getTotalScore() + "");
        }
        if (tableInfo.getDeductScore() != null) {
            mTableRequestEntity.setDeductScore(tableInfo.getDeductScore() + "");
        }
        if (tableInfo.getGetScore() != null) {
            mTableRequestEntity.setGetScore(tableInfo.getGetScore() + "");
        }
        if (tableInfo.getTotalScoreOne() != null) {
            mTableRequestEntity.setDominantTotalScore(tableInfo.getTotalScoreOne() + "");
        }
        if (tableInfo.getDeductScoreOne() != null) {
            mTableRequestEntity.setDominantDeductScore(tableInfo.getDeductScoreOne() + "");
        }
        if (tableInfo.getGetScoreOne() != null) {
            mTableRequestEntity.setDominantGetScore(tableInfo.getGetScoreOne() + "");
        }
        if (tableInfo.getTotalScoreTwo() != null) {
            mTableRequestEntity.setGeneralTotalScore(tableInfo.getTotalScoreTwo() + "");
        }
        if (tableInfo.getDeductScoreTwo() != null) {
            mTableRequestEntity.setGeneralDeductScore(tableInfo.getDeductScoreTwo() + "");
        }
        if (tableInfo.getGetScoreTwo() != null) {
            mTableRequestEntity.setGeneralGetScore(tableInfo.getGetScoreTwo() + "");
        }
        if (tableInfo.getTotalScoreThree() != null) {
            mTableRequestEntity.setOtherTotalScore(tableInfo.getTotalScoreThree() + "");
        }
        if (tableInfo.getDeductScoreThree() != null) {
            mTableRequestEntity.setOtherDeductScore(tableInfo.getDeductScoreThree() + "");
        }
        if (tableInfo.getGetScoreThree() != null) {
            mTableRequestEntity.setOtherGetScore(tableInfo.getGetScoreThree() + "");
        }

        // Only one table request is ever added.
        mTableRequestList.add(mTableRequestEntity);
        scoreRequestEntity.setUserTableList(mTableRequestList);
        // This JSON is used only on the direct path; the offline-operate path serialises the
        // entity again after the photo paths have been replaced.
        String json = new Gson().toJson(scoreRequestEntity);
        // upScoreInfo uploads synchronously, so it runs on a new thread; blocking network calls on
        // the Android main thread raise NetworkOnMainThreadException.
        if (isOfflineOperate) {
            initLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    upScoreInfo(scoreRequestEntity);
                }
            }).start();
        }else{
            initLoading("");

            // isChangeScore picks the update URL, otherwise the add URL.
            if (isChangeScore) {
                submitScoreTable("1", json);
            } else {
                submitScoreTable("0", json);
            }
        }

    }

    public void upScoreInfo(ScoreRequestEntity entity) {
        // Rewrites each item's attachment list in place before the table is serialised.
        if (entity.getUserTableList() != null) {
            for (TableRequestEntity tableEntity : entity.getUserTableList()) {
                if (tableEntity.getItemList() != null) {
                    for (final TableItemRequestEntity itemEntity : tableEntity.getItemList()) {
                        List<String> attachList = itemEntity.getAttachList();
                        // 本地图片同步上传，替换为上传后的地址
                        if (attachList != null && attachList.size() != 0) {
                            // For each path: an existing local file is uploaded and replaced by
                            // the URL the server returns, a path with no file behind it (such as
                            // an earlier URL) is kept, and an empty string is dropped.
                            List<String> resultList = new ArrayList<>();
                            for (String imgUrl : attachList) {
                                if(!StringUtils.isEmpty(imgUrl)) {
                                    File file = new File(imgUrl);
                                    if(file.exists()){
                                        Map<String, Object> uploadParameters = new HashMap<>();
                                        // Size is measured in whole kilobytes. Example: 307,200
                                        // bytes is 300 and is not compressed; 308,224 bytes is 301
                                        // and is compressed before upload.
                                        if (file.exists() && (file.length() / 1024) > 300) {
                                            BitmapUtils.compressUpImage(file.getAbsolutePath());
                                        }
                                        uploadParameters.put("file", file);
                                        // Blocks until the server answers; the returned string is
                                        // added without any status check.
                                        final String rsultUrl = (String) HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                                                .setFileParams(uploadParameters)
                                                .setMethodType("FILEUP")
                                                .setClz(String.class)
                                                .build().sendSyncHttpRequest().getResult();
                                        resultList.add(rsultUrl);
                                    }else{
                                        resultList.add(imgUrl);
                                    }
                                }
                                // The item's list is replaced with the rebuilt list; this happens
                                // after each path, so the final list holds every path processed.
                                itemEntity.setAttachList(resultList);
                            }
                        }
                    }
                }
            }
        }
        //图片上传完成后提交评分表
        String json = new Gson().toJson(entity);
        // This path always passes "0", so it posts to the add URL whatever isChangeScore holds;
        // the reply arrives in onHttpFinish.
        submitScoreTable("0", json);
    }

    private void submitScoreTable(String isChange, String json) {
        // The whole table travels as one JSON string under the "params" key.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("params", json);
        // The reply comes back in onHttpFinish, which tells add or update apart by matching the
        // URL.
        HttpInvoker.createBuilder(StringUtils.equals(isChange, "1") ? AppConfig.WEBSERVICE_URL + AppConfig.UPDATE_ACCEPTANCE_SCORE_RECORD_URL : AppConfig.WEBSERVICE_URL + AppConfig.GET_ADD_ACCEPTANCE_SCORERECORD_URL)
                .setParams(parameters)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    /**
     * 设置table是否完成状态
     */
    private void setComplete() {
        // Completion means every child of every checked row across all three sections has a score.
        // Example: one checked row with a single unscored child makes the table "0"; unchecked
        // rows are ignored.
        boolean ifCompleted = true;
        // itemTypeList is emptied and refilled from the section lists in the order ensure, common,
        // other, so rows in no section drop out of it.
        mTableInfo.getItemTypeList().clear();

        // 判断保证项是否完成
        if (mTableInfo.getItemEnsureList().size() != 0) {
            mTableInfo.getItemTypeList().addAll(mTableInfo.getItemEnsureList());
            for (int i = 0; i < mTableInfo.getItemEnsureList().size(); i++) {
                // Row views are found by the 100 + index id and must exist for every index in the
                // list.
                if (!((CheckBox) mItemOne.findViewById(100 + i).findViewById(R.id.cb_select_content)).isChecked()) {
                    continue;
                }
                TableMidItemEntity mTableMidEntity = mTableInfo.getItemEnsureList().get(i);

                for (int j = 0; j < mTableMidEntity.getItemList().size(); j++) {
                    if (mTableMidEntity.getItemList().get(j).getCheckScoreResult() == null) {
                        ifCompleted = false;
                    }
                }
            }
        }
        // 判断一般项是否完成
        if (mTableInfo.getItemCommonList().size() != 0) {
            mTableInfo.getItemTypeList().addAll(mTableInfo.getItemCommonList());
            for (int i = 0; i < mTableInfo.getItemCommonList().size(); i++) {
                if (!((CheckBox) mItemTwo.findViewById(100 + i).findViewById(R.id.cb_select_content)).isChecked()) {
                    continue;
                }
                TableMidItemEntity mTableMidEntity = mTableInfo.getItemCommonList().get(i);

                for (int j = 0; j < mTableMidEntity.getItemList().size(); j++) {
                    if (mTableMidEntity.getItemList().get(j).getCheckScoreResult() == null) {
                        ifCompleted = false;
                    }
                }
            }
        }
        // 判断其他项是否完成
        if (mTableInfo.getItemOtherList().size() != 0) {
            mTableInfo.getItemTypeList().addAll(mTableInfo.getItemOtherList());
            for (int i = 0; i < mTableInfo.getItemOtherList().size(); i++) {
                if (!((CheckBox) mItemThree.findViewById(100 + i).findViewById(R.id.cb_select_content)).isChecked()) {
                    continue;
                }
                TableMidItemEntity mTableMidEntity = mTableInfo.getItemOtherList().get(i);

                for (int j = 0; j < mTableMidEntity.getItemList().size(); j++) {
                    if (mTableMidEntity.getItemList().get(j).getCheckScoreResult() == null) {
                        ifCompleted = false;
                    }
                }
            }
        }
        // isComplete is stored as the string "1" or "0" and sent with the request.
        if (ifCompleted) {
            mTableInfo.setIsComplete("1");
        } else {
            mTableInfo.setIsComplete("0");
        }
    }

    /**
     * 三个表一键合格对象
     *
     * @param viewtype
     */
    private void btnQualified(int viewtype) {
        // 表总选择集合
        List<TableMidItemEntity> itemList = null;
        // Marks every row in the chosen section as fully passed, whatever its checkbox state. Only
        // 1, 2 and 3 select a list, and showSureDialog only ever passes these.
        View contentView = null;
        if (viewtype == 1) {
            itemList = mTableInfo.getItemEnsureList();
        } else if (viewtype == 2) {
            itemList = mTableInfo.getItemCommonList();
        } else if (viewtype == 3) {
            itemList = mTableInfo.getItemOtherList();
        }
        for (int i = 0; i < itemList.size(); i++) {
            if (viewtype == 1) {
                contentView = mItemOne.findViewById(100 + i);
            } else if (viewtype == 2) {
                contentView = mItemTwo.findViewById(100 + i);
            } else if (viewtype == 3) {
                contentView = mItemThree.findViewById(100 + i);
            }
            List<TableSmaItemEntity> mItemList = null;
            mItemList = itemList.get(i).getItemList();
            if (mItemList != null) {
                for (int j = 0; j < mItemList.size(); j++) {
                    // Each child gets 0, loses all its photos, and keeps its checkId or gets a new
                    // one.
                    mItemList.get(j).setCheckScoreResult(0);
                    mItemList.get(j).getAttachList().clear();
                    if(StringUtils.isEmpty(mItemList.get(j).getCheckId())){
                        // A random UUID with its dashes removed gives a 32-character hex id.
                        String id = UUID.randomUUID().toString().replace("-", "");
                        mItemList.get(j).setCheckId(id);
                    }

                }
            }
            RecyclerView recyclerView = ((RecyclerView) contentView.findViewById(R.id.recyclerview));
            TableItemAdapter mTableItemAdapter = ((TableItemAdapter) recyclerView.getAdapter());

            // The adapter is given its own list back, which refreshes the visible scores.
            mTableItemAdapter.setDatas(mItemList);

            // Row deduction 0 and get score equal to its total, matching the footer text below.
            itemList.get(i).setDeductScore(0);
            itemList.get(i).setGetScore(itemList.get(i).getTotalScore());

            View footerView = mTableItemAdapter.getFooterView();

            TextView mTvTotalScore = (TextView) footerView.findViewById(R.id.tv_table_total_score);
            TextView mTvDeductScore = (TextView) footerView.findViewById(R.id.tv_table_deduct_score);
            TextView mTvGetScore = (TextView) footerView.findViewById(R.id.tv_table_get_score);

            mTvTotalScore.setText("总分" + itemList.get(i).getTotalScore());
            mTvDeductScore.setText("扣分" + "0");
            mTvGetScore.setText("得分" + itemList.get(i).getTotalScore());

        }
        // Section and table totals then follow from the rows' updated scores.
        checkAllScore();
    }

    /**
     * 三个表选择全部
     *
     * @param viewType
     * @param ifAllCheck 是否全选
     */
    private void checkBoxAll(int viewType, boolean ifAllCheck) {
        // Only changes the row views; checkAllScore afterwards turns the checkbox states into
        // isSelected flags and new totals.
        List<TableMidItemEntity> itemList = null;
        View contentView = null;
        if (viewType == 1) {
            itemList = mTableInfo.getItemEnsureList();
        } else if (viewType == 2) {
            itemList = mTableInfo.getItemCommonList();
        } else if (viewType == 3) {
            itemList = mTableInfo.getItemOtherList();
        }
        // viewType here is the parameter, but checkAllScore reads the field, so callers set the
        // field to the same value first.
        for (int i = 0; i < itemList.size(); i++) {
            if (viewType == 1) {
                contentView = mItemOne.findViewById(100 + i);
            } else if (viewType == 2) {
                contentView = mItemTwo.findViewById(100 + i);
            } else if (viewType == 3) {
                contentView = mItemThree.findViewById(100 + i);
            }

            TextView tvContent = ((TextView) contentView.findViewById(R.id.tv_table_content));
            CheckBox cbContent = ((CheckBox) contentView.findViewById(R.id.cb_select_content));
            RecyclerView contentRecyclerView = ((RecyclerView) contentView.findViewById(R.id.recyclerview));

            if (ifAllCheck) {
                tvContent.setTextColor(ContextCompat.getColor(this, R.color.txt_black));
                cbContent.setChecked(true);
                contentRecyclerView.setVisibility(View.VISIBLE);
            } else {
                tvContent.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
                cbContent.setChecked(false);
                contentRecyclerView.setVisibility(View.GONE);
            }
        }
        checkAllScore();
    }

    /**
     * 删除照片
     */
    private void deletePhotoDialog(final int itemPosition, final int imgPosition) {

        // Confirmation for removing one photo of one child; scores are not changed by a deletion.
        new NoMsgDialog(this, "确定删除该图片？", "", AppContext.mResource.getString(R.string.makesure), AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                // The row is found from the fields set by the adapter callback, not from values
                // captured when the dialog opened.
                View contentView = null;
                if (viewType == 1) {
                    contentView = mItemOne.findViewById(100 + selectPosition);
                } else if (viewType == 2) {
                    contentView = mItemTwo.findViewById(100 + selectPosition);
                } else if (viewType == 3 || viewType == 4) {
                    contentView = mItemThree.findViewById(100 + selectPosition);
                }
                RecyclerView contentRecyclerView = ((RecyclerView) contentView.findViewById(R.id.recyclerview));
                TableItemAdapter mTableItemAdapter = ((TableItemAdapter) contentRecyclerView.getAdapter());
                // itemPosition picks the child and imgPosition the photo within its attachList.
                mTableItemAdapter.getDatas().get(itemPosition).getAttachList().remove(imgPosition);
                mTableItemAdapter.notifyDataSetChanged();
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        })
                .show();
    }

    /**
     * 合法性校验
     */
    private void checkResult(int viewType) {
        // Computes the table totals for the header. Viewtypes 1 and 2 combine the ensure and
        // common sections; 3 and 4 compute the other section and, when ensure or common rows
        // exist, hand over to case 1, so those totals overwrite it.
        switch (viewType) {
            case 1:
            case 2:
                // A null section score counts as 0.
                int totalOneScore = mTableInfo.getTotalScoreOne() == null ? 0 : mTableInfo.getTotalScoreOne();
                int totalTwoScore = mTableInfo.getTotalScoreTwo() == null ? 0 : mTableInfo.getTotalScoreTwo();
                int deductOneScore = mTableInfo.getDeductScoreOne() == null ? 0 : mTableInfo.getDeductScoreOne();
                int deductTwoScore = mTableInfo.getDeductScoreTwo() == null ? 0 : mTableInfo.getDeductScoreTwo();
                // Example: ensure total 60 deduct 10 and common total 40 deduct 5 give total 100,
                // deduction 15, get 85.
                int totalScore = totalOneScore + totalTwoScore;
                int deductScore = deductOneScore + deductTwoScore;
                List<TableMidItemEntity> mGetItemList = mTableInfo.getItemEnsureList();
                // Any checked ensure row whose get score is 0 sets the deduction equal to the
                // total, so the table gets 0; in the example the deduction becomes 100.
                for (int i = 0; i < mGetItemList.size(); i++) {
                    if (!((CheckBox) mItemOne.findViewById(100 + i).findViewById(R.id.cb_select_content)).isChecked()) {
                        continue;
                    }
                    TableMidItemEntity mTableMidEntity = mGetItemList.get(i);
                    if (mTableMidEntity.getGetScore() == 0) {
                        deductScore = totalScore;
                    }
                }
                // An ensure subtotal below 40 also forces the deduction to equal the total; a null
                // subtotal skips this check.
                if (mTableInfo.getTotalScoreOne() != null && mTableInfo.getTotalScoreOne() < 40) {
                    deductScore = totalScore;
                }
                // Not clamped here; the get score is total minus deduction as computed above.
                int getScore = totalScore - deductScore;

                mTableInfo.setTotalScore(totalScore);
                mTableInfo.setDeductScore(deductScore);
                mTableInfo.setGetScore(getScore);

                mTvTotalScore.setText("" + totalScore);
                mTvDeductScore.setText("" + deductScore);
                mTvGetScore.setText("" + getScore);
                break;
            case 3:
            case 4:
                // Only checked rows count: add/subtract rows add their net getScore to
                // addSubtractScore, other rows add their total and deduction.
                List<TableMidItemEntity> mItemList = mTableInfo.getItemOtherList();
                int score = 0;
                int mDeductScore = 0;
                int addSubtractScore = 0;
                for (int i = 0; i < mItemList.size(); i++) {
                    if (!((CheckBox) mItemThree.findViewById(100 + i).findViewById(R.id.cb_select_content)).isChecked()) {
                        continue;
                    }
                    if (mItemList.get(i).getIsDominant().equals("3") || mItemList.get(i).getIsDominant().equals("4")) {
                        addSubtractScore += mItemList.get(i).getGetScore();
                    } else {
                        score += mItemList.get(i).getTotalScore();
                        mDeductScore += mItemList.get(i).getDeductScore();
                    }

                    // Checked rows are marked selected here, and the next loop marks the unchecked
                    // ones, since checkAllScore does no selection bookkeeping for sections 3 and
                    // 4.
                    mItemList.get(i).setIsSelected("1");
                }
                for (int i = 0; i < mItemList.size(); i++) {
                    if (!((CheckBox) mItemThree.findViewById(100 + i).findViewById(R.id.cb_select_content)).isChecked()) {
                        mItemList.get(i).setIsSelected("0");
                        continue;
                    }
                }
                // Section three subtotals are stored from the checked rows even when they were
                // already stored by refreshView.
                mTableInfo.setDeductScoreThree(mDeductScore);
                mTableInfo.setTotalScoreThree(score);

                // Only viewType 4 stores the table's addSubtractScore; viewType 3 leaves it as it
                // was.
                if (viewType == 4) {
                    mTableInfo.setAddSubtractScore(addSubtractScore);
                }
                int getScoreThree = score - mDeductScore;
                // The other-section score is clamped at 0 and also becomes the table score when the
                // table has no ensure or common rows.
                if (getScoreThree <= 0) {
                    mTableInfo.setGetScoreThree(0);
                } else {
                    mTableInfo.setGetScoreThree((getScoreThree ));
                }

                // For a table with only an other section these are the final values; otherwise
                // checkResult(1) below replaces them.
                mTableInfo.setTotalScore((score));
                mTableInfo.setDeductScore((mDeductScore));
                mTableInfo.setGetScore(mTableInfo.getGetScoreThree());

                mTvTotalScore.setText("" + score);
                mTvDeductScore.setText("" + mDeductScore);
                mTvGetScore.setText("" + mTableInfo.getGetScoreThree());
                // The recursion stops after one level, because cases 1 and 2 never call
                // checkResult again.
                if (mTableInfo.getItemEnsureList().size() != 0 || mTableInfo.getItemCommonList().size() != 0) {
                    checkResult(1);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 检测总分
     */
    private void checkAllScore() {
        //一般项及保证项分值
        int totalScoreOne = 0;
        // Recomputes the subtotal of section 1 or 2 from the current checkbox states and each
        // row's stored total and deduction, records isSelected, clamps the get score and then
        // updates the table through checkResult. Example: checked rows with totals 20 and 30 and
        // deductions 5 and 40 give 50, 45, 5.
        int deductScoreOne = 0;
        int totalScoreTwo = 0;
        int deductScoreTwo = 0;
        View contentView = null;
        List<TableMidItemEntity> itemList = null;
        // Sections 3 and 4 do nothing here and go straight to checkResult, which handles their
        // selection flags and sums.
        switch (viewType) {
            case 1:
                itemList = mTableInfo.getItemEnsureList();
                for (int i = 0; i < itemList.size(); i++) {
                    contentView = mItemOne.findViewById(100 + i);
                    CheckBox cb = ((CheckBox) contentView.findViewById(R.id.cb_select_content));
                    // The checkbox on screen, not isSelected, decides what counts; isSelected is
                    // then synced to it.
                    if (cb.isChecked()) {
                        totalScoreOne += itemList.get(i).getTotalScore();
                        deductScoreOne += itemList.get(i).getDeductScore();
                        itemList.get(i).setIsSelected("1");
                    } else {
                        itemList.get(i).setIsSelected("0");
                    }
                }
                mTableInfo.setDeductScoreOne(deductScoreOne);
                mTableInfo.setTotalScoreOne(totalScoreOne);
                if (totalScoreOne - deductScoreOne <= 0) {
                    mTableInfo.setGetScoreOne(0);
                } else {
                    mTableInfo.setGetScoreOne(totalScoreOne - deductScoreOne);
                }
                mTvTotalScoreOne.setText("总分：" + totalScoreOne);
                mTvDeductScoreOne.setText("扣分：" + deductScoreOne);
                mTvGetScoreOne.setText("得分：" + mTableInfo.getGetScoreOne());
                break;
            case 2:
                itemList = mTableInfo.getItemCommonList();
                for (int i = 0; i < itemList.size(); i++) {
                    contentView = mItemTwo.findViewById(100 + i);
                    CheckBox cb = ((CheckBox) contentView.findViewById(R.id.cb_select_content));
                    if (cb.isChecked()) {
                        totalScoreTwo += itemList.get(i).getTotalScore();
                        deductScoreTwo += itemList.get(i).getDeductScore();
                        itemList.get(i).setIsSelected("1");
                    } else {
                        itemList.get(i).setIsSelected("0");
                    }
                }
                mTableInfo.setTotalScoreTwo(totalScoreTwo);
                mTableInfo.setDeductScoreTwo(deductScoreTwo);
                if (totalScoreTwo - deductScoreTwo <= 0) {
                    mTableInfo.setGetScoreTwo(0);
                } else {
                    mTableInfo.setGetScoreTwo(totalScoreTwo - deductScoreTwo);
                }
                mTvTotalScoreTwo.setText("总分：" + totalScoreTwo);
                mTvDeductScoreTwo.setText("扣分：" + deductScoreTwo);
                mTvGetScoreTwo.setText("得分：" + mTableInfo.getGetScoreTwo());
                break;
            case 3:
                break;
            default:
                break;
        }
        // Always runs, so the header is refreshed after any row toggle, score edit or bulk action.
        checkResult(viewType);
    }

    /**
     * 相机拍照及相册选择结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The row is found before the request code is checked, from the viewType and
        // selectPosition set when the photo dialog was opened.
        super.onActivityResult(requestCode, resultCode, data);

        View contentView = null;
        switch (viewType) {
            case 1:
                contentView = mItemOne.findViewById(100 + selectPosition);
                break;
            case 2:
                contentView = mItemTwo.findViewById(100 + selectPosition);
                break;
            case 3:
            case 4:
                contentView = mItemThree.findViewById(100 + selectPosition);
                break;
            default:
                break;
        }

        RecyclerView contentRecyclerView = ((RecyclerView) contentView.findViewById(R.id.recyclerview));
        TableItemAdapter mTableItemAdapter = ((TableItemAdapter) contentRecyclerView.getAdapter());
        // The adapter's selected position is the child whose add-photo button started the request.
        final int finalPosition = mTableItemAdapter.getSelectposition();
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:
                // Only a cancelled capture is ignored; any other result code is treated as a taken
                // photo.
                if (resultCode != RESULT_CANCELED) {
                    // Without mounted external storage the photo is not used.
                    if (!hasSdcard()) {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // photoFile was set by camera(); if it is null the camera-error toast is
                    // shown.
                    if (photoFile != null) {

                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(photoFile.getAbsolutePath());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        TLog.log("before");
                        //一种便于内存回收的方法
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // Decodes at a quarter of the width and height (one sixteenth of the
                        // pixels) in RGB_565 to keep memory low; a null bitmap means the file
                        // could not be decoded.
                        opts.inTempStorage = new byte[100 * 1024]; // allocate 100KB access
                        opts.inPreferredConfig = Bitmap.Config.RGB_565;
                        opts.inPurgeable = true;
                        opts.inSampleSize = 4;
                        opts.inInputShareable = true;
                        Bitmap bitmap = BitmapFactory.decodeStream(fis, null, opts);
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (bitmap == null) {
                            Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        //横向图片重新生成位图
                        if (bitmap.getHeight() < bitmap.getWidth()) {
                            // Landscape bitmaps are copied through an identity Matrix, so the
                            // pixels are not rotated.
                            Matrix matrix = new Matrix();
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        //压缩图片
                        BitmapUtils.compressImage(bitmap);
                        // What is attached is the photo file's own path, not the decoded bitmap.
                        List<String> listPhote = new ArrayList<>();
                        listPhote.add(photoFile.getAbsolutePath());
                        // Online the file is uploaded and attached when all uploads answer;
                        // offline the local path is attached at once.
                        if (!isOffline) {
                            uploadImages(listPhote);
                        } else {
                            List<AttachPic> list = mTableItemAdapter.getDatas().get(finalPosition).getAttachList();
                            for (String path : listPhote) {
                                AttachPic attachPic = new AttachPic();
                                attachPic.setAttachPath(path);
                                list.add(attachPic);
                            }
                            mTableItemAdapter.getDatas().get(finalPosition).setAttachList(list);
                            mTableItemAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                if (data != null) {
                    // The selector returns file paths under "select_result"; a null data intent,
                    // as after backing out, attaches nothing.
                    ArrayList<String> pics = data.getStringArrayListExtra("select_result");
                    if (!isOffline) {
                        uploadImages(pics);
                    } else {
                        List<AttachPic> list = mTableItemAdapter.getDatas().get(finalPosition).getAttachList();
                        for (String path : pics) {
                            AttachPic attachPic = new AttachPic();
                            attachPic.setAttachPath(path);
                            list.add(attachPic);
                        }
                        mTableItemAdapter.getDatas().get(finalPosition).setAttachList(list);
                        mTableItemAdapter.notifyDataSetChanged();
                    }

                }
                break;
            default:
                break;
        }

    }

    /**
     * Shared with onHttpFinish: images holds the files sent in the current batch and uploadImgs
     * counts the replies, so the batch is complete when the two match.
     */
    List<String> images = new ArrayList<>();
    int uploadImgs = 0;

    private void uploadImages(List<String> imgs) {
        initLoading("");
        // A new batch resets the counter and the file list; attachPicList is cleared by
        // onHttpFinish when the previous batch completes.
        uploadImgs = 0;
        images.clear();
        for (int i = 0; i < imgs.size(); i++) {
            String str = imgs.get(i);
            // Paths whose file does not exist are skipped and not counted as part of the batch.
            if (new File(str).exists()) {
                images.add(str);
            }
        }
        for (String str : images) {
            File file = new File(str);
            // Files above 300 KB (whole kilobytes from file.length() / 1024) are compressed in
            // place before upload.
            if ((file.length() / 1024) > 300) {
                BitmapUtils.compressUpImage(file.getAbsolutePath());
            }
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("file", file);
            // Each file is its own asynchronous request; replies can arrive in any order and are
            // counted in onHttpFinish.
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(parameters)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build()
                    .sendAsyncHttpRequest(this);
        }
    }

    /**
     * 添加图片弹窗（拍照、相册、取消）
     */

    public void showdialog() {
        // Bottom dialog offering camera, gallery or cancel; both choices dismiss it first and rely
        // on the row fields set by the add-photo callback.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView gallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);

        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // 设置弹窗宽度
        Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The dialog is made as wide as the default display.
        attributes.width = defaultDisplay.getWidth();
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                camera();
            }
        });
        gallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery selector returns to onActivityResult with request code 18.
                ImageSelectorUtils.openPhoto(SmisTableActivity.this, PHOTO_REQUEST_GALLERY);
            }
        });
    }

    /**
     * 调用相机拍照
     */
    private void camera() {
        // Needs mounted external storage; otherwise an alert is shown instead of opening the
        // camera.
        if (hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The picture directory is created if it is missing.
            File file = new File(AppConfig.PICTURE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name is the current time in milliseconds, so a new file is used for each
            // capture.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            //用来存放原图没有压缩的照片
            photoFile = new File(file, timeStamp + ".jpg");
            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {//安卓7.0以下直接使用文件Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } else {//安卓7.0及以上不允许file://开头的Uri，改用媒体库Uri
                // A media store row pointing at the photo file's path is inserted, and its content
                // Uri is given to the camera app.
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }

        } else {
            // Both buttons of this alert just dismiss it.
            new AlertDialog.Builder(SmisTableActivity.this)
                    .setTitle("提示")
                    .setMessage("请检查SD卡是否可用")
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    public void onHttpFinish(ServerResponse result, Map<String, String> map, String s) {
        // Replies are told apart by the request URL in s. Upload replies are counted whether they
        // succeed or fail, so the batch still finishes when some fail.
        if (s.contains(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)) {
            uploadImgs++;
            // Status "0" is success, and the result is the URL of the stored image.
            if (StringUtils.equals(result.getStatus() + "", "0")) {
                String imgUrl = (String) result.getResult();
                AttachPic attachPic = new AttachPic();
                attachPic.setAttachPath(imgUrl);
                attachPicList.add(attachPic);
            } else {
                AppContext.showToast("上传失败！");
            }
            // When the last reply of the batch arrives, every collected picture is appended to the
            // child found through viewType, selectPosition and the adapter's selected position.
            // Example: three uploads with one failure append two pictures and show one failure
            // toast.
            if (uploadImgs == images.size()) {
                hideLoading();
                View contentView = null;
                switch (viewType) {
                    case 1:
                        contentView = mItemOne.findViewById(100 + selectPosition);
                        break;
                    case 2:
                        contentView = mItemTwo.findViewById(100 + selectPosition);
                        break;
                    case 3:
                    case 4:
                        contentView = mItemThree.findViewById(100 + selectPosition);
                        break;
                    default:
                        break;
                }

                RecyclerView contentRecyclerView = ((RecyclerView) contentView.findViewById(R.id.recyclerview));
                TableItemAdapter mTableItemAdapter = ((TableItemAdapter) contentRecyclerView.getAdapter());
                // The target child is looked up again here, so the fields must not have changed
                // since the upload started.
                int finalPosition = mTableItemAdapter.getSelectposition();
                List<AttachPic> list = mTableItemAdapter.getDatas().get(finalPosition).getAttachList();
                if (list != null) {
                    // New pictures are appended to the child's existing list.
                    list.addAll(attachPicList);
                }
                mTableItemAdapter.getDatas().get(finalPosition).setAttachList(list);
                mTableItemAdapter.notifyDataSetChanged();

                // Resets the batch state so that the next uploadImages call starts from zero.
                uploadImgs = 0;
                images.clear();
                attachPicList.clear();
            }
        } else if (s.contains(AppConfig.GET_ADD_ACCEPTANCE_SCORERECORD_URL) || s.contains(AppConfig.UPDATE_ACCEPTANCE_SCORE_RECORD_URL)) {
            // Submit replies: status "0" closes the screen and returns the entity, a network error
            // shows the network message, and anything else shows the server's message.
            hideLoading();
            if (StringUtils.equals(result.getStatus() + "", "0")) {
                AppContext.showToast("提交成功！");
                intentFinish();
            } else if (result.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                AppContext.showToast(R.string.please_check_network);
            } else {
                AppContext.showToast(result.getMessage());
            }
        }
    }

    /**
     * Collects the successful uploads of the current batch until onHttpFinish has had a reply for
     * every file.
     */
    List<AttachPic> attachPicList = new ArrayList<>();

    private void showExitDialog(){
        // The positive button closes the screen without setting a result, so nothing is returned
        // to the caller; the negative button only dismisses the dialog.
        new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify), AppContext.mResource.getString(R.string.nice_notify_exitmsg),
                AppContext.mResource.getString(R.string.cancel_input),
                AppContext.mResource.getString(R.string.continue_input),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                },
                new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: edit mode asks for confirmation, otherwise the default back
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if(isEdit){
                showExitDialog();
            }else{
                super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //判断手机是否有SD卡。
    public boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts; a read-only mount or missing storage returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
