package com.ellelor.csms.ui.adapter;

import android.annotation.SuppressLint;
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
import com.ellelor.csms.model.entity.acceptance.ProjectStageEntity;

import java.util.List;

/**
 * RecyclerView adapter for acceptance records, each card showing region path, building name, batch
 * number, procedure name and a status badge. The badge text and border colour come from the batch
 * status id together with the person count. Status 27 shows notified or not notified, 28 shows
 * temporarily saved, and 29 shows co-signing or completed. A tap on a card is reported by position
 * to the listener registered through setOnClickListener.
 */
public class AcceptanceRecordAdapter extends RecyclerView.Adapter<AcceptanceRecordAdapter.MyViewHolder> {

    private Context mContext;
    private List<ProjectStageEntity> mDatas;

    //条目点击事件
    private OnClickListener mOnClickListener;

    public AcceptanceRecordAdapter(Context context, List<ProjectStageEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.acceptance_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ProjectStageEntity stageInfo = mDatas.get(position);
        // Both icons are hidden on every bind so a recycled holder never carries them over from
        // another row.
        holder.nopassImg.setVisibility(View.GONE);
        holder.myImg.setVisibility(View.GONE);
        // mutate() gives this badge its own copy of the background drawable state, so setStroke
        // recolours only this row and not every view that shares the same background resource.
        GradientDrawable myGrad = (GradientDrawable)holder.tvStatus.getBackground().mutate();

       // Each status branch sets the badge text and stroke together; a status id outside 27, 28
       // and 29 sets neither.
       if("27".equals(stageInfo.getBatchStatusId())){
           //有相关人员->已通知，否则->未通知
           if(stageInfo.getCountPersons() > 0){
               holder.tvStatus.setText("已通知");
               holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_orange_color));
               // The stroke width is 1 in pixels, so the border is the same physical pixel width
               // on every screen density.
               myGrad.setStroke(1, Color.parseColor("#FD9426"));
           }else {
               holder.tvStatus.setText("未通知");
               holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_blue_color));
               myGrad.setStroke(1, Color.parseColor("#1E8AE8"));
            }
       }
       if("28".equals(stageInfo.getBatchStatusId())){
           holder.tvStatus.setText("已暂存");
           holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_orange_color));
           myGrad.setStroke(1, Color.parseColor("#FD9426"));
        }

       if("29".equals(stageInfo.getBatchStatusId())){
            //有相关人员->联签中，否则->已完成
           holder.tvStatus.setText("");
           holder.tvStatus.setVisibility(View.VISIBLE);
           // For example, status 29 with countPersons 2 shows 联签中 with a blue border, and with 0
           // shows 已完成 with an orange border; orange is the same colour used for notified and
           // saved above.
           if(stageInfo.getCountPersons() > 0){
               holder.tvStatus.setText("联签中");
               holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_blue_color));
               myGrad.setStroke(1, Color.parseColor("#1E8AE8"));
           }else {
               holder.tvStatus.setText("已完成");
               holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_orange_color));
               myGrad.setStroke(1, Color.parseColor("#FD9426"));
            }
       }

       holder.regionNameTree.setText(stageInfo.getRegionNameTree());
       holder.tvHousrNum.setText(stageInfo.getRegionName());
       // A batch number of 0 leaves the count blank, and 3 shows 第3次.
       if(stageInfo.getBatchNo() != 0){
           holder.tvTimes.setText("第"+stageInfo.getBatchNo()+"次");
       }else {
           holder.tvTimes.setText("");
       }
       holder.tvBrand.setText(stageInfo.getProcedureName());

        // A fresh click handler is set on every bind and captures this bind's position; if no
        // listener is registered, the tap does nothing.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener != null){
                    mOnClickListener.onContentClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since its size is read here without
        // a check.
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        LinearLayout content;
        TextView regionNameTree;//路径

        TextView tvHousrNum;//栋名称
        TextView tvStatus;//状态
        TextView tvBrand;//工序
        TextView tvTimes;//验收次数

        ImageView nopassImg;//打回图标
        ImageView myImg;//是否本人图标

        public MyViewHolder(View itemView) {
            super(itemView);

            content = (LinearLayout) itemView.findViewById(R.id.content);
            regionNameTree = (TextView) itemView.findViewById(R.id.tv_company_project);//公司-项目
            tvHousrNum = (TextView) itemView.findViewById(R.id.tv_house_num);//栋名称
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvBrand  = (TextView)itemView.findViewById(R.id.tv_brand);
            tvTimes = (TextView)itemView.findViewById(R.id.tv_check_time);
            nopassImg = (ImageView)itemView.findViewById(R.id.img_nopass);
            myImg = (ImageView)itemView.findViewById(R.id.img_myself);
        }
    }

    //设置监听
    public void setOnClickListener(OnClickListener listener){
        // The row click handlers read this field when a tap happens, so the listener can be set
        // before or after the list is shown.
        this.mOnClickListener = listener;
    }

    public interface OnClickListener{
        /**
         * Both callbacks must be implemented, but this adapter itself only calls onContentClick,
         * passing the tapped card's position.
         */
        void onMenuClick(int position, boolean isOpenMenu);

        void onContentClick(int position);
    }
}
