/*
 * Read-only counterpart of RentCardAdapter that binds the same entity list into display rows made
 * of plain TextViews, with no text watchers and no date picking. The only interaction is a
 * photo-grid tap, which goes to OnClickListener with the row index, the tapped cell and an option
 * code worked out as in the editable adapter. The list is held by reference, and setDatas swaps it
 * and redraws.
 */
package com.ellelor.lems.ui.adapter.personinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;

import java.util.List;

public class RentDetailCardAdapter extends RecyclerView.Adapter<RentDetailCardAdapter.MyViewHolder> {
    private Context mContext;
    private List<RentCardEntity> mdatas;
    private LayoutInflater mLayoutInflater;
    private int selectPosition = -1;
    private RentDetailCardAdapter.OnClickListener mOnClickListener;
    private int type;
    /**
     * One placeholder drawable serves for loading, for empty URIs and for failures; caching in
     * memory and on disk is off, and RGB_565 stores two bytes per pixel instead of four for
     * ARGB_8888.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions
            .Builder().showStubImage(R.drawable.my_leftbar_pho_header)
            .showImageForEmptyUri(R.drawable.my_leftbar_pho_header)
            .showImageOnFail(R.drawable.my_leftbar_pho_header)
            .cacheInMemory(false).cacheOnDisc(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();
    public RentDetailCardAdapter(Context context , List<RentCardEntity> datas){
        this.mContext = context;
        this.mdatas = datas;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public RentDetailCardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lems_rent_person_card_info,parent,false);
        return new RentDetailCardAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RentDetailCardAdapter.MyViewHolder holder, final int i) {
        holder.cardLable.setText(mdatas.get(i).getName());
        //判断是否有有效期
        if(mdatas.get(i).getHasValidityDate().equals("1")){
            // Same rule as the editable adapter: only the exact flag "1" shows the validity row.
            holder.validDateLayout.setVisibility(View.VISIBLE);
        }else{
            holder.validDateLayout.setVisibility(View.GONE);
        }
        //回填数据
        holder.etCardEnddate.setText(mdatas.get(i).getCertificateValidDate());
        // Values are shown as stored; nothing in this adapter writes back to the entity.
        holder.etCardNo.setText(mdatas.get(i).getCertificateCode());
        holder.etremark.setText(mdatas.get(i).getRemark());

        // Uses the same file list as the editable rows, but the grid adapter gets false where
        // RentCardAdapter passes true.
        final GridViewAddImgesAdpter gridViewAddImgesAdpter = new GridViewAddImgesAdpter(mdatas.get(i).getFileList(), false, mContext);
        holder.gv_photo.setAdapter(gridViewAddImgesAdpter);

        holder.gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = i;
                // As in RentCardAdapter, 0 marks a tap on the last counted cell and 1 any other;
                // with 4 cells, position 3 gives 0.
                boolean isLastImg = position == gridViewAddImgesAdpter.getCount() - 1;
                if(isLastImg) {
                    if (mOnClickListener != null) mOnClickListener.onAddPhotoClick(i, position, 0);
                }else{
                    if (mOnClickListener != null) mOnClickListener.onAddPhotoClick(i, position, 1);
                }
            }
        });
    }
    public void setOnClickListener(OnClickListener listener){
        this.mOnClickListener = listener;
    }
    /**
     * Swaps the held list and rebinds all rows; the list must be non-null because getItemCount
     * reads its size.
     */
    public void setDatas(List<RentCardEntity> datas){
        this.mdatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView cardName;
        private TextView etCardEnddate;
        private TextView etCardNo;
        private TextView cardLable;
        private TextView etremark;
        private LinearLayout validDateLayout;
        private MyGridView gv_photo;


        public MyViewHolder(View itemView) {
            super(itemView);
            cardName = (TextView)itemView.findViewById(R.id.cardName);
            etCardEnddate = (TextView)itemView.findViewById(R.id.etCardEnddate);
            etCardNo = (TextView)itemView.findViewById(R.id.etCardNo);
            cardLable = (TextView)itemView.findViewById(R.id.cardLable);
            etremark= (TextView)itemView.findViewById(R.id.etremark);
            validDateLayout = (LinearLayout)itemView.findViewById(R.id.ll_ValidDate);
            gv_photo = (MyGridView)itemView.findViewById(R.id.gv_photo);
        }
    }
    public interface OnClickListener{
        public void onAddPhotoClick(int selectPosition, int imgPosition, int imgOption);
    }
}
