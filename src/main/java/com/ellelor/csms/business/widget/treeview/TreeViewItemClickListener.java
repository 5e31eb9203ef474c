/*
 * Expands or collapses a tree row when it is tapped, by editing the adapter's visible list in
 * place and then calling notifyDataSetChanged. Leaf rows are ignored. This relies on a row's
 * descendants sitting directly after it with higher levels.
 */
package com.ellelor.csms.business.widget.treeview;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public class TreeViewItemClickListener implements AdapterView.OnItemClickListener {

       private TreeViewAdapter treeViewAdapter;

       public TreeViewItemClickListener(TreeViewAdapter treeViewAdapter){
              this.treeViewAdapter = treeViewAdapter;
       }

       @Override
       public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              Element element = (Element)treeViewAdapter.getItem(position);
              ArrayList<Element> nodes = treeViewAdapter.getElements();
              ArrayList<Element> nodesData = treeViewAdapter.getElementsData();
              if (!element.isHasChildren()) {
                     return;
              }
              if (element.isExpanded()) {
                     element.setExpanded(false);

                     // 收缩节点,并删除其子孙节点
                     ArrayList<Element> temp = new ArrayList<Element>();
                     int level = element.getLevel();
                     // Collects the run of deeper rows right after the parent: for a level-1 row
                     // followed by levels 2, 3, 2, 1, three rows are removed.
                     for (int i = position + 1; i < nodes.size(); i++) {
                            if (level < nodes.get(i).getLevel()) {
                                   temp.add(nodes.get(i));
                            } else {
                                   break;
                            }
                     }
                     nodes.removeAll(temp);
                     treeViewAdapter.notifyDataSetChanged();
              } else {
                     element.setExpanded(true);
                     // 展开节点并添加其直接子节点
                     int nextPosition = position + 1;
                     // Direct children go in right after the parent in nodesData order, each reset
                     // to collapsed. A child already visible is skipped, so it is never
                     // duplicated.
                     for (Element e : nodesData) {
                            if (e.getParendId() == element.getId()) {
                                   e.setExpanded(false);   // 子节点默认收起
                                   if(!nodes.contains(e)){
                                          nodes.add(nextPosition++, e);
                                   }
                            }
                     }
                     treeViewAdapter.notifyDataSetChanged();
              }
       }
}
