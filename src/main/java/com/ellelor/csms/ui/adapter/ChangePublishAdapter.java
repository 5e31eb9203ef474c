/*
 * Turns a list of PersonInfoEntity records into RecyclerView rows from the item_contact layout,
 * each showing an avatar, the person's name, company and a checkbox. The avatar is either a remote
 * image loaded through Universal Image Loader with the shared mOption, or a coloured text badge
 * built from the name. Checkbox state is read from each entity's own selected flag on every bind.
 * Row clicks go to the listener registered through setOnItemClickListener, along with the holder,
 * view and position.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.CircleImageView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class ChangePublishAdapter extends RecyclerView.Adapter<ChangePublishAdapter.MyViewHolder> {
    private Context mContext;
    private List<PersonInfoEntity> mDatas;
    private final LayoutInflater mInflater;
    private List<PersonInfoEntity> mSelectedList;
    private IOnClickLisenter listener;

    /**
     * Shared by every row: the default picture shows while loading, for an empty URI and on
     * failure, and images are cached in memory only, decoded as RGB_565 and scaled to the view's
     * exact size.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.load_pho_default_image)
            .showImageForEmptyUri(R.drawable.load_pho_default_image)
            .showImageOnFail(R.drawable.load_pho_default_image)
            .cacheInMemory(true)
            .cacheOnDisc(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    /**
     * The list is kept as given, so later changes to it appear only after the adapter is notified.
     */
    public ChangePublishAdapter(Context context, List<PersonInfoEntity> data){
        mContext = context;
        mDatas = data;
        mSelectedList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while the parent's layout params
        // still apply.
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        setData(holder, position);
    }

    private void setData(final MyViewHolder holder, final int position) {

        // Rows are reused, so the letter header and divider are hidden again on every bind; this
        // adapter never shows them.
        holder.tvLetter.setVisibility(View.GONE);
        holder.viewDivider.setVisibility(View.GONE);

        PersonInfoEntity bean = mDatas.get(position);
        String name = bean.getUserName();
        String headColor = bean.getImgColur();
        String imgPath = bean.getImg();

        if (StringUtils.isEmpty(imgPath)){
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.ivHeader.setVisibility(View.GONE);
            // mutate() gives this row its own drawable state, so recolouring it leaves the shared
            // background of other rows unchanged.
            GradientDrawable colorDrawable = (GradientDrawable)holder.tvHeader.getBackground().mutate();
            if (!StringUtils.isEmpty(headColor)){
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                colorDrawable.setColor(Color.parseColor(headColor));
            }else {
                colorDrawable.setColor(Color.parseColor("#FD9426"));
            }

            // The badge shows the last two characters, e.g. "Alice" gives "ce"; names shorter than
            // two characters, or empty ones, are shown whole.
            if (!StringUtils.isEmpty(name) && name.length() >= 2){
                holder.tvHeader.setText(name.substring(name.length()-2,name.length()));
            }else {
                holder.tvHeader.setText(name);
            }
        }else {
            holder.ivHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setVisibility(View.GONE);
            // The stored path is relative and is prefixed with AppConfig.IMAGE_FONT_URL to form
            // the full address.
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + imgPath, holder.ivHeader, mOption);
        }


        holder.tvTitle.setText(name);
        holder.tvCompany.setText(bean.getCompanyName());
        // Set on each bind so a recycled row does not keep the previous person's checkbox state.
        holder.cbChecked.setChecked(isSelect(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position handed on is the one from this row's most recent bind.
                listener.setOnClickLisenter(holder, v, position);
            }
        });
    }

    /**
     * 判断当前位置是否选中
     *
     * @param position
     * @return
     */
    private boolean isSelect(int position) {
        // The result is just the entity's own selected flag at that position.
        boolean flag = false;
        if(mDatas.get(position).isSelected()){
            flag = true;
        }
        return flag;
    }

    /**
     * 设置单击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * 自定义监听事件
     */
    public interface IOnClickLisenter {
        void setOnClickLisenter(MyViewHolder holder, View view, int position);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding reuses them instead of
     * searching the view tree each time.
     */
    public class MyViewHolder  extends RecyclerView.ViewHolder{
        public TextView tvTitle;
        public TextView tvHeader;
        public TextView tvCompany;
        public TextView tvLetter;
        public CheckBox cbChecked;
        public View viewDivider;
        public CircleImageView ivHeader;

        public MyViewHolder(View view){
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title_name);
            tvHeader = (TextView) view.findViewById(R.id.tv_person_header);
            ivHeader = (CircleImageView) view.findViewById(R.id.iv_person_header);
            tvCompany = (TextView)view.findViewById(R.id.tv_content_company);
            tvLetter = (TextView)view.findViewById(R.id.catalog);
            cbChecked = (CheckBox) view.findViewById(R.id.cbChecked);
            viewDivider = view.findViewById(R.id.view_divider);
        }
    }
}
