/*
 * Creates the schema of the acceptance database. The file name comes from the caller and the
 * version is fixed at 1. There are seven tables, each keyed by an autoincrement _id, and the child
 * tables refer to an acceptance only through a text acceptanceId column. The platform calls
 * onCreate when the file is first opened.
 */
package com.ellelor.dems.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AcceptanceDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static, so it holds the name passed to the most recent instance, shared across all helpers.
     */
    private static String mDataBase;// 数据库名称
    /**
     * SQLiteOpenHelper compares this with the version stored in the file to decide whether to call
     * onUpgrade.
     */
    private static final int VERSION = 1;
    public static final String TABLE_ACCEPTANCEPARAM = "table_acceptanceparam";
    public static final String TABLE_ACCEPTANCEATTACHPARAM = "table_acceptanceattachparam";
    public static final String TABLE_DOMINANTITEMPARAM = "table_dominantitemparam";
    public static final String TABLE_GENERALITEMPARAM = "table_generalitemparam";
    public static final String TABLE_ACCEPTANCEPOINTPARAM = "table_acceptancepointparam";
    public static final String TABLE_PHOTOURL = "table_photourl";
    public static final String TABLE_ONE_ARCHIVES = "table_one_archives";

    /**
     * Passing a null CursorFactory makes queries use the default cursor.
     */
    public AcceptanceDatabaseHelper(Context context, String db) {
        super(context, db, null, VERSION);
        mDataBase = db;
    }
    /**
     * Runs once per new file, so editing these statements does not change a database file that
     * already exists. Most columns are text, so ids, scores and rates are stored as strings.
     * batchNo is the only Integer column.
     */
    public void onCreate(SQLiteDatabase db) {
        // 工序验收参数表
        db.execSQL(" create table table_acceptanceparam (_id integer primary key autoincrement, id text,supervisorCompanyId text,contractingProId text,constructionTeamId text,dominantItemCheckResult text,generalItemCheckResult text,generalItemCheckScore text,totalCheckResult text,totalCheckScore text,eligibleRate text,remark text null, urls text null,time text null,projectPeriodId text null,procedureId text null,regionType text null,regionId text null,inspectorRole text null,nty  text null,acceptanceType text,batchNo Integer);");
        // 附件表
        db.execSQL(" create table table_acceptanceattachparam (_id integer primary key autoincrement, attachPath text,acceptanceId text,time text null);");
        // 主控项目检测表
        db.execSQL(" create table table_dominantitemparam (_id integer primary key autoincrement, dominantItemId text,eligible text, isSelected text null,dominantItemEvaluate text, acceptanceId text,time text null);");
        // 一般项目检测表
        db.execSQL(" create table table_generalitemparam (_id integer primary key autoincrement, generalItemId text,eligible text,score text,minPassRatio text,checkPointSize text,checkPointMaxDiff text,eligibleRate text,unit text,expressionValue text,maxVal text,minVal text,acceptanceId text,time text null, isSelected text null);");
        // 检查点详情表
        db.execSQL(" create table table_acceptancepointparam (_id integer primary key autoincrement, orderNo text,realVal text,deviationVal text,checkedResult text,acceptanceId text,generalItemId text,time text null);");
        // 照片地址表
        db.execSQL(" create table table_photourl (_id integer primary key autoincrement, url text,acceptanceId text,time text null);");
        // 一户一档表
        db.execSQL(" create table table_one_archives (_id integer primary key autoincrement, roomId text,householdAreaId text,wholeImages text,branchImages text null);");
    }

    /**
     * Does nothing, so raising VERSION leaves the existing tables unchanged.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
