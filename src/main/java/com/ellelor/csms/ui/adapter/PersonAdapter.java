/*
 * Binds a list of PersonInfoEntity records to RecyclerView rows that show a name and an avatar.
 * Each bind picks one of two avatar forms. A path that is present is loaded as a network image
 * through Universal Image Loader with one shared option set. With no path, a text badge on a
 * tinted background shows the last two characters of the name. The list is held by reference, and
 * setmDatas swaps it and refreshes every row.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.CircleImageView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;

import java.util.List;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PersonInfoEntity> mDatas;
    /**
     * Shared display options: the same placeholder shows while loading, for an empty URI and on
     * failure. Images are cached in memory only, not on disk, and decoded as RGB_565, which takes
     * two bytes per pixel instead of four.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.load_pho_default_image)
            .showImageForEmptyUri(R.drawable.load_pho_default_image)
            .showImageOnFail(R.drawable.load_pho_default_image)
            .cacheInMemory(true).cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
            .build();

    public PersonAdapter(Context context, List<PersonInfoEntity> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 获取数据集
     */
    public List<PersonInfoEntity> getmDatas() {
        return mDatas;
    }

    /**
     * 设置数据集
     */
    public void setmDatas(List<PersonInfoEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never runs against it.
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder，返回每一项的布局
        View v = mInflater.inflate(R.layout.item_person_static, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //绑定ViewHolder，将数据绑定到UI上
        String name = mDatas.get(position).getUserName();
        holder.tvName.setText(name);
        String imageRgb = mDatas.get(position).getImgColur();
        String imgUrl = mDatas.get(position).getImg();
        // With no image path the text badge is shown and the image view hidden. Both visibilities
        // are set on every bind because a recycled row may still show the other form.
        if (StringUtils.isEmpty(imgUrl)) {
            holder.tvPerson.setVisibility(View.VISIBLE);
            holder.ivHeader.setVisibility(View.GONE);
            // mutate() gives this row its own copy of the background, so tinting it leaves the
            // drawable shared with other rows unchanged.
            GradientDrawable myGrad = (GradientDrawable) holder.tvPerson.getBackground().mutate();
            // Color.parseColor takes forms such as #RRGGBB and throws IllegalArgumentException on
            // anything else. An empty value falls back to the fixed orange.
            if (!StringUtils.isEmpty(imageRgb)) {
                myGrad.setColor(Color.parseColor(imageRgb));
            } else {
                myGrad.setColor(Color.parseColor("#FD9426"));
            }
            if (!StringUtils.isEmpty(name)) {
                // Keeps the last two characters, e.g. "ABCD" becomes "CD"; a one-character name is
                // shown whole.
                if (name.length() > 1) {
                    name = name.substring(name.length() - 2, name.length());
                }
            } else {
                name = "";
            }
            holder.tvPerson.setText(name);
        } else {
            holder.ivHeader.setVisibility(View.VISIBLE);
            holder.tvPerson.setVisibility(View.GONE);
            // A path that already contains the image base URL is used as is. Any other path is
            // treated as relative and prefixed, e.g. "a/b.jpg" becomes IMAGE_FONT_URL + "a/b.jpg".
            if (imgUrl.contains(AppConfig.IMAGE_FONT_URL)) {
                ImageLoader.getInstance().displayImage(imgUrl, holder.ivHeader, mOption);
            } else {
                ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + imgUrl, holder.ivHeader, mOption);
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPerson, tvName;
        CircleImageView ivHeader;

        public MyViewHolder(View view) {
            super(view);
            tvPerson = (TextView) view.findViewById(R.id.tv_person_header);
            ivHeader = (CircleImageView) view.findViewById(R.id.iv_person_header);
            tvName = (TextView) view.findViewById(R.id.tv_person_name);
        }
    }
}
