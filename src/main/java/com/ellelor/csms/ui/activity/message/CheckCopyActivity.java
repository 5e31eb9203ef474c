/*
 * Shows the detail of one inspection copy notice: the project, type, content, push time and
 * remark, plus grids of the check users and copy users. The flow starts in initWebData, which
 * reads the "id" intent extra and posts it to the detail URL. The response arrives in
 * onHttpFinish, and on success setCopyNoticeDetail fills the text views and appends users to the
 * two lists. Those lists back the two PersonAdapter grids built in initView, so the views and
 * adapters must already exist when the response arrives.
 */
package com.ellelor.csms.ui.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.patroldetail.CheckUser;
import com.ellelor.csms.model.entity.patroldetail.CopyUser;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.csms.ui.adapter.PersonAdapter;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡检详情
 */
public class CheckCopyActivity extends BaseActivity implements HttpCallback {

    private RecyclerView mRecyclerViewCopy;
    private RecyclerView mRecyclerViewCheck;
    private TextView check_title;
    private TextView tv_type;
    private TextView check_content;
    private TextView push_time;
    private TextView check_remark;
    private PersonAdapter copyAdapter;
    private PersonAdapter checkAdapter;


    /**
     * These are the same list objects the two adapters are built over in initView, so users
     * appended here are what the grids show after setmDatas.
     */
    private List<PersonInfoEntity> copydatas = new ArrayList<>();
    private List<PersonInfoEntity> checkdatas = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.activity_check_copy);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

        check_title = (TextView) findViewById(R.id.check_title);
        tv_type = (TextView) findViewById(R.id.tv_type);
        check_content = (TextView) findViewById(R.id.check_content);
        push_time = (TextView) findViewById(R.id.push_time);
        check_remark = (TextView) findViewById(R.id.check_remark);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("巡检抄送");

        mRecyclerViewCopy = (RecyclerView) findViewById(R.id.recyclerview_copy);
        mRecyclerViewCheck = (RecyclerView) findViewById(R.id.recyclerview_check);

        // Both grids show six person cells per row, and each RecyclerView gets its own
        // GridLayoutManager because a layout manager can be attached to only one RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        mRecyclerViewCopy.setLayoutManager(gridLayoutManager);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 6);
        mRecyclerViewCheck.setLayoutManager(gridLayoutManager2);
        copyAdapter = new PersonAdapter(this , copydatas);
        checkAdapter = new PersonAdapter(this , checkdatas);
        mRecyclerViewCopy.setAdapter(copyAdapter);
        mRecyclerViewCheck.setAdapter(checkAdapter);

    }

    @Override
    protected void initWebData() {
        // The id is sent as the only request parameter; a missing extra yields null, which is put
        // into the map as is.
        String id = getIntent().getStringExtra("id");
        getCopyNoticeDetail(id);
    }

    /**
     * 巡检抄送详情
     */
    private void getCopyNoticeDetail(String id) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("id",id);
        // The response body is parsed into PatrolDetailInfo and delivered asynchronously to
        // onHttpFinish on this activity.
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL+AppConfig.PATROLDETAIL_URL)
                .setParams(params).setMethodType("POST").setClz(PatrolDetailInfo.class).build()
                .sendAsyncHttpRequest(this);
    }
    private void setCopyNoticeDetail(PatrolDetailInfo patrolDetailInfo) {

        check_title.setText(patrolDetailInfo.getProjectNameTree());
        // The type id, name and background colour are packed into a SelectEntity and passed with
        // tv_type to CommonUtil.setPPsType, which draws the type label.
        SelectEntity selectEntity = new SelectEntity();
        selectEntity.setId(patrolDetailInfo.getAcceptanceTypeId());
        selectEntity.setName(patrolDetailInfo.getAcceptanceTypeName());
        selectEntity.setBackgroundColor(patrolDetailInfo.getAcceptanceTypeColor());
        CommonUtil.getInstance().setPPsType(selectEntity,tv_type);
        check_content.setText(patrolDetailInfo.getAcceptanceTitle());
        // The check creation time is formatted with the pattern year-month-day then hour:minute
        // before it is shown.
        push_time.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm",patrolDetailInfo.getCheckCreateTime()));
        check_remark.setText(patrolDetailInfo.getRemark());

        // Check users and copy users are converted the same way, keeping only name, image colour
        // and image; each loop calls its getter directly, so the detail must carry both lists.
        for (CheckUser m: patrolDetailInfo.getCheckUserList()) {
            PersonInfoEntity personInfoEntity = new PersonInfoEntity();
            personInfoEntity.setUserName(m.getUserName());
            personInfoEntity.setImgColur(m.getImgColur());
            personInfoEntity.setImg(m.getImg());
            checkdatas.add(personInfoEntity);
        }
        for (CopyUser p: patrolDetailInfo.getScopyUserList()) {
            PersonInfoEntity personInfoEntity = new PersonInfoEntity();
            personInfoEntity.setUserName(p.getUserName());
            personInfoEntity.setImgColur(p.getImgColur());
            personInfoEntity.setImg(p.getImg());
            copydatas.add(personInfoEntity);
        }
        copyAdapter.setmDatas(copydatas);
        checkAdapter.setmDatas(checkdatas);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> headers, String url) {
        // Prefixing the status with an empty string turns it into text, so a status of 0 matches
        // "0" whatever its type; any other status only shows the server message as a toast.
        if(StringUtils.equals("" + serverResponse.getStatus(), "0")){
            setCopyNoticeDetail((PatrolDetailInfo) serverResponse.getResult());
        }else{
            AppContext.showToast(serverResponse.getMessage());
        }
    }
}
