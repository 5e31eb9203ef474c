/*
 * Backs a sectioned, checkable contact list. getView decides whether a row starts a group by
 * mapping its position to the first letter of its sort key, then back to the first row with that
 * letter. mList must therefore already be ordered with each letter's rows together. Selection
 * lives in a private copy of the caller's list and is matched by id, so a person appearing in two
 * groups is ticked in both. toggleChecked and radioChecked change that copy and redraw, and
 * getSelectedList hands it out directly.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

/**
 * 按拼音首字母分组的人员通讯录。每组第一行显示字母（"*"组显示常用人员），复选框表示是否选中，
 * 选中按id判断，所以常用人员组和字母组里的同一个人同时勾选。
 */
public class ContactsSortAdapter extends BaseAdapter {

    private Context mContext;
    private List<PersonInfoEntity> mList;
    /**
     * Selected people; membership is decided by getId, not by object identity.
     */
    private List<PersonInfoEntity> mSelectedList;
    /**
     * 非空且不是"line"时为离线查看，头像不从网络加载
     */
    private String mIsOfflineDetail;
    /**
     * Avatar options: a default picture for loading, empty and failed URIs, memory cache on, disc
     * cache off.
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
     * selectedList被复制一份，调用方手里的原列表不随勾选变化
     */
    public ContactsSortAdapter(Context context, List<PersonInfoEntity> list, List<PersonInfoEntity> selectedList, String isOfflineDetail) {
        mContext = context;
        mList = list;
        // Copied so ticking rows does not alter the list the caller passed in; a null argument
        // gives an empty selection.
        mSelectedList = new ArrayList<>();
        if (selectedList != null) {
            mSelectedList.addAll(selectedList);
        }
        mIsOfflineDetail = isOfflineDetail;
    }

    /**
     * 用给定的人员替换当前选中项
     */
    public void updateListView(List<PersonInfoEntity> selectedList) {
        // Copying first matters when the argument is the list from getSelectedList: without it,
        // clear() would empty the source before addAll and the selection would be lost.
        List<PersonInfoEntity> selected = new ArrayList<>(selectedList);
        mSelectedList.clear();
        mSelectedList.addAll(selected);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        PersonInfoEntity item = mList.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_contact, parent, false);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title_name);
            viewHolder.tvHeader = (TextView) view.findViewById(R.id.tv_person_header);
            viewHolder.ivHeader = (CircleImageView) view.findViewById(R.id.iv_person_header);
            viewHolder.tvCompany = (TextView) view.findViewById(R.id.tv_content_company);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.cbChecked = (CheckBox) view.findViewById(R.id.cbChecked);
            viewHolder.viewDivider = view.findViewById(R.id.view_divider);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 每组的第一行显示分组标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.viewDivider.setVisibility(View.VISIBLE);
            if (StringUtils.equals(item.getSortLetters(), "*")) {
                viewHolder.tvLetter.setText("常用人员");
            } else {
                viewHolder.tvLetter.setText(item.getSortLetters());
            }
        } else {
            // Both branches set visibility because a recycled view may still carry the header
            // state of another row.
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.viewDivider.setVisibility(View.GONE);
        }

        String userName = item.getUserName();
        String img = item.getImg();
        // Offline is any non-null flag other than "line"; then the coloured text badge is used
        // even when an image path exists.
        boolean offline = mIsOfflineDetail != null && !StringUtils.equals(mIsOfflineDetail, "line");
        if (StringUtils.isEmpty(img) || offline) {
            viewHolder.tvHeader.setVisibility(View.VISIBLE);
            viewHolder.ivHeader.setVisibility(View.GONE);
            // mutate() gives this view its own drawable state, so setting the colour does not
            // recolour other rows sharing the same background.
            GradientDrawable drawable = (GradientDrawable) viewHolder.tvHeader.getBackground().mutate();
            if (!StringUtils.isEmpty(item.getImgColur())) {
                // The stored colour string goes to Color.parseColor, which expects a form such as
                // #RRGGBB.
                drawable.setColor(Color.parseColor(item.getImgColur()));
            } else {
                drawable.setColor(Color.parseColor("#00ADF8"));
            }
            // 只显示名字的后两个字
            if (!StringUtils.isEmpty(userName) && userName.length() >= 2) {
                // A name of three characters shows only its last two; a one-character name is
                // shown whole.
                viewHolder.tvHeader.setText(userName.substring(userName.length() - 2));
            } else {
                viewHolder.tvHeader.setText(userName);
            }
        } else {
            viewHolder.ivHeader.setVisibility(View.VISIBLE);
            viewHolder.tvHeader.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + img, viewHolder.ivHeader, mOption);
        }
        viewHolder.tvTitle.setText(userName);
        viewHolder.tvCompany.setText(item.getCompanyName());
        // The checkbox is set from the id match on every bind, so recycled rows never keep a stale
        // tick.
        viewHolder.cbChecked.setChecked(isSelected(item));
        return view;
    }

    static class ViewHolder {
        TextView tvTitle;
        CircleImageView ivHeader;
        TextView tvHeader;
        TextView tvCompany;
        TextView tvLetter;
        CheckBox cbChecked;
        View viewDivider;
    }

    /**
     * 该行分组字母的char值
     */
    public int getSectionForPosition(int position) {
        // Returns the char value of the first character, for example 65 for A; the sort key must
        // be non-empty.
        return mList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 第一个以该字母开头的行，没有时返回-1
     */
    public int getPositionForSection(int section) {
        // Scans from the top and compares the upper-cased first character, so the first matching
        // row wins.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    private boolean isSelected(PersonInfoEntity item) {
        // Linear search by id; with m selected people each call checks up to m entries.
        for (PersonInfoEntity selected : mSelectedList) {
            if (StringUtils.equals(selected.getId(), item.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 多选：未选中则加入，已选中则去掉
     */
    public void toggleChecked(int position) {
        PersonInfoEntity item = mList.get(position);
        if (isSelected(item)) {
            // Walks backwards so a removal does not shift entries not yet checked, and every entry
            // with this id is removed.
            for (int i = mSelectedList.size() - 1; i >= 0; i--) {
                if (StringUtils.equals(mSelectedList.get(i).getId(), item.getId())) {
                    mSelectedList.remove(i);
                }
            }
        } else {
            mSelectedList.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * 单选：只保留这一项
     */
    public void radioChecked(int position) {
        PersonInfoEntity item = mList.get(position);
        // Clearing first leaves exactly one selected person, however many were selected before.
        mSelectedList.clear();
        mSelectedList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 返回选中列表本身（不是副本）
     */
    public List<PersonInfoEntity> getSelectedList() {
        // Changes callers make to this list change the adapter's selection directly, without a
        // redraw.
        return mSelectedList;
    }
}
