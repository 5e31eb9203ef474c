/*
 * Shows a project's organization hierarchy as a tree list and routes add, edit and delete actions
 * from its rows. Each time the screen resumes, initNetDatas clears the shared node collections and
 * asks the presenter for the tree of the project id passed in the intent. setTreeListSuccess then
 * turns each top-level record into a level-0 Element, and recureFunc walks the nested lists depth
 * first to fill allElements and devMap. initTreeView hands those same collections to a new
 * adapter, so they must be filled before it runs. Adding or editing opens
 * RealnameOrganizationEditActivity, and a delete that succeeds reloads the tree.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.basepulgin.customtree.Element;
import com.ellelor.basepulgin.customtree.TreeViewOrganizationAdapter;
import com.ellelor.basepulgin.customtree.TreeViewOrganizationItemClickListener;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;
import com.ellelor.ssms.model.realname.bean.RealnameProjectInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;
import com.ellelor.ssms.presenter.realname.TreeListPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the tree view callbacks of the realname contract; only the tree list and delete
 * callbacks do any work here, and the rest are left empty.
 */
public class RealnameOrganizationActivity extends BasePresenterActivity<IRealnameContract.TreePresenter, IRealnameContract.TreeView> implements IRealnameContract.TreeView {

    private static final String TAG = "RealnameOrganizationActivity";

    private ListView treeview;
    private RelativeLayout rlList;
    private LayoutInflater inflater;
    /**
     * Child elements keyed by their parent id; the first child stored under each parent is flagged
     * with setFirst. It is cleared together with the two lists before every reload.
     */
    private Map<String, List<Element>> devMap = new HashMap<>();
    /**
     * Filled from allElements once parsing ends, so it receives every parsed node and not only the
     * level-0 ones.
     */
    private ArrayList<Element> rootElements;
    /**
     * Flat depth-first list of every node, where each root is followed by its descendants in the
     * order the response gives them.
     */
    private ArrayList<Element> allElements;
    private TreeViewOrganizationAdapter treeViewAdapter;
    private TreeViewOrganizationItemClickListener treeViewItemClickListener;
    private String projectId;
    private RelativeLayout mRlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private String id;

