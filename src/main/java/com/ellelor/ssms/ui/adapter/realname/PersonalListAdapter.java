/*
 * Binds a list of PersonInfo records to RecyclerView rows showing project, name, team, enter time,
 * an avatar loaded through ImageLoader, a sync icon and an on-site or exited badge. Each row holds
 * a SlidePersonList that can slide out a menu with a status action and a delete action. The
 * adapter keeps one reference to the row whose menu is open and one to the row being dragged, and
 * each menu action first closes the open menu. Row taps and menu actions reach a single
 * IOnClickLisenter as the position captured when the row was bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.csms.business.common.view.CircleImageView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.PersonInfo;

import java.util.Date;
import java.util.List;

public class PersonalListAdapter extends RecyclerView.Adapter<PersonalListAdapter.MyViewHolder> {

    private final LayoutInflater mInflater;
    private Context mContext;
    private List<PersonInfo> mDatas;
    /**
     * Starts true; while true, onBindViewHolder shows the slide menu and wires its two actions.
     */
    private boolean isSilding = true;
    private IOnClickLisenter listener;
    private String currentUserId = "";
    /**
     * mOpenMenu is the row whose menu is open, kept so closeOpenMenu can shut it; mScrollingMenu
     * is the row currently being dragged, or null when there is none.
     */
    private SlidePersonList mOpenMenu;
    private SlidePersonList mScrollingMenu;

    /**
     * Returns whatever setScrollingMenu last stored, or null.
     */
    SlidePersonList getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidePersonList slidingButtonView) {
        mScrollingMenu = slidingButtonView;
    }

    /**
     * Replaces any earlier recorded row without closing it.
     */
    public void holdOpenMenu(SlidePersonList slidingButtonView) {
        mOpenMenu = slidingButtonView;
    }

    /**
     * Closes the recorded row only while it is still open, then forgets it; a recorded row that is
     * already closed stays recorded.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    public PersonalListAdapter(Context context, List<PersonInfo> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the same list the adapter reads from, so changes made to it appear on the next bind.
     */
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
        // Inflated without attaching, so RecyclerView adds the row itself; viewType is ignored, so
        // every type gets this same layout.
        View view = mInflater.inflate(R.layout.item_realname_personal_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PersonInfo data = mDatas.get(position);
        // The avatar URL is the configured image base prefix followed by the record's face photo
        // path.
        String imgUrl = AppConfig.IMAGE_FONT_URL + data.getFacephoto();
        // Milliseconds since the epoch, taken fresh on every bind.
        long timestamp = new Date().getTime();
        holder.projectNameTV.setText(data.getProjectName());
        holder.nameTV.setText(data.getEmpName());
        holder.teamGroupTV.setText(data.getTeamName());
        // Only the first ten characters of the enter time are shown; null or empty falls back to
        // the no-value text.
        if (data.getEnterTime() != null && data.getEnterTime().length() > 0) {
            holder.enterTimeTv.setText("进场时间：" + data.getEnterTime().substring(0, 10));
        } else {
            holder.enterTimeTv.setText("进场时间：无");
        }
        // An untransferred row ("0") takes precedence over the sync state. The status action is
        // hidden for the sync states "0" and "2". For any other value the icon is cleared and the
        // status action shown, as on a newly inflated row.
        if ("0".equals(data.getIsTrans())) {
            holder.ivSynch.setBackgroundResource(R.drawable.labour_icon_asynchrony);
            holder.statu_tv.setVisibility(View.GONE);
        } else if ("0".equals(data.getIsSynchro())) {
            holder.ivSynch.setBackgroundResource(R.drawable.labour_icon_synchronization);
            holder.statu_tv.setVisibility(View.GONE);
        } else if ("1".equals(data.getIsSynchro())) {
            holder.ivSynch.setBackgroundResource(R.drawable.labour_icon_synchronization_success);
            holder.statu_tv.setVisibility(View.VISIBLE);
        } else if ("2".equals(data.getIsSynchro())) {
            holder.ivSynch.setBackgroundResource(R.drawable.labour_icon_synchronization_failure);
            holder.statu_tv.setVisibility(View.GONE);
        } else {
            holder.ivSynch.setBackgroundResource(0);
            holder.statu_tv.setVisibility(View.VISIBLE);
        }
        // Only an EmpStatus of "0" gets the grey exited badge; any other value, including null,
        // shows the blue on-site badge.
        if ("0".equals(data.getEmpStatus())) {
            holder.statuTV.setBackgroundResource(R.drawable.statu_off_tv_bg);
            holder.statuTV.setTextColor(Color.parseColor("#C8C8C8"));
            holder.statuTV.setText("退场");
        } else {
            holder.statuTV.setBackgroundResource(R.drawable.shape_tv_blue);
            holder.statuTV.setTextColor(Color.parseColor("#00ADF8"));
            holder.statuTV.setText("在场");
        }
        // 时间戳参数避免使用缓存的头像
        ImageLoader.getInstance().displayImage(imgUrl + "?=" + timestamp, holder.iconImg);
        // Each bind installs new click listeners, replacing those left on a recycled holder.
        if (isSilding) {
            holder.llMenu.setVisibility(View.VISIBLE);
            holder.statu_tv.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // Closes whichever row is recorded as open, then
                                                       // reports the bound position if a listener is set.
                                                       closeOpenMenu();
                                                       holder.statu_tv.getText().toString().equals("退场");
                                                       if (listener != null)
                                                           listener.outItemClickListener(position);
                                                   }
                                               }
            );
            holder.del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order for delete: close the open menu first, then report the position
                    // to delItemClickListenter.
                    closeOpenMenu();
                    holder.del_tv.getText().toString().equals("删除");
                    if (listener != null)
                        listener.delItemClickListenter(position);
                }
            });
        } else {
            // With sliding off, the menu is hidden and the scroll bar turned off; listeners set by
            // an earlier bind stay on the hidden views.
            holder.slidePlan.setHorizontalScrollBarEnabled(false);
            holder.llMenu.setVisibility(View.GONE);
        }
        // Row taps arrive through SlidePersonList's own callback rather than a View click
        // listener, and pass both holder and position.
        holder.slidePlan.setCustomOnClickListener(new SlidePersonList.CustomOnClickListener() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.setOnItemClickLisenter(holder, position);
                }
            }
        });

    }

    /**
     * Only one listener is kept; a later call replaces it, and null silences every callback.
     */
    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * Returns the position itself (position 0 also yields 0), so every row has its own view type
     * and RecyclerView reuses a holder only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return position;
    }

    /**
     * Row callbacks; each receives the position that was captured when the row was bound.
     */
    public interface IOnClickLisenter {

        void setOnItemClickLisenter(MyViewHolder holder, int position);

        void setFeedbackClickLisenter(View view, int position);

        void delItemClickListenter(int position);

        void outItemClickListener(int position);
    }

    /**
     * Views are looked up once by id when the row is inflated; this itemView field hides
     * RecyclerView.ViewHolder.itemView and refers to the child with id itemView, not the row root.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemView;
        TextView del_tv;
        TextView statu_tv;
        CircleImageView iconImg;
        TextView projectNameTV;
        TextView nameTV;
        TextView teamGroupTV;
        TextView enterTimeTv;
        ImageView ivSynch;
        SlidePersonList slidePlan;
        TextView statuTV;
        LinearLayout llMenu;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.del_tv = (TextView) itemView.findViewById(R.id.del_tv);
            this.statu_tv = (TextView) itemView.findViewById(R.id.statu_tv);
            this.iconImg = (CircleImageView) itemView.findViewById(R.id.iconImg);
            this.ivSynch = (ImageView) itemView.findViewById(R.id.ivSynch);
            this.projectNameTV = (TextView) itemView.findViewById(R.id.projectNameTV);
            this.nameTV = (TextView) itemView.findViewById(R.id.nameTV);
            this.teamGroupTV = (TextView) itemView.findViewById(R.id.teamGroupTV);
            this.enterTimeTv = (TextView) itemView.findViewById(R.id.enterTimeTv);
            this.statuTV = (TextView) itemView.findViewById(R.id.statuTV);
            this.itemView = (RelativeLayout) itemView.findViewById(R.id.itemView);
            this.slidePlan = (SlidePersonList) itemView.findViewById(R.id.slidePlan);
            this.llMenu = (LinearLayout) itemView.findViewById(R.id.menu);
        }

    }

}
