/*
 * Runs login as a chain of presenter round trips. onClick checks the three fields and asks for the
 * tenant by company code, setTenantInfo stores that tenant and logs in, and the presenter then
 * calls toMainActivity twice: the first call loads privileges and the second opens MainActivity.
 * mPrivilegesLoaded is the only state linking these calls, and each accepted click resets it. The
 * form is prefilled from the saved tenant code and username.
 */
package com.ellelor.ssms.ui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.SoftKeyboardUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.ILoginContract;
import com.ellelor.csms.model.entity.TenantInfo;
import com.ellelor.csms.presenter.impl.LoginPresenterImpl;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;

import cn.jpush.android.api.JPushInterface;

/**
 * 登录：企业编码查租户 → 登录 → 用户操作权限 → 主界面
 */
public class LoginActivity extends BasePresenterActivity<ILoginContract.Presenter, ILoginContract.View>
        implements ILoginContract.View, View.OnClickListener {

    private EditText etCompanyCode, etPhone, etPassword;
    private Button btnLogin;
    private LinearLayout llLoginError;
    private TextView tvLoginError;
    // The presenter reports toMainActivity after the login and again after the privileges.
    private boolean mPrivilegesLoaded = false;

    @Override
    protected ILoginContract.Presenter createPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_login);
        etCompanyCode = (EditText) findViewById(R.id.et_company_code);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        llLoginError = (LinearLayout) findViewById(R.id.ll_login_error);
        tvLoginError = (TextView) findViewById(R.id.tv_login_error);
        // tenant_code is the value setTenantInfo saved on the last login; login_username is read
        // from the same store.
        etCompanyCode.setText(SharedPreferencesManager.getString("tenant_code"));
        etPhone.setText(SharedPreferencesManager.getString("login_username"));
        getPresenter().getErrorView(llLoginError, tvLoginError);
    }

    @Override
    public void setListener() {
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            String code = etCompanyCode.getText().toString().trim();
            if (StringUtils.isEmpty(code)) {
                showToast("请输入企业编码");
            } else if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                showToast("请输入手机号");
            } else if (StringUtils.isEmpty(etPassword.getText().toString())) {
                showToast("请输入密码");
            } else {
                closeKeyboard();
                // Reset on each attempt, so a second login from this screen loads privileges again
                // before leaving.
                mPrivilegesLoaded = false;
                showLoading("正在登录...", false);
                getPresenter().getTenantInfo(code);
            }
        }
    }

    @Override
    public void setTenantInfo(TenantInfo tenantInfo) {
        // Saved before reinitWebApi and login run, so later reads of tenant_code and tenant_url
        // see this tenant and the next visit prefills this code.
        SharedPreferencesManager.putString("tenant_code", tenantInfo.getTenantCode());
        SharedPreferencesManager.putString("tenant_url", tenantInfo.getTenantUrl());
        AppContext.getInstance().reinitWebApi();
        // The fields are read again here rather than taken from the click, so text changed while
        // the tenant request ran is what gets sent.
        getPresenter().login(etPhone.getText().toString().trim(), etPassword.getText().toString(),
                tenantInfo.getTenantCode());
    }

    @Override
    public void toMainActivity() {
        // Example: click → tenant → login → toMainActivity (flag false → true, privileges
        // requested) → toMainActivity (flag true) → MainActivity.
        if (!mPrivilegesLoaded) {
            mPrivilegesLoaded = true;
            showLoading("正在获取权限...", false);
            getPresenter().getUserOperatPrivileges();
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        // finish takes this screen off the back stack, so Back from the main screen does not
        // return to login.
        finish();
    }

    @Override
    public void setAlias(String alias) {
        // Sets the JPush alias with sequence 0 on the application context, so the call is not tied
        // to this activity.
        JPushInterface.setAlias(getApplicationContext(), 0, alias);
    }

    @Override
    public void closeKeyboard() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }

    @Override
    public void showLoading(String msg, boolean cancelable) {
        // cancelable is ignored: both overloads pass only the message to initLoading.
        initLoading(msg);
    }

    @Override
    public void showLoading(int arg, boolean cancelable) {
        initLoading(getString(arg));
    }

    @Override
    public void showToast(String msg) {
        AppContext.showToast(msg);
    }
}
