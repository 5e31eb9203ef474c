/*
 * Fills each item_urgent_message row from a WorkRemindInfo: project path, type name, check content
 * and result, formatted creation time and creator. Taps on the row's ll_ikonw area are reported to
 * an optional OnClickListener as a position. setDatas swaps the list and rebinds all rows.
 */
package com.ellelor.csms.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;

import java.util.List;

public class WorkRemindAdapter extends RecyclerView.Adapter<WorkRemindAdapter.MyViewHolder> {
    private Context mContext;
    private List<WorkRemindInfo> mDatas;
    private OnClickListener mOnClickListener;

    public List<WorkRemindInfo> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list and rebinds every row; the new list must not be null, because getItemCount
     * reads its size.
     */
    public void setDatas(List<WorkRemindInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public WorkRemindAdapter(Context pContext, List<WorkRemindInfo> pDatas) {
        mContext = pContext;
        mDatas = pDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_urgent_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final WorkRemindInfo info = mDatas.get(position);
        holder.tv_project_name.setText(info.getProjectNameTree());
        holder.tv_notice_type.setText(info.getAcceptanceTypeName());
        holder.tv_check_content.setText(info.getCheckContent());
        holder.tv_check_result.setText(info.getCheckResult());
        // The creation time goes through messageShowDate before display, not the raw value.
        holder.tv_check_time.setText(DateUtils.getInstance().messageShowDate(info.getCreateTime()));
        holder.tv_check_user.setText(info.getCreateUserName());
        // Only the ll_ikonw area reacts to taps; this adapter sets no listener on the rest of the
        // row.
        holder.ll_ikonw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No callback is made until setOnClickListener has supplied a listener.
                if (mOnClickListener != null) {
                    mOnClickListener.onReadedClick(position);
                }

            }
        });
    }

    public void setOnClickListener(OnClickListener pOnClickListener) {
        this.mOnClickListener = pOnClickListener;
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so it must be non-null before the RecyclerView
        // asks for the count.
        return mDatas.size();
    }

    /**
     * Told the position of the row whose ll_ikonw area was tapped.
     */
    public interface OnClickListener {
        public void onReadedClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_project_name, tv_notice_type, tv_check_content, tv_check_result, tv_check_time, tv_check_user;
        LinearLayout ll_ikonw;

        public MyViewHolder(View view) {
            super(view);
            tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
            tv_notice_type = (TextView) view.findViewById(R.id.tv_notice_type);
            tv_check_content = (TextView) view.findViewById(R.id.tv_check_content);
            tv_check_result = (TextView) view.findViewById(R.id.tv_check_result);
            tv_check_time = (TextView) view.findViewById(R.id.tv_check_time);
            tv_check_user = (TextView) view.findViewById(R.id.tv_check_user);
            ll_ikonw = (LinearLayout) view.findViewById(R.id.ll_ikonw);
        }
    }
}
