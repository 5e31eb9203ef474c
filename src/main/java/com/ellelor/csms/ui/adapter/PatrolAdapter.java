/*
 * Binds patrol items into patrol_list_item rows that sit inside a SlidingTwoMenu, for a list mode
 * given as mType. Each bind fills the type tag, project path, title and start date. The mode then
 * decides whether the swipe menu with its delete action shows, whether a marker for the current
 * user's own items appears, and which status icon or status label is used. The user id is read
 * once from SharedPreferences at construction, while the network state is read on each bind. Taps
 * go out through OnClickListener, and at most one remembered open menu can be closed through
 * closeOpenMenu.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;

import java.util.List;

public class PatrolAdapter extends RecyclerView.Adapter<PatrolAdapter.MyViewHolder> {

    private OnClickListener mOnClickListener;
    private List<PatrolItemEntity> mDatas;
    /**
     * Modes 2, 3 and 4 are handled in onBindViewHolder; each of them sets the menu decision before
     * it is read.
     */
    private int mType;
    private DateUtils mDateInstance = DateUtils.getInstance();
    private Context mContext;
    SlidingTwoMenu getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidingTwoMenu mScrollingMenu) {
        this.mScrollingMenu = mScrollingMenu;
    }

    private SlidingTwoMenu mScrollingMenu;
    /**
     * Set by holdOpenMenu; closeOpenMenu closes it only while it is still open and then forgets
     * it.
     */
    private SlidingTwoMenu mOpenMenu;
    /**
     * Adapter-wide rather than per row; each bind in modes 2, 3 and 4 overwrites it just before
     * the menu is shown or hidden.
     */
    private boolean isSilding = true;
    /**
     * Read once here, so a user id stored later is not seen by this adapter.
     */
    private String mUserId;

    public void holdOpenMenu(SlidingTwoMenu openMenu) {
        mOpenMenu = openMenu;
    }

    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    public PatrolAdapter(Context context ,List<PatrolItemEntity> datas , int type){
        mDatas = datas;
        mType = type;
        mContext = context;
        mUserId = SharedPreferencesManager.getString("user_id");
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup , int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.patrol_list_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder , final int position) {
        final PatrolItemEntity item = mDatas.get(position);
        // Hidden first because holders are reused; mode 2 turns it back on for items whose creator
        // id equals mUserId.
        holder.ivByMyself.setVisibility(View.GONE);
        SelectEntity entity = new SelectEntity();
        entity.setId(item.getTypeId());
        entity.setName(item.getAcceptanceTypeName());
        entity.setBackgroundColor(item.getAcceptanceTypeColor());
        // Type tag text and colour are applied by CommonUtil.setPPsType from the id, name and
        // colour copied into the SelectEntity.
        CommonUtil.getInstance().setPPsType(entity,holder.tvType);

        if (!StringUtils.isEmpty(item.getProjectNameTree())) {
            holder.tvProject.setText(item.getProjectNameTree());
            holder.tvProject.setVisibility(View.VISIBLE);
        }else{
            holder.tvProject.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(item.getAcceptanceTitle());
        holder.tvDate.setText(mDateInstance.getFormatDate(item.getCheckBeginTime()));
        if(item.getAcceptanceStatusId().equals("33")){
            //待检查

        }else if(item.getAcceptanceStatusId().equals("34")){
            //已暂存

        }else if(item.getAcceptanceStatusId().equals("35")){
            //联签中

        }else if(item.getAcceptanceStatusId().equals("36")){
            //已签章

        }



        // Read on every bind, so a network-state change affects rows bound after it.
        String network_stauts = SharedPreferencesManager.getString("check_networkstate");
        // In mode 2 the swipe menu is allowed only for the user's own items and only when the
        // network state is not NETWORKSTATE_OFF. For example, an own item with the network state
        // off gets no menu, and another user's item never gets one.
        if (mType == 2) {
            if (!StringUtils.isEmpty(item.getCheckCreateUserId()) && item.getCheckCreateUserId().equals(mUserId)) {
               if(StringUtils.equals(network_stauts,SysCode.NETWORKSTATE_OFF)){
                   isSilding = false;
               }else{
                   isSilding = true;
               }

            } else {
                isSilding = false;
            }
            if (!StringUtils.isEmpty(item.getCheckCreateUserId()) && item.getCheckCreateUserId().equals(mUserId)) {
                holder.ivByMyself.setVisibility(View.VISIBLE);
            }


            // Only isUpdate "1" shows ivNoPass. Status "35" gets the sign icon; otherwise isSubmit
            // "true" gets the submit icon, and an empty or "false" isSubmit gets the temporary
            // icon. Any other non-empty isSubmit keeps the drawable the reused view already had.
            if(item.getIsUpdate() != null && item.getIsUpdate().equals("1")){
                holder.ivNoPass.setVisibility(View.VISIBLE);
                // getAcceptanceStatusId must be non-null here and in the mode 4 checks, since
                // equals is called on it.
                if(item.getAcceptanceStatusId().equals("35")) {
                    holder.ivNoPass.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xj_icon_so_sign));

                }else{
                    if(!StringUtils.isEmpty(item.getIsSubmit()) && !item.getIsSubmit().equals("false")){
                        if(!StringUtils.isEmpty(item.getIsSubmit()) && item.getIsSubmit().equals("true")){
                            holder.ivNoPass.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xj_icon_submit));
                        }
                    }else{
                        holder.ivNoPass.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ys_icon_temporary_no_pass));
                    }
                }
            }else{
                holder.ivNoPass.setVisibility(View.GONE);
            }
        }else if(mType == 3){
            isSilding = false;
        }else if(mType == 4){
            isSilding = false;
            //显示状态： 不讲数据进行区分，直接显示
            if(item.getAcceptanceStatusId().equals("35")){
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("联签中");
                holder.tvStatus.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
                holder.tvStatus.setTextColor(Color.parseColor("#1E8AE8"));
            }else if(item.getAcceptanceStatusId().equals("36")){
                holder.tvStatus.setText("已签章");
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
                holder.tvStatus.setTextColor(Color.parseColor("#FD9426"));
            }

        }

        if(isSilding)
        {
            holder.menu.setVisibility(View.VISIBLE);

            // A fresh listener is set on each bind so it captures this row's position rather than
            // the one from an earlier bind of the reused holder.
            holder.menuTextDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOpenMenu();

                    // canDel is true only when the menu label equals the exact literal compared
                    // here.
                    boolean canDel = holder.menuTextDel.getText().toString().equals("删除");
                    if(mOnClickListener != null)
                        mOnClickListener.onMenuDelClick(position , canDel);

                }
            });
        }else
        {
            // The menu is hidden and its scroll bar disabled when sliding is not allowed for this
            // row.
            holder.slidingMenu.setHorizontalScrollBarEnabled(false);
            holder.menu.setVisibility(View.GONE);
        }

        //必须每次都重设点击事件，不然View复用后，position会显示的是第一次绑定是的位置数据
        holder.slidingMenu.setCustomOnClickListener(new SlidingTwoMenu.CustomOnClickListener() {
            @Override
            public void onClick() {
                if(mOnClickListener != null)
                    mOnClickListener.onContentClick(position);
            }
        });


        // The remark is shown with a fixed prefix; an empty remark hides the line so a reused row
        // does not show an old one.
        if(!StringUtils.isEmpty(item.getRemark())){
            holder.tvRemark.setText("备注:"+item.getRemark());
            holder.tvRemark.setVisibility(View.VISIBLE);
        }else{
            holder.tvRemark.setVisibility(View.GONE);
        }
    }



    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
     */
    public static int dp2px(Context context, float dpValue){
        float  scale=context.getResources().getDisplayMetrics().density;
        return (int)(dpValue*scale+0.5f);
    }

    public void setOnClickListener(OnClickListener listener){
        mOnClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        SlidingTwoMenu slidingMenu;
        TextView menuTextMod;
        TextView menuTextDel;
        LinearLayout content;
        LinearLayout menu;

        TextView tvStatus;
        TextView tvType;
        TextView tvProject;
        TextView tvTitle;
        TextView tvDate;
        TextView tvRemark;
        ImageView ivNoPass;
        ImageView ivByMyself;
        public MyViewHolder(View view){
            super(view);
            slidingMenu = (SlidingTwoMenu) view.findViewById(R.id.slidingMenu);
            menuTextDel = (TextView) view.findViewById(R.id.menuText1);
            content = (LinearLayout) view.findViewById(R.id.content);
            menu = (LinearLayout) view.findViewById(R.id.menu);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvType = (TextView) view.findViewById(R.id.tvPatrolType);
            tvProject = (TextView) view.findViewById(R.id.tvPatrolProject);
            tvTitle = (TextView) view.findViewById(R.id.tvPatrolTitle);
            tvDate = (TextView) view.findViewById(R.id.tvPatrolDate);
            tvRemark = (TextView) view.findViewById(R.id.tvPatrolRemark);
            ivNoPass = (ImageView)view.findViewById(R.id.ivNoPass);
            ivByMyself = (ImageView)view.findViewById(R.id.ivByMyself);

        }
    }

    /**
     * onContentClick reports a tap on the row body; onMenuDelClick reports the row position and
     * whether the delete label matched.
     */
    public interface OnClickListener{
        void onContentClick(int position);

        void onMenuDelClick(int position, boolean canDel);
    }
}
