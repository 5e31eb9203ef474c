/*
 * Backs an adapter with a single List. The row count is the list size, the row id is the position,
 * and getView hands every row to the subclass's getRealView.
 */
package com.ellelor.csms.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 以一个列表为数据的适配器：行数即列表大小，子类只实现 getRealView 绑定一行。
 * 列表元素的类型由子类自己约定并强转。
 */
public abstract class MyBaseAdapter extends BaseAdapter {

    protected List _data;

    public List getData() {
        return _data;
    }

    /**
     * 换成新的列表（引用原样保存，不拷贝）并刷新
     */
    public void setData(List data) {
        _data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return _data == null ? 0 : _data.size();
    }

    @Override
    public Object getItem(int position) {
        // With a list present, an out-of-range position throws from List.get.
        return _data == null ? null : _data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows move and are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRealView(position, convertView, parent);
    }

    /**
     * Builds an inflater from the given context for getRealView implementations.
     */
    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);
}
