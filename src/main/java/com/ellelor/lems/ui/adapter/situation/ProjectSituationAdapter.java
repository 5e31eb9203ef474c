/*
 * Shows one card per project. Each card holds the project name and a horizontal nested
 * RecyclerView of ring charts, built by ProjectSituationRingviewAdapter from that project's type
 * list. Color and rate lookups come from two maps passed to the four-argument constructor, and
 * every nested adapter receives them. The two-argument constructor leaves them as empty maps. Each
 * bind builds a fresh nested adapter and layout manager for its row, so one project's rings never
 * show up in another row.
 */
package com.ellelor.lems.ui.adapter.situation;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.lems.helper.RingView;
import com.ellelor.lems.model.equipment.entity.ProjectSituationEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectSituationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_HEAD = 0;

    private final LayoutInflater mInflater;

    private List<ProjectSituationEntity> mDatas;

    private int mType;

    private Context mContext;

    private IOnClickLisenter listener;

    /**
     * Holds only the nested adapter made by the latest bind, since each bind overwrites it.
     */
    private ProjectSituationRingviewAdapter ringviewAdapter;

    private List<String> qzjList = new ArrayList<>();
    private List<String> sjjList = new ArrayList<>();
    private List<Integer> colorList = new ArrayList<>();
    private List<Float> leftRateList = new ArrayList<>();
    private List<Float> rightRateList = new ArrayList<>();
    /**
     * Start as empty maps, so nested adapters built after the two-argument constructor still
     * receive non-null maps.
     */
    private Map<String, List<Integer>> colorMap = new HashMap<>();
    private Map<String, List<Float>> rateMap = new HashMap<>();

    public ProjectSituationAdapter(Context context, List<ProjectSituationEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the caller's color and rate maps by reference rather than copying them.
     */
    public ProjectSituationAdapter(Context context, List<ProjectSituationEntity> datas, Map<String, List<Integer>> colorMap, Map<String, List<Float>> rateMap) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
        this.colorMap = colorMap;
        this.rateMap = rateMap;
    }

    public void setmDatas(List<ProjectSituationEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = mInflater.inflate(R.layout.item_lems_project_situation_today, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The row's project entity supplies both the title and the type list for the nested ring
        // charts.
        ProjectSituationEntity data = mDatas.get(position);
        final MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.tvProjectName.setText(data.getProjectName());

        // Passes this project's type list, the shared color and rate maps, and the project name. A
        // new adapter is made on every bind, so a recycled holder is rebuilt for the project now
        // at this position.
        ringviewAdapter = new ProjectSituationRingviewAdapter(mContext, data.getTypeList(), colorMap, rateMap, data.getProjectName());
        myViewHolder.rvRingview.setAdapter(ringviewAdapter);
        // The nested list lays its rings out sideways, and a RecyclerView needs a layout manager
        // before it can lay out any items. A new one is set on every bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myViewHolder.rvRingview.setLayoutManager(layoutManager);
        ringviewAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the color resource ids ringview1, 2, 3, 5 and 6 in that order, not resolved color
     * values. Callers must resolve them through Resources before use.
     */
    private List<Integer> initColors() {
        List<Integer> colors = new ArrayList<>();
        colors.add(R.color.ringview1);
        colors.add(R.color.ringview2);
        colors.add(R.color.ringview3);
        colors.add(R.color.ringview5);
        colors.add(R.color.ringview6);
        return colors;
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    public interface IOnClickLisenter {
        public void setOnItemClickLisenter(RecyclerView.ViewHolder holder, int position);
        public void setFeedbackClickLisenter(View btnView, int position);

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, and all types inflate the same layout.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvProjectName;
        TextView tvLeftTitle;
        TextView tvRightTitle;
        LinearLayout llStatusQzj;
        LinearLayout llStatusSjt;
        RingView rvLeft;
        RingView rvRight;
        RecyclerView rvRingview;


        /**
         * Caches all eight views once per holder. Binding fills only tvProjectName and rvRingview.
         */
        public MyViewHolder(View view) {
            super(view);
            tvProjectName = (TextView) view.findViewById(R.id.tvProjectName);
            tvLeftTitle = (TextView) view.findViewById(R.id.left_text);
            tvRightTitle = (TextView) view.findViewById(R.id.right_text);
            llStatusQzj = (LinearLayout) view.findViewById(R.id.status_qzj);
            llStatusSjt = (LinearLayout) view.findViewById(R.id.status_sjj);
            rvLeft = (RingView) view.findViewById(R.id.ringview_left);
            rvRight = (RingView) view.findViewById(R.id.ringview_right);
            rvRingview = (RecyclerView) view.findViewById(R.id.recyclerview);
        }
    }


}
