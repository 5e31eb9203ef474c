/*
 * A BaseAdapter for a grid of selected signers. Each entry shows either an avatar image or a
 * coloured two-character name badge, plus a delete button, and an extra "add" cell follows the
 * entries. It keeps a live list (datas), which the grid shows and edits, and a baseline
 * (oldDatas), which setInitDatas sets. getAddList and getDelList compare the two to report which
 * ids were added and which rids were removed. setInitDatas should be called before those two
 * methods so the comparison has a baseline.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class GridViewSignPersonAdpter extends BaseAdapter {

    /**
     * Live list shown in the grid. The constructor and setters keep the caller's list object
     * itself, so deletions made in getView remove from that same list.
     */
    private List<SelectedSignInfo> datas;

    private LayoutInflater inflater;

    private Context context;
    /**
     * Baseline that both diff methods compare against. It is filled only through setInitDatas.
     */
    private List<SelectedSignInfo> oldDatas = new ArrayList<SelectedSignInfo>();
    /**
     * addList and delList are cleared and refilled on every call of the no-argument getters, so a
     * list returned earlier changes when the diff is computed again.
     */
    private List<String> addList = new ArrayList<String>();
    private List<String> delList = new ArrayList<String>();

    //最大可以添加多少图片
    private int maxImages = 100;

    public GridViewSignPersonAdpter(List<SelectedSignInfo> datas, Context context) {

        this.datas = datas;

        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    /**
     * With type "line", the new entries are appended to the baseline without clearing it, so
     * repeated calls accumulate. Any other type replaces the baseline with the entries of
     * oldDatas, or empties it when oldDatas is null. In both cases datas becomes the live list and
     * the grid redraws.
     */
    public void setInitDatas(List<SelectedSignInfo> datas, List<SelectedSignInfo> oldDatas, String type) {
        if (StringUtils.equals(type, "line")) {
            for (SelectedSignInfo info : datas) {
                this.oldDatas.add(info);
            }
        } else {
            this.oldDatas.clear();
            if (oldDatas != null) {
                this.oldDatas.addAll(oldDatas);
            }
        }
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public void setDatas(List<SelectedSignInfo> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public List<SelectedSignInfo> getDatas() {
        return datas;
    }

    /**
     * Returns whatever the last getAddList() call left in addList, without computing anything.
     */
    public List<String> getAddList(String type) {
        return addList;
    }

    /**
     * Returns whatever the last getDelList() call left in delList, without computing anything.
     */
    public List<String> getDelList(String type) {
        return delList;
    }

    /**
     * Appends the ids in the live list that are absent from the baseline. The result goes into the
     * shared addList field, which is cleared first and is the list returned.
     */
    public List<String> getAddList() {
        addList.clear();
        List<String> list1 = new ArrayList<String>();
        for (SelectedSignInfo info : datas) {
            list1.add(info.getId());
        }
        List<String> list2 = new ArrayList<String>();
        for (SelectedSignInfo info : oldDatas) {
            list2.add(info.getId());
        }
        // Ids keep the live-list order. An id missing from the baseline that appears twice in the
        // live list is added twice.
        for (String i : list1) {
            if (!list2.contains(i)) {
                addList.add(i);
            }
        }
        return addList;
    }

    /**
     * Collects the rid of every baseline entry whose id no longer appears in the live list. An
     * empty baseline yields an empty list.
     */
    public List<String> getDelList() {
        delList.clear();
        if (oldDatas != null) {
            if (oldDatas.size() != 0) {
                List<SelectedSignInfo> newData = new ArrayList<SelectedSignInfo>();
                newData.addAll(datas);
                List<SelectedSignInfo> oldData = new ArrayList<SelectedSignInfo>();
                oldData.addAll(oldDatas);
                List<Integer> position = new ArrayList<Integer>();
                // Records the baseline index of every entry whose id also appears in the live
                // list.
                for (int i = 0; i < newData.size(); i++) {
                    String id = newData.get(i).getId();
                    for (int j = 0; j < oldData.size(); j++) {
                        String oldId = oldData.get(j).getId();
                        if (StringUtils.equals(id, oldId)) {
                            position.add(j);
                        }
                    }
                }
                // The TreeSet drops repeated indices and sorts them in ascending order, so walking
                // backwards removes the highest index first and no removal shifts an index still
                // to be removed. intValue makes remove take an index rather than an object.
                // Example: baseline ids [a, b, c] and live ids [c, a] give indices [2, 0], sorted
                // to [0, 2]; removing 2 and then 0 leaves [b].
                List<Integer> listWithoutDuplicates = new ArrayList<>(new TreeSet<>(position));
                for (int i = listWithoutDuplicates.size() - 1; i >= 0; i--) {
                    oldData.remove(listWithoutDuplicates.get(i).intValue());
                }
                // What remains are baseline entries no longer in the grid, and their rid, not
                // their id, is reported.
                for (int i = 0; i < oldData.size(); i++) {
                    delList.add(oldData.get(i).getRid());
                }
            }
        }
        return delList;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        // One extra slot holds the add cell. When the total reaches maxImages, the add cell is
        // dropped. Example with maxImages 100: 98 entries give 99 cells, but 99 entries give 99
        // cells with no add cell.
        int count = datas == null ? 1 : datas.size() + 1;
        if (count >= maxImages) {
            return datas.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void notifyDataSetChanged(List<SelectedSignInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflates the cell layout once per new view and caches its child views in the tag, so
        // recycled views skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_headimg_grida, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Positions inside the live list are person cells. The one position after them, when
        // getCount includes it, is the add cell.
        if (datas != null && position < datas.size()) {

            holder.add_icon.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(datas.get(position).getImg())) {
                holder.ivimage.setVisibility(View.VISIBLE);
                holder.nameHead.setVisibility(View.GONE);
                String imgUrl = datas.get(position).getImg();

                // Only URLs containing AppConfig.IMAGE_FONT_URL are loaded. For any other URL, a
                // pending load on the reused ImageView is cancelled and its image cleared, so a
                // recycled cell does not keep showing another person's picture.
                if (imgUrl.contains(AppConfig.IMAGE_FONT_URL)) {

                    ImageLoader.getInstance().displayImage(imgUrl, holder.ivimage);

                } else {
                    ImageLoader.getInstance().cancelDisplayTask(holder.ivimage);
                    holder.ivimage.setImageDrawable(null);
                }
            } else {
                holder.ivimage.setVisibility(View.GONE);
                holder.nameHead.setVisibility(View.VISIBLE);
                String name = datas.get(position).getUserName();
                // Without a picture, the badge shows the last two characters of the name, so
                // "ABCD" shows "CD". Names of two characters or fewer are shown whole.
                if (name.length() > 2) {
                    name = name.substring(name.length() - 2, name.length());
                }
                holder.nameHead.setText(name);
                // mutate gives this view its own drawable state, so setting its colour does not
                // recolour other badges that share the background resource. imgColur must be a
                // string that Color.parseColor accepts, and orange is the fallback.
                GradientDrawable drawable = (GradientDrawable) holder.nameHead.getBackground().mutate();
                if(!StringUtils.isEmpty(datas.get(position).getImgColur())) {
                    drawable.setColor(Color.parseColor(datas.get(position).getImgColur()));
                } else {
                    drawable.setColor(Color.parseColor("#FD9426"));
                }
            }

            holder.person_name.setText(datas.get(position).getUserName());

            holder.btdel.setVisibility(View.VISIBLE);

            holder.btdel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Removes from the live list by the position captured when this cell was
                    // bound, then redraws. The baseline is untouched, so getDelList will report
                    // the removed entry.
                    datas.remove(position);

                    GridViewSignPersonAdpter.this.notifyDataSetChanged();
                }
            });
        } else {
            // The add cell hides the picture, badge and delete button, and shows only the add icon
            // with the label "添加".
            holder.add_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ys_icon_add_personnel));
            holder.ivimage.setVisibility(View.GONE);
            holder.btdel.setVisibility(View.GONE);
            holder.nameHead.setVisibility(View.GONE);
            holder.add_icon.setVisibility(View.VISIBLE);
            holder.person_name.setText("添加");


        }

        return convertView;
    }


    /**
     * Holds the child views found once in an inflated cell, so getView can rebind a recycled cell
     * without searching the view tree again.
     */
    public class ViewHolder {
        public final ImageView ivimage;
        public final Button btdel;
        public final TextView nameHead;
        public final TextView person_name;
        public final ImageView add_icon;


        public final View root;

        public ViewHolder(View root) {
            ivimage = (ImageView) root.findViewById(R.id.iv_person_header);
            btdel = (Button) root.findViewById(R.id.bt_del);
            nameHead = (TextView) root.findViewById(R.id.tv_person_header);
            person_name = root.findViewById(R.id.person_name);
            add_icon = root.findViewById(R.id.add_icon);
            this.root = root;
        }
    }
}
