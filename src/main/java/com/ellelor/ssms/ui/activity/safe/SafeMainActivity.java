/*
 * Shows one grid of safety menu entries, each with a count badge, chosen by the "menuType" intent
 * extra: "INSPECT", "ACCEPT" or "SCORE". initView reads that extra, sets both titles, builds the
 * grid from the matching string-array resource and then asks the presenter for data; onResume asks
 * again. The presenter answers through the view callbacks. setHomePageData writes counts into the
 * adapter's entries by position and redraws the grid, and setReadedSuc reloads the urgent message
 * list. Most other callbacks of the contract have empty bodies here.
 */
package com.ellelor.ssms.ui.activity.safe;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.ellelor.ssms.ui.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SafeMainActivity extends BasePresenterActivity<IHomePageContract.Presenter, IHomePageContract.View> implements IHomePageContract.View {
    private TextView notice_count;
    //展示菜单展示
    private MyGridView checkMenuRV;
    private MyGridView acceptMenuRV;
    private MyGridView scoreMenuRV;
    private MyGridView wisdomMenuRV;
    //菜单Adpter
    private MainMenuAdpter checkMenuAdpter;
    //菜单Adpter
    private MainMenuAdpter acceptMenuAdpter;
    //菜单Adpter
    private MainMenuAdpter scoreMenuAdpter;
    //菜单Adpter
    private MainMenuAdpter wisdomMenuAdpter;
    private RecyclerView reWorkList;
    private TextView tvMessage;
    private WorkRemindAdapter workRemindAdapter;
    private View mView;
    private MainActivity mainActivity;

    @Override
    public void setView() {
        setContentView(R.layout.activity_safe_menu);
    }


    @Override
    protected IHomePageContract.Presenter createPresenter() {
        return new HomePagePersenterImpl();
    }

    @Override
    protected void initView() {
        super.initView();
        TextView tv = (TextView) findViewById(R.id.tvCommonTitle);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        // The extra is required. A null value throws at the first equals call below. A value other
        // than the three handled ones leaves the titles unchanged, and the menu array stays null
        // in initMenuAdater, so its loop throws.
        menuType = getIntent().getStringExtra("menuType");
        checkMenuRV = (MyGridView) findViewById(R.id.gv_checkmenu);
        // The same mode text goes into both the common title bar and the page title.
        if (menuType.equals("INSPECT")) {
            tv.setText("安全巡检");
            titleTv.setText("安全巡检");
        } else if (menuType.equals("ACCEPT")) {
            tv.setText("安全验收");
            titleTv.setText("安全验收");
        } else if (menuType.equals("SCORE")) {
            tv.setText("安全评分");
            titleTv.setText("安全评分");
        }
        // The adapter is built before the request so that setHomePageData has entries to write
        // counts into.
        initMenuAdater();
        getWebData();
    }

    /**
     * Holds the mode read from the intent. initMenuAdater and setHomePageData both branch on it,
     * so it must be set before either runs.
     */
    private String menuType;
    private String menuIndex;

    @Override
    public void onResume() {
        super.onResume();
        getWebData();
    }

    /**
     * Results come back through the contract callbacks: home counts through setHomePageData and
     * urgent messages through setUrgentMesData.
     */
    public void getWebData() {
        getPresenter().requestHomePageData();
        getPresenter().requestUrgentMesList();
    }

    private void initMenuAdater() {
        List<HomePageEntity> news = new ArrayList<>();
        List<String> slist = new ArrayList<>();
        List<String> alist = new ArrayList<>();
        List<String> rlist = new ArrayList<>();
        Resources res = getResources();
        // The type sent to MainMenuAdpter follows the mode: 1 for INSPECT, 2 for ACCEPT, 3 for
        // SCORE.
        int type = 0;
        String[] check_menu = null;
        if (menuType.equals("INSPECT")) {
            check_menu = res.getStringArray(R.array.check_menu);
            type = 1;
        } else if (menuType.equals("ACCEPT")) {
            check_menu = res.getStringArray(R.array.accept_menu);
            type = 2;
        } else if (menuType.equals("SCORE")) {
            check_menu = res.getStringArray(R.array.score_menu);
            type = 3;
        }
        String[] wisdom_menu = res.getStringArray(R.array.wisdom_menu);
        // Each title becomes an entry whose count starts at 0 until the presenter answers. For
        // example, with a three-title accept_menu the grid gets entries at positions 0 to 2, and
        // setHomePageData later fills them.
        for (int i = 0; i < check_menu.length; i++) {
            HomePageEntity entity = new HomePageEntity();
            entity.setHomeTitle(check_menu[i]);
            entity.setHomeNum(0);
            news.add(entity);
        }
        checkMenuAdpter = new MainMenuAdpter(news, type, SafeMainActivity.this);
        checkMenuRV.setAdapter(checkMenuAdpter);
    }

    private WorkRemindAdapter.OnClickListener clickAdapterListener() {
        return new WorkRemindAdapter.OnClickListener() {

            @Override
            public void onReadedClick(int position) {
                //显示当前条未读已读
                String id = workRemindAdapter.getDatas().get(position).getId();
                getPresenter().postMessageRead(id);
            }
        };
    }

    @Override
    public void setListener() {
    }

    public void setMessageNum(int total) {
    }

    @Override
    public void setScheduleMenuTips(HomePageNumEntity homePageNumEntity) {
    }

    @Override
    public void setQualityMenuTips(HomePageNumEntity homePageNumEntity) {
    }

    @Override
    public void setContractFileMenuTips(int count) {
    }

    @Override
    public void setHomeTaskNum(HomePageNumEntity homePageNumEntity) {
    }

    @Override
    public void setApprovalMenuTips(HomePageNumEntity homePageNumEntity) {
    }

    @Override
    public void setHomePageData(HomePageNumEntity homePageNumEntity) {
        // Counts are matched to entries by position, so the order of each resource array must
        // follow the getter order below. INSPECT needs at least two entries, ACCEPT three and
        // SCORE two, or get throws IndexOutOfBoundsException. For ACCEPT, entry 0 takes
        // total_aqys_by, entry 1 total_aqys_ys and entry 2 total_aqys_lq.
        if (menuType.equals("INSPECT")) {
            checkMenuAdpter.getDatas().get(0).setHomeNum(homePageNumEntity.getTotal_aqjc_xj());
            checkMenuAdpter.getDatas().get(1).setHomeNum(homePageNumEntity.getTotal_aqjc_zg());
        } else if (menuType.equals("ACCEPT")) {
            checkMenuAdpter.getDatas().get(0).setHomeNum(homePageNumEntity.getTotal_aqys_by());
            checkMenuAdpter.getDatas().get(1).setHomeNum(homePageNumEntity.getTotal_aqys_ys());
            checkMenuAdpter.getDatas().get(2).setHomeNum(homePageNumEntity.getTotal_aqys_lq());
        } else if (menuType.equals("SCORE")) {
            checkMenuAdpter.getDatas().get(0).setHomeNum(homePageNumEntity.getTotal_aqjc_pf());
            checkMenuAdpter.getDatas().get(1).setHomeNum(homePageNumEntity.getTotal_aqjc_pfzg());
        }
        // The counts were changed inside the adapter's own list, so this call is what redraws the
        // badges.
        checkMenuAdpter.notifyDataSetChanged();
        setMessageNum(homePageNumEntity.getTotalNotifySize());
    }

    @Override
    public void setSourceList(DocumentFileEntity documentFileEntity) {
    }

    @Override
    public void setUrgentMesData(List<WorkRemindInfo> infos) {
    }

    @Override
    public void setReadedSuc() {
        // When the presenter reports that a message was marked read, the urgent list is requested
        // again so that it reflects the new read state.
        getPresenter().requestUrgentMesList();
    }

    @Override
    public void setDoubleSystemPeople(DoubleSystemPeopleInfo doubleSystemPeopleInfo) {
    }

    @Override
    public void setAppAuthMenu(List<AuthManageInfo> menu) {
    }
}
