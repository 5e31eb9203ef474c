package com.ellelor.csms.ui.base;

/**
 * GridView 用的格子适配器，数据与格子的处理同 MyBaseAdapter
 */
public abstract class BaseGridAdapter extends MyBaseAdapter {
}
