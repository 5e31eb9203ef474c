/*
 * Shows six message sections named safe, wisdom, schedule, material, realname and approval. Each
 * is a RecyclerView backed by its own list and its own MessageAuthListAdapter. initView builds the
 * lists, hides every section and wires each section's row clicks to a detail screen. onResume
 * sends six requests, and the notice request's success handler sends a seventh. Every reply comes
 * back to onHttpFinish, which picks a branch by request URL. That branch refills the matching list
 * with copies of the single response entity and notifies the adapter, while the menu-auth reply
 * decides which sections are visible.
 */
package com.ellelor.ssms.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.basepulgin.custommenu.PermissionController;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.homepage.MessageEntity;
import com.ellelor.csms.ui.activity.message.CopyMessageActivity;
import com.ellelor.csms.ui.activity.message.UrgentNoticeActivity;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.common.bean.AuthManageInfo;
import com.ellelor.ssms.ui.activity.approve.ApproveMessageActivity;
import com.ellelor.ssms.ui.activity.material.MaterialMessageActivity;
import com.ellelor.ssms.ui.activity.monitoring.MoniterWarnActivity;
import com.ellelor.ssms.ui.activity.monitoring.MonitorFeedbackList;
import com.ellelor.ssms.ui.activity.realname.TemperatureMessageActivity;
import com.ellelor.ssms.ui.activity.schedule.RealScheduleMessageActivity;
import com.ellelor.ssms.ui.adapter.main.MessageAuthListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单消息管理的主页消息模块
 */

public class MessageActivity extends BaseActivity implements HttpCallback {

    /**
     * Cleared together with messageEntityList on each successful notify-times reply; no other code
     * in this class fills it.
     */
    private List<MessageEntity> messageDatas = new ArrayList<>(18);

    private List<MessageEntity> messageEntityList = new ArrayList<>(18);

    private RecyclerView mRecyclerView;

    private RelativeLayout mRlNoData;

    private TextView tvNoData;

    private ImageView ivNoData;

    private FragmentActivity activity;

    private MessageAuthListAdapter mAdapter;

    private ImageView iv_personcenter;

    //安全
    private RecyclerView safeRecylerView;
    /**
     * Rows of the safe section: five copies of the notify-times entity, then one copy of the
     * message-count entity, which makes six rows once both chained replies have arrived.
     */
    private List<MessageEntity> safeMsgDatas = new ArrayList<>();
    private MessageAuthListAdapter safeAdapter;
    /**
     * Type tags passed to each section's adapter as its third argument, so one adapter class
     * serves all six sections; the click listeners in initView are attached per adapter rather
     * than chosen by these tags.
     */
    public static final String MSG_TYPE_SAFE = "msg_type_safe";
    public static final String MSG_TYPE_WISDOM = "msg_type_wisdom";
    public static final String MSG_TYPE_SCHEDULE = "msg_type_schedule";
    public static final String MSG_TYPE_MATERIAL = "msg_type_material";
    public static final String MSG_TYPE_REALNAME = "msg_type_realname";
    public static final String MSG_TYPE_APPROVAL = "msg_type_approval";
    private RelativeLayout rlSafe;
    private RecyclerView wisdomRecylerView;
    /**
     * Filled with five copies of the message-count entity, whose request is only sent after the
     * notify-times reply succeeds.
     */
    private List<MessageEntity> wisdomMsgDatas = new ArrayList<>();
    private MessageAuthListAdapter wisdomAdapter;
    private RelativeLayout rlWisdom;

    private RecyclerView scheduleRecylerView;
    /**
     * Seven copies of the schedule response entity, one per row; the tapped row's position is
     * forwarded as noticeType.
     */
    private List<MessageEntity> scheduleMsgDatas = new ArrayList<>();
    private MessageAuthListAdapter scheduleAdapter;
    private RelativeLayout rlSchedule;

    //物料
    private RecyclerView materialRecylerView;
    /**
     * Holds one row, and a tap on it opens the material message screen with auditType "1" whatever
     * the position.
     */
    private List<MessageEntity> materialMsgDatas = new ArrayList<>();
    private MessageAuthListAdapter materialAdapter;
    private RelativeLayout rlMaterial;

