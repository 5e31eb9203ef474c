/*
 * Shows the statistics report screen by inflating its layout and setting a fixed title text; it
 * attaches no listeners and does no work when the activity is created.
 */
package com.ellelor.lems.ui.activity.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.ui.base.BaseActivity;

public class LemsStatisticsActivity extends BaseActivity{
    @Override
    public void setView() {
         setContentView(R.layout.act_lems_statistics);
        ((TextView)findViewById(R.id.tv_title)).setText("统计报表");
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }
}
