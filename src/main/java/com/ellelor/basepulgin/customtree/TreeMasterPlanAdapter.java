/*
 * Feeds an AdapterView with the rows of a master schedule tree: one row per element of the visible
 * list, indented by level and showing code, duration, dates, predecessor links, progress,
 * deviation and a milestone flag. Both the visible list and the full data list are handed in.
 * getView reads only the visible list, while TreeMasterPlanClickListener takes the full list
 * through getElementsData, inserts or removes rows in the visible list, and then calls
 * notifyDataSetChanged. Row text colours follow the deviation value, and each holder keeps the
 * colours its layout started with so a recycled row can be reset. Taps on the name and on the row
 * body go to an OnCellClickListener.
 */
package com.ellelor.basepulgin.customtree;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.ssms.model.schedule.bean.Task;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCommonWarnValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 总工期计划
 */
public class TreeMasterPlanAdapter extends BaseAdapter {
    /**
     * Horizontal padding step per tree level, set to 30 in the constructor.
     */
    private int indentionBase;
    /**
     * Rows currently shown. getCount, getItem and getView all index into this list, and expanding
     * or collapsing edits it in place.
     */
    private ArrayList<MasterPlanElement> masterPlanElements;
    /**
     * Full element set that expanding searches for children by parent id. getView never reads it.
     */
    private ArrayList<MasterPlanElement> masterPlanElementsData;
    /**
     * masterPlanElement, holder and curPos are overwritten by every getView call, so after a pass
     * they describe the last row bound, not any particular row.
     */
    private MasterPlanElement masterPlanElement;
    private LayoutInflater inflater;
    private ViewHolder holder;
    private Context mContext;
    private Map<String, List<MasterPlanElement>> mMap = new HashMap<>();
    private int mType;
    private TreeDevAdapter treeDevAdapter;
    private int curPos;
    private int isPlan;

