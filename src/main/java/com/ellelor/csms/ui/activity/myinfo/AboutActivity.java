/*
 * Shows a screen labelled with the installed version, which initView reads from the package
 * manager.
 */
package com.ellelor.csms.ui.activity.myinfo;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.ui.base.BaseActivity;

/**
 * 关于：应用名称和当前版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_about);
        setTitle("关于");
    }

    @Override
    protected void initView() {
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        tvVersion.setText("当前版本 V" + getVersionName());
    }

    @Override
    public void setListener() {
    }

    /**
     * Looks up this app's own package. On NameNotFoundException an empty string is returned, so
     * the label ends right after the V.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
