/*
 * Shows one card per required document, with its name, optional certificate number and valid date
 * fields, and a grid of attached photos. The type passed in decides the mode: 2 shows stored
 * values read-only, and any other value shows blank, editable fields. The three TextWatcher
 * classes write typed text back into the shared AttachEntity list. They find the entry through the
 * position tag that onBindViewHolder stores on each field. Photo-grid taps are passed to the
 * registered OnClickListener with the row, the cell and a flag.
 */
package com.ellelor.lems.ui.adapter.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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

public class AttachAdapter extends RecyclerView.Adapter<AttachAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied: the text watchers write edits straight into these entries, so
     * the caller reading getMdatas sees the typed values.
     */
    private List<AttachEntity> mdatas;
    private OnClickListener mOnClickListener;
    /**
     * Recomputed from type on every bind; it is also handed to the photo grid adapter.
     */
    private boolean isAdd;
    private int type;
    /**
     * Set to the row of the most recent photo-grid tap.
     */
    private int selectPosition = -1;

    public AttachAdapter(Context mContext, List<AttachEntity> mdatas, int type) {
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
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lems_rentperson_card, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The tags must be set before any setText below. setText fires this holder's TextWatchers,
        // which read the tag to choose the entry to update. A recycled holder would otherwise
        // write into the row it showed before.
        holder.cardName.setTag(position);
        holder.etCardEnddate.setTag(position);
        holder.etCardNo.setTag(position);
        holder.cardLable.setText(mdatas.get(position).getDocumentName());
        // Only the value "1" shows the valid-date row; any other value hides it.
        if (mdatas.get(position).getHasValidityDate().equals("1")) {
            holder.validDateLayout.setVisibility(View.VISIBLE);
        } else {
            holder.validDateLayout.setVisibility(View.GONE);
        }
        // The document number and remark sections of the shared card layout are always hidden
        // here.
        holder.docNumberLayout.setVisibility(View.GONE);
        holder.ll_remark.setVisibility(View.GONE);
        if (type == 2) {
            isAdd = false;
        } else {
            isAdd = true;
        }

        // Editable mode blanks both fields on every bind. The watchers skip empty text, so this
        // blanking does not clear values already stored in the entry.
        if (isAdd) {
            holder.etCardEnddate.setText("");
            holder.etCardNo.setText("");
            holder.etCardNo.setEnabled(true);
            holder.etCardEnddate.setEnabled(true);
        } else {
            // Read-only mode shows stored values and disables the fields, dropping their hint and
            // background.
            if (!StringUtils.isEmpty(mdatas.get(position).getCertificateValidDate())) {
                holder.etCardEnddate.setText(mdatas.get(position).getCertificateValidDate());
            } else {
                holder.etCardEnddate.setText("");
            }
            if (!StringUtils.isEmpty(mdatas.get(position).getCertificateCode())) {
                holder.etCardNo.setText(mdatas.get(position).getCertificateCode());
            } else {
                holder.etCardNo.setText("");
            }
            holder.etCardNo.setEnabled(false);
            holder.etCardNo.setBackground(null);
            holder.etCardNo.setHint("");
            holder.etCardEnddate.setHint("");
            holder.etCardEnddate.setEnabled(false);
            holder.etCardEnddate.setBackground(null);
        }
        // The grid adapter receives only the attach strings taken from the entry's file list, in
        // the same order.
        List<String> attachs = new ArrayList<>();
        for (Attach attach : mdatas.get(position).getFileList()) {
            attachs.add(attach.getAttach());
        }
        final GridViewAddImgesAdpter gridViewAddImgesAdpter = new GridViewAddImgesAdpter(attachs, isAdd, mContext);
        holder.gv_photo.setAdapter(gridViewAddImgesAdpter);
        holder.gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                selectPosition = position;
                // The last cell is told apart by its index alone. For example, with a count of 3,
                // i = 2 sends flag 0 and i = 0 or 1 sends flag 1.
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

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Replaces both the list and the mode, then redraws every row so each is bound again in the
     * new mode.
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

        private TextView textVie;
        private EditText cardName;
        private TextView cardLable;
        private MyGridView gv_photo;
        private EditText etCardNo;
        private EditText etCardEnddate;
        private LinearLayout docNumberLayout;
        private LinearLayout validDateLayout;
        private LinearLayout ll_remark;

        public MyViewHolder(View view) {
            super(view);

            cardName = (EditText) view.findViewById(R.id.cardName);
            etCardEnddate = (EditText) view.findViewById(R.id.etCardEnddate);
            etCardNo = (EditText) view.findViewById(R.id.etCardNo);
            cardLable = (TextView) view.findViewById(R.id.cardLable);
            validDateLayout = (LinearLayout) view.findViewById(R.id.ll_ValidDate);
            textVie = (TextView) view.findViewById(R.id.textVie);
            gv_photo = (MyGridView) view.findViewById(R.id.gv_photo);
            docNumberLayout = (LinearLayout) view.findViewById(R.id.ll_doc_number);
            ll_remark = (LinearLayout) view.findViewById(R.id.ll_remark);
            // Each watcher holds the holder, not a position, so it reads the current tag when the
            // text changes and stays correct after the holder is reused.
            cardName.addTextChangedListener(new cardNameSwitcher(this));
           etCardEnddate.addTextChangedListener(new etCardEnddateSwitcher(this));
          etCardNo.addTextChangedListener(new etCardNoSwitcher(this));
        }
    }

    /**
     * Writes the card name field back to the entry's name. The text from before the change is kept
     * so the value is written only when the text really changes.
     */
    class cardNameSwitcher implements TextWatcher {
        private MyViewHolder mHolder;
        private String strValue;

        public cardNameSwitcher(MyViewHolder holder) {
            mHolder = holder;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Always called before onTextChanged, so strValue is set by the time the comparison
            // runs.
            strValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!strValue.equals(s.toString())) {
                int position = (Integer) mHolder.cardName.getTag();
                // Empty text is never written back, so clearing the field leaves the previously
                // stored name in place.
                if (!StringUtils.isEmpty(s.toString())) {
                    mdatas.get(position).setName(s.toString());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

   /**
    * Same pattern as the name watcher, but it writes the text into the certificate valid date.
    */
   class etCardEnddateSwitcher implements TextWatcher {
        private MyViewHolder mHolder;
       private String strValue;
        public etCardEnddateSwitcher(MyViewHolder holder) {
            mHolder = holder;
        }

       @Override
       public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            strValue = s.toString();
       }

       @Override
       public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(!strValue.equals(s.toString())){
                int position = (Integer) mHolder.etCardEnddate.getTag();
                if (!StringUtils.isEmpty(s.toString())) {
                    mdatas.get(position).setCertificateValidDate(s.toString());
                }
            }
       }

       @Override
        public void afterTextChanged(Editable s) {
        }
    }

  /**
   * Same pattern again, writing into the certificate code; empty input leaves the stored code
   * unchanged.
   */
  class etCardNoSwitcher implements TextWatcher {
        private MyViewHolder mHolder;
      private String strValue;
        public etCardNoSwitcher(MyViewHolder holder) {
            mHolder = holder;

       }

       @Override
       public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            strValue = s.toString();
       }

       @Override
       public void onTextChanged(CharSequence s, int start, int before, int count) {
           if (!strValue.equals(s.toString())) {

                int position = (Integer) mHolder.etCardNo.getTag();
                if (!StringUtils.isEmpty(s.toString())) {
                    mdatas.get(position).setCertificateCode(s.toString());
                }
            }
       }

       @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The flag is 0 when the tapped grid cell is the last one and 1 otherwise; position is the
     * card row and childPos is the cell index.
     */
    public interface OnClickListener {
        public void onAddPhotoClick(int position, int childPos, int flag);
    }


}
