/*
 * Binds one row per building in a schedule view: a title with the building name and floor count,
 * five stage labels, and a nested vertical list of floors drawn by RealScheduleFloorAdapter. Each
 * bind copies and reverses the building's floor list. The stage label searches, the bar sizing and
 * the nested adapter all work on that reversed copy. Row and title taps go to the listener set
 * with setOnItemClickListener, while floor taps open a landmark dialog on the activity passed in.
 * noticeType decides how many stage labels show, and isCanManualDo decides whether the go icon
 * shows.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.basepulgin.utils.DisplayUtil;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.schedule.bean.RealScheduleBuild;
import com.ellelor.ssms.model.schedule.bean.RealScheduleFloor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealScheduleGraphicAdapter extends RecyclerView.Adapter<RealScheduleGraphicAdapter.MyViewHolder> {

    private Context mContext;
    private List<RealScheduleBuild> mDatas;
    private final LayoutInflater mInflater;
    /**
     * 1 shows all five stage labels, and any other value shows only the 主体 and 砌体 labels. The same
     * value is passed to every nested floor adapter.
     */
    private int noticeType;
    /**
     * Only the exact string "1" shows the go icon. The four-argument constructor leaves this null,
     * which hides it.
     */
    private String isCanManualDo;//是否有手动操作权限
    private AppCompatActivity mActivity;
    /**
     * Replaced on every bind, so it refers only to the nested adapter of the most recently bound
     * row.
     */
    private RealScheduleFloorAdapter floorAdapter;

    /**
     * Leaves isCanManualDo null, so rows built through this constructor never show the go icon.
     */
    public RealScheduleGraphicAdapter(Context mContext, List<RealScheduleBuild> mDatas,int noticeType,AppCompatActivity activity) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
        this.noticeType = noticeType;
        this.mActivity = activity;
    }

    public RealScheduleGraphicAdapter(Context mContext, List<RealScheduleBuild> mDatas,int noticeType,String isCanManualDo,AppCompatActivity activity) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
        this.noticeType = noticeType;
        this.isCanManualDo = isCanManualDo;
        this.mActivity = activity;
    }

    public List<RealScheduleBuild> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference without copying and redraws every row.
     */
    public void setmDatas(List<RealScheduleBuild> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view rather than an exception.
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mInflater.inflate(R.layout.item_real_schedule_graphic, parent, false);
        MyViewHolder holder = new MyViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final RealScheduleBuild mBuild = mDatas.get(position);
        List<RealScheduleFloor> floors = new ArrayList<>(mBuild.getFloorList());

        // The count comes from the copied list, so 12 floors give a title like "Name(12层)".
        holder.tvBuildName.setText(mBuild.getBuildName()+"("+floors.size()+"层)");

        if("1".equals(isCanManualDo)){
            holder.ivGo.setVisibility(View.VISIBLE);
        }else{
            holder.ivGo.setVisibility(View.GONE);
        }

        // Reverses a copy of the build's list, not the list itself. The searches below and the floor
        // adapter all read the reversed order.
        Collections.reverse(floors);
        
        // Each of the five searches below takes the room name of the first floor, in reversed
        // order, whose check result for that stage is "1". With no match the label keeps "0".
        // Example: reversed floors A(0), B(1), C(1) for 砌体 give "砌体(B)".
        String qtName = "0";
        for (int i = 0; i < floors.size(); i++) {
            RealScheduleFloor floor = floors.get(i);
            if ("1".equals(floor.getQtCheckResult())) {
                qtName = floor.getRoomName();
                break;
            }
        }

        String ztName  = "0";
        for (int i = 0; i < floors.size(); i++) {
            RealScheduleFloor floor = floors.get(i);
            if ("1".equals(floor.getZtCheckResult())) {
                ztName = floor.getRoomName();
                break;
            }
        }

        String mhName =  "0";
        for (int i = 0; i < floors.size(); i++) {
            RealScheduleFloor floor = floors.get(i);
            if ("1".equals(floor.getMhCheckResult())) {
                mhName = floor.getRoomName();
                break;
            }
        }

        String wqName =  "0";
        for (int i = 0; i < floors.size(); i++) {
            RealScheduleFloor floor = floors.get(i);
            if ("1".equals(floor.getWqCheckResult())) {
                wqName = floor.getRoomName();
                break;
            }
        }
        String ggName =  "0";
        for (int i = 0; i < floors.size(); i++) {
            RealScheduleFloor floor = floors.get(i);
            // The 公装 label is driven by the Gz check result.
            if ("1".equals(floor.getGzCheckResult())) {
                ggName = floor.getRoomName();
                break;
            }
        }
        
        holder.tvZt.setText("主体("+ztName+")");
        holder.tvQt.setText("砌体("+qtName+")");
        holder.tvMh.setText("抹灰("+mhName+")");
        holder.tvWq.setText("外墙("+wqName+")");
        holder.tvGg.setText("公装("+ggName+")");

        if(noticeType == 1){
            holder.tvZt.setVisibility(View.VISIBLE);
            holder.tvQt.setVisibility(View.VISIBLE);
            holder.tvMh.setVisibility(View.VISIBLE);
            holder.tvWq.setVisibility(View.VISIBLE);
            holder.tvGg.setVisibility(View.VISIBLE);
        }else{
            holder.tvZt.setVisibility(View.VISIBLE);
            holder.tvQt.setVisibility(View.VISIBLE);
            holder.tvMh.setVisibility(View.GONE);
            holder.tvWq.setVisibility(View.GONE);
            holder.tvGg.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Both layout params are edited in place and set back below, so a recycled holder gets
        // fresh sizes on every bind.
        ViewGroup.LayoutParams lp1 = holder.llBuildBg.getLayoutParams();

        ViewGroup.LayoutParams lp2 = holder.rvBuild.getLayoutParams();

        // The bar width is fixed at 155dp whatever the floor count.
        lp1.width = DisplayUtil.dp2px(mContext, 155);

        // Each floor takes 10dp, plus 5 extra floors of height, and the bar is capped at 400dp.
        // The leftover space goes above llBuild as a top margin, so
        // shorter bars sit at the bottom. Example: 12 floors gives height 170dp and top margin
        // 230dp. 50 floors gives height 400dp and margin 0. From 36 floors up, the height is
        // capped at 400dp and the margin is 0.
        int ceng_30 = DisplayUtil.dp2px(mContext, 10) * 40;
        int ceng = DisplayUtil.dp2px(mContext, 10) * floors.size();
        int real = DisplayUtil.dp2px(mContext, 10) * (floors.size() +5);
        if (real>ceng_30) {
            lp1.height = ceng_30;
            params2.setMargins(0,0,0,0);
        }else{
            lp1.height = real;
            params2.setMargins(0,ceng_30-real,0,0);
        }

        TLog.log("setting llbuildBg --> " + mBuild.getBuildName() + " --- "+floors.size()+" ---- "+DisplayUtil.dp2px(mContext, 10) * floors.size() + "--- ceng_30 ---"+ceng_30+
                " --- rvbuild ---"+holder.rvBuild.getHeight());

        holder.llBuildBg.setLayoutParams(lp1);
        // params2 is a new object, so it replaces llBuild's params with wrap_content in both
        // directions plus the computed top margin.
        holder.llBuild.setLayoutParams(params2);

        // A fresh nested adapter and layout manager are made on every bind, so a recycled row
        // never keeps the floors of its previous building.
        floorAdapter = new RealScheduleFloorAdapter(mContext,floors,noticeType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        holder.rvBuild.setLayoutManager(linearLayoutManager);
        holder.rvBuild.setAdapter(floorAdapter);
        floorAdapter.notifyDataSetChanged();

        floorAdapter.setOnItemClickListener(new RealScheduleFloorAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(RealScheduleFloorAdapter.MyViewHolder viewholder, int position) {
                // The dialog opens only if at least one floor in the reversed copy has a non-null
                // landmark. The tapped floor's position is not used, and the whole copy is passed
                // to the dialog.
                boolean isLandmark = false;
                //查看标志楼层
                for (int i = 0; i < floors.size(); i++) {
                    if(floors.get(i).getLandmark() != null) {
                        isLandmark = true;
                    }
                }
                if(isLandmark) {
                    CommonDialogHelper.getInstance().showLandmarkDialog(mActivity, floors);
                }
            }
        });

        holder.llBuild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener has been called. position is the
                // value captured at bind time, not looked up at tap time.
                if(listener != null){
                    listener.setOnClickLisenter(holder,position);
                }
            }
        });
        
        // The title strip reports a separate tag click with the same holder and position.
        holder.llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.setOnTagClickLisenter(holder,position);
                }
            }
        });
    }

    /**
     * Holds the views of item_real_schedule_graphic. The go icon is looked up under the id
     * ivCheck.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBuildName;
        TextView tvZt;
        TextView tvQt;
        TextView tvMh;
        TextView tvWq;
        TextView tvGg;
        ImageView ivGo;
        RecyclerView rvBuild;
        LinearLayout llBuild;
        LinearLayout llTitle;
        LinearLayout llBuildBg;
        
        public MyViewHolder(View itemView) {
            super(itemView);
            tvBuildName = (TextView) itemView.findViewById(R.id.tvBuildName);
            tvZt = (TextView) itemView.findViewById(R.id.tvZt);
            tvQt = (TextView) itemView.findViewById(R.id.tvQt);
            tvMh = (TextView) itemView.findViewById(R.id.tvMh);
            tvWq = (TextView) itemView.findViewById(R.id.tvWq);
            tvGg = (TextView) itemView.findViewById(R.id.tvGg);
            ivGo = (ImageView) itemView.findViewById(R.id.ivCheck);
            rvBuild = (RecyclerView) itemView.findViewById(R.id.rvBuild);
            llBuild = (LinearLayout)itemView.findViewById(R.id.llBuild);
            llBuildBg = (LinearLayout)itemView.findViewById(R.id.llBuildBg);
            llTitle = (LinearLayout) itemView.findViewById(R.id.llTitle);
        }
    }

    /**
     * Null until setOnItemClickListener is called. Both click handlers check it before use.
     */
    private IOnClickLisenter listener;

    public interface IOnClickLisenter {
        void setOnClickLisenter(MyViewHolder viewholder, int position);
        void setOnTagClickLisenter(MyViewHolder viewholder, int position);
    }

    public void setOnItemClickListener(IOnClickLisenter lisenter) {
        this.listener = lisenter;
    }

}
