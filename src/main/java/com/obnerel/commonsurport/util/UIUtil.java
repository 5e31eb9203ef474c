/*
 * Shows toasts and dialogs for an Activity or Context. showToast reuses one static Toast, so a new
 * message replaces the current text instead of queuing. The showToast*OnMain variants post their
 * work with runOnUiThread, so they can be called from any thread. The update prompts store
 * themselves in the public updateDialog and open the url through SystemUitl.gotoBrowser.
 * setUnderLineText here shows the plain text when the substring is missing.
 */
package com.obnerel.commonsurport.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.http.ConnectChecker;

public class UIUtil {
	private static final String TAG = "UiUitl";
	/**
	 * Shared by every showToast call. It is created with the first context passed and never
	 * cleared here.
	 */
	private static Toast toast;
	/**
	 * Overwritten by each update-dialog method that passes its url check; never cleared here.
	 */
	public static AlertDialog updateDialog;

	/**
	 * 直接运行在UI线程的Toast，通常用于子线程的回调中提示
	 * 
	 * @param activity
	 * @param info
	 */
	public static void showToastOnMain(final Activity activity, final String info) {
		if (activity == null) {
			return;
		}
		// Builds a new Toast on every call, so messages queue instead of replacing one another.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
				MLog.d(TAG, info);
			}
		});
	}

	/**
	 * 直接运行在UI线程的Toast，通常用于子线程的回调中提示,同样的Toast只显示一个
	 * 
	 * @param activity
	 * @param info
	 */
	public static void showToastSameOnMain(final Activity activity, final String info) {
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Goes through the shared toast, so a newer message replaces the one showing.
				showToast(activity, info);
			}
		});
	}

	public static void showSingleChooseDlg(Activity activity, String title, String[] items, DialogInterface.OnClickListener onClickListener) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(title);
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		// -1 means no item starts checked. The listener fires on each tap, and the positive button
		// with a null listener just closes the dialog.
		dialog.setSingleChoiceItems(items, -1, onClickListener);
		dialog.setPositiveButton("确定", null);
		dialog.create().show();
	}

	public static void showSingleChooseDlg(Activity activity, DialogInterface.OnClickListener onClickListener) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("性别");
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		// Fixed two-item list, so the listener's which is 0 or 1.
		dialog.setSingleChoiceItems(new String[] { "男", "女" }, -1, onClickListener);
		dialog.setPositiveButton("确定", null);
		dialog.create().show();
	}

	/**
	 * 设置TextView的图片显示
	 * 
	 * @param context
	 * @param textView
	 * @param leftRecId
	 * @param topRecId
	 * @param rightRecId
	 * @param bottomRecId
	 */
	public static void setTextDrawable(Context context, TextView textView, int leftRecId, int topRecId, int rightRecId, int bottomRecId) {
		Drawable leftDrawable = null, rightDrawable = null, topDrawable = null, bottomDrawable = null;
		if (leftRecId > 0)
			leftDrawable = context.getResources().getDrawable(leftRecId);
		if (rightRecId > 0)
			rightDrawable = context.getResources().getDrawable(rightRecId);
		if (topRecId > 0)
			topDrawable = context.getResources().getDrawable(topRecId);
		if (bottomRecId > 0)
			bottomDrawable = context.getResources().getDrawable(bottomRecId);
		if (leftDrawable != null)
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
		if (rightDrawable != null)
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
		if (topDrawable != null)
			topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
		if (bottomDrawable != null)
			bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight());
		textView.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
	}

	/**
	 * 给一个TextView设定一段带超链接式的下划线
	 * 
	 * @param textView
	 * @param text
	 * @param subText
	 */
	public static void setUnderLineText(TextView textView, String text, String subText) {
		try {
			textView.setText("");
			int mSubTextStartIndex = text.indexOf(subText);
			// When subText is missing, the whole text is shown plain instead of throwing.
			if (mSubTextStartIndex < 0) {
				textView.setText(text);
				return;
			}
			textView.append(text.substring(0, mSubTextStartIndex));
			textView.append(Html.fromHtml("<a href=" + mSubTextStartIndex + " ><u>" + subText + "</u></a>"));// 子串以超链接式下划线显示
			textView.append(text.substring(mSubTextStartIndex + subText.length()));
		} catch (Exception e) {
			MLog.e(TAG, "setUnderLineText()", e);
		}
	}

	public static void showToast(Context context, int resourceId) {
		if (context == null) {
			return;
		}
		// Resolves the string resource so both overloads end in showToast(Context, String).
		String resourceStr = context.getResources().getString(resourceId);
		showToast(context, resourceStr);
	}

	public static void showToast(Context context, String info) {
		// Only the first call's context is used to build the toast; later calls just change its
		// text.
		if (toast != null) {
			toast.setText(info);
		} else {
			toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public static void showToastCustomView(Context context, int layoutId) {
		// Uses its own toast and leaves the shared one to showToast. Offsets
		// 12 and 300 are pixels, measured from the top.
		Toast toast = new Toast(context.getApplicationContext());
		toast.setGravity(Gravity.TOP, 12, 300);
		toast.setDuration(Toast.LENGTH_LONG);
		LayoutInflater inflate = LayoutInflater.from(context);
		// With a null root, the layout params on the inflated layout's root view are ignored.
		View v = inflate.inflate(layoutId, null);
		toast.setView(v);
		toast.show();
	}

	public static void showWarningDlg(Activity activity, int iconId, String info) {
		new AlertDialog.Builder(activity).setTitle("提示").setIcon(iconId).setMessage(info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * 退出时的提示框
	 */
	public static void showFinishDialog(final Activity activity, int iconId) {
		// The empty negative listener still closes the dialog, since AlertDialog buttons dismiss
		// by default; only the positive button finishes the activity.
		new AlertDialog.Builder(activity).setTitle("提示").setIcon(iconId).setMessage("真的要退出吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		}).show();
	}

	public static void showUpdateDialog(final Activity activity, int iconId, final String url) {
		// When NullUtil.isNull flags url, no dialog is shown and updateDialog keeps its old value.
		if (NullUtil.isNull(url)) {
			return;
		}
		updateDialog = new AlertDialog.Builder(activity).setTitle("更新").setIcon(iconId).setMessage("发现新版本，是否需要更新？").setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				SystemUitl.gotoBrowser(activity, url);
				dialog.dismiss();
			}
		}).show();
	}

	public static void showUpdateDialog(final Activity activity, int iconId, final String url, String info) {
		if (NullUtil.isNull(url)) {
			return;
		}
		// Same flow as the overload above, with info added to the message on a new line.
		updateDialog = new AlertDialog.Builder(activity).setTitle("更新").setIcon(iconId).setMessage("发现新版本，是否需要更新？\n " + info).setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				SystemUitl.gotoBrowser(activity, url);
				dialog.dismiss();
			}
		}).show();
	}

	public static void showForceUpdateDialog(final Activity activity, int iconId, final String url, String info) {
		if (NullUtil.isNull(url)) {
			return;
		}
		// The dialog can't be cancelled and starts with a null button listener. The handler is
		// replaced after show(), since getButton returns null before it, so a tap opens the
		// browser without closing the dialog.
		updateDialog = new AlertDialog.Builder(activity).setTitle("更新").setCancelable(false).setIcon(iconId).setMessage("发现新版本，请点击更新!\n " + info).setPositiveButton("更新", null).show();
		updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SystemUitl.gotoBrowser(activity, url);
			}
		});
	}

	public static void showNoNetConnect(Context context) {
		// Toasts through the shared toast only when ConnectChecker reports no connection;
		// otherwise nothing happens.
		if (!ConnectChecker.getInstance().isConnected(context)) {
			showToast(context, "网络未连接，请检查网络！");
		}
	}
}
