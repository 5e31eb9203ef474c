/*
 * Shows the signed-in user's profile and lets them replace the avatar. initView fills the fields
 * from SharedPreferences at once. initWebData then asks the server for the user record, and
 * onHttpFinish overwrites only the fields that come back non-empty. Tapping the avatar opens the
 * image picker. The chosen file is uploaded, and the returned path is sent in a user-modify
 * request; only after that second request succeeds is the path stored under portrait_img and
 * shown. All three requests report to the same onHttpFinish, which tells them apart by URL, and
 * uploadedPortrait carries the path between the last two steps.
 */
package com.ellelor.csms.ui.activity.myinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.CircleImageView;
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
 * 个人信息：头像、姓名、账号、手机、公司、岗位。点头像从相册选一张图，上传后改成新头像，
 * 新头像路径存入 portrait_img，"我的"页回来时即显示。
 */
public class MyInfoActivity extends BaseActivity implements HttpCallback {

    /**
     * Request code passed to the picker and checked in onActivityResult, so results from any other
     * launch are ignored.
     */
    private static final int REQUEST_PORTRAIT = 0x31;
    /**
     * 头像上传的文件超过这个大小时先压缩
     */
    private static final long COMPRESS_SIZE = 300 * 1024;

    private CircleImageView ivPortrait;
    private TextView tvRealName;
    private TextView tvUserName;
    private TextView tvPhone;
    private TextView tvCompany;
    private TextView tvPost;

    /**
     * 已上传、等待写进用户信息的头像路径
     */
    private String uploadedPortrait;

    /**
     * Avatar options: the default header drawable shows while loading and for an empty URI, disc
     * caching is off, and RGB_565 decodes at two bytes per pixel instead of four.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.my_leftbar_pho_header)
            .showImageForEmptyUri(R.drawable.my_leftbar_pho_header).cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_my_info);
        setTitle("个人信息");
    }

    @Override
    protected void initView() {
        ivPortrait = (CircleImageView) findViewById(R.id.iv_head_portrait);
        tvRealName = (TextView) findViewById(R.id.tv_person_name);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvPost = (TextView) findViewById(R.id.tv_post);

        // Cached values are shown immediately so the page is filled while the user-info request is
        // still in flight.
        tvRealName.setText(SharedPreferencesManager.getString("realname"));
        tvUserName.setText(SharedPreferencesManager.getString("username"));
        tvPhone.setText(SharedPreferencesManager.getString("phone"));
        tvCompany.setText(SharedPreferencesManager.getString("company"));
        tvPost.setText(SharedPreferencesManager.getString("postname"));
        showPortrait(SharedPreferencesManager.getString("portrait_img"));
    }

    @Override
    public void setListener() {
        ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSelectorUtils.openPhoto(MyInfoActivity.this, REQUEST_PORTRAIT, true, 1);
            }
        });
    }

    @Override
    protected void initWebData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", SharedPreferencesManager.getString("user_id"));
        // This URL is used without the WEBSERVICE_URL prefix, and onHttpFinish compares against
        // the same string to recognise the reply; the result is parsed into a LoginInfo.
        HttpInvoker.createBuilder(AppConfig.GET_USER_INFO).setParams(map).setMethodType("POST")
                .setClz(LoginInfo.class).build().sendAsyncHttpRequest(this);
    }

    private void showPortrait(String path) {
        // Stored paths are relative and get IMAGE_FONT_URL in front, so a path of upload/a.jpg
        // loads IMAGE_FONT_URL + upload/a.jpg; a null path loads nothing.
        if (path != null) {
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + path, ivPortrait, mOption);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results meant for other requests, cancelled picks and a missing result intent.
        if (requestCode != REQUEST_PORTRAIT || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> photos = data.getStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT);
        if (photos == null || photos.isEmpty()) {
            return;
        }
        // Only the first selected path is used.
        File file = new File(photos.get(0));
        // 300 * 1024 = 307200 bytes, so a 500 KB photo goes through compressUpImage first and a
        // 200 KB one does not; the same File object is uploaded either way.
        if (file.length() > COMPRESS_SIZE) {
            BitmapUtils.compressUpImage(file.getAbsolutePath());
        }
        // The loading indicator stays up across both the upload and the user-modify request and is
        // hidden only when the second one finishes or either fails.
        initLoading("上传中...");
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("file", file);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL).setFileParams(fileMap)
                .setMethodType("FILEUP").setClz(String.class).build().sendAsyncHttpRequest(this);
    }

    /**
     * 把新头像写进当前用户的信息
     */
    private void modPortrait(String path) {
        // Kept in a field because the modify reply is not read for the path; onHttpFinish reads it
        // back once this request succeeds.
        uploadedPortrait = path;
        LoginInfo user = new LoginInfo();
        user.setId(SharedPreferencesManager.getString("user_id"));
        user.setImg(path);
        Map<String, String> map = new HashMap<>();
        map.put("params", new Gson().toJson(user));
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.USER_MOD_URL).setParams(map)
                .setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        // The profile fetch is handled first and returns early, so its failures are silent and
        // never reach the toast below, which belongs to the avatar flow.
        if (url.equals(AppConfig.GET_USER_INFO)) {
            if (response.getStatus() == ServerResponse.STATUS_SUCCESS && response.getResult() != null) {
                LoginInfo info = (LoginInfo) response.getResult();
                if (!StringUtils.isEmpty(info.getRealName())) {
                    tvRealName.setText(info.getRealName());
                }
                if (!StringUtils.isEmpty(info.getPhone())) {
                    tvPhone.setText(info.getPhone());
                }
                if (!StringUtils.isEmpty(info.getCompanyName())) {
                    tvCompany.setText(info.getCompanyName());
                }
                if (!StringUtils.isEmpty(info.getPostName())) {
                    tvPost.setText(info.getPostName());
                }
                if (!StringUtils.isEmpty(info.getImg())) {
                    // The fresh server path is cached so later reads of portrait_img get it.
                    SharedPreferencesManager.putString("portrait_img", info.getImg());
                    showPortrait(info.getImg());
                }
            }
            return;
        }
        // Any failure of the upload or the modify request ends the flow here; a network error gets
        // the generic network message, anything else the avatar-failure text.
        if (response.getStatus() != ServerResponse.STATUS_SUCCESS) {
            hideLoading();
            AppContext.showToast(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR
                    ? getString(R.string.please_check_network) : "头像修改失败");
            return;
        }
        if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)) {
            // The upload result is taken as the stored path of the new image and passed straight
            // into the modify request.
            modPortrait((String) response.getResult());
        } else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.USER_MOD_URL)) {
            hideLoading();
            // The preference and the view change only now, after the server has accepted the new
            // path, so a failed modify leaves the old avatar in place.
            SharedPreferencesManager.putString("portrait_img", uploadedPortrait);
            showPortrait(uploadedPortrait);
            AppContext.showToast("头像修改成功");
        }
    }
}
