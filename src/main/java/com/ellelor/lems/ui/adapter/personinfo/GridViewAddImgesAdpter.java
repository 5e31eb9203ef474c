/*
 * Feeds a GridView with image and video thumbnails from a list of path strings, in either
 * read-only or editable mode. In editable mode (isNeedAdd), an upload tile follows the items until
 * the maxImages cap is reached. Each item also has a delete button that, after confirmation,
 * removes the entry by the same index from the paths and from the parallel Attach list. In
 * read-only mode, an empty list gets a single empty-string placeholder so the grid keeps one cell.
 * getView decides for each path whether to load a remote URL, a local file or a server-relative
 * path.
 */
package com.ellelor.lems.ui.adapter.personinfo;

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
import com.ellelor.lems.model.equipment.entity.Attach;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridViewAddImgesAdpter extends BaseAdapter {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 显示的图片
     */
    private List<String> datas = new ArrayList<String>();
    /**
     * Kept index-aligned with datas, since a deletion removes the same position from both; it may
     * be null.
     */
    private List<Attach> attaches ;

    /**
     * inflater 布局装载
     */
    private LayoutInflater inflater;


    /**
     * Caps the cell count in editable mode; see getCount.
     */
    private int maxImages = 100;//最多100张图片


    /**
     * True for the editable grid with delete buttons and an upload tile, false for a display-only
     * grid.
     */
    private boolean isNeedAdd;

    /**
     * 整个Gridview的构造方法
     *
     * @param datas 显示的图片数组
     */
    public GridViewAddImgesAdpter(List<String> datas,List<Attach> attaches, boolean isNeedAdd, Context context) {
        this.datas = datas;
        this.context = context;
        this.isNeedAdd = isNeedAdd;
        this.attaches = attaches;
            // The placeholder is appended to the caller's own list, because the list is stored by
            // reference.
            if (!isNeedAdd) {
                if(datas.size()==0){
                    this.datas.add("");
                }
            }

        inflater = LayoutInflater.from(context);
    }


    public GridViewAddImgesAdpter(List<String> datas, boolean isNeedAdd, Context context) {
        this.datas = datas;
        this.context = context;
        this.isNeedAdd = isNeedAdd;
        if (!isNeedAdd) {
            if(datas.size()==0){
                this.datas.add("");
            }
        }

        inflater = LayoutInflater.from(context);
    }

    /**
     * Applies the same read-only placeholder rule as the constructors before redrawing.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
        if (!isNeedAdd) {
            if(datas.size()==0){
                this.datas.add("");
            }
        }

        notifyDataSetChanged();
    }

    public List<String> getDatas(){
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

        if (!isNeedAdd) {
            return datas.size();
        }

        // Adds one cell for the upload tile. With maxImages 100, 98 paths give 99 cells. With 99
        // paths the count reaches 100, which hits the cap and drops the tile, leaving 99 cells.
        int count = 1;
        if (datas != null) {
            count += datas.size();
        }
        if (count >= maxImages) {
            return datas.size();
        }
        return count;
    }


    /**
     * Unlike setDatas, adds no placeholder for an empty list in read-only mode.
     */
    public void notifyDataSetChanged(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Items have no object or id here, so callers work from the position and getDatas.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Reuses the holder stored in the view tag when the grid recycles a cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (datas!=null &&position < datas.size()) {
            // Paths that already start with the image base URL are loaded as they are. Any path
            // containing ".mp4", in any letter case, shows a fixed placeholder image instead of a
            // loaded picture.
            viewHolder.ivimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //需要处理删除,则position<datas.size()存在
            if (datas.get(position) != null && datas.get(position).startsWith(AppConfig.IMAGE_FONT_URL)) {
                if (datas.get(position).toLowerCase().contains(".mp4")) {
                    viewHolder.ivimage.setImageResource(R.drawable.load_pho_default_image);
                } else {
                    Glide.with(context).load(datas.get(position)).priority(Priority.HIGH).error(R.drawable.ys_icon_picture_default).into(viewHolder.ivimage);
                }

            } else if (datas.get(position) != null && datas.get(position).length() > 0) {
                // Other non-empty paths are tried as a local file first. If no such file exists,
                // the path is treated as relative and prefixed with the base URL.
                File file = new File(datas.get(position));
                if (file.exists()) {
                    if (datas.get(position).toLowerCase().contains(".mp4")) {
                        viewHolder.ivimage.setImageResource(R.drawable.load_pho_default_image);
                    } else {
                        Glide.with(context).load(file).priority(Priority.HIGH).into(viewHolder.ivimage);
                    }

                } else {
                    if (datas.get(position).toLowerCase().contains(".mp4")) {
                        viewHolder.ivimage.setImageResource(R.drawable.load_pho_default_image);
                    } else {
                        Glide.with(context).load(AppConfig.IMAGE_FONT_URL + datas.get(position)).error(R.drawable.ys_icon_picture_default).priority(Priority.HIGH).into(viewHolder.ivimage);
                    }
                }
            }
            if (isNeedAdd) {
                viewHolder.btdel.setVisibility(View.VISIBLE);
                viewHolder.btdel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        NoMsgDialog dialog1 = new NoMsgDialog(context, "确定删除该图片？", "", AppContext.mResource.getString(R.string.makesure), AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
                            @Override
                            public void onClick() {
                                // Removes by the position captured when this cell was bound, and
                                // expects attaches to hold an entry at that index whenever it is
                                // non-null.
                                datas.remove(position);
                                if(attaches!=null)
                                attaches.remove(position);
                                notifyDataSetChanged();
                            }
                        }, new OnMyNegativeListener() {
                            @Override
                            public void onClick() {
                                super.onClick();
                            }
                        });
                        dialog1.show();
                    }
                });
            } else {
                viewHolder.btdel.setVisibility(View.GONE);
            }

        } else if (isNeedAdd) {
            // Positions past the list reach here only in editable mode, where getCount added the
            // upload tile.
            Glide.with(context).load(R.drawable.ry_icon_upload_pictures).priority(Priority.HIGH).centerCrop().into(viewHolder.ivimage);
            viewHolder.ivimage.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.btdel.setVisibility(View.GONE);
            viewHolder.ivimage.setVisibility(View.VISIBLE);
        } else {
            // In read-only mode, positions past the list hide both the image and the delete
            // button.
            viewHolder.ivimage.setVisibility(View.GONE);
            viewHolder.btdel.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Cached in the cell's tag so getView can skip repeated view lookups.
     */
    public class ViewHolder {
        public final View root;
        public final ImageView ivimage;
        public final Button btdel;

        public ViewHolder(View root) {
            ivimage = (ImageView) root.findViewById(R.id.iv_image);
            btdel = (Button) root.findViewById(R.id.bt_del);
            this.root = root;
        }


    }

}
