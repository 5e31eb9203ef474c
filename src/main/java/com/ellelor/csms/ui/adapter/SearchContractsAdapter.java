/*
 * Feeds a contact-picking list view from pinyin-indexed person entries. Each row gets a group
 * header, an avatar, highlighted match ranges in the name and company, and a check box. The
 * adapter keeps its own selection list, matched by id. updateListView and updateListView2 replace
 * that selection from outside, toggleChecked and radioChecked change it from row taps, and
 * getSelectedList hands back the live list. getSectionForPosition and getPositionForSection
 * together decide which row opens a group, so a header appears only on the first row whose sort
 * key starts with a given character.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.ellelor.csms.business.widget.contractlist.CNPinyinIndex;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchContractsAdapter extends BaseAdapter {

    /**
     * The list passed to the constructor is kept by reference, so updateListView clears and
     * refills the caller's own list object.
     */
    private List<CNPinyinIndex<PersonInfoEntity>> mList;
    private Context mContext;
    /**
     * Entries that are currently checked. Membership is decided by getId, not object identity, so
     * a fresh entity with the same id counts as selected.
     */
    private List<PersonInfoEntity> mSelectedList;
    /**
     * Shared by every row: it shows the placeholder drawable while loading, for an empty URI and
     * on failure, caches in memory only, decodes as RGB_565 and uses exact scaling.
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

    public SearchContractsAdapter(Context context, List<CNPinyinIndex<PersonInfoEntity>> contactMapperList) {
        mContext = context;
        mSelectedList = new ArrayList<>();
        mList = contactMapperList;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<CNPinyinIndex<PersonInfoEntity>> list, List<PersonInfoEntity> selectedList) {
        // Both lists are rewritten in place rather than swapped, so anyone holding these list
        // objects sees the new contents.
        mList.clear();
        mList.addAll(list);
        mSelectedList.clear();
        mSelectedList.addAll(selectedList);
        notifyDataSetChanged();
    }

    /**
     * Replaces only the selection and leaves the rows as they are, then redraws so the check boxes
     * follow the new selection.
     */
    public void updateListView2(List<PersonInfoEntity> selectedList) {
        mSelectedList.clear();
        mSelectedList.addAll(selectedList);
        notifyDataSetChanged();
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        CNPinyinIndex<PersonInfoEntity> mContent = mList.get(position);
        PersonInfoEntity item = mContent.cnPinyin.data;
        // Row views are recycled. A new view is inflated and its children looked up once, and
        // later binds reuse the ViewHolder stored in the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.item_contact, null);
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

        // A row shows the group header only when it is the first row of its section. For example,
        // with keys "*", "*", "A" at positions 0 to 2, position 0 maps to section '*' whose first
        // row is 0, so it gets the header; position 1 does not, and position 2 opens the next
        // group.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.viewDivider.setVisibility(View.VISIBLE);

            // Groups whose sort key is "*" get one header label, and all other groups share the
            // second label.
            if(StringUtils.equals(mList.get(position).cnPinyin.data.getDifferent(), "*")){
                viewHolder.tvLetter.setText("常用人员：");
            }else{
                viewHolder.tvLetter.setText("验收人员");
            }

        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.viewDivider.setVisibility(View.GONE);
        }

        String userName = item.getUserName();
        String imgColur = item.getImgColur();
        String img = item.getImg();
        // Without an image value, a coloured circle with text stands in for the photo; with one,
        // the circle image view is shown and loaded instead.
        if (StringUtils.isEmpty(img)) {
            viewHolder.tvHeader.setVisibility(View.VISIBLE);
            viewHolder.ivHeader.setVisibility(View.GONE);
            // mutate() gives this row its own copy of the background, so setting the colour does
            // not repaint other views sharing the same drawable state.
            GradientDrawable drawable = (GradientDrawable) viewHolder.tvHeader.getBackground().mutate();
            // Uses the entry's own colour string when present, else the fixed default.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (!StringUtils.isEmpty(imgColur)&&imgColur.length() > 0) {
                drawable.setColor(Color.parseColor(imgColur));
            } else {
                drawable.setColor(Color.parseColor("#00ADF8"));
            }
            // The circle shows the last two characters of the name, so "ABCD" gives "CD"; shorter
            // names are shown whole.
            if (!StringUtils.isEmpty(userName)&&userName.length() >= 2) {
                viewHolder.tvHeader.setText(userName.substring(userName.length() - 2, userName.length()));
            } else {
                viewHolder.tvHeader.setText(userName);
            }
        } else {
            viewHolder.ivHeader.setVisibility(View.VISIBLE);
            viewHolder.tvHeader.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + img + "?=111", viewHolder.ivHeader, mOption);
        }

        int startText = mContent.startText;
        int endText = mContent.endText;

        int startContent = mContent.startContent;
        int endContent = mContent.endContent;

        // An end offset of 0, or an end before the start, means there is no match range, so the
        // plain user name is shown. Otherwise startText up to (not including) endText of
        // chineseText() is coloured; start 1 and end 3 tint the second and third characters.
        if (endText == 0 || endText < startText) {
            viewHolder.tvTitle.setText(userName);
        } else {
            SpannableStringBuilder title = new SpannableStringBuilder(item.chineseText());
            title.setSpan(new ForegroundColorSpan(Color.parseColor("#00ADF8")), startText, endText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvTitle.setText(title);
        }
        // The same rule applies to the company line, with the range applied to chineseContent()
        // instead of getCompanyName().
        if (endContent == 0 || endContent < startContent) {
            viewHolder.tvCompany.setText(item.getCompanyName());
        } else {
            SpannableStringBuilder companyName = new SpannableStringBuilder(item.chineseContent());
            companyName.setSpan(new ForegroundColorSpan(Color.parseColor("#00ADF8")), startContent, endContent, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvCompany.setText(companyName);
        }
        // Check state is set on every bind, because a recycled view would otherwise keep the
        // previous row's tick.
        viewHolder.cbChecked.setChecked(isSelected(item));

        return view;

    }

    public static class ViewHolder {
        public TextView tvTitle;
        public CircleImageView ivHeader;
        public TextView tvHeader;
        public TextView tvCompany;
        public TextView tvLetter;
        public CheckBox cbChecked;
        public View viewDivider;
    }

    /**
     * Returns the first character of the entry's sort key as an int; key "B..." gives the code of
     * 'B'. An empty key makes charAt throw.
     */
    public int getSectionForPosition(int position) {
        return mList.get(position).cnPinyin.data.getDifferent().charAt(0);
    }

    /**
     * Scans linearly for the first row whose sort key, upper-cased with the Chinese locale, starts
     * with the given character. It returns -1 when no row matches, which never equals a position,
     * so getView then shows no header.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sort = mList.get(i).cnPinyin.data.getDifferent();
            char firstChar = sort.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear search over the selection by id; an empty selection returns false.
     */
    private boolean isSelected(PersonInfoEntity item) {
        int size = mSelectedList.size();
        for (int i = 0; i < size; i++) {
            if (StringUtils.equals(mSelectedList.get(i).getId(), item.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Multi-select behaviour: a tap adds the entry if its id is absent or removes it if present,
     * then redraws.
     */
    public void toggleChecked(int position) {
        PersonInfoEntity item = mList.get(position).cnPinyin.data;
        if (isSelected(item)) {
            removeSelected(item);
        } else {
            setSelected(item);
        }

        notifyDataSetChanged();
    }

    /**
     * Single-select behaviour: the whole selection is replaced by this one entry.
     */
    public void radioChecked(int position) {
        PersonInfoEntity item = mList.get(position).cnPinyin.data;
        mSelectedList.clear();
        mSelectedList.add(item);
        notifyDataSetChanged();
    }

    private void setSelected(PersonInfoEntity item) {
        mSelectedList.add(item);
    }

    /**
     * Removes the selected entry whose id matches the given item's id.
     */
    private void removeSelected(PersonInfoEntity item) {
        for (int i = 0; i < mSelectedList.size(); i++) {
            if (StringUtils.equals(mSelectedList.get(i).getId(), item.getId())) {
                mSelectedList.remove(mSelectedList.get(i));
            }
        }
    }

    /**
     * Returns the live internal list, not a copy, so changes made by the caller alter what
     * isSelected reports.
     */
    public List<PersonInfoEntity> getSelectedList() {
        return mSelectedList;
    }

}
