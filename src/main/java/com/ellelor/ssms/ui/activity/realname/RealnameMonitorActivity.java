/*
 * Shows real-name management records as a tree or flat list, in a mode chosen by the "menuIndex"
 * extra: project, subcontractor, team, organization, attendance machine or gate. setView sets the
 * title and the add button, and it registers a refresh receiver. onResume and that receiver call
 * initNetDatas, which clears the shared lists and map and asks the presenter for data.
 * setTreeListSuccess and recureFunc then flatten the returned hierarchy into those collections,
 * and initTreeView builds the adapter over them. In gate mode the face engine is activated online
 * once the phone-state permission is granted.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arcsoft.face.ActiveFileInfo;
import com.arcsoft.face.FaceEngine;
import com.obnerel.commonsurport.MLog;
import com.ellelor.basepulgin.customtree.Element;
import com.ellelor.basepulgin.customtree.RealnameTreeViewAdapter;
import com.ellelor.basepulgin.customtree.RealnameTreeViewItemClickListener;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;
import com.ellelor.ssms.model.realname.bean.RealnameProjectInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;
import com.ellelor.ssms.presenter.realname.TreeListPresenterImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealnameMonitorActivity extends BasePresenterActivity<IRealnameContract.TreePresenter,IRealnameContract.TreeView> implements IRealnameContract.TreeView {

    /**
     * Log tag shared by the MLog and Log calls in this screen.
     */
    private static final String TAG = RealnameMonitorActivity.class.getSimpleName();
    /**
     * The title bar's add button; its click target and its visibility both depend on indexType.
     */
    private TextView rightTitleBtn;


    /**
     * 定义区域根据层级显示的集合
     */
    private ArrayList<Element> rootElements;    //显示在树上面的数据
    /**
     * Every parsed element in depth-first order, so each parent comes before its children; cleared
     * on every reload and handed to the adapter by reference together with rootElements.
     */
    private ArrayList<Element> allElements;  //整体的数据
    private ListView treeview;

    private RealnameTreeViewAdapter treeViewAdapter;
    private LayoutInflater inflater;

    /**
     * Leaf elements grouped by parent key, which is comId in the project, organization and gate
     * modes and projectId in the others; the first leaf stored under a key is flagged with
     * setFirst(true).
     */
    private Map<String, List<Element>> devMap = new HashMap<String, List<Element>>();
    private RealnameTreeViewItemClickListener treeViewItemClickListener;

    private RelativeLayout mRlNoData;//暂无数据父布局
    private TextView tvNoData;//暂无数据内容
    private ImageView ivNoData;//暂无数据图片

    /**
     * Mode selector: it picks the title, the request type, the parsing branch and the click
     * actions, and a refresh broadcast can replace it.
     */
    private int indexType = 0;

    @Override
    public void setView() {
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activtiy_realname_monitor);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The receiver registered here is unregistered in onDestroy.
        registerBroadcastReceiver();

        // A missing extra gives 0, which is then matched against the mode constants like any other
        // value.
        indexType = getIntent().getIntExtra("menuIndex", 0);
        TextView tvTitle = findViewById(R.id.tv_title);
        rightTitleBtn = findViewById(R.id.tv_mod_btn);
        rightTitleBtn.setText("新增");
        // indexType is read at click time, so a mode changed by a broadcast takes effect here; an
        // empty "id" extra opens the edit screen for a new record, and the project, organization
        // and gate modes do nothing.
        rightTitleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexType == MoreProjectMng.INDEX_TYPE_PROJECT_MNG) {//项目

                } else if (indexType == MoreOutsource.INDEX_TYPE_MORE_OUTSOURCE) {//分包单位
                    Intent intent = new Intent(RealnameMonitorActivity.this, RealnameSubpackEditActivity.class);
                    intent.putExtra("id", "");
                    startActivity(intent);

                } else if (indexType == MoreTeamGroup.INDEX_TYPE_MORE_TEAMGROUP) {//班组管理
                    Intent intent = new Intent(RealnameMonitorActivity.this, RealnameTeamEditActivity.class);
                    intent.putExtra("id", "");
                    startActivity(intent);

                } else if (indexType == MoreOrganization.INDEX_TYPE_MORE_ORGANIZATION) {//组织机构

                } else if (indexType == MoreCheckMachineMng.INDEX_TYPE_MORE_CHECK_MACHINE) {//考勤机管理
                    Intent intent = new Intent(RealnameMonitorActivity.this, RealnameMechineEditActivity.class);
                    intent.putExtra("id", "");
                    startActivity(intent);

                } else if (indexType == MoreICloudAttendenceMng.INDEX_TYPE_MORE_ATTDNDENCE) {//云联闸

                }
            }
        });
        // Only the subcontractor, team and machine modes can show the add button, and only when
        // the "double_system_role" preference is true.
        if (indexType == MoreProjectMng.INDEX_TYPE_PROJECT_MNG) {
            tvTitle.setText("项目管理");
            rightTitleBtn.setVisibility(View.GONE);

        } else if (indexType == MoreOutsource.INDEX_TYPE_MORE_OUTSOURCE) {
            tvTitle.setText("分包单位");

            // The preference check that follows decides the final visibility.
            rightTitleBtn.setVisibility(View.VISIBLE);
            if (SharedPreferencesManager.getBoolean("double_system_role")) {
                rightTitleBtn.setVisibility(View.VISIBLE);
            } else {
                rightTitleBtn.setVisibility(View.GONE);
            }

        } else if (indexType == MoreTeamGroup.INDEX_TYPE_MORE_TEAMGROUP) {
            tvTitle.setText("班组管理");

            rightTitleBtn.setVisibility(View.VISIBLE);
            if (SharedPreferencesManager.getBoolean("double_system_role")) {
                rightTitleBtn.setVisibility(View.VISIBLE);
            } else {
                rightTitleBtn.setVisibility(View.GONE);
            }
        } else if (indexType == MoreOrganization.INDEX_TYPE_MORE_ORGANIZATION) {
            tvTitle.setText("组织机构");
            rightTitleBtn.setVisibility(View.GONE);
        } else if (indexType == MoreCheckMachineMng.INDEX_TYPE_MORE_CHECK_MACHINE) {
            tvTitle.setText("考勤机管理");
            rightTitleBtn.setVisibility(View.VISIBLE);
            if (SharedPreferencesManager.getBoolean("double_system_role")) {
                rightTitleBtn.setVisibility(View.VISIBLE);
            } else {
                rightTitleBtn.setVisibility(View.GONE);
            }
        } else if (indexType == MoreICloudAttendenceMng.INDEX_TYPE_MORE_ATTDNDENCE) {
            tvTitle.setText("云联闸");
            rightTitleBtn.setVisibility(View.GONE);

            // Gate mode starts engine activation straight away, with no view to disable.
            activeEngine(null);
        }

        treeview = findViewById(R.id.treeview);
        mRlNoData = findViewById(R.id.rl_no_data);
        tvNoData = findViewById(R.id.tv_no_data);
        ivNoData = findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关数据");

        // Both lists are created once here and later only cleared, so they exist before onResume
        // first calls initNetDatas.
        rootElements = new ArrayList<Element>();
        allElements = new ArrayList<Element>();
    }

    /**
     * Runs after each successful load and builds a new adapter over the shared rootElements,
     * allElements and devMap. Row taps go to the tree click listener, and delete callbacks go to
     * the presenter.
     */
    private void initTreeView() {
        treeViewAdapter = new RealnameTreeViewAdapter(this, rootElements, allElements, devMap,indexType, inflater);
        treeViewItemClickListener = new RealnameTreeViewItemClickListener(treeViewAdapter);
        treeview.setAdapter(treeViewAdapter);
        treeview.setOnItemClickListener(treeViewItemClickListener);

        treeViewAdapter.setOnItemClickListener(new RealnameTreeViewAdapter.IOnClickLisenter() {

            @Override
            public void onFaceRecognize(int position, String id) {

            }

            // Only the subcontractor, team and machine modes send a delete; the outcome arrives in
            // setDelTreeInfoSuccess, which reloads on success.
            @Override
            public void onParentDelClick(int position, String id) {
                if (indexType == MoreProjectMng.INDEX_TYPE_PROJECT_MNG) {//项目

                } else if (indexType == MoreOutsource.INDEX_TYPE_MORE_OUTSOURCE) {//分包单位
                    getPresenter().delTreeInfo(id, indexType);
                } else if (indexType == MoreTeamGroup.INDEX_TYPE_MORE_TEAMGROUP) {//班组管理
                    getPresenter().delTreeInfo(id, indexType);

                } else if (indexType == MoreOrganization.INDEX_TYPE_MORE_ORGANIZATION) {//组织机构

                } else if (indexType == MoreCheckMachineMng.INDEX_TYPE_MORE_CHECK_MACHINE) {//考勤机管理
                    getPresenter().delTreeInfo(id, indexType);

                } else if (indexType == MoreICloudAttendenceMng.INDEX_TYPE_MORE_ATTDNDENCE) {//云联闸

                }
            }
        });
        treeViewAdapter.notifyDataSetChanged();
    }

    private FaceEngine faceEngine = new FaceEngine();

    /**
     * If any needed permission is missing, it requests them and returns;
     * onRequestPermissionsResult then calls back here. Otherwise it disables the given view, runs
     * activation on an io thread and handles the code on the main thread.
     */
    public void activeEngine(final View view) {

        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
            return;
        }
        if (view != null) {
            view.setClickable(false);
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // activeOnline blocks on a network call, so it runs on the io scheduler; exactly
                // one code is emitted, and no completion signal follows.
                emitter.onNext(FaceEngine.activeOnline(RealnameMonitorActivity.this, "YOUR_APP_ID", "YOUR_SDK_KEY"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer activeCode) {
                        // 0: 激活成功, 90114: 已激活
                        if (activeCode == 0) {
                            showToast(getString(R.string.active_success));
                        } else if (activeCode == 90114) {
                            showToast(getString(R.string.already_activated));
                        } else {
                            showToast(getString(R.string.active_failed, activeCode));
                        }

                        // The view is re-enabled whatever code came back, so the user can try
                        // again.
                        if (view != null) {
                            view.setClickable(true);
                        }

                        // The activation file info is read after every attempt and logged only
                        // when the call returns 0.
                        ActiveFileInfo activeFileInfo = new ActiveFileInfo();
                        int res = FaceEngine.getActiveFileInfo(RealnameMonitorActivity.this, activeFileInfo);
                        if (res == 0) {
                            Log.i(TAG, activeFileInfo.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检查权限
     *
     * @param neededPermissions 待检测的权限数组
     * @return 是否已经获取所有权限，true表示全部允许了
     */
    private boolean checkPermissions(String[] neededPermissions) {
        // A null or empty array counts as fully granted.
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            // &= keeps checking every permission; a single denied entry turns the result to false,
            // for example granted then denied gives false.
            allGranted &= ContextCompat.checkSelfPermission(this, neededPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    /**
     * 请求权限结果，对应{@link #activeEngine(View)}中的请求
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ACTION_REQUEST_PERMISSIONS:
                // An empty grantResults array skips the loop and leaves this true; activeEngine
                // then checks the permissions again itself and requests them once more if they are
                // still missing.
                boolean isAllGranted = true;
                for (int grantResult : grantResults) {
                    isAllGranted &= (grantResult == PackageManager.PERMISSION_GRANTED);
                }
                if (isAllGranted) {
                    activeEngine(null);
                } else {
                    showToast(getString(R.string.permission_denied));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise its own request.
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    private Toast toast = null;

    /**
     * One Toast is reused, so a new message replaces the shown text instead of queueing behind it.
     */
    private void showToast(String str) {
        if (toast == null) {
            toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(str);
            toast.show();
        }
    }

    /**
     * 初始化网络数据 只是调用
     */
    private void initNetDatas(int indexType) {
        // The tree is hidden and the lists and map are cleared before the request, so a new load
        // never mixes with the previous one. Project and gate modes send type "101", subcontractor
        // sends "104", and the other modes send indexType itself as a string.
        treeview.setVisibility(View.GONE);
        MLog.d(TAG, "initNetDatas()");

        initLoading("加载中...");

        rootElements.clear();
        allElements.clear();
        devMap.clear();
        MonitorHomeReqest req = new MonitorHomeReqest();
        if (indexType == MoreProjectMng.INDEX_TYPE_PROJECT_MNG) {//项目
            req.setType("" + 101);
        } else if (indexType == MoreOutsource.INDEX_TYPE_MORE_OUTSOURCE) {//分包单位
            req.setType("" + 104);
        } else if (indexType == MoreTeamGroup.INDEX_TYPE_MORE_TEAMGROUP) {//班组管理
            req.setType("" + indexType);
        } else if (indexType == MoreOrganization.INDEX_TYPE_MORE_ORGANIZATION) {//组织机构
            req.setType("" + indexType);
        } else if (indexType == MoreCheckMachineMng.INDEX_TYPE_MORE_CHECK_MACHINE) {//考勤机管理
            req.setType("" + indexType);
        } else if (indexType == MoreICloudAttendenceMng.INDEX_TYPE_MORE_ATTDNDENCE) {//云联闸
            req.setType("" + 101);
        }
        // The reply arrives in setTreeListSuccess, which fills the collections cleared above.
        getPresenter().getTreeList(req, indexType);
    }

    //解析数据, 结果存放到rootElements和allElements中
    private List<Element> recureFunc(List<RealNameHomeInfo> list, int level) {
        // Walks the list depth-first and turns each non-null item into an Element at the given
        // level. It appends each element to allElements, records leaves in devMap and recurses
        // into children with level + 1. All results go into the fields; the method returns null
        // and callers ignore the return value.
        List<Element> listTemp = new ArrayList<Element>();
        Element e = null;
        for (int i = 0; i < list.size(); i++) {
            RealNameHomeInfo obj = list.get(i);
            e = null;
            if (obj == null)
                continue;
            // In these linear modes an item with both a name and a projectStatus becomes a project
            // leaf under its comId; any other item becomes a non-leaf under its parentId.
            if (indexType == MoreOrganization.INDEX_TYPE_MORE_ORGANIZATION || indexType == MoreProjectMng.INDEX_TYPE_PROJECT_MNG || indexType == MoreICloudAttendenceMng.INDEX_TYPE_MORE_ATTDNDENCE) {
                //组织机构、项目、设备都是线性的
                if (!StringUtils.isEmpty(obj.getName()) && !StringUtils.isEmpty(obj.getProjectStatus())) {
                    //项目管理
                    e = new Element(obj.getName(), level + 0, obj.getId(), obj.getComId(), false, true);
                    e.setLeaf(true);
                    e.setSlide(false);
                    e.setProjectId(obj.getProjectId());
                    e.setLocation(obj.getLocation());
                    e.setStartBuildTime(obj.getStartBuildTime());
                    e.setCompleteBuildTime(obj.getCompleteBuildTime());
                    e.setPhotoPath(obj.getPhotoPath());
                } else {
                    e = new Element(obj.getName(), level + 0, obj.getId(), obj.getParentId(), false, true);
                    e.setLeaf(false);
                    e.setSlide(false);
                }
            } else {
                //其他的都按层级赋值
                if (!StringUtils.isEmpty(obj.getPeriodName())) {
                    e = new Element(obj.getPeriodName(), level + 0, obj.getId(), obj.getComId(), true, true);
                    e.setProject(true);
                    e.setLeaf(false);

                } else if (!StringUtils.isEmpty(obj.getName())) {
                    e = new Element(obj.getName(), level + 0, obj.getId(), obj.getComId(), true, true);
                    e.setGroup(true);
                    e.setLeaf(false);

                } else if (!StringUtils.isEmpty(obj.getCompanyName())) {
                    e = new Element(obj.getCompanyName(), level + 0, obj.getId(), obj.getProjectId(), false, true);
                    e.setProject(true);
                    e.setLeaf(true);
                    e.setSlide(true);

                } else if (!StringUtils.isEmpty(obj.getTeamName())) {
                    e = new Element(obj.getTeamName(), level + 0, obj.getId(), obj.getProjectId(), false, true);
                    e.setLeaf(true);
                    e.setUserNumber(obj.getUserNumber());

                } else if (!StringUtils.isEmpty(obj.getOrganizationName())) {
                    e = new Element(obj.getOrganizationName(), level + 0, obj.getId(), obj.getProjectId(), false, true);
                    e.setLeaf(true);

                } else if (!StringUtils.isEmpty(obj.getDeviceName())) {
                    e = new Element(obj.getDeviceName(), level + 0, obj.getId(), obj.getProjectId(), false, true);
                    e.setLeaf(true);
                    e.setSlide(true);
                    e.setDeviceStatus(obj.getDeviceStatus());

                } else if (!StringUtils.isEmpty(obj.getLocation())) {
                    e = new Element(obj.getLocation(), level + 0, obj.getId(), obj.getProjectId(), false, true);
                    e.setLeaf(true);
                }
            }
            // An item with none of those fields set gives no element, and its children are skipped
            // too because the recursion below is never reached.
            if (e == null)
                continue;
            if (e.isLeaf()) {
                // Marks the first already-added element whose id equals the leaf's parent key as a
                // node; depth-first order puts the parent in allElements before its children.
                for (int j = 0; j < allElements.size(); j++) {
                    Element element = allElements.get(j);
                    if (indexType == MoreOrganization.INDEX_TYPE_MORE_ORGANIZATION || indexType == MoreProjectMng.INDEX_TYPE_PROJECT_MNG || indexType == MoreICloudAttendenceMng.INDEX_TYPE_MORE_ATTDNDENCE) {
                        //组织机构、项目、设备都是线性的
                        if (element.getId().equals(obj.getComId())) {
                            element.setNode(true);
                            break;
                        }
                    } else {
                        if (element.getId().equals(obj.getProjectId())) {
                            element.setNode(true);
                            break;
                        }
                    }
                }
                // Groups the leaf under its parent key. For example, two leaves with projectId
                // "7": the first creates the list and is flagged first, and the second is
                // appended.
                if (indexType == MoreOrganization.INDEX_TYPE_MORE_ORGANIZATION || indexType == MoreProjectMng.INDEX_TYPE_PROJECT_MNG || indexType == MoreICloudAttendenceMng.INDEX_TYPE_MORE_ATTDNDENCE) {
                    //组织机构、项目、设备都是线性的
                    if (devMap.containsKey(obj.getComId())) {
                        devMap.get(obj.getComId()).add(e);
                    } else {
                        List<Element> list1 = new ArrayList<>();
                        e.setFirst(true);
                        list1.add(e);
                        devMap.put(obj.getComId(), list1);
                    }
                } else {
                    if (devMap.containsKey(obj.getProjectId())) {
                        devMap.get(obj.getProjectId()).add(e);
                    } else {
                        List<Element> list1 = new ArrayList<>();
                        e.setFirst(true);
                        list1.add(e);
                        devMap.put(obj.getProjectId(), list1);
                    }
                }
            }
            // Each element is appended before its children are parsed, which keeps allElements in
            // parent-before-child order.
            allElements.add(e);
            if (null != obj.getList() && obj.getList().size() > 0) {
                recureFunc(obj.getList(), level + 1);
            }
        }
        return null;
    }

    /**
     * Both actions do the same thing: take indexType from the extra (0 if it is absent) and
     * reload. The title and the add button are not recomputed.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals("action_blackbox_refresh", intent.getAction())) {
                indexType = intent.getIntExtra("indexType", 0);
                //刷新树的数据
                initNetDatas(indexType);

            } else if (StringUtils.equals("action_power_refresh", intent.getAction())) {
                indexType = intent.getIntExtra("indexType", 0);
                //重新初始化数据
                initNetDatas(indexType);
            }
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("action_blackbox_refresh");
        myIntentFilter.addAction("action_power_refresh");
        // Registration goes through the TDevice helper with both refresh actions.
        TDevice.registerReceiver(this, receiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Pairs with the registration made in setView.
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected IRealnameContract.TreePresenter createPresenter() {
        return new TreeListPresenterImpl();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MLog.i(TAG, "onResume() ");
        // Reloads on every resume, so returning from an edit screen shows fresh data.
        initNetDatas(indexType);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void setUploadCommonImgsSuccess(String result) {

    }

    @Override
    public void setPostProjectInfoSuccess(String result) {

    }

    @Override
    public void setProjectInfo(RealnameProjectInfo data) {

    }

    @Override
    public void setSubpackInfo(TreeRequestInfo data) {

    }

    @Override
    public void setPostSubpackInfoSuccess(String result) {

    }

    @Override
    public void setTeamInfo(TreeRequestInfo data) {

    }

    @Override
    public void setPostTeamInfoSuccess(String result) {

    }

    @Override
    public void setOragnizeInfo(TreeRequestInfo data) {

    }

    @Override
    public void setPostOragnizeInfoSuccess(String result) {

    }

    @Override
    public void setMechineInfo(TreeRequestInfo data) {

    }

    @Override
    public void setPostMechineInfoSuccess(String result) {

    }

    @Override
    public void setTreeListSuccess(List<RealNameHomeInfo> treeListData) {
        // Each top-level item becomes a level-0 group with parent "-1", labelled by name or else
        // periodName; contains() keeps an equal element from being added twice, and its children
        // are parsed starting at level 1.
        hideLoading();

        if (null != treeListData && treeListData.size() > 0) {
            for (int i = 0; i < treeListData.size(); i++) {
                RealNameHomeInfo data = treeListData.get(i);
                List<RealNameHomeInfo> list1 = data.getList();
                String name;
                if (!StringUtils.isEmpty(data.getName())) {
                    name = data.getName();
                } else {
                    name = data.getPeriodName();
                }

                Element e = new Element(name, 0, data.getId(), "-1", true, true);
                e.setGroup(true);
                e.setLeaf(false);
                if (null != data.getIds()) {
                    e.setIds(data.getIds());
                }

                if (!allElements.contains(e)) {
                    allElements.add(e);
                }
                if (null != list1 && list1.size() > 0) {
                    recureFunc(list1, 1);
                }
            }

            // rootElements receives every parsed element, from all levels, not only the level-0
            // groups.
            rootElements.addAll(allElements);
            mRlNoData.setVisibility(View.GONE);
            treeview.setVisibility(View.VISIBLE);
            initTreeView();
        } else {
            // A null or empty reply shows the no-data layout instead of the tree.
            treeview.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDelTreeInfoSuccess(String result) {
        // Only the result "0" triggers a reload; any other value leaves the displayed list as it
        // is.
        if ("0".equals(result)) {
            initNetDatas(indexType);
        }
    }

}
