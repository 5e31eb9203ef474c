/*
 * Fills a RecyclerView of message-category summary rows from a list of MessageEntity objects,
 * where each row position stands for one fixed category. The type string given to the
 * three-argument constructor picks which group of categories is shown. onBindViewHolder then
 * switches on the row position to choose the title, the icon and which getters of the entity at
 * that position supply the unread count, time and latest content. A row shows its count badge only
 * when the count is non-empty and not "0"; a missing message falls back to the "暂无消息" placeholder.
 * Row clicks are passed, with the holder and position, to the IOnClickLisenter registered through
 * setOnItemClickListener.
 */
package com.ellelor.ssms.ui.adapter.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.homepage.MessageEntity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.util.List;

/**
 * Every row is inflated from the single item_message layout, so rows differ only in the text,
 * visibility and drawable that onBindViewHolder writes into the same five views.
 */
public class MessageAuthListAdapter extends RecyclerView.Adapter<MessageAuthListAdapter.MyViewHolder> {

    /**
     * The backing list may be null, which getItemCount treats as zero rows. It is the caller's own
     * list reference, stored as given by the constructors and by setmDatas.
     */
    private List<MessageEntity> mDatas;
    /**
     * Built once from the context in each constructor and reused for every row inflated in
     * onCreateViewHolder.
     */
    private final LayoutInflater mInflater;
    /**
     * Kept for resource access: every bound row loads its icon drawable through this context's
     * resources.
     */
    private Context mContext;
    /**
     * Selects the category group in onBindViewHolder by exact string match against six fixed
     * values; it stays null when the two-argument constructor is used.
     */
    private String mType;

