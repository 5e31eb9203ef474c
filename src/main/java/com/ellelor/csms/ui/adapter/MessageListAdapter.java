/*
 * Binds a list of message entities to the rows of a RecyclerView, one row per list index, where
 * the index alone chooses which category of message the row shows. The list is passed to the
 * constructor or to setmDatas, and getItemCount sizes the list from it. onCreateViewHolder
 * inflates item_message, and MyViewHolder caches that layout's five child views. onBindViewHolder
 * uses the row's position to pick one of nineteen cases, 0 to 18, and fills a count badge, a time,
 * a content line, a fixed title and an icon. A tap on a row goes to the single listener stored
 * through setOnItemClickListener.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.model.entity.homepage.MessageEntity;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;

import java.util.List;

/**
 * The row count follows the list size, but what each row shows follows only its position, so the
 * list order must match the case order in onBindViewHolder.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row that onCreateViewHolder
     * inflates.
     */
    private final LayoutInflater mInflater;
    /**
     * Used in onBindViewHolder to load each row's icon drawable from the app resources.
     */
    private Context mContext;
    /**
     * Holds the list reference exactly as given, with no copy. It may be null, which getItemCount
     * treats as zero rows. Changes made through the same reference appear on the next bind, but
     * the RecyclerView only redraws after a notify call.
     */
    private List<MessageEntity> mDatas;

    /**
     * Returns the same list instance the adapter binds from, so any edit made through it affects
     * later binds.
     */
    public List<MessageEntity> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list reference and then calls notifyDataSetChanged, so the RecyclerView rebinds
     * every visible row instead of comparing old and new items.
     */
    public void setmDatas(List<MessageEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Keeps the context and list as given; the inflater comes from this context, so it must be a
     * context that can inflate views.
     */
    public MessageListAdapter(Context context, List<MessageEntity> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Every row uses the same layout, whatever the viewType. Passing false for attachToRoot lets
     * the RecyclerView attach the view itself while the parent's layout params still apply.
     */
    @Override
    public MessageListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_message, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * A null list gives zero rows, so onBindViewHolder is not called before a list is set.
     */
    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Fills the five views of one row from the entity at this position. Every branch sets the
     * badge visibility in both directions, because a recycled holder keeps the visibility and text
     * left by the row it showed before. The click listener is attached again on each bind.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each case reads only its own category's getters from this entity; for example, the
        // entity at index 5 is read only through getTdwds and getTdsj.
        MessageEntity model = mDatas.get(position);
        // Each position is a fixed message category
        switch (position) {
            // Cases 0 to 4 decide on the content text. Empty content gives the placeholder row:
            // badge hidden, time cleared, placeholder content. Otherwise the size string drives
            // the badge; for example, content present with size "0" shows the time and content
            // without a badge, while size "4" shows a badge reading 4.
            case 0:
                if (StringUtils.isEmpty(model.getEmergencyNotifyContent())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    // The size is compared as text, so only an empty value or exactly "0" hides
                    // the badge; a value such as "00" still shows it.
                    if (StringUtils.isEmpty(model.getEmergencyNotifySize()) || model.getEmergencyNotifySize().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getEmergencyNotifySize());
                    }
                    // The raw time value goes to DateUtils.messageShowDate, which produces the
                    // display text for the time view.
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getEmergencyNotifyTime()));
                    holder.tvContent.setText("检查结果:" + model.getEmergencyNotifyContent());
                }
                // The title and icon are set after the branch, so a row shows the same title and
                // icon whether or not its category has a message.
                holder.tvTitle.setText("紧急消息");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_emergency_icon));
                break;
            // Same steps as case 0, using the copy notify fields and a different label in front of
            // the content.
            case 1:
                if (StringUtils.isEmpty(model.getCcopyNotifyContent())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getCcopyNotifySize()) || model.getCcopyNotifySize().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getCcopyNotifySize());
                    }
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getCcopyNotifyTime()));
                    holder.tvContent.setText("检查标题:" + model.getCcopyNotifyContent());
                }
                holder.tvTitle.setText("巡检抄送");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_inspection_icon));
                break;
            // Case 2 has the same badge and content logic, but its time is handled outside the
            // branch.
            case 2:
                if (StringUtils.isEmpty(model.getScoreNotifyContent())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvContent.setText("暂无消息");
                    holder.tvNum.setText("");
                } else {
                    if (StringUtils.isEmpty(model.getScoreNotifySize()) || model.getScoreNotifySize().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getScoreNotifySize());
                    }
                    holder.tvContent.setText("检查标题:" + model.getScoreNotifyContent());
                }
                // Runs for empty and non-empty content alike, so the score time is formatted and
                // shown in both branches; the empty branch does not clear it first.
                holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getScoreNotifyTime()));
                holder.tvTitle.setText("评分抄送");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_score_icon));
                break;
            // Case 3 shows the content text as it is, with no label in front.
            case 3:
                if (StringUtils.isEmpty(model.getPublicNotifyContent())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getPublicNotifySize()) || model.getPublicNotifySize().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getPublicNotifySize());
                    }
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getPublicNotifyTime()));
                    holder.tvContent.setText(model.getPublicNotifyContent());
                }
                holder.tvTitle.setText("公告通知");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_notice_icon));
                break;
            // Case 4 repeats case 3, using the warning notify fields.
            case 4:
                if (StringUtils.isEmpty(model.getWarningNotifyContent())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getWarningNotifySize()) || model.getWarningNotifySize().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getWarningNotifySize());
                    }
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getWarningNotifyTime()));
                    holder.tvContent.setText(model.getWarningNotifyContent());
                }
                holder.tvTitle.setText("预警消息");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_warnng_icon));
                break;
            // Cases 5 to 10 decide on a count string instead of content: an empty count or "0"
            // gives the placeholder row. With a nonzero count the badge shows that count, and the
            // time and content come from a nested record that may be null.
            case 5:
                if (StringUtils.isEmpty(model.getTdwds()) || model.getTdwds().equals("0")) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    // In this branch the count is already known to be non-empty and not "0", so
                    // the badge ends up visible with the count.
                    if (StringUtils.isEmpty(model.getTdwds()) || model.getTdwds().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getTdwds());
                    }
                    // A nonzero count with a null record still shows the badge, but with an empty
                    // time and the placeholder text; for example, count "2" with no record gives
                    // badge 2 and the placeholder.
                    if(model.getTdsj() == null) {
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    } else {
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getTdsj().getWarningTime()));
                        // The warning type is made into a string by joining it with an empty
                        // string before TranformAlarm receives it. The warning code follows a
                        // second label, two spaces after the first part.
                        holder.tvContent.setText("报警项:" + TranformAlarm.getInstance().tranformWarnContent(model.getTdsj().getWarningType() + "") + "  " + "报警值:" + model.getTdsj().getWarningCode());
                    }
                }
                holder.tvTitle.setText("塔吊监控报警");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_tower_crane_icon));
                break;
            // Case 6 repeats case 5 with the getSjjwds count and the getSjjsj record.
            case 6:
                if (StringUtils.isEmpty(model.getSjjwds()) || model.getSjjwds().equals("0")) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getSjjwds()) || model.getSjjwds().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getSjjwds());
                    }
                    if(model.getSjjsj() == null) {
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    } else {
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getSjjsj().getWarningTime()));
                        holder.tvContent.setText("报警项:" + TranformAlarm.getInstance().tranformWarnContent(model.getSjjsj().getWarningType() + "") + "  " + "报警值:" + model.getSjjsj().getWarningCode());
                    }
                }
                holder.tvTitle.setText("升降机监控报警");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_ele_icon));
                break;
            // Case 7 follows case 5's checks but shows the record's warning content directly
            // instead of building a type and code line.
            case 7:
                if (StringUtils.isEmpty(model.getSpwds()) || model.getSpwds().equals("0")) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getSpwds()) || model.getSpwds().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getSpwds());
                    }
                    if(model.getSpsj() == null) {
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    } else {
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getSpsj().getWarningTime()));
                        holder.tvContent.setText(model.getSpsj().getWarningContent());
                    }
                }
                holder.tvTitle.setText("视频监控反馈");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_video_icon));
                break;
            // Case 8, and case 9 after it, follow case 5's layout with their own count and record
            // getters.
            case 8:
                if (StringUtils.isEmpty(model.getYcwds()) || model.getYcwds().equals("0")) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getYcwds()) || model.getYcwds().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getYcwds());
                    }
                    if(model.getYcsj() == null) {
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    } else {
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getYcsj().getWarningTime()));
                        holder.tvContent.setText("报警项:" + TranformAlarm.getInstance().tranformWarnContent(model.getYcsj().getWarningType() + "") + "  " + "报警值:" + model.getYcsj().getWarningCode());
                    }
                }
                holder.tvTitle.setText("扬尘监控报警");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_dust_icon));
                break;
            case 9:
                if (StringUtils.isEmpty(model.getYdwds()) || model.getYdwds().equals("0")) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getYdwds()) || model.getYdwds().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getYdwds());
                    }
                    if(model.getYdsj() == null) {
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    } else {
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getYdsj().getWarningTime()));
                        holder.tvContent.setText("报警项:" + TranformAlarm.getInstance().tranformWarnContent(model.getYdsj().getWarningType() + "") + "  " + "报警值:" + model.getYdsj().getWarningCode());
                    }
                }
                holder.tvTitle.setText("用电监控报警");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_electricity_icon));
                break;
            // Case 10 shows the record's warning content directly, as case 7 does.
            case 10:
                if (StringUtils.isEmpty(model.getDbwds()) || model.getDbwds().equals("0")) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getDbwds()) || model.getDbwds().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getDbwds());
                    }
                    if(model.getDbsj() == null) {
                        holder.tvTime.setText("");
                        holder.tvContent.setText("暂无消息");
                    } else {
                        holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getDbsj().getWarningTime()));
                        holder.tvContent.setText(model.getDbsj().getWarningContent());
                    }
                }
                holder.tvTitle.setText("待办任务提醒");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_to_do_icon));
                break;
            // Cases 11 to 18 check only whether the count string is empty, so a count of "0" still
            // shows the time and content from that category's fields, and only the inner check
            // hides the badge. For example, count "0" with a time and content present gives no
            // badge but a formatted time and the content text.
            case 11:
                if (StringUtils.isEmpty(model.getJhshCount())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    // For these cases, this "0" test is the only thing that hides the badge when
                    // the count is zero.
                    if (StringUtils.isEmpty(model.getJhshCount()) || model.getJhshCount().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getJhshCount());
                    }
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getJhshTime()));
                    holder.tvContent.setText(model.getJhshContent());
                }
                holder.tvTitle.setText("进度计划审核");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_examine_icon));
                break;
            case 12:
                if (StringUtils.isEmpty(model.getYwsxCount())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getYwsxCount()) || model.getYwsxCount().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getYwsxCount());
                    }
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getYwsxTime()));
                    holder.tvContent.setText(model.getYwsxContent());
                }
                holder.tvTitle.setText("进度延误事项");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_delay_matters_icon));
                break;
            case 13:
                if (StringUtils.isEmpty(model.getRwksCount())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getRwksCount()) || model.getRwksCount().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getRwksCount());
                    }
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getRwksTime()));
                    holder.tvContent.setText(model.getRwksContent());
                }
                holder.tvTitle.setText("进度任务开始");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_task_begins_icon));
                break;
            case 14:
                if (StringUtils.isEmpty(model.getRwwcCount())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getRwwcCount()) || model.getRwwcCount().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getRwwcCount());
                    }
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getRwwcTime()));
                    holder.tvContent.setText(model.getRwwcContent());
                }
                holder.tvTitle.setText("进度任务完成");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_mission_accomplished_icon));
                break;
            case 15:
                if (StringUtils.isEmpty(model.getZbCount())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getZbCount()) || model.getZbCount().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getZbCount());
                    }
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getZbTime()));
                    holder.tvContent.setText(model.getZbContent());
                }
                holder.tvTitle.setText("进度周报");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_progress_report_weekly_icon));
                break;
            case 16:
                if (StringUtils.isEmpty(model.getYbCount())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getYbCount()) || model.getYbCount().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getYbCount());
                    }
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getYbTime()));
                    holder.tvContent.setText(model.getYbContent());
                }
                holder.tvTitle.setText("进度月报");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_progress_report_monthly_icon));
                break;
            // Case 17 uses the same icon as case 10.
            case 17:
                if (StringUtils.isEmpty(model.getLcbCount())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getLcbCount()) || model.getLcbCount().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getLcbCount());
                    }
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getLcbTime()));
                    holder.tvContent.setText(model.getLcbContent());
                }
                holder.tvTitle.setText("进度里程碑待办");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_to_do_icon));
                break;
            // The count comes from getWlwdCount, while the time and content come from getWlTime
            // and getWlContent.
            case 18:
                if (StringUtils.isEmpty(model.getWlwdCount())) {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvContent.setText("暂无消息");
                } else {
                    if (StringUtils.isEmpty(model.getWlwdCount()) || model.getWlwdCount().equals("0")) {
                        holder.tvNum.setVisibility(View.GONE);
                    } else {
                        holder.tvNum.setVisibility(View.VISIBLE);
                        holder.tvNum.setText(model.getWlwdCount());
                    }
                    holder.tvTime.setText(DateUtils.getInstance().messageShowDate(model.getWlTime()));
                    holder.tvContent.setText(model.getWlContent());
                }
                holder.tvTitle.setText("材料管理消息");
                holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_order_materials_icon));
                break;
        }
        // Runs for every position, including any position above 18 that no case matches. Each bind
        // replaces the listener left from the row's earlier use. setOnItemClickListener must be
        // called before any row is tapped, because onClick calls the listener field with no check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the holder and the position captured when the row was bound, not a
                // position looked up at tap time.
                listener.setOnClickLisenter(holder, position);
            }
        });
    }

    /**
     * Caches the five child views of item_message once per inflated row, so binding does not
     * repeat findViewById. The fields are package-private and onBindViewHolder reads them
     * directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvNum;
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;

        public MyViewHolder(View view) {
            super(view);
            // Each id must exist in item_message; findViewById returns null for an id it cannot
            // find, and binding would then fail when it uses that field.
            ivImg = view.findViewById(R.id.iv_message_img);
            tvNum = view.findViewById(R.id.tv_number);
            tvTitle = view.findViewById(R.id.tv_message_title);
            tvTime = view.findViewById(R.id.tv_message_time);
            tvContent = view.findViewById(R.id.tv_message_content);
        }
    }

    /**
     * The one click callback shared by all rows; it stays null until setOnItemClickListener is
     * called.
     */
    private IOnClickLisenter listener;

    /**
     * Replaces any earlier listener. Rows that were already bound read this field at tap time, so
     * they use the new listener too.
     */
    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the tapped row's holder and the position it was bound at.
     */
    public interface IOnClickLisenter {
        void setOnClickLisenter(MyViewHolder holder, int position);
    }
}
