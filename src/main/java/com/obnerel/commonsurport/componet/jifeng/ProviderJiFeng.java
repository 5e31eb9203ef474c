/*
 * Reads and writes points configuration rows through the app's own content provider, under the
 * "jifengs" path. Each JiFengDBItem is written as one row with all eleven columns. Rows are looked
 * up by itemID, by cateID, or as the row flagged type_all. The methods are synchronized on the
 * instance, and JiFeng creates a new instance for each call.
 */
package com.obnerel.commonsurport.componet.jifeng;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.obnerel.commonsurport.MLog;

import java.util.ArrayList;
import java.util.List;

public class ProviderJiFeng {
    private static final String TAG = "ProviderJiFeng";
    private Context mContext;
    private ContentResolver mContentResolver;
    // 包名 + ".provider"
    public String AUTHORITY;
    public Uri CONTENT_URI_jifeng;

    public ProviderJiFeng(Context ctx) {
        mContext = ctx;
        mContentResolver = mContext.getContentResolver();
        AUTHORITY = mContext.getPackageName() + ".provider";
        CONTENT_URI_jifeng = Uri.parse("content://" + AUTHORITY + "/jifengs/");
    }

    /**
     * Copies every field into a column of the same name, so global, category and item rows all
     * carry the full column set.
     */
    private ContentValues Book2ContentValues(JiFengDBItem dbItem) {
        ContentValues values = new ContentValues();
        values.put("type_all", dbItem.type_all);
        values.put("type_cate", dbItem.type_cate);
        values.put("type_item", dbItem.type_item);

        values.put("allScore", dbItem.allScore);
        values.put("allFree", dbItem.allFree);

        values.put("cateID", dbItem.cateID);
        values.put("cateScore", dbItem.cateScore);
        values.put("cateFree", dbItem.cateFree);

        values.put("itemID", dbItem.itemID);
        values.put("itemScore", dbItem.itemScore);
        values.put("itemFree", dbItem.itemFree);
        return values;
    }

    /**
     * 批量插入积分配置
     */
    public synchronized void insertDBBath(List<JiFengDBItem> dbItems) {
        MLog.i(TAG, ":insertDBBath()");
        // A null list does nothing, while an empty list still sends an empty batch.
        if (dbItems != null) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            for (JiFengDBItem item : dbItems) {
                ContentValues values = Book2ContentValues(item);
                operations.add(ContentProviderOperation.newInsert(
                        CONTENT_URI_jifeng).withValues(values).build());
            }
            try {
                // All inserts go in one applyBatch call. Any exception is logged and swallowed, so
                // the caller gets no sign of failure.
                mContentResolver.applyBatch(AUTHORITY, operations);
            } catch (RemoteException e) {
                MLog.e(TAG, "insertDBBath RemoteException:", e);
            } catch (Exception e) {
                MLog.e(TAG, "insertDBBath Exception:", e);
            }
        }
    }


    public synchronized JiFengDBItem queryItem(String itemID) {
        // The selection binds the ID as an argument, and only the first matching row is read.
        Cursor cursor = mContentResolver.query(CONTENT_URI_jifeng, null,
                "itemID = ?",
                new String[]{itemID}, null
        );
        JiFengDBItem item = null;
        // An empty cursor makes moveToFirst false, so null is returned, which JiFeng treats as
        // "try the next level".
        if (cursor != null && cursor.moveToFirst()) {
            item = new JiFengDBItem();
            item.itemID = cursor.getInt(cursor.getColumnIndex("itemID"));
            item.itemScore = cursor.getInt(cursor.getColumnIndex("itemScore"));
            item.itemFree = cursor.getInt(cursor.getColumnIndex("itemFree"));
        }
        // The cursor is closed whether or not a row matched.
        if (cursor != null) {
            cursor.close();
        }
        return item;
    }

    public synchronized JiFengDBItem queryCate(String cateID) {
        Cursor cursor = mContentResolver.query(CONTENT_URI_jifeng, null,
                "cateID = ?",
                new String[]{cateID}, null
        );
        JiFengDBItem item = null;
        if (cursor != null && cursor.moveToFirst()) {
            item = new JiFengDBItem();
            // Only the category columns are copied, and the other fields keep their defaults.
            item.cateID = cursor.getInt(cursor.getColumnIndex("cateID"));
            item.cateScore = cursor.getInt(cursor.getColumnIndex("cateScore"));
            item.cateFree = cursor.getInt(cursor.getColumnIndex("cateFree"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return item;
    }

    public synchronized JiFengDBItem queryAll() {
        // The global row is found by its type_all flag being positive, not by an ID.
        Cursor cursor = mContentResolver.query(CONTENT_URI_jifeng, null,
                "type_all > 0",
                null, null
        );
        JiFengDBItem item = null;
        if (cursor != null && cursor.moveToFirst()) {
            item = new JiFengDBItem();
            // Only allScore and allFree are read from the global row.
            item.allScore = cursor.getInt(cursor.getColumnIndex("allScore"));
            item.allFree = cursor.getInt(cursor.getColumnIndex("allFree"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return item;
    }

    public synchronized int delAll() {
        int count = 0;
        try {
            // A null selection deletes every row under the URI; on error, 0 is returned after
            // logging.
            count = mContentResolver.delete(CONTENT_URI_jifeng, null, null);
            MLog.i(TAG, "delAll() ok count=" + count);
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return count;
    }

}
