/*
 * Shows one row per CheckUser with an avatar, the user's name and one of two sign panels. Each
 * bind picks either a loaded image or a text badge, which holds the last two characters of the
 * name on a tinted circle. It then shows ll_on_commit or ll_commit depending on whether the sign
 * result is empty. The adapter holds the caller's list by reference, and setDatas swaps it and
 * redraws every row.
 */
package com.ellelor.csms.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.patroldetail.CheckUser;

import java.util.List;

public class OtherPersonStautsAdapter extends RecyclerView.Adapter<OtherPersonStautsAdapter.MyViewHolder>{
    /**
     * Held by reference, so changes the caller makes to this list, or makes through getDatas,
     * appear only after a notify call.
     */
    private List<CheckUser> mDatas;
    private Context mContext;
    public OtherPersonStautsAdapter(Context mContext, List<CheckUser> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public List<CheckUser> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row rebinds with no
     * per-item animation.
     */
    public void setDatas(List<CheckUser> newDatas) {
        mDatas = newDatas;
        notifyDataSetChanged();
    }

    @Override
    public OtherPersonStautsAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the XML layout params apply.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_commit_stauts,parent,false));
    }

    @Override
    public void onBindViewHolder(final OtherPersonStautsAdapter.MyViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        CheckUser user = mDatas.get(position);
        // Both branches set both visibilities because holders are reused and may still carry the
        // other branch's state. A non-empty image address is loaded by Universal Image Loader.
        if(!StringUtils.isEmpty(mDatas.get(position).getImg())){
            holder.ivimage.setVisibility(View.VISIBLE);
            holder.nameHead.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(mDatas.get(position).getImg(), holder.ivimage);
            holder.person_name.setText(mDatas.get(position).getUserName());

        }else{
            holder.ivimage.setVisibility(View.GONE);
            holder.nameHead.setVisibility(View.VISIBLE);
            String nameHead = mDatas.get(position).getUserName();
            String namehead1  = nameHead;
            // Keeps at most the last two characters, so "abcde" becomes "de" while a one- or
            // two-character name is shown whole. A null user name would throw here.
            if(nameHead.length()>2) {
                namehead1 = nameHead.substring(nameHead.length() - 2, nameHead.length());
            }
            holder.nameHead.setText(namehead1);
            holder.person_name.setText(mDatas.get(position).getUserName());
            // mutate() gives this row's background its own state, so recolouring does not tint
            // other rows that share the drawable resource. The cast requires the badge background
            // to be a GradientDrawable.
            GradientDrawable myGrad = (GradientDrawable)holder.nameHead.getBackground().mutate();
            if(!StringUtils.isEmpty(mDatas.get(position).getImgColur())){
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException for text it cannot parse.
                myGrad.setColor(Color.parseColor(mDatas.get(position).getImgColur()));
            }else{
                myGrad.setColor(Color.parseColor("#FD9426"));
            }

        }
        // Only an empty or null sign result shows ll_on_commit; any other value shows ll_commit.
        if(StringUtils.isEmpty(user.getSignResult())){
            holder.ll_on_commit.setVisibility(View.VISIBLE);
            holder.ll_commit.setVisibility(View.GONE);
        }else{
            holder.ll_on_commit.setVisibility(View.GONE);
            holder.ll_commit.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // No null check, so the list passed in must not be null.
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivimage;
        TextView person_name;
        TextView sign_stauts;
        LinearLayout ll_on_commit;
        TextView nameHead;
        LinearLayout ll_commit;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivimage = (ImageView)itemView.findViewById(R.id.iv_person_header);
            nameHead = (TextView)itemView.findViewById(R.id.tv_person_header);
            person_name = (TextView)itemView.findViewById(R.id.tv_person_name);
            sign_stauts = (TextView)itemView.findViewById(R.id.tv_sign_stauts);
            ll_on_commit = (LinearLayout)itemView.findViewById(R.id.ll_on_commit);
            ll_commit = (LinearLayout)itemView.findViewById(R.id.ll_commit);
        }
    }



}
