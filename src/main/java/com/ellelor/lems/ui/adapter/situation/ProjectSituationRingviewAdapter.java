/*
 * Fills a RecyclerView with one row per DeviceTypeEntity, each row showing the type name with its
 * total count, a DeviceStautsView built from five per-status counts, and a RingView. The row
 * content is rebuilt on every bind, and the previous child views are removed from both containers
 * before fresh ones are added. All rows share one color map, one rate map and one project name,
 * and RingView gets these together with the row item's id. With the two-argument constructor the
 * maps stay empty and the project name stays null.
 */
package com.ellelor.lems.ui.adapter.situation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.lems.helper.DeviceStautsView;
import com.ellelor.lems.helper.RingView;
import com.ellelor.lems.model.equipment.entity.DeviceTypeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目实况圆环adapter
 */

public class ProjectSituationRingviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DeviceTypeEntity> mDatas = new ArrayList<>();
    private final LayoutInflater mInflater;
    private Context mContext;
    private List<String> qzjList = new ArrayList<>();
    private List<String> sjjList = new ArrayList<>();
    private List<Integer> colorList = new ArrayList<>();
    private List<Integer> colorListl = new ArrayList<>();
    private List<Float> leftRateList = new ArrayList<>();
    private static final int VIEW_HEAD = 0;
    private int mType;
    /**
     * Color and rate maps passed unchanged to every RingView; the five-argument constructor
     * replaces these empty defaults with the caller's maps.
     */
    private Map<String,List<Integer>> mColorMap = new HashMap<>();
    private Map<String,List<Float>> mRateMap = new HashMap<>();
    private String mProjectName;

    public ProjectSituationRingviewAdapter(Context context, List<DeviceTypeEntity> datas) {
        mDatas.clear();
        this.mContext = context;
        // Keeps the caller's list by reference, so later changes to it appear after a notify call.
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public ProjectSituationRingviewAdapter(Context context, List<DeviceTypeEntity> datas, Map<String,List<Integer>> colorMap, Map<String,List<Float>> rateMap, String projectName) {
        mDatas.clear();
        this.mContext = context;
        mDatas = datas;
        mColorMap = colorMap;
        mRateMap = rateMap;
        mProjectName = projectName;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new list and redraws every row; null gives an empty list because getItemCount
     * maps null to zero.
     */
    public void setmDatas(List<DeviceTypeEntity> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lems_project_situation_ringview, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceTypeEntity item = mDatas.get(position);
        MyViewHolder vh = (MyViewHolder) holder;
        // For a type named A with a total of 12 this shows A（总数12台）.
        vh.tvLeftTitle.setText(item.getTypeName()+"（总数"+item.getDeviceTypeTotal()+"台）");
        // One field list is cleared and refilled on each bind, and the order of these five adds is
        // the order DeviceStautsView receives the counts in.
        qzjList.clear();
        qzjList.add(item.getDeviceAzzTotal());
        qzjList.add(item.getDeviceDjzTotal());
        qzjList.add(item.getDeviceWyxTotal());
        qzjList.add(item.getDeviceYccTotal());
        qzjList.add(item.getDeviceGzzTotal());
        // Removing the old child first keeps a rebound row from stacking several status views.
        vh.llStatusQzj.removeAllViews();
        vh.llStatusQzj.addView(new DeviceStautsView(mContext,qzjList));

        // The ring is created anew on each bind inside this container instead of reusing the
        // rvLeft view from the layout.
        vh.llRingView.removeAllViews();
        vh.llRingView.addView(new RingView(mContext,mColorMap,mRateMap,item.getId(),mProjectName));

    }


    /**
     * 初始化圆环颜色
     */
    private List<Integer> initColors() {
        // Returns color resource IDs, not resolved color values, in the order ringview1, 2, 3, 5,
        // 6.
        List<Integer> mColors = new ArrayList<Integer>();
        mColors.add(R.color.ringview1);
        mColors.add(R.color.ringview2);
        mColors.add(R.color.ringview3);
        mColors.add(R.color.ringview5);
        mColors.add(R.color.ringview6);
        return mColors;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only handed back to the
        // same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         TextView tvLeftTitle;
         LinearLayout llStatusQzj;
         RingView rvLeft;
         RelativeLayout llRingView;

        public MyViewHolder(View convertView) {
            super(convertView);
            tvLeftTitle = (TextView) convertView
                    .findViewById(R.id.left_text);
            llStatusQzj = (LinearLayout) convertView
                    .findViewById(R.id.status_qzj);
            llRingView = (RelativeLayout) convertView
                    .findViewById(R.id.llRingView);
            rvLeft = (RingView) convertView
                    .findViewById(R.id.ringview_left);

        }
    }
}
