/*
 * Binds a list of LiveProblem records to inspection cards in a RecyclerView, together with a list
 * of CheckUser entries that says which check users have signed. For each row, onBindViewHolder
 * numbers the card, fills its texts and decides whether it can be edited. That decision compares
 * the user id stored in shared preferences with the problem's creator and check user, and also
 * uses the status string, the edit-disable flag and the first-load flag; enabledView and
 * disableView then apply the result to the widgets. Bind writes back into the shared LiveProblem
 * objects (index, push flag, copy users), and the checkbox listeners write check content into them
 * too. Nested grid adapters show copy users and up to three photos, and delete or expand taps go
 * to the host through OnClickListener with the row position.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.patroldetail.CheckUser;
import com.ellelor.csms.model.entity.patroldetail.CopyUser;
import com.ellelor.csms.model.entity.patroldetail.LiveProblem;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearly all behaviour is in onBindViewHolder, which resets the state of the widgets it touches on
 * every bind, so a recycled holder does not keep another row's texts or visibility for those
 * widgets.
 */
public class CheckContentAdapter extends RecyclerView.Adapter<CheckContentAdapter.MyViewHolder> {

    /**
     * Kept by reference, not copied, so the caller's objects are changed in place when bind sets
     * the index, push flag and copy users and when the checkbox listeners store check content.
     */
    private List<LiveProblem> mdatas;
    /**
     * Used for inflating rows, reading colours and building the text spans.
     */
    private Context mContext;
    private OnClickListener mOnClickListener;
    /**
     * Bind compares this only with 1: on 1 the rectification block (team, deadline, requirement)
     * is filled and shown, otherwise it is hidden.
     */
    private int checkUserType;//检查人身份  1项目部
    private int selectPosition = -1;
    /**
     * Status code from the constructor; bind compares it with fixed string values to choose
     * between editable and read-only layouts.
     */
    private String acceptanceStatusId = "";
    /**
     * When true, every row that has an id, or any row bound while the stored network state is off,
     * takes the read-only branch; setDisEditFlag rebinds all rows.
     */
    private boolean  isDisEditFlag= false;//是否禁止编辑内容
    /**
     * Only consulted for rows with status "33" or "34" that have copy users and pass the
     * permission test: while true they show read-only as already pushed, and after
     * setNeedLoad(false) they become editable.
     */
    private boolean  isNeedLoad = true;//第一次需要加载数据，隐藏控件
    /**
     * Null until setDatas supplies it; while null, bind skips the signed-check lookup and
     * isCheckUserId stays false.
     */
    private List<CheckUser> checkUserList;
    /**
     * Cleared at the start of every bind and not filled in this class, so the second styled
     * segment of the header is empty.
     */
    private String namexml = "";
    protected boolean isScrolling = false;
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
    /**
     * The check-user list is not taken here; it arrives with setDatas.
     */
    public CheckContentAdapter(final Context mContext, List<LiveProblem> problemList, int checkUserType, String status) {
        isNeedLoad = true;
        this.mContext = mContext;
        this.checkUserType = checkUserType;
        this.acceptanceStatusId = status;
        this.mdatas = problemList;
    }

