/*
 * Shows the read-only details of one failed sync record that the launching Intent passes as a
 * serializable "detail" extra. setView inflates the layout and writes a label into each row's
 * title view. It then keeps each row's value view in a field and fills it from the record. The
 * record's kind is picked from which of its fields is non-empty, and only person records get the
 * action button, which opens PersonnelDetailActivity. Without the extra, the button is hidden and
 * the rows keep their layout defaults.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.SynchroExceptionInfo;

public class MoreSyncDetailActivity extends BaseActivity {

    private TextView tvSure;
    private TextView projectName;
    private TextView objectName;
    private TextView teamName;
    private TextView typeName;
    private TextView updateTime;
    private TextView statusName;
    private TextView contentName;
    /**
     * Stays set after setView because the button's click listener reads the person and project ids
     * from it later.
     */
    private SynchroExceptionInfo info;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        // Each row id names an included block that holds both a title_tv and a chooseTv; if a row
        // lacks either id, findViewById returns null and the setText call throws.
        setContentView(R.layout.act_realname_synchro_detail);
        {
            TextView headerTitle = (TextView) findViewById(R.id.tv_title);
            headerTitle.setText("同步异常详情");
            TextView header1 = (TextView) findViewById(R.id.projectName).findViewById(R.id.title_tv);
            header1.setText("项目名称");
            TextView header2 = (TextView) findViewById(R.id.objectName).findViewById(R.id.title_tv);
            header2.setText("对象");
            TextView header3 = (TextView) findViewById(R.id.teamName).findViewById(R.id.title_tv);
            header3.setText("班组");
            TextView header4 = (TextView) findViewById(R.id.typeName).findViewById(R.id.title_tv);
            header4.setText("类型");
            TextView header5 = (TextView) findViewById(R.id.updateTime).findViewById(R.id.title_tv);
            header5.setText("上报时间");
            TextView header6 = (TextView) findViewById(R.id.statusName).findViewById(R.id.title_tv);
            header6.setText("状态");
            TextView header7 = (TextView) findViewById(R.id.contentName).findViewById(R.id.title_tv);
            header7.setText("内容");

            projectName = (TextView) findViewById(R.id.projectName).findViewById(R.id.chooseTv);
            objectName = (TextView) findViewById(R.id.objectName).findViewById(R.id.chooseTv);
            teamName = (TextView) findViewById(R.id.teamName).findViewById(R.id.chooseTv);
            typeName = (TextView) findViewById(R.id.typeName).findViewById(R.id.chooseTv);
            updateTime = (TextView) findViewById(R.id.updateTime).findViewById(R.id.chooseTv);
            statusName = (TextView) findViewById(R.id.statusName).findViewById(R.id.chooseTv);
            contentName = (TextView) findViewById(R.id.contentName).findViewById(R.id.chooseTv);
            tvSure = (TextView) findViewById(R.id.saveTV);

            // Null when the sender used a different key or no extra, which sends control to the
            // branch that hides the button.
            info = (SynchroExceptionInfo) getIntent().getSerializableExtra("detail");
            if (info != null) {

                projectName = (TextView) findViewById(R.id.projectName).findViewById(R.id.chooseTv);
                projectName.setText(info.getProjectName());
                objectName = (TextView) findViewById(R.id.objectName).findViewById(R.id.chooseTv);
                objectName.setText(info.getEmpName());
                teamName = (TextView) findViewById(R.id.teamName).findViewById(R.id.chooseTv);
                teamName.setText(info.getWorkTypename());
                String typeName01;
                // Employee status is checked first, so a record that has both it and an education
                // organization is shown as a person, not as training.
                if (!StringUtils.isEmpty(info.getEmpStatus())) {
                    typeName01 = "人员";
                    // The button stays hidden for training and company records unless the layout
                    // itself shows it.
                    tvSure.setVisibility(View.VISIBLE);
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MoreSyncDetailActivity.this, PersonnelDetailActivity.class);
                            intent.putExtra("personId", info.getPersonId());
                            intent.putExtra("projectId", info.getProjectId());
                            // The audit type goes out as the string "0", not an int, so the
                            // receiver must read it with a String getter.
                            intent.putExtra("auditType", "0");
                            startActivity(intent);
                        }
                    });
                } else {
                    if (!StringUtils.isEmpty(info.getEduOrganization())) {
                        //培训
                        typeName01 = "培训";
                    } else {
                        //企业
                        typeName01 = "企业";
                        // Company records have no team, so the team row is hidden and the object
                        // row shows the company name instead of the employee name.
                        findViewById(R.id.objectName).setVisibility(View.VISIBLE);
                        findViewById(R.id.teamName).setVisibility(View.GONE);
                        objectName = (TextView) findViewById(R.id.objectName).findViewById(R.id.chooseTv);
                        objectName.setText(info.getCompanyName());
                    }
                }
                typeName = (TextView) findViewById(R.id.typeName).findViewById(R.id.chooseTv);
                typeName.setText(typeName01);
                updateTime = (TextView) findViewById(R.id.updateTime).findViewById(R.id.chooseTv);
                updateTime.setText(info.getUpdateTime());
                statusName = (TextView) findViewById(R.id.statusName).findViewById(R.id.chooseTv);
                // The status is always the fixed failure text, whatever the record holds, since
                // only failed records reach this screen.
                statusName.setText("同步失败");
                contentName = (TextView) findViewById(R.id.contentName).findViewById(R.id.chooseTv);
                contentName.setText(info.getPushErrorMessage());

            } else {
                tvSure.setVisibility(View.GONE);
            }
            SharedPreferencesManager.getBoolean("double_system_role");
        }
    }

    @Override
    public void setListener() {
    }
}
