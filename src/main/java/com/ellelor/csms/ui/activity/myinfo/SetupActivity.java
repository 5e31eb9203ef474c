/*
 * Settings screen for the signature photo, password change, cache clearing and logout. Picking a
 * signature runs a two-step chain. The file is uploaded, and the returned path is sent in a
 * user-modify request; only when that succeeds is it stored under sign_IMG and shown. When opened
 * with signForward set, initView starts the picker straight away and a successful save closes the
 * page. Logout posts to the logout URL and then, whatever the reply, marks the local login as
 * logged out and restarts at the launch activity. All requests share onHttpFinish, which routes by
 * URL.
 */
package com.ellelor.csms.ui.activity.myinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.DataCleanManager2;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.LoginInfo;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置：上传签名照、修改密码、清除缓存、退出登录。
 * 带 signForward=true 打开时（签字前还没有签名照）直接去选签名照，上传成功后关闭本页回到签字的页面，
 * 那边从 sign_IMG 读新签名。
 */
public class SetupActivity extends BaseActivity implements View.OnClickListener, HttpCallback {

    /**
     * Request code that identifies the signature pick in onActivityResult.
     */
    private static final int REQUEST_SIGN = 0x32;
    /**
     * Same threshold as the avatar upload: files over 307200 bytes are compressed before sending.
     */
    private static final long COMPRESS_SIZE = 300 * 1024;

    private LinearLayout llSign;
    private LinearLayout llModPassword;
    private LinearLayout llClearCache;
    private TextView tvLogout;
    private ImageView ivSign;
    private TextView tvCacheSize;

    /**
     * Read from the launch intent in onActivityCreate; it must be set before initView and
     * onHttpFinish consult it.
     */
    private boolean signForward;
    /**
     * 已上传、等待写进用户信息的签名照路径
     */
    private String uploadedSign;

    /**
     * Unlike the avatar options, no placeholder drawables are configured; disc caching is off and
     * RGB_565 halves bitmap memory against ARGB_8888.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder().cacheOnDisc(false)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        signForward = getIntent().getBooleanExtra("signForward", false);
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_setup);
        setTitle("设置");
    }

    @Override
    protected void initView() {
        llSign = (LinearLayout) findViewById(R.id.ll_sign_photo);
        llModPassword = (LinearLayout) findViewById(R.id.ll_mod_password);
        llClearCache = (LinearLayout) findViewById(R.id.ll_clear_cache);
        tvLogout = (TextView) findViewById(R.id.tv_logout);
        ivSign = (ImageView) findViewById(R.id.ivSign);
        tvCacheSize = (TextView) findViewById(R.id.tv_cache_size);
        // The cached signature is shown first; a null path loads nothing.
        showSign(SharedPreferencesManager.getString("sign_IMG"));
        showCacheSize();
        // Opens the picker as soon as the views exist, so a caller that needs a signature lands
        // directly in the gallery.
        if (signForward) {
            chooseSign();
        }
    }

    @Override
    public void setListener() {
        llSign.setOnClickListener(this);
        llModPassword.setOnClickListener(this);
        llClearCache.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_sign_photo) {
            chooseSign();
        } else if (id == R.id.ll_mod_password) {
            startActivity(new Intent(this, ModPasswordActivity.class));
        } else if (id == R.id.ll_clear_cache) {
            // The size label is recomputed right after clearing so it shows what remains.
            DataCleanManager2.clearAllCache(this);
            showCacheSize();
            AppContext.showToast("缓存已清除");
        } else if (id == R.id.tv_logout) {
            // Only the positive button of the dialog calls logout.
            new MyDialog(this, "退出登录", "确定要退出当前账号吗？", "确定", "取消", new OnMyPositiveListener() {
                @Override
                public void onClick() {
                    logout();
                }
            }, new OnMyNegativeListener() {
                @Override
                public void onClick() {
                    super.onClick();
                }
            }).show();
        }
    }

    private void chooseSign() {
        ImageSelectorUtils.openPhoto(this, REQUEST_SIGN, true, 1);
    }

    private void showSign(String path) {
        if (path != null) {
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + path, ivSign, mOption);
        }
    }

    private void showCacheSize() {
        try {
            // Any exception while measuring the cache leaves the label blank instead of ending the
            // page.
            tvCacheSize.setText(DataCleanManager2.getTotalCacheSize(this));
        } catch (Exception e) {
            tvCacheSize.setText("");
        }
    }

    private void logout() {
        // The loading indicator is hidden in onHttpFinish before the page moves on.
        initLoading("");
        HttpInvoker.createBuilder(AppConfig.LOGIN_OUT_URL).setParams(new HashMap<String, String>())
                .setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(this);
    }

    /**
     * 回到应用的启动页（登录），清掉当前任务栈
     */
    private void toLaunchPage() {
        // The logout flag is written before leaving, so the next start sees the user as logged
        // out.
        SharedPreferencesManager.putString("login_status", "logout");
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // If the package has no launch intent, nothing is started but the page still finishes.
        if (launch != null) {
            // NEW_TASK together with CLEAR_TASK starts the launch activity in a fresh task and
            // removes the activities of the old one, so Back cannot return to signed-in screens.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launch);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SIGN) {
            return;
        }
        // data may be null here, so it is checked before the picker result is read.
        ArrayList<String> photos = data == null ? null : data.getStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT);
        // A cancelled pick simply returns, so in signForward mode the page stays open.
        if (resultCode != RESULT_OK || photos == null || photos.isEmpty()) {
            return;
        }
        // Only the first selected path is used.
        File file = new File(photos.get(0));
        if (file.length() > COMPRESS_SIZE) {
            BitmapUtils.compressUpImage(file.getAbsolutePath());
        }
        // The indicator covers both requests and is hidden on failure or after the modify step.
        initLoading("上传中...");
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("file", file);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL).setFileParams(fileMap)
                .setMethodType("FILEUP").setClz(String.class).build().sendAsyncHttpRequest(this);
    }

    /**
     * 把签名照写进当前用户的信息
     */
    private void modSign(String path) {
        // Stored for onHttpFinish, which writes it to sign_IMG once the modify request succeeds.
        uploadedSign = path;
        LoginInfo user = new LoginInfo();
        user.setId(SharedPreferencesManager.getString("user_id"));
        user.setUserSignPic(path);
        Map<String, String> map = new HashMap<>();
        map.put("params", new Gson().toJson(user));
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.USER_MOD_URL).setParams(map)
                .setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        // Checked before the status test so logout proceeds even when the server request fails or
        // is unreachable.
        if (url.equals(AppConfig.LOGIN_OUT_URL)) {
            // 服务端登出失败也退出本地登录
            hideLoading();
            toLaunchPage();
            return;
        }
        // Any failure of the upload or modify request stops the chain; the network-error case gets
        // its own message.
        if (response.getStatus() != ServerResponse.STATUS_SUCCESS) {
            hideLoading();
            AppContext.showToast(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR
                    ? getString(R.string.please_check_network) : "签名照上传失败");
            return;
        }
        if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)) {
            modSign((String) response.getResult());
        } else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.USER_MOD_URL)) {
            hideLoading();
            // Saved only after the server accepted it, so a failed modify leaves the old sign_IMG
            // in place.
            SharedPreferencesManager.putString("sign_IMG", uploadedSign);
            showSign(uploadedSign);
            AppContext.showToast("签名照上传成功");
            // Closing here returns to the page that sent the user to pick a signature.
            if (signForward) {
                finish();
            }
        }
    }
}
