/*
 * Shows the visible rows of a collapsible tree in a list view, and lets a leaf row host a nested
 * RecyclerView of its sibling leaves. getView reads the element at each position of the visible
 * list and indents and styles it by level and flags. It then picks one of three layouts for the
 * row: a parent header, a nested list, or an empty collapsed row. The nested list for a leaf
 * marked first comes from a map keyed by parent id. Its item clicks either start a detail or edit
 * screen chosen by indexType or are passed to the listener set through setOnItemClickListener,
 * while RealnameTreeViewItemClickListener edits the visible list from outside and asks this
 * adapter to redraw.
 */
package com.ellelor.basepulgin.customtree;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.ssms.ui.activity.realname.MoreCheckMachineMng;
import com.ellelor.ssms.ui.activity.realname.MoreICloudAttendenceMng;
import com.ellelor.ssms.ui.activity.realname.MoreOrganization;
import com.ellelor.ssms.ui.activity.realname.MoreOutsource;
import com.ellelor.ssms.ui.activity.realname.MoreProjectMng;
import com.ellelor.ssms.ui.activity.realname.MoreTeamGroup;
import com.ellelor.ssms.ui.activity.realname.RealnameMechineDetailActivity;
import com.ellelor.ssms.ui.activity.realname.RealnameMechineEditActivity;
import com.ellelor.ssms.ui.activity.realname.RealnameOrganizationActivity;
import com.ellelor.ssms.ui.activity.realname.RealnameProjectDetailActivity;
import com.ellelor.ssms.ui.activity.realname.RealnameSubpackDetailActivity;
import com.ellelor.ssms.ui.activity.realname.RealnameSubpackEditActivity;
import com.ellelor.ssms.ui.activity.realname.RealnameTeamDetailActivity;
import com.ellelor.ssms.ui.activity.realname.RealnameTeamEditActivity;
import com.ellelor.ssms.ui.adapter.realname.TreeNodeProjectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealnameTreeViewAdapter extends BaseAdapter {
    /**
     * Maps a parent id to the leaves listed under that parent; with the first constructor it stays
     * an empty map, so no leaf row ever shows a nested list.
     */
    private Map<String, List<Element>> mMap = new HashMap<>();
    private ArrayList<Element> elements;//已显示的节点集合
    private ArrayList<Element> elementsData;//所有控件的节点集合
    private LayoutInflater inflater;
    /**
     * 基准缩进
     * 每个子元素的缩进距离为 基准缩进 * (层级数 + 1)
     */
    private int indentionBase;
    /**
     * Holds the element of the row bound last by getView; each call overwrites it, so it only has
     * meaning inside getView.
     */
    private Element element;//每一项
    /**
     * Compared against the index type constants of the management screens to choose the nested
     * adapter class and which activity a nested click opens.
     */
    private int indexType;
    /**
     * Replaced on each getView call, so getViewHolder returns the holder of whichever row was
     * bound most recently, not of any particular position.
     */
    private ViewHolder holder;
    private IOnClickLisenter listener;
    private TreeNodeAdapter treeNodeAdapter;
    private TreeNodeProjectAdapter treeNodeProjectAdapter;
    private Context mContext;

    /**
     * Sets the indentation base to 50 pixels and leaves the parent-to-leaves map empty.
     */
    public  RealnameTreeViewAdapter(Context mContext,ArrayList<Element> elements, ArrayList<Element> elementsData, int indexType, LayoutInflater inflater) {
        this.elements = elements;
        this.elementsData = elementsData;
        this.inflater = inflater;
        this.indentionBase = 50;
        this.mContext = mContext;
        this.indexType = indexType;
    }
    /**
     * Same as the other constructor but keeps the caller's map, which getView reads for leaf rows,
     * so changes to it show up on the next redraw.
     */
    public  RealnameTreeViewAdapter(Context mContext,ArrayList<Element> elements, ArrayList<Element> elementsData,Map<String, List<Element>> map, int indexType, LayoutInflater inflater) {
        this.elements = elements;
        this.elementsData = elementsData;
        this.inflater = inflater;
        this.indentionBase = 50;
        this.mContext = mContext;
        mMap = map;
        this.indexType = indexType;
    }

    public ArrayList<Element> getElements() {
        return elements;
    }
    public ArrayList<Element> getElementsData() {
        return elementsData;
    }

    public ViewHolder getViewHolder() {
        return holder;
    }

    @Override
    public int getCount() {
        // Counts only the visible rows; collapsed descendants that exist only in elementsData are
        // not part of the list.
        return elements.size();
    }

    @Override
    public Object getItem(int position) {
        return elements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever rows are inserted or removed by expanding
        // or collapsing.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        // Views are inflated once and then recycled, so every view state below has to be set on
        // each call; a recycled row may still carry the state of another element.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_monitor_tree_realname, null);
            holder.rlSpread = (RelativeLayout) convertView.findViewById(R.id.rl_item_spread);
            holder.rlParent = (RelativeLayout) convertView.findViewById(R.id.rlParent);
            holder.gvDev = (RecyclerView) convertView.findViewById(R.id.gvDev);
            holder.gvDev.setLayoutManager(new LinearLayoutManager(mContext));
            holder.disclosureImg = (ImageView) convertView.findViewById(R.id.ivSpread);
            holder.contentText = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvCommonLabel = (TextView) convertView.findViewById(R.id.tvCommonLabel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        element = elements.get(position);
        int level = element.getLevel();
        // Only the left padding depends on the level, for example 50 pixels at level 0 and 150 at
        // level 2; the other three paddings keep their layout values.
        holder.contentText.setPadding(
                indentionBase * (level + 1),
                holder.contentText.getPaddingTop(),
                holder.contentText.getPaddingRight(),
                holder.contentText.getPaddingBottom()
        );
        holder.contentText.setText(element.getContentText());
        if(element.isProject()){
            holder.contentText.setTextColor(mContext.getResources().getColor(R.color.acceptance_childitem_access_textcolor));
        }else{
            holder.contentText.setTextColor(mContext.getResources().getColor(R.color.unaccept_accept_item_textcolor));
        }
        // The label text is always cleared; only its visibility differs, shown for project rows
        // and gone for groups and every other row.
        if (element.isProject()) {
            holder.tvCommonLabel.setText("");
            holder.tvCommonLabel.setVisibility(View.VISIBLE);
        } else if (element.isGroup()) {
            holder.tvCommonLabel.setText("");
            holder.tvCommonLabel.setVisibility(View.GONE);
        } else {
            holder.tvCommonLabel.setText("");
            holder.tvCommonLabel.setVisibility(View.GONE);
        }
        // A row without children keeps an invisible icon rather than a gone one, so its text lines
        // up with siblings that show an arrow.
        if (element.isHasChildren() && !element.isExpanded()) {
            holder.disclosureImg.setImageResource(R.drawable.ys_list_icon_narrowed);
            holder.disclosureImg.setVisibility(View.VISIBLE);
        } else if (element.isHasChildren() && element.isExpanded()) {
            holder.disclosureImg.setImageResource(R.drawable.ys_list_icon_undold);
            holder.disclosureImg.setVisibility(View.VISIBLE);
        } else if (!element.isHasChildren()) {
            holder.disclosureImg.setImageResource(R.drawable.ys_list_icon_narrowed);
            holder.disclosureImg.setVisibility(View.INVISIBLE);
        }
        // Only a leaf flagged first shows the nested list, and that list holds every leaf of its
        // parent from the map; the other leaves fall to the branch below and hide both views, so
        // sibling leaves are not drawn twice.
        if(element.isLeaf()&&element.isFirst()){
            if(holder.gvDev!=null){
                List<Element> leaves = mMap.get(element.getParentId());
                // If no list is mapped for this parent, the row hides both its views like any
                // other leaf.
                if(leaves!=null&&leaves.size()>0){
                    // Project management and attendance use the project adapter; every other index
                    // type uses TreeNodeAdapter with its menu callbacks.
                    if(indexType==MoreProjectMng.INDEX_TYPE_PROJECT_MNG || indexType == MoreICloudAttendenceMng.INDEX_TYPE_MORE_ATTDNDENCE){
                        // A new nested adapter is built on each bind, so this field only refers to
                        // the one for the row bound last.
                        treeNodeProjectAdapter = new TreeNodeProjectAdapter(mContext, (ArrayList<Element>) leaves, indexType);
                        holder.gvDev.setAdapter(treeNodeProjectAdapter);
                        treeNodeProjectAdapter.setmDatas(leaves);
                        treeNodeProjectAdapter.setOnItemClickListener(new TreeNodeProjectAdapter.IOnClickLisenter() {
                            @Override
                            public void setOnClickLisenter(int position) {
                                // Here position is an index into leaves, the nested list, not a row
                                // of this adapter.
                                if(indexType == MoreProjectMng.INDEX_TYPE_PROJECT_MNG){
                                    Intent intent = new Intent(mContext, RealnameProjectDetailActivity.class);
                                    intent.putExtra("id", leaves.get(position).getId());
                                    intent.putExtra("projectName", leaves.get(position).getParentName());
                                    mContext.startActivity(intent);
                                }else if(indexType == MoreICloudAttendenceMng.INDEX_TYPE_MORE_ATTDNDENCE){
                                    if(listener!=null){
                                        listener.onFaceRecognize(position,leaves.get(position).getProjectId());
                                    }
                                }
                            }

                            @Override
                            public void onMenuDelClick(int position, boolean flag) {

                            }

                            @Override
                            public void onMenuEditClick(int position, boolean flag) {

                            }

                            @Override
                            public void onMenuClick(int position, boolean flag) {

                            }
                        });
                    }else{
                        // Built fresh on every bind while the field is overwritten, which is why
                        // the scroll callback captures this instance in a local.
                        treeNodeAdapter = new TreeNodeAdapter(mContext, (ArrayList<Element>) leaves, indexType);
                        // This callback acts on the adapter set on this nested list. Earlier
                        // listeners from a recycled view are removed first.
                        final TreeNodeAdapter scrolledAdapter = treeNodeAdapter;
                        holder.gvDev.clearOnScrollListeners();
                        holder.gvDev.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // Any change of scroll state passes null to setScrollingMenu on
                                // this row's nested adapter.
                                scrolledAdapter.setScrollingMenu(null);
                            }
                        });
                        holder.gvDev.setAdapter(treeNodeAdapter);
                        treeNodeAdapter.setmDatas(leaves);
                        treeNodeAdapter.setOnItemClickListener(new TreeNodeAdapter.IOnClickLisenter() {
                            @Override
                            public void setOnClickLisenter(int position) {
                                // Outsource, team group and check machine send the leaf id and its
                                // parent name as projectName, while the organization screen gets
                                // the leaf's project id; other index types ignore the click.
                                if(indexType == MoreOutsource.INDEX_TYPE_MORE_OUTSOURCE){
                                    Intent intent = new Intent(mContext, RealnameSubpackDetailActivity.class);
                                    intent.putExtra("id", leaves.get(position).getId());
                                    intent.putExtra("projectName", leaves.get(position).getParentName());
                                    mContext.startActivity(intent);
                                }else if(indexType == MoreTeamGroup.INDEX_TYPE_MORE_TEAMGROUP){
                                    Intent intent = new Intent(mContext, RealnameTeamDetailActivity.class);
                                    intent.putExtra("id", leaves.get(position).getId());
                                    intent.putExtra("projectName", leaves.get(position).getParentName());
                                    mContext.startActivity(intent);
                                }else if(indexType == MoreOrganization.INDEX_TYPE_MORE_ORGANIZATION){
                                    Intent intent = new Intent(mContext, RealnameOrganizationActivity.class);
                                    intent.putExtra("id", leaves.get(position).getId());
                                    intent.putExtra("projectId", leaves.get(position).getProjectId());
                                    mContext.startActivity(intent);
                                }else if(indexType == MoreCheckMachineMng.INDEX_TYPE_MORE_CHECK_MACHINE){
                                    Intent intent = new Intent(mContext, RealnameMechineDetailActivity.class);
                                    intent.putExtra("id", leaves.get(position).getId());
                                    intent.putExtra("projectName", leaves.get(position).getParentName());
                                    mContext.startActivity(intent);
                                }
                            }

                            @Override
                            public void onMenuClick(int position, boolean flag) {

                            }

                            @Override
                            public void onMenuDelClick(int position, boolean flag) {
                                // Deletion is left to the owner of the listener. Nothing is
                                // removed from leaves here.
                                if(listener!=null){
                                    listener.onParentDelClick(position,leaves.get(position).getId());
                                }
                            }

                            // Only outsource, team group and check machine open an edit screen,
                            // each with the same id and projectName extras that its detail screen
                            // receives.
                            @Override
                            public void onMenuEditClick(int position, boolean flag) {
                                if(indexType == MoreOutsource.INDEX_TYPE_MORE_OUTSOURCE){
                                    Intent intent = new Intent(mContext, RealnameSubpackEditActivity.class);
                                    intent.putExtra("id", leaves.get(position).getId());
                                    intent.putExtra("projectName", leaves.get(position).getParentName());
                                    mContext.startActivity(intent);
                                }else if(indexType== MoreTeamGroup.INDEX_TYPE_MORE_TEAMGROUP){
                                    Intent intent = new Intent(mContext, RealnameTeamEditActivity.class);
                                    intent.putExtra("id", leaves.get(position).getId());
                                    intent.putExtra("projectName", leaves.get(position).getParentName());
                                    mContext.startActivity(intent);
                                }else if(indexType == MoreOrganization.INDEX_TYPE_MORE_ORGANIZATION){

                                }else if(indexType == MoreCheckMachineMng.INDEX_TYPE_MORE_CHECK_MACHINE){
                                    Intent intent = new Intent(mContext, RealnameMechineEditActivity.class);
                                    intent.putExtra("id", leaves.get(position).getId());
                                    intent.putExtra("projectName", leaves.get(position).getParentName());
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }
                    // With leaves to show, the header part of the row is hidden and the row
                    // consists of just the nested list.
                    holder.rlParent.setVisibility(View.GONE);
                    holder.gvDev.setVisibility(View.VISIBLE);
                }else{
                    holder.rlParent.setVisibility(View.GONE);
                    holder.gvDev.setVisibility(View.GONE);
                }
            }
        }else{
            // Non-leaf rows show their header and never a nested list; leaves that are not first
            // collapse to an empty row.
            if(element.isLeaf()){
                holder.rlParent.setVisibility(View.GONE);
                holder.gvDev.setVisibility(View.GONE);
            }else{
                holder.rlParent.setVisibility(View.VISIBLE);
                holder.gvDev.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Caches the child views of one row so that a recycled row needs no repeated findViewById
     * calls.
     */
    class ViewHolder {
        RelativeLayout rlSpread;
        RecyclerView gvDev;
        RelativeLayout rlParent;
        TextView contentText;
        TextView tvCommonLabel;
        ImageView disclosureImg;
    }

    /**
     * Only one listener is kept; it receives delete requests from nested rows and attendance
     * clicks, and those calls are skipped while it is null.
     */
    public void setOnItemClickListener( IOnClickLisenter listener) {
       this.listener = listener;
    }

    /**
     * In both callbacks position is an index into the nested list of one parent, not a row of this
     * adapter.
     */
    public interface IOnClickLisenter {
        void onParentDelClick(int position,String id);
        void onFaceRecognize(int position,String projectId);
    }
}
