/*
 * Stand-in for permissionschecker (com.werb.permissionschecker.PermissionChecker): checks
 * permissions with ContextCompat, requests the missing ones with ActivityCompat under request
 * code 0, tells whether all requested ones were granted, and offers the app's settings screen
 * when some were refused.
 */
package com.werb.permissionschecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {
    public static final int PERMISSION_REQUEST_CODE = 0;

    private final Activity activity;
    private String[] lackPermissions = new String[0];

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    /** True when any of the permissions is not granted; remembers those for requestPermissions. */
    public boolean isLackPermissions(String[] permissions) {
        List<String> lacking = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                lacking.add(permission);
            }
        }
        lackPermissions = lacking.toArray(new String[0]);
        return !lacking.isEmpty();
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, lackPermissions, PERMISSION_REQUEST_CODE);
    }

    public boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /** Says permissions are missing; "设置" opens the app's settings, "退出" closes the activity. */
    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("帮助")
                .setMessage("当前应用缺少必要权限，请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
