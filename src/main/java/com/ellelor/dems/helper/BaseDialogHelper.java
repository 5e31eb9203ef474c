/*
 * Implements the selector dialog and HTTP callbacks with empty bodies: both list lookups return
 * null, and finish, clearData and onHttpFinish do nothing. Its only work is reading the stored
 * user id when it is constructed.
 */
package com.ellelor.dems.helper;

import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//版本项目管理的帮助类
public class BaseDialogHelper implements
		SelectorDialog.ICallback, HttpCallback {
	private static final String TAG = "BaseDialogHelper";
	private String mUserId;

	public BaseDialogHelper() {
		// Read from shared preferences once per instance, so a later change of user needs a new
		// helper.
		mUserId = SharedPreferencesManager.getString("user_id");
	}

	@Override
	public ArrayList<SelectInfo> getNextSelectList(int distanceIndex, int level,
			String id) {
		// Returning null supplies no next-level list to the dialog.
		return null;

	}

	@Override
	public ArrayList<SelectInfo> getNextSelectList(int level, String id) {
		return null;
	}

	/**
	 *
	 * @param dataIdList  选择的项目的代码
	 * @param tag  一级标签对应的code
	 * @param idAllList  备用，不使用
	 * @param currSelectTag  备用，不需要
     */
	@Override
	public void finish(final List dataItemList,
			final List dataIdList, final List tag,
			final List idAllList, final String currSelectTag) {

	}

	@Override
	public void finish(List dataItemList, List idList,
			String currSelectTag) {

	}

	@Override
	public void clearData() {
	}



	@Override
	public void onHttpFinish(ServerResponse response,
			Map<String, String> params, String requestTag) {

	}
}
