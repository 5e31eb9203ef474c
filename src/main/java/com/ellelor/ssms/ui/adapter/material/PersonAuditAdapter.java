/*
 * Shows the auditors of a record as RecyclerView rows: avatar, display name, audit status and
 * remark, all taken from a SelectedSignInfo. For the image, the name and the badge colour, the
 * audit-user fields are preferred, and the plain user fields are used when those are empty. When
 * neither image field is set, a coloured text badge of the last two name characters replaces the
 * photo. setDatas only replaces the list reference, so callers still need to notify the adapter.
 */
package com.ellelor.ssms.ui.adapter.material;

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

    private List<SelectedSignInfo> mDatas;
    private Context mContext;

    public PersonAuditAdapter(Context mContext, List<SelectedSignInfo> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public List<SelectedSignInfo> getDatas() {
        return mDatas;
    }

    public void setDatas(List<SelectedSignInfo> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_person_audit, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SelectedSignInfo item=mDatas.get(position);
        // Either image field being non-empty selects the photo avatar; when both are set, the
        // audit-user image wins below.
        if (!StringUtils.isEmpty(mDatas.get(position).getAuditUserImg()) || !StringUtils.isEmpty(mDatas.get(position).getImg())) {
            holder.ivimage.setVisibility(View.VISIBLE);
            holder.nameHead.setVisibility(View.GONE);
            String img;
            if(StringUtils.isEmpty(mDatas.get(position).getAuditUserImg())){
                img  = mDatas.get(position).getImg();
            }else {
                img = mDatas.get(position).getAuditUserImg();
            }
            // A path that already contains the image base URL is loaded unchanged; any other path
            // gets the base URL prefixed, so full and relative paths both work.
            if(img.contains(AppConfig.IMAGE_FONT_URL)) {
                ImageLoader.getInstance().displayImage(img, holder.ivimage);
            }else{
                ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + img, holder.ivimage);
            }

            // The audit-user name wins over the user name here and again in the badge branch, so
            // photo rows and badge rows label the same person alike.
            if(StringUtils.isEmpty(mDatas.get(position).getAuditUserName())){
                holder.person_name.setText(mDatas.get(position).getUserName());
            }else{
                holder.person_name.setText(mDatas.get(position).getAuditUserName());
            }
        } else {
            holder.ivimage.setVisibility(View.GONE);
            holder.nameHead.setVisibility(View.VISIBLE);

            String name;
            if(StringUtils.isEmpty(mDatas.get(position).getAuditUserName())){
                name = mDatas.get(position).getUserName();
            }else{
                name = mDatas.get(position).getAuditUserName();
            }

            // For example, an audit-user name "ABCD" shows "CD" in the badge; names of two
            // characters or fewer stay whole.
            if(name.length()>2){
                name = name.substring(name.length()-2,name.length());
            }
            holder.nameHead.setText(name);

            if(StringUtils.isEmpty(mDatas.get(position).getAuditUserName())){
                holder.person_name.setText(mDatas.get(position).getUserName());
            }else{
                holder.person_name.setText(mDatas.get(position).getAuditUserName());
            }

            // mutate() gives this row a private copy of the background state, so the colour set
            // below does not spread to other rows sharing the drawable.
            GradientDrawable myGrad = (GradientDrawable) holder.nameHead.getBackground().mutate();
            // Only the audit-user colour is read here; when it is empty, the fixed default is used
            // rather than the plain user colour.
            if(!StringUtils.isEmpty(mDatas.get(position).getAuditUserImgColur())){
                myGrad.setColor(Color.parseColor(mDatas.get(position).getAuditUserImgColur()));
            }else{
                myGrad.setColor(Color.parseColor("#FD9426"));
            }
        }

        // An empty status and "0" both show pending review, whatever the outbound type; "1" shows
        // pass, "2" shows fail, and other codes set no text.
        if (StringUtils.isEmpty(item.getSignStatus())) {
            holder.sign_stauts.setText("待审核");
        }else{
            if("1".equals(item.getSignStatus())){
                holder.sign_stauts.setText("通过");
            }else if("2".equals(item.getSignStatus())){
                holder.sign_stauts.setText("不通过");
            } else if ("0".equals(item.getSignStatus())) {
                holder.sign_stauts.setText("待审核");
            }
        }
        // The remark is rewritten on every bind, so a recycled row never keeps the previous
        // auditor's remark.
        holder.tvAuditInfo.setText(item.getSignRemark());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivimage,sign_photo;
        TextView nameHead;
        TextView person_name,tvAuditInfo;
        TextView sign_stauts;

        public MyViewHolder(View v) {
            super(v);

            ivimage = (ImageView) v.findViewById(R.id.iv_person_header);
            nameHead = (TextView) v.findViewById(R.id.tv_person_header);
            person_name = (TextView) v.findViewById(R.id.tv_person_name);
            sign_stauts = (TextView) v.findViewById(R.id.tv_sign_stauts);
            tvAuditInfo = (TextView) v.findViewById(R.id.tvAuditInfo);
        }
    }
}
