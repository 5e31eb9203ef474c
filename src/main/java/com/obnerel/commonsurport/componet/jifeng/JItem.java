/*
 * Plain public fields; JiFengDBItem.item2DbItem copies all three into a table row.
 */
package com.obnerel.commonsurport.componet.jifeng;

/**
 * 积分配置：某一条目每天的积分和免费次数
 */
public class JItem {
    public int itemID;
    public int itemScore;
    public int itemFree;
}
