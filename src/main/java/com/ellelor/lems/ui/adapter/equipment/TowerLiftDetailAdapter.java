/*
 * Binds a list of TowerLiftInfo records into RecyclerView rows. Each record is either a
 * section-addition record (add type "0") or a wall-attachment record (add type "1").
 * onBindViewHolder chooses the row's background, header label and detail panel from that type, and
 * shows the detail panel only when the record's isExtend flag is set. Taps are not handled here
 * but are passed, with the bound position, to the OnClickListener registered through
 * setOnClickListener; with none set, taps do nothing. setDatas swaps the list and redraws every
 * row.
 */
package com.ellelor.lems.ui.adapter.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.lems.model.equipment.entity.TowerLiftInfo;

import java.util.List;

public class TowerLiftDetailAdapter extends RecyclerView.Adapter<TowerLiftDetailAdapter.MyViewHolder> {

    /**
     * Starts at -1 for no selection and changes only through setSelectPosition.
     */
    private int selectPosition = -1;
    private Context mContext;
    private List<TowerLiftInfo> mdatas;
    private OnClickListener mOnClickListener;
    private SpannableString msp = null;
    private LayoutInflater mLayoutInflater;

    private int type;
    private boolean isAdd;

    public TowerLiftDetailAdapter(Context context, List<TowerLiftInfo> datas, int type) {
        mContext = context;
        mdatas = datas;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the backing list and redraws all rows, since no finer-grained change is reported.
     */
    public void setDatas(List<TowerLiftInfo> datas) {
        mdatas = datas;
        notifyDataSetChanged();
    }

    public List<TowerLiftInfo> getDatas() {
        return mdatas;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final MyViewHolder holder;
        holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lems_tower_lift_detail, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The list must be non-null and hold an item at this position.
        final TowerLiftInfo towerLiftInfo = mdatas.get(position);

        TLog.log("lift -->" + position);

        // The add type is compared with equals, so a null type throws. A record whose type is
        // neither "0" nor "1" gets only the click listeners below, with none of its text or panel
        // visibility set.
        if (towerLiftInfo.getAddType().equals("0")) {//加节
            // An expanded section row opens only the section panel and hides the wall panel. A
            // collapsed row hides both, and the arrow switches between the open and retract
            // drawables.
            if (towerLiftInfo.isExtend()) {
                holder.llNode.setVisibility(View.VISIBLE);
                holder.llWall.setVisibility(View.GONE);
                holder.ivTowerLift.setBackgroundResource(R.drawable.project_management_list_open);

            } else {

                holder.llNode.setVisibility(View.GONE);
                holder.llWall.setVisibility(View.GONE);
                holder.ivTowerLift.setBackgroundResource(R.drawable.project_management_list_retract);

            }
            holder.llAll.setBackgroundResource(R.color.white);
            // Builds the label with the running section index in bold blue, so index 3 renders as
            // 第 3 次加节 with the 3 highlighted.
            Spanned spanned = Html.fromHtml("第 <strong><font color='#38AFF7' >" + towerLiftInfo.getTotalNodeIndex() + "</font></strong> 次加节");
            holder.tvTowerLiftLabel.setText(spanned);//第几次加节
            // The int cast drops any fractional part of the section count before it becomes text.
            holder.tvNodeCell.setText((int) towerLiftInfo.getStandardSectionNumber() + "");//标准节节数
            holder.tvTowerLiftAllHeight.setText("总高度" + towerLiftInfo.getTotalHeight() + "m");//总高度
            holder.tvNodeHeight.setText(towerLiftInfo.getTotalHeight() + "");//总高度
            holder.tvNodeUser.setText(towerLiftInfo.getAddUserName());//操作人

            // Keeps only the first ten characters of the add time, so "yyyy-MM-dd HH:mm:ss"
            // becomes "yyyy-MM-dd". A non-null time shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            if (towerLiftInfo.getAddTime() != null) {
                holder.tvNodeTime.setText(towerLiftInfo.getAddTime().substring(0, 10));//加节时间
            } else {
                holder.tvNodeTime.setText("");//加节时间
            }

        } else if (towerLiftInfo.getAddType().equals("1")) {//加墙
            // Wall rows follow the section logic but open only the wall panel when expanded.
            if (towerLiftInfo.isExtend()) {
                holder.llNode.setVisibility(View.GONE);
                holder.llWall.setVisibility(View.VISIBLE);
                holder.ivTowerLift.setBackgroundResource(R.drawable.project_management_list_open);
            } else {

                holder.llNode.setVisibility(View.GONE);
                holder.llWall.setVisibility(View.GONE);
                holder.ivTowerLift.setBackgroundResource(R.drawable.project_management_list_retract);
            }

            // A separate background colour marks wall rows apart from the white section rows in
            // the same list.
            holder.llAll.setBackgroundResource(R.color.bg_attch_wall);
            Spanned spanned = Html.fromHtml("第 <strong><font color='#38AFF7' >" + towerLiftInfo.getTotalWallIndex() + "</font></strong> 道附墙");
            holder.tvTowerLiftLabel.setText(spanned);
            holder.tvWallCell.setText("" + towerLiftInfo.getStandardSectionNumber());
            // Wall rows show the attached height, not the total height, in both the header and the
            // panel.
            holder.tvTowerLiftAllHeight.setText("总高度" + towerLiftInfo.getAttachedHeight() + "m");
            holder.tvWallHeight.setText(towerLiftInfo.getAttachedHeight() + "");


        }

        // A tap anywhere on the row reports onFirstDeleteClick with the position captured at bind
        // time.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onFirstDeleteClick(position);
                }
            }
        });
        // Only the arrow area reports the toggle. This adapter never changes isExtend itself, so
        // the listener has to update the record and notify for the row to expand or collapse.
        holder.rlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onToggleItemClick(position);
                }
            }
        });
        // The date view itself is passed so the listener can write a picked date straight into it.
        holder.tvNodeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onSelectDateClick(position, holder.tvNodeTime);
                }
            }
        });


    }


    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }


    public void setDatas(List<TowerLiftInfo> data, int type) {
        mdatas = data;
        this.type = type;
        notifyDataSetChanged();
    }

    public interface OnClickListener {

        void onToggleItemClick(int item);

        void onSelectDateClick(int item, TextView tvDate);

        void onAddClick(int item);

        void onMinusClick(int item);

        void onFirstDeleteClick(int item);
    }

    /**
     * Assumes a non-null list; a null one throws here.
     */
    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    /**
     * Looks up every child view once per holder, so rebinding needs no further findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTowerLiftLabel, tvTowerLiftAllHeight, tvNodeHeight, tvNodeTime, tvNodeUser, tvWallHeight, tvWallCell, tvNodeCell;
        private LinearLayout llNode, llAll, llWall;
        private ImageView ivTowerLift;
        private RelativeLayout rlImg;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvTowerLiftLabel = itemView.findViewById(R.id.tvTowerLiftLabel);
            tvTowerLiftAllHeight = itemView.findViewById(R.id.tvTowerLiftAllHeight);
            tvNodeHeight = itemView.findViewById(R.id.tvNodeHeight);
            tvNodeTime = itemView.findViewById(R.id.tvNodeTime);
            tvNodeUser = itemView.findViewById(R.id.tvNodeUser);
            tvWallHeight = itemView.findViewById(R.id.tvWallHeight);

            tvWallCell = itemView.findViewById(R.id.tvWallCell);
            tvNodeCell = itemView.findViewById(R.id.tvNodeCell);

            llNode = itemView.findViewById(R.id.llNode);
            llAll = itemView.findViewById(R.id.llAll);
            llWall = itemView.findViewById(R.id.llWall);
            ivTowerLift = itemView.findViewById(R.id.ivTowerLift);
            rlImg = itemView.findViewById(R.id.rlImg);
        }
    }

}
