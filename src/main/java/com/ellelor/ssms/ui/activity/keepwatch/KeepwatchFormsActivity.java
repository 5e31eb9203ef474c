/*
 * Shows the patrol report screen: a filter bar at the top feeds the filter fields, initWebData
 * packs them into one request for the presenter, and setKeepwatchForms turns the
 * project→address→user result into per-project totals, drawn as one StatisticsTableView per
 * project. Filter values come from two places. Buttons and date labels go through onClick, and
 * choices made in CommonDialogHelper dialogs come back as messages to mHandler. Each filter change
 * reloads everything, and the previous aggregation maps and table rows are cleared first. setView
 * must run before any other method, because it binds every widget and registers mHandler with the
 * dialog helper.
 */
package com.ellelor.ssms.ui.activity.keepwatch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.basepulgin.custometable.StatisticsTableView;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.keepwatch.IKeepwatchContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.keepwatch.bean.Keepwatch;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchPage;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchRequest;
import com.ellelor.ssms.model.keepwatch.bean.KeepwathFormsData;
import com.ellelor.ssms.presenter.Keepwatch.KeepwatchPresenterImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as both the contract's view and the click listener for every filter control, so all filter
 * logic runs through onClick and mHandler.
 */
public class KeepwatchFormsActivity extends BasePresenterActivity<IKeepwatchContract.KeepwatchPresenter,IKeepwatchContract.KeepwatchView> implements IKeepwatchContract.KeepwatchView,View.OnClickListener{
    /**
     * A single request object reused for every reload; initWebData overwrites its filter fields
     * before each call.
     */
    private KeepwatchRequest requestInfo=new KeepwatchRequest();
    private List<KeepwathFormsData> formsData=new ArrayList<KeepwathFormsData>();
    /**
     * Keyed by project name; each value is a scratch row whose totalTimes sums the users' inspect
     * times and whose totalLine counts user rows for that project.
     */
    private HashMap<String,KeepwathFormsData> projectMapTimes=new HashMap<String,KeepwathFormsData>();
    private HashMap<String,List<KeepwathFormsData>> projectAddrMapTimes=new HashMap<String,List<KeepwathFormsData>>();
    /**
     * Keyed by project name; each value collects the user rows of all of that project's addresses
     * into one list.
     */
    private HashMap<String,List<KeepwathFormsData>> projectMapUsers=new HashMap<String,List<KeepwathFormsData>>();
    private CommonMethond commonMethond;

    //报表布局
    private LinearLayout reportTable;
    //筛选布局控件
    private LinearLayout llTop, mTopLayout1, mTopLayout2, mTopLayout3,mTopLayout4,mTopLayout5,mTopSearch1,mTopSearch3;
    private TextView mTopTitleTV1,mTopTitleTv2,mTopTitleTv3,mTopTitleTv4;
    private EditText mTopEdit1;
    private Button mTopBtn1,mTopBtnAll1,mTopBtn3,mTopBtnAll3;
    private TextView mTopStartTv,mTopEndTv;

    /**
     * Filter state starts as null and is set to an empty string when a filter is cleared;
     * initWebData passes these straight into the request.
     */
    private String mProjectId,mLastProjectId,mAddressId,mAddrName,mAddrId,mType,mOrderCode,mSdate,mEdate,mOrderStatus,mOrderStatusName;

    // noDatalayout
    private TextView tvNoData;
    private ImageView ivNoData;
    private RelativeLayout mRlNoData;

