/*
 * Feeds a grid of picture tiles from a list of image strings, where each string is either a full
 * address beginning with AppConfig.IMAGE_FONT_URL, a local file path, or a path relative to that
 * prefix. When isNeedAdd is true, getCount adds one trailing position while the total stays below
 * maxImages, and getView draws that position as a plus tile. In that mode every picture tile also
 * gets a delete button that, after a confirm dialog, removes the entry from datas and, for the
 * three-list constructor, from attachPics and arrayDatas as well. The lists are held by reference,
 * so these removals change the caller's lists too.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NoticeImgesAdpter extends BaseAdapter {
    /**
     * Both constructors replace this initial list with the caller's own list.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Kept index-aligned with datas: the delete handler removes the same position from both lists.
     */
    private List<AttachPic> attachPics;
    /**
     * Searched by file name on delete; the first entry containing the deleted attachment's file
     * name is removed.
     */
    private List<String> arrayDatas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Upper bound used by getCount to decide whether the plus tile still fits; see getCount for
     * the arithmetic.
     */
    private int maxImages = 100;
    private boolean isNeedAdd;//根据它来决定是否要显示+按钮
    public NoticeImgesAdpter(List<String> datas,List<AttachPic> attachPics,List<String> arrayDatas,boolean isNeedAdd, Context context) {
        this.datas = datas;
        this.context = context;
        this.isNeedAdd = isNeedAdd;
        inflater = LayoutInflater.from(context);
        this.attachPics = attachPics;
        this.arrayDatas = arrayDatas;
    }

    /**
     * attachPics and arrayDatas stay null here, so the delete handler only removes from datas.
     */
    public NoticeImgesAdpter(List<String> datas,boolean isNeedAdd, Context context) {
        this.datas = datas;
        this.context = context;
        this.isNeedAdd = isNeedAdd;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Has the same effect as notifyDataSetChanged(List): swaps the list reference and redraws.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<String> getDatas() {
        return datas;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        // Without the add feature the grid shows exactly one tile per picture.
        if (!isNeedAdd)return datas.size();
        // One extra slot for the plus tile, or only the plus tile when there is no list. With
        // maxImages 100 and 3 pictures, count is 4 and the fourth tile is the plus; with 99
        // pictures count reaches 100, fails the check, and only the 99 pictures are shown.
        int count = datas == null ? 1 : datas.size() + 1;
        if (count < maxImages) {
            return count;
        }
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is provided; callers read the picture strings through getDatas instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void notifyDataSetChanged(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is created once per inflated view and kept as its tag, so every visibility
        // and listener below must be set on each call to undo what a recycled view carried.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_noticeimg_grida, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (datas != null && position < datas.size()) {
            holder.ivimage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // A string that already starts with the server prefix is loaded as is, showing the
            // default picture on error.
            if (datas.get(position) != null && datas.get(position).startsWith(AppConfig.IMAGE_FONT_URL)) {
                Glide.with(context).load(datas.get(position)).priority(Priority.HIGH).error(R.drawable.ys_icon_picture_default).into(holder.ivimage);
            } else if (null != datas.get(position) && datas.get(position).length() > 0) {
                // Any other non-empty string is first tried as a local file; if no such file
                // exists it is treated as relative to the server prefix, so "a/b.jpg" becomes
                // IMAGE_FONT_URL + "a/b.jpg".
                File tempFile = new File(datas.get(position));
                if (tempFile.exists()) {
                    Glide.with(context).load(tempFile).priority(Priority.HIGH).into(holder.ivimage);
                } else {
                    Glide.with(context).load(AppConfig.IMAGE_FONT_URL + datas.get(position)).error(R.drawable.ys_icon_picture_default).priority(Priority.HIGH).into(holder.ivimage);
                }
            }


            if (isNeedAdd) {
                holder.btdel.setVisibility(View.VISIBLE);//设置删除按钮显示
                // The listener captures this bind's position; the grid is redrawn after each
                // removal so every tile gets its new position.
                holder.btdel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new NoMsgDialog(context, "确定删除该图片？",
                                "",
                                AppContext.mResource.getString(R.string.makesure),
                                AppContext.mResource.getString(R.string.cancel),
                                new OnMyPositiveListener(){
                                    @Override
                                    public void onClick() {
                                        datas.remove(position);
                                        if(null != attachPics && attachPics.size()>0){
                                            if(null != arrayDatas && arrayDatas.size()>0){
                                                // The file name after the last slash is taken before
                                                // attachPics.remove(position) runs, since after that
                                                // removal the index would point at the next
                                                // attachment. A path with no slash yields the whole
                                                // path, because lastIndexOf returns -1 and the
                                                // substring starts at 0.
                                                String fileName = attachPics.get(position).getAttachPath().substring(attachPics.get(position).getAttachPath().lastIndexOf("/") + 1);
                                                // Only the first matching entry is removed. The
                                                // immediate break is what makes removing inside this
                                                // for-each loop work; advancing the iterator after
                                                // the removal would throw
                                                // ConcurrentModificationException.
                                                for (String string : arrayDatas) {
                                                    if (string.contains(fileName)) {
                                                        arrayDatas.remove(string);
                                                        break;
                                                    }
                                                }
                                            }
                                            attachPics.remove(position);
                                        }
                                        // Redraws so getCount and the positions captured by the
                                        // listeners reflect the shorter list.
                                        NoticeImgesAdpter.this.notifyDataSetChanged();
                                    }
                                },
                                new OnMyNegativeListener(){
                                    @Override
                                    public void onClick() {
                                        super.onClick();
                                    }
                                }
                        ).show();

                    }
                });
            } else {
                holder.btdel.setVisibility(View.GONE);
            }


        } else {
            // Positions at or beyond datas.size() are the plus tile when isNeedAdd is true.
            if(isNeedAdd){
                //+号图片
                Glide.with(context).load(R.drawable.image_add).priority(Priority.HIGH).centerCrop().into(holder.ivimage);
                holder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
                // A recycled view may still show a delete button from a picture tile, so it is
                // hidden here.
                holder.btdel.setVisibility(View.GONE);//隐藏删除按钮
                holder.ivimage.setVisibility(View.VISIBLE);//设置+号图片显示
            }else{
                // Hides the whole tile, so a position without a picture leaves an empty cell.
                holder.ivimage.setVisibility(View.GONE);
                holder.btdel.setVisibility(View.GONE);//隐藏删除按钮
            }
        }
        return convertView;
    }

    /**
     * Holds the tile's image view and delete button, so findViewById runs only when a view is
     * first inflated.
     */
    public class ViewHolder {

        public final ImageView ivimage;//监控图片
        public final Button btdel;//X号显示图片
        public final View root;//根布局

        public ViewHolder(View rootView) {
            ivimage = (ImageView) rootView.findViewById(R.id.iv_image);
            btdel = (Button) rootView.findViewById(R.id.bt_del);
            this.root = rootView;
        }
    }


}
