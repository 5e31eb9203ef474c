/*
 * Binds a list of MaterialInfo records into item_ssms_stock_material rows and reports row taps,
 * menu taps and checkbox taps to one IOnClickLisenter, along with the bound position. The type
 * given at construction decides which quantity field is shown, whether the checkbox appears, and
 * whether the slide-out menu is visible. The adapter also stores the SlideStockMaterial row
 * currently being dragged and the one whose menu is open; closeOpenMenu closes that open row, for
 * example before a menu action is handed on.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.MaterialInfo;

import java.util.List;

public class StockMaterialAdapter extends RecyclerView.Adapter<StockMaterialAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MaterialInfo> mDatas; // 物资信息
    //列表类型 type  单位材料出库(0)\计划材料领用(1)\计划材料退库(2)材料退库记录(3) 材料入库记录(4)
    private int type;

    /**
     * The constructor value is overwritten on every bind: it becomes true only for type 0, so the
     * slide menu shows only for that type.
     */
    private boolean isSilding = true;
    private String currentUserId = "";

    /**
     * Shared by all rows: at most one row is recorded as dragging and one as open.
     */
    private SlideStockMaterial mScrollingMenu; // 正在滑动的菜单
    private SlideStockMaterial mOpenMenu; // 打开的菜单

    public StockMaterialAdapter(Context context, List<MaterialInfo> datas, int type, boolean isSilding) {

        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);

        this.type = type;
        this.isSilding = isSilding;
    }

    private IOnClickLisenter listener;

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    public interface IOnClickLisenter {

        /**
         * 菜单中的点击事件
         *
         * @param postion    position
         * @param isDelete   是否操作的删除
         */
        void onMenuClick(int postion, boolean isDelete);

        //点击item跳转详情
        void setOnClickLisenter(int position);

        void onSelectClick(int position);
    }

    SlideStockMaterial getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlideStockMaterial scrollingMenu) {

        mScrollingMenu = scrollingMenu;
    }

    public void holdOpenMenu(SlideStockMaterial me) {

        mOpenMenu = me;
    }

    /**
     * Closes and forgets the held menu only if it is still open; a held menu that is already
     * closed stays referenced.
     */
    public void closeOpenMenu() {

        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }


    public List<MaterialInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the whole list and redraws every row; no per-item change notifications are sent.
     */
    public void setmDatas(List<MaterialInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = mInflater.inflate(R.layout.item_ssms_stock_material, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        MaterialInfo materialInfo = mDatas.get(position);
        String materialName = "";
        String mMaterialColor = "<font color=\"#333333\">";
        String mDescColor = "  <font color=\"#999999\"> ";
        // The display name falls back to getMaterialName when getName is empty; the model follows
        // in lighter gray, and both are rendered as HTML.
        if (StringUtils.isEmpty(materialInfo.getName())) {
            materialName = mMaterialColor + materialInfo.getMaterialName() + "</font>";
        } else {
            materialName = mMaterialColor + materialInfo.getName() + "</font>";
        }
        String materialDesc = mDescColor + materialInfo.getMaterialModel() + "</font>";

        holder.tvMaterialName.setText(Html.fromHtml(materialName + " " + materialDesc));

        // Return records (3) show the outbound quantity and other types show the outstock amount,
        // both to three decimals with the unit; the amount below uses two decimals.
        if (type == 3) {
            holder.tvMaterialNum.setText("数量：" + MaterialUtilHelper.getInstance().floatRetainThreeDecimal(materialInfo.getOutboundQuantity()) + " " + materialInfo.getMaterialUnit());
        } else {
            holder.tvMaterialNum.setText("数量：" + MaterialUtilHelper.getInstance().floatRetainThreeDecimal(materialInfo.getMaterialOutstockAmount()) + " " + materialInfo.getMaterialUnit());
        }
        holder.tvMaterialTotal.setText("金额：" + MaterialUtilHelper.getInstance().floatRetainDoubleDecimal(materialInfo.getTotalPrice()));

        // The type label appears only when isOutbound is exactly the string "1"; null or any other
        // value hides it.
        if ("1".equals(materialInfo.getIsOutbound())) {
            holder.tvMaterialType.setVisibility(View.VISIBLE);
        } else {
            holder.tvMaterialType.setVisibility(View.GONE);
        }
        // The checkbox can show for any type other than 0, 3 and 4 (by the field comment, 1 and
        // 2), but is hidden for single items; when shown, its icon reflects isSelect.
        if (type != 0 && type != 3 && type != 4) {
            //计划材料领用（1） 计划材料退库（2） 显示勾选框
            if (!materialInfo.isSingle()) {//false 显示勾选框 true 隐藏勾选框
                holder.llSelect.setVisibility(View.VISIBLE);
                if (materialInfo.isSelect()) {
                    holder.ivSelect.setBackgroundResource(R.drawable.material_sel_icon);
                } else {
                    holder.ivSelect.setBackgroundResource(R.drawable.material_nor_icon);
                }
            } else {
                holder.llSelect.setVisibility(View.GONE);
            }
        } else {
            holder.llSelect.setVisibility(View.GONE);
        }
        //单位材料出库(0)\计划材料领用(1)\计划材料退库(2)材料退库记录(3)
        if (type == 0) {
            isSilding = true;
        } else {
            isSilding = false;
        }

        //单位材料出库(0)可滑动
        if (isSilding) {
            holder.llMenu.setVisibility(View.VISIBLE);
            // The menu listener first closes the held open menu, then reports as isDelete whether
            // the label reads 删除.
            holder.menuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOpenMenu();
                    boolean isDelete = holder.menuText.getText().toString().equals("删除");
                    if (listener != null) {
                        listener.onMenuClick(position, isDelete);
                    }
                }
            });
        } else {
            //关闭滑动效果
            holder.slidePlan.setHorizontalScrollBarEnabled(false);
            holder.llMenu.setVisibility(View.GONE);
        }

        //单击跳转详情
        holder.slidePlan.setCustomOnClickListener(new SlideStockMaterial.CustomOnClickListener() {

            @Override
            public void onClick() {
                // Row taps arrive through the slide view's custom callback rather than a View
                // click listener, and the position is the one captured at this bind.
                if (null != listener) {
                    listener.setOnClickLisenter(position);
                }
            }
        });

        //勾选材料
        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection state is not toggled here; the listener must update isSelect and
                // rebind before the icon changes.
                if (listener != null) {
                    listener.onSelectClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Caches child views found once per inflated row, so each bind reuses them without new
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvMaterialName;
        TextView tvMaterialNum;
        TextView tvMaterialTotal;
        TextView tvMaterialType;
        TextView tvPoint;

        SlideStockMaterial slidePlan;
        LinearLayout llMenu;
        LinearLayout llSelect;
        ImageView ivSelect;
        TextView menuText;
        LinearLayout llItem;

        public MyViewHolder(final View itemView) {

            super(itemView);

            /* bind children view */
            tvMaterialName = (TextView) itemView.findViewById(R.id.tvMaterialName);
            tvMaterialNum = (TextView) itemView.findViewById(R.id.tvMaterialNum);
            tvMaterialTotal = (TextView) itemView.findViewById(R.id.tvMaterialTotal);
            tvMaterialType = (TextView) itemView.findViewById(R.id.tvMaterialType);

            slidePlan = (SlideStockMaterial) itemView.findViewById(R.id.slidePlan);

            llMenu = (LinearLayout) itemView.findViewById(R.id.menu);
            llSelect = (LinearLayout) itemView.findViewById(R.id.llSelect);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            menuText = (TextView) itemView.findViewById(R.id.menuText);

            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);

        }
    }
}
