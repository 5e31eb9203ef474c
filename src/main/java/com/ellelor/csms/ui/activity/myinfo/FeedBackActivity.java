/*
 * Collects feedback text and a contact, sends them through the presenter and reacts to the result
 * code. submit validates the input and builds the request, shows a loading view and calls the
 * presenter. The presenter answers through setFeedbackCode, which hides the loading view and then
 * either finishes or shows a message.
 */
package com.ellelor.csms.ui.activity.myinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.ISidenavContract;
import com.ellelor.csms.model.entity.person.FeedbackEntity;
import com.ellelor.csms.presenter.impl.FeedbackPresenterImpl;
import com.ellelor.csms.ui.base.BasePresenterActivity;

/**
 * 意见反馈：填写反馈内容和联系方式后提交
 */
public class FeedBackActivity extends BasePresenterActivity<ISidenavContract.FeedbackPresenter, ISidenavContract.FeedbackView>
        implements ISidenavContract.FeedbackView {

    private EditText etContent;
    private EditText etContact;
    private TextView tvSubmit;

    @Override
    protected ISidenavContract.FeedbackPresenter createPresenter() {
        return new FeedbackPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_feedback);
        setTitle("意见反馈");
    }

    @Override
    protected void initView() {
        etContent = (EditText) findViewById(R.id.feedback_content);
        etContact = (EditText) findViewById(R.id.et_feedback_contact);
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
        // Content is trimmed, so whitespace-only input counts as empty and is rejected before any
        // request is made.
        String content = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        FeedbackEntity entity = new FeedbackEntity();
        entity.setContent(content);
        // Contact is optional; an empty string is sent when the field is blank.
        entity.setContact(etContact.getText().toString().trim());
        // hideLoading runs only in setFeedbackCode, so the loading view stays up until the
        // presenter reports a result.
        showLoading("提交中...", false);
        getPresenter().SubmitFeedback(entity);
    }

    @Override
    public void setFeedbackCode(String result) {
        hideLoading();
        // "0" counts as success and closes the screen, "9001" is shown as a network problem, and
        // any other code, including null, gives a generic failure message.
        if ("0".equals(result)) {
            showToast("提交成功，感谢您的反馈");
            finish();
        } else if ("9001".equals(result)) {
            showToast(getString(R.string.please_check_network));
        } else {
            showToast("提交失败，请稍后重试");
        }
    }

    /**
     * cancelable is ignored; both overloads only pass the text to initLoading.
     */
    @Override
    public void showLoading(String msg, boolean cancelable) {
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
