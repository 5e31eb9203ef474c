/*
 * Opens RealnameMonitorActivity on the project management menu by passing a fixed index and type
 * as intent extras.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.content.Intent;

public class MoreProjectMng {
    private static final String TAG = "MoreProjectMng";

    public static final String MENU_TYPE_MORE_PROJECT_MNG = "project_mng";
    public static final int INDEX_TYPE_PROJECT_MNG = 101;

    /**
     * Puts index 101 under "menuIndex" and the type string under "menuType", then starts from the
     * given context.
     */
    public static void enterActiviy(Context context) {
        Intent intent = new Intent(context, RealnameMonitorActivity.class);
        intent.putExtra("menuIndex", INDEX_TYPE_PROJECT_MNG);
        intent.putExtra("menuType", MENU_TYPE_MORE_PROJECT_MNG);
        context.startActivity(intent);
    }


}
