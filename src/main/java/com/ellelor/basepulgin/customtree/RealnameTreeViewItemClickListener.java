/*
 * Expands or collapses a tree row on click by changing the adapter's visible list in place and
 * then asking it to redraw. Collapsing removes the run of deeper rows right after the clicked one,
 * while expanding inserts child rows taken from the full node list. Elements without children are
 * ignored.
 */
package com.ellelor.basepulgin.customtree;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public class RealnameTreeViewItemClickListener implements AdapterView.OnItemClickListener {
    private RealnameTreeViewAdapter treeViewAdapter;

    public RealnameTreeViewItemClickListener(RealnameTreeViewAdapter treeViewAdapter) {
        this.treeViewAdapter = treeViewAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Element element = (Element) treeViewAdapter.getItem(position);
        //已显示的节点集合
        ArrayList<Element> eles = treeViewAdapter.getElements();

        //所有的控件节点集合
        ArrayList<Element> eleAll = treeViewAdapter.getElementsData();

        treeViewAdapter.getViewHolder();

        //判断节点是否可展开且有数据
        if (!element.isHasChildren()) {
            return;
        }
        //如果是展开当前项
        if (element.isExpanded()) {
            element.setExpanded(false);//不展开
            ArrayList<Element> childs = new ArrayList<Element>();//需要移除节点数据集
            // The scan stops at the first row that is not deeper: clicking a level 1 row at
            // position 2, with rows 3 and 4 at level 2 and row 5 at level 1, removes rows 3 and 4.
            for (int i = position + 1; i < eles.size(); i++) {
                if (element.getLevel() < eles.get(i).getLevel()) {
                    childs.add(eles.get(i));//判断所有节点，若节点层级>选中项，则说明是子节点
                } else {
                    break;
                }
            }
            eles.removeAll(childs);//从显示的节点集合中移除
            treeViewAdapter.notifyDataSetChanged();//刷新
        } else {//如果是未展开当前项
            element.setExpanded(true);//当前项完成展开
            // Offset of the next insert, which keeps children in their eleAll order: two children
            // go to position + 1 and position + 2.
            int n = 1;
            // A leaf is marked expanded, but nothing is inserted and no redraw is requested.
            if (!element.isLeaf()) {
                // Node elements get only their first matching child.
                if (element.isNode()) {
                    //只插入第一个子节点
                    for (Element ele : eleAll) {
                        // An element with a null id gets no children, and entries whose parent id
                        // is null are skipped.
                        if (element.getId() != null && ele.getParentId() != null && ele.getParentId().equals(element.getId())) {

                            ele.setExpanded(false);
                            eles.add(position + n, ele);
                            n = n + 1;
                            break;
                        }
                    }
                } else {
                    for (Element ele : eleAll) {
                        if (element.getId() != null && ele.getParentId() != null && ele.getParentId().equals(element.getId())) {

                            ele.setExpanded(false);
                            eles.add(position + n, ele);
                            n = n + 1;
                        }
                    }
                }

                treeViewAdapter.notifyDataSetChanged();
            }
        }
    }
}