    @Override
    protected IRealnameContract.TreePresenter createPresenter() {
        return new TreeListPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_realname_organization);
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Read before the first request, because initNetDatas sends it as the id of the tree
        // query.
        projectId = getIntent().getStringExtra("projectId");
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("组织机构");
        rlList = (RelativeLayout) findViewById(R.id.rlList);
        treeview = (ListView) findViewById(R.id.rvList);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView)findViewById(R.id.tv_no_data);
        ivNoData = (ImageView)findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关数据");
        // The lists are created once here and only cleared later, because each adapter is given
        // these same instances.
        rootElements = new ArrayList<>();

        allElements = new ArrayList<>();
    }

    /**
     * Runs after every successful load: it builds a new adapter over the current collections,
     * replaces the list's adapter and item click listener, and wires the row actions back to this
     * screen.
     */
    private void initTreeView() {
        TLog.log("root -->" + new Gson().toJson(allElements));
        treeViewAdapter = new TreeViewOrganizationAdapter(RealnameOrganizationActivity.this, rootElements, allElements, devMap, inflater);
        treeViewItemClickListener = new TreeViewOrganizationItemClickListener(treeViewAdapter);
        treeview.setOnItemClickListener(treeViewItemClickListener);
        treeview.setAdapter(treeViewAdapter);
        treeViewAdapter.setOnItemClickListener(new TreeViewOrganizationAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int position) {

            }

            // Add mode: no id extra is passed, so the clicked node becomes the parent and its name
            // is shown as the superior on the edit screen.
            @Override
            public void onAddClick(int position) {
                Intent intent = new Intent(RealnameOrganizationActivity.this, RealnameOrganizationEditActivity.class);
                intent.putExtra("parentId", allElements.get(position).getId());
                intent.putExtra("projectId", allElements.get(position).getProjectId());
                intent.putExtra("parentName", allElements.get(position).getContentText());
                startActivity(intent);
            }

            // Passing an id makes the edit screen load and update this node instead of creating a
            // new one.
            @Override
            public void onMenuEditClick(int position) {
                Intent intent = new Intent(RealnameOrganizationActivity.this, RealnameOrganizationEditActivity.class);
                intent.putExtra("id", allElements.get(position).getId());
                intent.putExtra("parentId", allElements.get(position).getParentId());
                intent.putExtra("projectId", allElements.get(position).getProjectId());
                startActivity(intent);
            }
            @Override
            public void onMenuDelClick(int position) {
                // Request code 106 goes to the presenter, and a successful reply arrives in
                // setDelTreeInfoSuccess.
                getPresenter().delTreeInfo(allElements.get(position).getId(), 106);
            }
        });
        treeViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initNetDatas();
    }

    private void initNetDatas() {
        // Clearing all three collections before the request keeps a reload from appending
        // duplicate nodes to the lists the old adapter still holds.
        rootElements.clear();
        allElements.clear();
        devMap.clear();
        MonitorHomeReqest request = new MonitorHomeReqest();
        // The type string and the request code are both 1006, and both are passed unchanged to
        // getTreeList.
        request.setType("1006");
        request.setId(projectId);
        getPresenter().getTreeList(request, 1006);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setTreeListSuccess(List<RealNameHomeInfo> infos) {
        hideLoading();
        // A null or empty reply shows the no-data panel and hides the list.
        if (infos != null && infos.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                RealNameHomeInfo info = infos.get(i);
                List<RealNameHomeInfo> list = info.getList();
                // The organization name is used as the label when present, otherwise the period
                // name.
                String content = StringUtils.isEmpty(info.getOrganizationName()) ? info.getPeriodName() : info.getOrganizationName();
                Element root = new Element(content, 0, info.getId(), info.getProjectId(), true, true);
                root.setGroup(true);
                root.setProjectId(info.getProjectId());
                if(info.getIds() != null) {
                    root.setIds(info.getIds());
                }
                // contains uses Element's equality, so a root equal to one already stored is not
                // added a second time.
                if(!allElements.contains(root)) {
                    allElements.add(root);
                }
                if (list != null && list.size() > 0) {
                    // Direct children start at level 1, and recureFunc raises the level by one for
                    // each deeper list.
                    recureFunc(list, 1);
                }
            }

            rootElements.addAll(allElements);
            mRlNoData.setVisibility(View.GONE);
            rlList.setVisibility(View.VISIBLE);
            initTreeView();
        } else {
            rlList.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
        }
    }

    // Flattens the child nodes into allElements and groups them by parent id in devMap
    private List<Element> recureFunc(List<RealNameHomeInfo> list, int level) {
        Element element = null;
        List<Element> elements = new ArrayList<>();
        // Example: root R with child A (parent R) whose child is B (parent A) gives allElements
        // [R, A, B] and devMap {R:[A], A:[B]}. A sits at level 1 and B at level 2, both are first
        // in their groups, and R and A are marked as nodes.
        for (int i = 0; i < list.size(); i++) {
            RealNameHomeInfo realNameHomeInfo = list.get(i);
            if(realNameHomeInfo == null)
                continue;
            // A record without an organization name is skipped together with its whole subtree,
            // because the recursion below is never reached for it.
            if(!StringUtils.isEmpty(realNameHomeInfo.getOrganizationName())) {
                element = new Element(realNameHomeInfo.getOrganizationName(), level + 0, realNameHomeInfo.getId(), realNameHomeInfo.getParentId(), true, true);
                element.setLeaf(true);
                element.setSlide(true);
                element.setProjectId(realNameHomeInfo.getProjectId());
            } else {
                continue;
            }
            if(element.isLeaf()) {
                // Linear scan that marks the first stored element whose id equals this record's
                // parent id as having children; the parent must already be in allElements for the
                // scan to find it.
                for(int j = 0; j < allElements.size(); j++) {
                    Element element1 = allElements.get(j);
                    if(element1.getId().equals(realNameHomeInfo.getParentId())) {
                        element1.setNode(true);
                        break;
                    }
                }

                if(devMap.containsKey(realNameHomeInfo.getParentId())) {
                    devMap.get(realNameHomeInfo.getParentId()).add(element);
                } else {
                    List<Element> temp = new ArrayList<>();
                    element.setFirst(true);
                    temp.add(element);
                    devMap.put(realNameHomeInfo.getParentId(), temp);
                }
            }
            // Added before its children are visited, which keeps depth-first order and lets each
            // child find it in the parent scan.
            allElements.add(element);
            List<RealNameHomeInfo> infos = realNameHomeInfo.getList();
            if(infos != null && infos.size() > 0) {
                recureFunc(infos, level + 1);
            }
        }
        // Callers ignore the return value; all output goes into allElements and devMap.
        return null;
    }

    @Override
    public void setDelTreeInfoSuccess(String infos) {
        // Only the reply "0" counts as success; any other reply leaves the tree as it is and shows
        // no message.
        if("0".equals(infos)) {
            AppContext.showToast("删除成功");
            initNetDatas();
        }
    }

    @Override
    public void setOragnizeInfo(TreeRequestInfo infos) {

    }

    @Override
    public void setMechineInfo(TreeRequestInfo infos) {

    }

    @Override
    public void setProjectInfo(RealnameProjectInfo infos) {

    }

    @Override
    public void setSubpackInfo(TreeRequestInfo infos) {

    }

    @Override
    public void setTeamInfo(TreeRequestInfo infos) {

    }

    @Override
    public void setPostOragnizeInfoSuccess(String infos) {

    }

    @Override
    public void setPostMechineInfoSuccess(String infos) {

    }

    @Override
    public void setPostProjectInfoSuccess(String infos) {

    }

    @Override
    public void setPostSubpackInfoSuccess(String infos) {

    }

    @Override
    public void setPostTeamInfoSuccess(String infos) {

    }

    @Override
    public void setUploadCommonImgsSuccess(String result) {

    }

    @Override
    protected boolean hasLoading() {
        // setTreeListSuccess calls hideLoading when the tree arrives.
        return true;
    }
}
