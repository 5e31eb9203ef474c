/*
 * Binds a list of people to RecyclerView cells, each showing either a loaded avatar picture or a
 * coloured text badge made from the last two characters of the name, plus the name. The last list
 * entry is never drawn as a person. It becomes an add cell, or is hidden entirely when
 * isDefaultAppoint is true, so callers keep a placeholder entry at the end of the list. Clicks on
 * a cell, its delete button or the add button are forwarded with the bound position to the
 * OnClickListenerI given to setOnItemClickListener.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;

import java.util.List;

public class NoticePersonListAdapter extends RecyclerView.Adapter<NoticePersonListAdapter.MyViewHolder> {
    private Context mContext;
    private List<PersonInfoEntity> mDatas;
    private final LayoutInflater mInflater;
    private OnClickListenerI onClickListener;
    /**
     * When true, the first person can never be deleted and the others follow their own isDelete
     * flag; when false, every person gets a delete button.
     */
    private final boolean isShowFirst;

    //默认检查人和责任人显示 删除 + 号
    private boolean isDefaultAppoint = false;

    /**
     * Shared by all avatar loads: memory cache only, RGB_565 decoding at two bytes per pixel, and
     * the same default picture while loading, for an empty address and on failure.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()//配置图片加载选项
            .showImageOnLoading(R.drawable.load_pho_default_image)//加载图片时的图片
            .showImageForEmptyUri(R.drawable.load_pho_default_image)//没有图片资源时的默认图片
            .showImageOnFail(R.drawable.load_pho_default_image)//加在失败时的图片
            .cacheInMemory(true)//启动内存缓存
            .cacheOnDisc(false)//不启用外存缓存
            .bitmapConfig(Bitmap.Config.RGB_565)//使用的图片解码类型
            .imageScaleType(ImageScaleType.EXACTLY)//图片放大类型
            .build();

    /**
     * 构造函数
     *
     * @param isShowFirst 是否需要显示第一个人
     */
    public NoticePersonListAdapter(Context context, List<PersonInfoEntity> datas, boolean isShowFirst) {
        this.mContext = context;
        this.mDatas = datas;
        this.isShowFirst = isShowFirst;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 构造函数
     *
     * @param isShowFirst 是否需要显示第一个人
     */
    public NoticePersonListAdapter(Context context, List<PersonInfoEntity> datas, boolean isShowFirst, boolean isDefaultAppoint) {
        this.mContext = context;
        this.mDatas = datas;
        this.isShowFirst = isShowFirst;
        // True hides the trailing add cell completely instead of showing the + button.
        this.isDefaultAppoint = isDefaultAppoint;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // An empty list also shows nothing at all, not even an add cell, since the add cell comes
        // from the last real entry.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 创建VIewHolder
     */

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_person_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * 绑定VIewHolder ，进行对内存的复用
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //item
        //先隐藏+号按钮加载头像
        holder.tvHeader.setVisibility(View.VISIBLE);
        // Holders are reused, so visibilities left by an add cell or a picture avatar are reset
        // before this position sets its own state.
        holder.ivHeader.setVisibility(View.GONE);
        holder.tvName.setVisibility(View.VISIBLE);
        holder.ivAdd.setVisibility(View.GONE);

        // Read for every position, including the trailing add cell, where these values are then
        // ignored.
        String userName = mDatas.get(position).getUserName();
        String imgColur = mDatas.get(position).getImgColur();
        String img = mDatas.get(position).getImg();
        //判断最后一个布局显示加号
        if (position == mDatas.size() - 1) {
            // Removes any whole-cell click left by a recycled person cell, so tapping the add cell
            // outside its + button does nothing.
            holder.itemView.setOnClickListener(null);
            if (isDefaultAppoint){
                holder.tvHeader.setVisibility(View.GONE);
                holder.ivHeader.setVisibility(View.GONE);
                holder.tvName.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.GONE);
                holder.ivAdd.setVisibility(View.GONE);
            }else {
                //添加头像
                holder.tvHeader.setVisibility(View.GONE);
                holder.ivHeader.setVisibility(View.GONE);
                holder.tvName.setText("添加");
                holder.ivDelete.setVisibility(View.GONE);
                //显示 + 按钮
                holder.ivAdd.setVisibility(View.VISIBLE);
                //添加点击事件
                holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                    // Reports the add cell's own position, which is mDatas.size() - 1 at bind
                    // time.
                    @Override
                    public void onClick(View v) {
                        //添加
                        onClickListener.addNoticeItemPerson(position);
                    }
                });
            }
        } else {

            //判断是否需要显示第一个用户 删除按钮
            //第一个用户不显示删除，其他用户显示
            if (isShowFirst) {
                // Example with isShowFirst true and three entries: position 0 never shows delete,
                // position 1 shows it only if isDelete() is true, and position 2 is the add cell.
                if (position == 0) {
                    holder.ivDelete.setVisibility(View.GONE);
                } else {
                    if (mDatas.get(position).isDelete()){
                        holder.ivDelete.setVisibility(View.VISIBLE);
                    }else{
                        holder.ivDelete.setVisibility(View.GONE);
                    }
                }
            } else {
                //所有用户显示删除按钮
                holder.ivDelete.setVisibility(View.VISIBLE);
            }

            //不显示+号按钮
            holder.ivAdd.setVisibility(View.GONE);

            //设置删除按钮点击事件
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除
                    onClickListener.setDeleteClick(position);
                }
            });
        }

        // Avatar, name and cell click are set only for real people; the add cell already set its
        // name text above.
        if (position != mDatas.size() - 1) {
            //根据image判断是否有图片，有则显示图片，无则显示头像
            if (StringUtils.isEmpty(img)){
                holder.tvHeader.setVisibility(View.VISIBLE);
                holder.ivHeader.setVisibility(View.GONE);
                //设置颜色
                GradientDrawable myGrad = (GradientDrawable) holder.tvHeader.getBackground().mutate();
                if (!StringUtils.isEmpty(imgColur)) {
                    // imgColur must be a colour string that Color.parseColor accepts, such as
                    // #RRGGBB; a malformed value throws IllegalArgumentException during binding.
                    myGrad.setColor(Color.parseColor(imgColur));
                }else{
                    myGrad.setColor(Color.parseColor("#38AFF7"));
                }

                // Names of zero or one character are shown whole; longer names keep only their
                // last two characters, so a three-character name ABC shows BC.
                if (StringUtils.isEmpty(userName) || userName.length() < 2) {
                    holder.tvHeader.setText(userName);
                } else {
                    //设置头像内容
                    holder.tvHeader.setText(userName.substring(userName.length() - 2, userName.length()));
                }
            }else{
                // img holds a path relative to AppConfig.IMAGE_FONT_URL; the prefix is added
                // before loading.
                holder.ivHeader.setVisibility(View.VISIBLE);
                holder.tvHeader.setVisibility(View.GONE);
                //加载网络图片
                ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + img,
                        holder.ivHeader,
                        mOption);
            }

            //设置姓名
            holder.tvName.setText(StringUtils.isEmpty(userName) ? "" : userName);

            //设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole-cell click passes this cell's root view and its bind-time
                    // position.
                    onClickListener.setItemClick(holder.itemView, position);
                }
            });
        }
    }

    /**
     * 定义ViewHolder holder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        //显示头像
        TextView tvHeader;
        //显示图像
        ImageView ivHeader;
        //显示姓名
        TextView tvName;
        //显示删除按钮
        ImageView ivDelete;
        //显示添加按钮
        ImageView ivAdd;

        /**
         * Looks up the five child views once per created holder; onBindViewHolder then only
         * toggles and fills them.
         */
        public MyViewHolder(View view) {
            super(view);
            tvHeader = (TextView) view.findViewById(R.id.tv_person_header);
            ivHeader = (ImageView) view.findViewById(R.id.iv_person_header);
            tvName = (TextView) view.findViewById(R.id.tv_person_name);
            ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            ivAdd = (ImageView) view.findViewById(R.id.iv_add_click);
        }
    }

    /**
     * 设置每一个item的点击监听事件
     */
    public void setOnItemClickListener(OnClickListenerI listener) {
        // Must be set before any click arrives: the delete, add and cell handlers call this
        // listener without a null check, so a missing listener throws NullPointerException.
        this.onClickListener = listener;
    }

    /**
     * 抽象出来
     */
    public interface OnClickListenerI {
        //删除按钮的点击
        void setDeleteClick(int position);

        //页面整体布局点击
        void setItemClick(View view, int position);

        //添加按钮的点击
        void addNoticeItemPerson(int position);
    }
}
