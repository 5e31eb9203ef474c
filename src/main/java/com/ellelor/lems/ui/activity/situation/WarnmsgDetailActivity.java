/*
 * Shows one warning message built entirely from Intent extras, with no request of its own. setView
 * fills the labels, and warnTypeName turns the type code into a display name.
 */
package com.ellelor.lems.ui.activity.situation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.lems.helper.PublicPersonInfoMethod;

/**
 * 预警消息详情。内容由预警列表在标为已读后随 Intent 带来：wmDev 对象名称、wmCode 对象编号、wmType 预警类型、
 * wmCnt 内容、wmTime 时间、wmProject 项目。类型 2（人员证件）的对象是人员，其余是设备。
 */
public class WarnmsgDetailActivity extends BaseActivity {

    /**
     * Empty because all setup happens in setView.
     */
    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_warnmsg_detail);
        setTitle("预警详情");
        String type = getIntent().getStringExtra("wmType");
        ((TextView) findViewById(R.id.tv_warn_object_label)).setText("2".equals(type) ? "预警人员" : "预警设备");
        ((TextView) findViewById(R.id.tv_warn_object)).setText(getIntent().getStringExtra("wmDev"));
        ((TextView) findViewById(R.id.tv_warn_code)).setText(getIntent().getStringExtra("wmCode"));
        ((TextView) findViewById(R.id.tv_warn_type)).setText(warnTypeName(type));
        ((TextView) findViewById(R.id.tv_warn_project)).setText(getIntent().getStringExtra("wmProject"));
        ((TextView) findViewById(R.id.tv_warn_time)).setText(getIntent().getStringExtra("wmTime"));
        ((TextView) findViewById(R.id.tv_warn_content)).setText(getIntent().getStringExtra("wmCnt"));
    }

    /**
     * 预警类型名取自预警列表的类型筛选，未知类型原样显示
     */
    private String warnTypeName(String type) {
        // Searches the warning-type entries from PublicPersonInfoMethod in order. A null or empty
        // type matches nothing and is returned unchanged.
        for (SelectDialogEntity entity : PublicPersonInfoMethod.getInstance().getWarnType(this)) {
            if (!StringUtils.isEmpty(type) && type.equals(entity.getmSelectId())) {
                return entity.getmSelectName();
            }
        }
        return type;
    }

    @Override
    public void setListener() {
    }
}
