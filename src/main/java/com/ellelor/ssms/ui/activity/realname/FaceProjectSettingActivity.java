/*
 * Shows the project tree for electronic fences and opens a project's fence map when the project is
 * tapped. initWebData clears the three collections and posts for the project list. onHttpFinish
 * turns the reply into level-0 root elements and walks their nested lists through addChildren,
 * which adds groups and project leaves to allElements in depth-first order and files the leaves in
 * devMap by comId. initTreeView then hands all of it to RealnameTreeViewAdapter and forwards
 * project taps to LocationSettingActivity. Calling initWebData again rebuilds everything from
 * scratch.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.basepulgin.customtree.Element;
import com.ellelor.basepulgin.customtree.RealnameTreeViewAdapter;
import com.ellelor.basepulgin.customtree.RealnameTreeViewItemClickListener;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子围栏：项目树（与云联闸同一棵），点项目打开该项目的考勤围栏地图 LocationSettingActivity。
 */
public class FaceProjectSettingActivity extends BaseActivity implements HttpCallback {
    private static final String TAG = FaceProjectSettingActivity.class.getSimpleName();
    /**
     * The project-leaf tree of the face attendance screen: project leaves are grouped under their
     * comId and a tap hands over the project id.
     */
    private static final int INDEX_TYPE = 109;

