/*
 * Drives the filter bar above a record list: a project tree, a status, a type or search number,
 * and a date range. Each confirmed filter is posted to the parent screen through the Handler given
 * to setHandler, with the message code naming the filter: 0 for project ids, 1 for number, 2 for
 * date range, 7 for status and 8 for type. Project and type lists are fetched over HTTP only when
 * not cached. Their responses arrive in onHttpFinish and are pushed into whichever dialog is open.
 * mType, set by setHandler, picks the type endpoint, the type-dialog flag and whether the third
 * header is a number search.
 */
package com.ellelor.csms.ui.fragment.record;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.common.view.SingleLoadingDialog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.DateDialogFragment;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.runninginspect.PsTypeEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.presenter.PresenterFactory;
import com.ellelor.csms.ui.base.BaseFragment;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抽象类
 */
public abstract class RecordBaseListFragment<P extends IBasePresenter<V>, V extends IBaseView> extends BaseFragment implements View.OnClickListener, SelectorDialog.ICallback, HttpCallback
{
    //选择项目
    private LinearLayout mSelectProject;

    //检测状态
    private LinearLayout mSelectStatus;

    /**
     * Reset buttons: each clears its input (number or both dates) and posts the cleared filter to
     * the parent.
     */
    private Button mBtnSearchAll, mBtnFilterAll;

    //检测编号
    private LinearLayout mSearchNum, mSearchNumber;

    /**
     * Holds the typed search number; its text is posted with code 1 when the search button is
     * pressed.
     */
    private EditText mEtSearchNumber;

    private Button mBtnSearch;

    //选择时间范围
    private LinearLayout mSelectTime, mRangeTime;

    /**
     * Hold the dates picked in the date dialog; btn_filter parses them as yyyy-MM-dd to check
     * their order.
     */
    private TextView mTvStartTime, mTvEndTime;

    private Button mBtnFilter;

    /**
     * Header labels of the four filters: common_blue_color while a filter is active,
     * txt_gray_shallow when it is not.
     */
    private TextView mTvLightProject, mTvLightStatus, mTvLightNum, mTvLightTime;

    /**
     * Created once by timePopupwindow and reused for both start and end dates.
     */
    private DateDialogFragment mDialog;

    /**
     * Rebuilt on each project-header click and set to null again in finish once a choice is
     * confirmed.
     */
    private SelectorDialog selectorDialog;

    /**
     * "start" or "end", set just before the date dialog opens so getDate knows which TextView to
     * fill.
     */
    private String mTimeType = "";

    //项目选择弹窗的可选数量
    private int mSelectCount = 1;

    /**
     * Per-level names of the last confirmed project choice; the last entry is the deepest level.
     * Passed back into the next project dialog.
     */
    List<String> mInspectProjectNames = new ArrayList<>();

    /**
     * Per-level ids matching mInspectProjectNames index for index; filterList reads them by depth
     * through loop.
     */
    List<String> mInspectProjectIds = new ArrayList<>();

    /**
     * Supplies the fixed status list used when mMode is "status".
     */
    private CommonUtil mCommon;

    /**
     * Root level of the project tree from the first successful project response; while non-empty,
     * the project dialog opens without a new request.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();

    /**
     * Raw lists from the latest project-dialog callback, before they are copied into the id and
     * name fields.
     */
    private List mSelectedName, mSelectedId;

    /**
     * Read from the shared-preferences key "user_id" each time initView runs.
     */
    private String mUserId;

    /**
     * Last chosen status and type; each is handed to the next dialog of its kind and reset by
     * clearListData.
     */
    private SelectEntity mBasicTableType, mSelectType;

    //type：检测类型；status：检测状态
    private String mMode = "";

    /**
     * Status dialog, rebuilt on every status-header click.
     */
    private SingleDialog mSingleDialog;

    /**
     * "no_internet" after a type request fails with a network error and "" otherwise; handed to
     * the type dialog with its list.
     */
    private String typeNoInternet = "";

    /**
     * Leaf nodes collected by filterIds; finish empties it after building the id list, so every
     * collection starts from nothing.
     */
    List<ProjectTreeMultiInfo> mMultiInfoIds = new ArrayList<>();

    /**
     * Depth index into mInspectProjectIds while filterList descends the tree; finish sets it back
     * to 0 after each walk, so every walk starts at the root level.
     */
    int loop = 0;

    //多选检测项目时，被过滤出的最深层级列表
    List<ProjectTreeMultiInfo> mMultiInfos = new ArrayList<>();

    /**
     * Clear icon of the number field, visible only while the field holds text.
     */
    private ImageView mIvSearchDelete;

