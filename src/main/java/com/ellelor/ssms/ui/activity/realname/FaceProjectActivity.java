/*
 * Shows the user's projects as a tree fetched from the server, and prepares face recognition for a
 * project the user picks before opening FaceRecognizeActivity. setView checks the native
 * libraries, activates the face engine, starts FaceServer and requests the project tree.
 * onHttpFinish flattens the tree into allElements and devMap for the adapter. Picking a project
 * with no local face rows requests its person list, filters it, queues one photo download per
 * person and saves a database row for each. Downloads count up through showDownloadProgress; when
 * the count reaches totalFaceNum, doRegister registers the .jpg files in REGISTER_DIR on a
 * single-thread executor and then opens recognition.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arcsoft.face.ActiveFileInfo;
import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.enums.RuntimeABI;
import com.arcsoft.imageutil.ArcSoftImageFormat;
import com.arcsoft.imageutil.ArcSoftImageUtil;
import com.arcsoft.imageutil.ArcSoftImageUtilError;
import com.google.gson.Gson;
import com.obnerel.commonsurport.MLog;
import com.ellelor.arcface.faceserver.FaceServer;
import com.ellelor.arcface.model.FacePreviewInfo;
import com.ellelor.arcface.model.PersonFaceInfo;
import com.ellelor.basepulgin.customtree.Element;
import com.ellelor.basepulgin.customtree.RealnameTreeViewAdapter;
import com.ellelor.basepulgin.customtree.RealnameTreeViewItemClickListener;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;
import com.ellelor.ssms.ui.activity.document.LoadFileModel;
import com.ellelor.widget.RegisterFaceProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Both server requests use this activity as the callback, so every response arrives in
 * onHttpFinish and is told apart only by its request URL.
 */
