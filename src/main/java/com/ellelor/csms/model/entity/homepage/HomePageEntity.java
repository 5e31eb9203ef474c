/*
 * Describes one home page or menu entry with display fields such as module name, title and icon,
 * navigation fields such as menu type, menu index and jump page, and privilege fields. Entries
 * nest through two lists of the same type, list and subMenu, so one object can head a tree of
 * entries. The class holds data only and has no logic of its own.
 */
package com.ellelor.csms.model.entity.homepage;

import java.util.List;

public class HomePageEntity
{
	private String type;

	private String className;
	private String id;
	private String auditType;
	/**
	 * Child entries of this same type. This stays null until setList is called, and nothing limits
	 * how deeply entries nest.
	 */
	private List<HomePageEntity> list;
	private String menuType;
	private String menuIndex;
	private String jumpPage;
	private String offLineType;
	private String moduleCode;

	private String moduleName;
	private String operatePrivilegesName;

	/**
	 * Starts false and is exposed through isTouch and setTouch, so the bean property name is touch
	 * rather than isTouch.
	 */
	private boolean isTouch = false;
	/**
	 * Kept as a String rather than a number, so any parsing or formatting of the count is left to
	 * the caller.
	 */
	private String tipNum;

	private String reportType;
	//滑动页面小圆点内容
    private String homeTitle;
    //滑动页面小圆点数量
    private int homeNum;
    //滑动页面图标
    private int icon;
    //子菜单
    private List<HomePageEntity> subMenu;
    //权限code
    private String privilegesCode;
	/*分值*/
	private String commonInspectScore;

	private String processType;

	public String getProcessType() {
		return processType;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	/**
	 * The score is held as text; nothing here parses or range-checks it.
	 */
	public String getCommonInspectScore() {
		return commonInspectScore;
	}

	public void setCommonInspectScore(String commonInspectScore) {
		this.commonInspectScore = commonInspectScore;
	}

	public List<HomePageEntity> getList()
	{
		return list;
	}

	public String getAuditType()
	{
		return auditType;
	}

	public void setAuditType(String auditType)
	{
		this.auditType = auditType;
	}

	public String getReportType()
	{
		return reportType;
	}

	public void setReportType(String reportType)
	{
		this.reportType = reportType;
	}

	public void setList(List<HomePageEntity> list)
	{
		this.list = list;
	}

	public String getMenuType()
	{
		return menuType;
	}

	public void setMenuType(String menuType)
	{
		this.menuType = menuType;
	}

	public String getMenuIndex()
	{
		return menuIndex;
	}

	public void setMenuIndex(String menuIndex)
	{
		this.menuIndex = menuIndex;
	}

	public String getJumpPage()
	{
		return jumpPage;
	}

	public void setJumpPage(String jumpPage)
	{
		this.jumpPage = jumpPage;
	}

	public String getOffLineType()
	{
		return offLineType;
	}

	public void setOffLineType(String offLineType)
	{
		this.offLineType = offLineType;
	}

	public String getTipNum()
	{
		return tipNum;
	}

	public void setTipNum(String tipNum)
	{
		this.tipNum = tipNum;
	}

	public String getModuleCode()
	{
		return moduleCode;
	}

	public void setModuleCode(String moduleCode)
	{
		this.moduleCode = moduleCode;
	}

	/**
	 * Returns 0 when setIcon was never called, since the field is a primitive int, unlike the
	 * String fields, which read null.
	 */
	public int getIcon()
	{
		return icon;
	}

	public void setIcon(int icon)
	{
		this.icon = icon;
	}

	/**
	 * A second child list, separate from getList; neither list is filled from or kept in step with
	 * the other.
	 */
	public List<HomePageEntity> getSubMenu()
	{
		return subMenu;
	}

	public void setSubMenu(List<HomePageEntity> subMenu)
	{
		this.subMenu = subMenu;
	}

	public String getPrivilegesCode()
	{
		return privilegesCode;
	}

	public void setPrivilegesCode(String privilegesCode)
	{
		this.privilegesCode = privilegesCode;
	}

	public String getModuleName()
	{
		return moduleName;
	}

	public void setModuleName(String moduleName)
	{
		this.moduleName = moduleName;
	}

	public String getOperatePrivilegesName()
	{
		return operatePrivilegesName;
	}

	public void setOperatePrivilegesName(String operatePrivilegesName)
	{
		this.operatePrivilegesName = operatePrivilegesName;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getClassName()
	{
		return className;
	}

	public void setClassName(String className)
	{
		this.className = className;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public boolean isTouch()
	{
		return isTouch;
	}

	public void setTouch(boolean isTouch)
	{
		this.isTouch = isTouch;
	}

	public String getHomeTitle()
	{
		return homeTitle;
	}

	public void setHomeTitle(String homeTitle)
	{
		this.homeTitle = homeTitle;
	}

	/**
	 * Returns 0 when setHomeNum was never called, because the field is a primitive int.
	 */
	public int getHomeNum()
	{
		return homeNum;
	}

	public void setHomeNum(int homeNum)
	{
		this.homeNum = homeNum;
	}

	
}
