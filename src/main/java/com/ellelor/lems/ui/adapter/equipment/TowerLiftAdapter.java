/*
 * RecyclerView adapter that lists tower lift records, each being either a section addition
 * (addType "0") or a wall attachment (addType "1"). Binding picks the label, background colour and
 * detail panel by type, and shows the panel only when the record is expanded. Each clickable view
 * in a row forwards its bound position to one caller-supplied OnClickListener. The adapter never
 * changes the data itself, so the listener must update the records and notify the adapter for the
 * row to redraw.
 */
package com.ellelor.lems.ui.adapter.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.lems.model.equipment.entity.TowerLiftInfo;

import java.util.List;

public class TowerLiftAdapter extends RecyclerView.Adapter<TowerLiftAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<TowerLiftInfo> mdatas;
    private OnClickListener mOnClickListener;
    private int type;
    private float mBaseHeight;
    private float mStandardHeight;
    private float mTotalWallHeight;
    /**
     * -1 means no row is selected; the value is only stored and returned for callers.
     */
    private int selectPosition = -1;

    /**
     * Constructor for height-based use; type stays 0.
     */
    public TowerLiftAdapter(Context context, List<TowerLiftInfo> datas, float baseHeight, float standardHeight, float totalWallHeight) {
        this.mContext = context;
        this.mdatas = datas;
        mBaseHeight = baseHeight;
        mStandardHeight = standardHeight;
        mTotalWallHeight = totalWallHeight;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Constructor for type-based use; the three height fields stay 0.
     */
    public TowerLiftAdapter(Context context, List<TowerLiftInfo> datas, int type) {
        this.mContext = context;
        this.mdatas = datas;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list reference is replaced, not copied, and every row is rebound.
     */
    public void setDatas(List<TowerLiftInfo> datas) {
        this.mdatas = datas;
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
        // attachToRoot is false so RecyclerView itself attaches the inflated row.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lems_tower_lift, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        // The listeners below capture this bind-time position and report it when clicked.
        final TowerLiftInfo info = mdatas.get(position);
        TLog.log("lift -->" + position);
        // addType must be non-null, or equals throws while binding.
        if (info.getAddType().equals("0")) {//加节
            // An expanded addition row shows only the node panel. A collapsed row hides both
            // panels and swaps the arrow icon.
            if (info.isExtend()) {
                viewHolder.llNode.setVisibility(View.VISIBLE);
                viewHolder.llWall.setVisibility(View.GONE);
                viewHolder.ivTowerLift.setBackgroundResource(R.drawable.project_management_list_open);
            } else {
                viewHolder.llNode.setVisibility(View.GONE);
                viewHolder.llWall.setVisibility(View.GONE);
                viewHolder.ivTowerLift.setBackgroundResource(R.drawable.project_management_list_retract);
            }
            viewHolder.llAll.setBackgroundResource(R.color.white);

            // 第   次加节
            Spanned spanned = Html.fromHtml("第 " + "<strong><font color='#38AFF7' >" + info.getTotalNodeIndex() + "</font></strong>" + " 次加节");
            viewHolder.tvTowerLiftLabel.setText(spanned);
            // 标准节数
            viewHolder.tvNodeCell.setText((int) info.getStandardSectionNumber() + "");
            // 加节总高度
            viewHolder.tvTowerLiftAllHeight.setText("总高度" + info.getTotalHeight() + "m");

            // The node panel shows the same total height as the header, without the unit.
            viewHolder.tvNodeHeight.setText(info.getTotalHeight() + "");
            // 加节操作人
            viewHolder.tvNodeUser.setText(info.getAddUserName());
            // 加节开始时间
            if (info.getAddTime() != null) {
                viewHolder.tvNodeTime.setText(info.getAddTime());
            }else {
                viewHolder.tvNodeTime.setText("请选择加节时间");
            }
        } else if (info.getAddType().equals("1")) {//附墙
            if (info.isExtend()) {
                viewHolder.llNode.setVisibility(View.GONE);
                viewHolder.llWall.setVisibility(View.VISIBLE);
                viewHolder.ivTowerLift.setBackgroundResource(R.drawable.project_management_list_open);
            } else {
                viewHolder.llNode.setVisibility(View.GONE);
                viewHolder.llWall.setVisibility(View.GONE);
                viewHolder.ivTowerLift.setBackgroundResource(R.drawable.project_management_list_retract);
            }
            // Wall rows use a separate background colour so they stand out from addition rows in
            // the same list.
            viewHolder.llAll.setBackgroundResource(R.color.bg_attch_wall);
            // 第   道附墙
            Spanned spanned = Html.fromHtml("第 " + "<strong><font color='#38AFF7' >" + info.getTotalWallIndex() + "</font></strong>" + " 道附墙");
            viewHolder.tvTowerLiftLabel.setText(spanned);
            // 标准节数
            viewHolder.tvWallCell.setText(info.getStandardSectionNumber() + "");
            // 附墙总高度
            viewHolder.tvTowerLiftAllHeight.setText("总高度" + info.getAttachedHeight() + "m");

            viewHolder.tvWallHeight.setText(info.getAttachedHeight() + "");

            // Passes the section count this row was bound with, so the listener can offer it as
            // the starting value for editing.
            viewHolder.tvWallCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onWallCellClick(info.getStandardSectionNumber(), position);
                    }
                }
            });
        }

        // These listeners are set for every row whatever its type, replacing those from the
        // holder's previous binding.
        viewHolder.rlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onToggleItemClick(position);
                }
            }
        });

        // Node and wall minus buttons both call onMinusClick, so the listener must check the
        // record's addType to know which count to change.
        viewHolder.ivNodeMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onMinusClick(position);
                }
            }
        });
        // As with minus, node and wall plus buttons share onAddClick.
        viewHolder.ivNodeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onAddClick(position);
                }
            }
        });


        viewHolder.ivWallMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onMinusClick(position);
                }
            }
        });
        viewHolder.ivWallAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onAddClick(position);
                }
            }
        });
        // The TextView is passed so the listener can write the chosen date straight into the row.
        viewHolder.tvNodeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onSelectDateClick(position, viewHolder.tvNodeTime);
                }
            }
        });

    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Replaces both the list and the stored type, then rebinds every row.
     */
    public void setDatas(List<TowerLiftInfo> datas, int type) {
        this.mdatas = datas;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // mdatas must be non-null from construction or setDatas, or this throws.
        return mdatas.size();
    }

    /**
     * Looks up every child view once per inflated row so binding does no further findViewById
     * calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTowerLiftLabel;
        private TextView tvTowerLiftAllHeight;
        private TextView tvNodeHeight;
        private TextView tvNodeTime;
        private TextView tvNodeUser;
        private TextView tvWallHeight;//附墙高度
        private TextView tvWallCell;
        private TextView tvNodeCell;
        private LinearLayout llNode;
        private LinearLayout llAll;
        private LinearLayout llWall;
        private ImageView ivTowerLift;
        private ImageView ivNodeMinus;
        private ImageView ivNodeAdd;
        private ImageView ivWallMinus;
        private ImageView ivWallAdd;
        private LinearLayout llWallStandard;
        private LinearLayout llNodeStandard;
        private EditText etWallCell;
        private RelativeLayout rlImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTowerLiftLabel = (TextView) itemView.findViewById(R.id.tvTowerLiftLabel);
            tvTowerLiftAllHeight = (TextView) itemView.findViewById(R.id.tvTowerLiftAllHeight);
            tvNodeHeight = (TextView) itemView.findViewById(R.id.tvNodeHeight);
            tvNodeTime = (TextView) itemView.findViewById(R.id.tvNodeTime);
            tvNodeUser = (TextView) itemView.findViewById(R.id.tvNodeUser);
            tvWallHeight = (TextView) itemView.findViewById(R.id.tvWallHeight);
            tvWallCell = (TextView) itemView.findViewById(R.id.tvWallCell);
            tvNodeCell = (TextView) itemView.findViewById(R.id.tvNodeCell);
            llNode = (LinearLayout) itemView.findViewById(R.id.llNode);
            llAll = (LinearLayout) itemView.findViewById(R.id.llAll);
            llWall = (LinearLayout) itemView.findViewById(R.id.llWall);
            ivTowerLift = (ImageView) itemView.findViewById(R.id.ivTowerLift);
            ivNodeMinus = (ImageView) itemView.findViewById(R.id.ivNodeMinus);
            ivNodeAdd = (ImageView) itemView.findViewById(R.id.ivNodeAdd);
            ivWallMinus = (ImageView) itemView.findViewById(R.id.ivWallMinus);
            ivWallAdd = (ImageView) itemView.findViewById(R.id.ivWallAdd);
            llWallStandard = (LinearLayout) itemView.findViewById(R.id.llWallStandard);
            llNodeStandard = (LinearLayout) itemView.findViewById(R.id.llNodeStandard);
            etWallCell = (EditText) itemView.findViewById(R.id.etWallCell);
            rlImg = (RelativeLayout) itemView.findViewById(R.id.rlImg);
        }
    }

    /**
     * Callbacks for row clicks. Positions are the adapter positions at bind time, and number is
     * the record's standard section count.
     */
    public interface OnClickListener {
        void onToggleItemClick(int position);

        void onMinusClick(int position);

        void onAddClick(int position);

        void onWallCellClick(float number, int position);

        void onSelectDateClick(int position, TextView textView);

    }
}
