/*
 * Opens RealnameMonitorActivity on the project attendance menu by passing a fixed index and type
 * as intent extras.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.content.Intent;

public class MoreICloudAttendenceMng {
    private static final String TAG = "MoreICloudAttendenceMng";

    public static final String MENU_TYPE_MORE_ATTDNDENCE = "project_attendence";
    public static final int INDEX_TYPE_MORE_ATTDNDENCE = 109;

    /**
     * Puts index 109 under "menuIndex" and the type string under "menuType", then starts from the
     * given context.
     */
    public static void enterActiviy(Context context) {
        Intent intent = new Intent(context, RealnameMonitorActivity.class);
        intent.putExtra("menuIndex", INDEX_TYPE_MORE_ATTDNDENCE);
        intent.putExtra("menuType", MENU_TYPE_MORE_ATTDNDENCE);
        context.startActivity(intent);
    }

}
