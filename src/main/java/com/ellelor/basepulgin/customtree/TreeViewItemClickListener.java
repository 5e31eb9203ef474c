/*
 * Expands or collapses a TreeViewAdapter row on click by editing the adapter's visible list in
 * place: collapsing drops the deeper rows that follow, and expanding inserts children from the
 * full list right after the clicked row. The adapter is then notified.
 */
package com.ellelor.basepulgin.customtree;

import android.view.View;
import android.widget.AdapterView;

import com.ellelor.csms.business.common.utils.TLog;

import java.util.ArrayList;

public class TreeViewItemClickListener implements AdapterView.OnItemClickListener {
    private TreeViewAdapter treeViewAdapter;

    public TreeViewItemClickListener(TreeViewAdapter treeViewAdapter) {
        this.treeViewAdapter = treeViewAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Element element = (Element) treeViewAdapter.getItem(position);
		ArrayList<Element> elements = treeViewAdapter.getElements();
        ArrayList<Element> elementsData = treeViewAdapter.getElementsData();
        treeViewAdapter.getViewHolder();
		treeViewAdapter.getMap();
		treeViewAdapter.getTreeDevAdapter();

        if (!element.isHasChildren())  return;
        if (element.isExpanded()) {
            element.setExpanded(false);
            ArrayList<Element> subtree = new ArrayList<Element>();
            // Stops at the first row no deeper than the clicked one: for a level-1 row at position
            // 2 followed by levels 2, 2, 1, rows 3 and 4 are removed.
            for (int i = position + 1; i < elements.size(); i++) {
                if (element.getLevel() < elements.get(i).getLevel()) {
                    subtree.add(elements.get(i));
                } else {
                    break;
                }
            }
            elements.removeAll(subtree);
			treeViewAdapter.notifyDataSetChanged();
        } else {
            element.setExpanded(true);
			if (!element.isLeaf()){
				// Only the first child found is inserted; if it is a leaf marked first,
				// TreeViewAdapter's getView shows all its siblings in the grid.
				if (element.isNode()){//是否为子节点
					TLog.log("temp -->3" );
					for (int i = 0; i < elementsData.size(); i++) {
						Element e = elementsData.get(i);
						if (e.getParentId().equals(element.getId())) {
							int offset = 1;
							e.setExpanded(false);
							elements.add(position + offset, e);
							break;
						}
					}
					treeViewAdapter.notifyDataSetChanged();
				}else {
					TLog.log("temp -->1" );
					int offset = 1;
					for (int i = 0; i < elementsData.size(); i++) {
						Element e = elementsData.get(i);
						if (e.getParentId().equals(element.getId())) {
							e.setExpanded(false);
							// offset grows per match so children keep their elementsData order;
							// each is inserted collapsed.
							elements.add(position + offset, e);
							offset++;
						}
					}
					treeViewAdapter.notifyDataSetChanged();
				}
				treeViewAdapter.notifyDataSetChanged();
			}

        }
    }
}
