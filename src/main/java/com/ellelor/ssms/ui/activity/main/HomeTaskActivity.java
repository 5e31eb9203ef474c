/*
 * Shows a grid of safety task menu entries built from the permissions the presenter returns, with
 * a count badge on each entry in pending mode. Each onResume runs getWebData, which empties the
 * shared taskAuthMenu list and asks the presenter for the permission menu. setAppAuthMenu appends
 * one entry for each permission matching one of seven PermissionController codes, then requests
 * the counts. setHomePageData writes the counts into those entries and refreshes the grid adapter.
 * The intent extra taskType picks pending or completed mode, and with it both the header text and
 * whether counts are shown.
 */
package com.ellelor.ssms.ui.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellelor.basepulgin.custommenu.PermissionController;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.contract.IHomePageContract;
import com.ellelor.csms.model.entity.homepage.HomePageEntity;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.presenter.impl.HomePagePersenterImpl;
import com.ellelor.csms.ui.adapter.MainMenuAdpter;
import com.ellelor.csms.ui.adapter.WorkRemindAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.common.bean.AuthManageInfo;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.realname.bean.DoubleSystemPeopleInfo;
import com.ellelor.ssms.ui.adapter.main.MainAuthMenuAdpter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeTaskActivity  extends BasePresenterActivity<IHomePageContract.Presenter,IHomePageContract.View> implements IHomePageContract.View {
    private TextView tvMessage;
    private WorkRemindAdapter workRemindAdapter;

    private MyGridView wisdomMenuRV;

    private MyGridView checkMenuRV;


    private MyGridView scoreMenuRV;
    private MyGridView acceptMenuRV;
    private MainAuthMenuAdpter checkMenuAdpter;
    private MainMenuAdpter wisdomMenuAdpter;
    private MainMenuAdpter acceptMenuAdpter;
    private MainMenuAdpter scoreMenuAdpter;
    private String menuType;
    private String menuIndex;

    private TextView notice_count;


    private View mView;
    private MainActivity mainActivity;
    private RecyclerView reWorkList;
    /**
     * Entries shown in the grid. Each resume rebuilds them: getWebData clears the list and
     * setAppAuthMenu appends to it. setHomePageData then updates them in place with counts.
     */
    private List<HomePageEntity> taskAuthMenu = new ArrayList<HomePageEntity>();
    /**
     * Privilege code to pending count. It is filled only in pending mode and kept between
     * refreshes; each refresh puts the same seven keys again, overwriting the old values.
     */
    private HashMap<String,Integer> codeMapTips = new HashMap<>();
    /**
     * Read from the intent extra "taskType". "1" means pending mode; any other value, including a
     * missing extra, means completed mode.
     */
    private String taskType;

    @Override
    public void setView() {
        setContentView(R.layout.activity_safe_menu);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Fetching here means the menu and its counts are reloaded every time the screen comes
        // back to the foreground, not only when it first opens.
        getWebData();
    }

    @Override
    protected IHomePageContract.Presenter createPresenter() {
        return new HomePagePersenterImpl();
    }

    @Override
    protected void initView() {
        super.initView();

        TextView title = (TextView) findViewById(R.id.tvCommonTitle);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        taskType = getIntent().getStringExtra("taskType");
        checkMenuRV = (MyGridView) findViewById(R.id.gv_checkmenu);
        title.setText("安全管理");
        // Only the exact string "1" gets the pending header; a null extra falls to the completed
        // header because the comparison is made on the literal.
        if("1".equals(taskType)){
            tv_title.setText("待办任务");
        }else{
            tv_title.setText("已办任务");
        }
        // The adapter is given the field list itself. Every later change is made on this same list
        // object and followed by notifyDataSetChanged, so the field must not be reassigned.
        checkMenuAdpter = new MainAuthMenuAdpter(taskAuthMenu,taskType,HomeTaskActivity.this);
        checkMenuRV.setAdapter(checkMenuAdpter);



    }

    @Override
    public void setListener() {


    }

    public void getWebData() {
        // setAppAuthMenu only appends, so without this clear every resume would add a second copy
        // of each entry. Notifying right away empties the grid while the new data loads.
        taskAuthMenu.clear();
        checkMenuAdpter.notifyDataSetChanged();
        // Starts the chain getAppAuthMenu → setAppAuthMenu → requestHomePageData →
        // setHomePageData. The grid is only redrawn with the new entries at the end of that chain.
        getPresenter().getAppAuthMenu();

    }


    @Override
    public void setHomePageData(HomePageNumEntity result) {
        // In pending mode each of the seven totals is stored under its privilege code. For
        // example, if getTotal_aqjc_zg() returns 3, the entry whose code equals that key shows 3.
        if("1".equals(taskType)){
            codeMapTips.put(PermissionController.getInstance(this).安全检查_巡检,result.getTotal_aqjc_xj());
            codeMapTips.put(PermissionController.getInstance(this).安全检查_整改,result.getTotal_aqjc_zg());
            //安全排发
            codeMapTips.put(PermissionController.getInstance(this).安全排查_排发文件,result.getTotal_aqjc_pf());
            codeMapTips.put(PermissionController.getInstance(this).安全排查_排发整改,result.getTotal_aqjc_pfzg());
            //安全移交
            codeMapTips.put(PermissionController.getInstance(this).安全移交_变更,result.getTotal_aqys_by());
            codeMapTips.put(PermissionController.getInstance(this).安全移交_移交,result.getTotal_aqys_ys());
            codeMapTips.put(PermissionController.getInstance(this).安全移交_领取,result.getTotal_aqys_lq());
            // Each entry is matched to its count by its own privilege code, so the order of
            // entries in the list does not matter.
            for (int i = 0; i < taskAuthMenu.size(); i++) {
                taskAuthMenu.get(i).setHomeNum(codeMapTips.get(taskAuthMenu.get(i).getPrivilegesCode()));
            }
        }else{
            // Completed mode shows no badges: every entry is set to 0 and the map is left
            // untouched.
            for (int i = 0; i < taskAuthMenu.size(); i++) {
                taskAuthMenu.get(i).setHomeNum(0);
            }
        }

        // This is the first notify after setAppAuthMenu has added entries, so the rebuilt menu
        // appears together with its counts.
        checkMenuAdpter.notifyDataSetChanged();
        setMessageNum(result.getTotalNotifySize());


    }

    public void setMessageNum(final int num){

    }

    @Override
    public void setQualityMenuTips(HomePageNumEntity result) {

    }

    @Override
    public void setScheduleMenuTips(HomePageNumEntity result) {

    }

    @Override
    public void setApprovalMenuTips(HomePageNumEntity result) {

    }

    private WorkRemindAdapter.OnClickListener clickAdapterListener(){
        return new WorkRemindAdapter.OnClickListener() {
            @Override
            public void onReadedClick(int position) {
                String  id = workRemindAdapter.getDatas().get(position).getId();
                getPresenter().postMessageRead(id);
            }
        };
    }

    @Override
    public void setReadedSuc() {
        // Once a message is marked read, the urgent message list is requested again.
        getPresenter().requestUrgentMesList();
    }

    @Override
    public void setContractFileMenuTips(int result) {

    }

    @Override
    public void setDoubleSystemPeople(DoubleSystemPeopleInfo info) {

    }


    @Override
    public void setUrgentMesData(List<WorkRemindInfo> resultBeans) {

    }

    @Override
    public void setHomeTaskNum(HomePageNumEntity result){

    }

    @Override
    public void setSourceList(DocumentFileEntity info) {

    }


    @Override
    public void setAppAuthMenu(List<AuthManageInfo> result) {
        // A null or empty result adds nothing and skips the count request, so the grid stays as
        // empty as getWebData left it.
        if(result!=null&&result.size()>0){
            HomePageEntity homePageEntity;
            for (int i = 0; i < result.size(); i++) {
                // A fresh entity on each pass, so every added entry is a distinct object even when
                // the permission list is long.
                homePageEntity = new HomePageEntity();
                AuthManageInfo infos = result.get(i);

                // Each if checks one of the seven codes. A permission matching none of them is
                // dropped, and entries appear in the order the permissions arrive. menuIndex
                // numbers the entries within a menuType, starting at 0.
                if(infos.getPrivilegesCode().equals(PermissionController.getInstance(this).安全检查_巡检)){
                    homePageEntity.setPrivilegesCode(infos.getPrivilegesCode());
                    homePageEntity.setOperatePrivilegesName(infos.getOperatePrivilegesName());
                    homePageEntity.setMenuType("INSPECT");
                    homePageEntity.setMenuIndex("0");
                    homePageEntity.setJumpPage("0");
                    homePageEntity.setIcon(R.drawable.home_examine_icon_01);
                    taskAuthMenu.add(homePageEntity);
                }

                if(infos.getPrivilegesCode().equals(PermissionController.getInstance(this).安全检查_整改)){
                    homePageEntity.setPrivilegesCode(infos.getPrivilegesCode());
                    homePageEntity.setOperatePrivilegesName(infos.getOperatePrivilegesName());
                    homePageEntity.setMenuType("INSPECT");
                    homePageEntity.setMenuIndex("1");
                    homePageEntity.setJumpPage("0");
                    homePageEntity.setIcon(R.drawable.home_examine_icon_03);
                    taskAuthMenu.add(homePageEntity);
                }

                if(infos.getPrivilegesCode().equals(PermissionController.getInstance(this).安全排查_排发文件)){
                    homePageEntity.setPrivilegesCode(infos.getPrivilegesCode());
                    homePageEntity.setOperatePrivilegesName(infos.getOperatePrivilegesName());
                    homePageEntity.setIcon(R.drawable.home_score_icon_01);
                    // Only the two SCORE entries also get commonInspectScore, set to "0".
                    homePageEntity.setCommonInspectScore("0");
                    homePageEntity.setMenuType("SCORE");
                    homePageEntity.setMenuIndex("0");
                    homePageEntity.setJumpPage("0");
                    taskAuthMenu.add(homePageEntity);
                }

                if(infos.getPrivilegesCode().equals(PermissionController.getInstance(this).安全排查_排发整改)){
                    homePageEntity.setPrivilegesCode(infos.getPrivilegesCode());
                    homePageEntity.setOperatePrivilegesName(infos.getOperatePrivilegesName());
                    homePageEntity.setIcon(R.drawable.home_score_icon_02);
                    homePageEntity.setCommonInspectScore("0");
                    homePageEntity.setMenuType("SCORE");
                    homePageEntity.setMenuIndex("1");
                    homePageEntity.setJumpPage("0");
                    taskAuthMenu.add(homePageEntity);
                }

                if(infos.getPrivilegesCode().equals(PermissionController.getInstance(this).安全移交_变更)){
                    homePageEntity.setPrivilegesCode(infos.getPrivilegesCode());
                    homePageEntity.setOperatePrivilegesName(infos.getOperatePrivilegesName());
                    homePageEntity.setIcon(R.drawable.home_check_icon_01);
                    homePageEntity.setMenuType("ACCEPT");
                    homePageEntity.setMenuIndex("0");
                    homePageEntity.setJumpPage("0");
                    taskAuthMenu.add(homePageEntity);
                }

                if(infos.getPrivilegesCode().equals(PermissionController.getInstance(this).安全移交_移交)){
                    homePageEntity.setPrivilegesCode(infos.getPrivilegesCode());
                    homePageEntity.setOperatePrivilegesName(infos.getOperatePrivilegesName());
                    homePageEntity.setIcon(R.drawable.home_check_icon_02);
                    homePageEntity.setMenuType("ACCEPT");
                    homePageEntity.setMenuIndex("1");
                    homePageEntity.setJumpPage("0");
                    taskAuthMenu.add(homePageEntity);
                }

                if(infos.getPrivilegesCode().equals(PermissionController.getInstance(this).安全移交_领取)){
                    homePageEntity.setPrivilegesCode(infos.getPrivilegesCode());
                    homePageEntity.setOperatePrivilegesName(infos.getOperatePrivilegesName());
                    homePageEntity.setIcon(R.drawable.home_check_icon_03);
                    homePageEntity.setMenuType("ACCEPT");
                    homePageEntity.setMenuIndex("2");
                    homePageEntity.setJumpPage("0");
                    taskAuthMenu.add(homePageEntity);
                }


            }
            // Counts are requested only after the loop has finished, so setHomePageData finds
            // every entry already in the list.
            getPresenter().requestHomePageData();
        }
    }


}
