/*
 * Shows a list of card entries (name, number, validity date, remark and photo list) as editable
 * RecyclerView rows and writes user edits straight back into the entity list it holds.
 * onBindViewHolder tags each input field with the row position, fills the fields from the entity,
 * and passes photo-grid and end-date taps to an outside OnClickListener. The TextWatchers are
 * created once per MyViewHolder and read that tag to find which entity to update. The caller's
 * list object is held and changed in place, so reading it back through getMdatas gives the edited
 * values. Date picking and photo handling are left to the listener, which gets the row index and,
 * for dates, the field to fill.
 */
package com.ellelor.lems.ui.adapter.personinfo;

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
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;

import java.util.List;

public class RentCardAdapter extends RecyclerView.Adapter<RentCardAdapter.MyViewHolder> {
    private Context mContext;
    private List<RentCardEntity> mdatas;
    private LayoutInflater mLayoutInflater;
    private int selectPosition = -1;
    private boolean isNeedShowNoLayout = true;
    private RentCardAdapter.OnClickListener mOnClickListener;
    private int type;
    public RentCardAdapter(Context context , List<RentCardEntity> datas, int type){
        this.mContext = context;
        this.mdatas = datas;
        this.type = type;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public List<RentCardEntity> getMdatas() {
        return mdatas;
    }
    /**
     * Replaces the list without notifyDataSetChanged, so the caller must refresh the view
     * afterwards; setDatas does both steps.
     */
    public void setMdatas(List<RentCardEntity> mdatas) {
        this.mdatas = mdatas;
    }

    /**
     * Takes effect only when rows are next bound, since nothing is redrawn here.
     */
    public void setNeedShowNoLayout(boolean needShowNoLayout) {
        isNeedShowNoLayout = needShowNoLayout;
    }

    @Override
    public RentCardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lems_rent_person_card,parent,false);
        return new RentCardAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RentCardAdapter.MyViewHolder holder, final int i) {
        // The tags must be set before any setText below, because setText fires that field's
        // watcher, which reads the tag to pick the entity; without this, a recycled holder would
        // write into the entity of the row it showed before.
        holder.cardName.setTag(i);
        holder.etCardEnddate.setTag(i);
        holder.etCardNo.setTag(i);
        holder.etremark.setTag(i);
        holder.remarkLayout.setVisibility(View.VISIBLE);
        // The label is filled from the entity name, while the cardName field is never filled here;
        // its watcher only writes non-empty edits back.
        holder.cardLable.setText(mdatas.get(i).getName());
        // Number and remark sections are shown or hidden together, and this overrides the remark
        // visibility set just above.
        if(isNeedShowNoLayout){
            holder.docNumberLayout.setVisibility(View.VISIBLE);
            holder.remarkLayout.setVisibility(View.VISIBLE);
        }else{
            holder.docNumberLayout.setVisibility(View.GONE);
            holder.remarkLayout.setVisibility(View.GONE);
        }
        //判断是否有有效期
        if(mdatas.get(i).getHasValidityDate().equals("1")){
            // Only the exact flag "1" shows the date row; any other value hides it.
            holder.validDateLayout.setVisibility(View.VISIBLE);
        }else{
            holder.validDateLayout.setVisibility(View.GONE);
        }
        //证书备注
        if(!StringUtils.isEmpty(mdatas.get(i).getRemark())){
            holder.etremark.setText(mdatas.get(i).getRemark());
        }else{
            // Clearing text left over from a recycled row also fires the remark watcher, which
            // then stores "" on this entity when the previous text differed.
            holder.etremark.setText("");
        }
        //回填数据
        holder.etCardEnddate.setFocusable(false);
        // The date field was made non-focusable just above, so a tap opens no keyboard and reaches
        // the click listener set below; its text is filled the same way as the remark.
        if(!StringUtils.isEmpty(mdatas.get(i).getCertificateValidDate())){
            holder.etCardEnddate.setText(mdatas.get(i).getCertificateValidDate());
        }else{
            holder.etCardEnddate.setText("");
        }
        if(!StringUtils.isEmpty(mdatas.get(i).getCertificateCode())){
            holder.etCardNo.setText(mdatas.get(i).getCertificateCode());
        }else{
            holder.etCardNo.setText("");
        }

        // A new grid adapter is built on every bind over the entity's own file list, with the flag
        // true here where the detail adapter passes false.
        final GridViewAddImgesAdpter gridViewAddImgesAdpter = new GridViewAddImgesAdpter(mdatas.get(i).getFileList(), true, mContext);
        holder.gv_photo.setAdapter(gridViewAddImgesAdpter);

        holder.gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = i;
                // Option 0 goes to the listener when the tapped cell is the grid adapter's last
                // position, and 1 for any other; with a count of 3, position 2 gives 0 and
                // positions 0 and 1 give 1.
                boolean isLastImg = position == gridViewAddImgesAdpter.getCount() - 1;
                if(isLastImg) {
                    if (mOnClickListener != null) mOnClickListener.onAddPhotoClick(i, position, 0);
                }else{
                    if (mOnClickListener != null) mOnClickListener.onAddPhotoClick(i, position, 1);
                }
            }
        });
        holder.etCardEnddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field itself is passed so the listener can write the picked date into it;
                // that setText then reaches etCardEnddateSwitcher, which stores the date on the
                // entity.
                if (mOnClickListener != null) mOnClickListener.onSelectEndTime(i, holder.etCardEnddate);
            }
        });
    }
    public void setOnClickListener(OnClickListener listener){
        this.mOnClickListener = listener;
    }
    /**
     * Replaces the list and type together and redraws every row.
     */
    public void setDatas(List<RentCardEntity> datas, int type){
        this.mdatas = datas;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must stay non-null from construction on, since its size is read directly.
        return mdatas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        private EditText cardName;
        private EditText etCardEnddate;
        private EditText etCardNo;
        private TextView cardLable;
        private LinearLayout validDateLayout;
        private TextView textVie;
        private MyGridView gv_photo;

        //证书备注
        private LinearLayout remarkLayout;
        private EditText etremark;

        private LinearLayout docNumberLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            cardName = (EditText)itemView.findViewById(R.id.cardName);
            etCardEnddate = (EditText)itemView.findViewById(R.id.etCardEnddate);
            etCardNo = (EditText)itemView.findViewById(R.id.etCardNo);
            cardLable = (TextView)itemView.findViewById(R.id.cardLable);
            validDateLayout = (LinearLayout)itemView.findViewById(R.id.ll_ValidDate);
            textVie = (TextView)itemView.findViewById(R.id.textVie);
            gv_photo = (MyGridView)itemView.findViewById(R.id.gv_photo);

            //证书备注
            remarkLayout = (LinearLayout)itemView.findViewById(R.id.ll_remark);
            etremark = (EditText)itemView.findViewById(R.id.etremark);

            docNumberLayout = (LinearLayout)itemView.findViewById(R.id.ll_doc_number);

            // Watchers are attached once per holder rather than on each bind, so a recycled holder
            // never stacks watchers and instead finds its current row through the field tags.
            cardName.addTextChangedListener(new cardNameSwitcher(this));
            etCardEnddate.addTextChangedListener(new etCardEnddateSwitcher(this));
            etCardNo.addTextChangedListener(new etCardNoSwitcher(this));
            etremark.addTextChangedListener(new etRemarkSwitcher(this));
        }
    }

    /**
     * Writes name edits back to the entity at the tagged position. The other three watchers follow
     * the same pattern for their own fields, but also store empty text.
     */
    class cardNameSwitcher implements TextWatcher {
        private MyViewHolder mHolder;
        private String strValue;

        public cardNameSwitcher(MyViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captures the text before the change so onTextChanged can skip the write when the
            // content is the same, as when setText gives an identical string.
            strValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newValue = s.toString();
            if (!strValue.equals(newValue)) {
                int position = (Integer) mHolder.cardName.getTag();
                if(!StringUtils.isEmpty(s.toString())){
                    mdatas.get(position).setName(s.toString());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
    class etCardEnddateSwitcher implements TextWatcher {
        private MyViewHolder mHolder;
        private String strValue;

        public etCardEnddateSwitcher(MyViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            strValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newValue = s.toString();
            if (!strValue.equals(newValue)) {
                // The position comes from this field's own tag, which onBindViewHolder sets in
                // step with the other three fields.
                int position = (Integer) mHolder.etCardEnddate.getTag();
                mdatas.get(position).setCertificateValidDate(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
    class etCardNoSwitcher implements TextWatcher {
        private MyViewHolder mHolder;
        private String strValue;

        public etCardNoSwitcher(MyViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            strValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newValue = s.toString();
            if (!strValue.equals(newValue)) {
                int position = (Integer) mHolder.etCardNo.getTag();
                mdatas.get(position).setCertificateCode(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    class etRemarkSwitcher implements TextWatcher {
        private MyViewHolder mHolder;
        private String strValue;

        public etRemarkSwitcher(MyViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            strValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newValue = s.toString();
            if (!strValue.equals(newValue)) {
                int position = (Integer) mHolder.etremark.getTag();
                mdatas.get(position).setRemark(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
    public interface OnClickListener{
        /**
         * selectPosition is the row index, imgPosition the tapped grid cell, and imgOption 0 for
         * the grid's last cell or 1 for any other.
         */
        public void onAddPhotoClick(int selectPosition, int imgPosition, int imgOption);
        /**
         * Called on each tap of the non-focusable date field, with the row index and the field to
         * fill.
         */
        public void onSelectEndTime(int ItemPosition,EditText editText);
    }
}
