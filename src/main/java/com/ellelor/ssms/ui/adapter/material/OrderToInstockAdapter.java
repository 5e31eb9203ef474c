/*
 * Binds purchase orders awaiting stock-in to RecyclerView rows, each inside a SlideOrderToInstock
 * that can slide open to reveal two menu actions. The adapter tracks the slid-open row and the row
 * being dragged through holdOpenMenu, setScrollingMenu and getScrollingMenu. closeOpenMenu closes
 * the open row before either menu action is reported. onBindViewHolder writes the order's labelled
 * fields, derives the inbound-quantity texts, and wires menu and row clicks to the
 * IOnClickLisenter set with setOnItemClickListener, passing the bound position. setmDatas swaps
 * the list and redraws every row.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.MaterialUtilHelper;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.text.DecimalFormat;
import java.util.List;

public class OrderToInstockAdapter extends RecyclerView.Adapter<OrderToInstockAdapter.MyViewHolder> {

    private Context mContext;
    private List<OrderInfo> mDatas;
    private final LayoutInflater mInflater;
    private IOnClickLisenter listener;
    /**
     * 是否可以滑动
     */
    private boolean isSilding = true;

    private String currentUserId = "";
    private TranformAlarm tranformAlarm;

    public OrderToInstockAdapter(Context context, List<OrderInfo> datats, int noticeType) {
        mContext = context;
        mDatas = datats;
        mInflater = LayoutInflater.from(context);
        this.noticeType = noticeType;
        tranformAlarm= TranformAlarm.getInstance(mContext);
        currentUserId = SharedPreferencesManager.getString("user_id");
    }

    /** 存储打开的SlideLayout */
    private SlideOrderToInstock mOpenMenu;
    /** 用于缓存正在滑动的SlideLayout */
    private SlideOrderToInstock mScrollingMenu;

    /**
     * get current scrolling item which user is scrolling
     */
    SlideOrderToInstock getScrollingMenu() {
        return this.mScrollingMenu;
    }

    /**
     * @param slideLayout set current scrolling item
     */
    public void setScrollingMenu(SlideOrderToInstock slideLayout) {
        this.mScrollingMenu = slideLayout;
    }

    public void holdOpenMenu(SlideOrderToInstock slideLayout) {
        this.mOpenMenu = slideLayout;
    }

    /**
     * Close current opened item
     */
    public void closeOpenMenu() {
        // Only a row that is still open is closed and forgotten; if the stored row has already
        // closed, the reference is kept until the next holdOpenMenu replaces it.
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    public List<OrderInfo> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<OrderInfo> mDatas) {
        this.mDatas = mDatas;
        // A full refresh, because the whole list is replaced and no item-level change range is
        // known; a null list is allowed and gives zero rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching.
        View view = mInflater.inflate(R.layout.item_ssms_order_to_instock, parent, false);
        return new MyViewHolder(view);
    }
    private int noticeType=0;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        DecimalFormat df = new DecimalFormat("0.00");
        OrderInfo entity=mDatas.get(position);
        String orderStatus=entity.getOrderStatus();
        String signatureStatus = entity.getSignStatus();
        TLog.log("contractCode -->"+entity.getContractCode());
        holder.tvOrderNum.setText("订单单号："+entity.getOrderCode());
        // Keeps the first 16 characters of the creation time; a value shorter than that throws
        // StringIndexOutOfBoundsException.
        holder.tvOrderTime.setText(entity.getCreateTime().substring(0,16));
        holder.tvName.setText("订单标题："+entity.getOrderTitle());
        holder.tvTotal.setText("订单总数："+ MaterialUtilHelper.getInstance().floatRetainThreeDecimal(entity.getTotalNumber()));
        holder.tvContract.setText("合同编号："+entity.getContractCode());
        holder.tvBelong.setText("归属项目："+ entity.getProjectName());

        // The stocked-in total is shown only when it is non-empty, non-zero and not the same text
        // as the last inbound quantity. Example: total "12" with last "5" shows the total, while
        // total "5" with last "5" leaves it blank because the line below already carries that
        // number. A non-numeric total makes Float.parseFloat throw.
        if(!StringUtils.isEmpty(entity.getInboundTotalQuantity())){
            if(Float.parseFloat(entity.getInboundTotalQuantity())==0){
                holder.tvInstocked.setText("");
            }else if(!StringUtils.isEmpty(entity.getLastInboundQuantity())&&entity.getLastInboundQuantity().equals(entity.getInboundTotalQuantity())){
                holder.tvInstocked.setText("");
            }else{
                holder.tvInstocked.setText("已入库："+ MaterialUtilHelper.getInstance().stringRetainThreeDecimal(entity.getInboundTotalQuantity()));
            }
        }else{
            holder.tvInstocked.setText("");
        }

        // The last inbound quantity is hidden when empty or zero. When its text equals the total
        // it is labelled "本次入库", otherwise "上次入库". The check is string equality, so "5" and "5.0"
        // count as different.
        if(!StringUtils.isEmpty(entity.getLastInboundQuantity())){
            if(Float.parseFloat(entity.getLastInboundQuantity())==0){
                holder.tvLast.setText("");
            }else if(entity.getLastInboundQuantity().equals(entity.getInboundTotalQuantity())){
                holder.tvLast.setText("本次入库："+MaterialUtilHelper.getInstance().stringRetainThreeDecimal(entity.getLastInboundQuantity()));
            }else{
                holder.tvLast.setText("上次入库："+MaterialUtilHelper.getInstance().stringRetainThreeDecimal(entity.getLastInboundQuantity()));
            }
        }else{
            holder.tvLast.setText("");
        }
        if (isSilding) {
            holder.llMenu.setVisibility(View.VISIBLE);
            holder.menuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOpenMenu();
                    // True only when the menu label text is exactly "转换\n入库单", so the listener
                    // learns which action the label currently shows.
                    boolean isTransform=holder.menuText.getText().toString().equals("转换\n入库单")?true:false;
                    if (listener!=null){
                        listener.onMenuClick(position, isTransform);
                    }
                }
            });

            holder.menuComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOpenMenu();
                    // The same test for the second menu item, against "提前\n结束".
                    boolean isTransform=holder.menuComplete.getText().toString().equals("提前\n结束")?true:false;
                    if (listener!=null){
                        listener.onMenuComplete(position, isTransform);
                    }
                }
            });
        } else {
            // Rows that cannot slide hide the menu strip, so no action can be revealed.
            holder.slidePlan.setHorizontalScrollBarEnabled(false);
            holder.llMenu.setVisibility(View.GONE);
        }

        // Set on every bind, so a recycled row reports the position it is bound to now rather than
        // its previous one.
        holder.slidePlan.setCustomOnClickListener(new SlideOrderToInstock.CustomOnClickListener() {
            @Override
            public void onClick() {
                if (listener!=null)
                    listener.setOnClickLisenter(position);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvOrderNum;
        private final TextView tvOrderTime;
        private final TextView tvName;
        private final TextView tvTotal;
        private final TextView tvContract;
        private final TextView tvBelong;
        private final TextView tvInstocked;
        private final TextView tvLast;
        private final SlideOrderToInstock slidePlan;
        public LinearLayout llMenu;
        public TextView menuText,menuComplete,tvPoint;
        private final LinearLayout llItem;

        public MyViewHolder(View view) {
            super(view);
            tvOrderNum= (TextView) view.findViewById(R.id.tvOrderNum);
            tvOrderTime= (TextView) view.findViewById(R.id.tvOrderTime);
            tvName= (TextView) view.findViewById(R.id.tvName);
            tvTotal= (TextView) view.findViewById(R.id.tvTotal);
            tvContract= (TextView) view.findViewById(R.id.tvContract);
            tvBelong= (TextView) view.findViewById(R.id.tvBelong);
            tvInstocked= (TextView) view.findViewById(R.id.tvInstocked);
            tvLast= (TextView) view.findViewById(R.id.tvLast);
            slidePlan= (SlideOrderToInstock) view.findViewById(R.id.slidePlan);
            // llMenu and llItem are looked up through itemView, which is the same view passed to
            // this constructor.
            llMenu = (LinearLayout) itemView.findViewById(R.id.menu);
            menuText = (TextView) view.findViewById(R.id.menuText);
            menuComplete = (TextView) view.findViewById(R.id.menuComplete);
            tvPoint= (TextView) view.findViewById(R.id.tvPoint);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    public interface IOnClickLisenter {
        /**
         * 子项点击监听
         *
         */
        public void setOnClickLisenter(int position);

        /**
         * 转换入库单
         * */
        public void onMenuClick(int position , boolean isTransform);

        /**
         * 提前结束
         * */
        public void onMenuComplete(int position , boolean isTransform);

    }
}
