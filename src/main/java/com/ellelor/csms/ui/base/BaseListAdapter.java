package com.ellelor.csms.ui.base;

/**
 * ListView 用的列表适配器，数据与行的处理同 MyBaseAdapter
 */
public abstract class BaseListAdapter extends MyBaseAdapter {
}
