/*
 * Binds a list of PersonEntity records to person rows and forwards row taps and dial-icon taps to
 * optional listeners. The type given at construction picks the row variant: 1 shows the job name
 * and hides the project line, any other value shows the job type name and the project. setmDatas
 * swaps the whole list and refreshes every row, and a null list shows as empty. Both callbacks
 * receive the position captured at bind time, which equals the list index because there is no
 * header.
 */
package com.ellelor.lems.ui.adapter.personinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.lems.model.personinfo.entity.PersonEntity;

import java.util.List;

/**
 * 设备人员列表。type 为 1 时是租赁人员（显示岗位），否则是自有人员（显示工种和项目）。
 * 点行回调 setOnClick，点电话图标回调 onDialPhone，位置都是列表下标。
 */
public class PersonInfoAdapter extends RecyclerView.Adapter<PersonInfoAdapter.MyViewHolder> {

    private Context mContext;
    private List<PersonEntity> mDatas;
    /**
     * Fixed at construction; the two-argument constructor passes 0, which gives the variant with
     * job type and project.
     */
    private int type;
    private OnItemClickListener mOnItemClickListener;
    private onDialListener mOnDialListener;

    public PersonInfoAdapter(Context context, List<PersonEntity> datas) {
        // Delegates with type 0.
        this(context, datas, 0);
    }

    public PersonInfoAdapter(Context context, List<PersonEntity> datas, int type) {
        this.mContext = context;
        this.mDatas = datas;
        this.type = type;
    }

    public void setmDatas(List<PersonEntity> datas) {
        this.mDatas = datas;
        // Full refresh with no per-item diff; the list is kept by reference.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lems_personinfo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PersonEntity person = mDatas.get(position);
        holder.tvName.setText(person.getName());
        // Shows "无" when StringUtils.isEmpty reports the worker id empty.
        holder.tvWorkerId.setText("工号：" + (StringUtils.isEmpty(person.getWorkerId()) ? "无" : person.getWorkerId()));
        if (type == 1) {
            holder.tvJob.setText(person.getJobName());
            // Each branch sets the project visibility itself, because a recycled holder keeps the
            // previous row's visibility.
            holder.tvProject.setVisibility(View.GONE);
        } else {
            holder.tvJob.setText(person.getJobTypename());
            holder.tvProject.setVisibility(View.VISIBLE);
            holder.tvProject.setText(person.getProjectName());
        }
        // "1" shows approved and "2" shows rejected; any other value, null included, shows
        // pending. Calling equals on the literal keeps a null state from throwing.
        if ("1".equals(person.getVerifyed())) {
            holder.tvVerify.setText("已审核");
        } else if ("2".equals(person.getVerifyed())) {
            holder.tvVerify.setText("已驳回");
        } else {
            holder.tvVerify.setText("待审核");
        }
        // 没有电话的人员不显示拨号
        holder.ivDial.setVisibility(StringUtils.isEmpty(person.getPhoneNum()) ? View.INVISIBLE : View.VISIBLE);
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the position captured when this holder was bound.
                    mOnItemClickListener.setOnClick(holder.itemView, position);
                }
            }
        });
        holder.ivDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialListener != null) {
                    mOnDialListener.onDialPhone(v, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnDialListener(onDialListener listener) {
        this.mOnDialListener = listener;
    }

    /**
     * Looks up the row's views once per inflated row, so binding does no findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvWorkerId;
        TextView tvJob;
        TextView tvProject;
        TextView tvVerify;
        ImageView ivDial;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_person_name);
            tvWorkerId = (TextView) itemView.findViewById(R.id.tv_worker_id);
            tvJob = (TextView) itemView.findViewById(R.id.tv_job_type);
            tvProject = (TextView) itemView.findViewById(R.id.tv_project);
            tvVerify = (TextView) itemView.findViewById(R.id.tv_verify_state);
            ivDial = (ImageView) itemView.findViewById(R.id.iv_dial);
        }
    }

    /**
     * Receives the row view and the list index.
     */
    public interface OnItemClickListener {
        void setOnClick(View item, int position);
    }

    /**
     * Receives the tapped icon and the list index; the adapter itself does not read the phone
     * number for dialling.
     */
    public interface onDialListener {
        void onDialPhone(View v, int position);
    }
}
