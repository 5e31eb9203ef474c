/*
 * Expands and collapses rows of a TreeMasterPlanAdapter when an item is clicked, then has the
 * adapter redraw. It edits the adapter's visible list in place, and rows without children do
 * nothing. Collapsing removes the run of deeper-level rows right after the clicked row. Expanding
 * copies the clicked element's direct children from the adapter's full data list into the visible
 * list below it.
 */
package com.ellelor.basepulgin.customtree;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public class TreeMasterPlanClickListener implements AdapterView.OnItemClickListener {

    private TreeMasterPlanAdapter treeViewAdapter;

    public TreeMasterPlanClickListener(TreeMasterPlanAdapter treeViewAdapter) {
        this.treeViewAdapter = treeViewAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MasterPlanElement element = (MasterPlanElement) treeViewAdapter.getItem(position);
        ArrayList all = treeViewAdapter.getElements();
        ArrayList<MasterPlanElement> mData = treeViewAdapter.getElementsData();
        if (!element.isHasChildren()) {
            return;
        }

        if (element.isExpanded()) {
            element.setExpanded(false);
            ArrayList<MasterPlanElement> tobeDeleted = new ArrayList<>();
            // The subtree is the unbroken run of rows with a greater level. Clicking a level-1 row
            // at position 3, followed by rows of level 2, 3 and 1, removes positions 4 and 5 and
            // stops at 6.
            for (int i = position + 1; i < all.size(); i++) {
                if (element.getLevel() < ((MasterPlanElement) all.get(i)).getLevel()) {
                    tobeDeleted.add((MasterPlanElement) all.get(i));
                } else {
                    break;
                }
            }
            all.removeAll(tobeDeleted);
            treeViewAdapter.notifyDataSetChanged();
        } else {
            //选中item的Expanded的value值为false
            element.setExpanded(true);
            if (!element.isLeaf()) {
                // In the node case, every child found in mData is inserted right after the parent,
                // in the same order.
                if (element.isNode()) {
                    int k = 1;
                    for (int i = 0; i < mData.size(); i++) {
                        MasterPlanElement ele = mData.get(i);
                        if (ele.getParentId().equals(element.getId())) {
                            // Children start collapsed, so each click reveals only one more level.
                            ele.setExpanded(false);
                            all.add(position + k, ele);
                            k++;
                        }
                    }
                    treeViewAdapter.notifyDataSetChanged();

                } else {
                    // Other non-leaf parents get the same direct-child insertion right after the
                    // clicked row.
                    int i = 1;
                    for (int j = 0; j < mData.size(); j++) {
                        MasterPlanElement ele = mData.get(j);
                        if (ele.getParentId().equals(element.getId())) {
                            ele.setExpanded(false);
                            all.add(position + i, ele);
                            i++;
                        }
                    }
                    treeViewAdapter.notifyDataSetChanged();
                }
                treeViewAdapter.notifyDataSetChanged();
            }
        }
    }

}
