/*
 * Shows the people on an outbound audit as RecyclerView rows, each with an avatar, a name, a
 * status word and a remark taken from a SelectedSignInfo. onBindViewHolder uses a photo avatar
 * when an image path exists, and otherwise a coloured text badge built from the last two
 * characters of the name. The status text depends on the sign status code and, while the status is
 * still pending, on the outbound type. setDatas only swaps the list reference, so the caller must
 * still notify the adapter before the rows redraw.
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

public class OutstockPersonAuditAdapter extends RecyclerView.Adapter<OutstockPersonAuditAdapter.MyViewHolder> {

    private List<SelectedSignInfo> mDatas;
    private Context mContext;

    public OutstockPersonAuditAdapter(Context mContext, List<SelectedSignInfo> mDatas) {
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
        // A non-empty image selects the photo avatar and hides the text avatar; the audit-user
        // image wins over the user image when both are set.
        String img = StringUtils.isEmpty(item.getAuditUserImg()) ? item.getImg() : item.getAuditUserImg();
        if (!StringUtils.isEmpty(img)) {
            holder.ivimage.setVisibility(View.VISIBLE);
            holder.nameHead.setVisibility(View.GONE);
            // A path that already contains the image base URL is loaded as given; any other path
            // is treated as relative and gets the base URL prefixed, so both full and relative
            // paths load.
            if(img.contains(AppConfig.IMAGE_FONT_URL)) {
                ImageLoader.getInstance().displayImage(img, holder.ivimage);
            }else{
                ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + img, holder.ivimage);
            }
            holder.person_name.setText(mDatas.get(position).getUserName());
        } else {
            holder.ivimage.setVisibility(View.GONE);
            holder.nameHead.setVisibility(View.VISIBLE);

            String name = mDatas.get(position).getUserName();
            // Only the last two characters fit the badge: "ABCD" becomes "CD", while names of one
            // or two characters are shown whole.
            if(name.length()>2){
                name = name.substring(name.length()-2,name.length());
            }
            holder.nameHead.setText(name);
            holder.person_name.setText(mDatas.get(position).getUserName());

            // mutate() gives this row its own copy of the background's state, so setting the
            // colour does not recolour other badges that share the same drawable.
            GradientDrawable myGrad = (GradientDrawable) holder.nameHead.getBackground().mutate();
            if(!StringUtils.isEmpty(mDatas.get(position).getImgColur())){
                myGrad.setColor(Color.parseColor(mDatas.get(position).getImgColur()));
            }else{
                // Rows that carry no colour get a fixed default colour.
                myGrad.setColor(Color.parseColor("#FD9426"));
            }
        }

        // A missing status counts as pending: outbound type "2" shows the pending-signature text,
        // and any other type shows the pending-review text.
        if (StringUtils.isEmpty(item.getSignStatus())) {
            if ("2".equals(item.getOutboundType())) {
                holder.sign_stauts.setText("待签章");
            } else{
                holder.sign_stauts.setText("待审核");
            }
        }else{
            // Code "1" maps to pass and "2" to fail, while "0" is treated like an empty status;
            // only these three codes set any text.
            if("1".equals(item.getSignStatus())){
                holder.sign_stauts.setText("通过");
            }else if("2".equals(item.getSignStatus())){
                holder.sign_stauts.setText("不通过");
            } else if ("0".equals(item.getSignStatus())) {
                if ("2".equals(item.getOutboundType())) {
                    holder.sign_stauts.setText("待签章");
                } else{
                    holder.sign_stauts.setText("待审核");
                }
            }
        }
        // The remark is set on every bind, so a recycled row does not keep the previous person's
        // remark.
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