    /**
     * Receives the selections made in the CommonDialogHelper dialogs, which the helper gets
     * through setHandler in setView; each case stores the value and reloads the report.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8028://状态
                    mType=(String)msg.obj;
                    // The display name is read back from the label so it can be handed to the
                    // status dialog on its next opening in onClick.
                    mOrderStatusName=mTopTitleTv2.getText().toString();
                    initWebData();
                    break;
                case 8029://项目
                    mProjectId=(String)msg.obj;
                    //项目变更时清空已选巡更点
                    if(!TextUtils.equals(mLastProjectId, mProjectId)){
                        mAddressId="";
                        mAddrName="";
                        mTopTitleTv4.setText("");
                    }
                    mLastProjectId=mProjectId;
                    initWebData();
                    break;
                case 8030://巡更点
                    mAddressId=(String)msg.obj;
                    // The checkpoint name is read from the label, which the checkpoint dialog was
                    // given to write into.
                    mAddrName=mTopTitleTv4.getText().toString();
                    initWebData();
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears both the code and the date range, and puts back the placeholder texts that
            // btn_search_3 recognises as "no date".
            case R.id.btn_search_all_3:
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode="";
                mSdate="";
                mEdate="";
                mTopStartTv.setText("开始时间");
                mTopEndTv.setText("结束时间");
                initWebData();
                break;
            // Clears only the code filter; dates stay as they are.
            case R.id.btn_search_all_1:
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode="";
                initWebData();
                break;
            case R.id.btn_search_3:
                String start = mTopStartTv.getText().toString();
                String end = mTopEndTv.getText().toString();
                // The labels hold placeholder text until a date is picked, so the placeholders are
                // turned into empty strings before the checks below.
                if("开始时间".equals(start)){
                    start="";
                }
                if("结束时间".equals(end)){
                    end="";
                }
                // With neither date picked the search does nothing and no reload happens.
                if(StringUtils.isEmpty(start+end)){
                    return;
                }
                // The order is checked only when both ends are set, so a single start or end date
                // is sent as an open range.
                if(!StringUtils.isEmpty(start)&&!StringUtils.isEmpty(end)){
                    boolean judgeTime=judgeTime(start, end);
                    if(judgeTime){
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }
                mSdate=start;
                mEdate=end;
                initWebData();
                break;
            case R.id.btn_search_1:
                hideSoftInput();
                mOrderCode = mTopEdit1.getText().toString();
                initWebData();
                break;
            // Both pickers open at the calendar that commonMethond builds from its current start
            // time and write the chosen date into the given label, which btn_search_3 reads later.
            case R.id.tv_start_time:
                String cuStartTime= commonMethond.initCurrentStartTime();
                Calendar cal2=commonMethond.initCustomeTimer(cuStartTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(KeepwatchFormsActivity.this, mTopStartTv, cal2);
                break;
            case R.id.tv_end_time:
                String cuStartTime1=commonMethond.initCurrentStartTime();
                Calendar cal1=commonMethond.initCustomeTimer(cuStartTime1);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(KeepwatchFormsActivity.this, mTopEndTv, cal1);
                break;
            // Toggles the date search panel; the code panel ll_search_1 is hidden in both
            // branches.
            case R.id.ll_picker_3:
                hideSoftInput();
                if (mTopLayout3.isSelected()) {
                    mTopLayout3.setSelected(false);
                    mTopSearch1.setVisibility(View.GONE);
                    mTopSearch3.setVisibility(View.GONE);
                } else {
                    mTopLayout3.setSelected(true);
                    mTopSearch3.setVisibility(View.VISIBLE);
                    mTopSearch1.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_picker_1:
                hideSoftInput();
                CommonDialogHelper.getInstance().showDemsMutipleTreeDialog(KeepwatchFormsActivity.this, mTopTitleTV1, true,"common_dems_project_type");
                break;
            case R.id.ll_picker_2:
                CommonDialogHelper.getInstance().showAcceptStaticTypeDialog(KeepwatchFormsActivity.this,mTopTitleTv2, "请选择类型", mProjectId, mType, mOrderStatusName,"common_static_keepwatch_status");
                break;
            // The checkpoint dialog is scoped by mProjectId, so a project has to be chosen first.
            case R.id.ll_picker_4:
                if(StringUtils.isEmpty(mProjectId)){
                    AppContext.showToast("请先选择项目");
                    return;
                }
                CommonDialogHelper.getInstance().showKeepwatchAddrDialog(KeepwatchFormsActivity.this,mTopTitleTv4, "请选择巡更点", mProjectId, mAddrId, mAddrName,"common_keepwatch_addr_name");
                break;
        }

    }

    /**
     * Returns true only when the start date is strictly after the end date. Equal days return
     * false, and so does a string that does not parse as yyyy-MM-dd, which lets that search go
     * ahead.
     */
    private boolean judgeTime(String dateStart,String dateEnd){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = sdf.parse(dateStart);
            Date d2 = sdf.parse(dateEnd);
            if(d1.after(d2)){
                return true;
            }else{
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Closes the keyboard only when some view has focus and is attached to a window; otherwise
     * nothing happens.
     */
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected IKeepwatchContract.KeepwatchPresenter createPresenter() {
        return  new KeepwatchPresenterImpl();
    }

    @Override
    public void setView() {
        // The helper's handler is registered here, before any dialog can be opened, so dialog
        // results reach mHandler.
        setContentView(R.layout.act_ssms_keepwatch_forms);
        commonMethond=CommonMethond.getInstance();
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        TextView titleTV=(TextView)findViewById(R.id.tv_title);
        titleTV.setText("巡更报表");
        llTop=(LinearLayout)findViewById(R.id.ll_top);
        //报表视图
        reportTable=(LinearLayout)findViewById(R.id.ll_report_table);
        //顶部布局
        mTopLayout1 = (LinearLayout) findViewById(R.id.ll_picker_1);
        mTopLayout2 = (LinearLayout) findViewById(R.id.ll_picker_2);
        mTopLayout3 = (LinearLayout) findViewById(R.id.ll_picker_3);
        mTopLayout4 = (LinearLayout) findViewById(R.id.ll_picker_4);
        mTopLayout5 = (LinearLayout) findViewById(R.id.ll_picker_5);

        mTopSearch1 = (LinearLayout) findViewById(R.id.ll_search_1);
        mTopSearch3 = (LinearLayout) findViewById(R.id.ll_search_3);

        mTopTitleTV1 = (TextView) findViewById(R.id.tv_picker_1);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_picker_2);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_picker_3);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_picker_4);

