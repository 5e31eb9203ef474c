/*
 * Callbacks that a drag-and-swipe handler calls on an adapter, so the adapter can update its data
 * and show feedback during a gesture.
 */
package com.ellelor.basepulgin.custommenu;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchHelperAdapter {
    void onItemDismiss(RecyclerView.ViewHolder item);

    void onItemMove(RecyclerView.ViewHolder source, int positionFrom, int positionTo);

    void onItemSelect(RecyclerView.ViewHolder source);

    void onItemClear(RecyclerView.ViewHolder source);
}
