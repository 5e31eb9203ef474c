/*
 * Shows a list of WorkRemindInfo notices, choosing for each noticeType which entity fields fill
 * the title, content and time, and which read-status field drives the unread red dot. setmDatas
 * can replace the data list, which triggers a full rebind. onCreateViewHolder inflates each row
 * with an inflater created once in the constructor, and onBindViewHolder maps the entity onto the
 * views. Row taps are forwarded to an optional IOnClickLisenter along with the holder and the
 * position.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;

import java.util.List;

public class UrgentNoticeAdapter extends RecyclerView.Adapter<UrgentNoticeAdapter.MyViewHolder> {
    private Context mContext;
    private List<WorkRemindInfo> mDatas;
    private final LayoutInflater mInflater;
    private int noticeType;

    public List<WorkRemindInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list reference and asks the RecyclerView to rebind every row, since no finer
     * change information is given.
     */
    public void setmDatas(List<WorkRemindInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public UrgentNoticeAdapter(Context pContext, List<WorkRemindInfo> pDatas,int pnoticeType) {
        mContext = pContext;
        mDatas = pDatas;
        // Created once and reused for every row inflation.
        this.mInflater = LayoutInflater.from(mContext);
        noticeType=pnoticeType;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;
        TextView red_point;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_notice_title);
            tvTime = (TextView) view.findViewById(R.id.tv_notice_time);
            tvContent = (TextView) view.findViewById(R.id.tv_notice_content);
            red_point=view.findViewById(R.id.red_point);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_urgent_notice, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final  MyViewHolder holder, final int position) {
        // The list must hold an entry for every position that getItemCount reported.
        WorkRemindInfo entity = mDatas.get(position);

            /*
             * 标题与内容
             */
            if(noticeType==0){
                // Type 0 puts a fixed label before the check result, so a result "OK" shows as
                // 检查结果:OK, and a null result shows as 检查结果:null through string concatenation.
                // Types 3, 4, 10 and 11 read title and content from different fields, while types
                // 12 and 13 fill them in the second block.
                holder.tvTitle.setText(entity.getProjectNameTree());
                holder.tvContent.setText("检查结果:"+entity.getCheckResult());
            }else if(noticeType==3){
                holder.tvTitle.setText(entity.getTitle());
                holder.tvContent.setText(entity.getContent());
            }else if(noticeType==4){
                holder.tvTitle.setText(entity.getProjectNameTree());
                holder.tvContent.setText(entity.getContent());
            }else if(noticeType==10){
                holder.tvTitle.setText(entity.getProjectName());
                holder.tvContent.setText(entity.getTaskTitle());
            }else if(noticeType==11){
                holder.tvTitle.setText(entity.getProjectName());
                holder.tvContent.setText(entity.getMessageContent());
            }

            /*
             * 日期与已读状态
             */
            if(noticeType==10){
                // Types 10, 11, 12 and 13 each read their own time and read-status fields; every
                // other type uses createTime and readStatus in the last branch.
                holder.tvTime.setText(DateUtils.getInstance().messageShowDate(entity.getTaskCreateTime()));
                // The red dot is hidden only when the status is non-empty and not "0". So "1"
                // hides it, while "0" or an empty status shows the row as unread.
                if(!StringUtils.isEmpty(entity.getTaskReadStatus())&&!entity.getTaskReadStatus().equals("0")){
                    holder.red_point.setVisibility(View.GONE);
                }else{
                    holder.red_point.setVisibility(View.VISIBLE);
                }
            }else if(noticeType==11){
                holder.tvTime.setText(DateUtils.getInstance().messageShowDate(entity.getPushTime()));
                if(!StringUtils.isEmpty(entity.getReadStatus())&&!entity.getReadStatus().equals("0")){
                    holder.red_point.setVisibility(View.GONE);
                }else{
                    holder.red_point.setVisibility(View.VISIBLE);
                }
            }else if(noticeType==12){
                // Type 12 sets its title and content here, because the first block has no branch
                // for it.
                holder.tvTitle.setText(entity.getProjectName());
                holder.tvTime.setText(DateUtils.getInstance().messageShowDate(entity.getWarnTime()));
                if(!StringUtils.isEmpty(entity.getReadStatus())&&!entity.getReadStatus().equals("0")){
                    holder.red_point.setVisibility(View.GONE);
                }else{
                    holder.red_point.setVisibility(View.VISIBLE);
                }
                holder.tvContent.setText(entity.getWarnContent());
            }else if(noticeType==13){
                holder.tvTitle.setText(entity.getMessageTitle());
                holder.tvContent.setText(entity.getMessageContent());
                holder.tvTime.setText(DateUtils.getInstance().messageShowDate(entity.getPushTime()));
                if(!StringUtils.isEmpty(entity.getReadStatus())&&!entity.getReadStatus().equals("0")){
                    holder.red_point.setVisibility(View.GONE);
                }else{
                    holder.red_point.setVisibility(View.VISIBLE);
                }
            }else{

                /*
                 * 日期
                 */
                holder.tvTime.setText(DateUtils.getInstance().messageShowDate(entity.getCreateTime()));
                // This fallback covers types 0, 3 and 4, as well as any type without a branch of
                // its own.
                if(!StringUtils.isEmpty(entity.getReadStatus())&&!entity.getReadStatus().equals("0")){
                    holder.red_point.setVisibility(View.GONE);
                }else{
                    holder.red_point.setVisibility(View.VISIBLE);
                }
            }

        // A new listener is attached on each bind, capturing this holder and the position at bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener supplies a listener.
                if(listener!=null){
                    listener.setOnClickLisenter(holder,position);
                }

            }
        });
    }

    /**
     * 点击接口
     *
     */
    public interface IOnClickLisenter {
        /**
         * Receives the tapped holder, so the caller can reach its views, along with the bound
         * position.
         */
        public void setOnClickLisenter(MyViewHolder holder,int position);
    }

    private IOnClickLisenter listener;

    public void setOnItemClickListener(IOnClickLisenter listener1) {
        this.listener = listener1;
    }


}
