/*
 * Lists the signers of an outbound record as RecyclerView rows, each with an avatar, a name and,
 * when the adapter's type is 0, a signature status plus the signed picture. Binding uses a photo
 * avatar when the record has an image path, and otherwise a coloured badge showing the last two
 * characters of the name. The signature image view is cleared before every bind and refilled only
 * for records whose status is "1". setDatas swaps the list reference without notifying, so callers
 * must notify the adapter themselves.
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

public class OutstockSignInfoAdapter extends RecyclerView.Adapter<OutstockSignInfoAdapter.MyViewHolder> {

    private List<SelectedSignInfo> mDatas;
    private Context mContext;
    /**
     * Fixed at construction; any value other than 0 blanks the status text and leaves the
     * signature picture empty.
     */
    private int mType = 0;  //0 显示签字状态，其他不显示

    public OutstockSignInfoAdapter(Context mContext, List<SelectedSignInfo> mDatas,int type) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mType = type;
    }

    public List<SelectedSignInfo> getDatas() {
        return mDatas;
    }

    public void setDatas(List<SelectedSignInfo> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_signinfo, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SelectedSignInfo item=mDatas.get(position);
        if (!StringUtils.isEmpty(mDatas.get(position).getImg())) {
            holder.ivimage.setVisibility(View.VISIBLE);
            holder.nameHead.setVisibility(View.GONE);
            String img  = mDatas.get(position).getImg();
            // A path that already contains the image base URL is used as it is; otherwise it is
            // treated as relative and the base URL is prefixed.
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
            // For example, "ABCD" becomes "CD" in the badge; shorter names are kept whole.
            if(name.length()>2){
                name = name.substring(name.length()-2,name.length());
            }
            holder.nameHead.setText(name);
            holder.person_name.setText(mDatas.get(position).getUserName());

            // mutate() keeps the colour change on this row's own drawable state instead of every
            // badge sharing that background.
            GradientDrawable myGrad = (GradientDrawable) holder.nameHead.getBackground().mutate();
            if(!StringUtils.isEmpty(mDatas.get(position).getImgColur())){
                myGrad.setColor(Color.parseColor(mDatas.get(position).getImgColur()));
            }else{
                myGrad.setColor(Color.parseColor("#FD9426"));
            }
        }

        // Rows are recycled, so any load still running for the previous record is cancelled and
        // the picture is cleared first; without this, a row with no signature could show an
        // earlier row's picture.
        ImageLoader.getInstance().cancelDisplayTask(holder.sign_photo);
        holder.sign_photo.setImageDrawable(null);

        if (mType == 0) {
            if (StringUtils.isEmpty(item.getSignStatus())) {
                holder.sign_stauts.setText("待签字");
                holder.sign_stauts.setTextColor(Color.parseColor("#999999"));
            } else {
                if ("1".equals(item.getSignStatus())) {
                    holder.sign_stauts.setText("通过");
                    holder.sign_stauts.setTextColor(Color.parseColor("#24B311"));
                    // Only a passed record loads its signature picture, and this path always gets
                    // the base URL prefixed, unlike the avatar path.
                    ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + mDatas.get(position).getUserSignPic(), holder.sign_photo);
                } else {
                    // Any non-empty status other than "1", including "2", falls back to the grey
                    // pending-signature text.
                    holder.sign_stauts.setText("待签字");
                    holder.sign_stauts.setTextColor(Color.parseColor("#999999"));
                }
            }
        }else{
            // Non-zero types show no status; the signature picture stays cleared from the step
            // above.
            holder.sign_stauts.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivimage,sign_photo;
        TextView nameHead;
        TextView person_name;
        TextView sign_stauts;

        public MyViewHolder(View v) {
            super(v);

            ivimage = (ImageView) v.findViewById(R.id.iv_person_header);
            nameHead = (TextView) v.findViewById(R.id.tv_person_header);
            person_name = (TextView) v.findViewById(R.id.tv_person_name);
            sign_stauts = (TextView) v.findViewById(R.id.tv_sign_stauts);
            sign_photo = (ImageView) v.findViewById(R.id.sign_photo);
        }
    }
}