    //实名制
    private RecyclerView realnameRecylerView;
    private List<MessageEntity> realnameMsgDatas = new ArrayList<>();
    private MessageAuthListAdapter realnameAdapter;
    private RelativeLayout rlRealname;

    //审批
    private RecyclerView approvalRecylerView;
    /**
     * Two copies of the approval response entity, which gives two rows.
     */
    private List<MessageEntity> approvalMsgDatas = new ArrayList<>();
    private MessageAuthListAdapter approvalAdapter;
    private RelativeLayout rlApproval;

    private static final int MAX_MSG_NUM = 4;

    /**
     * Recomputed from zero on each successful menu-auth reply. Only whether it is zero is used, to
     * toggle the no-permission panel, and a privilege code repeated in the reply counts twice.
     */
    private int allMsgNum = 0;//有权限查看的消息模块数量

    @Override
    protected void onActivityCreate(@Nullable Bundle bundle) {

    }

    @Override
    protected void initView() {
        // These lookups depend on the layout set in setView; a missing id yields null, and the
        // first method call on that view throws.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("消息");

        safeRecylerView = (RecyclerView) findViewById(R.id.recyclerview);
        wisdomRecylerView = (RecyclerView) findViewById(R.id.recyclerview_wisdom);
        scheduleRecylerView = (RecyclerView) findViewById(R.id.recyclerview_schedule);
        materialRecylerView = (RecyclerView) findViewById(R.id.recyclerview_material);
        realnameRecylerView = (RecyclerView) findViewById(R.id.recycview_realname);
        approvalRecylerView = (RecyclerView) findViewById(R.id.recyclerview_approval);

        rlSafe = (RelativeLayout) findViewById(R.id.rlSafe);
        rlWisdom = (RelativeLayout) findViewById(R.id.rlWisdom);
        rlSchedule = (RelativeLayout) findViewById(R.id.rlSchedule);
        rlMaterial = (RelativeLayout) findViewById(R.id.rlMaterial);
        rlRealname = (RelativeLayout) findViewById(R.id.rlRealname);
        rlApproval = (RelativeLayout) findViewById(R.id.rlApproval);

        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        // onHttpFinish shows this panel when the menu-auth reply grants none of the six sections,
        // so its text is a no-permission notice rather than an empty-list one.
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText("暂无权限，请联系相关管理人员");

        safeRecylerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
        // Adds a divider decoration drawn in the txt_gray_divider color.
        safeRecylerView.addItemDecoration(new RecyclerViewDivider(MessageActivity.this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));

        wisdomRecylerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
        wisdomRecylerView.addItemDecoration(new RecyclerViewDivider(MessageActivity.this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));

        scheduleRecylerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
        scheduleRecylerView.addItemDecoration(new RecyclerViewDivider(MessageActivity.this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));

        materialRecylerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
        materialRecylerView.addItemDecoration(new RecyclerViewDivider(MessageActivity.this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));

        // onHttpFinish never reassigns these list fields; it clears and refills them in place,
        // then calls notifyDataSetChanged on the adapter built here.
        safeAdapter = new MessageAuthListAdapter(MessageActivity.this, safeMsgDatas, MSG_TYPE_SAFE);
        safeRecylerView.setAdapter(safeAdapter);

        wisdomAdapter = new MessageAuthListAdapter(MessageActivity.this, wisdomMsgDatas, MSG_TYPE_WISDOM);
        wisdomRecylerView.setAdapter(wisdomAdapter);

        scheduleAdapter = new MessageAuthListAdapter(MessageActivity.this, scheduleMsgDatas, MSG_TYPE_SCHEDULE);
        scheduleRecylerView.setAdapter(scheduleAdapter);

        materialAdapter = new MessageAuthListAdapter(MessageActivity.this, materialMsgDatas, MSG_TYPE_MATERIAL);
        materialRecylerView.setAdapter(materialAdapter);

        realnameAdapter = new MessageAuthListAdapter(MessageActivity.this, realnameMsgDatas, MSG_TYPE_REALNAME);
        realnameRecylerView.setAdapter(realnameAdapter);

        approvalAdapter = new MessageAuthListAdapter(MessageActivity.this, approvalMsgDatas, MSG_TYPE_APPROVAL);
        approvalRecylerView.setAdapter(approvalAdapter);

        // These managers replace the ones set above and turn off vertical scrolling, so a drag
        // inside a section doesn't scroll its rows.
        safeRecylerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        wisdomRecylerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        scheduleRecylerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        materialRecylerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        realnameRecylerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        approvalRecylerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Every section starts hidden, and only a successful menu-auth reply makes any of them
        // visible. A failed auth reply, or one with a non-zero status, leaves them hidden while
        // their data still loads.
        rlSafe.setVisibility(View.GONE);
        rlWisdom.setVisibility(View.GONE);
        rlSchedule.setVisibility(View.GONE);
        rlMaterial.setVisibility(View.GONE);
        rlRealname.setVisibility(View.GONE);
        rlApproval.setVisibility(View.GONE);

        // Safe rows route by position. 1 and 2 open CopyMessageActivity with acceptanceCategory
        // "1" or "2", and 7 opens the monitor feedback list. 8 and 9 open MoniterWarnActivity with
        // menuIndex 0 and 1. 0, 3, 4 and 10 open UrgentNoticeActivity with noticeType equal to the
        // position, and 5 opens it with noticeType 10.
        safeAdapter.setOnItemClickListener(new MessageAuthListAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(MessageAuthListAdapter.MyViewHolder viewHolder, int position) {
                if (position == 1 || position == 2){
                    Intent in = new Intent(MessageActivity.this, CopyMessageActivity.class);
                    in.putExtra("acceptanceCategory", position + "");
                    startActivity(in);
                } else if (position == 7){
                    Intent in = new Intent(MessageActivity.this, MonitorFeedbackList.class);
                    startActivity(in);
                } else if (position == 8 || position == 9){
                    Intent in = new Intent(MessageActivity.this, MoniterWarnActivity.class);
                    int index = 0;
                    if (position == 5){
                        index = 2;
                    } else if (position == 6){
                        index = 3;
                    } else if (position == 8){
                        index = 0;
                    } else if (position == 9){
                        index = 1;
                    }
                    in.putExtra("menuIndex",index);
                    startActivity(in);
                } else if(position == 0 || position == 10 || position ==3 || position == 4)
                {
                    Intent in = new Intent(MessageActivity.this, UrgentNoticeActivity.class);
                    in.putExtra("noticeType", position);
                    startActivity(in);
                } else if (position == 5){
                    Intent in = new Intent(MessageActivity.this, UrgentNoticeActivity.class);
                    // Row 5 sends noticeType 10, the value row 10 sends, so both rows start
                    // UrgentNoticeActivity with identical extras.
                    in.putExtra("noticeType", 10);
                    startActivity(in);
                }
            }

        });

