/*
 * Holds the column names of the acceptance-parameter table. AcceptanceDatabase uses them when it
 * fills rows, and deleteById uses them to match rows.
 */
package com.ellelor.dems.db;

public class AcceptanceColumns {
    /**
     * The business id stored as text. It is separate from the autoincrement _id that the queries
     * sort by.
     */
    public final static String ID = "id";
    public final static String SUPERVISORCOMPANYID = "supervisorCompanyId";
    public final static String CONTRACTINGPROID = "contractingProId";
    public final static String CONSTRUCTIONTEAMID = "constructionTeamId";
    public final static String DOMINANTITEMCHECKRESULT = "dominantItemCheckResult";
    public final static String GENERALITEMCHECKRESULT = "generalItemCheckResult";
    public final static String GENERALITEMCHECKSCORE = "generalItemCheckScore";
    public final static String TOTALCHECKRESULT = "totalCheckResult";
    public final static String TOTALCHECKSCORE = "totalCheckScore";
    /**
     * ELIGIBLERATE and TIME are also used as column names in the child tables.
     */
    public final static String ELIGIBLERATE = "eligibleRate";
    public final static String REMARK = "remark";
    public final static String TIME = "time";
}
