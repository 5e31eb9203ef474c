/*
 * Toggles rows of TreeViewOrganizationAdapter on click: an expanded row loses the deeper rows
 * below it, and a collapsed row gets its direct children from the full list inserted after it. The
 * adapter is then told to redraw.
 */
package com.ellelor.basepulgin.customtree;

import android.view.View;
import android.widget.AdapterView;

import com.ellelor.csms.business.common.utils.TLog;

import java.util.ArrayList;

public class TreeViewOrganizationItemClickListener implements AdapterView.OnItemClickListener {
    private TreeViewOrganizationAdapter treeViewAdapter;

    public TreeViewOrganizationItemClickListener(TreeViewOrganizationAdapter treeViewAdapter) {
        this.treeViewAdapter = treeViewAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Element element = (Element) treeViewAdapter.getItem(position);
		ArrayList<Element> elements = treeViewAdapter.getElements();
        ArrayList<Element> elementsData = treeViewAdapter.getElementsData();

        if (!element.isHasChildren())  return;
        if (element.isExpanded()) {
            element.setExpanded(false);
            ArrayList<Element> subtree = new ArrayList<Element>();
            // Stops at the first row at the clicked row's level or shallower, so only its visible
            // descendants are gathered.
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
			// Both branches insert every child, collapsed and in elementsData order; elements with
			// a null parent id are skipped, and nothing is added when the clicked element's id is
			// null.
			if (element.isNode()){//是否为子节点
				TLog.log("temp -->3" );
				int offset = 1;
				for (int i = 0; i < elementsData.size(); i++) {
					Element e = elementsData.get(i);
					if ((element.getId()!=null&&e.getParentId()!=null)&&e.getParentId().equals(element.getId())) {
						e.setExpanded(false);
						elements.add(position + offset, e);
						offset++;
					}
				}
			}else {
				int offset = 1;
				for (int i = 0; i < elementsData.size(); i++) {
					Element e = elementsData.get(i);
					if ((element.getId()!=null&&e.getParentId()!=null)&&e.getParentId().equals(element.getId())) {
						e.setExpanded(false);
						elements.add(position + offset, e);
						offset++;
					}
				}
			}
			// One notify after either branch makes the list rebind the changed rows.
			treeViewAdapter.notifyDataSetChanged();
        }
    }
}
