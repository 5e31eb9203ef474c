/*
 * Lists inspection records in a RecyclerView, using one of two row layouts for the whole adapter,
 * chosen by the viewType passed at construction. Each bind colours a status label from the
 * record's inspect result. It then fills either a description or a project name, matching that
 * same layout choice, and loads the inspector's avatar through the Universal Image Loader
 * singleton. Tapping a row opens KeepwatchDoActivity with the record id.
 */
package com.ellelor.ssms.ui.adapter.keepwatch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ellelor.csms.business.common.view.CircleImageView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.keepwatch.bean.Keepwatch;
import com.ellelor.ssms.ui.activity.keepwatch.KeepwatchDoActivity;

import java.util.List;

public class KeepwatchRecordAdapter extends RecyclerView.Adapter<KeepwatchRecordAdapter.MyViewHolder> {
    private Context mContext;
    private List<Keepwatch> mDatas;
    /**
     * Shared display options: the default header drawable while loading, for an empty URI and on
     * failure; no memory or disk cache; RGB_565 bitmaps.
     */
    private DisplayImageOptions mOption;
    private int mViewType;//0：布局1，其他：布局2


    public KeepwatchRecordAdapter(Context context, List<Keepwatch> datas, int viewType) {
        mOption = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.my_leftbar_pho_header) // resource or drawable
                .showImageForEmptyUri(R.drawable.my_leftbar_pho_header) // resource or drawable
                .showImageOnFail(R.drawable.my_leftbar_pho_header)// resource or drawable
                .cacheInMemory(false).cacheOnDisc(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();
        mContext = context;
        // Kept by reference and must be non-null, since getItemCount calls size on it directly.
        mDatas = datas;
        mViewType = viewType;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The per-item viewType argument is not used; mViewType, fixed at construction, decides
        // the layout for every row.
        if(mViewType == 0){
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ssms_keepwatch_record_1, parent, false));
        }
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ssms_keepwatch_record_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Keepwatch entity = mDatas.get(position);
        // mutate() gives this label its own background state, so changing its stroke colour does
        // not alter other views that share the same drawable.
        GradientDrawable myGrad = (GradientDrawable)holder.tvProgress.getBackground().mutate();
        // getInspectResult must be non-null. Result "0" gives the red label and "1" the green one.
        // Any other value leaves the text, colour and stroke as they already were on the holder.
        if(entity.getInspectResult().equals("0")){//异常
            holder.tvProgress.setText("异常");
            holder.tvProgress.setTextColor(ContextCompat.getColor(mContext, R.color.record_red_color));
            myGrad.setStroke(1, Color.parseColor("#FC4044"));
        }else if(entity.getInspectResult().equals("1")){//正常
            holder.tvProgress.setText("正常");
            holder.tvProgress.setTextColor(ContextCompat.getColor(mContext, R.color.record_green_color_2));
            myGrad.setStroke(1, Color.parseColor("#06B966"));
        }
        // Must match the layout picked in onCreateViewHolder: layout 1 rows get the description in
        // tvAcceptStation, and other rows get the project name in tvAcceptProject.
        if(mViewType == 0){
            holder.tvAcceptStation.setText(entity.getInspectDesc());
        }else{
            holder.tvAcceptProject.setText(entity.getProjectName());
        }
        holder.tvAcceptName.setText(entity.getInspectUserName());
        holder.tvAcceptPlace.setText(entity.getAddressName());
        // Takes the first sixteen characters of the inspect time, so the string must be at least
        // that long.
        holder.tvAcceptTime.setText(entity.getInspectTime().substring(0,16));

        // The avatar URL joins the configured image prefix to the record's image path; the
        // placeholder options cover a missing or failed load.
        ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + entity.getInspectUserImg(), holder.ivHeader,mOption);
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for this record, passing its id and isEdit set to 1.
                Intent intent = new Intent(mContext, KeepwatchDoActivity.class);
                intent.putExtra("id",entity.getId());
                intent.putExtra("isEdit",1);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }



    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvAcceptName,tvAcceptStation,tvAcceptPlace,tvProgress,tvAcceptTime,tvAcceptProject;
        LinearLayout llContent;
        CircleImageView ivHeader;
        public MyViewHolder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.llContent);
            tvAcceptName = itemView.findViewById(R.id.tvAcceptName);
            tvAcceptStation = itemView.findViewById(R.id.tvAcceptStation);
            tvAcceptPlace = itemView.findViewById(R.id.tvAcceptPlace);
            tvProgress = itemView.findViewById(R.id.tvProgress);
            tvAcceptTime = itemView.findViewById(R.id.tvAcceptTime);
            tvAcceptProject = itemView.findViewById(R.id.tvAcceptProject);
            ivHeader = itemView.findViewById(R.id.ivHeader);
        }
    }


}
