/*
 * Handles three server calls for the login screen: tenant lookup by phone number, login, and
 * fetching operation privileges. Each is sent through LoginInteractor with this presenter as the
 * callback and routed back in onHttpFinish by URL. A successful login stores the returned profile
 * fields in SharedPreferences, reinitialises the web API and builds the request-header map from
 * the stored values. It then signs the user into analytics and moves to the main screen. Login
 * failures appear in the error banner supplied through getErrorView, while privilege and tenant
 * failures use toasts.
 */
package com.ellelor.csms.presenter.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.ILoginContract;
import com.ellelor.csms.model.ILoginInteractor;
import com.ellelor.csms.model.entity.LoginInfo;
import com.ellelor.csms.model.entity.TenantInfo;
import com.ellelor.csms.model.impl.LoginInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpManager;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：登录
 */
public class LoginPresenterImpl implements ILoginContract.Presenter, HttpCallback {
    private static final String TAG = "LoginPresenterImpl";
    /**
     * LOGIN_URL is used as is, while the privileges URL is prefixed with WEBSERVICE_URL. Both are
     * read when the answer comes, since the tenant lookup re-points AppConfig after this class loads.
     */

    private ILoginContract.View mView = null;
    private ILoginInteractor mLoginInteractor = null;

    /**
     * Both widgets are set only by getErrorView and are used by processLoginRequest without null
     * checks. getErrorView must therefore be called before any login answer arrives.
     */
    private LinearLayout llErrorNotification;
    private TextView tvLoginError;

    public LoginPresenterImpl() {
        mLoginInteractor = new LoginInteractor();
    }

    @Override
    public void onViewAttached(ILoginContract.View view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void login(String userName, String password, String companyCode) {
        mLoginInteractor.login(userName,password,companyCode,this);
    }

    @Override
    public void getUserOperatPrivileges() {
        mLoginInteractor.getUserOperatPrivileges(this);
    }

    /**
     * Despite its name, this stores the caller's widgets for later use and returns nothing.
     */
    @Override
    public void getErrorView(LinearLayout llErrorNotification, TextView tvLoginError) {
        this.llErrorNotification = llErrorNotification;
        this.tvLoginError = tvLoginError;
    }

    @Override
    public void getTenantInfo(String phoneNumber) {
        mLoginInteractor.getTenantInfo(phoneNumber, this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String url) {
        if (AppConfig.LOGIN_URL.equals(url)) {
            processLoginRequest(response, map);
        } else if ((AppConfig.WEBSERVICE_URL + AppConfig.USER_OPERATPRIVILEGES_URL).equals(url)) {
            processOperatprivilegesRequest(response, map);
        } else if (AppConfig.GET_TENANT_TERGET_URL.equals(url)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                TenantInfo tenantInfo = (TenantInfo) response.getResult();
                mView.setTenantInfo(tenantInfo);
            } else {
                mView.hideLoading();
                AppContext.showToast(response.getMessage());
            }
        }
    }

    /**
     * 登录请求
     */
    private void processLoginRequest(ServerResponse response, Map<String, String> map) {
        if (StringUtils.equals(response.getStatus() + "", "0")) {
            // On success a banner left visible by an earlier failed attempt is hidden again.
            if (llErrorNotification.getVisibility() == View.VISIBLE) {
                llErrorNotification.setVisibility(View.INVISIBLE);
            }

            // Casting a null result does not throw, so the null check that follows can still send
            // a status-0 answer with no body to the failure branch.
            LoginInfo loginInfo = (LoginInfo) response.getResult();
            if (response.getResult() != null) {
                //保存登录信息
                saveLoginInfoTolocal(loginInfo);
                //登录成功后，重新初始化web接口
                AppContext.getInstance().reinitWebApi();
                //登录成功后，将head信息存进内存
                bulidHeadParams();
                //设置友盟帐户
                String alias = loginInfo.getId();
                // The user id is both handed to the view as an alias and used as the analytics
                // profile id.
                mView.setAlias(alias);
                MobclickAgent.onProfileSignIn(alias);
                mView.hideLoading();
                mView.toMainActivity();
            } else {
                llErrorNotification.setVisibility(View.VISIBLE);
                tvLoginError.setText(R.string.login_failed);
                mView.hideLoading();
            }
        } else if (StringUtils.equals(response.getStatus() + "", "1001")) {
            llErrorNotification.setVisibility(View.VISIBLE);
            tvLoginError.setText(R.string.input_account_no_register);
            mView.hideLoading();
        } else if (StringUtils.equals(response.getStatus() + "", "1002")) {
            llErrorNotification.setVisibility(View.VISIBLE);
            tvLoginError.setText(R.string.error_pwd_please_input_again);
            mView.hideLoading();
        } else if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
            llErrorNotification.setVisibility(View.VISIBLE);
            tvLoginError.setText(R.string.login_failed);
            mView.hideLoading();
        } else {
            llErrorNotification.setVisibility(View.VISIBLE);
            tvLoginError.setText(response.getMessage());
            mView.hideLoading();
        }
    }

