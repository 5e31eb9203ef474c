/*
 * One tile, or a category title. CustomMenuActivity reads and writes the public fields directly.
 * The menu and extra fields have only getters, so they are set only when an object is filled field
 * by field, as happens on load.
 */
package com.ellelor.basepulgin.custommenu;

/**
 * 首页功能宫格的一项，也用作功能编辑列表里的分类标题（isTitle）。各项的内容来自 assets 里的
 * func.txt / scfunc.txt，用户选中的项以 JSON 存在 SFUtils 的 "selData" 里。点击时按 menuType 和
 * menuIndex 决定打开的页面，其余字段作为 extra 传过去，数字字段都是十进制文字。
 */
public class FunctionItem {
    public String name;
    /**
     * 图标的 drawable 名字，按名字查资源 id
     */
    public String imageUrl;
    /**
     * markSelected rewrites this from privilege codes for every non-title entry in allData, so a
     * stored value does not decide the mark there.
     */
    public boolean isSelect = false;
    /**
     * A title spans a full grid row and is skipped by markSelected.
     */
    public boolean isTitle = false;
    /**
     * 权限码，如 "1-1-1"；首页只显示服务器授权了这个码的项。标题项带分类的权限码，如 "1-1"
     */
    public String privilegesCode;
    /**
     * 标题项在功能列表里的位置，点分类标签时滚动到这里
     */
    public int subItemCount;

    private String menuType;
    private String menuIndex;
    private String auditType;
    private String reportType;
    private String offLineType;
    private String jumpPage;
    private String commonInspectScore;

    /**
     * subItemCount stays 0, so a tab built this way would scroll to the top of the list.
     */
    public FunctionItem(String name, boolean isTitle) {
        this.name = name;
        this.isTitle = isTitle;
    }

    /**
     * Builds a tab entry: a name plus the position of its title.
     */
    public FunctionItem(String name, boolean isTitle, int subItemCount) {
        this.name = name;
        this.isTitle = isTitle;
        this.subItemCount = subItemCount;
    }

    public String getPrivilegesCode() {
        return privilegesCode;
    }

    public void setPrivilegesCode(String privilegesCode) {
        this.privilegesCode = privilegesCode;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getMenuIndex() {
        return menuIndex;
    }

    public String getAuditType() {
        return auditType;
    }

    public String getReportType() {
        return reportType;
    }

    public String getOffLineType() {
        return offLineType;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public String getCommonInspectScore() {
        return commonInspectScore;
    }
}