    /**
     * Leaves mType null, so onBindViewHolder fills none of the row views for any position and only
     * attaches the click handler.
     */
    public MessageAuthListAdapter(Context context,List<MessageEntity> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The type must equal one of "msg_type_safe", "msg_type_wisdom", "msg_type_schedule",
     * "msg_type_material", "msg_type_realname" or "msg_type_approval" for rows to be filled. Any
     * other value, like null, binds no text or icons.
     */
    public MessageAuthListAdapter(Context context,List<MessageEntity> mDatas,String type) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mType = type;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the stored list itself rather than a copy. Changes made through it show on screen
     * only after the adapter is notified, for example by passing the list back through setmDatas.
     */
    public List<MessageEntity> getmDatas() {
        return mDatas;
    }


    /**
     * Replaces the whole backing list and then calls notifyDataSetChanged, so every visible row is
     * rebound from the new list. Passing null empties the view, because getItemCount then reports
     * zero.
     */
    public void setmDatas(List<MessageEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never calls onBindViewHolder, and the
        // unguarded mDatas.get there is never reached with a null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // parent is still passed so the root layout parameters of item_message are applied.
        View itemView = mInflater.inflate(R.layout.item_message, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    /**
     * Looks up the five row views once per inflated row, so rebinding a recycled row only writes
     * values and does not search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvNum,tvTitle,tvTime,tvContent;

        public MyViewHolder(View view) {
            super(view);

            ivImg = (ImageView) view.findViewById(R.id.iv_message_img);
            tvNum = (TextView) view.findViewById(R.id.tv_number);
            tvTitle = (TextView) view.findViewById(R.id.tv_message_title);
            tvTime = (TextView) view.findViewById(R.id.tv_message_time);
            tvContent = (TextView) view.findViewById(R.id.tv_message_content);
        }
    }

    /**
     * Picks a branch by mType and then by position, and writes title, icon, badge, time and
     * content for that category. Views are recycled, so each branch writes every view it owns in
     * both its filled and its empty path; otherwise a reused row would keep the badge or text of
     * the row it last showed. Positions that no case matches are left as they were.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position is always below getItemCount, so this get stays in range as long as the list is
        // not changed behind the adapter's back without a notify call.
        final MessageEntity mMessageEntity = mDatas.get(position);

        if (mType == null) {
            // No type was given, so no row is bound.
        } else if (mType.equals("msg_type_safe")) {
            // For "msg_type_safe", positions 0 to 5 map to six categories. Positions 0 to 4 decide
            // between the filled and empty view on whether the content string is non-empty, while
            // position 5 decides on its count.
            switch (position) {
                case 0:
                    // An empty or null content string selects the placeholder path, even when a
                    // count is present.
                    if (!StringUtils.isEmpty(mMessageEntity.getEmergencyNotifyContent())) {
                        // The badge is shown only for a non-empty count other than the literal
                        // "0". For example, "3" shows a visible badge reading 3, while "0" or an
                        // empty string hides it. A value such as "00" is not equal to "0" and
                        // would still be shown.
                        if (!StringUtils.isEmpty(mMessageEntity.getEmergencyNotifySize()) && !mMessageEntity.getEmergencyNotifySize().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getEmergencyNotifySize());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        // The time is formatted from the same category's time field and is written
                        // only when content exists; the empty path clears it to "".
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getEmergencyNotifyTime()));
                        // The content gets a fixed label prefix before the server text; positions
                        // 3 and 4 below show their content without a prefix.
                        holder.tvContent.setText("检查结果:"+mMessageEntity.getEmergencyNotifyContent());
                    }else{
                        // Resets the badge visibility, badge text and time to blank so that a
                        // recycled row cannot carry over values from another category.
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    // Title and icon are written after the if/else, so they are set whether or not
                    // the category has a message.
                    holder.tvTitle.setText("紧急消息");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_emergency_icon));
                    break;
                case 1:
                    if (!StringUtils.isEmpty(mMessageEntity.getCcopyNotifyContent())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getCcopyNotifySize()) && !mMessageEntity.getCcopyNotifySize().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getCcopyNotifySize());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getCcopyNotifyTime()));
                        holder.tvContent.setText("检查标题:"+mMessageEntity.getCcopyNotifyContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("巡检抄送");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_inspection_icon));
                    break;
                case 2:
                    // In the score row, only the badge and the content depend on this check.
                    if (!StringUtils.isEmpty(mMessageEntity.getScoreNotifyContent())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getScoreNotifySize()) && !mMessageEntity.getScoreNotifySize().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getScoreNotifySize());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvContent.setText("检查标题:"+mMessageEntity.getScoreNotifyContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvContent.setText("暂无消息");
                        holder.tvNum.setText("");
                    }
                    // Unlike the neighbouring rows, the score row writes its time outside the
                    // content check, so the time is formatted even when the placeholder content is
                    // shown.
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getScoreNotifyTime()));
                    holder.tvTitle.setText("评分抄送");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_score_icon));
                    break;
                case 3:
                    if (!StringUtils.isEmpty(mMessageEntity.getPublicNotifyContent())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getPublicNotifySize()) && !mMessageEntity.getPublicNotifySize().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getPublicNotifySize());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getPublicNotifyTime()));
                        holder.tvContent.setText(mMessageEntity.getPublicNotifyContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("公告通知");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_notice_icon));
                    break;
                case 4:
                    if (!StringUtils.isEmpty(mMessageEntity.getWarningNotifyContent())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getWarningNotifySize()) && !mMessageEntity.getWarningNotifySize().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getWarningNotifySize());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getWarningNotifyTime()));
                        holder.tvContent.setText(mMessageEntity.getWarningNotifyContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("预警消息");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_warnng_icon));
                    break;
                case 5:
                    // This row is gated on its count: an empty count or "0" shows the placeholder,
                    // and a positive count goes on to read the nested getDbsj object for time and
                    // content.
                    if (!StringUtils.isEmpty(mMessageEntity.getDbwds()) && !mMessageEntity.getDbwds().equals("0")) {
                        if (!StringUtils.isEmpty(mMessageEntity.getDbwds()) && !mMessageEntity.getDbwds().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getDbwds());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        // getDbsj can be null even when the count is positive. The null check
                        // shows the placeholder and a blank time instead of dereferencing it.
                        if (mMessageEntity.getDbsj() == null) {
                            holder.tvTime.setText("");
                            holder.tvContent.setText("暂无消息");
                        } else {
                            holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getDbsj().getWarningTime()));
                            holder.tvContent.setText(mMessageEntity.getDbsj().getWarningContent());
                        }
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("待办任务提醒");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_to_do_icon));
                    break;
            }
        }else if(mType.equals("msg_type_wisdom")){
            // For "msg_type_wisdom", positions 0 to 4 map to five monitoring categories. Each is
            // gated on its count string and then reads a nested object that may be null, in the
            // same pattern as position 5 of "msg_type_safe".
            switch (position){
                case 0:
                    if (!StringUtils.isEmpty(mMessageEntity.getTdwds()) && !mMessageEntity.getTdwds().equals("0")) {
                        if (!StringUtils.isEmpty(mMessageEntity.getTdwds()) && !mMessageEntity.getTdwds().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getTdwds());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        // A positive count with no nested object still shows the badge, but with a
                        // blank time and the placeholder content.
                        if(mMessageEntity.getTdsj() ==null){
                            holder.tvTime.setText("");
                            holder.tvContent.setText("暂无消息");
                        }else {
                            holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getTdsj().getWarningTime()));
                            // Builds the content from two parts: a warning-type label translated
                            // by TranformAlarm, and the warning code. Prefixing with "" turns the
                            // warning type into a String, whatever its declared type, before it is
                            // passed for translation.
                            holder.tvContent.setText("报警项:" + TranformAlarm.getInstance().tranformWarnContent("" + mMessageEntity.getTdsj().getWarningType())
                                    + "  报警值:" + mMessageEntity.getTdsj().getWarningCode());
                        }
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("塔吊监控报警");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_tower_crane_icon));
                    break;
                case 1:
                    // Same count-then-nested-object pattern as position 0, reading the getSjjwds
                    // count and the getSjjsj object.
                    if (!StringUtils.isEmpty(mMessageEntity.getSjjwds()) && !mMessageEntity.getSjjwds().equals("0")) {
                        if (!StringUtils.isEmpty(mMessageEntity.getSjjwds()) && !mMessageEntity.getSjjwds().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getSjjwds());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        if(mMessageEntity.getSjjsj() ==null){
                            holder.tvTime.setText("");
                            holder.tvContent.setText("暂无消息");
                        }else {
                            holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getSjjsj().getWarningTime()));
                            holder.tvContent.setText("报警项:" + TranformAlarm.getInstance().tranformWarnContent("" + mMessageEntity.getSjjsj().getWarningType())
                                    + "  报警值:" + mMessageEntity.getSjjsj().getWarningCode());
                        }
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("升降机监控报警");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_ele_icon));
                    break;
                case 2:
                    // The video row follows the same gating as the other monitoring rows but shows
                    // the nested object's warning content directly, with no type translation.
                    if (!StringUtils.isEmpty(mMessageEntity.getSpwds()) && !mMessageEntity.getSpwds().equals("0")) {
                        if (!StringUtils.isEmpty(mMessageEntity.getSpwds()) && !mMessageEntity.getSpwds().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getSpwds());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        if(mMessageEntity.getSpsj() ==null){
                            holder.tvTime.setText("");
                            holder.tvContent.setText("暂无消息");
                        }else {
                            holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getSpsj().getWarningTime()));
                            holder.tvContent.setText(mMessageEntity.getSpsj().getWarningContent());
                        }
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("视频监控反馈");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_video_icon));
                    break;
                case 3:
                    // Same translated-type and warning-code content as positions 0 and 1, driven
                    // by getYcwds and getYcsj.
                    if (!StringUtils.isEmpty(mMessageEntity.getYcwds()) && !mMessageEntity.getYcwds().equals("0")) {
                        if (!StringUtils.isEmpty(mMessageEntity.getYcwds()) && !mMessageEntity.getYcwds().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getYcwds());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        if(mMessageEntity.getYcsj() ==null){
                            holder.tvTime.setText("");
                            holder.tvContent.setText("暂无消息");
                        }else {
                            holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getYcsj().getWarningTime()));
                            holder.tvContent.setText("报警项:" + TranformAlarm.getInstance().tranformWarnContent("" + mMessageEntity.getYcsj().getWarningType())
                                    + "  报警值:" + mMessageEntity.getYcsj().getWarningCode());
                        }
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("扬尘监控报警");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_dust_icon));
                    break;
                case 4:
                    // Same as the other alarm rows, using getYdwds for the count and getYdsj for
                    // the nested warning.
                    if (!StringUtils.isEmpty(mMessageEntity.getYdwds()) && !mMessageEntity.getYdwds().equals("0")) {
                        if (!StringUtils.isEmpty(mMessageEntity.getYdwds()) && !mMessageEntity.getYdwds().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getYdwds());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        if(mMessageEntity.getYdsj() ==null){
                            holder.tvTime.setText("");
                            holder.tvContent.setText("暂无消息");
                        }else {
                            holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getYdsj().getWarningTime()));
                            holder.tvContent.setText("报警项:" + TranformAlarm.getInstance().tranformWarnContent("" + mMessageEntity.getYdsj().getWarningType())
                                    + "  报警值:" + mMessageEntity.getYdsj().getWarningCode());
                        }
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("用电监控报警");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_electricity_icon));
                    break;
            }
        }else if(mType.equals("msg_type_schedule")){
            // For "msg_type_schedule", positions 0 to 6 map to seven progress categories. Each is
            // gated only on its count string being non-empty, so a count of "0" still shows the
            // time and content while hiding the badge.
            switch (position){
                case 0:
                    if (!StringUtils.isEmpty(mMessageEntity.getJhshCount())) {
                        // Worked case: a count of "0" passes the outer check but fails this one.
                        // The badge is hidden, and the time and content from getJhshTime and
                        // getJhshContent are still shown.
                        if (!StringUtils.isEmpty(mMessageEntity.getJhshCount()) && !mMessageEntity.getJhshCount().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getJhshCount());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getJhshTime()));
                        holder.tvContent.setText(mMessageEntity.getJhshContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("进度计划审核");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_examine_icon));
                    break;
                case 1:
                    // Same count-gated pattern as position 0, using the getYwsx count, time and
                    // content fields.
                    if (!StringUtils.isEmpty(mMessageEntity.getYwsxCount())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getYwsxCount()) && !mMessageEntity.getYwsxCount().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getYwsxCount());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getYwsxTime()));
                        holder.tvContent.setText(mMessageEntity.getYwsxContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("进度延误事项");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_delay_matters_icon));
                    break;
                case 2:
                    // Same count-gated pattern, using the getRwks fields.
                    if (!StringUtils.isEmpty(mMessageEntity.getRwksCount())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getRwksCount()) && !mMessageEntity.getRwksCount().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getRwksCount());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getRwksTime()));
                        holder.tvContent.setText(mMessageEntity.getRwksContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("进度任务开始");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_task_begins_icon));
                    break;
                case 3:
                    // Same count-gated pattern, using the getRwwc fields.
                    if (!StringUtils.isEmpty(mMessageEntity.getRwwcCount())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getRwwcCount()) && !mMessageEntity.getRwwcCount().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getRwwcCount());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getRwwcTime()));
                        holder.tvContent.setText(mMessageEntity.getRwwcContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("进度任务完成");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_mission_accomplished_icon));
                    break;
                case 4:
                    // Same count-gated pattern, using getZbCount, getZbTime and getZbContent.
                    if (!StringUtils.isEmpty(mMessageEntity.getZbCount())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getZbCount()) && !mMessageEntity.getZbCount().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getZbCount());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getZbTime()));
                        holder.tvContent.setText(mMessageEntity.getZbContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("进度周报");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_progress_report_weekly_icon));
                    break;
                case 5:
                    // Same count-gated pattern, using getYbCount, getYbTime and getYbContent.
                    if (!StringUtils.isEmpty(mMessageEntity.getYbCount())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getYbCount()) && !mMessageEntity.getYbCount().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getYbCount());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getYbTime()));
                        holder.tvContent.setText(mMessageEntity.getYbContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("进度月报");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_progress_report_monthly_icon));
                    break;
                case 6:
                    // Same count-gated pattern, using the getLcb fields.
                    if (!StringUtils.isEmpty(mMessageEntity.getLcbCount())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getLcbCount()) && !mMessageEntity.getLcbCount().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getLcbCount());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getLcbTime()));
                        holder.tvContent.setText(mMessageEntity.getLcbContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("进度里程碑待办");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_progress_to_do_icon));
                    break;
            }
        }else if(mType.equals("msg_type_material")){
            // "msg_type_material" has only position 0. Its badge is driven by getWlwdCount, and
            // its time and content by the getWl fields.
            switch (position){
                case 0:
                    if (!StringUtils.isEmpty(mMessageEntity.getWlwdCount())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getWlwdCount()) && !mMessageEntity.getWlwdCount().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getWlwdCount());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getWlTime()));
                        holder.tvContent.setText(mMessageEntity.getWlContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("材料管理消息");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_order_materials_icon));
                    break;
            }
        }else if(mType.equals("msg_type_realname")){
            // "msg_type_realname" has only position 0, which is gated on getLaborMessageSize and
            // fills time and content from the matching labor message getters.
            switch (position){
                case 0:
                    if (!StringUtils.isEmpty(mMessageEntity.getLaborMessageSize())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getLaborMessageSize()) && !mMessageEntity.getLaborMessageSize().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getLaborMessageSize());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getLaborMessageTime()));
                        holder.tvContent.setText(mMessageEntity.getLaborMessageContent());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("劳务实名制体温检测提醒");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_temperature_icon));
                    break;
            }
        }else if(mType.equals("msg_type_approval")){
            // For "msg_type_approval", positions 0 and 1 are both count-gated, and both take their
            // time from the same getPushTime value.
            switch (position){
                case 0:
                    if (!StringUtils.isEmpty(mMessageEntity.getDbCount())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getDbCount()) && !mMessageEntity.getDbCount().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getDbCount());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                            // When the count is "0", the content set here is replaced two lines
                            // later by getDbMessage, so the row shows that message rather than the
                            // placeholder.
                            holder.tvContent.setText("暂无消息");
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getPushTime()));
                        holder.tvContent.setText(mMessageEntity.getDbMessage());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("待审批合同消息");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_contract_approval_icon));
                    break;
                case 1:
                    // Same count-gated pattern as position 0, using getCsCount and getCsMessage
                    // and sharing getPushTime for the time.
                    if (!StringUtils.isEmpty(mMessageEntity.getCsCount())) {
                        if (!StringUtils.isEmpty(mMessageEntity.getCsCount()) && !mMessageEntity.getCsCount().equals("0")) {
                            holder.tvNum.setVisibility(View.VISIBLE);
                            holder.tvNum.setText(mMessageEntity.getCsCount());
                        } else {
                            holder.tvNum.setVisibility(View.GONE);
                            holder.tvContent.setText("暂无消息");
                        }
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(mMessageEntity.getPushTime()));
                        holder.tvContent.setText(mMessageEntity.getCsMessage());
                    }else{
                        holder.tvNum.setVisibility(View.GONE);
                        holder.tvNum.setText("");
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    }
                    holder.tvTitle.setText("抄送我的消息");
                    holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_contract_icon));
                    break;
            }
        }

        // A new listener is attached on every bind, which replaces the one left from the row's
        // previous position. The position captured here is the one this bind used. The listener
        // field is read when the click happens, so a listener registered later still receives
        // clicks; setOnItemClickListener must have been called before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.setOnClickLisenter(holder,position);
            }
        });

    }

    /**
     * Stores the callback that every row click is forwarded to. Calling it again replaces the
     * previous callback for all later clicks, including clicks on rows that are already bound.
     */
    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * Stays null until setOnItemClickListener is called; the click handler calls it without a null
     * check.
     */
    private IOnClickLisenter listener;

    /**
     * The callback receives the clicked row's holder and the position captured at bind time. The
     * position identifies which category of the current type was tapped.
     */
    public interface IOnClickLisenter {
        void setOnClickLisenter(MyViewHolder holder, int position);
    }

}
