/*
 * Column name constants for dominant item rows: acceptance and item ids, eligible and selected
 * flags, and time.
 */
package com.ellelor.dems.db;

public class DominantItemColumns
{
  public static final String ACCEPTANCEID = "acceptanceId";
  public static final String DOMINANTITEMID = "dominantItemId";
  public static final String ELIGIBLE = "eligible";
  public static final String ISSELECTED = "isSelected";
  public static final String TIME = "time";
}
