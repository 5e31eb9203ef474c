/*
 * Binds a list of RepairEntity items into expandable rows and writes the user's edits straight
 * back into those entities. Each row shows a numbered check item, an optional check result and a
 * photo grid. When checkUserType is 2 or 5 it also shows the reform team, deadline and requirement
 * fields, and isDistributeMan decides whether those fields can be edited. selectPosition holds the
 * index of the row to draw expanded: every bind reads it, and the header's click handler updates
 * it and rebinds the affected rows. Photo, team and deadline taps are only forwarded to an
 * OnClickListener set by the caller.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.repair.RepairEntity;

import java.util.ArrayList;
import java.util.List;

public class RepairDistributeAdapter extends RecyclerView.Adapter<RepairDistributeAdapter.MyViewHolder> {

    /**
     * The list is held by reference and the text watchers change its entities in place, so the
     * list returned by getDatas carries the edited check results and reform requirements.
     */
    private List<RepairEntity> mdatas;
    private Context mContext;
    /**
     * Index of the row bound as expanded, where -1 means none. Photo taps and the header toggle
     * change it.
     */
    private int selectPosition = -1;
    private OnClickListener mOnClickListener;
    /**
     * Only the values 2 and 5 make the reform team, deadline and requirement sections visible in
     * onBindViewHolder.
     */
    private int checkUserType;
    /**
     * Starts false, so rows stay read-only until setDistributeMan(true) is called.
     */
    private boolean isDistributeMan;

    public boolean isDistributeMan() {
        return isDistributeMan;
    }

    /**
     * Takes effect on the next bind only, because no notify call is made here; the caller must
     * refresh the list.
     */
    public void setDistributeMan(boolean distributeMan) {
        isDistributeMan = distributeMan;
    }

    public RepairDistributeAdapter(Context context, List<RepairEntity> datas, int checkUserType){
        mContext = context;
        this.checkUserType = checkUserType;
        this.mdatas = datas;
    }

    /**
     * Replaces the list reference and rebinds every row. selectPosition is not reset here.
     */
    public void setDatas(List<RepairEntity> datas){
        this.mdatas = datas;
        this.notifyDataSetChanged();
    }

    public List<RepairEntity> getDatas(){
        return mdatas;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores the index without notifying, so the expanded state changes only when rows are next
     * bound.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Like setDistributeMan, this affects only rows bound after the call.
     */
    public void setCheckUserType(int checkUserType) {
        this.checkUserType = checkUserType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_repair_distribute,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final RepairEntity content = mdatas.get(position);
        // Positions are stored as tags before any setText below. setText fires the TextWatchers
        // added in MyViewHolder, which read the tag to decide which entity to update; without
        // this, a recycled holder would write into the row it showed before.
        holder.check_result.setTag(position);
        holder.et_change_require.setTag(position);
        holder.content_closed.setTag(position);
        String indexStr;
        // Pads single-digit numbers: position 0 gives "01、", position 8 gives "09、" and position 9
        // gives "10、".
        if(position < 9){
            indexStr = "0" + (position+1) + "、";
        }else{
            indexStr = (position+1) + "、";
        }
        holder.tv_change_startman.setText(content.getCheckUserName() );

        // Distributors get clickable team and deadline rows, an editable requirement field and the
        // arrow icons. Everyone else gets disabled controls with placeholder hints instead.
        if(isDistributeMan()){
            holder.ll_change_team.setEnabled(true);
            holder.ll_change_deadline.setEnabled(true);
            holder.et_change_require.setEnabled(true);
            holder.icon_change_team.setVisibility(View.VISIBLE);
            holder.icon_change_deadline.setVisibility(View.VISIBLE);
            holder.tv_change_deadline.setHint("");
            holder.tv_change_team.setHint("");
            holder.et_change_require.setHint("编辑");
        }else{
            holder.ll_change_team.setEnabled(false);
            holder.ll_change_deadline.setEnabled(false);
            holder.et_change_require.setEnabled(false);
            holder.icon_change_team.setVisibility(View.GONE);
            holder.icon_change_deadline.setVisibility(View.GONE);
            holder.tv_change_deadline.setHint("未填写");
            holder.tv_change_team.setHint("未填写");
            holder.et_change_require.setHint("未填写");
        }

        // The check result is shown but never editable here, so its watcher fires only from the
        // setText calls in this method.
        holder.check_result.setEnabled(false);
        holder.content_index.setText(indexStr+content.getCheckContent());
        // An empty result hides both the content and result blocks. Setting "" still runs the
        // watcher, which writes "" back into the entity if the field previously held different
        // text.
        if(!StringUtils.isEmpty(content.getCheckResult())){
            holder.check_result.setText(content.getCheckResult());
            holder.ll_check_content.setVisibility(View.VISIBLE);
            holder.ll_check_resul.setVisibility(View.VISIBLE);
        }else{
            holder.check_result.setText("");
            holder.ll_check_content.setVisibility(View.GONE);
            holder.ll_check_resul.setVisibility(View.GONE);
        }

        if(checkUserType == 2 || checkUserType == 5){
            holder.ll_change_team.setVisibility(View.VISIBLE);
            holder.ll_change_deadline.setVisibility(View.VISIBLE);
            holder.ll_change_require.setVisibility(View.VISIBLE);

            // A non-empty value clears the hint set above, so a filled field shows no placeholder;
            // an empty value keeps the hint.
            if(!StringUtils.isEmpty(content.getReformUserName())){
                holder.tv_change_team.setText(content.getReformUserName());
                holder.tv_change_team.setHint("");
            }else{
                holder.tv_change_team.setText("");
            }
            if(!StringUtils.isEmpty(content.getReformLastTime())){
                // The stored deadline goes through DateUtils.getFormatDate with the pattern
                // yyyy-MM-dd HH:mm before display; the entity field itself is not changed here.
                holder.tv_change_deadline.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm",content.getReformLastTime()));
                holder.tv_change_deadline.setHint("");
            }else{
                holder.tv_change_deadline.setText("");
            }
            if(!StringUtils.isEmpty(content.getReformStandards())){
                holder.et_change_require.setText(content.getReformStandards());
                holder.et_change_require.setHint("");
            }else{
                holder.et_change_require.setText("");
            }
        }else{
            holder.ll_change_team.setVisibility(View.GONE);
            holder.ll_change_deadline.setVisibility(View.GONE);
            holder.ll_change_require.setVisibility(View.GONE);
        }

        List<String> attachPaths = new ArrayList<>();
        List<AttachPic> attachments = new ArrayList<>();
        // With no problem pictures, the grid adapter receives a list holding one null path rather
        // than an empty one, so the grid still has one entry. Otherwise it gets one path per
        // AttachPic, in order.
        if(content.getProblemPicList() == null || content.getProblemPicList().isEmpty()){
            attachPaths.add(null);
        }else{
            List<AttachPic> attachments_ = content.getProblemPicList();
            attachPaths = new ArrayList<>();
            for(AttachPic attachment : attachments_){
                attachPaths.add(attachment.getAttachPath());
            }
        }
        //适配器
        final GridViewAddImgesAdpter gridViewAddImgesAdpter = new GridViewAddImgesAdpter(attachPaths,
                mdatas.get(position).getProblemPicList(), null,false,mContext);
        holder.gv_photo.setAdapter(gridViewAddImgesAdpter);
        // Marks this row as selected without rebinding, then reports the tap. The last cell gets
        // flag 0 and every other cell gets flag 1, so with three cells i=2 reports 0 while i=0 and
        // i=1 report 1.
        holder.gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                selectPosition = position;
                if(gridViewAddImgesAdpter != null && i == gridViewAddImgesAdpter.getCount() - 1){
                    if(mOnClickListener != null ){
                        mOnClickListener.onAddPhotoClick(position,i,0);
                    }
                }else{
                    if(mOnClickListener != null ){
                        mOnClickListener.onAddPhotoClick(position,i,1);
                    }
                }
            }
        });
        // Unlike the deadline callback, the team callback carries no row position.
        holder.ll_change_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener != null){
                    mOnClickListener.onSelectChangeTeamClick();
                }
            }
        });
        holder.ll_change_deadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener != null){
                    mOnClickListener.onSelectChangeDeadlineClick(position);
                }
            }
        });

        // The tag shows gray text on a gray background when isInputFilsh is true, and red text on
        // a red background otherwise.
        if(content.isInputFilsh()){
            holder.tvTag.setText("已填完");
            holder.tvTag.setTextColor(Color.parseColor("#999999"));
            holder.tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_input_gery_bg));
        }else{
            holder.tvTag.setText("未填完");
            holder.tvTag.setTextColor(Color.parseColor("#FA3E3B"));
            holder.tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_input_red_bg));
        }

        // An expanded row hides the tag and shows the unfold icon. Every other row is collapsed
        // with the tag visible.
        if(selectPosition == position){
            holder.content_open.setVisibility(View.VISIBLE);
            holder.tvTag.setVisibility(View.GONE);
            holder.icon_onlive_content.setImageResource(R.drawable.ys_list_icon_undold);
        }else{
            holder.content_open.setVisibility(View.GONE);
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.icon_onlive_content.setImageResource(R.drawable.ys_list_icon_narrowed);
        }
        // Toggles the row in place. Opening it moves the selection here and rebinds the previously
        // open row so that row collapses. Collapsing clears selectPosition, so the next rebind of
        // this row keeps it closed.
        holder.content_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visibility of content_open, not selectPosition, decides whether this
                // tap opens or closes the row.
                if(holder.content_open.getVisibility()==View.GONE){
                    holder.content_open.setVisibility(View.VISIBLE);
                    holder.icon_onlive_content.setImageResource(R.drawable.ys_list_icon_undold);
                    // Example: with row 1 open, tapping row 4 sets selectPosition to 4 and rebinds
                    // rows 1 and 4, so row 1 collapses. Tapping the row that is already selected
                    // skips the rebind.
                    int cureentPosition = selectPosition;
                    selectPosition = (int)(holder.content_closed.getTag());
                    if (cureentPosition != selectPosition) {
                        notifyItemChanged(cureentPosition);
                        notifyItemChanged(selectPosition);
                    }
                    holder.tvTag.setVisibility(View.GONE);
                }else{
                    holder.content_open.setVisibility(View.GONE);
                    holder.icon_onlive_content.setImageResource(R.drawable.ys_list_icon_narrowed);//每一张图都是用来展示收起展开的
                    holder.tvTag.setVisibility(View.VISIBLE);
                    // The selection is cleared only when it belongs to this row, so collapsing a
                    // row that was open without being selected leaves another row's selection
                    // intact.
                    if (selectPosition == (int)(holder.content_closed.getTag())) {
                        selectPosition = -1;
                    }
                    // The tag is restyled on collapse because isInputFilsh may have changed while
                    // the row was open, and no rebind happens here.
                    if(content.isInputFilsh()){
                        holder.tvTag.setText("已填完");
                        holder.tvTag.setTextColor(Color.parseColor("#999999"));
                        holder.tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_input_gery_bg));
                    }else{
                        holder.tvTag.setText("未填完");
                        holder.tvTag.setTextColor(Color.parseColor("#FA3E3B"));
                        holder.tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_input_red_bg));
                    }
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    /**
     * Looks up every child view once per inflated row and attaches two text watchers that stay
     * with the holder across recycling.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        EditText et_change_require;
        MyGridView gv_photo;
        LinearLayout content_open, content_closed, ll_content_title, open_onlive_content, ll_change_team, ll_change_deadline,
        ll_change_require, ll_check_resul, ll_check_content, ll_click;
        TextView content_index, tv_change_team, tv_change_deadline, tvTag;
        EditText check_result;
        ImageView icon_onlive_content, icon_change_team, icon_change_deadline;
        TextView tv_change_startman;

        public MyViewHolder(View itemView) {
            super(itemView);
            open_onlive_content = (LinearLayout) itemView.findViewById(R.id.open_onlive_content);
            content_open = (LinearLayout) itemView.findViewById(R.id.content_open);
            check_result = (EditText) itemView.findViewById(R.id.check_result);
            ll_content_title = (LinearLayout) itemView.findViewById(R.id.ll_content_title);
            ll_change_team = (LinearLayout)itemView.findViewById(R.id.ll_change_team);
            ll_change_deadline = (LinearLayout)itemView.findViewById(R.id.ll_change_deadline);
            ll_check_resul = (LinearLayout)itemView.findViewById(R.id.ll_check_resul);
            tv_change_deadline = (TextView)itemView.findViewById(R.id.tv_change_deadline);
            et_change_require = (EditText) itemView.findViewById(R.id.et_change_require);
            tv_change_team = (TextView)itemView.findViewById(R.id.tv_change_team);
            tv_change_startman = (TextView) itemView.findViewById(R.id.tv_startman);
            content_closed = (LinearLayout) itemView.findViewById(R.id.content_closed);
            content_index = (TextView) itemView.findViewById(R.id.content_index);
            gv_photo = (MyGridView) itemView.findViewById(R.id.gv_photo);
            ll_change_require = (LinearLayout) itemView.findViewById(R.id.ll_change_require);
            icon_onlive_content = (ImageView) itemView.findViewById(R.id.icon_onlive_content);
            icon_change_team = (ImageView) itemView.findViewById(R.id.icon_change_team);
            icon_change_deadline = (ImageView) itemView.findViewById(R.id.icon_change_deadline);
            ll_click = (LinearLayout) itemView.findViewById(R.id.ll_click);
            tvTag = (TextView)itemView.findViewById(R.id.tvTag);
            ll_check_content = (LinearLayout)itemView.findViewById(R.id.ll_check_content);
            // Each watcher gets this holder so it can read the row's current position from the tag
            // set in onBindViewHolder.
            check_result.addTextChangedListener(new checkResultSwitcher(this));
            et_change_require.addTextChangedListener(new changeRequireSwitcher(this));
        }
    }

    /**
     * Copies edits of the requirement field into reformStandards of the entity at the holder's
     * tagged position.
     */
    class changeRequireSwitcher implements TextWatcher{

        private MyViewHolder mHolder;
        private String strValue ;

        public changeRequireSwitcher(MyViewHolder holder){
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Saves the text before the change so onTextChanged can skip calls where the content
            // ends up the same.
            strValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only real changes are written. setText with the same value, as in a rebind, leaves
            // the entity untouched.
            if(!strValue.equals(s.toString())){
                int position = (int)(mHolder.et_change_require.getTag());
                RepairEntity repairEntity = mdatas.get(position);
                repairEntity.setReformStandards(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Follows the same pattern as changeRequireSwitcher, but for check_result and the entity's
     * checkResult.
     */
    class checkResultSwitcher implements TextWatcher{
        private String strValue;
        private MyViewHolder mHolder;

        public checkResultSwitcher(MyViewHolder holder){
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            strValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (!strValue.equals(s.toString())) {
                int p = (int) mHolder.check_result.getTag();
                RepairEntity dist = mdatas.get(p);
                dist.setCheckResult(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Callbacks the host implements. position is the adapter row, i is the grid cell index, and
     * flag is 0 for the last cell or 1 for any other.
     */
    public interface OnClickListener {
        void onAddPhotoClick(int position,int i , int flag);
        void onSelectChangeTeamClick();
        void onSelectChangeDeadlineClick(int position);
    }
}
