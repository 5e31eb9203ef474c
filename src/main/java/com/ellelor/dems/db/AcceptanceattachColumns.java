/*
 * Column name constants for acceptance attachment rows: acceptance id, attachment path and time.
 */
package com.ellelor.dems.db;

public class AcceptanceattachColumns
{
  public static final String ACCEPTANCEID = "acceptanceId";
  public static final String ATTACHPATH = "attachPath";
  public static final String TIME = "time";
}