        // Wisdom row 2 opens the monitor feedback list. Every other row opens MoniterWarnActivity
        // with a menuIndex mapped from the position: 0 gives 2, 1 gives 3, 3 gives 0, 4 gives 1,
        // and any other position gives 0.
        wisdomAdapter.setOnItemClickListener(new MessageAuthListAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(MessageAuthListAdapter.MyViewHolder viewHolder, int position) {
                if (position == 2) {
                    Intent in = new Intent(MessageActivity.this, MonitorFeedbackList.class);
                    startActivity(in);
                } else {
                    Intent in = new Intent(MessageActivity.this, MoniterWarnActivity.class);
                    int index = 0;
                    if (position == 0) {
                        index = 2;
                    } else if (position == 1) {
                        index = 3;
                    } else if (position == 4) {
                        index = 1;
                    } else if (position == 3) {
                        index = 0;
                    }
                    in.putExtra("menuIndex", index);
                    startActivity(in);
                }

            }
        });

        scheduleAdapter.setOnItemClickListener(new MessageAuthListAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(MessageAuthListAdapter.MyViewHolder viewHolder, int position) {
                // Every schedule row opens the same screen; only noticeType, the row position from
                // 0 to 6, tells it which row was tapped.
                Intent in = new Intent(MessageActivity.this, RealScheduleMessageActivity.class);
                in.putExtra("noticeType", position);
                startActivity(in);
            }
        });

        materialAdapter.setOnItemClickListener(new MessageAuthListAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(MessageAuthListAdapter.MyViewHolder viewHolder, int position) {
                Intent in = new Intent(MessageActivity.this, MaterialMessageActivity.class);
                in.putExtra("auditType", "1");
                startActivity(in);
            }
        });

        realnameAdapter.setOnItemClickListener(new MessageAuthListAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(MessageAuthListAdapter.MyViewHolder viewHolder, int position) {
                Intent in = new Intent(MessageActivity.this, TemperatureMessageActivity.class);
                in.putExtra("noticeType", position);
                startActivity(in);
            }
        });

        approvalAdapter.setOnItemClickListener(new MessageAuthListAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(MessageAuthListAdapter.MyViewHolder viewHolder, int position) {
                Intent in = new Intent(MessageActivity.this, ApproveMessageActivity.class);
                // messageType is the one-based row number as a string: row 0 sends "1" and row 1
                // sends "2".
                in.putExtra("messageType", (position + 1) + "");
                startActivity(in);
            }
        });

    }

    /**
     * Lists are cleared and all requests resent on every resume, so returning from a detail screen
     * refreshes the counts. The responses arrive asynchronously and in any order. Each one refills
     * its own list, so each list holds only rows from its latest response.
     */
    @Override
    public void onResume() {
        super.onResume();
        safeMsgDatas.clear();
        wisdomMsgDatas.clear();
        scheduleMsgDatas.clear();
        materialMsgDatas.clear();
        realnameMsgDatas.clear();
        approvalMsgDatas.clear();


        // The auth request goes first, but its reply may arrive after the data replies. Visibility
        // and list contents are set independently, so either order ends in the same screen.
        requestAuthMessage();


        // Only the notice request chains another. Its success handler sends requestNewMessageType,
        // which has to follow it because the message-count handler appends to the five safe rows
        // that this reply writes.
        requestNotice();
        requestScheduleMessageType();
        requestMaterialMessageType();
        requestRealnameMessageType();
        requestApprovalMessageType();

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {
        // initView's findViewById lookups depend on this layout being set first.
        setContentView(R.layout.act_ssms_all_message);
    }

    /**
     * 请求消息权限列表
     */
    private void requestAuthMessage() {
        Map<String, String> param = new HashMap<>();
        // Sends a POST with an empty parameter map; onHttpFinish recognises the reply by
        // GET_APP_MENU_AUTH_URL.
        HttpInvoker.createBuilder(AppConfig.GET_APP_MENU_AUTH_URL)
                .setParams(param)
                .setMethodType("POST")
                .setClz(AuthManageInfo[].class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    /**
     * 查询消息类型数量
     */
    private void requestNotice() {
        Map<String, String> param = new HashMap<String, String>();
        // The URL is built by concatenation here and again in onHttpFinish. Both must stay
        // identical, or the reply matches no branch and is dropped.
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_NOTIFY_TIMES)
                .setParams(param)
                .setMethodType("POST")
                .setClz(MessageEntity.class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    /**
     * 查询消息类型数量
     */
    private void requestNewMessageType() {
        Map<String, String> param = new HashMap<String, String>();
        // Not called from onResume; only the notify-times success handler sends it, so it runs
        // once per successful notice reply.
        HttpInvoker.createBuilder(AppConfig.GET_MESSAGE_NUM)
                .setParams(param)
                .setMethodType("POST")
                .setClz(MessageEntity.class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    /**
     * 查询实时排班待办消息
     */
    private void requestScheduleMessageType() {
        Map<String, String> param = new HashMap<String, String>();
        // Its reply fills the seven schedule rows in onHttpFinish.
        HttpInvoker.createBuilder(AppConfig.GET_REAL_SCHEDULE_HOME_MSG)
                .setParams(param)
                .setMethodType("POST")
                .setClz(MessageEntity.class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    /**
     * 物料消息
     */
    private void requestMaterialMessageType() {
        Map<String, String> param = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_HOME_MSG_URL)
                .setParams(param)
                .setMethodType("POST")
                .setClz(MessageEntity.class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    /**
     * 实名制消息
     */
    private void requestRealnameMessageType() {
        Map<String, String> param = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.REALNAME_TEMPERATURE_MESSAGE_NUM_URL)
                .setParams(param)
                .setMethodType("POST")
                .setClz(MessageEntity.class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    /**
     * 审批消息
     */
    private void requestApprovalMessageType() {
        Map<String, String> param = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_APPROVAL_HOME_MSG_URL)
                .setParams(param)
                .setMethodType("POST")
                .setClz(MessageEntity.class)
                .build()
                .sendAsyncHttpRequest(this);
    }


    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String requestUrl) {
        // Every request in this class uses this activity as its callback, so each branch has to
        // match the exact URL its builder used. A reply whose status isn't "0" is ignored, and its
        // list keeps what it held, which after onResume is nothing.
        if (requestUrl.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_NOTIFY_TIMES)) {
            // Appending "" turns the status into a string whatever its type, so it can be compared
            // with "0" as text.
            String status = response.getStatus() + "";
            if (StringUtils.equals(status, "0")) {
                messageDatas.clear();
                messageEntityList.clear();
                // This single response object becomes every safe row added below.
                MessageEntity messageEntity = (MessageEntity) response.getResult();

                try {
                    // A count that is not a number (or is missing) is cleared, so no badge shows it.
                    messageEntity.setCcopyNotifySize(StringUtils.numberOrEmpty(messageEntity.getCcopyNotifySize()));
                    messageEntity.setEmergencyNotifySize(StringUtils.numberOrEmpty(messageEntity.getEmergencyNotifySize()));
                    messageEntity.setPublicNotifySize(StringUtils.numberOrEmpty(messageEntity.getPublicNotifySize()));
                    messageEntity.setScoreNotifySize(StringUtils.numberOrEmpty(messageEntity.getScoreNotifySize()));
                    messageEntity.setWarningNotifySize(StringUtils.numberOrEmpty(messageEntity.getWarningNotifySize()));

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The safe section starts with five copies of this entity as rows 0 to 4; the
                // message-count reply then appends row 5.
                safeMsgDatas.clear();
                for (int i = 0; i < 5; i++) {

                    safeMsgDatas.add(messageEntity);

                }
                // Sent only after the five rows exist, so the message-count handler can build on
                // them.
                requestNewMessageType();


            }
        }else if(requestUrl.equals(AppConfig.GET_MESSAGE_NUM)){
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                MessageEntity messageEntity = (MessageEntity) response.getResult();
                // Trims the safe list back to its first five rows, so a repeated reply doesn't
                // stack extra rows. With 6 rows, subList(5, 6) is cleared, leaving 5; with 5 rows,
                // subList(5, 5) is empty; with 0 rows, min(5, 0) = 0 and nothing is removed.
                safeMsgDatas.subList(Math.min(5, safeMsgDatas.size()), safeMsgDatas.size()).clear();
                wisdomMsgDatas.clear();
                for (int i = 0; i < 5; i++) {
                    // Row 5 of the safe section is appended only when the first five are present.
                    // If onResume cleared the list in between (size 0), the safe section stays
                    // empty while wisdom still gets five rows.
                    if (i == 0 && safeMsgDatas.size() == 5) {
                        safeMsgDatas.add(messageEntity);
                    }
                    wisdomMsgDatas.add(messageEntity);
                }
                TLog.log("safe msg -->"+new Gson().toJson(safeMsgDatas));
                // The safe adapter is notified only here, not in the notify-times branch, so its
                // first five rows appear together with row 5.
                safeAdapter.notifyDataSetChanged();
                wisdomAdapter.notifyDataSetChanged();
            }
        }else if(requestUrl.equals(AppConfig.GET_REAL_SCHEDULE_HOME_MSG)){
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                MessageEntity messageEntity = (MessageEntity) response.getResult();
                scheduleMsgDatas.clear();
                for (int i = 0; i < 7; i++) {
                    scheduleMsgDatas.add(messageEntity);
                }
                scheduleAdapter.notifyDataSetChanged();
            }
        }else if(requestUrl.equals(AppConfig.GET_MATERIAL_HOME_MSG_URL)){
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                MessageEntity messageEntity = (MessageEntity) response.getResult();
                // Material and real-name sections show a single row; the real-name row forwards
                // its position (0) as noticeType.
                materialMsgDatas.clear();
                materialMsgDatas.add(messageEntity);
                materialAdapter.notifyDataSetChanged();
            }
        }else if(requestUrl.equals(AppConfig.REALNAME_TEMPERATURE_MESSAGE_NUM_URL)){
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                MessageEntity messageEntity = (MessageEntity) response.getResult();
                realnameMsgDatas.clear();
                realnameMsgDatas.add(messageEntity);
                realnameAdapter.notifyDataSetChanged();
            }
        }else if(requestUrl.equals(AppConfig.GET_APPROVAL_HOME_MSG_URL)){
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                MessageEntity messageEntity = (MessageEntity) response.getResult();
                approvalMsgDatas.clear();
                for (int i = 0; i < 2; i++) {
                    approvalMsgDatas.add(messageEntity);
                }
                approvalAdapter.notifyDataSetChanged();
            }
        }else if (requestUrl.equals(AppConfig.GET_APP_MENU_AUTH_URL)){
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // Each privilege entry's code is compared with six fixed code strings, one per
                // section.
                List<AuthManageInfo> infos = (List<AuthManageInfo>) response.getResult();
                // The counter and all six sections are reset before the loop, so a permission
                // dropped since the last resume hides its section again.
                allMsgNum = 0;
                rlSafe.setVisibility(View.GONE);
                rlWisdom.setVisibility(View.GONE);
                rlSchedule.setVisibility(View.GONE);
                rlMaterial.setVisibility(View.GONE);
                rlRealname.setVisibility(View.GONE);
                rlApproval.setVisibility(View.GONE);
                // An empty list leaves every section hidden and allMsgNum at 0. equals is called
                // on each entry's code, so an entry whose code is null would throw.
                for (int i = 0; i< infos.size() ; i ++){
                    AuthManageInfo info = infos.get(i);

                    PermissionController.getInstance(this);
                    // Codes must match exactly as strings; each matching code shows its one
                    // section and adds one to allMsgNum, whichever entry carries it.
                    if (info.getPrivilegesCode().equals("1-4-1")){
                        rlSafe.setVisibility(View.VISIBLE);
                        allMsgNum++;
                    }

                    PermissionController.getInstance(this);
                    if (info.getPrivilegesCode().equals("2-4-1")){
                        rlSchedule.setVisibility(View.VISIBLE);
                        allMsgNum++;
                    }

                    PermissionController.getInstance(this);
                    if (info.getPrivilegesCode().equals("6-7-1")){
                        rlWisdom.setVisibility(View.VISIBLE);
                        allMsgNum++;
                    }

                    PermissionController.getInstance(this);
                    if (info.getPrivilegesCode().equals("5-5-1")){
                        rlMaterial.setVisibility(View.VISIBLE);
                        allMsgNum++;
                    }

                    PermissionController.getInstance(this);
                    if (info.getPrivilegesCode().equals("3-5-1")){
                        rlRealname.setVisibility(View.VISIBLE);
                        allMsgNum++;
                    }

                    PermissionController.getInstance(this);
                    if(info.getPrivilegesCode().equals("11-3-1")){
                        rlApproval.setVisibility(View.VISIBLE);
                        allMsgNum++;
                    }

                }

                // With codes "1-4-1" and "11-3-1", allMsgNum is 2, the safe and approval sections
                // show and the no-permission panel hides. With no matching codes, it is 0 and the
                // panel shows.
                if (allMsgNum == 0){
                    mRlNoData.setVisibility(View.VISIBLE);
                }else {
                    mRlNoData.setVisibility(View.GONE);
                }



            }
        }
    }
}
