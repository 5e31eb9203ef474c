/*
 * Displays one notice identified by the intent extras "id" and "noticeType". initWebData picks the
 * kind (0, 3 or 10), sends a POST with the id to that kind's detail endpoint and shows either the
 * urgent frame or the public frame. Kind 10 reuses the urgent frame with some rows hidden and
 * labels renamed. Every reply arrives at onHttpFinish, which tells the read-mark reply apart by
 * its action and fills the fields for any other reply according to the stored noticeType. Kind 3
 * is marked read as soon as it opens, and kind 0 is marked read from its button.
 */
package com.ellelor.csms.ui.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.adapter.NoticeImgesAdpter;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息通知详情
 */
public class NoticeDetailActivity extends BaseActivity implements HttpCallback{

    private FrameLayout fl_urgent;
    private FrameLayout fl_public;

    private TextView urgent_title;
    private TextView check_type;
    private TextView check_content;
    private TextView check_result;
    private TextView push_time;
    private TextView push_user;
    private Button bt_ikonw;

    private TextView public_title;
    private TextView public_content;
    private TextView pulic_form;
    private TextView public_key;
    private TextView public_time;
    private TextView notice_user;

    /**
     * Set from the intent in initWebData and read again in onHttpFinish, so each detail reply is
     * routed by the kind that was requested; it is 0 when the extra is absent.
     */
    private int noticeType;

    private MyGridView picGridView;
    /**
     * Starts empty and is handed to the adapter; the public notice's attachment URLs later replace
     * the adapter's data through setDatas.
     */
    private List<String> picDatas;
    private NoticeImgesAdpter gridViewAddImgesAdpter;