    /**
     * Project leaves keyed by comId, filled by addChildren; the first leaf stored under a key is
     * the one flagged first.
     */
    private Map<String, List<Element>> devMap = new HashMap<String, List<Element>>();
    private ArrayList<Element> rootElements = new ArrayList<Element>();
    /**
     * Every element built from the reply: roots at level 0, then nested groups and leaves, each
     * placed right after its parent.
     */
    private ArrayList<Element> allElements = new ArrayList<Element>();
    private ListView treeview;
    private RelativeLayout mRlNoData;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        setContentView(R.layout.activtiy_realname_monitor);
        ((TextView) findViewById(R.id.tv_title)).setText("电子围栏");
        findViewById(R.id.tv_mod_btn).setVisibility(View.GONE);
        treeview = (ListView) findViewById(R.id.treeview);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        ((ImageView) findViewById(R.id.iv_no_data)).setImageResource(R.drawable.message_police_icon_no_information);
        ((TextView) findViewById(R.id.tv_no_data)).setText("暂无相关数据");
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void initWebData() {
        // Hidden during loading; onHttpFinish shows it again only when the list is non-empty.
        treeview.setVisibility(View.GONE);
        initLoading("加载中...");
        // Cleared so that a reload rebuilds the tree instead of appending to the previous one.
        rootElements.clear();
        allElements.clear();
        devMap.clear();
        // The POST carries no parameters, and the reply arrives in onHttpFinish.
        HttpInvoker.createBuilder(AppConfig.REALNAME_PROJECT_MNG_URL)
                .setParams(new HashMap<String, String>())
                .setMethodType("POST")
                .setClz(RealNameHomeInfo[].class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> params, String requestUrl) {
        // Replies for any other URL are ignored.
        if (!requestUrl.equals(AppConfig.REALNAME_PROJECT_MNG_URL)) {
            return;
        }
        hideLoading();
        // The status is compared as text, so it must read "0". On failure the server message is
        // toasted and the tree stays hidden, as initWebData left it.
        if (!StringUtils.equals(serverResponse.getStatus() + "", "0")) {
            AppContext.showToast(serverResponse.getMessage());
            return;
        }
        List<RealNameHomeInfo> infos = (List<RealNameHomeInfo>) serverResponse.getResult();
        // A missing or empty list shows the no-data panel instead of the tree.
        if (infos == null || infos.size() == 0) {
            treeview.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
            return;
        }
        for (RealNameHomeInfo entity : infos) {
            // A root with an empty name falls back to its periodName.
            String name = !StringUtils.isEmpty(entity.getName()) ? entity.getName() : entity.getPeriodName();
            // Roots are level 0 with parent "-1" and are marked as groups, not leaves.
            Element e = new Element(name, 0, entity.getId(), "-1", true, true);
            e.setGroup(true);
            e.setLeaf(false);
            if (entity.getIds() != null) {
                e.setIds(entity.getIds());
            }
            // A root is added once, based on Element equality; a repeated root is not added again,
            // but its children are still walked below.
            if (!allElements.contains(e)) {
                allElements.add(e);
            }
            if (entity.getList() != null && entity.getList().size() > 0) {
                // Children start at level 1 and are added right after their root, which keeps
                // allElements in depth-first order.
                addChildren(entity.getList(), 1);
            }
        }
        rootElements.addAll(allElements);
        mRlNoData.setVisibility(View.GONE);
        treeview.setVisibility(View.VISIBLE);
        initTreeView();
    }

    /**
     * An entry with a name and a projectStatus is a project leaf, grouped in devMap under its comId
     * (the first of a group is flagged first); anything else is a group keyed to its parentId.
     */
    private void addChildren(List<RealNameHomeInfo> elements, int currentLevel) {
        for (RealNameHomeInfo entity : elements) {
            if (entity == null) {
                continue;
            }
            Element element;
            // Example: name "A" with projectStatus "1" becomes a leaf under its comId; name "B"
            // with an empty projectStatus becomes a group under its parentId.
            if (!StringUtils.isEmpty(entity.getName()) && !StringUtils.isEmpty(entity.getProjectStatus())) {
                element = new Element(entity.getName(), currentLevel, entity.getId(), entity.getComId(), false, true);
                element.setLeaf(true);
                element.setSlide(false);
                element.setProjectId(entity.getProjectId());
                // Marks the first element already in allElements whose id equals the leaf's comId
                // as a node; elements added later in the walk are not searched.
                for (Element temp : allElements) {
                    if (temp.getId().equals(entity.getComId())) {
                        temp.setNode(true);
                        break;
                    }
                }
                // Example: two leaves with comId "c1" — the first creates the list for "c1" and is
                // flagged first, and the second is appended without the flag.
                if (devMap.containsKey(entity.getComId())) {
                    devMap.get(entity.getComId()).add(element);
                } else {
                    List<Element> devLists = new ArrayList<Element>();
                    element.setFirst(true);
                    devLists.add(element);
                    devMap.put(entity.getComId(), devLists);
                }
            } else {
                // Groups hang off parentId, whereas project leaves hang off comId.
                element = new Element(entity.getName(), currentLevel, entity.getId(), entity.getParentId(), false, true);
                element.setLeaf(false);
                element.setSlide(false);
            }
            allElements.add(element);
            if (entity.getList() != null && entity.getList().size() > 0) {
                // Each deeper list sits one level lower, so a root's grandchild is at level 2.
                addChildren(entity.getList(), currentLevel + 1);
            }
        }
    }

    private void initTreeView() {
        RealnameTreeViewAdapter treeViewAdapter = new RealnameTreeViewAdapter(this, rootElements, allElements, devMap,
                INDEX_TYPE, (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        treeview.setAdapter(treeViewAdapter);
        // Row taps go to RealnameTreeViewItemClickListener wrapped around the same adapter, while
        // project taps reach the adapter's own listener set below.
        treeview.setOnItemClickListener(new RealnameTreeViewItemClickListener(treeViewAdapter));
        treeViewAdapter.setOnItemClickListener(new RealnameTreeViewAdapter.IOnClickLisenter() {
            @Override
            public void onFaceRecognize(int position, String projectId) {
                // The tapped project's id travels to LocationSettingActivity as the "projectId"
                // extra.
                Intent intent = new Intent(FaceProjectSettingActivity.this, LocationSettingActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            }

            @Override
            public void onParentDelClick(int position, String id) {

            }
        });
        treeViewAdapter.notifyDataSetChanged();
    }
}
