/*
 * Lets the user pick one contracting company by corporate name, under a title the caller may
 * supply, and returns the choice. initView shows a company list passed in the intent when it is
 * non-empty. Otherwise getContracting loads companies from the local database when the offline
 * flag is set, or by an asynchronous POST answered in onHttpFinish. Each load replaces
 * mContractingList and rebuilds the adapter in refreshView. On a tap the selection mark moves to
 * the tapped row, then the chosen name and the full company list go back with result code 10 and
 * the screen closes.
 */
package com.ellelor.csms.ui.activity.acceptance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.csms.R;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.ContractingInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.CompanyInfo;
import com.ellelor.csms.ui.adapter.SelectAdapter;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机构的通用页面
 */
public class ContractingSelectActivity extends BaseActivity implements HttpCallback{

    private ListView lvContent;
    private SelectAdapter adapter;

    private String mProjectPeriodId;
    /**
     * Companies in the same order as the displayed names; sent back to the caller with each
     * selection.
     */
    private ArrayList<ContractingInfo> mContractingList;
    private String mIsOfflineDetail;
    private String mCurrent;
    private String mId;

    @Override
    public void setView() {
        setContentView(R.layout.activity_list_select);
    }

    @Override
    public void setListener() {
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Walks the list's child views by index up to the number of names. The mark is
                // shown on the child whose index equals the tapped position and hidden on every
                // other child that still shows it.
                for(int i=0;i<adapter.getData().size();i++){
                    View view1 = lvContent.getChildAt(i);
                    // 不在屏幕上的行没有子视图
                    if (view1 == null) {
                        continue;
                    }
                    ImageView iv_selected = (ImageView) view1.findViewById(R.id.iv_selected);
                    TextView tv_selected_name = (TextView) view1.findViewById(R.id.tv_selected_name);
                    if(i == position){
                        //当前选中的行显示选中标记
                        iv_selected.setVisibility(View.VISIBLE);
                    }else{
                        //其他行隐藏选中标记
                        if(iv_selected.getVisibility()==View.VISIBLE){
                            iv_selected.setVisibility(View.GONE);
                        }
                    }
                }
                // The name comes from the adapter data at the tapped position, which matches the
                // same index in mContractingList.
                String res = (String) adapter.getData().get(position);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("res", res);
                resultIntent.putParcelableArrayListExtra("list", mContractingList);
                // Result code 10 carries "res" with the name and "list" with all loaded companies;
                // finish follows at once.
                setResult(10, resultIntent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title leaves the screen's default title in place.
        if(!StringUtils.isEmpty(title)) {
            setTitle(title);
        }
        lvContent = (ListView) findViewById(R.id.lv_content);

        mCurrent = getIntent().getStringExtra("current");
        mProjectPeriodId = getIntent().getStringExtra("projectPeriodId");
        mId = getIntent().getStringExtra("id");
        mContractingList = getIntent().getParcelableArrayListExtra("list");

        // A non-empty passed list is shown directly, without any load.
        if(null != mContractingList && mContractingList.size() > 0) {
            List<String> resultList = new ArrayList<String>();
            for (int i = 0; i < mContractingList.size(); i++) {
                resultList.add(mContractingList.get(i).getCorporateName());
            }

            adapter = new SelectAdapter(mCurrent);
            adapter.setData(resultList);
            lvContent.setAdapter(adapter);
        } else {
            // The offline flag is read only when loading is needed.
            mIsOfflineDetail = getIntent().getExtras().getString("isOfflineDetail");
            getContracting();
        }
    }

    private void getContracting() {
        // Only the exact string "offline" uses the database; null or any other value goes to the
        // server.
        if(null != mIsOfflineDetail && StringUtils.equals(mIsOfflineDetail, "offline")) {
            CompanyInfo companyInfo = new CompanyInfo();
            companyInfo.setProjectPeriodId(mProjectPeriodId);
            try {
                // The CompanyInfo example with only the project period set defines the match; the
                // rows go to initCompanyDatas synchronously.
                initCompanyDatas(SimpleDao.Factory.create(CompanyInfo.class).getDao().queryForMatching(companyInfo));
            } catch (SQLException e) {
                // On failure the trace is printed and no list is shown.
                e.printStackTrace();
            }
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("projectPeriodId", mProjectPeriodId);
            // The reply to this request, sent with the project period and the id as parameters,
            // arrives in onHttpFinish.
            map.put("id", mId);
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_CONTRACTING_URL)
                    .setParams(map)
                    .setMethodType("POST")
                    .setClz(ContractingInfo[].class)
                    .build()
                    .sendAsyncHttpRequest(this);
        }
    }

    private void initCompanyDatas(List<CompanyInfo> contractingInfoList) {
        // Nothing is shown when no stored row exists for the period, and the previous list is
        // kept.
        if (null == contractingInfoList || contractingInfoList.size() == 0) {
            return;
        }

        Gson gson = new Gson();
        // Only the first row is used; its company info field is a JSON array of companies, and
        // unlike the team screen no filtering follows.
        List<ContractingInfo> resultInfo = gson.fromJson(contractingInfoList.get(0).getCompanyInfo(),
                new TypeToken<List<ContractingInfo>>(){}.getType());

        if (null != resultInfo) {
            // The cast relies on Gson building an ArrayList when asked for a List type.
            mContractingList = (ArrayList<ContractingInfo>) resultInfo;
            refreshView((ArrayList<ContractingInfo>)resultInfo);
        }
    }

    private void refreshView(List<ContractingInfo> resultList) {
        if(resultList == null){
            return;
        }
        List<String> nameList = new ArrayList<String>();
        for(int i = 0; i < resultList.size(); i++) {
            nameList.add(resultList.get(i).getCorporateName());
        }

        // A fresh adapter on each refresh keeps the click handler reading the names now shown.
        adapter = new SelectAdapter(mCurrent);
        adapter.setData(nameList);
        lvContent.setAdapter(adapter);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String s) {
        // The numeric status is compared as text with "0": 0 means success, and anything else
        // shows the error toast.
        if(StringUtils.equals(response.getStatus() + "", "0")) {
            // A successful reply without a result changes nothing and shows no message.
            if(null != response.getResult()) {
                mContractingList = (ArrayList<ContractingInfo>) response.getResult();
                refreshView(mContractingList);
            }
        } else {
            AppContext.showToast(R.string.error_get_contracting);
        }
    }

}