    //判断是巡检类型还是扣分类型更多
    public String mType;

    //用于向上一层界面传值的监听
    public Handler mHandler;

    /**
     * Empty; initView calls it before clearListData, so it sets up nothing.
     */
    private void initRecordStatus() {
    }

    /**
     * Type dialog, rebuilt on each type-header click; the type branch of onHttpFinish fills its
     * list.
     */
    private SingleLoadingDialog mLoadingDialog;

    /**
     * Subclasses build their presenter here; onFragmentCreate calls it once through
     * getPresenterFactory.
     */
    protected abstract P createPresenter();

    /**
     * Returns this fragment as the presenter's view, so the concrete subclass must implement V.
     */
    protected V getPresenterView() {
        return (V) this;
    }

    /**
     * Null until onFragmentCreate has run.
     */
    protected P getPresenter() {
        return mPresenter;
    }

    private P mPresenter;
    private TextView tvRight;
    private View parentView;

    /**
     * Detaches the view from the presenter; mPresenter is only set in onFragmentCreate, so this
     * relies on that having run first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onViewDetached();
    }

    /**
     * Creates the presenter and attaches the view before calling the subclass hook, so
     * onPresenterCreate can already use getPresenter with a view attached.
     */
    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = getPresenterFactory().create();
        mPresenter.onViewAttached(getPresenterView());
        onPresenterCreate(savedInstanceState);
    }

    /**
     * Empty hook for subclasses, called once the presenter has its view.
     */
    protected void onPresenterCreate(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Keeps the attaching context in the private context field.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Overridable; the default factory just delegates to createPresenter.
     */
    protected PresenterFactory<P> getPresenterFactory() {
        return new PresenterFactory<P>() {
            @Override
            public P create() {
                return createPresenter();
            }
        };
    }

    private Context context;

    @Override
    protected int getLayoutRes() {
        return 0;
    }


    /**
     * Binds every filter view, starts all four headers unselected, makes this fragment the click
     * listener and wipes any earlier selection. The result of each findViewById is used without a
     * null check, so the layout must contain every id named here.
     */
    @Override
    protected void initView(View view) {
        parentView = view;
        mUserId = SharedPreferencesManager.getString("user_id");
        mSelectProject = (LinearLayout) view.findViewById(R.id.ll_select_project);
        mSelectStatus = (LinearLayout) view.findViewById(R.id.ll_select_status);
        mSearchNum = (LinearLayout) view.findViewById(R.id.ll_search_num);
        mSelectTime = (LinearLayout) view.findViewById(R.id.ll_select_time);

        mSearchNumber = (LinearLayout) view.findViewById(R.id.ll_search_number);
        mEtSearchNumber = (EditText) view.findViewById(R.id.et_search_number);
        mBtnSearch = (Button) view.findViewById(R.id.btn_search);

        mRangeTime = (LinearLayout) view.findViewById(R.id.ll_range_time);
        mTvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
        mBtnFilter = (Button) view.findViewById(R.id.btn_filter);

        mTvLightProject = (TextView) view.findViewById(R.id.tv_light_project);
        mTvLightStatus = (TextView) view.findViewById(R.id.tv_light_status);
        mTvLightNum = (TextView) view.findViewById(R.id.tv_light_number);
        mTvLightTime = (TextView) view.findViewById(R.id.tv_light_time);

        mBtnSearchAll = (Button) view.findViewById(R.id.btn_search_all);
        mBtnFilterAll = (Button) view.findViewById(R.id.btn_filter_all);
        mIvSearchDelete = (ImageView) view.findViewById(R.id.iv_search_delete);

        // Selected state marks which panel is open; starting all four unselected means no panel
        // counts as open.
        mSelectProject.setSelected(false);
        mSelectStatus.setSelected(false);
        mSearchNum.setSelected(false);
        mSelectTime.setSelected(false);

        mSelectProject.setOnClickListener(this);
        mSelectStatus.setOnClickListener(this);
        mSearchNum.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);

        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);

        mCommon = CommonUtil.getInstance();

        // Hooks the clear icon to the number field's text.
        ivDeleteChange();

        // Clearing the cached project tree and types means the first project or type click after
        // the view is built triggers a fresh request.
        initRecordStatus();

        //清空之前选择的数据
        clearListData();
    }

    /**
     * Empty override.
     */
    @Override
    public void clearData() {
    }

    /**
     * 通过addTextChangeListener的方式监听editText文本的改变，一旦改变，显示/隐藏清空按钮
     */
    private void ivDeleteChange() {
        // Visibility is decided in afterTextChanged, so it follows the final text, including the
        // setText("") calls from the reset and delete buttons.
        mEtSearchNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "12" shows the icon; clearing the field back to "" hides it.
                if (!StringUtils.isEmpty(s.toString())) {
                    mIvSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvSearchDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 清空已选择的项目、状态、类型等数据
     */
    private void clearListData() {
        // Resets every chosen project, status and type. With the tree and type caches emptied, the
        // next project or type click fetches its list again and dialogs open with no preselection.
        if (mInspectProjectNames.size() != 0) {
            mInspectProjectNames.clear();
        }

        if (mInspectProjectIds.size() != 0) {
            mInspectProjectIds.clear();
        }

        if (mProjectTreeInfoList.size() != 0) {
            mProjectTreeInfoList.clear();
        }

        if (mBasicTableType != null) {
            mBasicTableType = null;
        }

        if (mSelectType != null) {
            mSelectType = null;
        }

        // mScoreTypes stays null until the first successful type response, hence the extra null
        // check.
        if (mScoreTypes != null && mScoreTypes.size() != 0) {
            mScoreTypes.clear();
        }

    }

    /**
     * Returns null here.
     */
    public View getAnimatorView() {
        return null;
    }

    /**
     * 设置向上一层界面传值的Handler和列表类型
     *
     * @param handler
     * @param type
     */
    public void setHandler(Handler handler, String type) {
        this.mHandler = handler;
        this.mType = type;
    }

    /**
     * 给主界面传数据
     *
     * @param num
     * @param data
     */
    private void setMsg(int num, String data) {
        // Message codes used by onClick, typeFinish and statusFinish: 1 search number, 2
        // "start|end" range, 7 status id, 8 type id.
        if (this.mHandler != null) {
            mHandler.obtainMessage(num, data).sendToTarget();
        }
    }

    /**
     * Code 0 carries project ids; a null list is sent when the top-level "全部" is chosen.
     */
    private void setMsgArr(int num, List<String> data) {
        if (this.mHandler != null) {
            mHandler.obtainMessage(num, data).sendToTarget();
        }
    }

    /**
     * Empty because every click listener is registered in initView.
     */
    @Override
    protected void setListener() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择项目
            case R.id.ll_select_project:
                // The dialog gets the previous names and ids as its starting selection and returns
                // its result through finish.
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mInspectProjectNames);
                selectorDialog.setSingleSelectId(mInspectProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // With a cached tree the root list is filled now; otherwise getProjects runs and
                // onHttpFinish fills the dialog later, so the dialog may show before its data
                // arrives.
                if (mProjectTreeInfoList != null && mProjectTreeInfoList.size() != 0) {
                    selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
                } else {
                    getProjects();
                }
                selectorDialog.show(getActivity().getSupportFragmentManager(), "tag");
                // Opening the project dialog collapses the number and date panels.
                projectSelected();
                break;
            //选择检测状态/巡检类型
            case R.id.ll_select_status:
                // Set before getInitSelecSingleList runs so that it returns the status list from
                // mCommon.
                mMode = "status";
                mSingleDialog = new SingleDialog(getActivity(), mBasicTableType, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity statusType) {
                        statusFinish(statusType);
                    }

                    @Override
                    public void loadTypes() {

                    }
                });
                mSingleDialog.setSelectTitle(getResources().getString(R.string.select_status_type));
                mSingleDialog.setInitSelecList(getInitSelecSingleList(), "");
                mSingleDialog.show();
                projectSelected();
                break;
            //检测编号
            case R.id.ll_search_num:
                // For "record_repair" this header opens and closes the number input panel; for
                // every other mType it opens the type dialog.
                if (StringUtils.equals(mType, "record_repair")) {
                    searchSelected();
                } else {
                    mMode = "type";
                    typeSelected();
                    // isRepair is "1" only when mType is "record_score"; "record_patrol" and any
                    // other value leave it at "0".
                    String isRepair = "0";
                    if (!StringUtils.equals(mType, "record_patrol")) {
                        if (StringUtils.equals(mType, "record_score")) {
                            isRepair = "1";
                        }
                    }
                    mLoadingDialog = new SingleLoadingDialog(getActivity(), mSelectType, isRepair, "1", new SingleLoadingDialog.DataBackListener() {
                        @Override
                        public void getData(SelectEntity statusType) {
                            typeFinish(statusType);
                        }

                        @Override
                        public void loadTypes() {

                        }
                    });
                    mLoadingDialog.setSelectTitle("选择类型");
                    // Types are fetched only when nothing is cached; the response then fills this
                    // dialog in onHttpFinish.
                    if (mScoreTypes == null || mScoreTypes.size() == 0) {
                        getTypes();
                    } else {
                        mLoadingDialog.setInitSelecList(getInitSelecSingleList(), typeNoInternet);
                    }
                    mLoadingDialog.show();
                }
                break;

            //开始时间
            case R.id.tv_start_time:
                // mTimeType is set before the dialog opens so getDate fills the start field.
                mTimeType = "start";
                timePopupwindow();
                break;
            //截止时间
            case R.id.tv_end_time:
                mTimeType = "end";
                timePopupwindow();
                break;
            //选择时间范围
            case R.id.ll_select_time:
                timeSelected();
                break;
            //检测编号搜索
            case R.id.btn_search:
                // Posts the number even when empty; initSearchNum first updates the header label
                // to match.
                hideSoftInput();
                String number = mEtSearchNumber.getText().toString();
                initSearchNum();
                setMsg(1, number);
                break;
            //时间范围筛选
            case R.id.btn_filter:
                // Posts nothing when both dates are empty, refuses a start after the end, and
                // replaces a missing side with the literal "null".
                String start = mTvStartTime.getText().toString();
                String end = mTvEndTime.getText().toString();

                // The joined text is empty only when both fields are empty.
                if (StringUtils.isEmpty(start + end)) {
                    return;
                }

                // The order check runs only when both dates are set.
                if (!StringUtils.isEmpty(start) && !StringUtils.isEmpty(end)) {
                    if (judgeTime(start, end)) {
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }

                // With only an end date E chosen, the message becomes "null|E".
                start = StringUtils.isEmpty(start) ? "null" : start;
                end = StringUtils.isEmpty(end) ? "null" : end;
                setMsg(2, start + "|" + end);
                break;
            //检测编号点击全部
            case R.id.btn_search_all:
                hideSoftInput();
                // setText("") also hides the clear icon through the text watcher before the empty
                // number is posted.
                mEtSearchNumber.setText("");
                initSearchNum();
                setMsg(1, "");
                break;
            //时间点击全部
            case R.id.btn_filter_all:
                // Posts "|", both sides empty, unlike btn_filter, which writes "null" for a
                // missing side.
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                initTvTime();
                setMsg(2, "|");
                break;
            //删除输入框输入数据按钮
            case R.id.iv_search_delete:
                // Clears only the field; no message is posted, so the last searched number stays
                // in effect until search or reset is pressed.
                hideSoftInput();
                mEtSearchNumber.setText("");
                break;
        }
    }

    /**
     * 类型
     *
     * @param statusType
     */
    private void typeFinish(SelectEntity statusType) {
        // Keeps the choice so the next type dialog opens with it, colors the header and posts code
        // 8. The "全部" entry built in getInitSelecSingleList has id "", so choosing it posts an
        // empty id.
        mSelectType = statusType;
        String id = statusType.getId();
        mTvLightNum.setText(statusType.getName());
        mTvLightNum.setTextColor(ContextCompat.getColor(getContext(), R.color.common_blue_color));
        setMsg(8, id);
    }

    /**
     * 状态 巡检类型
     *
     * @param statusType
     */
    private void statusFinish(SelectEntity statusType) {
        // Keeps the choice for the next status dialog, colors the header and posts code 7 with its
        // id.
        mBasicTableType = statusType;
        String id = statusType.getId();
        mTvLightStatus.setText(statusType.getName());
        mTvLightStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.common_blue_color));
        setMsg(7, id);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Acts only when the activity has a focused view with a window token; otherwise the
        // keyboard is left alone.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 判断起始时间是否在结束时间之后
     *
     * @return
     */
    private boolean judgeTime(String start, String end) {
        //true开始时间 晚于结束时间
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return df.parse(start).after(df.parse(end));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取所有检测项目列表
     */
    private void getProjects() {
        // Requests the whole project tree with isContains "true"; the result comes back to
        // onHttpFinish, since this fragment is the callback.
        final Map<String, String> params = new HashMap<>();
        params.put("isContains", "true");

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROJECT_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build().sendAsyncHttpRequest(this);
    }

    private List<PsTypeEntity> mScoreTypes;

    /**
     * 获取检测类型列表
     */
    public void getTypes() {
        // Picks the endpoint from mType: "record_score" uses the old or new score list depending
        // on whether the preference common_inspect_code is "0", and "record_patrol" uses the
        // patrol list. For any other mType the url stays "". The request carries no parameters.
        final Map<String, String> params = new HashMap<>();
        String url = "";

        if (StringUtils.equals(mType, "record_score")) {
            String commonInspectCode = SharedPreferencesManager.getString("common_inspect_code");
            if (commonInspectCode.equals("0")) {
                url = AppConfig.WEBSERVICE_URL + AppConfig.GET_SCORE_TYPELIST_URL;
            } else {
                url = AppConfig.WEBSERVICE_URL + AppConfig.GET_SCORE_TYPELIST_NEW_URL;
            }
        } else if (StringUtils.equals(mType, "record_patrol")) {
            url = AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_TYPE_URL;
        }

        HttpInvoker.createBuilder(url)
                .setParams(params)
                .setMethodType("POST")
                .setClz(PsTypeEntity[].class)
                .build().sendAsyncHttpRequest(this);

    }


    //选择列表回掉
    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> params, String requestUrl) {
        // Routes the response by checking which configured path the request URL contains. Success
        // is a status whose text is "0".
        if (requestUrl.contains(AppConfig.GET_INSPECT_PROJECT_URL)) {
            String status = "" + serverResponse.getStatus();
            if (StringUtils.equals(status, "0")) {
                List<ProjectTreeMultiInfo> projectInfos = (List<ProjectTreeMultiInfo>) serverResponse.getResult();
                if (projectInfos != null && projectInfos.size() > 0) {
                    // Caching the tree here lets later project clicks skip the request.
                    mProjectTreeInfoList = projectInfos;
                    selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
                } else {
                    if (selectorDialog != null) {
                        // An empty or failed response still hands the dialog a null list.
                        selectorDialog.setInitSelecList(null, "");
                    }
                }
            } else {
                if (selectorDialog != null) {
                    selectorDialog.setInitSelecList(null, "");
                }
            }

        } else if (requestUrl.contains(AppConfig.GET_SCORE_TYPELIST_URL) || requestUrl.contains(AppConfig.GET_PATROL_TYPE_URL) || requestUrl.contains(AppConfig.GET_SCORE_TYPELIST_NEW_URL)) {
            String status = "" + serverResponse.getStatus();
            if (StringUtils.equals(status, "0")) {
                // A successful response clears the no-network flag; a successful but empty list
                // leaves the dialog as it is.
                typeNoInternet = "";
                List<PsTypeEntity> projectInfos = (List<PsTypeEntity>) serverResponse.getResult();
                if (projectInfos != null && projectInfos.size() > 0) {
                    mScoreTypes = projectInfos;
                    mLoadingDialog.setInitSelecList(getInitSelecSingleList(), typeNoInternet);
                }
            } else if (serverResponse.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                // mScoreTypes is only filled on success, which resets this flag, so the cached
                // path in onClick always passes "".
                typeNoInternet = "no_internet";
                if (mLoadingDialog != null) {
                    mLoadingDialog.setInitSelecList(null, typeNoInternet);
                }
            } else {
                typeNoInternet = "";
                if (mLoadingDialog != null) {
                    mLoadingDialog.setInitSelecList(null, typeNoInternet);
                }
            }
        }
    }

    /**
     * 显示日期选择对话框，重复快速点击只会出现一个对话框
     */
    private synchronized void timePopupwindow() {
        // The isAdded check keeps a second tap from showing the same dialog twice; the dialog and
        // its listener are built only on first use.
        if (mDialog != null && mDialog.isAdded()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new DateDialogFragment();
            mDialog.setOnClickListener(new DateDialogFragment.DateBackListener() {
                @Override
                public void getData(String data) {
                    getDate(data);
                }
            });
        }
        mDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * 选择的时间显示到界面上
     *
     * @param date
     */
    private void getDate(String date) {
        // Any mTimeType other than "start", including the initial "", writes to the end field.
        if (StringUtils.equals(mTimeType, "start")) {
            mTvStartTime.setText(date);
        } else {
            mTvEndTime.setText(date);
        }
    }

    /**
     * 选择项目时需要将其他三项点掉
     */
    private void projectSelected() {
        // Collapses the number and date panels and refreshes their header colors, keeping the
        // values already entered.
        mSelectStatus.setSelected(false);
        mSearchNum.setSelected(false);
        mSearchNumber.setVisibility(View.GONE);
        mSelectTime.setSelected(false);
        mRangeTime.setVisibility(View.GONE);
        initSearchNum();
        initTvTime();
    }

    /**
     * 选择检测编号
     */
    private void searchSelected() {
        // Toggles the number panel; opening it closes the date panel, so at most one of the two is
        // open.
        if (mSearchNum.isSelected()) {
            mSearchNum.setSelected(false);
            mSearchNumber.setVisibility(View.GONE);
            initSearchNum();
        } else {
            mSelectTime.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            mSearchNum.setSelected(true);
            mSearchNumber.setVisibility(View.VISIBLE);

            initTvTime();
        }
    }

    /**
     * 选择检测类型
     */
    private void typeSelected() {
        // Closes the date panel unless the number panel is open; the type dialog itself opens from
        // onClick.
        if (!mSearchNum.isSelected()) {
            mSelectTime.setSelected(false);
            mRangeTime.setVisibility(View.GONE);

            initTvTime();
        }
    }

    /**
     * 重置检测编号
     */
    private void initSearchNum() {
        // Only for "record_repair" does the header mirror the typed number, falling back to the
        // gray "编号" placeholder; for other types typeFinish sets that label.
        if (StringUtils.equals(mType, "record_repair")) {//如果是维修则是编号
            String number = mEtSearchNumber.getText().toString();
            if (!StringUtils.isEmpty(number)) {
                mTvLightNum.setText(number);
                mTvLightNum.setTextColor(ContextCompat.getColor(getContext(), R.color.common_blue_color));
            } else {
                mTvLightNum.setText("编号");
                mTvLightNum.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_gray_shallow));
            }
        }

    }

    /**
     * 选择时间范围
     */
    private void timeSelected() {
        // Mirrors searchSelected: opening the date panel closes the number panel.
        if (mSelectTime.isSelected()) {
            mSelectTime.setSelected(false);
            mRangeTime.setVisibility(View.GONE);

            initTvTime();
        } else {
            mSearchNum.setSelected(false);
            mSearchNumber.setVisibility(View.GONE);
            mSelectTime.setSelected(true);
            mRangeTime.setVisibility(View.VISIBLE);

            initSearchNum();
        }
    }

    /**
     * 进入到选择起始时间，选中了起始或截止时间后top界面上时间的颜色更改
     */
    private void initTvTime() {
        // The time header is blue when at least one date is set and gray when both are empty.
        String start = mTvStartTime.getText().toString();
        String end = mTvEndTime.getText().toString();
        if (StringUtils.isEmpty(start) && StringUtils.isEmpty(end)) {
            mTvLightTime.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_gray_shallow));
        } else {
            mTvLightTime.setTextColor(ContextCompat.getColor(getContext(), R.color.common_blue_color));
        }
    }

    /**
     * 单选获取初始值
     *
     * @return
     */
    private List<SelectEntity> getInitSelecSingleList() {
        // "status" returns mCommon's list for mType. "type" returns an empty-id "全部" entry
        // followed by one entry per cached type, so three types give four entries. With no cached
        // types the list is empty, and any other mode returns null.
        List<SelectEntity> mInitSelecList = null;

        if (StringUtils.equals(mMode, "status")) {
            mInitSelecList = mCommon.getSelectSingleList(mType);
        } else if (StringUtils.equals(mMode, "type")) {
            mInitSelecList = new ArrayList<>();
            if (mScoreTypes != null) {
                SelectEntity selectEntity1 = new SelectEntity();
                selectEntity1.setId("");
                selectEntity1.setName("全部");
                selectEntity1.setSelect(false);

                mInitSelecList.add(selectEntity1);

                for (int i = 0; i < mScoreTypes.size(); i++) {
                    PsTypeEntity psTypeEntity = mScoreTypes.get(i);
                    SelectEntity se = new SelectEntity();
                    se.setId(psTypeEntity.getId());
                    se.setName(psTypeEntity.getName());
                    se.setSelect(false);
                    se.setBackgroundColor(psTypeEntity.getBackgroundColor());
                    mInitSelecList.add(se);
                }
            }
        }

        return mInitSelecList;
    }

    /**
     * 项目树获取初始值
     *
     * @return
     */
    private ArrayList<SelectInfo> getInitSelecTreeList() {
        // Builds only the root level of the tree, skipping null nodes; deeper levels are served on
        // demand by getNextSelectList.
        ArrayList<SelectInfo> mInitSelecList = new ArrayList<SelectInfo>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo mProjectTreeInfo = mProjectTreeInfoList.get(i);
            if (mProjectTreeInfo != null) {
                SelectInfo se = new SelectInfo();
                if (mProjectTreeInfo.getId() != null) {
                    se.setId(mProjectTreeInfo.getId());
                }
                if (mProjectTreeInfo.getName() != null) {
                    se.setName(mProjectTreeInfo.getName());
                }
                mInitSelecList.add(se);
            }
        }

        return mInitSelecList;
    }


    @Override
    public void finish(List mSelectedName, List mSelectedId, String isSave) {
        this.mSelectedName = mSelectedName;
        this.mSelectedId = mSelectedId;

        selectorDialog = null;

        List<String> list = new ArrayList<>();
        List<String> listId = new ArrayList<>();
        String name, id;


        // The result is copied into local lists before the fields are cleared, so it survives even
        // if the dialog returns the same list objects it was given.
        if (this.mSelectedName != null && this.mSelectedName.size() > 0) {
            list.clear();
            list.addAll(this.mSelectedName);
        }

        if (this.mSelectedId != null && this.mSelectedId.size() > 0) {
            listId.clear();
            listId.addAll(this.mSelectedId);
        }

        if (mInspectProjectNames.size() != 0) {
            mInspectProjectNames.clear();

            mInspectProjectIds.clear();
        }

        mInspectProjectNames.addAll(list);
        mInspectProjectIds.addAll(listId);

        // The deepest chosen level decides what is posted.
        id = mInspectProjectIds.get(mInspectProjectIds.size() - 1);
        name = mInspectProjectNames.get(mInspectProjectNames.size() - 1);
        // A named choice other than "全部" posts just its id; an empty name also posts the id alone.
        if (!StringUtils.isEmpty(name)) {

            mTvLightProject.setText(name);
            mTvLightProject.setTextColor(ContextCompat.getColor(getContext(), R.color.common_blue_color));

            if (StringUtils.equals(name, "全部")) {

                // "全部" at the root level means no project filter: the header goes back to its
                // placeholder and null is posted.
                if (mInspectProjectIds.size() == 1) {
                    mTvLightProject.setText("项目名称");
                    mTvLightProject.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_gray_shallow));

                    setMsgArr(0, null);
                } else if (mInspectProjectIds.size() > 1) {
                    // Example: names [A, 全部] and ids [a, ""] show "A" on the header. filterList
                    // matches a at depth 0, descends, meets the empty id at depth 1 and stores a's
                    // children, and filterIds then gathers every leaf under them.
                    mTvLightProject.setText(mInspectProjectNames.get(mInspectProjectNames.size() - 2));

                    filterList(mProjectTreeInfoList);

                    loop = 0;

                    // If the walk stored nothing, for example when an id matched no node, no
                    // message is posted.
                    if (mMultiInfos != null && mMultiInfos.size() != 0) {

                        //从被过滤的取所有最里层的id
                        filterIds(mMultiInfos);

                        // Drops empty and duplicate ids and keeps first-seen order.
                        List<String> finalIds = new ArrayList<>();
                        for (int i = 0; i < mMultiInfoIds.size(); i++) {
                            String pId = mMultiInfoIds.get(i).getId();
                            if (!StringUtils.isEmpty(pId) && !finalIds.contains(pId)) {
                                finalIds.add(pId);
                            }
                        }

                        // Both work lists are emptied so the next selection starts clean.
                        mMultiInfoIds.clear();

                        mMultiInfos.clear();

                        setMsgArr(0, finalIds);
                    }
                }
            } else {
                List<String> ids = new ArrayList<>();
                ids.add(id);
                setMsgArr(0, ids);
            }
        } else {

            List<String> ids = new ArrayList<>();
            ids.add(id);
            setMsgArr(0, ids);
        }

    }

    /**
     * 被过滤的列表可能还有子列表，需要把它里面的数据再过滤一遍
     *
     * @param mMultiInfos
     */
    private void filterIds(List<ProjectTreeMultiInfo> mMultiInfos) {
        // Depth-first walk. A node with an empty id is skipped along with its subtree, a node with
        // children is descended into, and a childless node is added. Example: a with children b
        // (having c and d) and e yields c, d, e in that order.
        for (int i = 0; i < mMultiInfos.size(); i++) {

            List<ProjectTreeMultiInfo> multiInfos = mMultiInfos.get(i).getList();
            String id = mMultiInfos.get(i).getId();
            if (!StringUtils.isEmpty(id)) {
                if (multiInfos != null && multiInfos.size() != 0) {
                    filterIds(mMultiInfos.get(i).getList());
                } else {
                    // Adds only the current leaf node.
                    mMultiInfoIds.add(mMultiInfos.get(i));
                }
            }
        }
    }

    /**
     * 过滤最深层级，并赋值给mMultiInfos
     *
     * @param mProjectTreeInfoList
     */
    private void filterList(List<ProjectTreeMultiInfo> mProjectTreeInfoList) {
        // Follows mInspectProjectIds level by level, using loop as the depth. When the id at the
        // current depth is empty, the whole sibling list at that level is copied into mMultiInfos.
        // If no node at a level matches, the walk ends with mMultiInfos untouched.
        if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
            return;
        }

        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            String id = mProjectTreeInfoList.get(i).getId();
            String inspectProjectId = mInspectProjectIds.get(loop);
            if (StringUtils.isEmpty(inspectProjectId)) {
                loop = 0;

                //赋值给内存
                mMultiInfos.clear();
                mMultiInfos.addAll(mProjectTreeInfoList);
                break;
            } else {
                if (StringUtils.equals(inspectProjectId, id)) {
                    loop++;
                    filterList(mProjectTreeInfoList.get(i).getList());
                    break;
                }
            }
        }
    }


    @Override
    public void finish(List mRepairWay, List mRepairProperty, List mAssessStandard, List mReformDegree, String isSave) {

    }

    /**
     * Maps a level number, as text, to the child list of the node chosen at that level.
     * getNextSelectList fills it, and a later choice at the same level overwrites the entry.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int currentLevel, String str) {
        if (mProjectTreeInfoList == null) {
            return null;
        }

        String name = "";

        if (currentLevel == 0) {

            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo mProjectTreeInfo = mProjectTreeInfoList.get(i);

                name = StringUtils.isEmpty(mProjectTreeInfo.getName()) ? mProjectTreeInfo.getPeriodName() : mProjectTreeInfo.getName();
                if (mProjectTreeInfo != null && StringUtils.equals(str, name)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                    }
                    List<ProjectTreeMultiInfo> subList = mProjectTreeInfo.getList();
                    if (subList != null) {
                        mProjectTreeInfoMap.put("" + currentLevel, subList);
                    }
                    ArrayList<SelectInfo> mInitSelecList = new ArrayList<SelectInfo>();
                    if (subList != null) {
                        for (int j = 0; j < subList.size(); j++) {
                            ProjectTreeMultiInfo proInfo = subList.get(j);
                            if (proInfo != null) {
                                SelectInfo se = new SelectInfo();

                                if (proInfo.getName() != null) {
                                    se.setName(proInfo.getName());
                                    if (proInfo.getId() != null) {
                                        se.setId(proInfo.getId());
                                    }
                                } else {
                                    if (proInfo.getPeriodName() != null) {
                                        se.setName(proInfo.getPeriodName());
                                    }
                                    if (proInfo.getId() != null) {
                                        se.setId(proInfo.getId());
                                    }
                                }
                                mInitSelecList.add(se);
                            }
                        }
                    }
                    return mInitSelecList;
                }
            }
            return null;
        } else {
            if (mProjectTreeInfoMap == null) {
                return null;
            }
            // Example: after tapping root "A" at level 0, entry "0" holds A's children; tapping
            // "B" at level 1 searches those and stores B's children under "1".
            List<ProjectTreeMultiInfo> projectList = mProjectTreeInfoMap.get("" + (currentLevel - 1));
            if (projectList == null) {
                return null;
            }

            for (int i = 0; i < mProjectTreeInfoMap.get("" + (currentLevel - 1)).size(); i++) {

                ProjectTreeMultiInfo mProjectTreeInfo = mProjectTreeInfoMap.get("" + (currentLevel - 1)).get(i);

                name = StringUtils.isEmpty(mProjectTreeInfo.getName()) ? mProjectTreeInfo.getPeriodName() : mProjectTreeInfo.getName();

                if (mProjectTreeInfo != null && StringUtils.equals(str, name)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                    }
                    List<ProjectTreeMultiInfo> subList = mProjectTreeInfo.getList();
                    if (subList != null) {
                        mProjectTreeInfoMap.put("" + currentLevel, subList);
                    }

                    ArrayList<SelectInfo> mInitSelecList = new ArrayList<SelectInfo>();
                    if (subList != null) {
                        for (int j = 0; j < subList.size(); j++) {
                            ProjectTreeMultiInfo proInfo = subList.get(j);
                            if (proInfo != null) {
                                SelectInfo se = new SelectInfo();
                                if (proInfo.getName() != null) {
                                    se.setName(proInfo.getName());
                                    if (proInfo.getId() != null) {
                                        se.setId(proInfo.getId());
                                    }
                                } else {
                                    if (proInfo.getPeriodName() != null) {
                                        se.setName(proInfo.getPeriodName());
                                    }
                                    if (proInfo.getId() != null) {
                                        se.setId(proInfo.getId());
                                    }
                                }
                                mInitSelecList.add(se);
                            }
                        }
                    }
                    return mInitSelecList;
                }
            }
            return null;
        }
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int currentLevel, int arg1, String str) {
        return getNextSelectList(currentLevel, str);
    }

    /**
     * Empty.
     */
    public void currentFragment(int position) {

    }
}
