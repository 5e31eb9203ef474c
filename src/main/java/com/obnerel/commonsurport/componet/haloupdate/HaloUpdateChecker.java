/*
 * Asks a remote JSON-RPC service whether a newer app version exists and, depending on the reply,
 * shows an optional update dialog, a forced update dialog, or a "no new version" toast.
 * checkUpdate starts a worker thread. On that thread, getUpdateInfo builds and posts the
 * "device.version.check" request and returns the raw reply. The reply is parsed into RspUpdate,
 * and its result.status picks the branch. Every UI step is handed back to the main thread, through
 * runOnUiThread or a main-looper Handler, because the network call blocks and must stay off it.
 */
package com.obnerel.commonsurport.componet.haloupdate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.obnerel.commonsurport.http.HttpDoRequest;
import com.obnerel.commonsurport.json.JSONUtils;
import com.obnerel.commonsurport.resource.ResUtil;
import com.obnerel.commonsurport.util.ManifestUtil;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.UIUtil;
import com.obnerel.commonsurport.uuid.DevicesHelperUtils;

public class HaloUpdateChecker {
    /**
     * Builds the request synchronously and returns the response body unchanged; parsing is left to
     * the caller. The id is the current millisecond time followed by a fixed suffix, so a time of
     * 12345 gives "12345getUpdateInfo".
     */
    private static String getUpdateInfo(Context context, String appID) {
        String req_body_str = "";
        PupdateParasms supdatebean = new PupdateParasms();
        supdatebean.id = System.currentTimeMillis() + "getUpdateInfo";
        supdatebean.method = "device.version.check";
        supdatebean.jsonrpc = "2.0";// jsonrpc协议版本号
        supdatebean.params.appId = appID;
        supdatebean.params.appVersion = PhoneParams.getAppSelfVersionCode(context) + "";
        // The channel is read from the manifest meta-data under this exact key name.
        supdatebean.params.channel = ManifestUtil.getMetaData(context, "UMENG_CHANNEL");
        supdatebean.params.deviceId = DevicesHelperUtils.getDeviceId(context);
        Gson gson = new Gson();
        req_body_str = gson.toJson(supdatebean);
        String rst = HttpDoRequest.getInstance(context.getApplicationContext()).doPostJsonRequest(URLConstans.UPDATE_URL(), req_body_str);
        return rst;
    }

    public static void checkUpdate(final Activity activity, final String appID, final boolean needHint) {
        // The HTTP request blocks, so it runs on a new thread rather than on the caller's thread.
        new Thread() {
            @Override
            public void run() {
                String rst = getUpdateInfo(activity.getApplicationContext(), appID);
                RspUpdate updateBean = JSONUtils.fromJson(rst, RspUpdate.class);
                // A reply that fails to parse, or has no result object, ends the check silently
                // with no UI.
                if (updateBean != null && updateBean.result != null) {
                    // Status "1" with a non-empty url shows the optional dialog, and "2" with a
                    // url shows the forced one. "0" shows the toast only when needHint is true.
                    // Any other status, or "1" or "2" without a url, does nothing.
                    if (updateBean.result.status.equalsIgnoreCase("1") && !NullUtil.isNull(updateBean.result.url)) {
                        showDlg(activity, updateBean);
                    } else if (updateBean.result.status.equalsIgnoreCase("2") && !NullUtil.isNull(updateBean.result.url)) {
                        showForceDlg(activity, updateBean);
                    } else if (updateBean.result.status.equalsIgnoreCase("0") && needHint) {
                        // A toast must be shown from the UI thread, so it is posted back to it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UIUtil.showToast(activity, ResUtil.getStringId(activity, "update_no_new_version"));
                            }
                        });
                    }
                }
            }
        }.start();
    }

    private static void showDlg(final Activity activity, final RspUpdate updateBean) {
        // showDlg is reached from the worker thread, so the dialog is posted to the main looper
        // before it is built.
        Handler handler = new Handler(Looper.getMainLooper()); // main thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Content whose text is exactly "null" is cleared, so the dialog shows nothing
                // instead of that word.
                if (!NullUtil.isNull(updateBean.result.content) && "null".equals(updateBean.result.content)) {
                    updateBean.result.content = "";
                }
                UIUtil.showUpdateDialog(activity,
                        ResUtil.getDrawableId(activity.getApplicationContext(), "ic_launcher"),
                        updateBean.result.url,
                        updateBean.result.content);
            }
        });
    }

    private static void showForceDlg(final Activity activity, final RspUpdate updateBean) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The same literal "null" content is cleared here before the forced dialog is
                // shown.
                if (!NullUtil.isNull(updateBean.result.content) && "null".equals(updateBean.result.content)) {
                    updateBean.result.content = "";
                }
                // The icon is looked up by the resource name "ic_launcher", the same as in the
                // optional dialog.
                UIUtil.showForceUpdateDialog(activity,
                        ResUtil.getDrawableId(activity.getApplicationContext(), "ic_launcher"),
                        updateBean.result.url,
                        updateBean.result.content);
            }
        });
    }
}
