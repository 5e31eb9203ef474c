/*
 * Renders an approval history as a timeline, one row per PersonInfoEntity. Each row shows the user
 * name, a time cut to 16 characters, a status label built from the approval type and status code,
 * a dot icon, an optional signature image loaded through Universal Image Loader, and the remark.
 * Types containing the start marker skip the status code entirely. Otherwise the codes "0", "1",
 * "8", "2" and "3" each have a branch, and any other code renders like "2". getItemViewType gives
 * the first row its own type, but every row is inflated from the same layout.
 */
package com.ellelor.ssms.ui.adapter.approve;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.PicEntity;

import java.util.ArrayList;
import java.util.List;

public class TimelineApproveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both constructors replace this initial empty list with the caller's list. If the caller
     * passes null, getItemCount throws NullPointerException.
     */
    private List<PersonInfoEntity> feedbackList = new ArrayList<>();
    private List<PicEntity> mPicList = new ArrayList<>();

    private Context mContext;

    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private LayoutInflater inflater;
    private String mTime;
    /**
     * Approval types containing this text render as the starting step, whatever their status code.
     */
    private static String APPROVE_TYPE = "发起";
    /**
     * Approval types containing this text show the bare type, with no status suffix and no visible
     * signature.
     */
    private static String APPROVE_MOD = "重新修改";

    public TimelineApproveAdapter(Context context, List<PersonInfoEntity> list) {
        inflater = LayoutInflater.from(context);
        this.feedbackList = list;
        this.mContext = context;
        // Serialises the whole list to JSON for the log on every construction through this
        // constructor.
        TLog.log(" --->"+new Gson().toJson(list));
    }

    public TimelineApproveAdapter(Context context, List<PersonInfoEntity> list,String time) {
        inflater = LayoutInflater.from(context);
        this.feedbackList = list;
        this.mContext = context;
        this.mTime = time;
    }

    public List<PersonInfoEntity> getmDatas() {
        return feedbackList;
    }

    public void setmDatas(List<PersonInfoEntity> list) {
        feedbackList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so TYPE_TOP and TYPE_NORMAL rows share this layout.
        return new ViewHolder(inflater.inflate(R.layout.item_approve_timeline, parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PersonInfoEntity model = feedbackList.get(position);

        viewHolder.tvName.setText(model.getUserName());

        // A non-empty time is cut to its first 16 characters, so a 19-character value loses three.
        // A shorter non-empty value throws StringIndexOutOfBoundsException.
        if (!StringUtils.isEmpty(model.getApprovalTime())){
            viewHolder.tvTime.setText(model.getApprovalTime().substring(0,16));
        }else{
            viewHolder.tvTime.setText("");
        }

        // Visibility is reset on every bind because the "2" branch and the fallback branch hide
        // the time, and a recycled holder must show it again for other rows.
        viewHolder.tvTopLine.setVisibility(View.VISIBLE);
        viewHolder.tvTime.setVisibility(View.VISIBLE);

        // A null approval type throws NullPointerException here. The starting step uses the
        // completed dot and hides the signature without loading or clearing its image.
        if (model.getApprovalType().contains(APPROVE_TYPE)){
            viewHolder.tvStatus.setText(model.getApprovalType());
            viewHolder.tvStatus.setTextColor(Color.parseColor("#1CE3C9"));
            viewHolder.tvDot.setBackgroundResource(R.drawable.approval_process_completed_icon);
            viewHolder.ivSign.setVisibility(View.GONE);

        }else{

            if (!StringUtils.isEmpty(model.getUserSignPic())){
                // The stored path is appended to the configured image base URL before loading.
                ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + model.getUserSignPic(), viewHolder.ivSign);
            }else{
                // Cancelling the pending load and clearing the drawable keep a recycled row from
                // showing an earlier row's signature.
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivSign);
                viewHolder.ivSign.setImageDrawable(null);
            }

            // Status "0" means returned: red text and the unfinished dot. A modification step
            // shows the bare type with the signature hidden, and any other type gets the returned
            // suffix with the signature shown.
            if ("0".equals(model.getApprovalStatus())){
                viewHolder.tvDot.setBackgroundResource(R.drawable.approval_no_process_completed_icon);
                if (model.getApprovalType().contains(APPROVE_MOD)){
                    viewHolder.tvStatus.setText(model.getApprovalType());
                    viewHolder.ivSign.setVisibility(View.GONE);
                }else{
                    viewHolder.tvStatus.setText(model.getApprovalType()+"(已退回)");
                    viewHolder.ivSign.setVisibility(View.VISIBLE);
                }

                viewHolder.tvStatus.setTextColor(Color.parseColor("#FF3A30"));
            }else if ("1".equals(model.getApprovalStatus())){
                viewHolder.tvDot.setBackgroundResource(R.drawable.approval_process_completed_icon);
                if (model.getApprovalType().contains(APPROVE_MOD)){
                    viewHolder.tvStatus.setText(model.getApprovalType());
                    viewHolder.ivSign.setVisibility(View.GONE);
                }else{
                    viewHolder.tvStatus.setText(model.getApprovalType()+"(已审批)");
                    viewHolder.ivSign.setVisibility(View.VISIBLE);
                }

                viewHolder.tvStatus.setTextColor(Color.parseColor("#00ADF8"));
            }else if ("8".equals(model.getApprovalStatus())){
                viewHolder.tvDot.setBackgroundResource(R.drawable.approval_process_completed_icon);
                    viewHolder.tvStatus.setText("已办结");
                    viewHolder.tvStatus.setTextColor(Color.parseColor("#06B957"));
                viewHolder.ivSign.setVisibility(View.GONE);
            }else if ("2".equals(model.getApprovalStatus())){
                // Status "2" and unrecognised codes render as in progress and hide the time. Other
                // statuses keep the time visible.
                viewHolder.tvDot.setBackgroundResource(R.drawable.approval_process_no_completed_icon);

                if (model.getApprovalType().contains(APPROVE_MOD)){
                    viewHolder.tvStatus.setText(model.getApprovalType());
                }else {
                    viewHolder.tvStatus.setText(model.getApprovalType() + "(审批中)");
                }

                viewHolder.tvStatus.setTextColor(Color.parseColor("#F5A623"));
                viewHolder.ivSign.setVisibility(View.GONE);
                viewHolder.tvTime.setVisibility(View.GONE);
            }else if ("3".equals(model.getApprovalStatus())){
                viewHolder.tvDot.setBackgroundResource(R.drawable.approval_process_completed_icon);
                if (model.getApprovalType().contains(APPROVE_MOD)){
                    viewHolder.tvStatus.setText(model.getApprovalType());
                    viewHolder.ivSign.setVisibility(View.GONE);
                }else{
                    viewHolder.tvStatus.setText(model.getApprovalType()+"(发起审批)");
                    viewHolder.ivSign.setVisibility(View.VISIBLE);
                }
                viewHolder.tvStatus.setTextColor(Color.parseColor("#00ADF8"));
                viewHolder.tvTime.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tvTime.setVisibility(View.GONE);
                viewHolder.tvDot.setBackgroundResource(R.drawable.approval_process_no_completed_icon);

                if (model.getApprovalType().contains(APPROVE_MOD)){
                    viewHolder.tvStatus.setText(model.getApprovalType());
                }else {
                    viewHolder.tvStatus.setText(model.getApprovalType() + "(审批中)");
                }

                viewHolder.tvStatus.setTextColor(Color.parseColor("#F5A623"));
                viewHolder.ivSign.setVisibility(View.GONE);
            }
        }

        // The opinion line is written when the remark is non-empty and cleared otherwise.
        if (!StringUtils.isEmpty(model.getApprovalRemark())){
            viewHolder.tvAdvice.setText("意见:"+model.getApprovalRemark());
        }else{
            viewHolder.tvAdvice.setText("");
        }

    }


    @Override
    public int getItemCount() {
        return feedbackList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        }

        return TYPE_NORMAL;
    }

    /**
     * Looks up the status, name, time, top line, dot, remark and signature views once when the
     * holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTopLine,tvName;
        private TextView tvAdvice,tvTime;
        private GridView gvFeedback;
        private TextView tvStatus;
        private ImageView tvDot,ivSign;

        public ViewHolder(View view) {
            super(view);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvTopLine = (TextView) view.findViewById(R.id.tvTopLine);
            tvDot = (ImageView) view.findViewById(R.id.tvDot);
            tvAdvice = (TextView) view.findViewById(R.id.tvAdvice);
            ivSign = (ImageView) view.findViewById(R.id.ivSign);
        }
    }
}
