/*
 * Binds SelectedSignInfo entries into RecyclerView rows that show an avatar, a name, an audit
 * status and the audit suggestion. For each row, onBindViewHolder picks between a picture avatar
 * and a text avatar made from the last two characters of the name. It prefers the audit user's
 * fields over the plain user fields when they are present. The list is held by reference: setDatas
 * swaps it without refreshing, and getItemCount needs it to be non-null.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.ssms.R;

import java.util.List;

public class PersonAuditAdapter extends RecyclerView.Adapter<PersonAuditAdapter.MyViewHolder> {
    private Context mContext;
    private List<SelectedSignInfo> mDatas;
    public PersonAuditAdapter(Context mContext, List<SelectedSignInfo> mDatas){
        this.mContext=mContext;
        this.mDatas=mDatas;
    }
    public List<SelectedSignInfo> getDatas() {
        return mDatas;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller has to refresh the view after swapping
     * lists.
     */
    public void setDatas(List<SelectedSignInfo> datas) {
        this.mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_person_audit, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,  @SuppressLint("RecyclerView") final int position) {
        SelectedSignInfo signInfo=mDatas.get(position);
        // The text avatar is used only when both the audit user image and the plain image are
        // empty.
        if(StringUtils.isEmpty(mDatas.get(position).getAuditUserImg())
                &&StringUtils.isEmpty(mDatas.get(position).getImg())){
            holder.ivimage.setVisibility(View.GONE);
            holder.nameHead.setVisibility(View.VISIBLE);
            // The displayed name prefers the audit user name and falls back to the user name; that
            // value must not be null for the length check below.
            String account;
            if(StringUtils.isEmpty(mDatas.get(position).getAuditUserName())){
                account=mDatas.get(position).getUserName();
            }else{
                account=mDatas.get(position).getAuditUserName();
            }
            String shortAcount;
            // Keeps the last two characters, so "abcd" shows "cd"; names of one or two characters
            // are shown whole.
            if(account.length()>2){
                shortAcount=account.substring(account.length()-2,account.length());
            }else{
                shortAcount=account;
            }
            holder.nameHead.setText(shortAcount);
            if(StringUtils.isEmpty(mDatas.get(position).getAuditUserName())) {
                holder.person_name.setText(mDatas.get(position).getUserName());
            }else{
                holder.person_name.setText(mDatas.get(position).getAuditUserName());
            }
            // mutate gives this row's background its own drawable state, so setting a colour here
            // does not change other views sharing that background. The layout background must be a
            // GradientDrawable, or the cast fails.
            GradientDrawable gradientDrawable=(GradientDrawable)holder.nameHead.getBackground().mutate();
            // A non-empty colour string must be in a form Color.parseColor accepts, otherwise it
            // throws IllegalArgumentException; an empty value falls back to the fixed orange.
            if(!StringUtils.isEmpty(mDatas.get(position).getAuditUserImgColur())) {
                gradientDrawable.setColor(Color.parseColor(mDatas.get(position).getAuditUserImgColur()));
            }else{
                gradientDrawable.setColor(Color.parseColor("#FD9426"));
            }
        }else{
            holder.ivimage.setVisibility(View.VISIBLE);
            holder.nameHead.setVisibility(View.GONE);
            String url="";
            // The audit user image wins when present. The URL is prefixed with
            // AppConfig.IMAGE_FONT_URL unless it already contains it, so both full and relative
            // paths load.
            if(StringUtils.isEmpty(mDatas.get(position).getAuditUserImg())){
                url=mDatas.get(position).getImg();
            }else{
                url=mDatas.get(position).getAuditUserImg();
            }
            if(url.contains(AppConfig.IMAGE_FONT_URL)){
                ImageLoader.getInstance().displayImage(url, holder.ivimage);
            }else {
                ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + url, holder.ivimage);
            }

            if(StringUtils.isEmpty(mDatas.get(position).getAuditUserName())) {
                holder.person_name.setText(mDatas.get(position).getUserName());
            }else{
                holder.person_name.setText(mDatas.get(position).getAuditUserName());
            }
        }
        // Empty and "0" both show pending, "1" shows passed and "2" shows failed; any other value
        // sets no text here.
        if(StringUtils.isEmpty(signInfo.getAuditStatus())){
            holder.sign_stauts.setText("待审核");
        }else if("1".equals(signInfo.getAuditStatus())){
            holder.sign_stauts.setText("通过");
        }else if("2".equals(signInfo.getAuditStatus())){
            holder.sign_stauts.setText("不通过");
        }else if("0".equals(signInfo.getAuditStatus())){
            holder.sign_stauts.setText("待审核");
        }
        holder.tvAuditInfo.setText(signInfo.getAuditSuggestion());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    class MyViewHolder extends  RecyclerView.ViewHolder{

        TextView person_name;
        TextView sign_stauts,nameHead,tvAuditInfo;

        ImageView sign_photo,ivimage;
        public MyViewHolder(View view) {
            super(view);
            ivimage = (ImageView) view.findViewById(R.id.iv_person_header);
            nameHead = (TextView) view.findViewById(R.id.tv_person_header);
            person_name = (TextView) view.findViewById(R.id.tv_person_name);
            sign_stauts = (TextView) view.findViewById(R.id.tv_sign_stauts);
            tvAuditInfo=(TextView)view.findViewById(R.id.tvAuditInfo);
        }
    }
}
