/*
 * Column name constants for acceptance point rows: acceptance and general item ids, order number,
 * real and deviation values, checked result, and time.
 */
package com.ellelor.dems.db;

public class AcceptancePointColumns
{
  public static final String ACCEPTANCEID = "acceptanceId";
  public static final String CHECKEDRESULT = "checkedResult";
  public static final String DEVIATIONVAL = "deviationVal";
  public static final String GENERALITEMID = "generalItemId";
  public static final String ORDERNO = "orderNo";
  public static final String REALVAL = "realVal";
  public static final String TIME = "time";
}
