/*
 * Shows the details of one scoring record whose id comes from the intent extra "id". initView
 * relabels the layout and binds two five-column person grids to the lists checkdatas (scorers) and
 * copydatas (copy recipients). initWebData posts the id, and onHttpFinish passes a successful
 * TableEntity reply to setCopyNoticeDetail. That method fills the text fields and appends people
 * to both lists before handing them to the adapters. A failed reply shows the server message as a
 * toast.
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
import com.ellelor.csms.model.entity.score.TableEntity;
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
 * 评分抄送详情
 */
public class ScoreCopyActivity extends BaseActivity implements HttpCallback {

    private TextView check_title;
    private TextView tv_type;
    private TextView check_content;
    private TextView push_time;
    private TextView check_remark;
    private TextView check_text;

    private TextView clist_title;

    private PersonAdapter copyAdapter;
    private PersonAdapter checkAdapter;
    private RecyclerView mRecyclerViewCopy, mRecyclerViewCheck;

    /**
     * Owned by this activity and passed to the adapters both at creation and again after a reply;
     * the shown code only appends entries and never removes them.
     */
    private List<PersonInfoEntity> copydatas = new ArrayList<>();
    private List<PersonInfoEntity> checkdatas = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.activity_check_copy);
    }

    @Override
    protected void initView() {
        check_title = (TextView) findViewById(R.id.check_title);
        tv_type = (TextView) findViewById(R.id.tv_type);
        check_content = (TextView) findViewById(R.id.check_content);
        push_time = (TextView) findViewById(R.id.push_time);
        check_remark = (TextView) findViewById(R.id.check_remark);

        check_text = (TextView) findViewById(R.id.check_text);

        // These labels are fixed scoring wording set here and do not depend on the reply.
        clist_title = (TextView) findViewById(R.id.clist_title);//人员标题
        clist_title.setText("评分人员");
        TextView tv_Title = (TextView) findViewById(R.id.tv_title);
        tv_Title.setText("评分抄送");
        //修改标签

        check_text.setText("评分类型");
        TextView time_text = (TextView) findViewById(R.id.time_text);
        time_text.setText("评分时间");

        mRecyclerViewCopy = (RecyclerView) findViewById(R.id.recyclerview_copy);
        mRecyclerViewCheck = (RecyclerView) findViewById(R.id.recyclerview_check);

        // Five columns per grid, so seven people fill one full row and two cells of the next.
        GridLayoutManager copyLayoutManager = new GridLayoutManager(this, 5);
        mRecyclerViewCopy.setLayoutManager(copyLayoutManager);
        GridLayoutManager checkLayoutManager = new GridLayoutManager(this, 5);
        mRecyclerViewCheck.setLayoutManager(checkLayoutManager);

        // The adapters hold the same list objects that setCopyNoticeDetail later fills.
        copyAdapter = new PersonAdapter(this, copydatas);
        checkAdapter = new PersonAdapter(this, checkdatas);
        mRecyclerViewCopy.setAdapter(copyAdapter);
        mRecyclerViewCheck.setAdapter(checkAdapter);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initWebData() {
        String id = getIntent().getStringExtra("id");
        getCopyNoticeDetail(id);
    }

    @Override
    public void setListener() {
    }

    private void getCopyNoticeDetail(String id) {
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("id", id);
        // The reply is parsed into TableEntity, which onHttpFinish casts back.
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_ACCEPTANCE_SCOREINFO_DATA_URL).setParams(mapParam).
                setMethodType("POST").setClz(TableEntity.class).build().sendAsyncHttpRequest(this);
    }

    private void setCopyNoticeDetail(TableEntity workRemindInfo) {
        check_title.setText(workRemindInfo.getProjectNameTree());

        // Packs the acceptance type id, name and colour into a SelectEntity so CommonUtil can
        // render it into tv_type.
        SelectEntity selectEntity = new SelectEntity();
        selectEntity.setId(workRemindInfo.getAcceptanceTypeId());
        selectEntity.setName(workRemindInfo.getAcceptanceTypeName());
        selectEntity.setBackgroundColor(workRemindInfo.getAcceptanceTypeColor());
        CommonUtil.getInstance().setPPsType(selectEntity, tv_type);

        check_content.setText(workRemindInfo.getAcceptanceTitle());
        // The begin time is shown to the minute in the yyyy-MM-dd HH:mm pattern, without seconds.
        push_time.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm", workRemindInfo.getCheckBeginTime()));
        check_remark.setText(workRemindInfo.getRemark());

        // Each person is copied with only name, image colour and image, so the grid entries carry
        // no other fields of the reply.
        for (PersonInfoEntity entity : workRemindInfo.getCheckUserList()) {
            PersonInfoEntity person = new PersonInfoEntity();
            person.setUserName(entity.getUserName());
            person.setImgColur(entity.getImgColur());
            person.setImg(entity.getImg());
            checkdatas.add(person);
        }
        for (PersonInfoEntity entity : workRemindInfo.getScopyUserList()) {
            PersonInfoEntity person = new PersonInfoEntity();
            person.setUserName(entity.getUserName());
            person.setImgColur(entity.getImgColur());
            person.setImg(entity.getImg());
            copydatas.add(person);
        }
        // Both adapters get their lists again after the appends so the grids show the new people.
        copyAdapter.setmDatas(copydatas);
        checkAdapter.setmDatas(checkdatas);
    }


    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> params, String action) {
        // Only status "0", compared as text, is treated as success.
        if (StringUtils.equals("" + serverResponse.getStatus(), "0")) {
            TableEntity workRemindInfo = (TableEntity) serverResponse.getResult();
            setCopyNoticeDetail(workRemindInfo);
        } else {
            AppContext.showToast(serverResponse.getMessage());
        }
    }


}
