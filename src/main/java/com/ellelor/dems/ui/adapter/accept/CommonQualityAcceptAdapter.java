/*
 * Shows WorkBench rows with region, procedure and batch number, while mType ("1", "2" or "3")
 * decides the indicator icon, whether the sliding menu and batch number show, and whether the
 * second menu item shows. Tapping the row goes through the sliding menu's custom click listener to
 * setOnClickLisenter. The two menu items first close any open menu, then call onMenuAddClick or
 * onMenuScanClick. The isSilding value from the constructor is overwritten on each bind when mType
 * is "1", "2" or "3".
 */
package com.ellelor.dems.ui.adapter.accept;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.dems.model.bean.accept.WorkBench;

import java.util.List;

/**
 * 通用单质量验收Adapter
 */

public class CommonQualityAcceptAdapter extends RecyclerView.Adapter<CommonQualityAcceptAdapter.MyViewHolder> {

    /**
     * A field shared by all rows: binding one row can change the value that later rows read.
     */
    private boolean isSilding = true;
    private String mType;

    private Context mContext;
    private List<WorkBench> mDatas;
    private IOnClickLisenter listener;
    //记录开启的条目
    private SlidingCommonQualityAcceptMenu mOpenMenu;
    //记录是否开启自由滑动的视图（一般就是滑块那个视图，自由滑动会改变）
    private SlidingCommonQualityAcceptMenu mScrollingMenu;

    SlidingCommonQualityAcceptMenu getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidingCommonQualityAcceptMenu menu) {
        mScrollingMenu = menu;
    }

    public void holdOpenMenu(SlidingCommonQualityAcceptMenu imcl) {
        mOpenMenu = imcl;
    }

    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    /**
     * type must not be null, because onBindViewHolder calls equals on it for every row.
     */
    public CommonQualityAcceptAdapter(Context context, List<WorkBench> itemList, boolean isSilding, String type) {
        this.mContext = context;
        this.mDatas = itemList;
        this.isSilding = isSilding;
        this.mType = type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dems_accept, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
        WorkBench itemModel = mDatas.get(i);
        //位置
        myViewHolder.tvRegionName.setText(itemModel.getRegionName());
        //工序
        myViewHolder.tvProcedureName.setText(itemModel.getProcedureName());
        //批次
        myViewHolder.tvBatchTimes.setText(itemModel.getProcedureName());
        if (itemModel.getBatchNo() >= 0) {
            myViewHolder.tvBatchTimes.setText("(" + itemModel.getBatchNo() + ")");

        }

        //根据类型设置侧滑指示图标
        if (mType.equals("1")) {
            myViewHolder.ivSlideIndicator.setImageResource(R.drawable.workbench_list_icon_jump);
        } else {
            myViewHolder.ivSlideIndicator.setImageResource(R.drawable.sideslipping_home_icon_right);
        }
        //类型1不侧滑，类型2、3侧滑并显示批次
        if (mType.equals("1")) {
            isSilding = false;
            myViewHolder.tvBatchTimes.setVisibility(View.GONE);
        } else if (mType.equals("3")) {
            isSilding = true;
            myViewHolder.tvBatchTimes.setVisibility(View.VISIBLE);
        } else if (mType.equals("2")) {
            isSilding = true;
            myViewHolder.tvBatchTimes.setVisibility(View.VISIBLE);
        }
        TLog.log("isSilding -->" + isSilding);

        if (isSilding) {
            myViewHolder.llMenu.setVisibility(View.VISIBLE);
            myViewHolder.menuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭已打开的菜单
                    closeOpenMenu();
                    if (myViewHolder.menuText.getText().toString().equals("新增检验批")) {
                    }
                    if (listener != null) {
                        listener.onMenuAddClick(i);
                    }
                }
            });

            myViewHolder.menuText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭已打开的菜单
                    closeOpenMenu();
                    if (myViewHolder.menuText2.getText().toString().equals("查看记录")) {
                    }
                    if (listener != null) {
                        listener.onMenuScanClick(i);
                    }
                }
            });

            // Type "3" offers only the first menu item and hides the second.
            if (mType.equals("3")) {
                myViewHolder.menuText2.setVisibility(View.GONE);
            } else {
                myViewHolder.menuText2.setVisibility(View.VISIBLE);
            }
        } else {
            myViewHolder.slidingMenu.setHorizontalScrollBarEnabled(false);
            myViewHolder.llMenu.setVisibility(View.GONE);
        }

        // The row click is set whether or not the menu is shown, so rows of type "1" still report
        // taps.
        myViewHolder.slidingMenu.setCustomOnClickListener(new SlidingCommonQualityAcceptMenu.CustomOnClickListener() {
            @Override
            public void onClick() {
                //条目点击回调
                if (listener != null) {
                    listener.setOnClickLisenter(i);
                }
            }
        });
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    public interface IOnClickLisenter {
        void setOnClickLisenter(int i);

        void onMenuAddClick(int i);

        void onMenuScanClick(int i);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the row views once per holder, including the sliding container, the menu panel with
     * both items, and the indicator icon.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        SlidingCommonQualityAcceptMenu slidingMenu;
        TextView menuText, menuText2, tvRegionName, tvProcedureName, tvBatchTimes;
        LinearLayout content, llMenu;
        ImageView ivSlideIndicator;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            slidingMenu = (SlidingCommonQualityAcceptMenu) itemView.findViewById(R.id.smAccept);
            content = (LinearLayout) itemView.findViewById(R.id.content);
            llMenu = (LinearLayout) itemView.findViewById(R.id.menu);
            menuText = (TextView) itemView.findViewById(R.id.menuText);

            menuText2 = (TextView) itemView.findViewById(R.id.menuText2);
            tvRegionName = (TextView) itemView.findViewById(R.id.tv_regionname);
            tvProcedureName = (TextView) itemView.findViewById(R.id.tv_procedurename);
            tvBatchTimes = (TextView) itemView.findViewById(R.id.tv_batch_times);
            ivSlideIndicator = (ImageView) itemView.findViewById(R.id.iv_slide_indicator);
        }
    }
}
