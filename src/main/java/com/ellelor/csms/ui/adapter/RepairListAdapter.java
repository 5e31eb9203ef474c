/*
 * Binds RepairEntity items into item_repair rows for a list whose mode is fixed by the type string
 * given at construction. Mode "2" shows the reform deadline and a status based on the reform user;
 * mode "3" shows the reform execution time and a status based on the operating user. The signed-in
 * user id is read once from SharedPreferences in the constructor. It is compared with the entity's
 * user ids to pick the badge text, the badge colors and the personal marker. Row taps are passed
 * to the OnItemClickListener together with the row view and its position.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.repair.RepairEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RepairListAdapter extends RecyclerView.Adapter<RepairListAdapter.MyViewHolder> {
    private Context mContext;
    private final String mType;
    private List<RepairEntity> mDatas;
    private final CommonUtil common;
    private OnItemClickListener listener;//自定义数据回调接口
    /**
     * Read once in the constructor, so this adapter keeps comparing against that id for its whole
     * life.
     */
    private String mUserId;

    public RepairListAdapter(Context mContext,List<RepairEntity> datas,String type) {
        this.mContext = mContext;
        this.mDatas = datas;
        this.mType=type;
        common = CommonUtil.getInstance();
        mUserId = SharedPreferencesManager.getString("user_id");
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_repair, parent, false);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's selectableItemBackground attribute to a resource id, so each row
        // shows the platform touch feedback.
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        RepairEntity repairListEntity = mDatas.get(position);
        if(!StringUtils.isEmpty(repairListEntity.getProjectNameTree())){
            holder.tvRegionTreeName.setVisibility(View.VISIBLE);
            holder.tvRegionTreeName.setText(repairListEntity.getProjectNameTree());
        }else{
            holder.tvRegionTreeName.setVisibility(View.GONE);
        }
        holder.tvCheckContent.setText(repairListEntity.getCheckContent());
        holder.tvNumber.setText(mContext.getResources().getString(R.string.repair_code,repairListEntity.getProblemCode() ));
        // Hidden first on every bind because holders are recycled; only the branches below show it
        // again.
        holder.tvDate.setVisibility(View.GONE);
        if (StringUtils.equals(mType,"2")) {
            //对已发布的整改单列表进行整改日期的判断
            if(!StringUtils.isEmpty(repairListEntity.getReformLastTime())) {
                holder.tvDate.setVisibility(View.VISIBLE);
                Date currentDate = new Date();
                Date lastTimeDate = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                   // Formatting and reparsing the current time drops milliseconds, so the
                   // comparison runs at whole-second precision. With a deadline of 10:00:00 and
                   // the current time at 10:00:00.600, both are equal and the text is gray; one
                   // second later it turns red.
                   currentDate=  sdf.parse(sdf.format(new Date()));
                   lastTimeDate=  sdf.parse(repairListEntity.getReformLastTime());
                    if (currentDate.getTime() > lastTimeDate.getTime()) {
                        holder.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.common_red_color));
                    }else if(currentDate.getTime() <= lastTimeDate.getTime()){
                        holder.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.txt_gray_shallow));
                    }
                } catch (ParseException e) {
                    // A deadline string that is not in yyyy-MM-dd HH:mm:ss format ends up here.
                    // The text color then stays as it was, and the date is still displayed below.
                    e.printStackTrace();
                }
                String time = common.getDayTime(repairListEntity.getReformLastTime(),"timeType5");
                holder.tvDate.setText(mContext.getResources().getString(R.string.repair_reform_lasttime, time));
            }
        } else if (StringUtils.equals(mType,"3")) {
            //验证显示的是整改日期
            if(!StringUtils.isEmpty(repairListEntity.getReformExecuteTime())){
                holder.tvDate.setVisibility(View.VISIBLE);
                String time = common.getDayTime(repairListEntity.getReformExecuteTime(), "timeType5");
                holder.tvDate.setText(mContext.getResources().getString(R.string.repair_reform_checktime, time));
            }
        }

        //整改状态
        if (StringUtils.equals(repairListEntity.getPerfectUserId(), mUserId)) {
            holder.imageMySelf.setVisibility(View.VISIBLE);
        } else {
            holder.imageMySelf.setVisibility(View.GONE);
        }

        String status = repairListEntity.getReformStatus();
        // mutate() gives this view its own drawable state, so the stroke colors set below do not
        // reach other rows sharing the same background. The cast requires the layout's background
        // to be a GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable) holder.tvStatus.getBackground().mutate();
        // With an empty status, or in a mode other than "2" or "3", neither the text nor the
        // stroke is set, so the badge keeps whatever this holder showed before.
        if (!StringUtils.isEmpty(status)) {
            if (StringUtils.equals(mType, "2")) {
                // Offline types "1" and "2" are checked before any user comparison, and only in
                // mode "2".
                if(repairListEntity.getOfflineType() != null && repairListEntity.getOfflineType().equals("1")){
                    holder.tvStatus.setText(R.string.save_no_upload);
                    holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_paple_color));
                    myGrad.setStroke(1,Color.parseColor("#7383D2"));//	描边颜色
                }else if(repairListEntity.getOfflineType() != null && repairListEntity.getOfflineType().equals("2")){
                    holder.tvStatus.setText(R.string.submit_no_upload);
                    holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tab_info_point));
                    myGrad.setStroke(1,Color.parseColor("#FC4044"));//	描边颜色
                } else {
                    // When the current user is the reform user, only the statuses "37" and "38"
                    // set the badge; any other value leaves it as it was.
                    if (StringUtils.equals(repairListEntity.getReformUserId(), mUserId)) {
                        //整改未执行
                        if (StringUtils.equals(status, "37")) {

                            holder.tvStatus.setText(R.string.repair_ready_status);
                            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_orange_color));
                            myGrad.setStroke(1,Color.parseColor("#FD9426"));//	描边颜色
                        } else if (StringUtils.equals(status, "38")) {
                            //整改执行中
                            holder.tvStatus.setText(R.string.repair_status_save);
                            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_blue_color));
                            myGrad.setStroke(1,Color.parseColor("#1E8AE8"));//	描边颜色
                        }
                    } else {
                        holder.tvStatus.setText(R.string.repair_repairing_status);
                        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_blue_color));
                        myGrad.setStroke(1,Color.parseColor("#1E8AE8"));//	描边颜色
                    }
                }
            } else if (StringUtils.equals(mType, "3")) {

                // In mode "3", offline types "3" and "4" are checked only for the operating user.
                // Every other user sees the reviewing status.
                if(StringUtils.equals(repairListEntity.getOperatUserId(),mUserId)){
                    if(repairListEntity.getOfflineType() != null && repairListEntity.getOfflineType().equals("3")){
                        holder.tvStatus.setText(R.string.pass_no_upload);
                        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_blue_color));
                        myGrad.setStroke(1,Color.parseColor("#1E8AE8"));//	描边颜色
                    }else if(repairListEntity.getOfflineType() != null && repairListEntity.getOfflineType().equals("4")){
                        holder.tvStatus.setText(R.string.no_pass_no_upload);
                        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tab_info_point));
                        myGrad.setStroke(1,Color.parseColor("#FC4044"));//	描边颜色
                    }else {
                        holder.tvStatus.setText(R.string.repair_ready_review_status);
                        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_green_color));
                        myGrad.setStroke(1,Color.parseColor("#56CD8E"));//	描边颜色
                    }
                }else {
                    holder.tvStatus.setText(R.string.repair_reviewing_status);
                    holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_orange_color));
                    myGrad.setStroke(1,Color.parseColor("#FD9426"));//	描边颜色
                }
            }

        }

        // Shown only when the count exceeds 1. For example, 3 is passed as the string "3" into
        // acceptance_times, while 0 or 1 hides the view.
        if (repairListEntity.getReformTimes()>1) {
            holder.tvTimes.setVisibility(View.VISIBLE);
            holder.tvTimes.setText(mContext.getResources().getString(R.string.acceptance_times, repairListEntity.getReformTimes()+""));
        }else {
            holder.tvTimes.setVisibility(View.GONE);
        }

        setOnClickListener(holder,position);
    }

    /**
     * Replaces the click listener on each bind, so a tap reports the position captured at that
     * bind.
     */
    private void setOnClickListener(final MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setOnClick(holder.itemView,position);
            }
        });
    }

    /**
     * 自定义数据回调接口
     */
    public interface OnItemClickListener{
        void setOnClick(View view,int position);
    }
    /**
     * Must be set before rows are tapped, since the click handler calls the listener without a
     * null check.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }


    /**
     * Caches the row's child views, looked up once per inflated layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvPatrolType;
        TextView tvRegionTreeName;
        TextView tvCheckContent;
        TextView tvDate;
        TextView tvNumber;
        TextView tvStatus;
        TextView tvTimes;
        ImageView imageMySelf;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPatrolType = (TextView) itemView.findViewById(R.id.tvPatrolType);
            tvRegionTreeName = (TextView) itemView.findViewById(R.id.tv_region_tree_name);
            tvCheckContent = (TextView) itemView.findViewById(R.id.tv_check_content);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvDate = (TextView) itemView.findViewById(R.id.tv_check_date);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_repair_status);
            imageMySelf = (ImageView) itemView.findViewById(R.id.img_myself);
            tvTimes=(TextView) itemView.findViewById(R.id.tv_times);
        }
    }
}
