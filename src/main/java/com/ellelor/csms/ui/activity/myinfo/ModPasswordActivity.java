/*
 * Lets the user change the password. submit checks the three fields, builds the request and calls
 * the presenter, which answers through setModpassword. That callback hides the loading view, then
 * finishes on success or leaves the screen open with a message so the user can retry.
 */
package com.ellelor.csms.ui.activity.myinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.ISidenavContract;
import com.ellelor.csms.model.entity.person.ModpasswordEntity;
import com.ellelor.csms.presenter.impl.IModPasswordPresenterImpl;
import com.ellelor.csms.ui.base.BasePresenterActivity;

/**
 * 修改密码：原密码、新密码、确认新密码，两次新密码一致才提交
 */
public class ModPasswordActivity extends BasePresenterActivity<ISidenavContract.ModPasswordPresenter, ISidenavContract.ModPasswordView>
        implements ISidenavContract.ModPasswordView {

    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private TextView tvSubmit;

    @Override
    protected ISidenavContract.ModPasswordPresenter createPresenter() {
        return new IModPasswordPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_mod_password);
        setTitle("修改密码");
    }

    @Override
    protected void initView() {
        etOldPassword = (EditText) findViewById(R.id.et_old_password);
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        tvSubmit = (TextView) findViewById(R.id.btn_submit);
    }

    @Override
    public void setListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Unlike the feedback form, passwords are not trimmed, so leading or trailing spaces are
        // part of the value.
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        if (StringUtils.isEmpty(oldPassword)) {
            AppContext.showToast("请输入原密码");
            return;
        }
        if (StringUtils.isEmpty(newPassword)) {
            AppContext.showToast("请输入新密码");
            return;
        }
        // Checked after the empty tests, so an empty confirmation fails here; for example, a new
        // password of "abc1" against "abc1 " is a mismatch because nothing is trimmed.
        if (!newPassword.equals(confirmPassword)) {
            AppContext.showToast("两次输入的新密码不一致");
            return;
        }
        ModpasswordEntity entity = new ModpasswordEntity();
        entity.setOldPassword(oldPassword);
        entity.setNewPassword(newPassword);
        // The loading view stays until setModpassword calls hideLoading.
        showLoading("提交中...", false);
        getPresenter().SubmitModPassword(entity);
    }

    @Override
    public void setModpassword(String result) {
        hideLoading();
        // "0" means success and "9001" is treated as a network problem; every other code,
        // including null, is reported as a failure with a hint about the old password.
        if ("0".equals(result)) {
            AppContext.showToast("密码修改成功");
            finish();
        } else if ("9001".equals(result)) {
            // This overload takes a string resource id rather than text.
            AppContext.showToast(R.string.please_check_network);
        } else {
            AppContext.showToast("密码修改失败，请检查原密码");
        }
    }

    /**
     * cancelable is ignored here; the message goes straight to initLoading.
     */
    @Override
    public void showLoading(String msg, boolean cancelable) {
        initLoading(msg);
    }

    @Override
    public void showLoading(int arg, boolean cancelable) {
        initLoading(getString(arg));
    }
}
