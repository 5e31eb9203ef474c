/*
 * Opens RealnameMonitorActivity on the team-group menu, passing index 102 and type "MoreTeamGroup"
 * as extras.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.content.Intent;

public class MoreTeamGroup {
    public static final String MENU_TYPE_MORE_TEAMGROUP = "MoreTeamGroup";
    public static final int INDEX_TYPE_MORE_TEAMGROUP = 102;
    private static final String TAG = "MoreTeamGroup";

    /**
     * The receiver must read both extras with the same keys.
     */
    public static void enterActiviy(Context context) {
        Intent intent = new Intent(context, RealnameMonitorActivity.class);
        intent.putExtra("menuIndex", INDEX_TYPE_MORE_TEAMGROUP);
        intent.putExtra("menuType", MENU_TYPE_MORE_TEAMGROUP);
        context.startActivity(intent);
    }
}