    /**
     * Replaces both lists and rebinds every row.
     */
    public void setDatas(List<LiveProblem> problemList,List<CheckUser> checkUserList) {
        this.mdatas = problemList;
        this.checkUserList = checkUserList;
        notifyDataSetChanged();
    }
    public List<LiveProblem> getDatas() {
        return mdatas;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
    /**
     * Changing the flag triggers a full rebind, so every visible row works out its editability
     * again at once.
     */
    public void setDisEditFlag(boolean disEditFlag){
        this.isDisEditFlag = disEditFlag;
        notifyDataSetChanged();
    }
    /**
     * Does not notify, unlike setDisEditFlag; the new value only affects rows bound after the
     * call.
     */
    public void setNeedLoad(boolean neddload){
        this.isNeedLoad = neddload;
    }
    /**
     * Also does not notify; visible rows keep their current rectification block until they are
     * bound again.
     */
    public void setCheckUserType(int checkUserType) {
        this.checkUserType = checkUserType;
    }

    public int getCheckUserType() {
        return checkUserType;
    }
    public boolean isDisEditFlag(){
        return this.isDisEditFlag;
    }
    //检查人信息
    public List<CheckUser> getCheckUserList() {
        return this.checkUserList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing the
        // parent still lets the layout's own layout params apply.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_check_content, viewGroup, false);
        return new MyViewHolder(itemView);
    }
    /**
     * Read-only look: hides the edit, select, delete, push-switch, send and checkbox areas, shows
     * the sent marker and disables the inputs and the team/deadline rows. It does not touch
     * ll_push_msg, so callers set that visibility themselves afterwards.
     */
    public void disableView(MyViewHolder holder){
    	holder.ll_choice_contnet.setEnabled(false);
        holder.lay_edit_content.setVisibility(View.GONE);
        holder.select_content_icon.setVisibility(View.GONE);
        holder.del_onlive_content.setVisibility(View.GONE);
        holder.check_result.setEnabled(false);
        holder.send_flag.setVisibility(View.VISIBLE);
        holder.switch_push.setVisibility(View.GONE);
        holder.et_change_require.setEnabled(false);
        holder.ll_change_team.setEnabled(false);
        holder.ll_change_deadline.setEnabled(false);
        holder.icon_change_team.setVisibility(View.GONE);
        holder.icon_change_deadline.setVisibility(View.GONE);
        holder.fl_sendmsg.setVisibility(View.GONE);
        holder.lay_choice_checkbox.setVisibility(View.GONE);
    	holder.tv_select_text.setVisibility(View.GONE);
        // Hint shown in place of an empty result while read-only.
        holder.check_result.setHint("未填写");
    }
    /**
     * Editable look, mostly the reverse of disableView; it also shows ll_push_msg. It leaves
     * tv_select_text alone, because bind sets that from whether a table item id exists.
     */
    public void enabledView(MyViewHolder holder){
    	holder.ll_choice_contnet.setEnabled(true);
        holder.lay_edit_content.setVisibility(View.VISIBLE);
        holder.select_content_icon.setVisibility(View.VISIBLE);
        holder.del_onlive_content.setVisibility(View.VISIBLE);
        holder.check_result.setEnabled(true);
        holder.ll_push_msg.setVisibility(View.VISIBLE);
        holder.send_flag.setVisibility(View.GONE);
        holder.switch_push.setVisibility(View.VISIBLE);
        holder.et_change_require.setEnabled(true);
        holder.ll_change_team.setEnabled(true);
        holder.ll_change_deadline.setEnabled(true);
        holder.icon_change_team.setVisibility(View.VISIBLE);
        holder.icon_change_deadline.setVisibility(View.VISIBLE);
        holder.fl_sendmsg.setVisibility(View.VISIBLE);
    	holder.lay_choice_checkbox.setVisibility(View.VISIBLE);
        holder.check_result.setHint("编辑检查结果");
    }
    /**
     * Steps run in order: number and tag the row, resolve permissions, fill texts, choose the
     * editable or read-only layout, set push state and grids, then attach listeners. Each listener
     * keeps the position from this bind and is replaced the next time the holder is bound.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LiveProblem liveProblem = mdatas.get(position);
        TLog.log("mdatas.get(position) ===:" + position);
        String str = "";
        // One-based, two-digit label: position 0 gives "01", 8 gives "09", 9 gives "10"; from
        // position 99 on, the label has three digits. It is stored on the model through setIndex.
        if(position < 9){
            str = "0" +(position+1);
        }else{
            str = "" +(position+1);
        }
        mdatas.get(position).setIndex(str);
        // Reset to checked here; the content branch below may change it.
        holder.choice_checkbox.setChecked(true);
        holder.check_result.setTag(Integer.valueOf(position));
        holder.et_change_require.setTag(Integer.valueOf(position));
        holder.edit_check_content.setTag(Integer.valueOf(position));
        holder.open_onlive_content.setTag(Integer.valueOf(position));
        holder.tv_check_user.setText(liveProblem.getCheckUserName());

        // Current user id; compared below with the problem's creator id and check user id.
        String userID = SharedPreferencesManager.getString("user_id");
        boolean isCheckUserId = false;
        // isCheckUserId becomes true only when a CheckUser with this problem's check user id has
        // sign result exactly "0"; the loop stops at the first such entry.
        if(checkUserList!=null && checkUserList.size() >0){
            for(CheckUser entity:checkUserList){
                if(entity.getId().equals(liveProblem.getCheckUserId())){
                    if(entity.getSignResult()!=null && entity.getSignResult().equals("0")){
                        isCheckUserId = true;
                        break;
                    }
                }
            }
        }

        // Rows whose check user is the current user get the highlight colour on the title and
        // collapsed header; all other rows are reset to white.
        if(SharedPreferencesManager.getString("user_id").equals(liveProblem.getCheckUserId())){
            holder.ll_content_title.setBackgroundColor(mContext.getResources().getColor(R.color.content_title_color));
            holder.content_closed.setBackgroundColor(mContext.getResources().getColor(R.color.content_title_color));
        }else{
            holder.ll_content_title.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.content_closed.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // Each rectification field falls back to an empty string, so a recycled holder does not
        // show another row's team, deadline or requirement.
        if(checkUserType == 1){
            if(!StringUtils.isEmpty(liveProblem.getReformUserName())){
                holder.tv_change_team.setText(liveProblem.getReformUserName());
            }else{
                holder.tv_change_team.setText("");
            }
            if(!StringUtils.isEmpty(liveProblem.getReformLastTime())){
                holder.tv_change_deadline.setText(liveProblem.getReformLastTime());
            }else{
                holder.tv_change_deadline.setText("");
            }
            if(!StringUtils.isEmpty(liveProblem.getReformStandards())){
                holder.et_change_require.setText(liveProblem.getReformStandards());
            }else{
                holder.et_change_require.setText("");
            }
            holder.ll_project_checkinfo.setVisibility(View.VISIBLE);
        }else{
            holder.ll_project_checkinfo.setVisibility(View.GONE);
        }

        // namexml is a field, so the listeners created below read its value at click time, not the
        // value it has here.
        namexml = "";
        String checkContent = "";
        // Table-item branch: the full content goes into tv_choice_contnet, but the header shows
        // only the text after the last "||". For "A||B||C", lastIndexOf gives 4 and the header
        // shows "C". Empty content leaves checkContent empty.
        if (!StringUtils.isEmpty(liveProblem.getAcceptanceTableItemId())) {
            holder.tv_select_text.setVisibility(View.GONE);
            holder.choice_checkbox.setChecked(true);
            holder.edit_content_checkbox.setChecked(false);
            if(!StringUtils.isEmpty(liveProblem.getCheckContent())) {
                checkContent = liveProblem.getCheckContent();
            }
            int  indexChar =  checkContent.lastIndexOf("||");
            holder.tv_choice_contnet.setText(checkContent);
            holder.edit_check_content.setText("");
            if(indexChar > 0 ){
                checkContent  = liveProblem.getCheckContent().substring( indexChar+2, liveProblem.getCheckContent().length() );
            }
        } else {
            holder.tv_select_text.setVisibility(View.VISIBLE);
            if(StringUtils.isEmpty(liveProblem.getCheckContent())) {
                holder.choice_checkbox.setChecked(true);
                holder.edit_check_content.setEnabled(false);
                holder.edit_content_checkbox.setChecked(false);
                holder.tv_choice_contnet.setText("");
                holder.edit_check_content.setText("");
                checkContent = "检查内容未填";
            }else {
                holder.choice_checkbox.setChecked(false);
                holder.edit_check_content.setEnabled(true);
                holder.edit_content_checkbox.setChecked(true);
                holder.tv_choice_contnet.setText("");
                holder.edit_check_content.setText(liveProblem.getCheckContent());
                checkContent = liveProblem.getCheckContent();
            }
        }

        // Header is the content, two spaces, then namexml; the first span styles the content and
        // the second styles namexml. With content "C" and an empty namexml, the second span runs
        // from 3 to 3, an empty range.
        SpannableString spContent = new SpannableString(checkContent + "  " + namexml);
        spContent.setSpan(new TextAppearanceSpan(mContext, R.style.style1), 0, checkContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spContent.setSpan(new TextAppearanceSpan(mContext, R.style.style0), checkContent.length() + 2, checkContent.length() + namexml.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.content_index.setText(spContent, TextView.BufferType.SPANNABLE);

        // The result is copied into both the editable field and the read-only text; an empty
        // result clears both.
        if (!StringUtils.isEmpty(liveProblem.getCheckResult())) {
            holder.check_result.setText(liveProblem.getCheckResult());
            holder.tv_check_content.setText(liveProblem.getCheckResult());
        } else {
            holder.check_result.setText("");
            holder.tv_check_content.setText("");
        }

        // Rows with an id, or any row while the stored network state equals NETWORKSTATE_OFF, go
        // through the permission test; a row with no id while online is always editable.
        // isActionBoolean records the outcome and is passed to the copy-user grid.
        String networkState = SharedPreferencesManager.getString("check_networkstate");
        boolean isActionBoolean;
        if(!StringUtils.isEmpty(liveProblem.getId()) || StringUtils.equals(networkState, SysCode.NETWORKSTATE_OFF)){
            // Editable only if editing isn't globally disabled, the status is neither "35" nor
            // "36", and the user is the creator or the check user. The middle clause also rejects
            // a creator who is not the check user unless isCheckUserId holds.
            if(!isDisEditFlag && !acceptanceStatusId.equals("35") && !acceptanceStatusId.equals("36")
                    && (!userID.equals(liveProblem.getOrderCreateUserId()) || userID.equals(liveProblem.getCheckUserId()) || isCheckUserId)
                    && (userID.equals(liveProblem.getOrderCreateUserId()) || userID.equals(liveProblem.getCheckUserId()))){
                // Any status other than "33" and "34" gives a plain editable row.
                if (!acceptanceStatusId.equals("33") && !acceptanceStatusId.equals("34")) {
                    enabledView(holder);
                    isActionBoolean = true;
                } else {
                    // Rows with copy users: on first load they show read-only as already pushed,
                    // with the push flag set and the model's copy-user array cleared. Once
                    // isNeedLoad is false they become editable. The person list is shown either
                    // way.
                    if (!liveProblem.getCopyUserList().isEmpty()) {
                        //显示已推送数据,第一次自动加载
                        if(isNeedLoad){
                            disableView(holder);
                            holder.ll_push_msg.setVisibility(View.VISIBLE);
                            holder.tv_choice_contnet.setText(liveProblem.getCheckContent());
                            liveProblem.setPush(true);
                            mdatas.get(position).setCopyUserArray(null);
                            isActionBoolean = false;
                        }else{
                            //编辑情况
                            enabledView(holder);
                            isActionBoolean = true;
                        }
                        holder.ll_person_list.setVisibility(View.VISIBLE);
                    } else {
                        // By Java precedence this reads as: check user, or (creator and
                        // isCheckUserId).
                        if (userID.equals(liveProblem.getCheckUserId()) || userID.equals(liveProblem.getOrderCreateUserId()) && isCheckUserId) {
                            enabledView(holder);
                            holder.del_onlive_content.setVisibility(View.VISIBLE);
                            holder.ll_push_msg.setVisibility(View.VISIBLE);
                            isActionBoolean = true;
                        } else {
                            disableView(holder);
                            holder.tv_choice_contnet.setText(liveProblem.getCheckContent());
                            holder.ll_push_msg.setVisibility(View.GONE);
                            mdatas.get(position).setCopyUserArray(null);
                            holder.del_onlive_content.setVisibility(View.GONE);
                            isActionBoolean = false;
                        }
                    }
                }
            }else{
                // Read-only branch: the row is marked pushed, and ll_push_msg and the person list
                // are shown only when copy users exist. The switch state set here is overwritten
                // just below from the copy-user list.
                holder.choice_checkbox.setChecked(true);
                holder.switch_push.setChecked(true);
                disableView(holder);
                liveProblem.setPush(true);
                if (!liveProblem.getCopyUserList().isEmpty()) {
                    holder.ll_push_msg.setVisibility(View.VISIBLE);
                    holder.ll_person_list.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_push_msg.setVisibility(View.GONE);
                }
                holder.tv_choice_contnet.setText(liveProblem.getCheckContent());
                isActionBoolean = false;
            }
        }else{
            // A row without an id while online is treated as new and left editable.
            enabledView(holder);
            isActionBoolean = true;
        }
        // The final push state depends only on the copy-user list: non-empty turns the switch on
        // and shows the person grid, while null or empty turns it off and hides the grid. This
        // overrides what the branches above set for these two widgets.
        List<CopyUser> tempCopyUserList = liveProblem.getCopyUserList();
        if (tempCopyUserList != null && tempCopyUserList.size() > 0) {
            holder.switch_push.setChecked(true);
            holder.ll_person_list.setVisibility(View.VISIBLE);
           
        } else {
            holder.switch_push.setChecked(false);
            holder.ll_person_list.setVisibility(View.GONE);
        }
        // A new grid adapter is built on every bind; it receives the editability decided above.
        GridViewPushPersonAdpter gridPushPersonList = new GridViewPushPersonAdpter(tempCopyUserList, mContext, isActionBoolean);
        holder.gv_pushlist.setAdapter(gridPushPersonList);

        // The two checkboxes work as a pair. Checking this one switches to free text: it clears
        // the table item id and the content in the model, stores any typed text and redraws the
        // header. Unchecking disables the field and shows the placeholder.
        holder.edit_content_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.edit_content_checkbox.isChecked()) {
                    holder.choice_checkbox.setChecked(false);
                    holder.edit_check_content.setEnabled(true);
                    mdatas.get(position).setAcceptanceTableItemId(null);
                    mdatas.get(position).setCheckContent("");
                    holder.tv_choice_contnet.setText("");
                    holder.tv_select_text.setVisibility(View.VISIBLE);
                    String str = "检查内容未填";
                    if (!StringUtils.isEmpty(holder.edit_check_content.getText().toString())) {
                        str = holder.edit_check_content.getText().toString();
                        mdatas.get(position).setCheckContent(str);
                    }
                    SpannableString spContent = new SpannableString(str + "  " + namexml);
                    spContent.setSpan(new TextAppearanceSpan(mContext, R.style.style1), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spContent.setSpan(new TextAppearanceSpan(mContext, R.style.style0), str.length() + 2, str.length() + namexml.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.content_index.setText(spContent, TextView.BufferType.SPANNABLE);

                } else {
                    holder.ll_choice_contnet.setClickable(false);
                    holder.edit_check_content.setEnabled(false);

                    SpannableString spContent = new SpannableString("检查内容未填" + "  " + namexml);
                    // The fixed bounds 0..6 and 8 match the six-character placeholder plus the
                    // two-space gap, so changing the placeholder means changing these numbers too.
                    spContent.setSpan(new TextAppearanceSpan(mContext, R.style.style1), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spContent.setSpan(new TextAppearanceSpan(mContext, R.style.style0), 8, 6 + namexml.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.content_index.setText(spContent, TextView.BufferType.SPANNABLE);
                }
            }
        });
        // Checking this switches to table choice. It clears and disables free text and makes the
        // choice row clickable. Any choice already shown is copied into the model, and the header
        // shows the part after the last "||" ("A||B" gives "B"), or the whole text if there is no
        // "||".
        holder.choice_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.choice_checkbox.isChecked()) {
                    holder.edit_content_checkbox.setChecked(false);
                    holder.edit_check_content.setEnabled(false);
                    holder.ll_choice_contnet.setClickable(true);
                    holder.edit_check_content.setText("");
                    holder.tv_select_text.setVisibility(View.VISIBLE);
                    String str = "检查内容未填";
                    if (!StringUtils.isEmpty(holder.tv_choice_contnet.getText().toString())) {
                    	String str1 = holder.tv_choice_contnet.getText().toString();
                        mdatas.get(position).setCheckContent(holder.tv_choice_contnet.getText().toString());
                        int  indexChar =  str1.lastIndexOf("||");
                        str = str1;
                        if (indexChar >= 0) {
                            str  = str1.substring( indexChar+2, str1.length() );
                        }
                    }

                    SpannableString spContent = new SpannableString(str + "  " + namexml);
                    spContent.setSpan(new TextAppearanceSpan(mContext, R.style.style1), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spContent.setSpan(new TextAppearanceSpan(mContext, R.style.style0), str.length() + 2, str.length() + namexml.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.content_index.setText(spContent, TextView.BufferType.SPANNABLE);
                } else {
                    // Unchecking only blocks the choice row and shows the placeholder; the content
                    // already stored in the model is left as it is.
                    holder.choice_checkbox.setChecked(false);
                    holder.ll_choice_contnet.setClickable(false);

                    SpannableString spContent = new SpannableString("检查内容未填" + "  " + namexml);
                    spContent.setSpan(new TextAppearanceSpan(mContext, R.style.style1), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spContent.setSpan(new TextAppearanceSpan(mContext, R.style.style0), 8, 6 + namexml.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.content_index.setText(spContent, TextView.BufferType.SPANNABLE);
                }
            }
        });
        holder.img_check.setVisibility(View.GONE);
        // The paths of all attachments are collected; with no attachments, a list holding a single
        // null is passed instead of an empty list.
        List<String> arrImg = new ArrayList<>();
        if (liveProblem.getAttachList() != null && !liveProblem.getAttachList().isEmpty()) {
            List<AttachPic> attachLists = liveProblem.getAttachList();
            arrImg = new ArrayList<>();
            for (AttachPic attachPic : attachLists) {
                arrImg.add(attachPic.getAttachPath());
            }
        } else {
            arrImg.add(null);
        }
        // More than three paths are cut to the first three; subList returns a view backed by the
        // list it was taken from.
        if(arrImg.size() > 3){
            arrImg = arrImg.subList(0,3);
        }
        GridViewAddImgesAdpter gridViewAdapter = new GridViewAddImgesAdpter(arrImg, false, mContext);
        holder.gv_photo.setAdapter(gridViewAdapter);
        // Clickable, pressed and enabled are all cleared, so the grid is display-only here.
        holder.gv_photo.setClickable(false);
        holder.gv_photo.setPressed(false);
        holder.gv_photo.setEnabled(false);
        // Only reports the position; removing the row and notifying the adapter is up to the host.
        holder.del_onlive_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener != null){
                    mOnClickListener.onDelItemConentClick(position);
                }
            }
        });
        // Tapping the collapsed header reports the position to onClickContent.
        holder.content_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(mOnClickListener != null){
                    mOnClickListener.onClickContent(position);
                }
            }
        });
        holder.gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Sends the row's bind-time position, not the tapped photo's index, to the same
                // callback as the collapsed header.
                mOnClickListener.onClickContent(position);
            }
        });

    }
    /**
     * Listeners read this field when clicked, so it can be set after rows are bound.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
    @Override
    public int getItemCount() {
        // Counts the current backing list, so mdatas must be non-null whenever RecyclerView asks.
        return mdatas.size();
    }

    /**
     * Finds every child view once per inflated row; bind then only changes their state.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_choice_contnet, ll_project_checkinfo,lay_choice_checkbox, lay_editcontent_checkbox, ll_change_require, ll_push_msg, ll_check_resul, open_onlive_content,
                ll_content_title, ll_change_team, ll_change_deadline, del_onlive_content, ll_person_list,content_open,
                fl_sendmsg,lay_edit_content, content_closed;
        ImageView icon_change_team,icon_change_deadline, img_check,icon_onlive_content,select_content_icon;
        CheckBox edit_content_checkbox,choice_checkbox;
        ToggleButton switch_push;
        TextView tv_select_text,send_flag, tv_check_user,tv_check_content ,tv_change_deadline , tv_change_team ,tv_choice_contnet;
        EditText et_change_require,check_result,edit_check_content;//整改要求
        TextView  content_index;
        MyGridView gv_pushlist,gv_photo;

        public MyViewHolder(final View itemView) {
            super(itemView);
            del_onlive_content = itemView.findViewById(R.id.del_onlive_content);
            open_onlive_content = itemView.findViewById(R.id.open_onlive_content);
            content_open = itemView.findViewById(R.id.content_open);
            ll_choice_contnet = itemView.findViewById(R.id.ll_choice_contnet);
            tv_choice_contnet = itemView.findViewById(R.id.tv_choice_contnet);
            edit_content_checkbox = itemView.findViewById(R.id.edit_content_checkbox);
            check_result = itemView.findViewById(R.id.check_result);
            switch_push = itemView.findViewById(R.id.switch_push);
            edit_check_content = itemView.findViewById(R.id.edit_check_content);
            ll_content_title = itemView.findViewById(R.id.ll_content_title);
            ll_change_team = itemView.findViewById(R.id.ll_change_team);
            ll_change_deadline = itemView.findViewById(R.id.ll_change_deadline);
        	ll_person_list = itemView.findViewById(R.id.ll_person_list);
            fl_sendmsg = itemView.findViewById(R.id.fl_sendmsg);
            ll_check_resul = itemView.findViewById(R.id.ll_check_resul);
            choice_checkbox = itemView.findViewById(R.id.choice_checkbox);
            tv_change_deadline = itemView.findViewById(R.id.tv_change_deadline);
            et_change_require = itemView.findViewById(R.id.et_change_require);
            tv_select_text = itemView.findViewById(R.id.tv_select_text);
            tv_change_team = itemView.findViewById(R.id.tv_change_team);
            tv_check_user = itemView.findViewById(R.id.tv_check_user);
            content_closed = itemView.findViewById(R.id.content_closed);
            img_check = itemView.findViewById(R.id.img_check);
            tv_check_content = itemView.findViewById(R.id.tv_check_content);
            content_index = itemView.findViewById(R.id.content_index);
            gv_pushlist = itemView.findViewById(R.id.gv_pushlist);
            gv_photo = itemView.findViewById(R.id.gv_photo);
            send_flag = itemView.findViewById(R.id.send_flag);
            ll_push_msg = itemView.findViewById(R.id.ll_push_msg);
            lay_edit_content = itemView.findViewById(R.id.lay_edit_content);
            select_content_icon = itemView.findViewById(R.id.select_content_icon);
            ll_change_require = itemView.findViewById(R.id.ll_change_require);
            ll_project_checkinfo = itemView.findViewById(R.id.ll_project_checkinfo);
            icon_onlive_content= itemView.findViewById(R.id.icon_onlive_content);
            icon_change_team= itemView.findViewById(R.id.icon_change_team);
            icon_change_deadline= itemView.findViewById(R.id.icon_change_deadline);
            lay_choice_checkbox= itemView.findViewById(R.id.lay_choice_checkbox);
            lay_editcontent_checkbox= itemView.findViewById(R.id.lay_editcontent_checkbox);
        }
    }
    /**
     * Host callbacks; both receive the adapter position captured when the row was last bound.
     */
    public interface OnClickListener {
        //删除检查内容
        void onDelItemConentClick(int position);
        //点击展开检查内容布局
        void onClickContent(int position);

    }
}
