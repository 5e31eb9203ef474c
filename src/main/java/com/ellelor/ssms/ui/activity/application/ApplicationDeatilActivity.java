/*
 * Shows one application's details and offers a download through the browser. initWebData sends the
 * "id" extra to ApplicationPresenterImpl. The presenter answers through getAppInfoDetail or one of
 * the two error callbacks. The download button stays disabled from initView until a detail with a
 * non-empty package path arrives. That ordering is what lets the click handler read mDetail.
 */
package com.ellelor.ssms.ui.activity.application;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.contract.IApplicationContract;
import com.ellelor.csms.ui.application.bean.AppInfoDetailInfo;
import com.ellelor.csms.ui.application.bean.ApplicationInfo;
import com.ellelor.csms.ui.application.bean.MoreApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.presenter.application.ApplicationPresenterImpl;
import com.ellelor.ssms.ui.fragment.main.MyInfoFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 应用详情：按 "id" 取应用的名称、图标、版本和大小，"下载安装"交给浏览器下载安装包
 */
public class ApplicationDeatilActivity extends BasePresenterActivity<IApplicationContract.ApplicationPresenter, IApplicationContract.ApplicationView>
        implements IApplicationContract.ApplicationView {

    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvVersion;
    private TextView tvSize;
    private TextView tvDownload;

    /**
     * Set only in getAppInfoDetail; the click handler reads it.
     */
    private AppInfoDetailInfo mDetail;

    @Override
    protected IApplicationContract.ApplicationPresenter createPresenter() {
        return new ApplicationPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_application_detail);
    }

    @Override
    protected void initView() {
        ivIcon = (ImageView) findViewById(R.id.iv_app_icon);
        tvName = (TextView) findViewById(R.id.tv_app_name);
        tvVersion = (TextView) findViewById(R.id.tv_app_version);
        tvSize = (TextView) findViewById(R.id.tv_app_size);
        tvDownload = (TextView) findViewById(R.id.tv_download_click);
        // Starting disabled means no click can reach mDetail before a detail result has been
        // stored.
        tvDownload.setEnabled(false);
    }

    @Override
    public void setListener() {
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the download address by joining AppConfig.APK_URL with the path from the
                // loaded detail, then hands it to MyInfoFragment.openBrowser.
                MyInfoFragment.openBrowser(ApplicationDeatilActivity.this, AppConfig.APK_URL + mDetail.getAppAndroidPath());
            }
        });
    }

    @Override
    protected void initWebData() {
        initLoading("");
        // The "id" extra is passed on as is; if the caller left it out, getStringExtra yields null
        // and that null goes to the presenter.
        getPresenter().requestAppInfoDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void getAppInfoDetail(AppInfoDetailInfo result) {
        hideLoading();
        mDetail = result;
        tvName.setText(result.getName());
        // A version name of 2.1 gives the text 版本 2.1. An empty version name clears the field
        // instead of showing the label alone. The size line below follows the same rule.
        tvVersion.setText(StringUtils.isEmpty(result.getVersionName()) ? "" : "版本 " + result.getVersionName());
        tvSize.setText(StringUtils.isEmpty(result.getFileSize()) ? "" : "大小 " + result.getFileSize());
        // The icon address is AppConfig.IMAGE_FONT_URL followed by the icon path from the result.
        ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + result.getAppIcon(), ivIcon);
        // The button is enabled only when a package path exists, so a detail without one leaves it
        // unclickable.
        tvDownload.setEnabled(!StringUtils.isEmpty(result.getAppAndroidPath()));
    }

    @Override
    public void setAppInfoError() {
        // On either error the spinner is hidden and nothing else changes, so the button stays
        // disabled.
        hideLoading();
    }

    @Override
    public void setAppInfoInternetError() {
        hideLoading();
    }

    @Override
    public void getAppInfoList(ApplicationInfo result) {
    }

    @Override
    public void setAllAppError() {
    }

    @Override
    public void setAllAppInternetError() {
    }

    @Override
    public void getAllAppList(List<MoreApplication> result) {
    }
}
