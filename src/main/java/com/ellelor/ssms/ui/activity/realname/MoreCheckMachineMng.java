package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.content.Intent;

/**
 * Opens RealnameMonitorActivity on the attendance machine menu, sending the index and type as
 * "menuIndex" and "menuType".
 */
public class MoreCheckMachineMng {
    private static final String TAG = "MoreCheckMachineMng";

    public static final String MENU_TYPE_MORE_CHECK_MACHINE = "MoreCheckMachine";
    public static final int INDEX_TYPE_MORE_CHECK_MACHINE = 108;

    public static void enterActiviy(Context context) {
        Intent intent = new Intent(context, RealnameMonitorActivity.class);
        intent.putExtra("menuIndex", INDEX_TYPE_MORE_CHECK_MACHINE);
        intent.putExtra("menuType", MENU_TYPE_MORE_CHECK_MACHINE);
        context.startActivity(intent);
    }

}
