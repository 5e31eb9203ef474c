/*
 * Holds one selectable person in public fields, read and written directly without accessors.
 */
package com.ellelor.csms.model.entity.homepage;

/**
 * 人员选择对象
 *
 */
public class People {
	public String name="";
	public String icon;
	public boolean bCanDel;//是否允许删除
}
