/*
 * Binds patrol record rows with a type tag, remark, project path, title and start date, plus a
 * status label. The label's text, text colour and one-pixel outline colour follow the status id.
 * There is no swipe menu or list mode. Every row reports a tap through OnItemClickListener with
 * the row view and its position, and the click listener is set again on each bind so the position
 * stays current.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;

import java.util.List;

public class PatrolRecordAdapter extends RecyclerView.Adapter<PatrolRecordAdapter.MyViewHolder> {
    private List<PatrolItemEntity> mDatas;
    private OnItemClickListener listener;
    /**
     * Cached CommonUtil instance, used to style the type tag on each bind.
     */
    private CommonUtil mCommon;
    private DateUtils mDateInstance = DateUtils.getInstance();
    private Context mContext;
    private String mUserId;
    public PatrolRecordAdapter(Context context ,List<PatrolItemEntity> datas){
        mDatas = datas;
        mContext = context;
        mUserId = SharedPreferencesManager.getString("user_id");
        mCommon = CommonUtil.getInstance();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup , int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.patrol_record_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder , final int position) {
        PatrolItemEntity item = mDatas.get(position);
        // Both icons are hidden on every bind; nothing in this adapter shows them again.
        holder.ivByMyself.setVisibility(View.GONE);
        holder.ivNoPass.setVisibility(View.GONE);
        SelectEntity entity = new SelectEntity();
        entity.setName(item.getAcceptanceTypeName());
        entity.setBackgroundColor(item.getAcceptanceTypeColor());
        mCommon.setPPsType(entity,holder.tvType);

        if(!StringUtils.isEmpty(item.getRemark())){
            holder.tvRemark.setText("备注:"+item.getRemark());
            holder.tvRemark.setVisibility(View.VISIBLE);
        }else{
            holder.tvRemark.setVisibility(View.GONE);
        }
        // getProjectNameTree must be non-null because length() is called on it; an empty path
        // hides the project line.
        if(item.getProjectNameTree().length() > 0){
            holder.tvProject.setText(item.getProjectNameTree());
            holder.tvProject.setVisibility(View.VISIBLE);
        }else{
            holder.tvProject.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(item.getAcceptanceTitle());
        holder.tvDate.setText(mDateInstance.getFormatDate(item.getCheckBeginTime()));

        // mutate() gives this row's label background its own state, so changing the stroke does
        // not affect other rows sharing the drawable. The cast requires that background to be a
        // GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable)holder.tvStatus.getBackground().mutate();
        // Ids "33" to "36" each set text, colour and stroke, with "34" and "36" both orange. Any
        // other id leaves the label as the reused holder's last bind left it.
        // getAcceptanceStatusId must be non-null.
        if(item.getAcceptanceStatusId().equals("33")){
            //待检查
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("待检查");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.record_green_color));
            // setStroke takes its width in pixels, so the outline is one pixel at any screen
            // density.
            myGrad.setStroke(1,Color.parseColor("#56CD8E"));
        }else if(item.getAcceptanceStatusId().equals("34")){
            //已暂存
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已暂存");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.record_orange_color));
            myGrad.setStroke(1,Color.parseColor("#FD9426"));
        }else if(item.getAcceptanceStatusId().equals("35")){
            //联签中
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("联签中");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.record_blue_color));
            myGrad.setStroke(1,Color.parseColor("#1E8AE8"));
        }else if(item.getAcceptanceStatusId().equals("36")){
            //已签章
            holder.tvStatus.setText("已签章");
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.record_orange_color));
            myGrad.setStroke(1,Color.parseColor("#FD9426"));
        }

        // Rebound each time so the captured position matches the row now shown in this holder.
        setOnClickListener(holder,position);
    }

    /**
     * Rounds to the nearest pixel: 4 dp at density 1.5 gives 6.0 + 0.5 = 6.5, cast to 6.
     */
    public static int dp2px(Context context, float dpValue){
        float  scale=context.getResources().getDisplayMetrics().density;
        return (int)(dpValue*scale+0.5f);
    }

    public void setOnClickListener(final MyViewHolder holder,final int position){

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener is used without a null check, so setOnItemClickListener must be
               // called before any row can be tapped.
               listener.setOnClick(holder.itemView,position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnItemClickListener {

        void setOnClick(View view,int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        LinearLayout content;
        LinearLayout menu;
        TextView tvStatus;
        TextView tvType;
        TextView tvProject;
        TextView tvTitle;
        TextView tvDate;
        TextView tvRemark;
        ImageView ivNoPass;
        ImageView ivByMyself;
        public MyViewHolder(View view){
            super(view);
            content = (LinearLayout) view.findViewById(R.id.content);
            menu = (LinearLayout) view.findViewById(R.id.menu);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvType = (TextView) view.findViewById(R.id.tvPatrolType);
            tvProject = (TextView) view.findViewById(R.id.tvPatrolProject);
            tvTitle = (TextView) view.findViewById(R.id.tvPatrolTitle);
            tvDate = (TextView) view.findViewById(R.id.tvPatrolDate);
            tvRemark = (TextView) view.findViewById(R.id.tvPatrolRemark);
            ivNoPass = (ImageView)view.findViewById(R.id.ivNoPass);
            ivByMyself = (ImageView)view.findViewById(R.id.ivByMyself);

        }
    }
}