public class FaceProjectActivity extends BaseActivity implements HttpCallback,
        View.OnClickListener {
    private static final String TAG = FaceProjectActivity.class.getSimpleName();

    /**
     * Keys are comId values when indexType is 106, 101 or 109, and projectId values otherwise.
     * Each value holds the leaf elements under that key, and the first one added is marked with
     * setFirst(true). The map is shared by reference with the tree adapter.
     */
    private Map<String, List<Element>> devMap = new HashMap<String, List<Element>>();

    private LayoutInflater inflater;
    private ListView treeview;
    private TextView rightTitleBtn;
    private ArrayList<Element> rootElements;
    private ArrayList<Element> allElements;
    private RealnameTreeViewAdapter treeViewAdapter;
    private RealnameTreeViewItemClickListener treeViewItemClickListener;
    /**
     * setView sets this to 109, which picks the name and project-status branch in recureFunc and
     * keys devMap by comId.
     */
    private int indexType;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;

    private Toast toast = null;

    private FaceEngine faceEngine = new FaceEngine();

    private String mProjectId;

    /**
     * Holds only the people who passed the sealed and employment-status filter in onHttpFinish.
     * requestPersonInfos clears it before each request, so a new project never inherits the
     * previous project's people.
     */
    private List<FacePreviewInfo> mPersonFaceInfo = new ArrayList<>();

    /**
     * Counts finished or skipped downloads in showDownloadProgress. It is reset whenever a project
     * is picked, and again when it reaches totalFaceNum.
     */
    private int downloadFaceNum = 0;
    /**
     * Set to the size of the filtered person list. When downloadFaceNum becomes equal to it,
     * registration starts.
     */
    private int totalFaceNum;

    private TextView tvDownload;
    private PopupWindow popup;


    /**
     * 所需的所有权限信息
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request code that onRequestPermissionsResult matches to recognize this activity's own
     * permission request.
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;
    private static final int MAX_DETECT_NUM = 50;
    private static final float TARGET_HEAP_UTILIZATION = 0.75f;

    private FaceEngine frEngine;
    private FaceEngine flEngine;
    private int frInitCode = -1;
    private int flInitCode = -1;
    private TextView tvNotificationRegisterResult;

    private static final String[] LIBRARIES = new String[]{
            // SDK库文件
            "libarcsoft_face_engine.so",
            "libarcsoft_face.so",
            "libarcsoft_image_util.so",
    };
    /**
     * Starts as true and is replaced by checkSoFile later in setView. activeEngine runs before
     * that check in setView, so its first library check sees this initial value.
     */
    boolean libraryExists = true;

    @Override
    public void setView() {
        setContentView(R.layout.activtiy_realname_monitor);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        indexType = 109;
        TextView title = (TextView) findViewById(R.id.tv_title);

        // A single-thread executor runs doRegister batches one after another, in the order they
        // were submitted.
        executorService = Executors.newSingleThreadExecutor();
        progressDialog = new RegisterFaceProgressDialog(this);

        View contentView = getLayoutInflater().inflate(R.layout.popwindow_face_download,null);
        // The download popup is a fixed 700 by 500 pixels. While it is showing, dispatchTouchEvent
        // swallows every touch.
        popup = new PopupWindow(contentView, 700,500);
        tvDownload = (TextView) contentView.findViewById(R.id.tvDownload);

        title.setText("云联闸");

        // Activation runs asynchronously. On the first launch it may instead trigger a permission
        // request, and onRequestPermissionsResult then calls activeEngine again.
        activeEngine(null);

        treeview = (ListView) findViewById(R.id.treeview);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关数据");
        rootElements = new ArrayList<Element>();
        allElements = new ArrayList<Element>();

        // Only when every SDK library is present does setView call initView. Otherwise the user
        // gets a toast and the view setup is skipped.
        libraryExists = checkSoFile(LIBRARIES);
        ApplicationInfo a = getApplicationInfo();

        Log.i(TAG, "onCreate: " + a.nativeLibraryDir);

        if (!libraryExists) {
            showToast(getString(R.string.library_not_found));
        } else {
            initView();

        }
        // FaceServer initialization runs on a plain background thread, so it can still be running
        // when the tree request goes out. Its exceptions are printed and then ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FaceServer.getInstance().init(FaceProjectActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


        // The tree request must come after the views and lists above are set up, because
        // initNetDatas hides treeview and clears rootElements, allElements and devMap.
        initNetDatas();
    }

    //判断库文件是否存在
    private boolean checkSoFile(String[] libraries) {
        // If the native library directory is missing or unreadable, listFiles returns null, and
        // the method reports false just as it does for an empty directory.
        File dir = new File(getApplicationInfo().nativeLibraryDir);
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        List<String> libraryNameList = new ArrayList<>();
        for (File file : files) {
            libraryNameList.add(file.getName());
        }
        boolean exists = true;
        // The results are ANDed, so one missing library makes the whole check fail. For example,
        // if only libarcsoft_image_util.so is absent, exists becomes false and stays false.
        for (String library : libraries) {
            exists &= libraryNameList.contains(library);
        }
        return exists;
    }

    private void initTreeView() {
        // The adapter receives the activity's own lists and map, not copies. Anything later added
        // to rootElements, allElements or devMap shows up after notifyDataSetChanged.
        treeViewAdapter = new RealnameTreeViewAdapter(this, rootElements,
                allElements, devMap, indexType, inflater);
        treeViewItemClickListener = new RealnameTreeViewItemClickListener(
                treeViewAdapter);
        treeview.setAdapter(treeViewAdapter);
        treeview.setOnItemClickListener(treeViewItemClickListener);
        treeViewAdapter
                .setOnItemClickListener(new RealnameTreeViewAdapter.IOnClickLisenter() {
                    @Override
                    public void onFaceRecognize(int position, String projectId) {
                        mProjectId = projectId;
                        try {
                            //每次点击时恢复下载数目
                            downloadFaceNum = 0;
                            totalFaceNum = 0;
                            //本地数据库已有该项目的人脸信息则直接进入人脸比对；
                            //否则：向服务器请求数据
                            List rel = SimpleDao.Factory.create(PersonFaceInfo.class).getDao().queryForEq("projectId", projectId);
                            // Any stored row for this project goes straight to recognition, even
                            // if some of its people have no registered face. Only a project with
                            // zero rows triggers the download. A SQLException is printed, and the
                            // pick then does nothing.
                            if (rel.size()>0){
                                Intent intent = new Intent(FaceProjectActivity.this, FaceRecognizeActivity.class);
                                intent.putExtra("projectId", projectId);
                                startActivity(intent);
                            }else{
                                AppContext.showToast("初始化该项目数据");
                                requestPersonInfos(mProjectId);
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onParentDelClick(int position, String deviceId) {

                    }
                });
        treeViewAdapter.notifyDataSetChanged();
    }

    /**
     * 激活引擎
     *
     * @param view
     */
    public void activeEngine(final View view) {
        if (!libraryExists) {
            showToast(getString(R.string.library_not_found));
            return;
        }

        // When permissions are missing, this returns without activating the engine.
        // onRequestPermissionsResult calls activeEngine again once every permission is granted.
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
            return;
        }

        if (view != null) {
            // The button is disabled while activation is in flight and re-enabled in onNext or
            // onError, which stops the user from starting two activations at once.
            view.setClickable(false);
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                RuntimeABI runtimeABI = FaceEngine.getRuntimeABI();
                Log.i(TAG, "subscribe: getRuntimeABI() " + runtimeABI);

                // Online activation is a network call, so it runs on the IO scheduler. Its result
                // code is delivered to onNext on the main thread.
                int activeCode = FaceEngine.activeOnline(FaceProjectActivity.this, "YOUR_APP_ID", "YOUR_SDK_KEY");
                emitter.onNext(activeCode);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer activeCode) {
                        if (activeCode == ErrorInfo.MOK) {
                            // Success is remembered in shared preferences under "arc_engine" =
                            // "1". onResume reads that value to skip activation on later resumes.
                            SharedPreferencesManager.putString("arc_engine", "1");
                            TLog.log(TAG, getString(R.string.active_success));
                        } else if (activeCode == ErrorInfo.MERR_ASF_ALREADY_ACTIVATED) {
                            TLog.log(TAG, getString(R.string.already_activated));
                        } else {
                            TLog.log(TAG, getString(R.string.active_failed, activeCode));
                            // Any code other than success or "already activated" starts another
                            // activation attempt at once. A code that keeps failing therefore
                            // keeps repeating activateOnline.
                            activeEngine(null);
                        }

                        if (view != null) {
                            view.setClickable(true);
                        }

                        ActiveFileInfo activeFileInfo = new ActiveFileInfo();
                        // The activation file details are only logged, and only when they can be
                        // read.
                        int res = FaceEngine.getActiveFileInfo(FaceProjectActivity.this, activeFileInfo);
                        if (res == ErrorInfo.MOK) {
                            Log.i(TAG, activeFileInfo.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                        if (view != null) {
                            view.setClickable(true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检查所需权限是否已经获取
     *
     * @param neededPermissions 需要的权限数组
     * @return 是否获取权限
     */
    private boolean checkPermissions(String[] neededPermissions) {
        // A null or empty array counts as all granted. Otherwise one denied permission makes the
        // result false.
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            //获取某个权限的授权情况
            allGranted &= ContextCompat.checkSelfPermission(this, neededPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    /**
     * 权限值获取结果
     *
     * @param requestCode  请求码，是否是我们的申请码
     * @param permissions  请求的权限列表
     * @param grantResults 权限列表请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            boolean isAllGranted = true;
            // For a request code from this activity, every entry must be granted. An empty
            // grantResults array leaves isAllGranted true, and activeEngine then checks the
            // permissions again itself.
            for (int grantResult : grantResults) {
                isAllGranted &= (grantResult == PackageManager.PERMISSION_GRANTED);
            }
            if (isAllGranted) {
                activeEngine(null);
            } else {
                showToast(getString(R.string.permission_denied));
            }
        }
    }

    private void showToast(String str) {
        // A single Toast is created once and reused, so a new message replaces the visible text
        // instead of queueing behind the previous toast.
        if (toast == null) {
            toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(str);
            toast.show();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListener() {

    }

    private void requestPersonInfos(String projectId) {
        // The list is cleared before the request is sent, so onHttpFinish appends only this
        // project's people.
        mPersonFaceInfo.clear();
        Map<String, String> param = new HashMap<String, String>();
        param.put("projectId", projectId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_MOVE_PERSON_LIST_URL)
                .setParams(param)
                .setMethodType("POST")
                .setClz(FacePreviewInfo[].class)
                .build()
                .sendAsyncHttpRequest(this);
    }


    private void initNetDatas() {
        treeview.setVisibility(View.GONE);
        MLog.d(TAG, "initNetDatas()");
        initLoading("加载中...");
        // Clearing all three collections before the request keeps a reload from adding the same
        // elements twice.
        rootElements.clear();
        allElements.clear();
        devMap.clear();
        MonitorHomeReqest homeReqest = new MonitorHomeReqest();
        getFaceProjectTree();
    }

    private void getFaceProjectTree() {
        // The project tree request sends an empty parameter map.
        Map<String, String> param = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.REALNAME_PROJECT_MNG_URL)
                .setParams(param)
                .setMethodType("POST")
                .setClz(RealNameHomeInfo[].class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Walks the server tree depth-first. Each non-null entity's Element is appended to allElements
     * in pre-order, and its children get currentLevel + 1. The return value is always null;
     * callers work with allElements and devMap instead. For example, a root with id R and one
     * child whose name, projectStatus and comId R are all set produces a leaf at level 1. Root R
     * is marked setNode(true), and devMap[R] becomes a list holding that leaf, flagged first.
     */
    private List<Element> recureFunc(List<RealNameHomeInfo> elements,
                                     int currentLevel) {
        List<Element> results = new ArrayList<Element>();
        Element element = null;
        for (int i = 0; i < elements.size(); i++) {
            RealNameHomeInfo entity = elements.get(i);
            if (entity != null) {
                // With index types 106, 101 and 109, a node that has both a name and a project
                // status becomes a project leaf that carries its location, build dates and photo.
                // Any other node becomes an expandable group attached to its parentId.
                if (indexType == 106 || indexType == 101 || indexType == 109) {
                    if (!StringUtils.isEmpty(entity.getName())
                            && !StringUtils.isEmpty(entity.getProjectStatus())) {
                        element = new Element(entity.getName(),
                                currentLevel + 0, entity.getId(),
                                entity.getComId(), false, true);
                        element.setLeaf(true);
                        element.setSlide(false);
                        element.setProjectId(entity.getProjectId());
                        element.setLocation(entity.getLocation());
                        element.setStartBuildTime(entity.getStartBuildTime());
                        element.setCompleteBuildTime(entity
                                .getCompleteBuildTime());
                        element.setPhotoPath(entity.getPhotoPath());
                    } else {
                        element = new Element(entity.getName(),
                                currentLevel + 0, entity.getId(),
                                entity.getParentId(), false, true);
                        element.setLeaf(false);
                        element.setSlide(false);
                    }

                } else {
                    // For other index types, the first non-empty label wins, checked in this
                    // order: period name, name, company name, team name, organization name, device
                    // name, location.
                    if (!StringUtils.isEmpty(entity.getPeriodName())) {
                        element = new Element(entity.getPeriodName(),
                                currentLevel + 0, entity.getId(),
                                entity.getComId(), true, true);
                        element.setProject(true);
                        element.setLeaf(false);
                    } else if (!StringUtils.isEmpty(entity.getName())) {
                        element = new Element(entity.getName(),
                                currentLevel + 0, entity.getId(),
                                entity.getComId(), true, true);
                        element.setGroup(true);
                        element.setLeaf(false);
                    } else if (!StringUtils.isEmpty(entity.getCompanyName())) {
                        element = new Element(entity.getCompanyName(),
                                currentLevel + 0, entity.getId(),
                                entity.getProjectId(), false, true);
                        element.setProject(true);
                        element.setLeaf(true);
                        element.setSlide(true);
                    } else if (!StringUtils.isEmpty(entity.getTeamName())) {
                        element = new Element(entity.getTeamName(),
                                currentLevel + 0, entity.getId(),
                                entity.getProjectId(), false, true);
                        element.setLeaf(true);
                        element.setUserNumber(entity.getUserNumber());
                    } else if (!StringUtils.isEmpty(entity
                            .getOrganizationName())) {
                        element = new Element(entity.getOrganizationName(),
                                currentLevel + 0, entity.getId(),
                                entity.getProjectId(), false, true);
                        element.setLeaf(true);
                    } else if (!StringUtils.isEmpty(entity.getDeviceName())) {
                        element = new Element(entity.getDeviceName(),
                                currentLevel + 0, entity.getId(),
                                entity.getProjectId(), false, true);
                        element.setLeaf(true);
                        element.setSlide(true);
                        element.setDeviceStatus(entity.getDeviceStatus());
                    } else if (!StringUtils.isEmpty(entity.getLocation())) {
                        element = new Element(entity.getLocation(),
                                currentLevel + 0, entity.getId(),
                                entity.getProjectId(), false, true);
                        element.setLeaf(true);
                    }
                }

                if (element.isLeaf()) {
                    // Only the first element in allElements whose id matches the leaf's parent key
                    // is marked as a node. Parents are always added before their children, so a
                    // parent from an earlier level can be found here.
                    for (int j = 0; j < allElements.size(); j++) {
                        Element temp = allElements.get(j);
                        if (indexType == 106 || indexType == 101
                                || indexType == 109) {
                            if (!temp.getId().equals(entity.getComId())) {
                                continue;
                            }
                        } else {
                            if (!temp.getId().equals(entity.getProjectId())) {
                                continue;
                            }
                        }
                        temp.setNode(true);
                        break;
                    }
                    if (indexType == 106 || indexType == 101
                            || indexType == 109) {
                        // The first leaf stored under a key starts a new list and is flagged
                        // first. Later leaves under the same key are appended without the flag.
                        if (devMap.containsKey(entity.getComId())) {
                            devMap.get(entity.getComId())
                                    .add(element);
                        } else {
                            List<Element> devLists = new ArrayList<Element>();
                            element.setFirst(true);
                            devLists.add(element);
                            devMap.put(entity.getComId(), devLists);
                        }
                    } else {
                        if (devMap.containsKey(entity.getProjectId())) {
                            devMap.get(entity.getProjectId())
                                    .add(element);
                        } else {
                            List<Element> devLists = new ArrayList<Element>();
                            element.setFirst(true);
                            devLists.add(element);
                            devMap.put(entity.getProjectId(), devLists);
                        }
                    }

                }
                allElements.add(element);
                List<RealNameHomeInfo> children = entity.getList();
                if (null != children && children.size() > 0) {
                    recureFunc(children, currentLevel + 1);
                }
            }
        }
        return null;
    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse,
                             Map<String, String> params, String requestUrl) {
        if (requestUrl.equals(AppConfig.REALNAME_PROJECT_MNG_URL)) {
            // The status is compared as text, so only a status that prints as "0" counts as
            // success.
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                List<RealNameHomeInfo> infos = (List<RealNameHomeInfo>) serverResponse
                        .getResult();
                if (infos != null && infos.size() > 0) {
                    for (int i = 0; i < infos.size(); i++) {
                        RealNameHomeInfo entity = infos.get(i);
                        List<RealNameHomeInfo> childrens = entity.getList();
                        // A root's label is its name, or its period name when the name is empty.
                        // Roots sit at level 0 with parent id "-1".
                        String name = "";
                        if (!StringUtils.isEmpty(entity.getName())) {
                            name = entity.getName();
                        } else {
                            name = entity.getPeriodName();
                        }
                        // current element
                        Element e = new Element(name, 0, entity.getId(),
                                "-1", true, true);
                        e.setGroup(true);
                        e.setLeaf(false);
                        if (entity.getIds() != null) {
                            e.setIds(entity.getIds());
                        }
                        // A root is skipped if allElements already contains an equal element, so
                        // equality is decided by Element's equals.
                        if (!allElements.contains(e)) {
                            allElements.add(e);
                        }

                        if (null != childrens && childrens.size() > 0) {
                            recureFunc(childrens, 1);
                        }
                    }
                    // rootElements receives every element collected so far, nested ones included,
                    // not just the level-0 roots.
                    rootElements.addAll(allElements);
                    treeview.setVisibility(View.VISIBLE);
                    initTreeView();

                } else {
                    // An empty or missing result shows the no-data layout. The loading view is
                    // hidden in every branch of this request.
                    treeview.setVisibility(View.GONE);
                    mRlNoData.setVisibility(View.VISIBLE);
                }
                hideLoading();
            } else {
                hideLoading();
                AppContext.showToast(serverResponse.getMessage());
            }
        } else if (requestUrl.equals(AppConfig.REALNAME_MOVE_PERSON_LIST_URL)) {
            // For the person list, a status other than "0" is ignored without a message. A null
            // result throws at the size call in the log line below.
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                List<FacePreviewInfo> faceInfos = (List<FacePreviewInfo>) serverResponse.getResult();
                TLog.log("faceInfos 1-->" + faceInfos.size());
                TLog.log("faceInfos 2-->" + new Gson().toJson(faceInfos));
                for (int i = 0; i < faceInfos.size(); i++) {
                    // Only people with isSealed "0" and empStatus "1" are kept. For example, 10
                    // returned with 3 sealed leaves 7, so totalFaceNum becomes 7.
                    if ("0".equals(faceInfos.get(i).getIsSealed()) && "1".equals(faceInfos.get(i).getEmpStatus())) {
                        mPersonFaceInfo.add(faceInfos.get(i));
                    }
                }
                TLog.log("faceInfos 3-->" + new Gson().toJson(mPersonFaceInfo));
                if (mPersonFaceInfo.size() == 0) {
                    AppContext.showToast("该项目暂无考勤人员");
                    return;
                } else {
                    totalFaceNum = 0;
                    totalFaceNum = mPersonFaceInfo.size();
                }


                //下载人脸图片并写入本地数据库
                for (FacePreviewInfo info : mPersonFaceInfo) {
                    try {
                        downLoadFromNet(AppConfig.IMAGE_FONT_URL + info.getFacephoto(), info);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    writePeopleFaceDB(info);
                }
            }
        }
    }

    private void convertByte() throws IOException {
        //String converted to byte[]
        String hexValue = "0000fa44000074436a92c53b59cfb8bd78d6253d3384103da127dcbc80d8aa3da13b33bdb25700bbc70a783d61cddfbdf0b5043e9f2cd1bdf53f0ebe62b82dbc3fceddbd75dee2bba7225dbdffe2943d53e14e3d21ff18bd257043bd7f2768bd094999bcedc46fbd37e1053df9edeabc2d5db3bda0b4c7bb0db676bb09e0bcbcd89e30bcc745bdbd60c23a3cf5747a3dd6253b3b9f363dbc4ec08bba8a7e29bd5f43bcbc27c7583d09e8803d6ab2d53d714163bddf19af3d878750bd776a543b9359f93d7d4087bcedce54bdf7eca63db225803d411245bd5519cebc2068a3ba38de2dbdb3753e3d12e272bc96cdf43c00adad3d4135743dfc65033ef8493c3d47d85a3c30e2f5bc9de4d13b29298cbdbed7383d87944f3bfb4c73bd7184503dddc44dbe37e747bd356750bb5652b2bd2d1fec3ce68028bdbd4ea73c2d4656bda0715f3bd08f87bdd0bb843c5b1caabd0e50283d1a92a2bce830dd3d0fc73f3d135c7abdd92f9c3d297f90bd0a53d23c3dd64b3db7f557bcea15cb3d861aadbdedeec13b98fb333c6b19b0bd976696bdf13d9a3da95c013d85be893cc81996bd8be7b8bdb0414b3d87e3bbbde1e488bc45b624bc1f9bb43da89378bd48e528bd4609263ec23cea3ce18b7bbdba3853bd4ee15a3dd085b03c7d9fb5bc8d0d38bcd3a95c3bb7ee53bde0d58c3d1d3065bdfe3774bdf6aa93bb69bb453df8c215bdb8b9963d8b86e23dd88ad43c1362c6bd82dbbe3d285037bb3384ba3dfb9e3bbc95b4af3d7016a9bdc6ee223de1d01abd963d9b3cf0dc1ebc50ef7d3dbbd5ac3cd37216be972fa0bc468af8bd80cc813c919dc5bd92d17fbd224ec1bc924e833dc399c3bdcbd9b2bd26b89c3d48ba733cbec3583c98cdcb3ca3a39dbde3c7ab3d51345ebc9de5bbbd4a26403d6d442dbcbbcd703b08a45a3d6321b4bc69d3bdbd255a36bdf0274fbd3fc703bd20f4453cef8f24bce1483e3d45d9f3bd5bb66f3df9ac013cf64fbe3c524f113d9e5b813c7db9cf3b4b9afebdbb38b83d99af523dd1e861bdf169e5bdc65b11be273960bcb62cfe3d36fd1bbd02f7e4bba12b993d87f2f53c7d67013d90f76fbd5b9f9abdae9c49bd0e8584bd4e80acbdd79f863cf8a6be3c0115c7395e492ebd3e0d76bcaba7efbc0657a73d5bdb3ebd432f673deaf9fe3c2b4b4bbcca337c3da7d4edbdd5e413bc3735193c672ed4bc71fb893de030eabced66ffbcaf3be13d812c893caec680bd08ae8e3d7e49e6bc285e8e3d8b1356bdcef995bd0f1f77bd71568ebd9525d83d19c568bc930edbbd8e00053ea18c65bccbcf863d7731cfbd53b0bc3c1121b03ccf0c4f3d769d65bc3872cdbc07aa4a3df522bdbde2ef4cbd367e32bcaf5dda3bbf1096bdc9db26bddd1dec3d4be5173b2e41cb3d4537d0ba753a123a95734a3d8a0957bd9a99803d7d444c3dfb823cba95b23cbd";
        byte[] imageData = hexStringToBytes(hexValue);
        //byte[] to file 写入数据到文件
        File featureDir = new File(AppConfig.FACE_RECOGNIZE_PATH_FILE);
        // If the directory is missing and cannot be created, the method logs and returns before
        // writing anything.
        if (!featureDir.exists() && !featureDir.mkdirs()) {
            Log.e(TAG, "can not create feature directory");
            return;
        }
        String str = "7484849595959595959";
        // The output file name is the fixed string appended directly to FACE_RECOGNIZE_PATH_FILE,
        // with no separator inserted.
        FileOutputStream fos = new FileOutputStream(AppConfig.FACE_RECOGNIZE_PATH_FILE + str);
        fos.write(imageData);
        fos.close();

    }

    private byte[] hexStringToBytes(String hexValue) {
        // A null or empty input returns null instead of an empty array.
        if (hexValue == null || hexValue.equals("")) {
            return null;
        }
        // Input is upper-cased first so that lowercase digits match the lookup table in
        // charToByte.
        hexValue = hexValue.toUpperCase(Locale.getDefault());
        // Two characters make one byte. With an odd length, the last character is ignored.
        int length = hexValue.length() / 2;
        char[] hexChars = hexValue.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int h = (charToByte(hexChars[pos]) << 4);
            int l = (charToByte(hexChars[pos + 1]));
            // The high digit is shifted into the top four bits. For "A5": 10 << 4 = 160, ORed with
            // 5 gives 165, which is stored as the signed byte -91.
            d[i] = (byte) (h | l);
        }
        return d;
    }

    private byte charToByte(char c) {
        // Returns the digit's position in the table. A character outside 0-9 and A-F gives -1,
        // which sets every bit of the resulting byte.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is showing, touches are swallowed entirely, so the screen underneath
        // cannot be used until the popup is dismissed.
        if (popup != null && popup.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    private void showDownloadPopupwindow() {
        // 设置背景颜色
        popup.setBackgroundDrawable(new ColorDrawable(0));
        // The popup takes neither focus nor touches. dispatchTouchEvent is the only place that
        // blocks input while it is showing.
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        popup.setTouchable(false);
        popup.showAtLocation((View) findViewById(R.id.rl_title_bar), Gravity.CENTER, 0, 0);
        // The counter text always starts at 1 over the current totalFaceNum.
        tvDownload.setText("1" + " / " + totalFaceNum);
    }

    private void writePeopleFaceDB(FacePreviewInfo info) {
        try {
            PersonFaceInfo personFaceInfo = new PersonFaceInfo();
            // The server's person id becomes the row's userId. That field is the lookup key that
            // keeps repeated downloads from creating duplicate rows.
            personFaceInfo.setUserId(info.getId());
            personFaceInfo.setProjectId(info.getProjectId());
            personFaceInfo.setPersonCardid(info.getPersonCardid());
            personFaceInfo.setWorkerId(info.getWorkerId());
            personFaceInfo.setFacephoto(info.getFacephoto());
            personFaceInfo.setEmpName(info.getEmpName());
            personFaceInfo.setJobName(info.getJobName());
            personFaceInfo.setIsSealed(info.getIsSealed());
            personFaceInfo.setEmpStatus(info.getEmpStatus());
            List rel = SimpleDao.Factory.create(PersonFaceInfo.class).getDao().queryForEq("userId", info.getId());
            if (rel != null && rel.size() != 0) {
                // Reusing the stored row's primary id makes insertOrUpdate update the existing row
                // instead of inserting a second one. When several rows match, only the first is
                // used.
                personFaceInfo.setId(((PersonFaceInfo) rel.get(0)).getId());
            }
            SimpleDao.Factory.create(PersonFaceInfo.class).insertOrUpdate(personFaceInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is synchronized because download callbacks can call it from other threads.
     * Without the lock, two increments could collide and the count could skip the value that
     * equals the total.
     */
    private synchronized void showDownloadProgress() {
        downloadFaceNum++;
        Log.i(TAG, "下载数 -->" + downloadFaceNum);
        // With a total of 7, the seventh call resets both counters to 0 and starts registration.
        // If the total is 0, the count starts at 1 and never matches.
        if (downloadFaceNum == totalFaceNum) {
            downloadFaceNum = 0;
            totalFaceNum = 0;
            if (bmp != null) {
                bmp.recycle();
            }
            doRegister();
        }
    }

    // 注册人脸
    private static final String REGISTER_DIR = Environment.getExternalStorageDirectory() + "/SSMS/Face/people/";
    private static final String REGISTER_FAILED_DIR = Environment.getExternalStorageDirectory() + "/SSMS/Face/peopleFailed/";
    private ExecutorService executorService;
    RegisterFaceProgressDialog progressDialog = null;

    private void doRegister() {
        File dir = new File(REGISTER_DIR);
        if (!dir.exists()) {
            // A missing folder or a path that is not a folder stops registration with a toast. In
            // that case the progress dialog never appears and recognition is not opened.
            showToast(getString(R.string.batch_process_path_is_not_exists, REGISTER_DIR));
            return;
        }
        if (!dir.isDirectory()) {
            showToast(getString(R.string.batch_process_path_is_not_dir, REGISTER_DIR));
            return;
        }
        File[] jpgFiles = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The match is case-sensitive, so files ending in ".JPG" are not registered.
                if (name.endsWith(".jpg")) {
                    return true;
                }
                return false;
            }
        });

        // All decoding and registration runs on the executor thread. Dialog updates and the
        // activity launch are posted back with runOnUiThread.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String absolutePath;
                final int totalCount = jpgFiles.length;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMaxProgress(totalCount);
                        progressDialog.show();
                    }
                });
                for (int i = 0; i < totalCount; i++) {
                    final int finalI = i;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                // The value shown is the zero-based index of the file about to be
                                // processed. For example, the third file shows 2.
                                progressDialog.refreshProgress(finalI);
                            }
                        }
                    });

                    File jpgFile = jpgFiles[i];
                    absolutePath = jpgFile.getAbsolutePath();
                    Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
                    if (bitmap == null) {
                        File failedFile = new File(REGISTER_FAILED_DIR + File.separator + jpgFile.getName());
                        if (!failedFile.getParentFile().exists()) {
                            failedFile.getParentFile().mkdirs();
                        }
                        jpgFile.renameTo(failedFile);
                        continue;
                    }
                    // The image is aligned before conversion because the BGR24 buffer is sized
                    // from the aligned width and height.
                    bitmap = ArcSoftImageUtil.getAlignedBitmap(bitmap, true);
                    if (bitmap == null) {
                        File failedFile = new File(REGISTER_FAILED_DIR + File.separator + jpgFile.getName());
                        if (!failedFile.getParentFile().exists()) {
                            failedFile.getParentFile().mkdirs();
                        }
                        jpgFile.renameTo(failedFile);
                        continue;
                    }
                    byte[] bgr24 = ArcSoftImageUtil.createImageData(bitmap.getWidth(), bitmap.getHeight(), ArcSoftImageFormat.BGR24);
                    int transformCode = ArcSoftImageUtil.bitmapToImageData(bitmap, bgr24, ArcSoftImageFormat.BGR24);
                    // A failed conversion dismisses the dialog and ends the whole batch. Files not
                    // yet processed stay in the folder, and recognition is not opened.
                    if (transformCode != ArcSoftImageUtilError.CODE_SUCCESS) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                        return;
                    }
                    // The face is registered under the file name without its extension. For
                    // example, "42.jpg" registers as "42". The filter guarantees a dot exists.
                    boolean success = FaceServer.getInstance().registerBgr24(FaceProjectActivity.this, bgr24, bitmap.getWidth(), bitmap.getHeight(),
                            jpgFile.getName().substring(0, jpgFile.getName().lastIndexOf(".")));
                    if (!success) {
                        File failedFile = new File(REGISTER_FAILED_DIR + File.separator + jpgFile.getName());
                        if (!failedFile.getParentFile().exists()) {
                            failedFile.getParentFile().mkdirs();
                        }
                        jpgFile.renameTo(failedFile);
                    }
                    // After a failed registration the file has already been moved, so this delete
                    // only removes files that registered successfully.
                    jpgFile.delete();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // The launch uses mProjectId as it stands when the batch finishes, which
                        // is the last project picked.
                        Intent intent = new Intent(FaceProjectActivity.this, FaceRecognizeActivity.class);
                        intent.putExtra("projectId", mProjectId);
                        startActivity(intent);
                    }
                });
                Log.i(FaceProjectActivity.class.getSimpleName(), "run: " + executorService.isShutdown());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored activation flag of "1" skips activation. Any other or missing value starts
        // activation again on every resume.
        if (!StringUtils.isEmpty(SharedPreferencesManager.getString("arc_engine")) && SharedPreferencesManager.getString("arc_engine").equals("1")) {
            TLog.log(TAG, getString(R.string.already_activated));
        } else {
            activeEngine(null);
        }
        // Every resume closes the download popup, which also releases the touch block in
        // dispatchTouchEvent.
        popup.dismiss();
    }

    private int scale = 32, maxFaceNum = 5;

    /**
     * Enqueues one image download for a person, saved as personCardid plus the URL's extension.
     * Each enqueued download calls showDownloadProgress exactly once, whether onResponse
     * completes, onResponse throws, or onFailure fires; a person skipped for an empty cache file
     * calls it once too. The download counter can only reach totalFaceNum through these calls.
     */
    private synchronized void downLoadFromNet(String imageUrl, final FacePreviewInfo info) throws InterruptedException {
        // The person's card id is used as the cached file's base name.
        final String personId = info.getPersonCardid();
        final File cacheFile = getCacheFile(imageUrl, personId);
        // An existing zero-length cache file is deleted, and the person is skipped with no request;
        // like a failed download, it still makes its one progress call. An existing non-empty file
        // still goes to the else branch and is downloaded again.
        if (cacheFile.exists() && cacheFile.length() <= 0) {
            TLog.d(TAG, "删除空文件！！");
            cacheFile.delete();
            showDownloadProgress();
            return;
        } else {
            // The download runs through LoadFileModel with a Retrofit callback. The result is
            // handled in onResponse or onFailure, not on this call's thread.
            LoadFileModel.loadPdfFile(imageUrl, new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    TLog.d(TAG, "下载文件-->onResponse");
                    // 下载文件
                    InputStream is = null;
                    // The body is copied in 2048-byte chunks until read returns -1.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    File ff;
                    try {
                        is = response.body().byteStream();
                        long total = response.body().contentLength();
                        File fileDire = getCacheDir(imageUrl);
                        if (!fileDire.exists()) {
                            fileDire.mkdirs();
                            TLog.d(TAG, "创建缓存目录： " + fileDire.toString());
                        }
                        ff = getCacheFile(imageUrl, personId);
                        TLog.d(TAG, "创建缓存文件： " + ff.toString());
                        if (!ff.exists()) {
                            ff.createNewFile();
                        }
                        // Opening the stream truncates any earlier file with the same name, so a
                        // downloaded photo replaces an older one.
                        fos = new FileOutputStream(ff);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // 下载完成
                        TLog.d(TAG, "文件下载成功");
                        showDownloadProgress();
                    } catch (Exception e) {
                        TLog.d(TAG, "文件下载异常 = " + e.toString());
                        // An error while writing still counts toward the total, so one bad
                        // download cannot stall registration.
                        showDownloadProgress();
                    } finally {
                        // Each stream is closed in its own try, so an error closing the input
                        // still lets the output close.
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    TLog.d(TAG, "文件下载失败");
                    // A failed request deletes any file already cached under this person's name
                    // before the failure is counted.
                    File file = getCacheFile(imageUrl, personId);
                    if (file.exists()) {
                        TLog.d(TAG, "删除下载失败文件");
                        file.delete();
                    }
                    showDownloadProgress();
                }
            });
        }
        // The sleep runs while this synchronized method holds the activity's lock. Any callback
        // calling showDownloadProgress in that window waits until the sleep ends.
        Thread.sleep(1500);

    }

    @Override
    protected void onDestroy() {
        if (bmp != null) {
            bmp.recycle();
        }
        totalFaceNum = 0;
        downloadFaceNum = 0;
        // shutdownNow interrupts a registration batch that is still running, so its closing
        // recognition launch may never happen.
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdownNow();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The face server is released here, and a garbage collection is requested before the base
        // class finishes destroying the activity.
        FaceServer.getInstance().unInit();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }


    /**
     * This bitmap is recycled by showDownloadProgress and onDestroy whenever it is not null.
     * imageTransformNv21 sets it to null.
     */
    private Bitmap bmp;

    private void imageTransformNv21(File file, final FacePreviewInfo info) {
        bmp = null;
        // The file is decoded and aligned in one step, then converted to BGR24 for registration.
        Bitmap bitmap = ArcSoftImageUtil.getAlignedBitmap(BitmapFactory.decodeFile(file.getPath()), true);
        byte[] bgr24 = ArcSoftImageUtil.createImageData(bitmap.getWidth(), bitmap.getHeight(), ArcSoftImageFormat.BGR24);
        int transformCode = ArcSoftImageUtil.bitmapToImageData(bitmap, bgr24, ArcSoftImageFormat.BGR24);
        // A failed conversion returns without calling showDownloadProgress, so this person does
        // not count toward the total.
        if (transformCode != ArcSoftImageUtilError.CODE_SUCCESS) {
            Log.i(TAG, "transform failed, code is : " + transformCode);
            return;
        }

        try {
            // The same face data is registered twice, first under the person id and then under the
            // card id. Only the second result is checked and logged.
            FaceServer.getInstance().registerBgr24(FaceProjectActivity.this, bgr24, bitmap.getWidth(), bitmap.getHeight(),
                    info.getId());

            boolean success = FaceServer.getInstance().registerBgr24(FaceProjectActivity.this, bgr24, bitmap.getWidth(), bitmap.getHeight(),
                    info.getPersonCardid());

            if (success) {
                Log.i(TAG, "detectFaces ok!");
            } else {
                Log.i(TAG, "detectFaces error!");
            }

            bitmap.recycle();
            // Progress is counted only after both registrations have run. An exception skips the
            // count.
            showDownloadProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private File getCacheDir(String imageUrl) {
        // The URL argument is ignored, and every photo goes to the same FACE_PERSON_PATH folder.
        return new File(AppConfig.FACE_PERSON_PATH);
    }

    private File getCacheFile(String imageUrl, String personId) {
        // The path is plain string concatenation, so no separator is added between the folder and
        // the file name.
        File file = new File(AppConfig.FACE_PERSON_PATH + getFileName(imageUrl, personId));
        TLog.d(TAG, "缓存文件 = " + file.toString());
        return file;
    }

    private String getFileName(String paramString, String personId) {
        String type = getFileType(paramString);
        // For card id "42" and a URL ending in "b.jpg", the name is "42.jpg". A URL with no dot
        // gives "42.".
        return personId + "." + type;
    }

    private String getFileType(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            TLog.d(TAG, "paramString---->null");
            return "";
        }
        TLog.d(TAG, "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            TLog.d(TAG, "i <= -1");
            return "";
        }
        String s = paramString.substring(i + 1);
        TLog.d(TAG, "paramString.substring(i + 1)------>" + s);
        return s;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }
}
