/*
 * Binds organization tree rows that carry an add button and a swipe menu with delete and edit
 * entries. getCount, getItem and getView read elements. Only the first constructor also stores the
 * full list and a parent-id map, and TreeViewOrganizationItemClickListener reads that full list
 * through getElementsData when expanding rows. getView indents the name by level and routes taps
 * on the controls to the listener set with setOnItemClickListener, passing the row position.
 */
package com.ellelor.basepulgin.customtree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.ssms.ui.activity.realname.helper.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeViewOrganizationAdapter extends BaseAdapter{
	private ArrayList<Element> elements; // TreeView前端展示的数据
	private ArrayList<Element> elementsData; // TreeView所有数据
	private LayoutInflater mInflater;
	private int indentionBase; // 每个层级应该缩进的距离，这里简单处理
	private ViewHolder holder;
	private Map<String, List<Element>> mMap=new HashMap<String, List<Element>>();

	private Context mContext;

	public ArrayList<Element> getElements() {
		return elements;
	}
	public ArrayList<Element> getElementsData() {
		return elementsData;
	}

	public TreeViewOrganizationAdapter(Context context, ArrayList<Element> elements, ArrayList<Element> elementsData, Map<String, List<Element>> map, LayoutInflater layoutInflater) {
		this.elements = elements;
		this.elementsData = elementsData;
		mInflater = layoutInflater;
		// Each level adds 50 pixels of left padding in getView, so a level-1 name starts at 100.
		indentionBase = 50;
		mContext = context;
		mMap = map;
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

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * This constructor fills mDatas, noticeType and the current user id, and shows datas as the
	 * elements read by getCount, getItem and getView.
	 */
	public TreeViewOrganizationAdapter(Context mContext, List<Element> datas, int noticeType) {
		this.mContext = mContext;
		this.mDatas = datas;
		// An ArrayList is kept as is, so the caller's list and elements are one object and edits
		// show through; any other List is copied.
		this.elements = datas instanceof ArrayList ? (ArrayList<Element>) datas : new ArrayList<Element>(datas);
		mInflater = LayoutInflater.from(mContext);
		this.noticeType=noticeType;
		currentUserId= SharedPreferencesManager.getString("user_id");
	}
	private int noticeType = 0;

	private List<Element> mDatas;
	private String currentUserId = "";

	/**
	 * Row callbacks keyed by position; getView calls onAddClick, onMenuDelClick and
	 * onMenuEditClick from the row's controls.
	 */
	public interface IOnClickLisenter{
		void onAddClick(int position);
		void setOnClickLisenter(int position);
		void onMenuDelClick(int position);
		void onMenuEditClick(int position);
	}

	/**
	 * Until setOnItemClickListener sets this, taps on the controls are ignored.
	 */
	private IOnClickLisenter listener;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_slide_organization_node, null);

			holder.tvProjectName = (TextView) convertView.findViewById(R.id.tvProjectName);
			holder.llMenu = (LinearLayout) convertView.findViewById(R.id.menu);
			holder.menuDel = (TextView) convertView.findViewById(R.id.menuDel);
			holder.menuEdit = (TextView) convertView.findViewById(R.id.menuEdit);
			holder.tvPoint = (TextView) convertView.findViewById(R.id.tvPoint);
			holder.llItem = (SwipeLayout) convertView.findViewById(R.id.llItem);
			holder.ivAdd = (ImageView) convertView.findViewById(R.id.ivAdd);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// element is a field rewritten on each call, so it holds only the last bound row.
		element = elements.get(position);
		int level = element.getLevel();
		holder.tvProjectName.setPadding( // 设置左边距
				indentionBase * (level + 1), // 每个Item缩进距离
				holder.tvProjectName.getPaddingTop(),
				holder.tvProjectName.getPaddingRight(),
				holder.tvProjectName.getPaddingBottom());

		holder.tvProjectName.setText(element.getContentText());

		// Group rows hide the delete entry; all others show it, resetting what a recycled view
		// carried.
		if (element.isGroup()) {
			holder.menuDel.setVisibility(View.GONE);
		} else {
			holder.menuDel.setVisibility(View.VISIBLE);
		}

		// Listeners are set on every bind because a recycled view moves between positions; each
		// captures this call's position, not the one the view first had.
		holder.ivAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener!=null){
					listener.onAddClick(position);
				}
			}
		});


		holder.menuDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener!=null){
					listener.onMenuDelClick(position);
				}
			}
		});

		holder.menuEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener!=null){
					listener.onMenuEditClick(position);
				}
			}
		});

		return convertView;
	}

	public void setOnItemClickListener(IOnClickLisenter listener){
		this.listener=listener;
	}

	/**
	 * Caches the row's views in the convertView tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tvProjectName;
		TextView tvStatus;
		TextView tvPoint;
		TextView tvNum;
		LinearLayout llMenu;
		TextView menuDel,menuEdit;
		SwipeLayout llItem;
		ImageView ivAdd;

	}
}
