/*
 * Opens RealnameMonitorActivity on the outsourcing menu by passing a fixed index and type as
 * intent extras.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.content.Intent;

public class MoreOutsource {
    private static final String TAG = "MoreOutsource";

    public static final String MENU_TYPE_MORE_OUTSOURCE = "MoreOutsource";
    public static final int INDEX_TYPE_MORE_OUTSOURCE = 104;

    /**
     * Puts index 104 under "menuIndex" and the type string under "menuType", then starts from the
     * given context.
     */
    public static void enterActiviy(Context context) {
        Intent intent = new Intent(context, RealnameMonitorActivity.class);
        intent.putExtra("menuIndex", INDEX_TYPE_MORE_OUTSOURCE);
        intent.putExtra("menuType", MENU_TYPE_MORE_OUTSOURCE);
        context.startActivity(intent);
    }


}
