/*
 * Shows one warning message, fetched by the "id" extra, and lets the user mark it as read.
 * initWebData requests the detail, and the button posts a read request for the same id. Both
 * requests share onHttpFinish, which tells them apart by URL: the read URL switches the button to
 * its read state, and any other successful response is treated as the detail. The button is
 * enabled only while the read status is "0".
 */
package com.ellelor.csms.ui.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.HashMap;
import java.util.Map;

public class WarningDetailActivity extends BaseActivity implements HttpCallback {
	private TextView urgent_title;
	private TextView check_type;
	private TextView check_content;
	private TextView total_project_head;
	private TextView push_time;
	private TextView change_deadline;
	private FrameLayout fl_urgent,fl_public;
	private int noticeType;
	private Button bt_ikonw;
    @Override
    public void setView() {
       setContentView(R.layout.activity_warning_detail);
    }

    @Override
    protected void initView() {
    	fl_urgent = (FrameLayout) findViewById(R.id.fl_urgent);
		urgent_title = (TextView) findViewById(R.id.urgent_title);
		check_type = (TextView) findViewById(R.id.check_type);
		check_content = (TextView) findViewById(R.id.check_content);
		total_project_head = (TextView) findViewById(R.id.total_project_head);
		push_time = (TextView) findViewById(R.id.push_time);
		change_deadline = (TextView) findViewById(R.id.change_deadline);
		bt_ikonw=(Button) findViewById(R.id.bt_ikonw);
		// Made final so the click listener can capture it. The same extra is read again in
		// initWebData for the detail request.
		final String id = getIntent().getStringExtra("id");
		bt_ikonw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postMessageRead(id);
			}
		});
      }

    @Override
    public void setListener() {

    }
    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

   
	@Override
	public void initWebData() {
		// The type is stored but not used elsewhere in this activity; the title is always set to
		// the warning text below.
		noticeType = getIntent().getIntExtra("noticeType", 0);
		String id = getIntent().getStringExtra("id");
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
			getUrgentNoticeDetail(id);
			tvTitle.setText("预警消息");
		
	}
	/**
	 * 根据ID查询详情
	 */
	 private void getUrgentNoticeDetail(String id) {
		   Map<String, String> maps = new HashMap<String, String>();
	       maps.put("id", id);
	        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WARNING_NOTIFYINFO)
	                .setParams(maps)
	                .setMethodType("POST")
	                .setClz(WorkRemindInfo.class)
	                .build()
	                .sendAsyncHttpRequest(WarningDetailActivity.this);
	   }
	 /**
	     * 已阅
	     */
	    public void postMessageRead(String id) {
	        Map<String, String> params = new HashMap<String, String>();
	        params.put("id", id);
	        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.POST_READED_MES)
	                .setParams(params)
	                .setMethodType("POST")
	                .setClz(String.class)
	                .build()
	                .sendAsyncHttpRequest(WarningDetailActivity.this);
	    }
	 @Override
	    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> params, String url) {
	    	if (StringUtils.equals(serverResponse.getStatus()+"", "0")) {
	    		// The URL must match the exact concatenation used in postMessageRead, or a read
	    		// response would be cast as WorkRemindInfo.
	    		if (StringUtils.equals(url, AppConfig.WEBSERVICE_URL + AppConfig.POST_READED_MES)) {
	    		    // Any value other than "0" counts as read, so "1" disables the button and
	    		    // greys it out.
	    		    setIkonwBtn("1");
				}else {
					WorkRemindInfo entity = (WorkRemindInfo) serverResponse.getResult(); 
					setUrgentNoticeDetail(entity);
				}
	        }else {
	            // A failure of either request only shows the server message; the button and fields
	            // keep their current state.
	            AppContext.showToast(serverResponse.getMessage());
	        }
	}
	 
	 private void setUrgentNoticeDetail(WorkRemindInfo entity) {
		 urgent_title.setText(entity.getProjectNameTree());
		 check_content.setText(entity.getContent());
		 total_project_head.setText(entity.getReformUserName());
		 push_time.setText(entity.getCreateTime());
		 change_deadline.setText(entity.getReformLastTime());
		 // The button stays enabled only when the fetched read status is "0".
		 setIkonwBtn(entity.getReadStatus());
	}
	 /**
	  * equals is called on result, so it must be non-null. The button is made visible on every
	  * call, whatever the status.
	  */
	 private void setIkonwBtn(String result) {
		 bt_ikonw.setVisibility(View.VISIBLE);
         if(result.equals("0")){//未阅读
        	 bt_ikonw.setEnabled(true);
        	 bt_ikonw.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_login));
        	 bt_ikonw.setTextColor(getResources().getColor(R.color.login_button_textcolor));
        }else {
        	 bt_ikonw.setEnabled(false);
        	 bt_ikonw.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_gray));
        	 bt_ikonw.setTextColor(getResources().getColor(R.color.tab_tv_normal));
        }
     }
	 
}
