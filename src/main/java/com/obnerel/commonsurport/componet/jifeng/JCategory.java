/*
 * Plain public fields; JiFengDBItem.cate2DbItem copies all three into a table row.
 */
package com.obnerel.commonsurport.componet.jifeng;

/**
 * 积分配置：某一分类每天的积分和免费次数
 */
public class JCategory {
    public int cateID;
    public int cateScore;
    public int cateFree;
}
