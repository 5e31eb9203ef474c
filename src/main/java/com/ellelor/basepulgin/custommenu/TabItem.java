/*
 * Read-only shape of one category. There are no setters, so objects are filled field by field, and
 * functionItems is null when the source has none.
 */
package com.ellelor.basepulgin.custommenu;

import java.util.List;

/**
 * func.txt / scfunc.txt 里的一个分类：分类名、分类的权限码和它下面的功能
 */
public class TabItem {
    private String tabName;
    private String privilegesCode;
    private List<FunctionItem> functionItems;

    public String getTabName() {
        return tabName;
    }

    public String getPrivilegesCode() {
        return privilegesCode;
    }

    public List<FunctionItem> getFunctionItems() {
        return functionItems;
    }
}
