/*
 * Reuses AcceptanceDatabase under a separate file for each period, so each period's offline drafts
 * sit in their own database with the same schema.
 */
package com.ellelor.dems.db;

import android.content.Context;

public class AcceptanceOfflineDatabase extends AcceptanceDatabase {

    /**
     * Appended to the file name. With the one-argument constructor it stays null, and string
     * concatenation gives a name ending in null.
     */
    private String periodName;

    public AcceptanceOfflineDatabase(Context context) {
        super(context);
    }

    public AcceptanceOfflineDatabase(Context context, String periodName) {
        super(context);
        this.periodName = periodName;
    }

    /**
     * For example, the period name p1 gives db_offline_acceptance_p1, which open() and
     * deleteDatabase then use.
     */
    @Override
    protected String getDatabaseName() {
        return "db_offline_acceptance_" + periodName;
    }
}
