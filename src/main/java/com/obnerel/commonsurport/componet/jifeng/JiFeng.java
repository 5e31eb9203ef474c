/*
 * Parses a daily points configuration from JSON and keeps it both in memory and in a content
 * provider. The configuration has a global score and free value, per-category values and per-item
 * values. pareseJson fills an instance and calls save2DB, which flattens it into one global row,
 * then category rows, then item rows, replacing whatever was stored. queryScore and queryFree then
 * look values up from stored rows, trying the item first, then the category, then the global row.
 */
package com.obnerel.commonsurport.componet.jifeng;

import android.content.Context;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.NullUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiFeng {
    public int allScore = 0; //总的每天积分
    public int allFree = 100000; //总的每天免费
    public ArrayList<JCategory> jCategories = new ArrayList<JCategory>();
    public ArrayList<JItem> jItems = new ArrayList<JItem>();

    /**
     * 解析积分每日配置信息
     *
     * @param ctx
     * @param src
     */
    public static JiFeng pareseJson(Context ctx, String src) {
        // A null or empty source returns null and leaves the stored rows untouched.
        if (NullUtil.isNull(src)) {
            return null;
        }
        // jf is created before the risky steps, so if a later step throws, the partly filled
        // object is still returned after the error is logged.
        JiFeng jf = null;
        try {
            JSONObject obj = new JSONObject(src);
            jf = new JiFeng();
            // optInt gives 0 for a missing key, so the 100000 default does not survive parsing.
            // For example, {"all":5} gives allScore 5 and allFree 0.
            jf.allScore = obj.optInt("all");
            jf.allFree = obj.optInt("allf");
            // A missing or non-array "cate" gives null here, and getCates turns that into an empty
            // list.
            JSONArray cates = obj.optJSONArray("cate");
            jf.jCategories = getCates(cates);
            JSONArray jIteams = obj.optJSONArray("info");
            jf.jItems = getItems(jIteams);
            // Saving runs inside the try, so a provider failure is logged and the parsed object is
            // still returned.
            save2DB(ctx, jf);
        } catch (JSONException e) {
            MLog.w("JiFeng", "", e);
        } catch (Exception e) {
            MLog.w("JiFeng", "", e);
        }
        return jf;
    }

    private static ArrayList<JCategory> getCates(JSONArray jcates) throws JSONException {
        ArrayList<JCategory> list = new ArrayList<JCategory>();
        if (jcates == null) {
            return list;
        }
        int len = jcates.length();
        JCategory cate = null;
        JSONObject jcate = null;
        for (int i = 0; i < len; i++) {
            // getJSONObject throws if an element is not an object, which aborts the whole parse;
            // missing "id", "s" or "f" keys become 0.
            jcate = jcates.getJSONObject(i);
            cate = new JCategory();
            cate.cateID = jcate.optInt("id");
            cate.cateScore = jcate.optInt("s");
            cate.cateFree = jcate.optInt("f");
            list.add(cate);
        }
        return list;
    }

    private static ArrayList<JItem> getItems(JSONArray jItems) throws JSONException {
        ArrayList<JItem> list = new ArrayList<JItem>();
        if (jItems == null) {
            return list;
        }
        int len = jItems.length();
        JItem item = null;
        JSONObject jItem = null;
        for (int i = 0; i < len; i++) {
            // Item elements follow the same rules as categories: non-objects throw, and missing
            // keys become 0.
            jItem = jItems.getJSONObject(i);
            item = new JItem();
            item.itemID = jItem.optInt("id");
            item.itemScore = jItem.optInt("s");
            item.itemFree = jItem.optInt("f");
            list.add(item);
        }
        return list;
    }

    /**
     * 保存json信息到本地
     *
     * @param jf
     */
    public static void save2DB(Context ctx, JiFeng jf) {
        ArrayList<JiFengDBItem> list = new ArrayList<JiFengDBItem>();
        // The global row is added first, followed by category rows and then item rows.
        JiFengDBItem dbItem = JiFengDBItem.all2DbItem(jf);
        list.add(dbItem);
        for (JCategory cate : jf.jCategories) {
            dbItem = JiFengDBItem.cate2DbItem(cate);
            list.add(dbItem);
        }

        for (JItem item : jf.jItems) {
            dbItem = JiFengDBItem.item2DbItem(item);
            list.add(dbItem);
        }

        ProviderJiFeng proJf = new ProviderJiFeng(ctx);
        // Every stored row is deleted before inserting, so only the latest configuration remains;
        // the delete and the insert are separate calls.
        proJf.delAll();
        proJf.insertDBBath(list);
    }

    /**
     * 查询积分 获取最小的单位
     *
     * @param ctx
     * @param classifyID
     * @param itemID
     * @return
     */
    public int queryScore(Context ctx, String classifyID, String itemID) {
        // The most specific match wins. A stored item row returns its itemScore even when a
        // category row also matches; failing that the category row is used, then the global row,
        // and only with no rows at all this instance's allScore.
        int score = this.allScore;
        ProviderJiFeng proJifeng = new ProviderJiFeng(ctx);
        JiFengDBItem dbItem = null;
        dbItem = proJifeng.queryItem(itemID);
        if (dbItem != null) {
            return dbItem.itemScore;
        }
        dbItem = proJifeng.queryCate(classifyID);
        if (dbItem != null) {
            return dbItem.cateScore;
        }
        dbItem = proJifeng.queryAll();
        if (dbItem != null) {
            return dbItem.allScore;
        }
        return score;
    }

    /**
     * 查询免费 获取最小的单位
     *
     * @param ctx
     * @param classifyID
     * @param itemID
     * @return
     */
    public int queryFree(Context ctx, String classifyID, String itemID) {
        // Uses the same item, then category, then global order as queryScore. With no rows, it
        // falls back to this.allFree, which is 100000 on an instance that was not filled by
        // pareseJson.
        int free = this.allFree;
        ProviderJiFeng proJf = new ProviderJiFeng(ctx);
        JiFengDBItem dbItem = null;
        dbItem = proJf.queryItem(itemID);

        if (dbItem != null) {
            return dbItem.itemFree;
        }
        dbItem = proJf.queryCate(classifyID);
        if (dbItem != null) {
            return dbItem.cateFree;
        }
        dbItem = proJf.queryAll();
        if (dbItem != null) {
            return dbItem.allFree;
        }
        return free;
    }

}
