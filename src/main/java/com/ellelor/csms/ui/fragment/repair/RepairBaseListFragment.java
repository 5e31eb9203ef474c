/*
 * Drives the filter bar of a repair project list, with three panels: a project picker backed by a
 * tree dialog, a number search, and a start/end date range. Each filter result goes out as a
 * Handler message: what 0 carries a list of project ids (null for no project filter), what 1 the
 * searched number, and what 2 a "start|end" string. The project tree is loaded when the dialog
 * opens, from the local database when offline or by an HTTP POST when online. The dialog then
 * pulls each deeper level through getNextSelectList, which caches every level's children by depth.
 * A presenter from the subclass's createPresenter is attached in onFragmentCreate and detached in
 * onDestroy.
 */
package com.ellelor.csms.ui.fragment.repair;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.csms.R;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.animator.CurtainAnimator;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.DateDialogFragment;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.ProjectTree;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.presenter.PresenterFactory;
import com.ellelor.csms.ui.base.BaseFragment;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 维修工程列表
 */

public abstract class RepairBaseListFragment<P extends IBasePresenter<V>, V extends IBaseView> extends BaseFragment implements View.OnClickListener, SelectorDialog.ICallback, HttpCallback {
    /**
     * Created in initView if a subclass has not set one; updateView gives it the view from
     * getAnimatorView before starting it.
     */
    protected CurtainAnimator curtainAnimator;
    private View parentView;
    private LinearLayout mSelectProject;
    private LinearLayout mSearchNum;
    private LinearLayout mSelectTime;
    private LinearLayout mSearchNumber;
    private EditText mEtSearchNumber;
    private ImageView mIvSearchDelete;
    private Button mBtnSearch;
    private LinearLayout mRangeTime;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private Button mBtnFilter;
    private TextView mTvLightProject;
    private TextView mTvLightNum;
    private TextView mTvLightTime;
    private Button mBtnSearchAll;
    private Button mBtnFilterAll;
    private SelectorDialog selectorDialog;
    /**
     * Receives every filter message; while it is null, setMsg and setMsgArr drop messages without
     * error.
     */
    public Handler mHandler;
    private String mUserId;

    /**
     * Holds "start" or "end", set just before the date dialog opens, so getDate knows which
     * TextView the picked date belongs to.
     */
    private String mTimeType = "";
    private DateDialogFragment mDialog;
    private int mSelectCount = 1;   //要选择的数量
    /**
     * Parallel lists holding the names and ids from the last dialog selection, one entry per tree
     * level. They are handed back to each new dialog so it preselects them, and finish rewrites
     * them.
     */
    List<String> mInspectProjectNames = new ArrayList<>();
    List<String> mInspectProjectIds = new ArrayList<>();
    /**
     * Top-level nodes of the project tree, filled by getProjects or onHttpFinish; while it is
     * empty, opening the dialog starts a new fetch.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();  //第一级数据集合
    /**
     * Keyed by level index as text ("0", "1", ...), each entry holds the children of the node
     * picked at that level, so level i can be resolved from entry i-1.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;   //保存dialog页面二，三级页面选择信息
    /**
     * Leaf nodes gathered by filterIds; cleared after each use in finish because filterIds only
     * appends.
     */
    List<ProjectTreeMultiInfo> mMultiInfoIds = new ArrayList<>();
    /**
     * The sibling list that filterList reaches when the selected path ends in an empty id.
     */
    List<ProjectTreeMultiInfo> mMultiInfos = new ArrayList<>();
    /**
     * Depth index into mInspectProjectIds used by filterList while it descends; it must be 0
     * before each walk.
     */
    int loop = 0;
    private Context context;
    private P mPresenter;

    @Override
    protected void initView(View view) {
        parentView = view;
        if (curtainAnimator == null) {
            curtainAnimator = new CurtainAnimator();
        }
        curtainAnimator.init();
        // Used as the match key when the project tree is read from the local database.
        mUserId = SharedPreferencesManager.getString("user_id");
        mSelectProject = (LinearLayout) view.findViewById(R.id.ll_select_project);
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
        mTvLightNum = (TextView) view.findViewById(R.id.tv_light_number);
        mTvLightTime = (TextView) view.findViewById(R.id.tv_light_time);
        mBtnSearchAll = (Button) view.findViewById(R.id.btn_search_all);
        mBtnFilterAll = (Button) view.findViewById(R.id.btn_filter_all);
        mIvSearchDelete = (ImageView) view.findViewById(R.id.iv_search_delete);

        mSelectProject.setSelected(false);
        mSearchNum.setSelected(false);
        mSelectTime.setSelected(false);

        mSelectProject.setOnClickListener(this);
        mSearchNum.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);

