/*
 * Request tag constants for the project type menus.
 */
package com.ellelor.dems.helper;

public class BaseDialogHttp {
	//获得所有项目列表的类型（一级菜单）
	public static final String BASE_ALL_PROJECT_TYPE = "base_all_project_type";
	//项目类型二级菜单请求
	public static final String BASE_PROJECT_TYPE = "base_project_type";

}
