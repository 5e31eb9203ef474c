/*
 * Displays one inspection problem record, passed in as the "liveProblem" extra, and lets the user
 * view it or edit it. The fields are check content (picked from a cascading tree or typed by
 * hand), the check result, the rectification team, location and deadline, photos, and push
 * recipients. initWebData reads the Intent extras and then calls setContent, which picks an
 * editable or read-only layout and wires every listener. The content, team and location pickers
 * share one SelectorDialog callback, and the selectorType field tells finish and getNextSelectList
 * which cached data set to read. Presenter callbacks fill that data lazily the first time each
 * picker opens. Submitting online uploads each photo, collects the returned ids in
 * setProblemAttachArray, then sends the record through addCheckProblem; setProblemId hands the
 * record back to the caller with setResult and closes the screen.
 */
package com.ellelor.csms.ui.activity.patrol;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.csms.contract.IPatrolDetailContract;
import com.ellelor.csms.model.entity.Inspector.Building;
import com.ellelor.csms.model.entity.Inspector.Floor;
import com.ellelor.csms.model.entity.Inspector.Room;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.patrol.PatrolTeamUserEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.patroldetail.CheckUser;
import com.ellelor.csms.model.entity.patroldetail.CopyUser;
import com.ellelor.csms.model.entity.patroldetail.LiveProblem;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.csms.model.entity.patroldetail.PushRes;
import com.ellelor.csms.model.entity.runninginspect.PatrolTreeMutiInfo;
import com.ellelor.csms.presenter.impl.PatrolDetailImpl;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.adapter.GridViewAddImgesAdpter;
import com.ellelor.csms.ui.adapter.GridViewPushPersonAdpter;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查内容
 *
 */

public class CheckContentAddActivity extends BasePresenterActivity<IPatrolDetailContract.Presenter, IPatrolDetailContract.View> implements IPatrolDetailContract.View, SelectorDialog.ICallback {

    /**
     * Result code that setProblemId passes to setResult, so the calling screen can recognise that
     * an edited record came back in the result Intent.
     */
    private static final int ADD_CHECK_CONTENT = 0x19;
    private View activityView;
    //选择类型的布局
    private LinearLayout ll_choice_contnet;
    //选择类型的值
    private TextView tv_choice_contnet;
    private CheckBox edit_content_checkbox;
    //检查结果
    private EditText check_result;
    //推送的开关
    private ToggleButton switch_push;
    //内容编辑框
    private EditText edit_check_content;
    private TextView content_index;
    private TextView check_result_tip;
    private TextView change_require_tip;
    private TextView change_team_tip;
    private TextView change_deadline_tip;
    private LinearLayout ll_change_team;
    private LinearLayout ll_change_unit;
    private LinearLayout ll_change_deadline;
    private LinearLayout ll_person_list;
    private LinearLayout fl_sendmsg;
    private FrameLayout fl_bottom;
    private CheckBox choice_checkbox;
    private ImageView icon_unit_del;
    private TextView tv_change_deadline;
    //整改要求
    private EditText et_change_require;
    private TextView tv_select_text;
    private TextView tv_change_team;
    private TextView tv_change_unit;
    private TextView tvCheckMan;
    //推送人列表
    private MyGridView gv_pushlist;
    private MyGridView gv_photo;
    //已发送标示
    private TextView send_flag;
    //推送人布局
    private LinearLayout ll_push_msg;
    //检查内容父布局
    private LinearLayout lay_edit_content;
    //选择内容向下图标
    private ImageView select_content_icon;
    private LinearLayout ll_project_checkinfo;
    private ImageView icon_change_team;
    private ImageView icon_change_unit;
    private ImageView icon_change_deadline;
    private LinearLayout lay_choice_checkbox;


    /**
     * Filled from the Intent in initWebData. setContent compares it with "33", "34", "35" and "36"
     * to choose between the editable and read-only layouts, so it must be non-null by then.
     */
    private String acceptanceStatusId = "";
    private String projectId = "";
    /**
     * Overwritten in initWebData with checkUserType as text, e.g. checkUserType 1 gives "1". At
     * submit, "1" adds the team, deadline and requirement checks.
     */
    private String acceptanceFrom = "1";
    /**
     * Set in setContent when the matching entry in checkUserList has sign result "0". It lets the
     * order creator edit even when that creator is not the check user.
     */
    private boolean isCommit = false;
    /**
     * Read from the "checkUserType" extra, defaulting to 0. Only the value 1 shows the
     * rectification block (team, deadline, requirement) in setContent.
     */
    private int checkUserType;
    //检查详情的id
    private String checkId;


    /**
     * Set by each picker row's click handler before its dialog opens, and read by finish,
     * getNextSelectList and getInitSelecTreeList to decide which lists to fill. Each picker
     * therefore has to set it first, or selections land in another picker's lists.
     */
    private String selectorType = "PATROL_CONTENT";// 回弹框类型
    //回弹框
    private SelectorDialog selectorDialog;

    //整改部位选择回弹框
    private SelectorDialog selectorUnitDialog;

    /**
     * Passed to setSelectCount on every dialog, so the content, team and location pickers all use
     * the same value.
     */
    private int mSelectCount = 1;
    /**
     * Created on the first deadline click and kept for later ones, so its date callback is bound
     * only once.
     */
    private TimePopupwindow mTimePopupwindow;

    //已选择的巡查内容值id集合
    private List mSelectedId;
    //已选择的巡查内容值集合
    private List mSelectedName;

    //巡查内容选择 选择的文本
    List<String> mInspectProjectNames = new ArrayList();
    //巡查内容选择 选择的id
    List<String> mInspectProjectIds = new ArrayList();

    //整改方选择 选择的文本
    List<String> mPatrolTeamNames = new ArrayList();
    //整改方选择 选择的id
    List<String> mPatrolTeamIds = new ArrayList();

    //整改部位选择 选择的文本
    List<String> mInspectPartNames = new ArrayList();
    //整改部位选择 选择的id
    List<String> mInspectPartIds = new ArrayList();

    //选择的巡查团队人员
    ArrayList<SelectInfo> mSelectPatrolTeamUserList = new ArrayList();

    //巡查内容级联数据
    Map<String, List<PatrolTreeMutiInfo>> mPatrolTreeInfoMap;
    /**
     * Read from the "isSaveCommit" extra. When true, setContent always takes the read-only branch,
     * whoever the user is.
     */
    private boolean isDisEditFlag = false;

    /**
     * Buildings come from setInspectPart. mFloorList and mRoomList are cleared and refilled on
     * each level pick, and the next level indexes them by position, so building, then floor, then
     * room must be picked in that order.
     */
    private List<Building> mBuildingList = new ArrayList();
    private List<Floor> mFloorList = new ArrayList();
    private List<Room> mRoomList = new ArrayList();
    private ArrayList<SelectInfo> mSelectFloors = new ArrayList();
    private ArrayList<SelectInfo> mSelectRooms = new ArrayList();
    /**
     * The record being edited. Listeners write into it directly, and setProblemId returns the
     * whole object to the caller, so any field set here is part of the result.
     */
    private LiveProblem liveProblem;

    //选择的整改部位Id和name
    private String selectedRegionId;
    private String selectedRegionFloorName;
    private String selectedRegionBuildName;

    /*巡查内容数据*/
    private List<PatrolTreeMutiInfo> mPatrolTreeInfoList = new ArrayList<>();
    /**
     * Teams cached by setTeamUserList. getNextSelectList indexes it by the dialog position of the
     * picked team, so its order must match the first-level entries built from it.
     */
    private List<PatrolTeamEntity> mPatrolTeamList = new ArrayList<>();
    private List<PatrolTeamEntity> mPatrolUnitList = new ArrayList<>();
    /**
     * Users of the team picked last. It is cleared and refilled on each level-0 team pick, and its
     * entries are copied into mSelectPatrolTeamUserList for the dialog.
     */
    private List<PatrolTeamUserEntity> mPatrolTeamUserList = new ArrayList<>();

