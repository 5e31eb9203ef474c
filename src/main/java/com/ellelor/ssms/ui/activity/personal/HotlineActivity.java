/*
 * Shows four tappable hotline rows. Each row opens a confirm/cancel dialog titled with its own
 * service name. Confirming hands the same fixed tel: number to the system dialer. All wiring
 * happens in setView, so onActivityCreate and setListener are left empty.
 */
package com.ellelor.ssms.ui.activity.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.ssms.R;

public class HotlineActivity extends BaseActivity {

	@Override
	protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
	}

	@Override
	public void setView() {
		setContentView(R.layout.activity_hotline);
		setTitle("热线客服");
		LinearLayout ll_content_view1 = (LinearLayout) findViewById(R.id.content);
		LinearLayout ll_content_view2 = (LinearLayout) findViewById(R.id.content1);
		LinearLayout ll_content_view3 = (LinearLayout) findViewById(R.id.content2);
		LinearLayout ll_content_view4 = (LinearLayout) findViewById(R.id.content3);
		// The four click handlers differ only in the title string passed to dialTel, so the rows
		// change only what the dialog shows, not what is dialled.
		ll_content_view1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialTel("质量管理客服");
			}
		});
		ll_content_view2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialTel("安全文明管理客服");
			}
		});

		ll_content_view3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialTel("大型设备管理客服");
			}
		});

		ll_content_view4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialTel("智能监测客服");
			}
		});
	}

	@Override
	public void setListener() {

	}

	/**
	 * Confirming fires ACTION_DIAL, which opens the dialer with the number filled in but does not
	 * place the call, so the user still has to press call. Cancelling defers to the negative
	 * listener's inherited onClick.
	 */
	private void dialTel(String telTitle){
		new MyDialog(HotlineActivity.this,"拨号",telTitle,
				"确定",
				"取消",
				new OnMyPositiveListener() {
					@Override
					public void onClick() {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"000-00000000"));
						startActivity(intent);
					}
				},
				new OnMyNegativeListener() {
					@Override
					public void onClick() {
						super.onClick();
					}
				})
				.show();
	}
}
