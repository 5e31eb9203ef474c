/*
 * Wraps one SQLite file that stores acceptance drafts: a parameter row plus child rows for
 * dominant items, general items, check points, attachments, photo URLs and household archives.
 * open() must be called first, because it builds the helper and the writable handle that every
 * other method uses. The child rows are linked to their parent only by a text acceptanceId, with
 * no foreign keys, so a parent and its children are deleted by separate calls. Subclasses change
 * the file name through getDatabaseName and keep the same schema and methods.
 */
package com.ellelor.dems.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.ellelor.dems.model.bean.accept.AcceptanceAttachParam;
import com.ellelor.dems.model.bean.accept.AcceptanceParam;
import com.ellelor.dems.model.bean.accept.AcceptancePointParam;
import com.ellelor.dems.model.bean.accept.DominantItemParam;
import com.ellelor.dems.model.bean.accept.GeneralItemParam;

public class AcceptanceDatabase {
    private Context context;
    /**
     * The autoincrement row key. The queries sort by it, so descending order puts the newest rows
     * first.
     */
    public static final String FIELD_id = BaseColumns._ID;
    private AcceptanceDatabaseHelper mHelper;
    /**
     * Stays null until open() runs.
     */
    private SQLiteDatabase dbAcceptance;

    public AcceptanceDatabase(Context context) {
        this.context = context;
    }

    /**
     * Deletes the file named by getDatabaseName, which a subclass may override, using the context
     * passed in rather than the stored one.
     */
    public boolean deleteDatabase(Context context) {
        return context.deleteDatabase(getDatabaseName());
    }

    protected String getDatabaseName() {
        return "db_acceptance";
    }

    /**
     * Builds a new helper on each call. getWritableDatabase creates the file and runs onCreate the
     * first time it is opened. The method returns this so that new AcceptanceDatabase(ctx).open()
     * can be chained.
     */
    public AcceptanceDatabase open() {
        mHelper = new AcceptanceDatabaseHelper(context, getDatabaseName());
        dbAcceptance = mHelper.getWritableDatabase();
        return this;
    }

    /**
     * The null checks let this run even if open() was never called.
     */
    public void closeDatabase() {
        if (mHelper != null) {
            mHelper.close();
        }
        if (dbAcceptance != null) {
            dbAcceptance.close();
        }
    }

    /**
     * Removes every row but keeps the table. The name is joined into the SQL text, so pass one of
     * the AcceptanceDatabaseHelper TABLE_ constants.
     */
    public void clearTable(String tableName) {
        String sql = "DELETE FROM " + tableName + ";";
        dbAcceptance.execSQL(sql);
    }

    /**
     * 查询数据库
     *
     * @param tableName
     * @return
     */
    public Cursor queryAll(String tableName) {
        // Returns every column, newest first. It is not wrapped in try, so errors reach the
        // caller, who must also close the cursor.
        return dbAcceptance.query(tableName, null, null, null, null, null, FIELD_id + " desc");
    }


