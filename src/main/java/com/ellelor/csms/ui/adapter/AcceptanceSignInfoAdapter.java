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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;

import java.util.List;

/**
 * RecyclerView adapter listing the signers of an acceptance record, each row with an avatar, name,
 * sign status and, once passed, a signature image. Binding chooses between a loaded picture avatar
 * and a text badge showing the last two characters of the name. The badge background takes the
 * item's colour or falls back to orange. The status comes from the sign result. Images load
 * through the Universal Image Loader singleton. setDatas swaps the list without notifying the
 * RecyclerView.
 */
public class AcceptanceSignInfoAdapter extends RecyclerView.Adapter<AcceptanceSignInfoAdapter.MyViewHolder>{

    private Context mContext;
    private List<SelectedSignInfo> mDatas;

    public AcceptanceSignInfoAdapter(Context context, List<SelectedSignInfo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public List<SelectedSignInfo> getDatas(){
        return this.mDatas;
    }

    public void setDatas(List<SelectedSignInfo> datas){
        // Only the reference is replaced; nothing here notifies the RecyclerView, so the rows on
        // screen change only after the caller notifies the adapter.
        this.mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_signinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        SelectedSignInfo signInfo = mDatas.get(position);

        // A non-empty img shows the picture avatar and hides the text badge, and the else branch
        // does the reverse, so a recycled holder never shows both.
        if(!StringUtils.isEmpty(mDatas.get(position).getImg()))
        {
            holder.ivimage.setVisibility(View.VISIBLE);
            holder.nameHead.setVisibility(View.GONE);

            String imageUrl = mDatas.get(position).getImg();
            // Only a URL containing AppConfig.IMAGE_FONT_URL starts a load; any other non-empty
            // img leaves the image view visible without starting one.
            if (imageUrl.contains(AppConfig.IMAGE_FONT_URL)) {
                ImageLoader.getInstance().displayImage(imageUrl, holder.ivimage);
            }

            holder.person_name.setText(mDatas.get(position).getUserName());
        }else {
            holder.ivimage.setVisibility(View.GONE);
            holder.nameHead.setVisibility(View.VISIBLE);

            String myName = mDatas.get(position).getUserName();
            String nameHead = "";
            // For example, the name ABCD gives the badge CD, while names of two or fewer
            // characters are shown whole; a null userName throws here.
            if(myName.length()>2){
                nameHead =  myName.substring(myName.length()-2,myName.length());
            }else {
                nameHead = myName;
            }

            holder.nameHead.setText(nameHead);
            holder.person_name.setText(mDatas.get(position).getUserName());

            // mutate() keeps the colour change on this row's badge instead of every view sharing
            // the same background drawable.
            GradientDrawable drawable = (GradientDrawable)holder.nameHead.getBackground().mutate();
            if(!StringUtils.isEmpty(mDatas.get(position).getImgColur())){
                // imgColur must be a colour string Color.parseColor accepts, such as #RRGGBB, or
                // it throws IllegalArgumentException.
                drawable.setColor(Color.parseColor(mDatas.get(position).getImgColur()));
            }else {
                drawable.setColor(Color.parseColor("#FD9426"));
            }
        }
        // Any pending load into the signature view is cancelled and the view cleared before the
        // status is decided, so a recycled holder never shows the previous signer's signature.
        ImageLoader.getInstance().cancelDisplayTask(holder.sign_photo);
        holder.sign_photo.setImageDrawable(null);
        // An empty result and any value other than 1 both show 待签字 in grey; only 1 shows 通过 in
        // green and loads the signature.
        if(StringUtils.isEmpty(signInfo.getSignResult())){
            holder.sign_stauts.setText("待签字");
            holder.sign_stauts.setTextColor(Color.parseColor("#999999"));
        }else {
            if ("1".equals(signInfo.getSignResult())) {
                holder.sign_stauts.setText("通过");
                holder.sign_stauts.setTextColor(Color.parseColor("#24B311"));
                // The signature path from userSignPic is appended to the IMAGE_FONT_URL base,
                // whereas the avatar URL must already contain that base.
                ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + mDatas.get(position).getUserSignPic(), holder.sign_photo);
            } else {
                holder.sign_stauts.setText("待签字");
                holder.sign_stauts.setTextColor(Color.parseColor("#999999"));
            }
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read here without a check.
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivimage;
        TextView nameHead;
        TextView person_name;//用户名
        TextView sign_stauts;//用户签字状态
        ImageView sign_photo;//签字图片

        public MyViewHolder(View itemView) {
            super(itemView);

            ivimage = (ImageView) itemView.findViewById(R.id.iv_person_header);
            nameHead = (TextView)itemView.findViewById(R.id.tv_person_header);//用户名简写
            person_name = (TextView) itemView.findViewById(R.id.tv_person_name);//用户名
            sign_stauts = (TextView)itemView.findViewById(R.id.tv_sign_stauts);
            sign_photo = (ImageView)itemView.findViewById(R.id.sign_photo);
        }
    }


}
