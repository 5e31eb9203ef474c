/*
 * Shows the signed-in user's name and portrait and sends taps on the profile rows to other screens
 * or to an update check. The portrait path is cached in SharedPreferences under "portrait_img".
 * initView and onResume draw the portrait from that cache, while getUserInfo asks the server for
 * the current path and onHttpFinish stores it and redraws. The update row first checks whether the
 * download service is already running, then posts the local version code. onHttpFinish tells the
 * two replies apart by request URL and may offer a dialog whose confirm button opens the APK link
 * in a browser.
 */
package com.ellelor.ssms.ui.fragment.main;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.L;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.utils.VersionUtil;
import com.ellelor.csms.business.common.view.CircleImageView;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.LoginInfo;
import com.ellelor.csms.model.entity.UpdateResponModel;
import com.ellelor.csms.ui.activity.myinfo.AboutActivity;
import com.ellelor.csms.ui.activity.myinfo.FeedBackActivity;
import com.ellelor.csms.ui.activity.myinfo.MyInfoActivity;
import com.ellelor.csms.ui.activity.myinfo.SetupActivity;
import com.ellelor.csms.ui.base.BaseFragment;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.activity.main.ApplicationActivity;
import com.ellelor.ssms.ui.activity.personal.HotlineActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的页面
 */
public class MyInfoFragment extends BaseFragment implements View.OnClickListener,HttpCallback{


    /**
     * Host activity, captured in onFragmentCreate. It is the context for intents, version lookups,
     * toasts and the update dialog, so it must be set before any click or HTTP reply arrives.
     */
    private FragmentActivity activity;

    private LinearLayout llAbout;

    private LinearLayout llKefu;

    private LinearLayout llApp;

    private LinearLayout llUpdate;

    private LinearLayout llFeedback;

    private LinearLayout llSetup;