    /**
     * 获取用户操作权限请求
     */
    private void processOperatprivilegesRequest(ServerResponse response, Map<String, String> map) {
        if (StringUtils.equals(response.getStatus() + "", "0")) {
            try {
                mView.hideLoading();
                // The privileges are cached as the result's toString under "operatPrivileges" only
                // when a result is present. Either way, the user then moves to the main screen.
                if (response.getResult() != null) {
                    ///保存用户操作权限
                    AppContext.getACache().put("operatPrivileges", response.getResult().toString());
                }
                mView.toMainActivity();
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                AppContext.showToast(R.string.get_user_operat_privileges_failed);
                return;
            }
        }
        // This point is reached only for a non-zero status, because both success paths return
        // early.
        mView.hideLoading();
        AppContext.showToast(R.string.get_user_operat_privileges_failed);
    }

    /**
     * 存储登录信息到本地
     */
    private void saveLoginInfoTolocal(LoginInfo loginInfo) {
        // Empty fields are skipped, so a value stored by an earlier login under that key is kept
        // rather than cleared.
        if (!StringUtils.isEmpty(loginInfo.getId())) {
            SharedPreferencesManager.putString("user_id", loginInfo.getId());
        }

        if (!StringUtils.isEmpty(loginInfo.getUserName())) {
            SharedPreferencesManager.putString("username", loginInfo.getUserName());
        }

        if (!StringUtils.isEmpty(loginInfo.getToken())) {
            SharedPreferencesManager.putString("token", loginInfo.getToken());
        }

        if (!StringUtils.isEmpty(loginInfo.getPhone())) {
            SharedPreferencesManager.putString("phone", loginInfo.getPhone());
        }

        if (!StringUtils.isEmpty(loginInfo.getRealName())) {
            SharedPreferencesManager.putString("realname", loginInfo.getRealName());
        }

        if (!StringUtils.isEmpty(loginInfo.getPostName())) {
            SharedPreferencesManager.putString("postname", loginInfo.getPostName());
        }

        if (!StringUtils.isEmpty(loginInfo.getPostId())) {
            SharedPreferencesManager.putString("postid", loginInfo.getPostId());
        }
        // Both the post id and the safety post id write "postid". When both are present, the
        // safety post id wins because it is written second.
        if (!StringUtils.isEmpty(loginInfo.getSafetyPostId())) {
            SharedPreferencesManager.putString("postid", loginInfo.getSafetyPostId());
        }

        if (!StringUtils.isEmpty(loginInfo.getImg())) {
            SharedPreferencesManager.putString("portrait_img", loginInfo.getImg());
        }

        if (!StringUtils.isEmpty(loginInfo.getImgColur())) {
            SharedPreferencesManager.putString("img_color", loginInfo.getImgColur());
        }

        if (!StringUtils.isEmpty(loginInfo.getUserSignPic())) {
            SharedPreferencesManager.putString("sign_IMG", loginInfo.getUserSignPic());
        }

        if (!StringUtils.isEmpty(loginInfo.getCompanyName())) {
            SharedPreferencesManager.putString("company", loginInfo.getCompanyName());
        }

        if (!StringUtils.isEmpty(loginInfo.getTenantId())) {
            SharedPreferencesManager.putString("company_code", loginInfo.getTenantId());
        }

        if (!StringUtils.isEmpty(loginInfo.getUserDepartmentType())) {
            SharedPreferencesManager.putString("userdepartype", loginInfo.getUserDepartmentType());
        }

        // Unlike the other keys, device_postid always gets written, with "-1" when the login
        // carries none. A value from an earlier session therefore never survives here.
        if (!StringUtils.isEmpty(loginInfo.getDevicePostId())) {
            SharedPreferencesManager.putString("device_postid", loginInfo.getDevicePostId());
        } else {
            SharedPreferencesManager.putString("device_postid", "-1");
        }

        if (!StringUtils.isEmpty(loginInfo.getProjectId())) {
            SharedPreferencesManager.putString("project_id", loginInfo.getProjectId());
        }

        // Both keys are written unconditionally. login_username takes getPhone without the
        // emptiness check used above.
        SharedPreferencesManager.putString("login_status", "logined");
        SharedPreferencesManager.putString("login_username", loginInfo.getPhone());
    }

    /**
     * 登录成功后，将head信息存进内存
     */
    private void bulidHeadParams() {
        // Each header value is read back from SharedPreferences. A field skipped during the save
        // therefore carries whatever an earlier login stored under that key.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("application1", SharedPreferencesManager.getString("token"));
        headMap.put("application2", SharedPreferencesManager.getString("company_code"));
        // The client-type header is a fixed literal, not read from storage.
        headMap.put("application3", "android-v1.0");
        headMap.put("application4", SharedPreferencesManager.getString("phone"));
        headMap.put("application5", SharedPreferencesManager.getString("user_id"));
        // The finished map is handed to the shared HttpManager instance.
        HttpManager.getInstance().initHead(headMap);
    }
}
