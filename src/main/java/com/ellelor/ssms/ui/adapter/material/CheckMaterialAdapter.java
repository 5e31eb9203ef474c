/*
 * Shows stock-taking results as a list of swipeable rows, one per material. Each row shows the
 * material name and model, its book stock, its counted quantity and the gain or loss. checkType
 * picks which quantity getters feed these lines. When sliding is enabled, each row shows a side
 * menu. A tap on that menu first closes the single menu the adapter remembers as open, then
 * reports the position and whether the menu text reads "删除" (delete). A tap on the row body
 * reports only the position. Both go through one shared IOnClickLisenter.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.MaterialInfo;

import java.util.List;

public class CheckMaterialAdapter extends RecyclerView.Adapter<CheckMaterialAdapter.MyViewHolder> {

    private final LayoutInflater mInflater;
    private List<MaterialInfo> mDatas;
    private Context mContext;
    private IOnClickLisenter listener;
    /**
     * The row menu currently being dragged. Callers store it through setScrollingMenu and read it
     * back through the package-private getScrollingMenu.
     */
    private SlideCheckMaterial mScrollingMenu;
    /**
     * The one menu remembered as open across all rows, so closeOpenMenu can shut it without
     * knowing which row owns it.
     */
    private SlideCheckMaterial mOpenMenu;
    /**
     * The constructor always overwrites this default. When it is false, every row hides its menu
     * panel.
     */
    private boolean isSilding = true;
    private String currentUserId = "";
    /**
     * Selects the quantity getters used in onBindViewHolder. Only 1 and 2 fill the stock, count
     * and gain/loss lines; any other value leaves them untouched.
     */
    private int checkType;

    public CheckMaterialAdapter(Context context, List<MaterialInfo> list, int type, boolean silding) {
        this.mContext = context;
        this.mDatas = list;
        this.mInflater = LayoutInflater.from(context);
        this.isSilding = silding;
        this.checkType = type;
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    SlideCheckMaterial getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlideCheckMaterial scrollingMenu) {
        mScrollingMenu = scrollingMenu;
    }

    public void holdOpenMenu(SlideCheckMaterial openMenu) {
        mOpenMenu = openMenu;
    }

    /**
     * Does nothing unless a menu is held and still open. After closing it, the reference is
     * dropped so a second call is a no-op.
     */
    public void closeOpenMenu() {
        if (null != mOpenMenu && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    public List<MaterialInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the whole list and redraws every row, so there are no per-item change animations.
     */
    public void setmDatas(List<MaterialInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View inflate = mInflater.inflate(R.layout.item_ssms_takestock_material, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final MaterialInfo info = mDatas.get(position);
        // The display name falls back to the material name when name is empty. The model follows
        // in a lighter colour after two spaces, and both parts are rendered as HTML.
        String html = "";
        if (StringUtils.isEmpty(info.getName())) {
            html = "<font color=\"#333333\">" + info.getMaterialName() + "</font>";
        } else {
            html = "<font color=\"#333333\">" + info.getName() + "</font>";
        }
        String material = "<font color=\"#999999\">  " + info.getMaterialModel() + "</font>";
        holder.tvMaterialName.setText(Html.fromHtml(html + " " + material));

        // Mode 1 reads book stock from materialQuantity and the count from materialOutstockAmount.
        // Both modes take gain/loss from stocktakingQuantity.
        if (checkType == 1) {
            holder.tvMaterialStock.setText("账面库存：" + MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getMaterialQuantity()) + " " + info.getMaterialUnit());
            holder.tvMaterialNum.setText("盘点数量：" + MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getMaterialOutstockAmount()) + " " + info.getMaterialUnit());
            // Only positive values get an explicit "+". For example, 2.5 shows as "盈亏：+" followed
            // by the formatted 2.5, while zero and negative values get no plus sign.
            if (info.getStocktakingQuantity() > 0) {
                holder.tvMaterialTotal.setText("盈亏：+" + MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getStocktakingQuantity()));
            } else {
                holder.tvMaterialTotal.setText("盈亏：" + MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getStocktakingQuantity()));
            }
        } else if (checkType == 2) {
            // Mode 2 removes any compound drawables from the count line. It then uses
            // totalQuantity and stocktakingTotalQuantity instead of the mode 1 getters.
            holder.tvMaterialNum.setCompoundDrawables(null, null, null, null);
            holder.tvMaterialStock.setText("账面库存：" + MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getTotalQuantity()) + " " + info.getMaterialUnit());
            holder.tvMaterialNum.setText("盘点数量：" + MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getStocktakingTotalQuantity()) + " " + info.getMaterialUnit());
            if (info.getStocktakingQuantity() > 0) {
                holder.tvMaterialTotal.setText("盈亏：+" + MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getStocktakingQuantity()));
            } else {
                holder.tvMaterialTotal.setText("盈亏：" + MaterialUtilHelper.getInstance().floatRetainThreeDecimal(info.getStocktakingQuantity()));
            }
        }
        if (isSilding) {
            holder.llMenu.setVisibility(View.VISIBLE);
            holder.menuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open menu is closed before the listener runs, so the row reported to the
                    // caller is no longer left open.
                    closeOpenMenu();
                    // true when the menu action is a delete
                    boolean isDelete = false;
                    // The delete flag comes from the menu's current label, not from the position,
                    // so changing that text changes what callers receive.
                    if (holder.menuText.getText().toString().equals("删除")) {
                        isDelete = true;
                    }
                    if (listener != null) {
                        listener.onMenuClick(position, isDelete);
                    }
                }
            });
        } else {
            holder.slidePlan.setHorizontalScrollBarEnabled(false);
            holder.llMenu.setVisibility(View.GONE);
        }
        // The row body click is wired in both sliding modes. It reports the position captured when
        // this row was bound.
        holder.slidePlan.setCustomOnClickListener(new SlideCheckMaterial.CustomOnClickListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.setOnClickLisenter(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPoint;

        TextView tvMaterialName, tvMaterialNum, tvMaterialTotal, tvMaterialType, tvMaterialStock;
        SlideCheckMaterial slidePlan;
        LinearLayout llMenu;
        TextView menuText;
        LinearLayout llItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvMaterialName = (TextView) itemView.findViewById(R.id.tvMaterialName);
            tvMaterialNum = (TextView) itemView.findViewById(R.id.tvMaterialNum);
            tvMaterialTotal = (TextView) itemView.findViewById(R.id.tvMaterialTotal);
            tvMaterialType = (TextView) itemView.findViewById(R.id.tvMaterialType);
            tvMaterialStock = (TextView) itemView.findViewById(R.id.tvMaterialStock);
            slidePlan = (SlideCheckMaterial) itemView.findViewById(R.id.slidePlan);
            llMenu = (LinearLayout) itemView.findViewById(R.id.menu);
            menuText = (TextView) itemView.findViewById(R.id.menuText);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);


        }
    }

    /**
     * Receives row body taps through setOnClickLisenter and menu taps through onMenuClick, both
     * keyed by adapter position.
     */
    public interface IOnClickLisenter {
        void setOnClickLisenter(int position);

        void onMenuClick(int position, boolean isDelete);
    }

}
