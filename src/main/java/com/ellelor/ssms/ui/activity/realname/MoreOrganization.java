/*
 * Opens RealnameMonitorActivity on the organization menu by passing a fixed index and type as
 * intent extras.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.content.Intent;

public class MoreOrganization {
    private static final String TAG = "MoreOrganization";

    public static final String MENU_TYPE_MORE_ORGANIZATION = "MoreOrganization";
    public static final int INDEX_TYPE_MORE_ORGANIZATION = 106;
    /**
     * Not sent by enterActiviy, which passes only INDEX_TYPE_MORE_ORGANIZATION.
     */
    public static final int INDEX_TYPE_MORE_ORGANIZATION_INSIDE = 1006;

    public static void enterActiviy(Context context) {
        Intent intent = new Intent(context, RealnameMonitorActivity.class);
        intent.putExtra("menuIndex", INDEX_TYPE_MORE_ORGANIZATION);
        intent.putExtra("menuType", MENU_TYPE_MORE_ORGANIZATION);
        context.startActivity(intent);
    }

}
