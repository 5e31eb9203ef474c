/*
 * Drives a RecyclerView of editable rectification records (RepairEntity), where each row expands
 * into an edit form or collapses into a summary with a thumbnail. TextWatchers write typed text
 * straight back into the entities, finding their row through a position tag set during binding.
 * selectPosition tracks the one expanded row: binding reads it, and click handlers update it
 * before asking for rows to be rebound. Choosing a deadline, team or photo, and deleting, are
 * forwarded through OnClickListener. A department type read from shared preferences at
 * construction decides which form sections show.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.repair.RepairEntity;

import java.util.ArrayList;
import java.util.List;

public class RepairContentAdapter extends RecyclerView.Adapter<RepairContentAdapter.MyViewHolder> {

    private Context mContext;
    private List<RepairEntity> mdatas;
    private OnClickListener mOnClickListener;
    private int checkUserType;//检查人用户
    /**
     * Position of the single expanded row, or -1 when all rows are collapsed. It is read by
     * onBindViewHolder and changed by the row click handlers and setSelectPosition.
     */
    private int selectPosition = -1;// 选中的位置的position
    private String mGroupType;
    /**
     * While true, binding skips loading the network thumbnail for rows that have pictures.
     */
    protected boolean isScrolling = false;//当前是否滑动,默认false，滑动时不加载图片

    public RepairContentAdapter(Context mContext, List<RepairEntity> datas, int checkUserType) {
        this.mContext = mContext;
        this.checkUserType = checkUserType;
        this.mdatas = datas;
        // Read only here, so a later change to the stored value takes effect only in a newly built
        // adapter.
        mGroupType = SharedPreferencesManager.getString("userdepartype");
    }

    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    public RepairContentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_repair_content, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * 根据数据和位置绑定列表项视图
     *
     * @param holder   列表项的容器视图
     * @param position 所选数据的位置
     */
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RepairEntity content = mdatas.get(position);
        TLog.log("mdatas.get(position) ===:" + position);
        String contentIndex = null;
        if (position < 9) {
            contentIndex = "0" + (position + 1);
        } else {
            contentIndex = position + 1 + "";
        }
        final MyViewHolder tag = holder;
        // The tags are set before any setText below. setText fires this holder's TextWatchers,
        // which read the tag to choose the entity they write to. With a stale tag, a recycled
        // holder would copy this row's text into the row it showed before.
        holder.check_result.setTag(position);//整改内容输入框
        holder.et_change_require.setTag(position);//整改要求输入框
        holder.open_onlive_content.setTag(position);

        // Department type "1" shows the team, deadline, requirement and content sections; any
        // other value hides all four.
        if (mGroupType.equals("1")) {
            holder.ll_change_team.setVisibility(View.VISIBLE);//整改班组
            holder.ll_change_deadline.setVisibility(View.VISIBLE);// 整改期限
            holder.ll_change_require.setVisibility(View.VISIBLE);//整改要求
            holder.ll_project_content.setVisibility(View.VISIBLE);//检查内容
        } else {
            holder.ll_change_team.setVisibility(View.GONE);//整改班组
            holder.ll_change_deadline.setVisibility(View.GONE);// 整改期限
            holder.ll_change_require.setVisibility(View.GONE);//整改要求
            holder.ll_project_content.setVisibility(View.GONE);
        }

        // The header shows the result text, or a placeholder when there is none. The edit field is
        // cleared so a recycled row does not keep another row's text.
        if (StringUtils.isEmpty(content.getCheckResult())) {
            holder.content_index.setText("整改内容未填");
            holder.check_result.setHint("编辑整改内容");
            holder.tv_check_content.setText("");
            holder.check_result.setText(null);
        } else {
            holder.content_index.setText(content.getCheckResult());
            holder.tv_check_content.setText(content.getCheckResult());
            holder.check_result.setText(content.getCheckResult());
            holder.check_result.setHint("");
        }
        if (!StringUtils.isEmpty(content.getReformUserName())) {//整改班组
            holder.tv_change_team.setText(content.getReformUserName());
        } else {
            holder.tv_change_team.setText("");
        }

        if (!StringUtils.isEmpty(content.getReformLastTime())) {// 整改期限
            holder.tv_change_deadline.setText(content.getReformLastTime());
        } else {
            holder.tv_change_deadline.setText("");
        }
        if (!StringUtils.isEmpty(content.getReformStandards())) {// 整改要求
            holder.et_change_require.setText(content.getReformStandards());
        } else {
            holder.et_change_require.setText("");
        }

        List<String> listUrl = new ArrayList<String>();
        List<AttachPic> list = new ArrayList<AttachPic>();

        // The grid gets the attachment paths. Only the first picture becomes the collapsed-row
        // thumbnail, loaded with the image base URL in front of its path.
        if (content.getProblemPicList() != null && !content.getProblemPicList().isEmpty()) {
            list = content.getProblemPicList();
            listUrl = new ArrayList<>();
            for (AttachPic temp : list) {
                listUrl.add(temp.getAttachPath());
            }
            // The field comment above gives the scrolling rule. Rows without pictures still get
            // the default picture while scrolling.
            if (!isScrolling) {
                Glide.with(mContext).load(AppConfig.IMAGE_FONT_URL + list.get(0).getAttachPath())
                        .priority(Priority.HIGH)
                        .into(holder.img_check);
            }
        } else {
            Glide.with(mContext).load(R.drawable.check_icon_picture_default)
                    .priority(Priority.HIGH)
                    .into(holder.img_check);
        }

        // A new grid adapter is built on every bind from the path list and the entity's own
        // picture list. The collapse handler below reads its first path back for the thumbnail.
        final GridViewAddImgesAdpter gridViewAddImgesAdpter = new GridViewAddImgesAdpter(listUrl,
                mdatas.get(position).getProblemPicList(), null, true, mContext);
        holder.gv_photo.setAdapter(gridViewAddImgesAdpter);

        holder.gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                selectPosition = position;
                // The last grid cell reports flag 0 and every other cell flag 1; e.g. with 4
                // cells, a tap on index 3 sends (position, 3, 0). selectPosition is set first so
                // this row stays expanded when it is next rebound.
                if (childPosition == gridViewAddImgesAdpter.getCount() - 1) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onAddPhotoClick(position, childPosition, 0);
                    }
                } else {
                    if (mOnClickListener != null) {
                        mOnClickListener.onAddPhotoClick(position, childPosition, 1);
                    }
                }
            }
        });

        //删除检查内容
        holder.del_onlive_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    selectPosition = position;
                    mOnClickListener.onDelItemConentClick(position);
                }
            }
        });

        //查看整改班组列表
        holder.ll_change_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // No position is passed, so the receiver is not told which row asked.
                    mOnClickListener.onSelectChangeTeamClick();
                }
            }
        });
        // 整改问题，时间选择
        holder.ll_change_deadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onSelectChangeDeadlineClick(position);
                }
            }
        });
        // Expansion comes only from selectPosition, because a recycled holder may still show the
        // state of the row it held before.
        if (selectPosition != position) {
            holder.content_open.setVisibility(View.GONE);//展开布局
            holder.content_closed.setVisibility(View.VISIBLE);//收缩布局
            holder.icon_onlive_content.setImageResource(R.drawable.ys_list_icon_narrowed);
        } else {
            holder.content_open.setVisibility(View.VISIBLE);
            holder.content_closed.setVisibility(View.GONE);
            holder.icon_onlive_content.setImageResource(R.drawable.ys_list_icon_undold);
        }

        holder.del_onlive_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdatas.remove(mdatas.get(position));
                notifyDataSetChanged();
            }
        });

        holder.open_onlive_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding makes this row the selected one and rebinds both the old and the new
                // position, so the previously expanded row collapses. For example, moving from row
                // 2 to row 5 refreshes rows 2 and 5.
                if (tag.content_open.getVisibility() == View.GONE) {
                    tag.content_open.setVisibility(View.VISIBLE);
                    tag.content_closed.setVisibility(View.GONE);
                    tag.icon_onlive_content.setImageResource(R.drawable.ys_list_icon_undold);
                    int lastSelectPosition = selectPosition;
                    selectPosition = (int) tag.open_onlive_content.getTag();
                    if (lastSelectPosition != selectPosition) {
                        notifyItemChanged(lastSelectPosition);
                        notifyItemChanged(selectPosition);
                    }
                } else {
                    // Collapsing clears the selection and reloads the thumbnail from the grid
                    // adapter's first path. The base URL is added only when the path does not
                    // already start with it. If the grid has no paths, the default picture is
                    // shown.
                    tag.content_open.setVisibility(View.GONE);
                    tag.content_closed.setVisibility(View.VISIBLE);
                    tag.icon_onlive_content.setImageResource(R.drawable.ys_list_icon_narrowed);
                    selectPosition = -1;
                    if (gridViewAddImgesAdpter.getDatas() != null && !gridViewAddImgesAdpter.getDatas().isEmpty()) {
                        if (gridViewAddImgesAdpter.getDatas().get(0).startsWith(AppConfig.IMAGE_FONT_URL)) {
                            Glide.with(mContext).load(gridViewAddImgesAdpter.getDatas().get(0))
                                    .priority(Priority.HIGH)
                                    .into(holder.img_check);
                        } else {
                            Glide.with(mContext).load(AppConfig.IMAGE_FONT_URL + gridViewAddImgesAdpter.getDatas().get(0))
                                    .priority(Priority.HIGH)
                                    .into(holder.img_check);
                        }
                    } else {
                        Glide.with(mContext).load(R.drawable.check_icon_picture_default)
                                .priority(Priority.HIGH)
                                .into(holder.img_check);
                    }
                }
                // Copies the entity's current result into the summary, picking up edits the
                // TextWatcher wrote while the row was open.
                holder.tv_check_content.setText(content.getCheckResult());
            }
        });

        //删除检查内容
        holder.del_onlive_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    selectPosition = position;
                    mOnClickListener.onDelItemConentClick(position);
                }
            }
        });
    }

    /**
     * Writes the result field's text into the entity of the row named by the holder's tag and
     * mirrors it into the header. Each holder gets one instance, so the tag, not a captured
     * position, identifies the row.
     */
    class checkResultSwitcher implements TextWatcher {

        private MyViewHolder mHolder;
        private String strValue;

        public checkResultSwitcher(MyViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            strValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text that equals the value saved in beforeTextChanged is ignored. Emptied text only
            // resets the header to the placeholder, and the entity keeps its previous result.
            if (!strValue.equals(s.toString())) {
                int position = (int) mHolder.check_result.getTag();
                if (!StringUtils.isEmpty(s.toString())) {
                    mdatas.get(position).setCheckResult(s.toString());
                    mHolder.content_index.setText(s.toString());
                } else {
                    mHolder.content_index.setText("整改内容未填");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same pattern as checkResultSwitcher, for the requirement field, except that empty text is
     * written to the entity too.
     */
    class changeRequireSwitcher implements TextWatcher {

        private MyViewHolder mHolder;
        private String strValue;

        public changeRequireSwitcher(MyViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            strValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!strValue.equals(s.toString())) {
                int position = (int) mHolder.et_change_require.getTag();
                mdatas.get(position).setReformStandards(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    // 设置数据
    public void setDatas(List<RepairEntity> datas) {
        // Replaces the list by reference and rebinds every row; selectPosition keeps its value.
        this.mdatas = datas;
        notifyDataSetChanged();
    }

    // 获取数据
    public List<RepairEntity> getDatas() {
        return mdatas;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setCheckUserType(int checkUserType) {
        this.checkUserType = checkUserType;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * The list has no null check here, so the list given to the constructor or setDatas must be
     * non-null.
     */
    public int getItemCount() {
        return mdatas.size();
    }

    /**
     * Holds every view of a row. The two TextWatchers are attached here, once per holder, so
     * rebinding never adds more of them to the edit fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout del_onlive_content;
        LinearLayout open_onlive_content;
        LinearLayout content_open;
        EditText check_result;
        LinearLayout ll_content_title;
        LinearLayout ll_project_content;//检查内容
        LinearLayout ll_change_team;//整改班组
        LinearLayout ll_change_deadline;//整改期限
        LinearLayout ll_check_resul;//检查结果
        TextView tv_change_deadline;//整改期限内容
        EditText et_change_require;//整改要求
        TextView tv_change_team;//整改班组内容
        LinearLayout content_closed;
        ImageView img_check;
        TextView tv_check_content;
        TextView content_index;
        MyGridView gv_photo;
        LinearLayout ll_change_require;
        ImageView icon_onlive_content;
        ImageView icon_change_team;
        ImageView icon_change_deadline;

        public MyViewHolder(View view) {
            super(view);
            del_onlive_content = (LinearLayout) view.findViewById(R.id.del_onlive_content);
            open_onlive_content = (LinearLayout) view.findViewById(R.id.open_onlive_content);
            content_open = (LinearLayout) view.findViewById(R.id.content_open);
            check_result = (EditText) view.findViewById(R.id.check_result);
            ll_content_title = (LinearLayout) view.findViewById(R.id.ll_content_title);
            ll_project_content = (LinearLayout) view.findViewById(R.id.ll_project_content);//检查内容
            ll_change_team = (LinearLayout) view.findViewById(R.id.ll_change_team);//整改班组
            ll_change_deadline = (LinearLayout) view.findViewById(R.id.ll_change_deadline);//整改期限
            ll_check_resul = (LinearLayout) view.findViewById(R.id.ll_check_resul);//检查结果
            tv_change_deadline = (TextView) view.findViewById(R.id.tv_change_deadline);//整改期限内容
            et_change_require = (EditText) view.findViewById(R.id.et_change_require);//整改要求
            tv_change_team = (TextView) view.findViewById(R.id.tv_change_team);//整改班组内容
            content_closed = (LinearLayout) view.findViewById(R.id.content_closed);
            img_check = (ImageView) view.findViewById(R.id.img_check);
            tv_check_content = (TextView) view.findViewById(R.id.tv_check_content);
            content_index = (TextView) view.findViewById(R.id.content_index);
            gv_photo = (MyGridView) view.findViewById(R.id.gv_photo);
            ll_change_require = (LinearLayout) view.findViewById(R.id.ll_change_require);
            icon_onlive_content = (ImageView) view.findViewById(R.id.icon_onlive_content);
            icon_change_team = (ImageView) view.findViewById(R.id.icon_change_team);
            icon_change_deadline = (ImageView) view.findViewById(R.id.icon_change_deadline);
            check_result.addTextChangedListener(new checkResultSwitcher(this));
            et_change_require.addTextChangedListener(new changeRequireSwitcher(this));
        }
    }

    /**
     * Actions the list hands out to its host. contentPosition is the row's adapter position, and
     * onAddPhotoClick gets flag 0 for the grid's last cell and 1 for any other cell.
     */
    public interface OnClickListener {

        //选择整改期限
        void onSelectChangeDeadlineClick(int contentPosition);

        //选择整改班组
        void onSelectChangeTeamClick();

        // 点击了检查结果的照片
        void onAddPhotoClick(int contentPosition, int photoPosition, int flag);

        //删除当前检查内容
        void onDelItemConentClick(int contentPosition);

    }

}
