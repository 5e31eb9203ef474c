/*
 * Expands and collapses the material tree in place: a row click edits the adapter's backing list,
 * then asks the adapter to redraw. Collapsing removes the run of deeper rows that follows the
 * clicked one. Expanding inserts that item's children, found by parent id in getElementsData,
 * right below it, each marked collapsed.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.view.View;
import android.widget.AdapterView;

import com.ellelor.ssms.model.material.bean.MaterialInfo;

import java.util.ArrayList;
import java.util.List;

public class MaterialInfoItemClickListener implements AdapterView.OnItemClickListener {

    private MaterialInfoAdapter treeViewAdapter;

    public MaterialInfoItemClickListener(MaterialInfoAdapter treeViewAdapter) {
        this.treeViewAdapter = treeViewAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MaterialInfo item = (MaterialInfo) treeViewAdapter.getItem(position);
        List<MaterialInfo> elements = treeViewAdapter.getElements();
        List<MaterialInfo> elementsData = treeViewAdapter.getElementsData();
        // Rows without children ignore the click, and their expanded flag stays unchanged.
        if (!item.isHasChildren()) {
            return;
        }
        if (item.isExpanded()) {
            item.setExpanded(false);
            List<MaterialInfo> temp = new ArrayList<>();
            // Scans forward while levels are deeper than the clicked item's: with the item at
            // level 1 and following levels 2, 3, 1, the first two are collected and the scan stops
            // at the third.
            for (int i = position + 1; i < elements.size(); i++) {

                if (item.getLevel() < elements.get(i).getLevel()) {
                    temp.add(elements.get(i));
                } else {
                    break;
                }
            }
            // Removal happens after the scan, so the loop indices stay valid while it runs.
            elements.removeAll(temp);
            treeViewAdapter.notifyDataSetChanged();
        } else {
            item.setExpanded(true);
            //用于判断item是否为叶子.
            if(!item.isLeaf()){
                //判断item是否属于一个node
                if(item.isNode()){
                    // A node inserts only the first child found with a matching parent id.
                    for (MaterialInfo temp : elementsData){
                        if (temp.getParentId().equals(item.getId())){
                            temp.setExpanded(false);
                            elements.add(position + 1, temp);
                            break;
                        }
                    }
                } else{
                    int x = 0;
                    for (MaterialInfo temp : elementsData){
                        if (temp.getParentId().equals(item.getId())){
                            temp.setExpanded(false);
                            // x counts inserted children so each lands after the previous one,
                            // keeping their list order.
                            elements.add(position + 1 + x, temp);
                            x++;
                        }
                    }
                }

            // Only non-leaf items trigger a redraw; a leaf still has its expanded flag set to
            // true.
            treeViewAdapter.notifyDataSetChanged();
            }
        }
    }
}
