/*
 * Lists document entries as cards, each showing the document name, an optional valid date and a
 * photo grid. A required-document mark is shown when the entry's must-need flag is "1". The type
 * value switches between read-only (2) and editable (anything else); it is read again on every
 * bind. Taps on photo cells and on the date row go to the registered OnClickListener. The date row
 * callback only reports the row position; the caller handles the rest.
 */
package com.ellelor.lems.ui.adapter.equipment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.lems.model.equipment.entity.Attach;
import com.ellelor.lems.model.equipment.entity.AttachEntity;
import com.ellelor.lems.ui.adapter.personinfo.GridViewAddImgesAdpter;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<AttachEntity> mdatas;
    private OnClickListener mOnClickListener;
    private boolean isAdd;
    private int type;
    private int selectPosition = -1;

    public DocumentAdapter(Context mContext, List<AttachEntity> mdatas, int type) {
        this.mContext = mContext;
        this.mdatas = mdatas;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public List<AttachEntity> getMdatas() {
        return mdatas;
    }

    public void setMdatas(List<AttachEntity> mdatas) {
        this.mdatas = mdatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lems_document_info, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.cardLable.setText(mdatas.get(position).getDocumentName());

        // Both the label and the date caption get the same mark, so a required document shows it
        // on each line.
        if (!StringUtils.isEmpty(mdatas.get(position).getIsMustNeed()) && mdatas.get(position).getIsMustNeed().equals("1")) {
            Drawable img = mContext.getResources().getDrawable(R.drawable.must_icon);
            // setCompoundDrawables draws nothing without bounds, so the icon is sized from its own
            // intrinsic width and minimum height.
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getMinimumHeight());
            holder.cardLable.setCompoundDrawables(img, null, null, null);
            holder.tv_vdate.setCompoundDrawables(img,null,null,null);
        } else {
            // Cleared explicitly because holders are recycled and may still carry the mark from an
            // earlier row.
            holder.cardLable.setCompoundDrawables(null, null, null, null);
            holder.tv_vdate.setCompoundDrawables(null,null,null,null);
        }
        // In read-only mode the date row is disabled and its arrow hidden, so onSelectDateClick is
        // not reached by tapping it; the hint shown when empty changes too.
        if (type == 2) {
            isAdd = false;
            holder.validityDate.setHint("无");
            holder.selectDateLayout.setEnabled(false);
            holder.iv_equipment_date.setVisibility(View.GONE);
        } else {
            isAdd = true;
            holder.selectDateLayout.setEnabled(true);
            holder.validityDate.setHint("请选择日期");
            holder.iv_equipment_date.setVisibility(View.VISIBLE);
        }
        // The date row appears only when the validity flag is non-empty and equals "1".
        if (!StringUtils.isEmpty(mdatas.get(position).getHasValidityDate()) && mdatas.get(position).getHasValidityDate().equals("1")) {
            holder.ll_doc_date.setVisibility(View.VISIBLE);
        } else {
            holder.ll_doc_date.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(mdatas.get(position).getCertificateValidDate())) {
            holder.validityDate.setText(mdatas.get(position).getCertificateValidDate());
        } else {
            holder.validityDate.setText("");
        }
        List<String> attachs = new ArrayList<>();
        for (Attach attach : mdatas.get(position).getFileList()) {
            attachs.add(attach.getAttach());
        }
        // Unlike the attach adapter, the grid also receives the entity's Attach objects alongside
        // the extracted strings.
        final GridViewAddImgesAdpter gridViewAddImgesAdpter = new GridViewAddImgesAdpter(attachs,mdatas.get(position).getFileList(), isAdd, mContext);
        holder.gv_photo.setAdapter(gridViewAddImgesAdpter);
        holder.gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                selectPosition = position;

                // As in the attach adapter: the last cell by index sends flag 0 and any other cell
                // sends flag 1.
                if (i == gridViewAddImgesAdpter.getCount() - 1) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onAddPhotoClick(position, i, 0);
                    }
                } else {
                    if (mOnClickListener != null) {
                        mOnClickListener.onAddPhotoClick(position, i, 1);
                    }
                }
            }
        });
        // The position captured here is the bind-time position, so the callback receives the row
        // as it was when last bound.
        holder.selectDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onSelectDateClick(position);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Swaps in new data and mode together, then rebinds all rows.
     */
    public void setDatas(List<AttachEntity> data, int type) {
        this.mdatas = data;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView validityDate;
        private TextView cardLable;
        private MyGridView gv_photo;
        private LinearLayout ll_doc_date;
        private LinearLayout selectDateLayout;
        private ImageView iv_equipment_date;
        private TextView tv_vdate;

        public MyViewHolder(View view) {
            super(view);
            validityDate = (TextView) view.findViewById(R.id.tv_select_date);
            selectDateLayout = (LinearLayout) view.findViewById(R.id.ll_select_date);
            cardLable = (TextView) view.findViewById(R.id.cardLable);
            gv_photo = (MyGridView) view.findViewById(R.id.gv_photo);
            ll_doc_date = (LinearLayout) view.findViewById(R.id.ll_doc_date);
            iv_equipment_date = (ImageView) view.findViewById(R.id.iv_equipment_date);
            tv_vdate = (TextView) view.findViewById(R.id.tv_vdate);
        }
    }

    /**
     * onSelectDateClick is called only when the date row is enabled, which is in editable mode.
     */
    public interface OnClickListener {
        public void onAddPhotoClick(int position, int childPos, int flag);

        public void onSelectDateClick(int position);
    }


}
