/*
 * Binds PersonInfo records to RecyclerView rows showing project, name, team, submit time and a
 * review-state badge. The review state of each row also decides whether its SlidePersonAudit
 * exposes a menu: only a record still waiting for review gets the menu with a pass/reject action
 * and a delete action. The adapter keeps the row whose menu is open and the row being dragged;
 * each menu action closes the open menu before it reports to the single IOnClickLisenter.
 */
package com.ellelor.ssms.ui.adapter.realname;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.PersonInfo;

import java.util.List;

public class PersonelAuditAdapter extends RecyclerView.Adapter<PersonelAuditAdapter.MyViewHolder> {

    private final LayoutInflater mInflater;
    private Context mContext;
    private List<PersonInfo> mDatas;
    /**
     * One flag shared by all rows: it is rewritten from the row's review state during each bind
     * and read later in the same bind to show or hide that row's menu.
     */
    private boolean isSilding = false;
    private IOnClickLisenter listener;
    private String currentUserId = "";
    private SlidePersonAudit mOpenMenu;
    private SlidePersonAudit mScrollingMenu;
    /**
     * Returns whatever setScrollingMenu last stored, or null.
     */
    SlidePersonAudit getScrollingMenu(){
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidePersonAudit slidingButtonView) {
        mScrollingMenu = slidingButtonView;
    }

    /**
     * Replaces any earlier recorded row without closing it.
     */
    public void holdOpenMenu(SlidePersonAudit slidingButtonView) {
        mOpenMenu = slidingButtonView;
    }

    /**
     * Closes the recorded row only while it is still open, then forgets it.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    public PersonelAuditAdapter(Context context, List<PersonInfo> datas){
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public List<PersonInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setmDatas(List<PersonInfo> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; viewType is ignored, so every type gets this same layout.
        View view = mInflater.inflate(R.layout.item_realname_personal_audit, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PersonInfo data = mDatas.get(position);
        holder.projectNameTV.setText(data.getProjectName());
        holder.nameTV.setText(data.getEmpName());
        holder.teamGroupTV.setText(data.getTeamName());
        // The update time is shown as stored, without trimming; null or empty shows the no-value
        // text.
        if(data.getUpdateTime()!=null &&data.getUpdateTime().length()>0){
            holder.enterTimeTv.setText("提交时间："+data.getUpdateTime());
        }else{
            holder.enterTimeTv.setText("提交时间："+"无");
        }
        // Cases: "0" gives the blue pending badge with the menu on; "1" gives the green passed
        // badge and "2" the red rejected badge, both with the menu off; null or empty is shown as
        // rejected. Any other non-empty value changes neither the badge nor isSilding.
        if(!StringUtils.isEmpty(data.getIsVerifyed())){
            if(data.getIsVerifyed().equals("0")){
                isSilding = true;
                holder.statuTV.setText("待审核");
                holder.statuTV.setBackgroundResource(R.drawable.shape_tv_blue);
                holder.statuTV.setTextColor(Color.parseColor("#00ADF8"));
            }else if(data.getIsVerifyed().equals("1")){
                //审核通过
                holder.statuTV.setText("审核通过");
                isSilding = false;
                holder.statuTV.setBackgroundResource(R.drawable.shape_status_green_bg);
                holder.statuTV.setTextColor(Color.parseColor("#06B966"));
            }else if(data.getIsVerifyed().equals("2")){
                //审核不通过
                isSilding = false;
                holder.statuTV.setText("审核不通过");
                holder.statuTV.setBackgroundResource(R.drawable.shape_tv_red);
                holder.statuTV.setTextColor(Color.parseColor("#F0403D"));
            }
        }else{
            //审核不通过
            isSilding = false;
            holder.statuTV.setText("审核不通过");
            holder.statuTV.setBackgroundResource(R.drawable.shape_tv_red);
            holder.statuTV.setTextColor(Color.parseColor("#F0403D"));
        }
        // Row taps come through SlidePersonAudit's own callback and report only the position.
        holder.slidePlan.setCustomOnClickListener(new SlidePersonAudit.CustomOnClickListener() {
            @Override
            public void onClick() {
                if(listener!=null) {
                    listener.setOnItemClickLisenter(position);
                }
            }
        });
        // Each bind replaces the listeners that a recycled holder already has.
        if(isSilding){
            holder.llMenu.setVisibility(View.VISIBLE);
            holder.menuText.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       closeOpenMenu();
                                                       // isPass is true only when the label reads exactly
                                                       // 通过; any other label reports false.
                                                       String btnTxt = holder.menuText.getText().toString();
                                                       boolean isPass;
                                                       if (btnTxt.equals("通过")) {
                                                            isPass = true;
                                                       } else {
                                                            isPass = false;
                                                       }
                                                       if (listener != null)
                                                           listener.onMenuClick(position, isPass);
                                                   }
                                               }
            );
            holder.del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the open menu first, then reports the position to
                    // delItemClickListenter.
                    closeOpenMenu();
                    holder.del_tv.getText().toString().equals("删除");
                    if (listener != null)
                        listener.delItemClickListenter(position);
                }
            });
        }else{
            // With the menu hidden, listeners set by an earlier bind stay on the hidden views.
            holder.slidePlan.setHorizontalScrollBarEnabled(false);
            holder.llMenu.setVisibility(View.GONE);
        }

    }

    /**
     * Only one listener is kept; null silences every callback.
     */
    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 0;
        }
        return position;
    }

    /**
     * Row callbacks, each given the position captured when the row was bound; onMenuClick also
     * passes the pass/reject choice.
     */
    public interface IOnClickLisenter {
        void setOnItemClickLisenter(int position);

        void setFeedbackClickLisenter(View view, int position);

        void delItemClickListenter(int position);

        void onMenuClick(int position, boolean isPass);
    }

    /**
     * Views are looked up once by id when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView menuText;
        TextView del_tv;
        ImageView ivSynch;
        TextView projectNameTV;
        TextView nameTV;
        TextView teamGroupTV;
        TextView enterTimeTv;
        LinearLayout llItem;
        TextView statuTV;
        TextView statu_tv;
        SlidePersonAudit slidePlan;
        LinearLayout llMenu;

        public MyViewHolder(View itemView){
            super(itemView);
            this.del_tv = (TextView) itemView.findViewById(R.id.del_tv);
            this.ivSynch = (ImageView) itemView.findViewById(R.id.ivSynch);
            this.projectNameTV = (TextView) itemView.findViewById(R.id.projectNameTV);
            this.nameTV = (TextView) itemView.findViewById(R.id.nameTV);
            this.teamGroupTV = (TextView) itemView.findViewById(R.id.teamGroupTV);
            this.enterTimeTv = (TextView) itemView.findViewById(R.id.enterTimeTv);
            this.statuTV = (TextView) itemView.findViewById(R.id.statuTV);
            this.slidePlan = (SlidePersonAudit) itemView.findViewById(R.id.slidePlan);
            this.llMenu = (LinearLayout) itemView.findViewById(R.id.menu);
            this.menuText = (TextView) itemView.findViewById(R.id.menuText);
        }

    }

}