    @Override
    protected void initView() {
        // Needs the layout from setView to be set first, otherwise findViewById returns null for
        // every view looked up here.
        fl_urgent= (FrameLayout) findViewById(R.id.fl_urgent);
        fl_public = (FrameLayout) findViewById(R.id.fl_public);

        urgent_title= (TextView) findViewById(R.id.urgent_title);
        check_type= (TextView) findViewById(R.id.check_type);
        check_content= (TextView) findViewById(R.id.check_content);
        check_result= (TextView) findViewById(R.id.check_result);
        push_time= (TextView) findViewById(R.id.push_time);
        push_user= (TextView) findViewById(R.id.push_user);
        bt_ikonw= (Button) findViewById(R.id.bt_ikonw);

        public_title= (TextView) findViewById(R.id.public_title);
        public_content= (TextView) findViewById(R.id.public_content);
        pulic_form= (TextView) findViewById(R.id.pulic_form);
        public_key= (TextView) findViewById(R.id.public_key);
        public_time= (TextView) findViewById(R.id.public_time);
        notice_user= (TextView) findViewById(R.id.notice_user);

        picGridView = (MyGridView) findViewById(R.id.gv_photo);
        picDatas = new ArrayList<String>();

        gridViewAddImgesAdpter = new NoticeImgesAdpter(picDatas,false, BaseApplication.mContext);
        picGridView.setAdapter(gridViewAddImgesAdpter);
        // Tapping a thumbnail opens the zoom screen with the adapter's current URL list and the
        // tapped index, so the viewer starts at that picture.
        picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                PictureZoomActivity.actionStartFile(NoticeDetailActivity.this,gridViewAddImgesAdpter.getDatas(),position);
            }
        });

        // The id is captured for the listener; a click posts the read mark, and a successful reply
        // greys the button out through onHttpFinish.
        final String id =getIntent().getStringExtra("id");
        bt_ikonw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postMessageRead(id);
            }
        });

    }

    @Override
    public void initWebData() {
        // A kind other than 0, 3 or 10 fetches nothing and leaves the title and frame visibility
        // as the layout defines them.
        noticeType = getIntent().getIntExtra("noticeType",0);
        String id =getIntent().getStringExtra("id");

        TextView tv_Title = (TextView) findViewById(R.id.tv_title);

        if(noticeType ==0){
            getUrgentNoticeDetail(id);
            tv_Title.setText("紧急通知");
            fl_urgent.setVisibility(View.VISIBLE);
            fl_public.setVisibility(View.GONE);
        }
        if(noticeType ==3){
            getPublicNoticeDetail(id);
            tv_Title.setText("公告通知");
            fl_urgent.setVisibility(View.GONE);
            fl_public.setVisibility(View.VISIBLE);
            // Public notices are marked read on opening, without the button. This reply and the
            // detail reply may arrive in either order because onHttpFinish separates them by
            // action.
            postMessageRead(id);
        }
        if(noticeType ==10){   //待办
            getDbNoticeDetail(id);
            tv_Title.setText("待办任务提醒");
            // The to-do kind has no read button, push-person row or news row, and reuses the
            // urgent labels with to-do wording.
            LinearLayout llIkonw = (LinearLayout) findViewById(R.id.llIkonw);
            llIkonw.setVisibility(View.GONE);
            LinearLayout llPushPerson = (LinearLayout) findViewById(R.id.llPushPerson);
            llPushPerson.setVisibility(View.GONE);
            LinearLayout llNews = (LinearLayout) findViewById(R.id.llNews);
            llNews.setVisibility(View.GONE);
            TextView tvDbContent= (TextView) findViewById(R.id.tvDbContent);
            TextView tvDbType= (TextView) findViewById(R.id.tvDbType);
            tvDbContent.setText("待办任务");
            tvDbType.setText("任务类型");
            fl_urgent.setVisibility(View.VISIBLE);
            fl_public.setVisibility(View.GONE);
        }
    }


    private void getDbNoticeDetail(String id) {
        Map<String,String> mapParam = new HashMap<String,String>();
        mapParam.put("id", id);
        // GET_DBMESSAGE_DETAIL is passed as the whole URL, with no WEBSERVICE_URL prefix as in the
        // other requests.
        HttpInvoker.createBuilder(AppConfig.GET_DBMESSAGE_DETAIL).setParams(mapParam).
                setMethodType("POST").setClz(WorkRemindInfo.class).build().sendAsyncHttpRequest(this);
    }


    private void getUrgentNoticeDetail(String id) {
        Map<String,String> mapParam = new HashMap<String,String>();
        mapParam.put("id",id);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL+AppConfig.GET_URGENTMES_DETAIL).setParams(mapParam).
                setMethodType("POST").setClz(WorkRemindInfo.class).build().sendAsyncHttpRequest(this);
    }

    private void getPublicNoticeDetail(String id) {
        Map<String,String> mapParam = new HashMap<String,String>();
        mapParam.put("id",id);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL+AppConfig.GET_PUBLIC_DETAIL).setParams(mapParam).
                setMethodType("POST").setClz(WorkRemindInfo.class).build().sendAsyncHttpRequest(this);
    }

    /**
     * The reply is parsed as a plain String; onHttpFinish only looks at its status.
     */
    public void postMessageRead(String urgentId) {
        Map<String,String> mapParam = new HashMap<String,String>();
        mapParam.put("id",urgentId);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL+AppConfig.POST_READED_MES).setParams(mapParam).
                setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(this);
    }


    /**
     * Fills the urgent frame and sets the read button's state from the server's readStatus.
     */
    private void setUrgentNoticeDetail(WorkRemindInfo workRemindInfo){
        urgent_title.setText(workRemindInfo.getProjectNameTree());
        check_content.setText(workRemindInfo.getCheckContent());
        check_result.setText(workRemindInfo.getCheckResult());
        push_time.setText(workRemindInfo.getCreateTime());
        push_user.setText(workRemindInfo.getCreateUserName());

        setIkonwBtn(workRemindInfo.getReadStatus());
    }

    private void setDbNoticeDetail(WorkRemindInfo workRemindInfo){
        urgent_title.setText(workRemindInfo.getProjectName());
        check_content.setText(workRemindInfo.getTaskTitle());
        check_result.setText(workRemindInfo.getTaskTypeContent());
        push_time.setText(workRemindInfo.getTaskCreateTime());
        push_user.setText(workRemindInfo.getTaskTitle());
    }

    private void setPublicNoticeDetail(WorkRemindInfo workRemindInfo){
        public_title.setText(workRemindInfo.getTitle());
        public_content.setText(workRemindInfo.getContent());
        pulic_form.setText(workRemindInfo.getDataFrom());
        public_key.setText(workRemindInfo.getKeywords());
        public_time.setText(workRemindInfo.getCreateTime());
        notice_user.setText(workRemindInfo.getCreateUserName());

        // A null or empty attachment list yields an empty URL list, which still replaces the grid
        // data, so no pictures from earlier remain. Two attachments give two URLs in the same
        // order.
        List<String> urls = new ArrayList<String>();
        if(workRemindInfo.getAttachList() != null && workRemindInfo.getAttachList().size() >0){
            for(AttachPic attachPic :workRemindInfo.getAttachList()){
                urls.add(attachPic.getAttachPath());
            }
        }
        gridViewAddImgesAdpter.setDatas(urls);
    }

    /**
     * Always makes the button visible. Only readStatus "0" leaves it clickable with the
     * login-style look; any other value disables it with grey styling. For example, after the read
     * mark succeeds, onHttpFinish passes "1".
     */
    private void setIkonwBtn(String readStatus){
        bt_ikonw.setVisibility(View.VISIBLE);
        if(readStatus.equals("0")){  //未读
            bt_ikonw.setEnabled(true);
            bt_ikonw.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_login));
            bt_ikonw.setTextColor(getResources().getColor(R.color.login_button_textcolor));
        }else{
            bt_ikonw.setEnabled(false);
            bt_ikonw.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_button_gray));
            bt_ikonw.setTextColor(getResources().getColor(R.color.tab_tv_normal));
        }
    }



    @Override
    public void setView() {
        setContentView(R.layout.activity_notice_detail);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> params, String action) {
        // The status is turned into a string, so the check works whatever type getStatus returns.
        // Only "0" counts as success, and anything else shows the server message.
        if (StringUtils.equals(""+serverResponse.getStatus(), "0")) {
            // The read-mark reply is recognised by matching action against the same concatenated
            // URL built in postMessageRead, so the two must stay identical.
            if (StringUtils.equals(action, AppConfig.WEBSERVICE_URL + AppConfig.POST_READED_MES)) {   //阅读完成
                setIkonwBtn("1");
            } else {
                // Any other successful reply is a detail, cast to WorkRemindInfo as requested by
                // setClz and routed by the noticeType saved in initWebData.
                WorkRemindInfo workRemindInfo = (WorkRemindInfo) serverResponse.getResult();
                if(noticeType ==0){   //紧急通知
                    setUrgentNoticeDetail(workRemindInfo);
                }
                if(noticeType ==3){   //公告通知
                    setPublicNoticeDetail(workRemindInfo);
                }
                if(noticeType ==10){   //待办
                    setDbNoticeDetail(workRemindInfo);
                }
            }
        } else {
            AppContext.showToast(serverResponse.getMessage());
        }
    }


}