    /**
     * Drops duplicates by the elements' equals and hashCode by passing them through a HashSet,
     * then refills the same list. The caller's list is changed in place, and its order follows the
     * set's iteration rather than the original order.
     */
    public static List removeDuplicate(List<MasterPlanElement> list) {
        Set set = new HashSet();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Keeps the lists and the map by reference, so edits the click listener makes through
     * getElements show up here. A plan value of 0 turns on the expand icons in getView.
     */
    public TreeMasterPlanAdapter(Context context, ArrayList<MasterPlanElement> pElements,
                                 ArrayList<MasterPlanElement> pElementsData,
                                 Map<String, List<MasterPlanElement>> map, int type,
                                 MonitorCommonWarnValue sensorDto, LayoutInflater pInflater, int plan) {

        masterPlanElements = pElements;
        masterPlanElementsData = pElementsData;
        inflater = pInflater;
        indentionBase = 30;
        mContext = context;
        mMap = map;
        mType = type;
        isPlan=plan;
    }

    private OnCellClickListener onCellClickListener;

    public void setOnCellClickListener(OnCellClickListener onCellClickListener) {
        this.onCellClickListener = onCellClickListener;
    }

    public interface OnCellClickListener {
        public void onExpend(View view, int position);

        public void onDetailClick(View view, int position);
    }

    public ArrayList<MasterPlanElement> getElements() {
        return masterPlanElements;
    }

    public ArrayList<MasterPlanElement> getElementsData() {
        return masterPlanElementsData;
    }

    public ViewHolder getViewHolder() {
        return holder;
    }

    public Map<String, List<MasterPlanElement>> getMap() {
        return mMap;
    }

    public TreeDevAdapter getTreeDevAdapter() {
        return treeDevAdapter;
    }

    @Override
    public int getCount() {
        return masterPlanElements.size();
    }

    @Override
    public Object getItem(int position) {
        return masterPlanElements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        holder = null;
        // A null view means a fresh inflation: the holder is built once and stored as the tag, and
        // recycled views reuse it.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_master_plan, null);

            holder.rlSpread = (RelativeLayout) view.findViewById(R.id.rl_item_spread);
            holder.rlParent = (RelativeLayout) view.findViewById(R.id.rlParent);
            holder.gvDev = (NoScrollGridView) view.findViewById(R.id.gvDev);
            holder.disclosureImg = (ImageView) view.findViewById(R.id.ivSpread);
            holder.contentText = (TextView) view.findViewById(R.id.tvName);
            holder.tvCode = (TextView) view.findViewById(R.id.tvCode);
            holder.tvWorkDuring = (TextView) view.findViewById(R.id.tvWorkDuring);
            holder.tvBegin = (TextView) view.findViewById(R.id.tvBegin);
            holder.tvEnd = (TextView) view.findViewById(R.id.tvEnd);
            holder.tvPreTask = (TextView) view.findViewById(R.id.tvPreTask);
            holder.tvFinish = (TextView) view.findViewById(R.id.tvFinish);
            holder.tvDelay = (TextView) view.findViewById(R.id.tvDelay);
            holder.tvLandmark = (TextView) view.findViewById(R.id.tvLandmark);

            view.setTag(holder);
            // The colours are captured right after inflation, before any deviation colour is
            // applied, so defaultColors holds the layout's own colours. The array order matches
            // colouredViews, which the reset branch further down relies on.
            TextView[] colouredViews = colouredViews(holder);
            holder.defaultColors = new ColorStateList[colouredViews.length];
            for (int i = 0; i < colouredViews.length; i++) {
                holder.defaultColors[i] = colouredViews[i].getTextColors();
            }

        } else {
            holder = (ViewHolder) view.getTag();
        }

        masterPlanElement = masterPlanElements.get(position);
        curPos = position;
        int level = masterPlanElement.getLevel();
        // Left padding grows with depth: level 0 gives 30 and level 2 gives 90, while the other
        // paddings are kept.
        holder.contentText.setPadding(indentionBase * (level + 1), holder.contentText.getPaddingTop(), holder.contentText.getPaddingRight(), holder.contentText.getPaddingBottom());
        holder.contentText.setText(masterPlanElement.getContentText());
        // Expand and collapse icons appear only when isPlan is 0. Any other value clears the
        // compound drawable, so a recycled row shows no icon.
        if (isPlan == 0) {
            Drawable openIcon = mContext.getResources().getDrawable(R.drawable.plan_report_open_icon);
            Drawable closedIcon = mContext.getResources().getDrawable(R.drawable.plan_report_close_icon);
            //这一步必须要做,否则不会显示.
            openIcon.setBounds(0, 0, 24, 18);
            closedIcon.setBounds(0, 0, 18, 24);
            // A parent gets the open icon when expanded and the closed icon otherwise; a childless
            // row gets none.
            if (masterPlanElement.isHasChildren() && masterPlanElement.isExpanded()) {
                holder.contentText.setCompoundDrawables(openIcon, null, null, null);
            } else if (masterPlanElement.isHasChildren() && !masterPlanElement.isExpanded()) {
                holder.contentText.setCompoundDrawables(closedIcon, null, null, null);
            } else if (!masterPlanElement.isHasChildren()) {
                holder.contentText.setCompoundDrawables(null, null, null, null);
            } else {
                holder.contentText.setCompoundDrawables(openIcon, null, null, null);
            }
        } else {
            holder.contentText.setCompoundDrawables(null, null, null, null);
        }

        holder.tvCode.setText(masterPlanElement.getScheduleCode());
        // Keeps only the text before the first '.', so a duration of "12.0" shows as "12".
        holder.tvWorkDuring.setText(masterPlanElement.getDurationDays().substring(0, masterPlanElement.getDurationDays().indexOf(".")));
        holder.tvBegin.setText(masterPlanElement.getScheduleBeginTime());
        holder.tvEnd.setText(masterPlanElement.getScheduleEndTime());
        // Each predecessor becomes its code, link label and signed day offset, joined by commas,
        // and the trailing comma is cut off. Task "A1" with type "1" and days "2.0", followed by
        // "B3" with type "3" and days "-1.0", gives "A1FS+2,B3SS-1".
        if (masterPlanElement.getTaskList() != null && masterPlanElement.getTaskList().size() > 0) {
            String str = "";
            for (int i = 0; i < masterPlanElement.getTaskList().size(); i++) {
                Task title = masterPlanElement.getTaskList().get(i);
                str = str + title.getTargetScheduleDetailCode() + type2Label(title.getBeforDaysType()) + day2Format(title.getBeforDays()) + ",";
            }
            holder.tvPreTask.setText(str.substring(0, str.length() - 1));
        } else {
            // Cleared explicitly so a recycled view doesn't keep another row's predecessor text.
            holder.tvPreTask.setText("");
        }

        holder.tvFinish.setText(masterPlanElement.getExecuteSchedule() + "%");
        // A null deviation paints the whole row gray. A value with no '-' that is not "0" paints
        // it red. Negative values and "0" restore the row's original colours.
        if (masterPlanElement.getDeviationDays() == null) {
            holder.contentText.setTextColor(Color.parseColor("#666666"));
            holder.tvCode.setTextColor(Color.parseColor("#666666"));
            holder.tvWorkDuring.setTextColor(Color.parseColor("#666666"));
            holder.tvEnd.setTextColor(Color.parseColor("#666666"));
            holder.tvBegin.setTextColor(Color.parseColor("#666666"));
            holder.tvPreTask.setTextColor(Color.parseColor("#666666"));
            holder.tvDelay.setTextColor(Color.parseColor("#666666"));
            holder.tvFinish.setTextColor(Color.parseColor("#666666"));
        } else if (!masterPlanElement.getDeviationDays().contains("-") && !masterPlanElement.getDeviationDays().equals("0")) {
            holder.contentText.setTextColor(Color.parseColor("#F0403D"));
            holder.tvCode.setTextColor(Color.parseColor("#F0403D"));
            holder.tvWorkDuring.setTextColor(Color.parseColor("#F0403D"));
            holder.tvEnd.setTextColor(Color.parseColor("#F0403D"));
            holder.tvBegin.setTextColor(Color.parseColor("#F0403D"));
            holder.tvPreTask.setTextColor(Color.parseColor("#F0403D"));
            holder.tvDelay.setTextColor(Color.parseColor("#F0403D"));
            holder.tvFinish.setTextColor(Color.parseColor("#F0403D"));
        } else {
            // Uses the colours recorded at inflation, so gray or red left over from the row this
            // view showed before is undone.
            TextView[] colouredViews = colouredViews(holder);
            for (int i = 0; i < colouredViews.length; i++) {
                colouredViews[i].setTextColor(holder.defaultColors[i]);
            }
        }
        holder.tvDelay.setText(masterPlanElement.getDeviationDays());
        // Only the exact string "1" counts as a milestone; anything else shows 否.
        if (masterPlanElement.getIsLandmark().equals("1")) {
            holder.tvLandmark.setText("是");
        } else {
            holder.tvLandmark.setText("否");
        }

        // Both listeners are attached on every bind so each one captures the position the view now
        // shows. setOnCellClickListener has to be called before the user taps a row.
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCellClickListener.onExpend(view, position);
            }
        });

        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCellClickListener.onDetailClick(view, position);
            }
        });
        return view;
    }

    /**
     * Keeps the whole-number part before the first '.' and adds a plus sign when there is no
     * minus, so "5.0" gives "+5" and "-3.0" gives "-3".
     */
    private String day2Format(String days) {
        String str = days.substring(0, days.indexOf("."));
        if (!str.contains("-")) {
            str = "+" + str;
        }
        return str;
    }

    /**
     * Maps dependency type codes "0" to "3" to FF, FS, SF and SS; any other code yields an empty
     * label.
     */
    private String type2Label(String type) {
        if (type.equals("0")) {
            return "FF";
        } else if (type.equals("1")) {
            return "FS";
        } else if (type.equals("2")) {
            return "SF";
        } else if (type.equals("3")) {
            return "SS";
        }
        return "";
    }

    /**
     * Fixed order of the eight recoloured views. Both the capture at inflation and the reset in
     * getView index defaultColors by this order, so adding a view here changes both.
     */
    private TextView[] colouredViews(ViewHolder h) {
        return new TextView[]{h.contentText, h.tvCode, h.tvWorkDuring, h.tvEnd, h.tvBegin,
                h.tvPreTask, h.tvDelay, h.tvFinish};
    }

    class ViewHolder {
        RelativeLayout rlSpread;
        RelativeLayout rlParent;
        NoScrollGridView gvDev;
        ImageView disclosureImg;
        TextView contentText;
        TextView tvCode;
        TextView tvWorkDuring;
        TextView tvBegin;
        TextView tvEnd;
        TextView tvPreTask;
        TextView tvFinish;
        TextView tvDelay;
        TextView tvLandmark;
        ColorStateList[] defaultColors;
    }
}