    /**
     * Matches the acceptanceId column and returns rows oldest first. On any exception it returns
     * null, so callers must check for null before use.
     */
    public Cursor query(String tableName, String id) {
        Cursor c = null;//查询结果
        try {
            c = dbAcceptance.query(tableName, null, "acceptanceId = ?", new String[]{id}, null, null, FIELD_id + " asc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * 查询数据库
     *
     * @param tableName
     * @return
     */
    public Cursor queryBySelect(String tableName, String key, String id) {
        // The column name in key is joined into the selection text, while the value is bound as an
        // argument. On error it returns null.
        Cursor c = null;//查询结果
        try {
            c = dbAcceptance.query(tableName, null, key + " = ?", new String[]{id}, null, null, FIELD_id + " asc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    public Cursor query(String tableName, String acceptanceId, String generalItemId) {
        Cursor c = null;//查询结果
        try {
            // Both ids must match, which suits tables that carry both columns, such as the
            // check-point table.
            c = dbAcceptance.query(tableName, null, "acceptanceId = ? and generalItemId = ?", new String[]{acceptanceId, generalItemId}, null, null, FIELD_id + " asc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Checks for existence first. If no row has that id, it returns true without deleting. For
     * example, deleteById(table, "a1") with no "a1" row gives true, and with two such rows it
     * deletes both and returns true.
     */
    public boolean deleteById(String tableName, String id) {
        Cursor cursor = queryBySelect(tableName, AcceptanceColumns.ID, id);
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        if (exists) {
            return dbAcceptance.delete(tableName, AcceptanceColumns.ID + "=?", new String[]{id}) > 0;
        }
        return true;
    }

    /**
     * 删除一条数据
     *
     * @param id 验收ID
     * @return
     */
    public boolean delete(String tableName, String id) {
        // Matches acceptanceId rather than id. Use this for the child tables and deleteById for
        // table_acceptanceparam. It returns true when nothing matched.
        Cursor cursor = query(tableName, id);
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        if (exists) {
            return dbAcceptance.delete(tableName, "acceptanceId=?", new String[]{id}) > 0;
        }
        return true;
    }

    /**
     * 删除一套户型档案
     */
    public boolean deleteOneArchives(String tableName ,String householdAreaId) {
        // Unlike delete(tableName, id), this returns false when no row matches. householdAreaId is
        // compared with the householdAreaId column, which insertOneArchives fills.
        return dbAcceptance.delete(tableName, "householdAreaId=?", new String[]{householdAreaId}) > 0;
    }

    /**
     * 删除所有数据
     *
     * @return
     */
    public boolean delete(String tableName) {
        // Returns false when the table was already empty, because zero rows were removed.
        return dbAcceptance.delete(tableName, null, null) > 0;
    }

    /**
     * 删除一条数据
     *
     * @param acceptionId   验收ID
     * @param generalItemId 一般项目ID
     * @return
     */
    public boolean delete(String tableName, String acceptionId, String generalItemId) {
        // Unlike the single-id delete, this has no existence check, so it returns false when no
        // row matches.
        return dbAcceptance.delete(tableName, "acceptanceId = ? and generalItemId = ?", new String[]{acceptionId, generalItemId}) > 0;
    }

    /**
     * 向数据库中添加一条工序验收参数
     *
     * @return long
     */
    public long insertAcceptanceParam(AcceptanceParam param, String url, String time) {
        // insert returns the new _id, or -1 when the row cannot be written. The value of getNfy()
        // is stored in the column named nty, and url fills the urls column as a single string.
        ContentValues cValue = new ContentValues();//保存每一行要插入的数据
        cValue.put(AcceptanceColumns.ID, param.getId());
        cValue.put(AcceptanceColumns.SUPERVISORCOMPANYID, param.getSupervisorCompanyId());
        cValue.put(AcceptanceColumns.CONTRACTINGPROID, param.getContractingProId());
        cValue.put(AcceptanceColumns.CONSTRUCTIONTEAMID, param.getConstructionTeamId());
        cValue.put(AcceptanceColumns.DOMINANTITEMCHECKRESULT, param.getDominantItemCheckResult());
        cValue.put(AcceptanceColumns.GENERALITEMCHECKRESULT, param.getGeneralItemCheckResult());
        cValue.put(AcceptanceColumns.GENERALITEMCHECKSCORE, param.getGeneralItemCheckScore());
        cValue.put(AcceptanceColumns.TOTALCHECKRESULT, param.getTotalCheckResult());
        cValue.put(AcceptanceColumns.TOTALCHECKSCORE, param.getTotalCheckScore());
        cValue.put(AcceptanceColumns.ELIGIBLERATE, param.getEligibleRate());
        cValue.put(AcceptanceColumns.REMARK, param.getRemark());
        cValue.put("urls", url);
        cValue.put(AcceptanceColumns.TIME, time);
        cValue.put("projectPeriodId", param.getProjectPeriodId());
        cValue.put("procedureId", param.getProcedureId());
        cValue.put("regionType", param.getRegionType());
        cValue.put("regionId", param.getRegionId());
        cValue.put("inspectorRole", param.getInspectorRole());
        cValue.put("batchNo", param.getBatchNo());
        cValue.put("acceptanceType", param.getAcceptanceType());
        cValue.put("nty", param.getNfy());
        return dbAcceptance.insert(AcceptanceDatabaseHelper.TABLE_ACCEPTANCEPARAM, null, cValue);
    }

    /**
     * 向数据库中添加一套户型档案
     *
     * @return long
     */
    public long insertOneArchives(String roomId, String householdAreaId, String wholeImages, String branchImages) {
        // Stores whole and branch image strings for one room. deleteOneArchives later removes the
        // set by householdAreaId.
        ContentValues cValue = new ContentValues();//保存每一行要插入的数据
        cValue.put("roomId", roomId);
        cValue.put("householdAreaId", householdAreaId);
        cValue.put("wholeImages", wholeImages);
        cValue.put("branchImages", branchImages);
        return dbAcceptance.insert(AcceptanceDatabaseHelper.TABLE_ONE_ARCHIVES, null, cValue);
    }

    /**
     * 向数据库中添加一条主控项目参数
     *
     * @return long
     */
    public long insertDominantItemParam(DominantItemParam param, String acceptanceId, String time) {
        // The acceptanceId ties this row to its parent parameter row. time is stored as text.
        ContentValues cValue = new ContentValues();//保存每一行要插入的数据
        cValue.put("dominantItemId", param.getDominantItemId());
        cValue.put("eligible", param.getEligible());
        cValue.put("isSelected", param.getIsSelected());
        cValue.put("acceptanceId", acceptanceId);
        cValue.put("dominantItemEvaluate", param.getDominantItemEvaluate());
        cValue.put(AcceptanceColumns.TIME, time);
        return dbAcceptance.insert(AcceptanceDatabaseHelper.TABLE_DOMINANTITEMPARAM, null, cValue);
    }

    /**
     * 向数据库中添加一条一般项目参数
     *
     * @return long
     */
    public long insertGeneralItemParam(GeneralItemParam param, String acceptanceId, String time) {
        // Stores the scoring limits, point count, allowed deviation and min/max values with each
        // general item, so a draft can be scored again without the server.
        ContentValues cValue = new ContentValues();//保存每一行要插入的数据
        cValue.put("generalItemId", param.getGeneralItemId());
        cValue.put("eligible", param.getEligible());
        cValue.put("score", param.getScore());
        cValue.put("minPassRatio", param.getMinPassRatio());
        cValue.put("checkPointSize", param.getCheckPointSize());
        cValue.put("checkPointMaxDiff", param.getCheckPointMaxDiff());
        cValue.put(AcceptanceColumns.ELIGIBLERATE, param.getEligibleRate());
        cValue.put("unit", param.getUnit());
        cValue.put("acceptanceId", acceptanceId);
        cValue.put(AcceptanceColumns.TIME, time);
        cValue.put("expressionValue", param.getExpressionValue());
        cValue.put("maxVal", param.getMaxVal());
        cValue.put("minVal", param.getMinVal());
        cValue.put("isSelected", param.getIsSelected());
        return dbAcceptance.insert(AcceptanceDatabaseHelper.TABLE_GENERALITEMPARAM, null, cValue);
    }

    /**
     * 向数据库中添加一条附件参数
     *
     * @return long
     */
    public long insertAcceptanceAttachParam(AcceptanceAttachParam param, String acceptanceId, String time) {
        // Only the path is stored, keyed to its acceptance.
        ContentValues cValue = new ContentValues();//保存每一行要插入的数据
        cValue.put("attachPath", param.getAttachPath());
        cValue.put("acceptanceId", acceptanceId);
        cValue.put(AcceptanceColumns.TIME, time);
        return dbAcceptance.insert(AcceptanceDatabaseHelper.TABLE_ACCEPTANCEATTACHPARAM, null, cValue);
    }

    public long insertAcceptancePointParam(AcceptancePointParam param, String acceptanceId, String generalItemId, String time) {
        // Check points carry both acceptanceId and generalItemId, so they can be read or deleted
        // per general item.
        ContentValues cValue = new ContentValues();//保存每一行要插入的数据
        cValue.put("orderNo", param.getOrderNo());
        cValue.put("realVal", param.getRealVal());
        cValue.put("deviationVal", param.getDeviationVal());
        cValue.put("checkedResult", param.getCheckedResult());
        cValue.put("generalItemId", generalItemId);
        cValue.put("acceptanceId", acceptanceId);
        cValue.put(AcceptanceColumns.TIME, time);
        return dbAcceptance.insert(AcceptanceDatabaseHelper.TABLE_ACCEPTANCEPOINTPARAM, null, cValue);
    }

    public long insertPhotoUrl(String path, String acceptanceId, String time) {
        // Stores one URL per row, so an acceptance with three photos gives three rows.
        ContentValues cValue = new ContentValues();//保存每一行要插入的数据
        cValue.put("url", path);
        cValue.put("acceptanceId", acceptanceId);
        cValue.put(AcceptanceColumns.TIME, time);
        return dbAcceptance.insert(AcceptanceDatabaseHelper.TABLE_PHOTOURL, null, cValue);
    }
}
