/*
 * Lets the user bind a set of people and attendance devices to one project and submit that
 * binding. Tapping the project row opens a SelectorDialog. The dialog is fed from a project tree
 * that the presenter loads on first use, and it walks the tree through getNextSelectList. It hands
 * the chosen path back through finish, which sets projectId and asks the presenter for that
 * project's devices. Device rows toggle their ids in devices, while people come back from
 * ChangePersonListActivity into mNoticePersonDatas, which can only be opened once a project is
 * chosen. Submit checks project, people and devices in that order before calling
 * bindDevicesAndPerson, and the reply decides whether the screen closes.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.adapter.NoticePersonListAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.bean.AttenceEntity;
import com.ellelor.ssms.model.realname.bean.AttencePageEntity;
import com.ellelor.ssms.model.realname.bean.PersonInfoRNEntity;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.WageInfoEntity;
import com.ellelor.ssms.model.realname.bean.WagePageEntity;
import com.ellelor.ssms.model.schedule.bean.PicEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.realname.AttendancePresenterImpl;
import com.ellelor.ssms.ui.adapter.realname.MoreCheckDeviceAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreCheckSettingAdd extends BasePresenterActivity<IRealnameContract.AttendancePresenter, IRealnameContract.AttendanceView> implements IRealnameContract.AttendanceView, View.OnClickListener,SelectorDialog.ICallback{
    /**
     * Backs the six-column person grid. After setup and after each pick it ends with a freshly
     * created entry holding only an empty user name. Submit keeps only entries with a non-empty
     * id, so that tail entry is not sent.
     */
    List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<PersonInfoEntity>();
    private RecyclerView mRecyclerViewInspect;
    private List<PicEntity> users = new ArrayList<>();
    private NoticePersonListAdapter mNoticeAdapter;
    /**
     * Request code for the person picker; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int HEAD_PERSON = 25;

    private RelativeLayout mRlNoData;
    private TextView  tvNoData;
    private ImageView ivNoData;
    private Button sumbitBtn;
    /**
     * Device list for the chosen project; setAttendanceByProjectIdList shows either it or
     * mRlNoData, never both.
     */
    private RecyclerView rvAttence;
    //考勤机列表
    private List<AttenceEntity> attenceEntityList = new ArrayList<>();

    private MoreCheckDeviceAdapter moreCheckDeviceAdapter;
    private SelectorDialog selectorDialog;
    /**
     * Passed to the dialog as its select count on every open; nothing here changes it.
     */
    private int mSelectCount = 1;
    /**
     * Project tree from getAttendanceProjects. While it is empty, opening the project row fetches
     * it again instead of filling the dialog directly.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    /**
     * Names of the path last chosen in the dialog, root first. mProjectIds holds the matching ids,
     * and the last element of each is the current project.
     */
    List<String> mProjectNames = new ArrayList<String>();
    List<String> mProjectIds = new ArrayList<String>();
    /**
     * Created on first use. The key is a tree level as a string and the value is the children of
     * the node picked at that level, so getNextSelectList looks up level n under key n-1.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

    private List mSelectedName;
    private List mSelectedId;
    private List<String> persons = new ArrayList<String>();
    /**
     * Ids of device rows currently marked selected; row clicks toggle them, and they are emptied
     * whenever a new project is picked.
     */
    private List<String> devices = new ArrayList<String>();

    //所选择项目id
    private String projectId;

    @Override
    protected IRealnameContract.AttendancePresenter createPresenter() {
        return new AttendancePresenterImpl();
    }

    @Override
    public void clearData() {

    }
    @Override
    public void setView() {
        // The project row is an included layout, so its title, value and star views are found
        // inside R.id.projectName rather than at the top level.
        setContentView(R.layout.activity_more_check_setting_add);
        ((TextView) findViewById(R.id.tv_title)).setText("考勤设置");
        ((TextView)findViewById(R.id.projectName).findViewById(R.id.title_tv)).setText("项目名称");
        tvProject = (TextView)findViewById(R.id.projectName).findViewById(R.id.chooseTv);
        findViewById(R.id.projectName).setOnClickListener(this);
        findViewById(R.id.projectName).findViewById(R.id.star).setVisibility(View.INVISIBLE);
        mRecyclerViewInspect = (RecyclerView) findViewById(R.id.recyclerview_inspect);
        rvAttence = (RecyclerView) findViewById(R.id.rvDeviceNames);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无考勤机");
        sumbitBtn =(Button)findViewById(R.id.bt_ikonw);
        sumbitBtn.setOnClickListener(this);
        initAddPersonRecyclerView();
    }

    /**
     * Builds a six-column grid over mNoticePersonDatas, reset to a single entry with an empty user
     * name. It routes the adapter's delete and add callbacks to deleteNoticePerson and
     * addNoticePerson; plain item clicks do nothing.
     */
    private void initAddPersonRecyclerView() {
        mNoticePersonDatas.clear();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MoreCheckSettingAdd.this, 6);
        mRecyclerViewInspect.setLayoutManager(gridLayoutManager);
        PersonInfoEntity personInfoEntity = new PersonInfoEntity();
        personInfoEntity.setUserName("");
        //第一次进入设置默认值
        mNoticePersonDatas.add(personInfoEntity);
        mNoticeAdapter = new NoticePersonListAdapter(this, mNoticePersonDatas, false);
        mRecyclerViewInspect.setAdapter(mNoticeAdapter);
        mRecyclerViewInspect.setFocusable(false);
        mNoticeAdapter.setOnItemClickListener(new NoticePersonListAdapter.OnClickListenerI() {
            @Override
            public void setItemClick(View view, int position) {
            }

            @Override
            public void setDeleteClick(int position) {
                deleteNoticePerson(position);
            }

            @Override
            public void addNoticeItemPerson(int position) {
                addNoticePerson();
            }
        });
    }

    /**
     * Removes at the adapter's position and redraws the whole grid.
     */
    private void deleteNoticePerson(int position) {
        mNoticePersonDatas.remove(position);
        mNoticeAdapter.notifyDataSetChanged();
    }

    /**
     * The picker is opened with projectId, so without a chosen project only a toast is shown. The
     * current list, tail entry included, goes along as the personDatas extra; the cast holds
     * because the field is an ArrayList.
     */
    public void addNoticePerson() {
        if (projectId != null && projectId.length() > 0) {
            Intent intent = new Intent(MoreCheckSettingAdd.this, ChangePersonListActivity.class);
            intent.putExtra("type", "info");
            intent.putExtra("title", "moreCheckSettingAdd");
            intent.putExtra("patrol", "realname_attence_user");
            intent.putExtra("id", projectId);
            intent.putExtra("personDatas", (Serializable) mNoticePersonDatas);
            startActivityForResult(intent, HEAD_PERSON);
        } else {
            AppContext.showToast("请先选择项目");
        }
    }

    /**
     * Acts on any HEAD_PERSON result that carries an intent, whatever the result code. It replaces
     * the whole list with the returned personDatas, then initIvDelete appends a new empty tail
     * entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == HEAD_PERSON && intent != null) {
            ArrayList<PersonInfoEntity> installByDatas = (ArrayList<PersonInfoEntity>) intent.getSerializableExtra("personDatas");
            mNoticePersonDatas.clear();
            mNoticePersonDatas.addAll(installByDatas);
            initIvDelete();
        }
    }

    /**
     * Appends the empty-name tail entry and refreshes the grid, so after a pick the list ends the
     * same way it did after setup.
     */
    private void initIvDelete() {
        PersonInfoEntity personInfoEntity = new PersonInfoEntity();
        personInfoEntity.setUserName("");
        mNoticePersonDatas.add(personInfoEntity);
        mNoticeAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    /**
     * Applies the path chosen in the dialog: the last name is shown in the project row and the
     * last id becomes projectId. location joins the path, so ["Org", "Site"] gives "Org > Site >
     * ", and cutting the last three characters leaves "Org > Site". devices and persons are
     * emptied because they belong to the previous project, and then the device list for the new
     * one is requested.
     */
    private void showSeletorView() {
        String location = "";
        List<String> names = new ArrayList<String>();
        List<String> ids = new ArrayList<String>();
        if(mProjectNames.size() != 0 && mProjectIds.size() != 0) {
            names.addAll(mProjectNames);
            ids.addAll(mProjectIds);
        }
        for (int i = 0; i < names.size(); i++) {
            location += names.get(i) + " > ";
        }

        location = location.substring(0, location.length() - 3);
        tvProject.setText(names.get(names.size() - 1));

        projectId = ids.get(ids.size() - 1);

        devices.clear();
        persons.clear();
        //根据项目查询结果
        getPresenter().getAttendanceByProjectIdList(projectId);

    }

    /**
     * Turns the top tree level into dialog rows and skips null nodes. A node's id is copied only
     * when present, and its name falls back to periodName when name is null.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> selectedInfoList = new ArrayList<SelectInfo>();
        ProjectTreeMultiInfo project;
        for(int i = 0; i < mProjectTreeInfoList.size(); i++) {
            project = mProjectTreeInfoList.get(i);

            if(project == null){
                continue;
            }

            SelectInfo info = new SelectInfo();
            if(project.getId() != null){
                info.setId(project.getId());
            }

            if(project.getName() != null){
                info.setName(project.getName());
            }else if(project.getPeriodName() != null){
                info.setName(project.getPeriodName());
            }

            selectedInfoList.add(info);
        }
        return selectedInfoList;
    }
    /**
     * Dialog callback for a single pick. Only type "snl", the type onClick gives the dialog,
     * copies the chosen names and ids into mProjectNames and mProjectIds, but showSeletorView runs
     * for any type. selectorDialog is cleared, so the next tap on the project row builds a new
     * dialog.
     */
    @Override
    public void finish(List mSelectedName, List mSelectedId, String mType) {
        this.mSelectedName = mSelectedName;
        this.mSelectedId = mSelectedId;
        selectorDialog = null;

        ACache aCache = ACache.get(this);
        List<SelectInfo> selectInfoList = new ArrayList<SelectInfo>();
        List<String> selectIdList = new ArrayList<String>();

        if("snl".compareTo(mType) == 0){
            mProjectNames.clear();
            mProjectNames.addAll(mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(mSelectedId);
        }
        showSeletorView();
    }

    @Override
    public void finish(List mSelectedName, List mSelectedId, List twoSelectSaveId, List s1TwoSelectSaveName, String mType) {
    }

    /**
     * parentId is ignored; children are found by parentName alone.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int parentId, String parentName) {
        return getNextSelectList(level, parentName);
    }

    /**
     * Returns the children of the node named parentName at the given level. Level 0 searches
     * mProjectTreeInfoList and stores the match's children under key "0", and a deeper level n
     * searches the list stored under n-1 and stores under n. For example, picking "Org" at level 0
     * and then "Site" at level 1 finds Site among Org's children and stores Site's children under
     * "1". The first node whose shown name matches wins, so nodes that share a name cannot be told
     * apart. It returns null when nothing matches and an empty list when the match has no
     * children.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String parentName) {
        if(mProjectTreeInfoList == null) {
            return null;
        }

        if(level == 0){
            int i = 0;
            ProjectTreeMultiInfo project;
            for(i = 0; i < mProjectTreeInfoList.size(); i++) {
                project = mProjectTreeInfoList.get(i);

                // The shown name is name, or periodName when name is empty, which is the same rule
                // used when building child rows below.
                String projectName = StringUtils.isEmpty(project.getName())?project.getPeriodName():project.getName();

                if(project == null || !StringUtils.equals(parentName, projectName)){
                    continue;
                }

                if(mProjectTreeInfoMap == null){
                    mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                }

                List<ProjectTreeMultiInfo> projectInfoList  = project.getList();
                if(projectInfoList != null){
                    mProjectTreeInfoMap.put(level + "", projectInfoList);
                }

                ArrayList<SelectInfo> selectedInfoList = new ArrayList<SelectInfo>();
                ProjectTreeMultiInfo info;
                if(projectInfoList != null) {
                    for(i = 0; i < projectInfoList.size(); i++) {
                        info = projectInfoList.get(i);

                        if(info == null){
                            continue;
                        }

                        SelectInfo selectInfo = new SelectInfo();

                        // Child rows use name unless it is null or empty, and then periodName; the
                        // id is copied as is.
                        if(info.getName() != null && info.getName().length() > 0){
                            selectInfo.setName(info.getName());
                        }else{
                            selectInfo.setName(info.getPeriodName());
                        }
                        selectInfo.setId(info.getId());

                        selectedInfoList.add(selectInfo);
                    }
                }

                return selectedInfoList;
            }
            return null;
        }else{
            int i = 0;
            if(mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((level - 1) + "") != null) {
                for (i = 0; i < mProjectTreeInfoMap.get((level - 1) + "").size(); i++) {
                    ProjectTreeMultiInfo project = mProjectTreeInfoMap.get((level - 1) + "").get(i);

                    String projectName = StringUtils.isEmpty(project.getName())?project.getPeriodName():project.getName();

                    if(project == null || !StringUtils.equals(parentName, projectName)){
                        continue;
                    }

                    if(mProjectTreeInfoMap == null){
                        mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                    }

                    List<ProjectTreeMultiInfo> projectInfoList  = project.getList();
                    if(projectInfoList != null){
                        mProjectTreeInfoMap.put(level + "", projectInfoList);
                    }

                    ArrayList<SelectInfo> selectedInfoList = new ArrayList<SelectInfo>();
                    ProjectTreeMultiInfo info;
                    if(projectInfoList != null) {
                        for(i = 0; i < projectInfoList.size(); i++) {
                            info = projectInfoList.get(i);

                            if(info == null){
                                continue;
                            }

                            SelectInfo selectInfo = new SelectInfo();

                            if(info.getName() != null && info.getName().length() > 0){
                                selectInfo.setName(info.getName());
                            }else{
                                selectInfo.setName(info.getPeriodName());
                            }
                            selectInfo.setId(info.getId());

                            selectedInfoList.add(selectInfo);
                        }
                    }

                    return selectedInfoList;
                }
            }

            return null;
        }
    }


    /**
     * Shows the chosen project's name; it is assigned in setView.
     */
    private TextView tvProject;
    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ikonw:
                // Submit rebuilds persons from entries with a non-empty id, which drops the empty
                // tail entry. It then checks project, people and devices in that order and stops
                // with a toast at the first one missing. If all pass, the request is sent behind a
                // loading message and the reply arrives in setBindDevicesAndPersonCode.
                persons.clear();
                if(mNoticePersonDatas != null && mNoticePersonDatas.size() > 0) {
                    for(int i = 0; i < mNoticePersonDatas.size(); i++){
                        if(mNoticePersonDatas.get(i).getId()!=null&&mNoticePersonDatas.get(i).getId().length()>0) {
                            persons.add(mNoticePersonDatas.get(i).getId());
                        }
                    }
                }
                TLog.log("Strings -->" + new Gson().toJson(persons));
                TLog.log("Strings -->" + new Gson().toJson(devices));

                if(projectId == null){
                    AppContext.showToast("请先选择项目");
                    return;
                }

                if(persons.size() == 0){
                    AppContext.showToast("请先选择人员");
                    return;
                }

                if(devices.size() == 0){
                    AppContext.showToast("请先选择考勤机");
                    return;
                }

                RealnameRequestEntity entity = new RealnameRequestEntity();
                entity.setProjectId(projectId);
                entity.setPersons(persons);
                entity.setDevices(devices);

                initLoading("提交中...");
                getPresenter().bindDevicesAndPerson(entity);
                break;
            // A fresh dialog is built on each tap, seeded with the current path and the "snl" type
            // that finish checks. If no tree is loaded yet, the tree is fetched and
            // setAttendanceProjects fills the dialog when it arrives; otherwise the top level is
            // given at once. The dialog is shown right away in both cases.
            case R.id.projectName:
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size()==0) {
                    getPresenter().getAttendanceProjects();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(),"");
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
        }
    }

    /**
     * Only code "0" counts as success and closes the screen. Any other code, null included, leaves
     * the screen open with a failure toast, so the user can submit again.
     */
    @Override
    public void setBindDevicesAndPersonCode(String code) {
        hideLoading();
        if("0".equals(code)){
            AppContext.showToast("操作成功");
            finish();
        }else{
            AppContext.showToast("操作失败");
        }

    }

    @Override
    public void setDelDevicesAndPersonCode(String code) {

    }

    /**
     * A non-empty result replaces attenceEntityList and shows the list. An empty or null result
     * shows the no-data view and keeps the previous list in the field. The adapter is rebuilt on
     * each call, while the divider is added only while no adapter is set yet, that is, on the
     * first call, so dividers do not pile up.
     */
    @Override
    public void setAttendanceByProjectIdList(List<AttenceEntity> attenceEntityList) {
        hideLoading();
        if (attenceEntityList != null && attenceEntityList.size() > 0) {
            mRlNoData.setVisibility(View.GONE);
            rvAttence.setVisibility(View.VISIBLE);
            this.attenceEntityList = attenceEntityList;
        }else {
            mRlNoData.setVisibility(View.VISIBLE);
            rvAttence.setVisibility(View.GONE);
        }
        moreCheckDeviceAdapter = new MoreCheckDeviceAdapter(this,this.attenceEntityList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAttence.setLayoutManager(layoutManager);
        if (rvAttence.getAdapter() == null) {
            rvAttence.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        }
        rvAttence.setAdapter(moreCheckDeviceAdapter);
        moreCheckDeviceAdapter.notifyDataSetChanged();
        // A click flips the row's selected flag and adds or removes its id in devices at the same
        // time, so devices follows the rows marked selected.
        moreCheckDeviceAdapter.setOnItemClickListener(new MoreCheckDeviceAdapter.IOnClickLisenter(){
            @Override
            public void setOnItemClickLisenter(int position) {
                AttenceEntity attenceEntity = MoreCheckSettingAdd.this.attenceEntityList.get(position);
                boolean selected = attenceEntity.isSelected();
                if (selected) {
                    attenceEntity.setSelected(false);
                    devices.remove(attenceEntity.getId());
                }else {
                    attenceEntity.setSelected(true);
                    devices.add(attenceEntity.getId());
                }
                moreCheckDeviceAdapter.notifyItemChanged(position);
            }

            @Override
            public void setFeedbackClickLisenter(View view, int position) {

            }
        });
    }

    /**
     * A non-empty tree is kept and its top level is sent to the open dialog. An empty or null tree
     * gives the dialog null, if a dialog exists.
     */
    @Override
    public void setAttendanceProjects(List<ProjectTreeMultiInfo> mProjectTreeInfoList) {
        if (mProjectTreeInfoList != null && mProjectTreeInfoList.size() > 0) {
            //列表不为空时 记录 树 并执行初始逻辑
            this.mProjectTreeInfoList = mProjectTreeInfoList;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        }else{
            if(selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }

    }

    //设置考勤记录
    @Override
    public void setAttendanceHistory(PersonPageEntity pageEntity) {

    }

    //设置考勤设置分页
    @Override
    public void setAttendanceSettingPage(AttencePageEntity pageEntity) {

    }

    @Override
    public void setPersonWageDetail(PersonInfoRNEntity personInfoEntity) {

    }

    //劳务费明细
    @Override
    public void setWageDetail(WageInfoEntity personInfoEntity) {

    }

    //工资发放记录
    @Override
    public void setWagePage(WagePageEntity pageEntity) {

    }

    //考勤记录根据条件搜索分页
    @Override
    public void setAttendancePage(PersonPageEntity pageEntity) {

    }


}