        // Keeps the delete icon in step with the search box from now on.
        ivDeleteChange();

        // Emptying mProjectTreeInfoList here makes the next project-dialog open fetch fresh data.
        clearListData();
    }

    /**
     * Registers a watcher that re-evaluates the delete icon after every edit of the search box.
     */
    private void ivDeleteChange() {
        //监听输入框变化
        //创建一个TextWatcher
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                initIvDelete(s);
            }
        };
        //注册监听
        mEtSearchNumber.addTextChangedListener(watcher);
    }


    /**
     * The delete icon is visible only while the search text is non-empty.
     */
    private void initIvDelete(String s) {
        if (!StringUtils.isEmpty(s)) {
            mIvSearchDelete.setVisibility(View.VISIBLE);
        } else {
            mIvSearchDelete.setVisibility(View.GONE);
        }
    }

    private void clearListData() {
        if (mInspectProjectNames.size() != 0) {
            mInspectProjectNames.clear();
        }
        if (mInspectProjectIds.size() != 0) {
            mInspectProjectIds.clear();
        }
        if (mProjectTreeInfoList.size() != 0) {
            mProjectTreeInfoList.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The cast is unchecked, so a subclass must itself implement V; a mismatch shows up only when
     * the presenter uses the view.
     */
    protected V getPresenterView() {
        return (V) this;
    }

    protected abstract P createPresenter();

    protected P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter attached in onFragmentCreate.
        mPresenter.onViewDetached();
    }

    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = getPresenterFactory().create();
        mPresenter.onViewAttached(getPresenterView());
        onPresenterCreate(savedInstanceState);
    }

    protected void onPresenterCreate(@Nullable Bundle savedInstanceState) {
    }

    protected PresenterFactory<P> getPresenterFactory() {
        // Each create() call delegates to the subclass's createPresenter.
        return new PresenterFactory<P>() {
            @SuppressWarnings("unchecked")
            @Override
            public P create() {
                return createPresenter();
            }
        };
    }

    /**
     * getAnimatorView returns null in this class, so a subclass must override it to give the
     * animator a view.
     */
    public void updateView(boolean iscurtainAnimator) {
        curtainAnimator.setViewAnimator(getAnimatorView());
        curtainAnimator.start(iscurtainAnimator);
    }

    public View getAnimatorView() {
        return null;
    }

    public void currentFragment(int pageId) {

    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * handler message
     *
     * @param what 1搜索编号；2选择时间
     */
    private void setMsg(int what, String obj) {
        if (mHandler != null) {
            mHandler.obtainMessage(what, obj).sendToTarget();
        }
    }

    /**
     * Used with what 0 for project filters; obj may be null, meaning no project restriction.
     */
    private void setMsgArr(int what, List<String> obj) {
        if (mHandler != null) {
            mHandler.obtainMessage(what, obj).sendToTarget();
        }
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search_all:  //搜索全部
                //隐藏软键盘
                hideSoftInput();
                //还原状态
                mEtSearchNumber.setText("");

                initSearchNum();
                setMsg(1, "");
                break;
            case R.id.btn_search:  //搜索指定
                //隐藏软键盘
                hideSoftInput();

                // The text is read before initSearchNum so the label can show it, and the same
                // text is sent as the filter.
                String projectNum = mEtSearchNumber.getText().toString();
                initSearchNum();
                setMsg(1, projectNum);
                break;
            case R.id.iv_search_delete:
                //隐藏软键盘
                hideSoftInput();
                mEtSearchNumber.setText("");
                mIvSearchDelete.setVisibility(View.GONE);
                initIvDelete(mEtSearchNumber.getText().toString());
                break;
            case R.id.btn_filter:
                // A missing side becomes the text "null": with only a start date chosen, the
                // message is "<start>|null".
                String startTime = mTvStartTime.getText().toString();
                String endTime = mTvEndTime.getText().toString();

                // 判断是否有选择
                if (StringUtils.isEmpty(startTime + endTime)) {  //未选择要求全部
                    return;
                }
                if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                    // Only a start strictly after the end is rejected; equal dates pass.
                    if (judgeTime(startTime, endTime)) {
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }
                if (StringUtils.isEmpty(startTime)) {
                    startTime = "null";
                }
                if (StringUtils.isEmpty(endTime)) {
                    endTime = "null";
                }
                setMsg(2, startTime + "|" + endTime);
                break;
            case R.id.btn_filter_all:
                // Unlike btn_filter, this sends "|" with both sides empty rather than "null".
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                initTvTime();
                setMsg(2, "|");
                break;
            case R.id.ll_select_project:
                //选择项目
                //调dialog
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mInspectProjectNames);
                selectorDialog.setSingleSelectId(mInspectProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // With no cached tree, the dialog is shown empty and filled when getProjects or
                // onHttpFinish delivers the data.
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getProjects();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
                }
                selectorDialog.show(getActivity().getSupportFragmentManager(), "tag");
                // Opening the project picker collapses the number and time panels.
                projectSelected();
                break;
            case R.id.ll_search_num:
                searchSelected();
                break;
            case R.id.ll_select_time:
                timeSelected();
                break;
            case R.id.tv_start_time:
                // Tells getDate which field the picked date fills.
                mTimeType = "start";
                timePopupwindow();
                break;
            case R.id.tv_end_time:
                mTimeType = "end";
                timePopupwindow();
                break;

        }
    }

    /**
     * Hides the keyboard only when some view holds focus and that view has a window token.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // 判断时间|true -- 取消提交
    private boolean judgeTime(String startTime, String endTime) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date st_date;
        Date ed_date;

        try {
            st_date = formatter.parse(startTime);
            ed_date = formatter.parse(endTime);
            if (st_date.after(ed_date)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void getProjects() {
        // Offline means a stored state that is non-null and differs from "repair_networkstate_on";
        // a null state takes the online branch.
        String image_load_state = SharedPreferencesManager.getString("repair_networkstate");
        if (image_load_state != null && !StringUtils.equals(image_load_state, "repair_networkstate_on")) {  //离线状态
            // 从本地投查询项目树形结构数据
            ProjectTree projectTree = new ProjectTree();
            // Finds rows matching this user id; only the first row is used, and its
            // projectTreeInfo is read as a JSON list of tree nodes.
            projectTree.setUserId(mUserId);
            SimpleDao<ProjectTree, Integer> mProjectTreeInfoDao = SimpleDao.Factory.create(ProjectTree.class);
            try {
                List<ProjectTree> projectTreeQuery = mProjectTreeInfoDao.getDao().queryForMatching(projectTree);
                if (projectTreeQuery != null && projectTreeQuery.size() > 0) {
                    ProjectTree f1 = projectTreeQuery.get(0);
                    String projectTreeInfo = f1.getProjectTreeInfo();
                    Gson gson = new Gson();
                    List<ProjectTreeMultiInfo> projectTreeInfos = (List<ProjectTreeMultiInfo>) gson.fromJson(projectTreeInfo, new TypeToken<List<ProjectTreeMultiInfo>>() {
                    }.getType());
                    if (projectTreeInfos != null && projectTreeInfos.size() > 0) {
                        mProjectTreeInfoList = projectTreeInfos;
                        selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
                    } else {
                        if (selectorDialog != null) {
                            // An empty or missing tree, or a database error, leaves the dialog
                            // with a null list.
                            selectorDialog.setInitSelecList(null, "");
                        }
                    }
                } else {
                    if (selectorDialog != null) {
                        selectorDialog.setInitSelecList(null, "");
                    }
                }
            } catch (SQLException e1) {
                e1.printStackTrace();
                if (selectorDialog != null) {
                    selectorDialog.setInitSelecList(null, "");
                }
            }


        } else {   // 在线状态
            //获取树形结构数据
            Map<String, String> mapParams = new HashMap();
            // Asks the server for the project tree with isContains=true; the reply is parsed as a
            // ProjectTreeMultiInfo array and handled in onHttpFinish.
            mapParams.put("isContains", "true");
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROJECT_URL)
                    .setParams(mapParams).setMethodType("POST").setClz(ProjectTreeMultiInfo[].class).build().sendAsyncHttpRequest(this);
        }
    }

    @Override
    public void onHttpFinish(ServerResponse aResp, Map<String, String> extra, String url) {
        if (StringUtils.equals(aResp.getStatus() + "", "0")) {
            List<ProjectTreeMultiInfo> data = (List<ProjectTreeMultiInfo>) aResp.getResult();
            if (data != null && data.size() > 0) {
                mProjectTreeInfoList = data;
                selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
            } else {
                if (selectorDialog != null) {
                    selectorDialog.setInitSelecList(null, "");
                }
            }
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }

    }

    /**
     * One date dialog is created lazily and reused, and it is shown only when it is not already
     * added, so quick repeated taps do not show it twice.
     */
    private synchronized void timePopupwindow() {
        if (mDialog == null || !mDialog.isAdded()) {
            if (mDialog == null) {
                mDialog = new DateDialogFragment();
                mDialog.setOnClickListener(new DateDialogFragment.DateBackListener() {
                    @Override
                    public void getData(String type) {
                        getDate(type);

                    }
                });
            }
            mDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Any mTimeType other than "start" fills the end field.
     */
    private void getDate(String date) {
        if (StringUtils.equals(mTimeType, "start")) {
            mTvStartTime.setText(date);
        } else {
            mTvEndTime.setText(date);
        }
    }

    @Override
    public void clearData() {
    }

    /**
     * Collapses the number and time panels and refreshes both labels so they show the current
     * values.
     */
    private void projectSelected() {
        mSearchNum.setSelected(false);
        mSearchNumber.setVisibility(View.GONE);
        mSelectTime.setSelected(false);
        mRangeTime.setVisibility(View.GONE);

        hideSoftInput();
        //编号
        initSearchNum();

        //开始时间 结束时间
        initTvTime();
    }

    /**
     * Toggles the number panel; opening it closes the time panel, and closing it hides the
     * keyboard and refreshes the number label.
     */
    private void searchSelected() {
        if (mSearchNum.isSelected()) {
            mSearchNum.setSelected(false);
            mSearchNumber.setVisibility(View.GONE);
            hideSoftInput();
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
     * The label shows the typed number in blue, or the gray "编号" placeholder when the box is
     * empty; the delete icon is synced too.
     */
    private void initSearchNum() {
        String projectNum = mEtSearchNumber.getText().toString();

        initIvDelete(projectNum);

        if (!StringUtils.isEmpty(projectNum)) {
            mTvLightNum.setText(projectNum);
            mTvLightNum.setTextColor(ContextCompat.getColor(getContext(), R.color.common_blue_color));
        } else {
            mTvLightNum.setText("编号");
            mTvLightNum.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_gray_shallow));
        }
    }


    /**
     * Toggles the time panel; opening it closes the number panel and hides the keyboard.
     */
    private void timeSelected() {
        if (mSelectTime.isSelected()) {
            mSelectTime.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            initTvTime();
        } else {
            mSearchNum.setSelected(false);
            mSearchNumber.setVisibility(View.GONE);
            mSelectTime.setSelected(true);
            mRangeTime.setVisibility(View.VISIBLE);
            hideSoftInput();
            initSearchNum();
        }
    }

    /**
     * Only the label colour changes: blue when either date is set, gray when both are empty.
     */
    private void initTvTime() {
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        if (StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {
            mTvLightTime.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_gray_shallow));
        } else {
            mTvLightTime.setTextColor(ContextCompat.getColor(getContext(), R.color.common_blue_color));
        }
    }

    /**
     * 项目树第一级列表
     */

    private ArrayList<SelectInfo> getInitSelecTreeList() {
        ArrayList<SelectInfo> list = new ArrayList<>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            SelectInfo childInfo;
            ProjectTreeMultiInfo projectTreeMultiInfo = mProjectTreeInfoList.get(i);
            if (projectTreeMultiInfo == null) {
                continue;
            }
            childInfo = new SelectInfo();
            if (projectTreeMultiInfo.getId() != null) {
                childInfo.setId(projectTreeMultiInfo.getId());
            }
            if (projectTreeMultiInfo.getName() != null) {
                childInfo.setName(projectTreeMultiInfo.getName());
            }
            list.add(childInfo);
        }
        return list;
    }


    private List mSelectedName;
    private List mSelectedId;

    @Override
    public void finish(List selectNames, List selectIds, String format) {
        mSelectedName = selectNames;
        mSelectedId = selectIds;

        //释放dialog
        selectorDialog = null;

        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (mSelectedName != null && mSelectedName.size() > 0) {
            names.clear();
            names.addAll(mSelectedName);
        }
        if (mSelectedId != null && mSelectedId.size() > 0) {
            ids.clear();
            ids.addAll(mSelectedId);
        }

        //此处用于记录最后一次选择的选项，如没重新选择，会继续默认选择
        if (mInspectProjectNames.size() != 0) {
            mInspectProjectNames.clear();
            mInspectProjectIds.clear();
        }
        mInspectProjectNames.addAll(names);
        mInspectProjectIds.addAll(ids);

        //传递id
        String id = mInspectProjectIds.get(mInspectProjectIds.size() - 1);

        //设置显示值，此处只有一个
        String name = mInspectProjectNames.get(mInspectProjectNames.size() - 1);
        // An empty last name falls through to the else branch and sends the last id.
        if (!StringUtils.isEmpty(name)) {
            mTvLightProject.setText(name);
            mTvLightProject.setTextColor(ContextCompat.getColor(getContext(), R.color.common_blue_color));
            //判断是不是全部选项
            if (StringUtils.equals(name, "全部")) {  //选择了全部
                //判断是否是第一次选择，默认选择也算
                if (mInspectProjectIds.size() == 1) {   //第一次选择
                    // A single-level "全部" clears the project filter: placeholder label, gray
                    // colour and a null id list.
                    mTvLightProject.setText("项目名称");  //初始化
                    mTvLightProject.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_gray_shallow));
                    setMsgArr(0, null);
                } else if (mInspectProjectIds.size() > 1) { //选择了一级，然后默认选择
                    // The label shows the parent level's name, the second-to-last entry.
                    mTvLightProject.setText(mInspectProjectNames.get(mInspectProjectNames.size() - 2));
                    filterList(mProjectTreeInfoList);   //进行筛选
                    // filterList advances loop as it descends, so it is reset for the next walk.
                    loop = 0;
                    // When filterList found no matching path, mMultiInfos stays empty and no
                    // message is sent.
                    if (mMultiInfos != null && mMultiInfos.size() != 0) {
                        // The loop below drops entries with an empty id and repeated ids.
                        filterIds(mMultiInfos);
                        List<String> projList = new ArrayList<>();
                        for (int i = 0; i < mMultiInfoIds.size(); i++) {
                            String shortId = mMultiInfoIds.get(i).getId();
                            if (StringUtils.isEmpty(shortId) || projList.contains(shortId)) {
                                continue;
                            } else {
                                projList.add(shortId);
                            }
                        }
                        // Both lists are cleared because filterIds only appends, so stale leaves
                        // would otherwise leak into the next selection.
                        mMultiInfoIds.clear();
                        mMultiInfos.clear();
                        setMsgArr(0, projList);
                    }
                }
            } else {   //选择指定
                // A specific project sends a one-element list with its id.
                List<String> projList = new ArrayList<>();
                projList.add(id);
                setMsgArr(0, projList);

            }

        } else {  //如没有，则选择的最后一级
            List<String> projList = new ArrayList<>();
            projList.add(id);
            setMsgArr(0, projList);
        }

    }

    /**
     * Depth-first walk: a node with an empty id is skipped together with its whole subtree, and a
     * node whose child list is null or empty counts as a leaf.
     */
    private void filterIds(List<ProjectTreeMultiInfo> multiInfos) {
        for (int i = 0; i < multiInfos.size(); i++) {
            List<ProjectTreeMultiInfo> info = multiInfos.get(i).getList();
            if (StringUtils.isEmpty(multiInfos.get(i).getId())) {
                continue;
            }
            if (info == null || info.size() == 0) {   //最后一级
                // Adds only the current leaf node.
                mMultiInfoIds.add(multiInfos.get(i));
            } else {
                filterIds(multiInfos.get(i).getList());
            }
        }
    }

    /**
     * At depth loop it finds the node whose id equals mInspectProjectIds[loop] and recurses into
     * its children. When the selected id at that depth is empty, it copies the whole current level
     * into mMultiInfos instead. If no node matches, it stops without touching mMultiInfos.
     */
    private void filterList(List<ProjectTreeMultiInfo> projectTreeInfoList) {
        if (projectTreeInfoList != null && projectTreeInfoList.size() != 0) {
            for (int i = 0; i < projectTreeInfoList.size(); i++) {
                String shortId = projectTreeInfoList.get(i).getId();
                String id = mInspectProjectIds.get(loop);
                if (StringUtils.isEmpty(id)) { //如果最后一级选择全部，则返回上一级列表
                    loop = 0;
                    mMultiInfos.clear();
                    mMultiInfos.addAll(projectTreeInfoList);
                    break;
                }
                if (StringUtils.equals(id, shortId)) {
                    loop++;
                    filterList(projectTreeInfoList.get(i).getList());
                    break;
                }
            }
        }
    }

    @Override
    public void finish(List selectCodes, List selectNames, List compCodes, List compNames, String tag) {

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int i, String parentCode) {
        /**
         * i:点击的listView的层级
         */
        if (mProjectTreeInfoList == null) {
            return null;
        }
        List<ProjectTreeMultiInfo> listInfos = null;
        if (i == 0) {
            for (int j = 0; j < mProjectTreeInfoList.size(); j++) {
                ProjectTreeMultiInfo projectTreeInfo = mProjectTreeInfoList.get(j);
                String name = projectTreeInfo.getName();
                if (StringUtils.isEmpty(name)) {
                    name = projectTreeInfo.getPeriodName();
                }
                if (projectTreeInfo != null && StringUtils.equals(parentCode, name)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    listInfos = projectTreeInfo.getList();
                    if (listInfos != null) {
                        mProjectTreeInfoMap.put(i + "", listInfos);
                    } else {
                        listInfos = new ArrayList<>();
                    }
                    break;
                }
            }
        } else {
            if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((i - 1) + "") != null) {
                for (int j = 0; j < mProjectTreeInfoMap.get((i - 1) + "").size(); j++) {
                    ProjectTreeMultiInfo projectTreeInfo = mProjectTreeInfoMap.get((i - 1) + "").get(j);
                    String name = projectTreeInfo.getName();
                    if (StringUtils.isEmpty(name)) {
                        name = projectTreeInfo.getPeriodName();
                    }
                    if (projectTreeInfo != null && StringUtils.equals(parentCode, name)) {
                        if (mProjectTreeInfoMap == null) {
                            mProjectTreeInfoMap = new HashMap<>();
                        }
                        listInfos = projectTreeInfo.getList();
                        if (listInfos != null) {
                            mProjectTreeInfoMap.put(i + "", listInfos);
                        } else {
                            listInfos = new ArrayList<>();
                        }
                        break;
                    }
                }
            }
        }
        // Each child is converted for the dialog with the same name-then-periodName fallback; the
        // id is copied when present.
        if (listInfos != null) {
            ArrayList<SelectInfo> list = new ArrayList<>();
            for (int k = 0; k < listInfos.size(); k++) {
                ProjectTreeMultiInfo projectTreeMultiInfo = listInfos.get(k);
                if (projectTreeMultiInfo == null) {
                    continue;
                }
                SelectInfo childInfo = new SelectInfo();
                if (null != projectTreeMultiInfo.getName()) {
                    childInfo.setName(projectTreeMultiInfo.getName());
                    if (null != projectTreeMultiInfo.getId()) {
                        childInfo.setId(projectTreeMultiInfo.getId());
                    }
                } else {
                    if (null != projectTreeMultiInfo.getPeriodName()) {
                        childInfo.setName(projectTreeMultiInfo.getPeriodName());
                    }
                    if (null != projectTreeMultiInfo.getId()) {
                        childInfo.setId(projectTreeMultiInfo.getId());
                    }
                }
                list.add(childInfo);
            }
            return list;
        }
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int i, int id, String name) {
        // Ignores the numeric id and resolves by name through the other overload.
        return getNextSelectList(i, name);
    }
}
