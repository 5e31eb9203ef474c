/*
 * Flattens three kinds of score setting into one row shape. Each factory starts from a fresh
 * object, sets one type flag and copies only its own group of fields, so every other field stays
 * 0.
 */
package com.obnerel.commonsurport.componet.jifeng;

/**
 * 积分配置表的一行。type_all、type_cate、type_item 只有一个为 1，表示这一行是总配置、分类配置还是条目配置。
 */
public class JiFengDBItem {
    public int type_all;
    public int type_cate;
    public int type_item;

    public int allScore;
    public int allFree;

    public int cateID;
    public int cateScore;
    public int cateFree;

    public int itemID;
    public int itemScore;
    public int itemFree;

    /**
     * Copies JiFeng's allScore and allFree; cateID and itemID stay 0.
     */
    public static JiFengDBItem all2DbItem(JiFeng jf) {
        JiFengDBItem dbItem = new JiFengDBItem();
        dbItem.type_all = 1;
        dbItem.allScore = jf.allScore;
        dbItem.allFree = jf.allFree;
        return dbItem;
    }

    /**
     * Keeps cateID so that rows for different categories can be told apart; the total and item
     * fields stay 0.
     */
    public static JiFengDBItem cate2DbItem(JCategory cate) {
        JiFengDBItem dbItem = new JiFengDBItem();
        dbItem.type_cate = 1;
        dbItem.cateID = cate.cateID;
        dbItem.cateScore = cate.cateScore;
        dbItem.cateFree = cate.cateFree;
        return dbItem;
    }

    /**
     * Keeps itemID so that rows for different items can be told apart; the total and category
     * fields stay 0.
     */
    public static JiFengDBItem item2DbItem(JItem item) {
        JiFengDBItem dbItem = new JiFengDBItem();
        dbItem.type_item = 1;
        dbItem.itemID = item.itemID;
        dbItem.itemScore = item.itemScore;
        dbItem.itemFree = item.itemFree;
        return dbItem;
    }
}
