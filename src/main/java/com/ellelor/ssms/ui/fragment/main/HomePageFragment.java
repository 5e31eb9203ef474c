/*
 * Shows the home screen: four grids of menu entries built from string-array resources, a message
 * entry that opens MessageActivity, and a badge with the unread count. Each onResume asks the
 * presenter for the home counts and the urgent message list, and setHomePageData writes the counts
 * into fixed positions of three menu lists and redraws them. setHomePageData and setMessageNum use
 * the adapters and the root view stored by initView, so initView must have run before either is
 * called. Marking an item read posts through the presenter, and setReadedSuc then requests the
 * urgent list again.
 */
package com.ellelor.ssms.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.contract.IHomePageContract;
import com.ellelor.csms.model.entity.homepage.HomePageEntity;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.presenter.impl.HomePagePersenterImpl;
import com.ellelor.csms.ui.adapter.MainMenuAdpter;
import com.ellelor.csms.ui.adapter.WorkRemindAdapter;
import com.ellelor.csms.ui.base.HomeBaseFragment;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.common.bean.AuthManageInfo;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.realname.bean.DoubleSystemPeopleInfo;
import com.ellelor.ssms.ui.activity.main.MainActivity;
import com.ellelor.ssms.ui.activity.main.MessageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomePageFragment extends HomeBaseFragment<IHomePageContract.Presenter, IHomePageContract.View> implements IHomePageContract.View {

    private MainMenuAdpter checkMenuAdpter;//检查管理
    private MainMenuAdpter acceptMenuAdpter;//验收管理
    private MainMenuAdpter scoreMenuAdpter;//评分管理
    private MainMenuAdpter wisdomMenuAdpter;//智慧工地
    /**
     * Host activity, cast in onAttach, where the fragment hands it mHandler.
     */
    private MainActivity mainActivity;
    private MyGridView checkMenuRV;
    private MyGridView acceptMenuRV;
    private MyGridView scoreMenuRV;
    private MyGridView wisdomMenuRV;
    private RecyclerView reWorkList;
    private TextView tvMessage;
    /**
     * Root view stored by initView; setMessageNum looks up the badge views in it on every call, so
     * it must be set before any count arrives.
     */
    private View mView;
    private WorkRemindAdapter workRemindAdapter;
    private TextView notice_count;



    @Override
    public void onResume() {
        super.onResume();
        //刷新页面的时候，需要重新调用接口
        try {
            // Any exception from the two requests is caught and dropped, so a failed refresh
            // leaves the screen showing the previous counts.
            getWebData();
        } catch (Exception e) {
        }
    }

    @Override
    protected IHomePageContract.Presenter createPresenter() {
        return new HomePagePersenterImpl();
    }

    @Override
    protected void initView(View convertView) {
        super.initView(convertView);
        mView = convertView;
        tvMessage = (TextView) convertView.findViewById(R.id.tv_projrecords);
        tvMessage.setVisibility(View.VISIBLE);
        //主页面菜单：检查、整改
        checkMenuRV = (MyGridView) convertView.findViewById(R.id.gv_checkmenu);
        //主页面菜单：验收
        acceptMenuRV = (MyGridView) convertView.findViewById(R.id.gv_acceptmenu);
        //主页面菜单：评分
        scoreMenuRV = (MyGridView) convertView.findViewById(R.id.gv_scoremenu);
        //主页面菜单：智慧工地
        wisdomMenuRV = (MyGridView) convertView.findViewById(R.id.gv_wisdommenu);
        // Must come after the four grid views are found above, because it sets an adapter on each
        // of them.
        initMenuAdater();
        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消息
                Intent intent = new Intent(HomePageFragment.this.getActivity(), MessageActivity.class);
                HomePageFragment.this.getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Only issues the two presenter requests and returns nothing; the screen changes only when
     * setHomePageData or the other contract methods are called.
     */
    public void getWebData() {

        getPresenter().requestHomePageData();
        getPresenter().requestUrgentMesList();
    }

    /**
     * 给菜单设置内容
     */
    private void initMenuAdater() {
        // Each title in a string array becomes one entry with count 0, so the grids show every
        // menu item before any data arrives; the order of each array fixes the positions that
        // setHomePageData writes to.
        List<HomePageEntity> checkDatas = new ArrayList<>();
        List<HomePageEntity> acceptDatas = new ArrayList<>();
        List<HomePageEntity> scoreDatas = new ArrayList<>();
        List<HomePageEntity> wisdomDatas = new ArrayList<>();
        Resources res = getResources();
        String[] all_check_menu_arrays = res.getStringArray(R.array.check_menu);
        for (int i = 0; i < all_check_menu_arrays.length; i++) {
            HomePageEntity entity = new HomePageEntity();
            entity.setHomeTitle(all_check_menu_arrays[i]);
            entity.setHomeNum(0);
            checkDatas.add(entity);
        }
        String[] all_accept_menu_arrays = res.getStringArray(R.array.accept_menu);
        for (int i = 0; i < all_accept_menu_arrays.length; i++) {
            HomePageEntity entity = new HomePageEntity();
            entity.setHomeTitle(all_accept_menu_arrays[i]);
            entity.setHomeNum(0);
            acceptDatas.add(entity);
        }
        String[] all_score_menu_arrays = res.getStringArray(R.array.score_menu);
        for (int i = 0; i < all_score_menu_arrays.length; i++) {
            HomePageEntity entity = new HomePageEntity();
            entity.setHomeTitle(all_score_menu_arrays[i]);
            entity.setHomeNum(0);
            scoreDatas.add(entity);
        }
        String[] all_wisdom_menu_arrays = res.getStringArray(R.array.wisdom_menu);
        for (int i = 0; i < all_wisdom_menu_arrays.length; i++) {
            HomePageEntity entity = new HomePageEntity();
            entity.setHomeTitle(all_wisdom_menu_arrays[i]);
            entity.setHomeNum(0);
            wisdomDatas.add(entity);
        }
        // Each group gets its own adapter, told apart by the second argument 1 to 4;
        // setHomePageData later reads the entries back through getDatas.
        checkMenuAdpter = new MainMenuAdpter(checkDatas, 1, getActivity());
        checkMenuRV.setAdapter(checkMenuAdpter);
        acceptMenuAdpter = new MainMenuAdpter(acceptDatas, 2, getActivity());
        acceptMenuRV.setAdapter(acceptMenuAdpter);

        scoreMenuAdpter = new MainMenuAdpter(scoreDatas, 3, getActivity());
        scoreMenuRV.setAdapter(scoreMenuAdpter);

        wisdomMenuAdpter = new MainMenuAdpter(wisdomDatas, 4, getActivity());
        wisdomMenuRV.setAdapter(wisdomMenuAdpter);
    }

    /** 获取首页数据:安全检查、评分、验收、消息数 */
    @Override
    public void setHomePageData(HomePageNumEntity homePageNumEntity) {
        // Maps server totals to menu positions: check entries 0 and 1 get the xj and zg totals,
        // score entries 0 and 1 get pf and pfzg, and accept entries 0 to 2 get by, ys and lq.
        int exact_check_total = homePageNumEntity.getTotal_aqjc_xj();
        int score_check_total = homePageNumEntity.getTotal_aqjc_pf();
        int rectification_total = homePageNumEntity.getTotal_aqjc_zg();
        int approval_total = homePageNumEntity.getTotal_aqys_by();
        int site_total = homePageNumEntity.getTotal_aqys_ys();
        int owner_total = homePageNumEntity.getTotal_aqys_lq();
        int score_total = homePageNumEntity.getTotal_aqjc_pfzg();
        //首页消息
        int messgeNum = homePageNumEntity.getTotalNotifySize();
        List<HomePageEntity> mCheckDatas = checkMenuAdpter.getDatas();
        List<HomePageEntity> mScoreDatas = scoreMenuAdpter.getDatas();
        List<HomePageEntity> mAcceptDatas = acceptMenuAdpter.getDatas();
        // The fixed indexes need at least two check titles, two score titles and three accept
        // titles in the resource arrays; shorter arrays make these calls throw
        // IndexOutOfBoundsException.
        mCheckDatas.get(0).setHomeNum(exact_check_total);
        mScoreDatas.get(0).setHomeNum(score_check_total);
        mCheckDatas.get(1).setHomeNum(rectification_total);
        mAcceptDatas.get(0).setHomeNum(approval_total);
        mAcceptDatas.get(1).setHomeNum(site_total);
        mAcceptDatas.get(2).setHomeNum(owner_total);
        mScoreDatas.get(1).setHomeNum(score_total);
        setMessageNum(messgeNum);
        // Only the three grids written above are redrawn; the wisdom grid keeps its zero counts.
        checkMenuAdpter.notifyDataSetChanged();
        acceptMenuAdpter.notifyDataSetChanged();
        scoreMenuAdpter.notifyDataSetChanged();

    }
    /**
     * Any nonzero count, negative ones included, shows the badge with the number as text, for
     * example 7 shows "7"; zero hides it with GONE so it takes no space.
     */
    public void setMessageNum(int messgeNm) {
        TLog.log("messgeNm -->" + messgeNm);
        //刷新消息条数
        if (messgeNm != 0) {
            RelativeLayout rlPoint = (RelativeLayout)mView.findViewById(R.id.rl_info_point);
            rlPoint.setVisibility(View.VISIBLE);
            TextView page = (TextView)mView.findViewById(R.id.tv_page);
            page.setText(""+messgeNm);
        }
        else{
            RelativeLayout rlPoint = (RelativeLayout) mView.findViewById(R.id.rl_info_point);
            rlPoint.setVisibility(View.GONE);
        }
    }

    /** 已阅接口回调监听 */
    private WorkRemindAdapter.OnClickListener clickAdapterListener() {
       // Reads the id at the tapped position from workRemindAdapter's data and posts it as read
       // through the presenter; setReadedSuc then requests the urgent list again.
       return    new  WorkRemindAdapter.OnClickListener() {
            @Override
            public void onReadedClick(int position) {
               //更新已阅列表状态
                String id = workRemindAdapter.getDatas().get(position).getId();
                //http请求
                getPresenter().postMessageRead(id);
            }
        };
    }

    @Override
    public void setReadedSuc() {
        getPresenter().requestUrgentMesList();
    }

    @Override
    public void setApprovalMenuTips(HomePageNumEntity approvalInfo) {
    }
    @Override
    public void setUrgentMesData(List<WorkRemindInfo> data) {

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if this fragment is attached to any other activity;
        // every attach hands this fragment's mHandler to MainActivity.
        mainActivity = (MainActivity) activity;
        mainActivity.setHandler(mHandler);
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_project;
    }
    @Override
    public void setHomeTaskNum(HomePageNumEntity homePageNumEntity) {

    }
    @Override
    public void setSourceList(DocumentFileEntity sourceList) {

    }
    @Override
    public void setDoubleSystemPeople(DoubleSystemPeopleInfo doubleSystemPeopleInfo) {

    }
    @Override
    public void setScheduleMenuTips(HomePageNumEntity scheduleInfo) {

    }
    @Override
    public void setQualityMenuTips(HomePageNumEntity qualityInfo) {

    }
    @Override
    public void setContractFileMenuTips(int meetingNumber) {

    }
    @Override
    public void setAppAuthMenu(List<AuthManageInfo> authInfo) {

    }
}
