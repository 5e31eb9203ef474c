/*
 * Renders the visible rows of a collapsible tree for a list: elements holds the rows currently
 * shown, elementsData the whole tree, and the map groups children by parent id. getView indents
 * each row by level, labels project rows with device counts and picks the expand icon. For the
 * first leaf under a parent, it shows all of that parent's children as a grid.
 * TreeViewItemClickListener reads the lists through the getters, edits elements in place and calls
 * notifyDataSetChanged so the rows are bound again.
 */
package com.ellelor.basepulgin.customtree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCommonWarnValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TreeViewAdapter extends BaseAdapter{
	private ArrayList<Element> elements; // TreeView前端展示的数据
	private ArrayList<Element> elementsData; // TreeView所有数据
	private LayoutInflater inflater;
	private int indentionBase; // 每个层级应该缩进的距离，这里简单处理
	/**
	 * Holder of the row bound last; getView replaces it on every call.
	 */
	private ViewHolder holder;
	/**
	 * Children keyed by parent id, read by getView for the leaf grid; the constructor replaces
	 * this default with the caller's map.
	 */
	private Map<String, List<Element>> mMap=new HashMap<String, List<Element>>();

	private Context mContext;

	public ArrayList<Element> getElements() {
		return elements;
	}
	public ArrayList<Element> getElementsData() {
		return elementsData;
	}
	public ViewHolder getViewHolder() {
		return holder;
	}
	public Map<String,List<com.ellelor.basepulgin.customtree.Element>> getMap() {
		return mMap;
	}
	public TreeDevAdapter getTreeDevAdapter() {
		return treeDevAdapter;
	}

	private TreeDevAdapter treeDevAdapter;
	public TreeViewAdapter(Context context, ArrayList<Element> elements, ArrayList<Element> elementsData, Map<String, List<Element>> map, int type, MonitorCommonWarnValue monitorCommonWarnValue, LayoutInflater layoutInflater) {
		this.elements = elements;
		this.elementsData = elementsData;
		inflater = layoutInflater;
		// Left padding in pixels per level: level 0 gets 50, level 2 gets 150.
		indentionBase = 50;
		mContext = context;
		mMap = map;
		mType = type;
		mWarnValue = monitorCommonWarnValue;
	}
	private Element element;
	@Override
	public int getCount() {
		return elements.size();
	}

	@Override
	public Object getItem(int position) {
		return elements.get(position);
	}
	private int curPos;
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * In getView, 1 makes project labels show only the total; any other value shows devices
	 * without warnings over the total.
	 */
	private int mType;
	private MonitorCommonWarnValue mWarnValue;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_monitor_tree, null);
			holder.rlSpread = (RelativeLayout)convertView.findViewById(R.id.rl_item_spread);
			holder.rlParent = (RelativeLayout)convertView.findViewById(R.id.rlParent);
			holder.gvDev = (NoScrollGridView) convertView.findViewById(R.id.gvDev);
			holder.disclosureImg = (ImageView)convertView.findViewById(R.id.ivSpread);
			holder.contentText = (TextView)convertView.findViewById(R.id.tvName);
			holder.tvCommonLabel = (TextView)convertView.findViewById(R.id.tvCommonLabel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		element = elements.get(position);
		curPos = position;
		int level = element.getLevel();
		holder.contentText.setPadding( // 设置左边距
			indentionBase * (level + 1), // 每个Item缩进距离
			holder.contentText.getPaddingTop(),
			holder.contentText.getPaddingRight(),
			holder.contentText.getPaddingBottom());

		holder.contentText.setText(element.getContentText());
		if(element.isProject()){
			holder.contentText.setTextColor(mContext.getResources().getColor(R.color.acceptance_childitem_access_textcolor));
		} else{
			holder.contentText.setTextColor(mContext.getResources().getColor(R.color.unaccept_accept_item_textcolor));
		}

		if(element.isProject()){
			holder.tvCommonLabel.setText("");
			holder.tvCommonLabel.setVisibility(View.VISIBLE);
			// For 10 devices with 3 warnings this reads "7/10台"; with mType 1 it reads "总10台".
			if(mType != 1)
				holder.tvCommonLabel.setText((element.getDeviceCount() - element.getWarningCount()) + "/" + element.getDeviceCount() +"台");
			else {
				String warndev = "总" + element.getDeviceCount() + "台";
				holder.tvCommonLabel.setText(warndev);
			}
		} else if(element.isGroup()){
			holder.tvCommonLabel.setText("");
			holder.tvCommonLabel.setVisibility(View.GONE);
		} else {
			holder.tvCommonLabel.setText("");
			holder.tvCommonLabel.setVisibility(View.GONE);
		}

		// 设置展开或折叠图标
		if(element.isHasChildren() && !element.isExpanded()){
			holder.disclosureImg.setImageResource(R.drawable.ys_list_icon_narrowed);
			holder.disclosureImg.setVisibility(View.VISIBLE);
		} else if (element.isHasChildren() && element.isExpanded()){
			holder.disclosureImg.setImageResource(R.drawable.ys_list_icon_undold);
			holder.disclosureImg.setVisibility(View.VISIBLE);
		} else if(!element.isHasChildren()){
			holder.disclosureImg.setImageResource(R.drawable.ys_list_icon_narrowed);
			// INVISIBLE rather than GONE keeps the icon's space, so childless rows line up with
			// expandable ones.
			holder.disclosureImg.setVisibility(View.INVISIBLE);
		}

		// The first leaf under a parent stands in for all its siblings: its name row is hidden and
		// the grid shows the map's list for that parent. Other leaves hide both views, so no
		// sibling appears twice.
		if (element.isLeaf() && element.isFirst()){
			if (holder.gvDev != null){
				List<Element> list = mMap.get(element.getParentId());
				if (list != null && list.size() > 0){
					holder.gvDev.setAdapter(null);
					treeDevAdapter = new TreeDevAdapter(
							mContext, (ArrayList<Element>) list, mType, mWarnValue);
					holder.gvDev.setAdapter(treeDevAdapter);
					treeDevAdapter.notifyDataSetChanged();
					holder.rlParent.setVisibility(View.GONE);
					holder.gvDev.setVisibility(View.VISIBLE);
				}
			}
		} else if (element.isLeaf()){
			holder.rlParent.setVisibility(View.GONE);
			holder.gvDev.setVisibility(View.GONE);
		} else {
			// Non-leaf rows reset both views, since a recycled view may still carry a leaf's
			// settings.
			holder.rlParent.setVisibility(View.VISIBLE);
			holder.gvDev.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		RelativeLayout rlSpread;
		RelativeLayout rlParent;
		NoScrollGridView gvDev;

		ImageView disclosureImg;
		TextView contentText;
		TextView tvCommonLabel;
	}

	/**
	 * 去重
	 */
	public static List removeDuplicate(List<Element> list)  {
		Set<Element> set = new HashSet<>();
		set.addAll(list);

		list.clear();
		list.addAll(set);
		return list;
	}
}