        mTopEdit1 = (EditText) findViewById(R.id.et_search_1);
        mTopBtn1 = (Button) findViewById(R.id.btn_search_1);
        mTopStartTv = (TextView) findViewById(R.id.tv_start_time);
        mTopEndTv = (TextView) findViewById(R.id.tv_end_time);
        mTopBtnAll1 = (Button) findViewById(R.id.btn_search_all_1);
        mTopBtn3 = (Button) findViewById(R.id.btn_search_3);
        mTopBtnAll3 = (Button) findViewById(R.id.btn_search_all_3);
        mTopLayout3.setSelected(false);

        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关巡更报表记录");
        setTopTitle();
    }

    /**
     * 设置顶部布局
     */
    public void setTopTitle(){
        // Only the project picker and the time panel toggle are shown; status and checkpoint are
        // hidden, though mHandler still handles their messages.
        mTopLayout1.setVisibility(View.VISIBLE);
        mTopLayout2.setVisibility(View.GONE);
        mTopLayout3.setVisibility(View.VISIBLE);
        mTopLayout4.setVisibility(View.GONE);
        mTopLayout5.setVisibility(View.GONE);

        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("状态");
        mTopTitleTv3.setText("时间");
        mTopTitleTv4.setText("巡更点");
        mTopEdit1.setHint("");

        // mTopLayout5 gets no listener, so it never reaches onClick.
        mTopLayout1.setOnClickListener(this);
        mTopLayout2.setOnClickListener(this);
        mTopLayout3.setOnClickListener(this);
        mTopLayout4.setOnClickListener(this);
        mTopBtn1.setOnClickListener(this);
        mTopBtnAll1.setOnClickListener(this);
        mTopStartTv.setOnClickListener(this);
        mTopEndTv.setOnClickListener(this);
        mTopBtn3.setOnClickListener(this);
        mTopBtnAll3.setOnClickListener(this);
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initWebData() {
        // The aggregation maps add to whatever they already hold through containsKey, so they must
        // be emptied before each request, or the totals from the last load would be counted twice.
        initLoading("");
        projectAddrMapTimes.clear();
        projectMapTimes.clear();
        projectMapUsers.clear();
        formsData.clear();
        reportTable.removeAllViews();
        requestInfo.setAddressId(mAddressId);
        requestInfo.setProjectId(mProjectId);
        requestInfo.setEdate(mEdate);
        requestInfo.setSdate(mSdate);
        requestInfo.setInspectResult(mType);
        // The result comes back through setKeepwatchForms.
        getPresenter().getKeepwatchForms(requestInfo);
    }

    @Override
    public void setKeepwatchInfo(Keepwatch keepwatchInfo) {
    }

    @Override
    public void setAddKeepwatchInfo(String keepwatchId) {

    }

    @Override
    public void setKeepwatchDetail(Keepwatch keepwatchDetail) {
    }

    @Override
    public void setKeepwatchList(List<KeepwatchPage> List) {

    }

    @Override
    public void setKeepwatchPage(KeepwatchPage pageData) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setKeepwatchForms(List<KeepwathFormsData> formsList) {
        // A null or empty result only hides the loading indicator; initWebData has already emptied
        // the table, so nothing is drawn.
        if(formsList!=null&&formsList.size()>0){
            //第一级
            for(int a=0;a<formsList.size();a++){
                KeepwathFormsData data=formsList.get(a);
                //第二级
                for(int b=0;b<data.getAddressList().size();b++){
                    KeepwathFormsData dataAddr=data.getAddressList().get(b);
                    //第三级
                    for(int c=0;c<dataAddr.getUserList().size();c++){
                        KeepwathFormsData dataUser=dataAddr.getUserList().get(c);
                        //统计项目合计次数
                        if(projectMapTimes.containsKey(data.getProjectName())){
                            KeepwathFormsData dataUser2=projectMapTimes.get(data.getProjectName());
                            // getInspectTimes is a string parsed for each user, so a value that is
                            // not an integer throws NumberFormatException and stops the whole
                            // render.
                            dataUser2.setTotalTimes(dataUser2.getTotalTimes()+Integer.parseInt(dataUser.getInspectTimes()));
                            dataUser2.setProjectName(data.getProjectName());
                            dataUser2.setTotalLine(dataUser2.getTotalLine()+1);
                            projectMapTimes.put(data.getProjectName(), dataUser2);
                        }else{
                            int times=Integer.parseInt(dataUser.getInspectTimes());
                            KeepwathFormsData dataUser2=new KeepwathFormsData();
                            dataUser2.setProjectName(data.getProjectName());
                            dataUser2.setTotalTimes(times);
                            dataUser2.setTotalLine(1);
                            projectMapTimes.put(data.getProjectName(), dataUser2);
                        }
                        //统计项目合计用户
                        if(projectMapUsers.containsKey(data.getProjectName())){
                            List<KeepwathFormsData> usersMap=projectMapUsers.get(data.getProjectName());
                            usersMap.add(dataUser);
                            projectMapUsers.put(data.getProjectName(), usersMap);
                        }else{
                            List<KeepwathFormsData> usersMap=new ArrayList<KeepwathFormsData>();
                            usersMap.add(dataUser);
                            projectMapUsers.put(data.getProjectName(), usersMap);
                        }
                    }
                }
                // Each top-level row is appended once, even when two rows share a project name;
                // those rows then get the same merged totals below.
                formsData.add(data);
            }
            //添加合计，用户属性
            for(int a=0;a<formsData.size();a++){
                KeepwathFormsData dataObj=formsData.get(a);
                dataObj.setTotalTimes(projectMapTimes.get(dataObj.getProjectName()).getTotalTimes());
                dataObj.setTotalLine(projectMapTimes.get(dataObj.getProjectName()).getTotalLine());
                dataObj.setUserList(projectMapUsers.get(dataObj.getProjectName()));
            }
            // Logs the aggregated list as JSON.
            TLog.log("formsData -->"+new Gson().toJson(formsData));

            if (formsData != null) {
                reportTable.removeAllViews();
                for (KeepwathFormsData rt : formsData) {
                    // Each project row becomes its own table view, added in the order the server
                    // returned.
                    StatisticsTableView mStatisticsTableView = new StatisticsTableView(KeepwatchFormsActivity.this,rt);
                    reportTable.addView(mStatisticsTableView);
                }
            } else {
                reportTable.removeAllViews();
            }
            // Loading is hidden only after the rows have been added.
            hideLoading();
        }else{
            hideLoading();
        }
    }

    @Override
    public void setCommonUploadSuccess(List<String> resPathList) {
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }
}