    /**
     * Adapter for the push-recipient grid. When it shows an add cell, that cell is the last
     * position, and the grid click handler opens the person picker only there.
     */
    private GridViewPushPersonAdpter pushPersonsAdpter;
    /**
     * Adapter for the photo grid. Its getDatas list is appended to directly after camera or
     * gallery results, then notifyDataSetChanged redraws the grid.
     */
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    /**
     * Set in camera() just before the capture Intent starts, and read back in onActivityResult for
     * PHOTO_REQUEST_CAREMA. When it is null there, a camera error toast is shown instead.
     */
    private File photoFile;
    private Dialog dialog;

    /**
     * Request codes for startActivityForResult. onActivityResult acts only on the camera, gallery
     * and push-recipient codes; every other code reaches the default branch.
     */
    private static final int PHOTO_REQUEST_CAREMA = 0x11;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 0x12;// 从相册中选择
    private static final int RESULT_COPYSEND_RECODE = 0x13;// 获取抄送方
    private static final int RESULT_PRESSINGPUSH_RECODE = 0x14;// 获取推送方
    private static final int RESULT_CHANGEPERSONS_RECODE = 0x15;// 获取更换人
    private static final int RESULT_MODFIYSTARTMAN_RECODE = 0x16;// 修改检查人

    private static final int RESULT_PROJECTMANGER_RECODE = 0x17;
    private static final int SET_SIGNIMG = 0x18;

    @Override
    public void setView() {
        // The root view is kept because TimePopupwindow is anchored to it when the deadline picker
        // opens.
        activityView = getLayoutInflater().inflate(R.layout.activity_check_content, null);
        setContentView(activityView);
    }

