/*
 * A RecyclerView adapter over a list the caller owns and passes in directly. Each row shows an
 * avatar image loaded by Universal Image Loader or, without one, a coloured circle holding the end
 * of the name. Rows whose deleteStatus is "1" show a delete icon. If the last row also has that
 * status, it is drawn as the add placeholder instead of a person. Clicks go out through
 * OnClickListenerI with the bound position, while the placeholder calls addPerson only when the
 * context is an OperatePersonAddActivity.
 */
package com.ellelor.lems.ui.adapter.equipment;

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

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.lems.ui.activity.equipment.OperatePersonAddActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 设备操作人员：头像和姓名。deleteStatus 为 "1" 的人带删除按钮（编辑状态），这时列表最后一项是
 * “添加”占位，点它进入人员选择（OperatePersonAddActivity.addPerson）。
 */
public class PersonListAdapter extends RecyclerView.Adapter<PersonListAdapter.MyViewHolder> {

    private final Context mContext;
    /**
     * Shared with the caller. Changes made to it show only after the caller notifies the adapter.
     */
    private final List<PersonInfoEntity> mDatas;
    private final LayoutInflater mInflater;
    /**
     * May stay null, in which case item and delete taps do nothing.
     */
    private OnClickListenerI onClickListener;

    /**
     * Caches in memory only, decodes as RGB_565, and shows the same default image while loading,
     * for an empty URI and on failure.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.load_pho_default_image).showImageForEmptyUri(R.drawable.load_pho_default_image)
            .showImageOnFail(R.drawable.load_pho_default_image).cacheInMemory(true)
            .cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    public PersonListAdapter(Context context, List<PersonInfoEntity> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnClickListenerI onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_person_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PersonInfoEntity person = mDatas.get(position);
        boolean edit = "1".equals(person.getDeleteStatus());
        // Reset on every bind because a recycled holder keeps the icons of its previous row.
        holder.ivAdd.setVisibility(View.GONE);
        holder.ivDelete.setVisibility(View.GONE);
        // The placeholder depends on the last item having deleteStatus "1". For example, with
        // three people and a placeholder all set to "1", position 3 becomes "添加". If the last item
        // is "0", there is no add row.
        if (edit && position == mDatas.size() - 1) {
            // 占位项：只有“添加”按钮
            holder.tvHeader.setVisibility(View.GONE);
            holder.ivHeader.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.tvName.setText("添加");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With any other context the add tap does nothing.
                    if (mContext instanceof OperatePersonAddActivity) {
                        ((OperatePersonAddActivity) mContext).addPerson();
                    }
                }
            });
            return;
        }
        // Prefers empName and falls back to userName. The image prefers img and falls back to
        // facephoto.
        String name = !StringUtils.isEmpty(person.getEmpName()) ? person.getEmpName() : person.getUserName();
        String img = !StringUtils.isEmpty(person.getImg()) ? person.getImg() : person.getFacephoto();
        holder.tvName.setText(name == null ? "" : name);
        if (StringUtils.isEmpty(img)) {
            // For example, a three-character name shows only its last two characters, while names
            // of two characters or fewer show whole.
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.ivHeader.setVisibility(View.GONE);
            // The header's background must be a GradientDrawable for this cast. mutate keeps the
            // colour change from spreading to other rows that share the drawable.
            GradientDrawable drawable = (GradientDrawable) holder.tvHeader.getBackground().mutate();
            // imgColur must be a colour string that Color.parseColor accepts; an empty value falls
            // back to #38AFF7.
            drawable.setColor(Color.parseColor(StringUtils.isEmpty(person.getImgColur()) ? "#38AFF7" : person.getImgColur()));
            // 头像处显示姓名的最后两个字
            holder.tvHeader.setText(name != null && name.length() > 2 ? name.substring(name.length() - 2) : name);
        } else {
            holder.tvHeader.setVisibility(View.GONE);
            holder.ivHeader.setVisibility(View.VISIBLE);
            // Paths starting with "http" are used as they are; all others get
            // AppConfig.IMAGE_FONT_URL prefixed.
            ImageLoader.getInstance().displayImage(img.startsWith("http") ? img : AppConfig.IMAGE_FONT_URL + img,
                    holder.ivHeader, mOption);
        }
        // Rows that are not editable leave the delete icon hidden, so any old listener on it
        // cannot be tapped.
        if (edit) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Reports the position captured when the row was bound.
                        onClickListener.setDeleteClick(position);
                    }
                }
            });
        }
        // Set on every person row, replacing any add-placeholder listener left on a recycled
        // holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.setItemClick(holder.itemView, position);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeader;
        ImageView ivHeader;
        TextView tvName;
        ImageView ivDelete;
        ImageView ivAdd;

        MyViewHolder(View view) {
            super(view);
            tvHeader = (TextView) view.findViewById(R.id.tv_person_header);
            ivHeader = (ImageView) view.findViewById(R.id.iv_person_header);
            tvName = (TextView) view.findViewById(R.id.tv_person_name);
            ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
            ivAdd = (ImageView) view.findViewById(R.id.iv_add_click);
        }
    }

    /**
     * Receives row taps and delete taps by adapter position; the add placeholder does not go
     * through it.
     */
    public interface OnClickListenerI {
        void setItemClick(View view, int position);

        void setDeleteClick(int position);
    }
}
