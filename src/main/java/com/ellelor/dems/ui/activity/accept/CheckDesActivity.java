/*
 * Screen that shows and edits the text description of an acceptance batch. initView fills the text
 * from the "content" extra. It shows the submit button only when the "mode" extra is "accept".
 * Submitting returns the text to the caller and closes the screen.
 */
package com.ellelor.dems.ui.activity.accept;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.Map;

public class CheckDesActivity extends BaseActivity implements HttpCallback {
    private EditText etCheckContent;
    private Button btnSubmit;

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_check_des);
        setTitle("验收批描述");
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        // btnSubmit is assigned in initView, so initView must run before this method or this line
        // throws a NullPointerException.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("res",etCheckContent.getText().toString());
                // Result code 1 is used here instead of RESULT_OK (-1), so the calling activity
                // must check for 1 and read the text under "res".
                setResult(1,intent);
                finish();
            }
        });
    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> errormap, String requestUrl) {

    }

    @Override
    protected void initView() {
        String content = getIntent().getStringExtra("content");
        String mode = getIntent().getStringExtra("mode");
        etCheckContent = (EditText) findViewById(R.id.et_check_content);
        if(!StringUtils.isEmpty(content)){
            etCheckContent.setText(content);
        }
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        // Calling equals on the literal is null-safe, so a missing mode extra falls into the
        // read-only branch.
        if("accept".equals(mode)){
            btnSubmit.setVisibility(View.VISIBLE);
        }else{
            btnSubmit.setVisibility(View.GONE);
            // Only the cursor is hidden; the shown code does not disable editing of the field.
            etCheckContent.setCursorVisible(false);
        }
    }
}