    /**
     * Shared display options for the portrait. The header placeholder drawable shows while loading
     * and when the URI is empty, nothing is cached on disk, and RGB_565 uses half the memory per
     * pixel of ARGB_8888 but has no alpha channel.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.my_leftbar_pho_header).showImageForEmptyUri(R.drawable.my_leftbar_pho_header)
            .cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
            .build();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_info;
    }

    /**
     * Relative image path read from preferences. The full portrait URL is AppConfig.IMAGE_FONT_URL
     * followed by this value.
     */
    private String poritrait;
    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a portrait stored elsewhere in preferences shows when the
        // user comes back. A null value leaves whatever image is already displayed.
        poritrait = SharedPreferencesManager.getString("portrait_img");
        if (poritrait != null){
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + poritrait, mIvPortrait, mOption);
        }
    }

    /**
     * Public way for other classes to refresh the portrait from the server; the result arrives
     * later through onHttpFinish.
     */
    public void foreignFunc(){
        getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Portrait view assigned in initView. The image-loading calls in onResume and onHttpFinish
     * depend on initView having run first.
     */
    private CircleImageView mIvPortrait;

    @Override
    protected void initView(View mView) {
        mIvPortrait = mView.findViewById(R.id.iv_head_portrait);

        TextView tvPersonName = mView.findViewById(R.id.tv_person_name);
        llAbout = mView.findViewById(R.id.llAbout);
        llUpdate = mView.findViewById(R.id.llUpdate);
        llKefu = mView.findViewById(R.id.llKefu);
        llApp = mView.findViewById(R.id.llApp);
        llFeedback = mView.findViewById(R.id.llFeedback);
        llSetup = mView.findViewById(R.id.llSetup);

        TextView tvSettings = mView.findViewById(R.id.tv_settings);
        TextView tvFeedback = mView.findViewById(R.id.tv_feedback);
        TextView tvUpdate = mView.findViewById(R.id.tv_update);
        TextView tvAbout = mView.findViewById(R.id.tv_about);
        TextView tvApp = mView.findViewById(R.id.tv_app);
        TextView tvKefu = mView.findViewById(R.id.tv_kefu);

        // Name and portrait come from the local cache first, so the header fills at once. The
        // getUserInfo call at the end then refreshes only the portrait, never the name.
        String username = SharedPreferencesManager.getString("username");
        poritrait = SharedPreferencesManager.getString("portrait_img");
        if (poritrait != null){
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + poritrait, mIvPortrait, mOption);
        }
        tvPersonName.setText(username);

        mIvPortrait.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llUpdate.setOnClickListener(this);
        llKefu.setOnClickListener(this);
        llApp.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        llSetup.setOnClickListener(this);

        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_portrait:
                startActivity(new Intent(activity, MyInfoActivity.class));
                break;
            case R.id.llAbout:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.llUpdate: //检测更新
                // The installed version code is sent as a string. If a service with that exact
                // class name is running, a download is assumed in progress, so only a toast is
                // shown and no new request is made.
                String versionCode = VersionUtil.getVersionCode(activity)+"";
                if(!isServiceRunning("com.ellelor.csms.business.common.downloadapk.UpdateService", getActivity())){
                    requestVersion(versionCode);
                }else{
                    AppContext.showToast("正在更新中...");
                }
                break;
            case R.id.llKefu:
                startActivity(new Intent(activity, HotlineActivity.class));
                break;
            case R.id.llApp:
                startActivity(new Intent(activity, ApplicationActivity.class));
                break;
            case R.id.llFeedback:
                startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            case R.id.llSetup:
                startActivity(new Intent(activity, SetupActivity.class));
                break;
        }
    }

    /**
     * 获取用户头像
     */
    private void getUserInfo(){
        // The request carries only the stored user id under "id". The reply is parsed as LoginInfo
        // and handled in the GET_USER_INFO branch of onHttpFinish.
        Map<String,String> map = new HashMap<>();
        map.put("id",SharedPreferencesManager.getString("user_id"));
        HttpInvoker.createBuilder(AppConfig.GET_USER_INFO)
                .setParams(map)
                .setMethodType("POST")
                .setClz(LoginInfo.class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    /**
     * Asks ActivityManager for at most 100 running services and logs them as JSON. It returns true
     * on the first entry whose class name equals ServiceName exactly, so an empty list or a
     * service past the first 100 gives false.
     */
    public static boolean  isServiceRunning(String ServiceName, Context mContext) {
        boolean isRunning = false;
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        TLog.log("services -->"+new Gson().toJson(runningService));
        for (ActivityManager.RunningServiceInfo serviceInfo : runningService) {
            if (ServiceName.equals(serviceInfo.service.getClassName())) {
                isRunning = true;
                break;
            }
        }

        return isRunning;
    }


    private void requestVersion(String versionCode){
        // The version code and this app's package name are serialized together as JSON under the
        // single "params" key. The reply is parsed as UpdateResponModel.
        UpdateResponModel responModel = new UpdateResponModel();
        responModel.setVersionCode(versionCode);
        responModel.setAppPackageName("com.ellelor.ssms");
        Map<String,String> map = new HashMap<>();
        map.put("params",new Gson().toJson(responModel));
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_LAST_VERSION)
                .setParams(map)
                .setMethodType("POST")
                .setClz(UpdateResponModel.class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params,String url) {
        // Both requests share this callback, so the branch is chosen by comparing the full URL
        // with the one each request was built from. A reply for any other URL is ignored.
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_LAST_VERSION)){
            // For the version request, status 0 means success, 9001 shows the network hint, and
            // any other status shows the server's own message.
            if(response.getStatus() == 0){
                UpdateResponModel result = (UpdateResponModel)response.getResult();
                TLog.log("bean -->"+new Gson().toJson(result));
                int versionCode = VersionUtil.getVersionCode(activity);
                if(result != null){
                    // An update is offered only when the server code is strictly greater. For
                    // example, server "12" against local 11 shows the dialog, while "11" does
                    // nothing. Integer.parseInt throws NumberFormatException if the string is not
                    // a plain integer.
                    if(Integer.parseInt(result.getVersionCode()) > versionCode){
                        showUpdateDialog(activity, result);
                    }
                }else{
                    Toast.makeText(activity, "获取更新失败", Toast.LENGTH_SHORT).show();
                }
            }else if(response.getStatus() == 9001){
                AppContext.showToast(R.string.please_check_network);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.GET_USER_INFO)){
            // Failures on this request show nothing. On success the portrait is replaced only when
            // the returned path is non-empty, and the path is cached first so later onResume calls
            // reuse it.
            if(response.getStatus() == ServerResponse.STATUS_SUCCESS){
                LoginInfo result = (LoginInfo)response.getResult();
                if(result != null){
                    if(!StringUtils.isEmpty(result.getImg())){
                        SharedPreferencesManager.putString("portrait_img",result.getImg());
                        ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + SharedPreferencesManager.getString("portrait_img"), mIvPortrait, mOption);
                    }
                }
            }
        }
    }

    public void showUpdateDialog(Context context, UpdateResponModel bean) {
        String versionName = bean.getVersionName();
        String updateContent = bean.getUpdateContent();
        // The download link is AppConfig.APK_URL followed by the path the server returned. It is
        // final so the confirm listener can capture it.
        final String url = AppConfig.APK_URL+bean.getAppAndroidPath();


        String content;
        // Null or empty update notes fall back to a fixed default text.
        if (updateContent != null && updateContent.length() > 0) {
            content = updateContent;
        } else {
            content = "优化用户体验";
        }
        MyDialog dialog = new MyDialog(context, "发现" + versionName + "新版本啦",content, "更新", "暂不更新", new OnMyPositiveListener() {
            @Override
            public void onClick() {
                // Opens the link using the fragment's activity field, not the context argument.
                openBrowser(activity, url);
            }
        },new OnMyNegativeListener(){
            @Override
            public void onClick() {
                // Declining runs only the base listener's behaviour and adds nothing.
                super.onClick();
            }
        });
        dialog.show();
    }

    /***
     * 调用系统浏览器下载文件
     * @param context
     * @param url
     */

    public static void openBrowser(Context context, String url) {
        Intent in = new Intent();
        in.setAction(Intent.ACTION_VIEW);
        in.setData(Uri.parse(url));
        // ACTION_VIEW on the URL is resolved first. When no app can handle it, a toast asks the
        // user to install a browser. Otherwise a chooser lets them pick which app opens the link.
        if (in.resolveActivity(context.getPackageManager()) != null) {
            ComponentName componentName = in.resolveActivity(context.getPackageManager());
            L.d("componentName = " + componentName.getClassName());
            context.startActivity(Intent.createChooser(in, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

}