    @Override
    protected IPatrolDetailContract.Presenter createPresenter() {
        return new PatrolDetailImpl();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("检查内容");
        ll_choice_contnet = (LinearLayout) findViewById(R.id.ll_choice_contnet);
        tv_choice_contnet = (TextView) findViewById(R.id.tv_choice_contnet);
        edit_content_checkbox = (CheckBox) findViewById(R.id.edit_content_checkbox);
        check_result = (EditText) findViewById(R.id.check_result);
        switch_push = (ToggleButton) findViewById(R.id.switch_push);
        edit_check_content = (EditText) findViewById(R.id.edit_check_content);
        content_index = (TextView) findViewById(R.id.content_index);
        check_result_tip = (TextView) findViewById(R.id.check_result_tip);
        change_require_tip = (TextView) findViewById(R.id.change_require_tip);
        change_team_tip = (TextView) findViewById(R.id.change_team_tip);
        change_deadline_tip = (TextView) findViewById(R.id.change_deadline_tip);
        ll_change_team = (LinearLayout) findViewById(R.id.ll_change_team);
        ll_change_unit = (LinearLayout) findViewById(R.id.ll_change_unit);
        ll_change_deadline = (LinearLayout) findViewById(R.id.ll_change_deadline);
        ll_person_list = (LinearLayout) findViewById(R.id.ll_person_list);
        fl_sendmsg = (LinearLayout) findViewById(R.id.fl_sendmsg);
        fl_bottom = (FrameLayout) findViewById(R.id.fl_bottom);
        choice_checkbox = (CheckBox) findViewById(R.id.choice_checkbox);
        tv_change_deadline = (TextView) findViewById(R.id.tv_change_deadline);
        et_change_require = (EditText) findViewById(R.id.et_change_require);
        tv_select_text = (TextView) findViewById(R.id.tv_select_text);
        tv_change_team = (TextView) findViewById(R.id.tv_change_team);
        tv_change_unit = (TextView) findViewById(R.id.tv_change_unit);
        tvCheckMan = (TextView) findViewById(R.id.check_man);
        gv_pushlist = (MyGridView) findViewById(R.id.gv_pushlist);
        gv_photo = (MyGridView) findViewById(R.id.gv_photo);
        send_flag = (TextView) findViewById(R.id.send_flag);
        ll_push_msg = (LinearLayout) findViewById(R.id.ll_push_msg);
        lay_edit_content = (LinearLayout) findViewById(R.id.lay_edit_content);
        select_content_icon = (ImageView) findViewById(R.id.select_content_icon);
        ll_project_checkinfo = (LinearLayout) findViewById(R.id.ll_project_checkinfo);
        icon_change_team = (ImageView) findViewById(R.id.icon_change_team);
        icon_change_unit = (ImageView) findViewById(R.id.icon_change_unit);
        icon_change_deadline = (ImageView) findViewById(R.id.icon_change_deadline);
        icon_unit_del = (ImageView) findViewById(R.id.icon_unit_del);
        // Clearing the location swaps the delete icon back to the picker arrow and resets the
        // text. It also nulls both the region id and the region name on liveProblem, so the
        // submitted record carries no location.
        icon_unit_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                icon_change_unit.setVisibility(View.VISIBLE);
                tv_change_unit.setText("");
                icon_unit_del.setVisibility(View.GONE);
                selectedRegionId=null;
                liveProblem.setCheckRegionId(null);
                liveProblem.setCheckRegionName(null);

            }
        });
        lay_choice_checkbox = (LinearLayout) findViewById(R.id.lay_choice_checkbox);
    }


    @Override
    protected void initWebData() {
        super.initWebData();
        // Every value setContent reads must be set before the setContent call at the end of this
        // method.
        Intent intent = getIntent();
        liveProblem = (LiveProblem) intent.getSerializableExtra("liveProblem");
        checkUserType = getIntent().getIntExtra("checkUserType",0);
        acceptanceStatusId = intent.getStringExtra("acceptanceStatusId");
        projectId = intent.getStringExtra("projectId");
        // Keeps the submit rule in step with checkUserType, e.g. 1 becomes "1" and the
        // rectification fields become mandatory.
        acceptanceFrom = checkUserType+"";
        checkId = getIntent().getStringExtra("checkId");
        checkUserList = (List<CheckUser>) intent.getSerializableExtra("checkUserList");
        isDisEditFlag = getIntent().getBooleanExtra("isSaveCommit", false);
         // Runs last because it reads liveProblem, checkUserList, checkUserType,
         // acceptanceStatusId and isDisEditFlag, all set just above.
         setContent();
    }

    /**
     * Sign-in state of the check users. setContent searches it for liveProblem's check user to
     * decide isCommit, and a null or empty list leaves isCommit false.
     */
    private List<CheckUser> checkUserList;
    //不可编辑
    public void disableView() {
        // Read-only layout. Disabling check_result also changes how back works, since setBack and
        // onKeyDown leave without asking only when check_result is disabled.
        ll_choice_contnet.setEnabled(false);
        lay_edit_content.setVisibility(View.GONE);
        select_content_icon.setVisibility(View.GONE);

        check_result.setEnabled(false);
        send_flag.setVisibility(View.VISIBLE);
        switch_push.setVisibility(View.GONE);
        et_change_require.setEnabled(false);
        ll_change_team.setEnabled(false);
        ll_change_unit.setEnabled(false);
        ll_change_deadline.setEnabled(false);
        icon_change_team.setVisibility(View.GONE);
        icon_change_unit.setVisibility(View.GONE);
        icon_unit_del.setVisibility(View.GONE);
        icon_change_deadline.setVisibility(View.GONE);
        fl_sendmsg.setVisibility(View.GONE);
        fl_bottom.setVisibility(View.GONE);
        lay_choice_checkbox.setVisibility(View.GONE);
        tv_select_text.setVisibility(View.GONE);
        check_result.setHint("未填写");
    }
    //可编辑
    public void enabledView() {
        // Marks the required labels with the must icon. setCompoundDrawables draws nothing unless
        // bounds are set, so the bounds come from the drawable's intrinsic width and minimum
        // height first.
        Drawable drawable = BaseApplication.mContext.getResources().getDrawable(R.drawable.must_icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        content_index.setCompoundDrawables(drawable, null, null, null);
        check_result_tip.setCompoundDrawables(drawable, null, null, null);
        change_require_tip.setCompoundDrawables(drawable, null, null, null);
        change_team_tip.setCompoundDrawables(drawable, null, null, null);
        change_deadline_tip.setCompoundDrawables(drawable, null, null, null);

        ll_choice_contnet.setEnabled(true);
        lay_edit_content.setVisibility(View.VISIBLE);
        select_content_icon.setVisibility(View.VISIBLE);
        check_result.setEnabled(true);
        ll_push_msg.setVisibility(View.VISIBLE);
        send_flag.setVisibility(View.GONE);
        switch_push.setVisibility(View.VISIBLE);
        et_change_require.setEnabled(true);
        ll_change_team.setEnabled(true);
        ll_change_unit.setEnabled(true);
        ll_change_deadline.setEnabled(true);
        icon_change_team.setVisibility(View.VISIBLE);
        icon_change_unit.setVisibility(View.VISIBLE);
        icon_change_deadline.setVisibility(View.VISIBLE);
        fl_sendmsg.setVisibility(View.VISIBLE);
        fl_bottom.setVisibility(View.VISIBLE);
        lay_choice_checkbox.setVisibility(View.VISIBLE);
        check_result.setHint("编辑检查结果");
    }

    /**
     * Fills the form from liveProblem, then chooses the layout in three steps: who the user is,
     * whether the record is saved or the device is offline, and the status id. It then installs
     * every listener, so it must run only once per screen.
     */
    public void setContent() {
        choice_checkbox.setChecked(true);
        tvCheckMan.setText(liveProblem.getCheckUserName());
        String get_user_id = SharedPreferencesManager.getString("user_id");
        // Finds the check user whose id equals liveProblem's check user id and stops at the first
        // one with sign result "0". A null sign result never counts.
        if(checkUserList!=null&&checkUserList.size()>0){
            for (CheckUser checkuser : checkUserList){
                if(checkuser.getId().equals(liveProblem.getCheckUserId())){
                    if(checkuser.getSignResult()!=null&&checkuser.getSignResult().equals("0")){
                        isCommit = true;
                        break;
                    }
                }
            }
        }

        // Only checkUserType 1 shows the rectification block and prefills it; a missing value on
        // liveProblem is shown as empty text rather than left as it was.
        if (checkUserType == 1) {
            if (!StringUtils.isEmpty(liveProblem.getReformUserName())) {
                tv_change_team.setText(liveProblem.getReformUserName());
            } else {
                tv_change_team.setText("");
            }
            if (!StringUtils.isEmpty(liveProblem.getReformLastTime())) {
                tv_change_deadline.setText(liveProblem.getReformLastTime());
            } else {
                tv_change_deadline.setText("");
            }
            if (!StringUtils.isEmpty(liveProblem.getReformStandards())) {
                et_change_require.setText(liveProblem.getReformStandards());
            } else {
                et_change_require.setText("");
            }
            ll_project_checkinfo.setVisibility(View.VISIBLE);
        } else {
            ll_project_checkinfo.setVisibility(View.GONE);
        }
        // A non-empty item id means the content came from the tree, so selection mode is on and
        // the text goes into tv_choice_contnet. Without one, non-empty content means it was typed
        // by hand, so manual mode is on and the text goes into the edit field.
        if (!StringUtils.isEmpty(liveProblem.getAcceptanceTableItemId())) {
            tv_select_text.setVisibility(View.GONE);
            choice_checkbox.setChecked(true);
            edit_content_checkbox.setChecked(false);
            edit_check_content.setEnabled(false);
            String checkContent = liveProblem.getCheckContent();
            tv_choice_contnet.setText(checkContent);
            edit_check_content.setText("");
        } else {
            tv_select_text.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(liveProblem.getCheckContent())) {
                choice_checkbox.setChecked(true);
                edit_check_content.setEnabled(false);
                edit_content_checkbox.setChecked(false);
                tv_choice_contnet.setText("");
                edit_check_content.setText("");
            } else {
                choice_checkbox.setChecked(false);
                edit_check_content.setEnabled(true);
                edit_content_checkbox.setChecked(true);
                tv_choice_contnet.setText("");
                edit_check_content.setText(liveProblem.getCheckContent());
            }
        }
        if (!StringUtils.isEmpty(liveProblem.getCheckResult())) {
            check_result.setText(liveProblem.getCheckResult());
        } else {
            check_result.setText("");
        }
        // addPicFlag decides whether the photo grid has an add cell and opens the picture dialog;
        // isPicDis goes to the recipient adapter. Both start true and are set false on each
        // read-only path below.
        boolean addPicFlag=true;
        boolean isPicDis=true;
        String networkState = SharedPreferencesManager.getString("check_networkstate");
        // The permission check runs only for saved records (non-empty id) or while offline. A new
        // record made online goes straight to enabledView.
        if (!StringUtils.isEmpty(liveProblem.getId())||StringUtils.equals(networkState, SysCode.NETWORKSTATE_OFF)) {
            //仅发起人或检查人在允许的状态下可编辑
            if (!isDisEditFlag
                    && !acceptanceStatusId.equals("35")
                    && !acceptanceStatusId.equals("36")
                    && (!get_user_id.equals(liveProblem.getOrderCreateUserId())
                            || get_user_id.equals(liveProblem.getCheckUserId())
                            || isCommit)
                    && (get_user_id.equals(liveProblem.getOrderCreateUserId())
                            || get_user_id.equals(liveProblem.getCheckUserId()))) {
                // Reached only when editing is not forced off, the status is not "35" or "36", and
                // the user is the checker, or the creator with isCommit true. Inside, only
                // statuses "33" and "34" change the layout.
                if (acceptanceStatusId.equals("33") || acceptanceStatusId.equals("34")) {
                    // Recipients already present: the screen becomes read-only with the recipient
                    // list shown, push is set on the record, and the pending copy-user array is
                    // cleared.
                    if (!liveProblem.getCopyUserList().isEmpty()) {
                        isPicDis=false;
                        addPicFlag=false;
                        disableView();
                        tv_choice_contnet.setText(liveProblem.getCheckContent());
                        liveProblem.setPush(true);
                        liveProblem.setCopyUserArray(null);
                        ll_person_list.setVisibility(View.VISIBLE);
                    } else if (get_user_id.equals(liveProblem.getCheckUserId())||//自身等于检查人
                            (get_user_id.equals(liveProblem.getOrderCreateUserId())&&isCommit)) {
                        // Editable for the checker, or for the creator once isCommit holds, with
                        // the push area shown.
                        enabledView();
                        ll_push_msg.setVisibility(View.VISIBLE);
                    } else {
                        isPicDis=false;
                        addPicFlag=false;
                        disableView();
                        tv_choice_contnet.setText(liveProblem.getCheckContent());
                        ll_push_msg.setVisibility(View.GONE);
                        liveProblem.setCopyUserArray(null);
                    }
                }
            } else {
                // Read-only for every user and status that failed the test above. The recipient
                // area stays visible only when the record already has copy users.
                isPicDis=false;
                addPicFlag=false;
                choice_checkbox.setChecked(true);
                switch_push.setChecked(true);
                disableView();
                liveProblem.setPush(true);
                if (!liveProblem.getCopyUserList().isEmpty()) {
                    ll_push_msg.setVisibility(View.VISIBLE);
                    ll_person_list.setVisibility(View.VISIBLE);
                } else {
                    ll_push_msg.setVisibility(View.GONE);

                }
                tv_choice_contnet.setText(liveProblem.getCheckContent());
            }
        } else {
            enabledView();
        }


        //获取部位
        if (!StringUtils.isEmpty(liveProblem.getCheckRegionId())) {
                // A saved location is shown. The arrow is swapped for the delete icon only when
                // the arrow is visible, which happens only after enabledView, so read-only screens
                // keep both icons hidden.
                tv_change_unit.setText(liveProblem.getCheckRegionName());
                if (icon_change_unit.getVisibility() == View.VISIBLE) {
                    icon_change_unit.setVisibility(View.GONE);
                    icon_unit_del.setVisibility(View.VISIBLE);
                }
         }
        List<CopyUser> copyUserList = liveProblem.getCopyUserList();

        //抄送人绑定
        if(copyUserList!=null&&copyUserList.size()>0){
            // The switch follows whether recipients exist, which overrides the
            // switch_push.setChecked(true) of the read-only branch; e.g. no copy users leaves the
            // switch off and the list hidden.
            switch_push.setChecked(true);
            ll_person_list.setVisibility(View.VISIBLE);
        }else {
            switch_push.setChecked(false);
            ll_person_list.setVisibility(View.GONE);
        }
        // isPicDis is false on every read-only path and is passed to the recipient adapter along
        // with the current copy users.
        pushPersonsAdpter  = new GridViewPushPersonAdpter(copyUserList, BaseApplication.mContext,isPicDis);
        gv_pushlist.setAdapter(pushPersonsAdpter);
        //手动编辑检查内容
        edit_content_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two checkboxes behave like a pair, each handler unchecking the other.
                // Checking manual mode drops any tree selection, clearing both the item id and the
                // content, then copies any text already typed into the record.
                if (edit_content_checkbox.isChecked()) {
                    choice_checkbox.setChecked(false);
                    edit_check_content.setEnabled(true);
                    liveProblem.setAcceptanceTableItemId("");
                    liveProblem.setCheckContent("");
                    tv_choice_contnet.setText("");
                    tv_select_text.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(edit_check_content.getText().toString())) {
                        String content = edit_check_content.getText().toString();
                        liveProblem.setCheckContent(content);
                    }
                } else {
                    // Unchecking manual mode leaves choice_checkbox as it was, so both modes can
                    // end up off with the picker row not clickable.
                    ll_choice_contnet.setClickable(false);
                    edit_check_content.setEnabled(false);

                }
            }
        });
        choice_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking tree mode turns manual mode off and clears the typed text. The hint
                // shows again only when no tree content has been chosen yet.
                if (!choice_checkbox.isChecked()) {
                    choice_checkbox.setChecked(false);
                    ll_choice_contnet.setClickable(false);
                } else {
                    edit_content_checkbox.setChecked(false);
                    edit_check_content.setEnabled(false);
                    ll_choice_contnet.setClickable(true);
                    edit_check_content.setText("");
                    if (StringUtils.isEmpty(tv_choice_contnet.getText().toString())) {
                        tv_select_text.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        // Grid data is the path of each existing attachment. With no attachments and adding off, a
        // single null entry is passed instead, e.g. a read-only record without photos gives a list
        // of one null.
        List<String> dataList=new ArrayList<>();
        if (liveProblem.getAttachList() != null && !liveProblem.getAttachList().isEmpty()) {
            dataList = new ArrayList<>();
            List<AttachPic> attachList = liveProblem.getAttachList();
            for (AttachPic attachPic : attachList) {
                dataList.add(attachPic.getAttachPath());
            }
        }else if (!addPicFlag) {
            dataList.add(null);
        }
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(dataList, liveProblem.getAttachList(), liveProblem.getAttachArray(), addPicFlag, this);
        gv_photo.setAdapter(gridViewAddImgesAdpter);
        // Copied into a final local so the anonymous click listener can read the value chosen
        // above.
        final  boolean finalAddPicFlag = addPicFlag;
        gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                if (finalAddPicFlag) {
                    // With adding on, the last cell opens the picture-source dialog and every
                    // other cell opens the zoom viewer at that index. With adding off, every cell
                    // opens the viewer.
                    if (position == gridViewAddImgesAdpter.getCount() - 1) {
                        showdialog();
                    } else {
                        List<String> datas = gridViewAddImgesAdpter.getDatas();
                        if (datas != null && datas.size() > 0) {
                            PictureZoomActivity.actionStartFile(CheckContentAddActivity.this, datas, position);
                        }
                    }
                }else{
                    List<String> datas = gridViewAddImgesAdpter.getDatas();
                    if (datas != null && datas.size() > 0) {
                        PictureZoomActivity.actionStartFile(CheckContentAddActivity.this, datas, position);
                    }
                }
            }
        });

        gv_pushlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker opens only for the add cell, which exists only when the adapter
                // reports isShowAdd. It starts from the current copy users, and the result returns
                // under RESULT_PRESSINGPUSH_RECODE.
                if (position == pushPersonsAdpter.getCount() - 1 && pushPersonsAdpter.isShowAdd()) {
                    toAddperson(liveProblem.getCopyUserList(), RESULT_PRESSINGPUSH_RECODE);
                }
            }
        });

        //选择检查内容
        ll_choice_contnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row does nothing unless tree mode is checked. A new dialog is built on each
                // click with the previous picks preselected.
                if(choice_checkbox.isChecked()) {
                    selectorType = "PATROL_CONTENT";

                    selectorDialog = new SelectorDialog();
                    selectorDialog.setTitle("选择检查内容");

                    selectorDialog.setCallBack(CheckContentAddActivity.this);
                    selectorDialog.setSingleSelectName(mInspectProjectNames);
                    selectorDialog.setSingleSelectId(mInspectProjectIds);
                    selectorDialog.setSelectCount(mSelectCount);
                    selectorDialog.setmType("snl");

                    // When the tree is not cached, the dialog is shown empty and filled later by
                    // setPatrolTypes, which relies on this selectorDialog field. Otherwise the
                    // first level is built from the cache straight away.
                    if (mPatrolTreeInfoList == null || mPatrolTreeInfoList.size() == 0) {
                        getPresenter().getPatrolTypes();
                    } else {
                        selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
                    }

                    selectorDialog.show(getSupportFragmentManager(), "tag");
                }
            }
        });
        ll_change_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Team picking reuses the same dialog field and callback; selectorType is set
                // first so the shared callbacks read the team lists.
                selectorType = "PATROL_TEAM";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择整改方");
                selectorDialog.setCallBack(CheckContentAddActivity.this);
                selectorDialog.setSingleSelectName(mPatrolTeamNames);
                selectorDialog.setSingleSelectId(mPatrolTeamIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // The first open asks the presenter for teams, and setTeamUserList fills the
                // dialog when they arrive. Later opens reuse mPatrolTeamList.
                if (mPatrolTeamList == null || mPatrolTeamList.size() == 0) {
                    getPresenter().getTeamUserList(projectId);
                } else {
                    selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
                }


                selectorDialog.show(getSupportFragmentManager(), "tag");
            }
        });
        ll_change_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorType = "PATROL_UNIT";

                // Unlike the other two pickers, the location dialog is created once and reused,
                // and finish never clears it.
                if (selectorUnitDialog == null) {
                    selectorUnitDialog = new SelectorDialog();
                }

                selectorUnitDialog.setTitle("选择部位");
                selectorUnitDialog.setCallBack(CheckContentAddActivity.this);
                selectorUnitDialog.setSingleSelectName(mInspectPartNames);
                selectorUnitDialog.setSingleSelectId(mInspectPartIds);
                selectorUnitDialog.setSelectCount(mSelectCount);
                selectorUnitDialog.setmType("snl");
                // On the first open the dialog is only shown later, by setInspectPart. With
                // buildings cached, it is shown here, but only when isDismissed reports true.
                if (mBuildingList == null || mBuildingList.size() == 0) {
                    getPresenter().getInspectPart(projectId);
                } else {
                    selectorUnitDialog.setInitSelecList(getInitSelecTreeList(), "");
                    if (selectorUnitDialog.isDismissed()){
                        selectorUnitDialog.show(getSupportFragmentManager(), "tag");
                    }
                }
            }
        });
        ll_change_deadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup returns the date and time separately. The record stores them joined by
                // one space, and the label shows them reformatted as yyyy-MM-dd HH:mm.
                if (mTimePopupwindow == null) {
                    mTimePopupwindow = new TimePopupwindow(CheckContentAddActivity.this, activityView, new TimePopupwindow.DataBackListener() {
                        @Override
                        public void getData(String date, String time) {
                            liveProblem.setReformLastTime(date + " " + time);
                            tv_change_deadline.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm", date + " " + time));
                            mTimePopupwindow.dismiss();
                        }
                    }, "", "");
                }
                mTimePopupwindow.show();
            }
        });

        //推送开关
        switch_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener only warns when the stored network state is offline; the
                // checked-change listener below decides what the toggle shows.
                String networkState = SharedPreferencesManager.getString("check_networkstate");
                if (StringUtils.equals(networkState, SysCode.NETWORKSTATE_OFF)) {
                    AppContext.showToast("您目前处于离线状态，无法使用紧急推送，请通过其他方式进行通知。");
                }
            }
        });
        switch_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Offline, the toggle still changes state but the recipient list keeps its current
                // visibility, because this returns before changing it.
                String networkState = SharedPreferencesManager.getString("check_networkstate");
                if (StringUtils.equals(networkState, SysCode.NETWORKSTATE_OFF)) {
                    return;
                }
                if (isChecked == true) {
                    ll_person_list.setVisibility(View.VISIBLE);
                } else {
                    ll_person_list.setVisibility(View.GONE);
                }

            }
        });

        //发送检查内容
        fl_sendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and each failure shows a toast and stops before the
                // confirm dialog: content (tree text or typed text), check result, recipients when
                // push is on, then team, deadline and requirement when acceptanceFrom is "1".
                if (StringUtils.isEmpty(tv_choice_contnet.getText().toString()) && StringUtils.isEmpty(edit_check_content.getText().toString())) {
                    AppContext.showToast("检查内容不能为空");
                    return;
                }
                // Non-empty typed text overrides any tree content on the record. The item id is
                // left untouched here.
                if (!StringUtils.isEmpty(edit_check_content.getText().toString())) {

                    liveProblem.setCheckContent(edit_check_content.getText().toString());
                }

                if (StringUtils.isEmpty(check_result.getText().toString())) {
                    AppContext.showToast("检查结果不能为空");
                    return;
                }
                liveProblem.setCheckResult(check_result.getText().toString());

                // Push on with a null or empty copy-user list blocks submit.
                if (switch_push.isChecked()&&(liveProblem.getCopyUserList() == null || liveProblem.getCopyUserList().size() == 0)) {
                    AppContext.showToast("请选择推送人员");
                    return;
                }
                // The team check reads liveProblem's team id, which finish sets only when a
                // two-level team pick was made.
                if (acceptanceFrom.equals("1")) {
                    if (StringUtils.isEmpty(liveProblem.getReformTeamId())) {
                        AppContext.showToast("请选择整改方");
                        return;
                    }
                    if (StringUtils.isEmpty(liveProblem.getReformLastTime())) {
                        AppContext.showToast("请选择整改期限");
                        return;
                    }
                    if (StringUtils.isEmpty(et_change_require.getText().toString())) {
                        AppContext.showToast("请填写整改要求");
                        return;
                    }
                    liveProblem.setReformStandards(et_change_require.getText().toString());
                }
                NoMsgDialog sureDialog = new NoMsgDialog(CheckContentAddActivity.this, "确认提交该检查结果？", "", AppContext.mResource.getString(R.string.makesure),
                        AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        // Offline, the upload is skipped and setProblemId(null) returns the record
                        // without a server id. Online, the send button stays disabled until
                        // setProblemId or submitFail enables it again, so it cannot be pressed
                        // twice during an upload.
                        String networkState = SharedPreferencesManager.getString("check_networkstate");
                        if (StringUtils.equals(networkState, SysCode.NETWORKSTATE_OFF)) {
                            setProblemId(null);
                        } else {
                            initLoading("正在提交");
                            fl_sendmsg.setEnabled(false);
                            getPresenter().upLoadProblemImg(liveProblem);
                        }
                    }
                }, new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                });
                sureDialog.show();
            }
        });
    }

    @Override
    protected void setBack() {
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // check_result's enabled state marks the screen as editable, since enabledView
                    // and disableView are what set it.
                    if (check_result.isEnabled()) {
                        showExitDialog();
                    }else {
                        finish();
                    }
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Returns true for back, which reaches the default handling only on a read-only screen; other
     * keys go to the default handling. Back on an editable screen asks before leaving.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back uses the same editable marker as the back row in setBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (check_result.isEnabled()) {
                showExitDialog();
            }else {
                super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 显示退出确认对话框
     */
    private void showExitDialog() {
        // The positive button (cancel input) closes the screen and discards the unsaved edits; the
        // negative button only dismisses the dialog.
        MyDialog myDialog = new MyDialog(this, AppContext.mResource.getString(
                R.string.nice_notify),
                AppContext.mResource.getString(R.string.nice_notify_exitmsg),
                AppContext.mResource.getString(R.string.cancel_input),
                AppContext.mResource.getString(R.string.continue_input),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });

        myDialog.show();
    }
    private void toAddperson(List<CopyUser> datas, int RequestCode) {
        Intent intent = new Intent(CheckContentAddActivity.this, ChangePersonListActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("id", projectId);
        intent.putExtra("title", "push");
        // Each copy user is converted to a PersonInfoEntity, and then one empty entity is
        // appended, so the list sent is one longer than datas, e.g. 2 recipients give 3 entries.
        List<PersonInfoEntity> copyUsers = new ArrayList<>();
        for (CopyUser copyUser : datas) {

            PersonInfoEntity personInfoEntity = new PersonInfoEntity();
            personInfoEntity.setId(copyUser.getId());
            personInfoEntity.setUserName(copyUser.getUserName());
            personInfoEntity.setImg(copyUser.getImg());
            personInfoEntity.setImgColur(copyUser.getImgColur());
            copyUsers.add(personInfoEntity);
        }
        //默认添加人员
        copyUsers.add(new PersonInfoEntity());
        intent.putExtra("patrol", "copy_patrol");
        intent.putExtra("personDatas", (Serializable) copyUsers);
        startActivityForResult(intent, RequestCode);

    }
    private void addAcceptanceProblem(LiveProblem sentObj) {
        PatrolDetailInfo patrolDetailInfo = new PatrolDetailInfo();
        patrolDetailInfo.setId(checkId);
        List<AttachPic> attachPicList = new ArrayList<>();
        // Each entry in the attach array is turned into a path by prefixing
        // AppConfig.IMAGE_FONT_URL, and those prefixed paths replace the record's local attachment
        // list before it is sent.
        for (String path : sentObj.getAttachArray()) {
            AttachPic attachPic = new AttachPic();
            attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL + path);
            attachPicList.add(attachPic);
        }
        liveProblem.setAttachList(attachPicList);
        liveProblem.setAttachArray(sentObj.getAttachArray());
        patrolDetailInfo.setSafetyProblemInfo(liveProblem);
        getPresenter().addCheckProblem(patrolDetailInfo);
    }
    /**
     * Handles three request codes: camera capture, gallery selection and push recipients. Each
     * appends to or replaces the matching data on liveProblem and refreshes the adapter that shows
     * it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:// 当选择拍照时调用
                // A cancelled capture returns before anything is decoded.
                if (resultCode == RESULT_CANCELED) {
                    return;
                }
                // The photo lives on external storage, so it is not used unless Environment
                // reports MEDIA_MOUNTED.
                if (!hasSdcard()) {
                    Toast.makeText(this, "未找到存储卡，无法存储照片！",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (photoFile != null) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(photoFile.getAbsolutePath());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(CheckContentAddActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TLog.log("before");
                    // The decode is only a check that the camera wrote a readable image. The
                    // attachment stored is the file path, not this bitmap.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // 实例化内存块，用于存储decode的bitmap
                    options.inTempStorage = new byte[100 * 1024];
                    // 设置decode格式
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    // 设置图像被系统回收的选项，前面默认的设置是不可回收
                    options.inPurgeable = true;
                    // Sample size 4 decodes a quarter of each side, e.g. 4000x3000 becomes
                    // 1000x750, which cuts memory to one sixteenth; RGB_565 uses 2 bytes per
                    // pixel.
                    options.inSampleSize = 4;
                    // 返回可中断图像
                    options.inInputShareable = true;
                    Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);// 按照制定格式解码图像
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A null bitmap means the file could not be decoded, so nothing is attached.
                    if (bitmap == null) {
                        Toast.makeText(CheckContentAddActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (bitmap.getHeight() < bitmap.getWidth()) {
                        Matrix matrix = new Matrix();
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    BitmapUtils.compressImage(bitmap);
                    // The path goes both onto the record's attachment list and into the adapter's
                    // data list, and the two must stay in step because the upload sends one entry
                    // per attachment.
                    List<AttachPic> list = liveProblem.getAttachList();
                    AttachPic attachPic = new AttachPic();
                    attachPic.setAttachPath(photoFile.getAbsolutePath());
                    list.add(attachPic);
                    liveProblem.setAttachList(list);
                    gridViewAddImgesAdpter.getDatas().add(photoFile.getAbsolutePath());
                    gridViewAddImgesAdpter.notifyDataSetChanged();

                } else {
                    Toast.makeText(CheckContentAddActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                }
                break;
            case PHOTO_REQUEST_GALLERY:// 当选择从相册中选择时调用
                if (data != null) {
                    // Each path in "select_result" is added to the record and to the grid in the
                    // same loop, so the two lists keep matching order.
                    ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                    List<AttachPic> list = liveProblem.getAttachList();
                    for (String imgPath : imgList) {
                        AttachPic attachPic = new AttachPic();
                        attachPic.setAttachPath(imgPath);
                        list.add(attachPic);
                        gridViewAddImgesAdpter.getDatas().add(imgPath);
                    }
                    liveProblem.setAttachList(list);
                    gridViewAddImgesAdpter.notifyDataSetChanged();
                }
                break;
            case RESULT_PRESSINGPUSH_RECODE:// 推送人
                if (data != null) {

                    // The picker returns PersonInfoEntity objects, which are turned back into
                    // CopyUser objects in the same order.
                    List<PersonInfoEntity> strings = (List<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                    List<CopyUser> dataList=new ArrayList<>();
                    for (PersonInfoEntity personInfoEntity : strings) {
                        CopyUser copyUser=new CopyUser();
                        copyUser.setImg(personInfoEntity.getImg());
                        copyUser.setUserName(personInfoEntity.getUserName());
                        copyUser.setId(personInfoEntity.getId());
                        copyUser.setImgColur(personInfoEntity.getImgColur());
                        dataList.add(copyUser);
                    }
                    pushPersonsAdpter.setDatas(dataList);
                    // The copy-user array is taken from the adapter only while it shows an add
                    // cell; the copy-user list is replaced every time.
                    if (pushPersonsAdpter.isShowAdd()) {
                        liveProblem.setCopyUserArray(pushPersonsAdpter.getUserList());
                    }
                    liveProblem.setCopyUserList(dataList);

                }
                break;
            default:
                break;
        }
    }
    /**
     * Builds a bottom sheet as wide as the screen with camera, gallery and cancel. Each button
     * dismisses the sheet before acting.
     */
    public void showdialog() {
        View view = null;
        view = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp); // 设置生效
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                camera();
            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Gallery results come back in onActivityResult under PHOTO_REQUEST_GALLERY as the
                // "select_result" list of paths.
                ImageSelectorUtils.openPhoto(CheckContentAddActivity.this,PHOTO_REQUEST_GALLERY);
            }
        });
    }
    /**
     * Starts the system camera to write into a new JPEG in AppConfig.PICTURE_PATH. The directory
     * is created if needed, and the name is the current time in milliseconds, e.g.
     * 1700000000000.jpg.
     */
    private void camera() {
        if (hasSdcard()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File fileDir = new File(AppConfig.PICTURE_PATH);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            String filename = String.valueOf(System.currentTimeMillis());
            photoFile = new File(fileDir, filename + ".jpg");
            if (TDevice.getOSVersion()<Build.VERSION_CODES.N){
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent,
                        PHOTO_REQUEST_CAREMA);
            }else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent,PHOTO_REQUEST_CAREMA);
            }

        } else {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请检查SD卡是否可用")
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    })
                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    }).show();
        }
    }
    public boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount or any other state returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 获取巡查内容的树形数据
     * @param mPatrolTreeInfoList
     */
    @Override
    public void setPatrolTypes(List<PatrolTreeMutiInfo> mPatrolTreeInfoList) {
        // A null or empty result gives the open dialog a null list. Otherwise the tree is cached
        // and the first level is built, which needs selectorDialog to be non-null, as set by the
        // content row click that made the request.
        if ( mPatrolTreeInfoList == null || mPatrolTreeInfoList.size() <= 0) {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        } else {
            this.mPatrolTreeInfoList = mPatrolTreeInfoList;
            selectorDialog.setInitSelecList(getInitSelecTreeList(),"");
        }
    }

    /**
     * 获取团队成员
     */
    @Override
    public void setTeamUserList(List<PatrolTeamEntity> mPatrolTeamList) {
        // The same pattern as the content tree: the teams are cached so later opens skip the
        // presenter call, and the first level is built from them.
        if ( mPatrolTeamList == null || mPatrolTeamList.size() <= 0) {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        } else {
            this.mPatrolTeamList = mPatrolTeamList;
            selectorDialog.setInitSelecList(getInitSelecTreeList(),"");
        }
    }

    /**
     * An error gives the dialog a null list and no tag.
     */
    @Override
    public void setPatrolTypesError() {
        if (selectorDialog != null) {
            selectorDialog.setInitSelecList(null, "");
        }
    }

    @Override
    public void setPatrolTeamError() {

    }

    @Override
    public void setPatrolTypesInternetError() {
        if (selectorDialog != null) {
            // A network error gives the dialog a null list with the "failure_internet" tag.
            selectorDialog.setInitSelecList(null, "failure_internet");
        }
    }

    @Override
    public void setPatrolTeamInternetError() {

    }

    /**
     * Caches the buildings, then shows the reused location dialog if it is dismissed. This is how
     * the first location click gets a visible dialog, because the click handler does not show it
     * while data is loading.
     */
    @Override
    public void setInspectPart(List<Building> mBuildingList) {
        if (mBuildingList == null || mBuildingList.size() <= 0) {
            if (selectorUnitDialog != null) {
                selectorUnitDialog.setInitSelecList(null, "");
            }
        } else {
            this.mBuildingList = mBuildingList;
            selectorUnitDialog.setInitSelecList(getInitSelecTreeList(),"");
        }
        if (selectorUnitDialog.isDismissed()){
            selectorUnitDialog.show(getSupportFragmentManager(), "tag");
        }
    }

    @Override
    public void setPatrolInfo(PatrolDetailInfo patrolDetailInfo) {

    }

    @Override
    public void clearData() {

    }



    /**
     * Shared callback for every picker. selectorDialog is cleared, so the next content or team
     * click builds a new one, and selectorType decides which lists the picked names and ids are
     * written to.
     */
    @Override
    public void finish(List mSelectedName, List mSelectedId, String cbParam) {
        this.mSelectedName = mSelectedName;
        this.mSelectedId = mSelectedId;

        selectorDialog = null;
        List<String> mSelectedNameList = new ArrayList<>();
        List<String> mSelectedIdList = new ArrayList<>();
        if (this.mSelectedName != null && this.mSelectedName.size() > 0) {
            mSelectedNameList.clear();
            mSelectedNameList.addAll(this.mSelectedName);
        }
        if (this.mSelectedId != null && this.mSelectedId.size() > 0) {
            mSelectedIdList.clear();
            mSelectedIdList.addAll(this.mSelectedId);
        }

        if (selectorType.equals("PATROL_CONTENT")) {
            if (mInspectProjectNames.size() != 0) {
                mInspectProjectNames.clear();
                mInspectProjectIds.clear();
            }

            mInspectProjectNames.addAll(mSelectedNameList);
            mInspectProjectIds.addAll(mSelectedIdList);

            StringBuffer buffer = new StringBuffer();
            for (String str : mInspectProjectNames){
                buffer.append(str);
                buffer.append("||");
            }

            // Picked names are joined with "||" and the trailing separator is cut, e.g.
            // ["A","B","C"] gives "A||B||C". The last id, the deepest level, becomes the item id.
            String checkContent = buffer.toString().substring(0, buffer.toString().length()-2);
            String acceptanceId = mInspectProjectIds.get(mInspectProjectIds.size()-1);
            liveProblem.setCheckContent(checkContent);
            liveProblem.setAcceptanceTableItemId(acceptanceId);
            tv_choice_contnet.setText(checkContent);
            tv_select_text.setVisibility(View.GONE);
        } else if (selectorType.equals("PATROL_TEAM")) {
            if (mPatrolTeamNames.size() != 0) {
                mPatrolTeamNames.clear();
                mPatrolTeamIds.clear();
            }
            mPatrolTeamIds.addAll(mSelectedIdList);
            mPatrolTeamNames.addAll(mSelectedNameList);

            // Only a two-level pick is stored, taking the team from index 0 and the user from
            // index 1, e.g. ids [t1,u7] set team t1 and user u7. Any other count leaves the record
            // unchanged.
            if (mPatrolTeamIds.size() == 2) {
                liveProblem.setReformTeamId(mPatrolTeamIds.get(0));
                liveProblem.setReformUserId(mPatrolTeamIds.get(1));

                liveProblem.setReformTeamName(mPatrolTeamNames.get(0));
                liveProblem.setReformUserName(mPatrolTeamNames.get(1));
                if (!StringUtils.isEmpty(liveProblem.getReformUserName())) {
                    tv_change_team.setText(liveProblem.getReformUserName());
                } else {
                    tv_change_team.setText("");
                }
            }


        } else if (selectorType.equals("PATROL_UNIT")) {
            if (mInspectPartNames.size() != 0) {
                mInspectPartNames.clear();
                mInspectPartIds.clear();
            }
            mInspectPartIds.addAll(mSelectedIdList);
            mInspectPartNames.addAll(mSelectedNameList);


            if (mInspectPartIds.size() > 0) {
                String path = "";
                for (int i = 0; i < mInspectPartNames.size(); i++) {
                    path += mInspectPartNames.get(i) + " > ";
                }
                // Names are joined with " > " and the last three characters are cut, e.g.
                // ["B1","F2","R5"] gives "B1 > F2 > R5". The region id is the last id picked.
                path = path.substring(0, path.length() - 3);
                tv_change_unit.setText(path);
                icon_change_unit.setVisibility(View.GONE);
                icon_unit_del.setVisibility(View.VISIBLE);

                selectedRegionId = mInspectPartIds.get(mInspectPartIds.size() - 1);
                liveProblem.setCheckRegionId(selectedRegionId);
                liveProblem.setCheckRegionName(path);
            }
        }
    }

    /**
     * Walks the content tree by name. Level 0 looks for result among the roots, and level n looks
     * among the children saved under key n-1. The matched node's children are saved under key n
     * and returned as SelectInfo items. It returns null when nothing matches.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int levelId, String result) {
        if ( mPatrolTreeInfoList == null) {
            return null;
        }

        // E.g. picking "X" at level 0 saves X's children under "0"; picking "Y" among them at
        // level 1 saves Y's children under "1".
        if (levelId == 0) {
            for ( int i = 0; i < mPatrolTreeInfoList.size(); i++ ) {
                PatrolTreeMutiInfo patrolTreeInfo = mPatrolTreeInfoList.get(i);
                String name = patrolTreeInfo.getName();

                if ( patrolTreeInfo != null && StringUtils.equals(result, name) ) {
                    ArrayList<SelectInfo> selectInfoList = new ArrayList<>();
                    if (mPatrolTreeInfoMap == null) {
                        mPatrolTreeInfoMap = new HashMap<>();
                    }

                    List<PatrolTreeMutiInfo> mTempPatrolTreeInfoList = patrolTreeInfo.getList();

                    if (mTempPatrolTreeInfoList != null) {
                        mPatrolTreeInfoMap.put("" + levelId, mTempPatrolTreeInfoList);
                    }
                    if (mTempPatrolTreeInfoList != null) {
                        for (int j = 0; j <mTempPatrolTreeInfoList.size(); j++) {
                            PatrolTreeMutiInfo treeSecondInfo = mTempPatrolTreeInfoList.get(j);
                            String id = null;
                            String desc = null;

                            if ( treeSecondInfo != null) {
                                SelectInfo Info = new SelectInfo();
                                // A child is labelled with its name or, when the name is null,
                                // with its grading standard; the id is set whenever present.
                                if (treeSecondInfo.getName() != null) {
                                    desc = treeSecondInfo.getName();
                                    Info.setName(desc);

                                    if (treeSecondInfo.getId() != null) {
                                        id = treeSecondInfo.getId();
                                        Info.setId(id);
                                    }

                                } else {
                                    if (treeSecondInfo.getGradingStandard() != null) {
                                        desc = treeSecondInfo.getGradingStandard();
                                        Info.setName(desc);
                                    }
                                    if (treeSecondInfo.getId() != null) {
                                        id = treeSecondInfo.getId();
                                        Info.setId(id);
                                    }
                                }

                                selectInfoList.add(Info);
                            }
                        }
                    }
                    return selectInfoList;
                }
            }
        } else {
            // Deeper levels depend on the map entry of the level above, so a level picked before
            // its parent returns null.
            if ( mPatrolTreeInfoMap == null ) {
                return null;
            }

            if (mPatrolTreeInfoMap.get("" + (levelId - 1)) == null) {
                return null;
            }

            // Matching is by name, so when two siblings share a name the first one found wins.
            for ( int i = 0; i < mPatrolTreeInfoMap.get("" + ( levelId - 1)).size(); i++ ) {
                PatrolTreeMutiInfo patrolTreeInfo = mPatrolTreeInfoMap.get("" + (levelId - 1)).get(i);
                String name = patrolTreeInfo.getName();

                if ( patrolTreeInfo != null && StringUtils.equals(result, name) ) {
                    ArrayList<SelectInfo> selectInfoList = new ArrayList<>();
                    if (mPatrolTreeInfoMap == null) {
                        mPatrolTreeInfoMap = new HashMap<>();
                    }

                    List<PatrolTreeMutiInfo> mTempPatrolTreeInfoList = patrolTreeInfo.getList();

                    if (mTempPatrolTreeInfoList != null) {
                        mPatrolTreeInfoMap.put("" + levelId, mTempPatrolTreeInfoList);
                    }
                    if (mTempPatrolTreeInfoList != null) {
                        for (int j = 0; j <mTempPatrolTreeInfoList.size(); j++) {
                            PatrolTreeMutiInfo treeSecondInfo = mTempPatrolTreeInfoList.get(j);
                            String id = null;
                            String desc = null;

                            if ( treeSecondInfo != null) {
                                SelectInfo Info = new SelectInfo();
                                if (treeSecondInfo.getName() != null) {
                                    desc = treeSecondInfo.getName();
                                    Info.setName(desc);

                                    if (treeSecondInfo.getId() != null) {
                                        id = treeSecondInfo.getId();
                                        Info.setId(id);
                                    }

                                } else {
                                    if (treeSecondInfo.getGradingStandard() != null) {
                                        desc = treeSecondInfo.getGradingStandard();
                                        Info.setName(desc);
                                    }
                                    if (treeSecondInfo.getId() != null) {
                                        id = treeSecondInfo.getId();
                                        Info.setId(id);
                                    }
                                }

                                selectInfoList.add(Info);
                            }
                        }
                    }
                    return selectInfoList;
                }
            }
        }

        return null;
    }
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int levelId, int position, String result) {

        // The three-argument form routes by selectorType. Content ignores position and matches by
        // name. Team and location index their cached lists by position, so positions must follow
        // the order of the first-level list.
        if (selectorType.equals("PATROL_CONTENT")) {
            return getNextSelectList(levelId, result);
        } else if (selectorType.equals("PATROL_TEAM")) {
            if (levelId == 0) {
                // A team pick at level 0 lists that team's users. Deeper levels fall through to
                // null, which ends the team pick after two levels.
                mSelectPatrolTeamUserList.clear();
                SelectInfo selectInfo;
                if (mPatrolTeamUserList != null && mPatrolTeamUserList.size() != 0) {
                    mPatrolTeamUserList.clear();
                }
                if (mPatrolTeamList.get(position).getList() != null) {
                    mPatrolTeamUserList.addAll(mPatrolTeamList.get(position).getList());

                    for (int i = 0; i < mPatrolTeamUserList.size(); i++) {
                        selectInfo = new SelectInfo();
                        selectInfo.setName(mPatrolTeamUserList.get(i).getUserName());
                        selectInfo.setId(mPatrolTeamUserList.get(i).getId());

                        mSelectPatrolTeamUserList.add(selectInfo);
                    }
                }
                return mSelectPatrolTeamUserList;
            }
        } else if( selectorType.equals("PATROL_UNIT")) {
            //楼栋-楼层-房间
            if ( levelId == 0 ) {
                mSelectFloors.clear();
                SelectInfo selectInfo;
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                // A building pick lists its floors, labelled by each floor's getRoomName. The
                // returned list is the same field object each time, cleared and refilled on every
                // call.
                if (mBuildingList.get(position).getFloors() != null) {
                    mFloorList.addAll(mBuildingList.get(position).getFloors());

                    for ( int i = 0; i < mFloorList.size(); i++ ) {
                        selectInfo = new SelectInfo();
                        selectInfo.setName(mFloorList.get(i).getRoomName());
                        selectInfo.setId(mFloorList.get(i).getId());

                        mSelectFloors.add(selectInfo);
                    }
                }

                return mSelectFloors;
            } else if ( levelId == 1 ) {
                mSelectRooms.clear();
                SelectInfo selectInfo;
                if (mRoomList != null && mRoomList.size() != 0) {
                    mRoomList.clear();
                }
                // A floor pick lists the rooms of the floor at that position in mFloorList; level
                // 2 and beyond return null.
                if (mFloorList.get(position).getRooms() != null) {
                    mRoomList.addAll(mFloorList.get(position).getRooms());

                    for ( int i = 0; i < mRoomList.size(); i++ ) {
                        selectInfo = new SelectInfo();
                        selectInfo.setName(mRoomList.get(i).getRoomName());
                        selectInfo.setId(mRoomList.get(i).getId());

                        mSelectRooms.add(selectInfo);
                    }
                }
                return mSelectRooms;
            }
        }
        return null;

    }
    /**
     * 初始化当前选择框的首级数据
     */
    private ArrayList<SelectInfo> getInitSelecTreeList() {
        // Builds the first level of the current picker from its cache. Entries with a null id or
        // name keep that value unset; content entries that are null are skipped.
        ArrayList<SelectInfo> results = new ArrayList<SelectInfo>();
        if (selectorType.equals("PATROL_CONTENT") ) {
            for (int i = 0; i <mPatrolTreeInfoList.size(); i++) {

                PatrolTreeMutiInfo treeInfo = mPatrolTreeInfoList.get(i);
                String id = null;
                String desc = null;

                if ( treeInfo != null) {
                    SelectInfo Info = new SelectInfo();
                    if (treeInfo.getId() != null) {
                        id = treeInfo.getId();
                        Info.setId(id);
                    }

                    if (treeInfo.getName() != null) {
                        desc = treeInfo.getName();
                        Info.setName(desc);
                    }
                    results.add(Info);
                }

            }
        } else if (selectorType.equals("PATROL_TEAM")){
            for (int i = 0; i < mPatrolTeamList.size(); i++) {

                PatrolTeamEntity treeInfo = mPatrolTeamList.get(i);
                String id = null;
                String desc = null;
                if ( treeInfo != null) {
                    SelectInfo Info = new SelectInfo();

                    if (treeInfo.getId() != null) {
                        id = treeInfo.getId();
                        Info.setId(id);
                    }

                    if (treeInfo.getTeamName() != null) {
                        desc = treeInfo.getTeamName();
                        Info.setName(desc);
                    }

                    results.add(Info);
                }
            }
        } else if (selectorType.equals("PATROL_UNIT")) {
            for (int i = 0; i < mBuildingList.size(); i++) {

                Building treeInfo = mBuildingList.get(i);

                SelectInfo Info = new SelectInfo();

                // Each building entry takes projectId as its id and the building name as its
                // label. If a location pick stops at the building level, finish stores projectId
                // as the region id.
                if (projectId != null) {
                    Info.setId(projectId);
                }

                Info.setName(treeInfo.getBuildingName());

                results.add(Info);
            }
        }
        return results;
    }

    /**
     * Returns the record to the caller and closes the screen. It also re-enables the send button
     * and hides the loading view first.
     */
    @Override
    public void setProblemId(PushRes pushRes) {
        hideLoading();
        fl_sendmsg.setEnabled(true);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // A response id replaces the record's id. The offline path passes null, so the id stays as
        // it was.
        if( pushRes != null){
            liveProblem.setId(pushRes.getId());
        }
        bundle.putSerializable("liveProblem", liveProblem);
        intent.putExtras(bundle);
        setResult(ADD_CHECK_CONTENT, intent);
        finish();
    }

    @Override
    public void setUploadSceneImagesSuccess(List<String> imageIds) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading(String msg, boolean cancelFlag) {

    }

    @Override
    public void showLoading(int resId, boolean cancelFlag) {

    }

    @Override
    public void submitSucces() {

    }

    /**
     * On failure the loading view is removed and the send button enabled again, so the user can
     * retry.
     */
    @Override
    public void submitFail() {
        hideLoading();
        fl_sendmsg.setEnabled(true);
    }

    @Override
    public void setUpLoadProblemPic(LiveProblem liveProblem) {

    }

    /**
     * Called once per uploaded photo. A non-null id is appended to the record's attach array, and
     * when that array reaches the size of the attachment list the record is sent, e.g. the third
     * id for three photos triggers addAcceptanceProblem. A null id is not counted, so the sizes
     * stay unequal and nothing is sent.
     */
    @Override
    public void setProblemAttachArray(LiveProblem problem, String id) {
        if (id != null) {
            liveProblem.getAttachArray().add(id);
        }
        if (liveProblem.getAttachArray().size() == problem.getAttachList().size()) {
            addAcceptanceProblem(problem);
        }
    }

    @Override
    public void finish(List mSelectedClassify, List mSelectBigType, List mSelectedType, List mSelectClass, String prop) {

    }

    @Override
    public void setListener() {

    }
}
