/*
 * A screen whose only behaviour is setting its title from the person_message string resource
 * during initView, after the base class's initView has run. Its lifecycle hooks, click handler and
 * HTTP callback are all empty, so it loads no data and reacts to no taps or server replies.
 */
package com.ellelor.csms.ui.activity.realname;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.Map;

public class PicDataActivitypublic extends BaseActivity implements View.OnClickListener, HttpCallback {
    @Override
    protected void initView() {
        super.initView();
        setTitle(AppContext.mResource.getString(R.string.person_message));
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> headers, String url) {

    }

}
