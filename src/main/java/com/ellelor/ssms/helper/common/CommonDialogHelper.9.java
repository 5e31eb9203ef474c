package com.ellelor.ssms.helper.common;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import com.obnerel.commonsurport.util.NullUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.Floor;
import com.ellelor.dems.model.bean.accept.PrcessInfo;
import com.ellelor.dems.model.bean.accept.Project;
import com.ellelor.dems.model.bean.accept.ProjectPeriod;
import com.ellelor.dems.model.bean.accept.Room;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper that drives cascading selection dialogs for projects, parts, floors, rooms and procedures.
 */
public class CommonDialogHelper implements SelectorDialog.ICallback, HttpCallback {
    /**
     * A fresh dialog is created on each show call. Only the latest one receives results through
     * this helper.
     */
    private SelectorDialog selectorTeamDialog;

    private List<PersonInfo> mTeamInfoList = new ArrayList<PersonInfo>();
    /**
     * Decides which branch both getNextSelectList overloads take. The empty default matches no
     * branch, so both return null until a dialog is shown.
     */
    private String mSelectType = "";
    private List<String> selectedTeamNames = new ArrayList<>();
    private List<String> selectedTeamIds = new ArrayList<>();
    private AppCompatActivity mActivity;
    private TextView mShowResultTV = null;

    private List<PrcessInfo> mProcedureTreeInfo = new ArrayList<PrcessInfo>();
    /**
     * Holds child lists per cascade level, keyed "0", "1" and so on. It is created lazily on the
     * first match and never cleared here, so entries from an earlier selection stay until
     * overwritten.
     */
    Map<String, List<PrcessInfo>> mProcedureTreeInfoMap;
    private List<Building> mPartTreeInfo = new ArrayList<Building>();
    private List<Project> mProjectPeriodInfoList = new ArrayList<Project>();
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<ProjectTreeMultiInfo>();
    /**
     * Holds child lists per level for the project tree, keyed the same way as
     * mProcedureTreeInfoMap.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

    /**
     * These lists are rebuilt on every index-based request. They back the lists returned to the
     * dialog.
     */
    private ArrayList<SelectInfo> mFloors = new ArrayList<>();
    private ArrayList<SelectInfo> mRooms = new ArrayList<>();
    /**
     * Raw floors and rooms of the current choice. Their order matches mFloors and mRooms, so a
     * dialog index can point back into them.
     */
    private List<Floor> mFloorList = new ArrayList<>();
    private List<Room> mRoomList = new ArrayList<>();

    private ArrayList<SelectInfo> mProjectPeriods = new ArrayList<>();
    private ArrayList<SelectInfo> mBuildings = new ArrayList<>();
    /**
     * Periods of the chosen project and buildings of the chosen period. The next level is read
     * from these by index.
     */
    private List<ProjectPeriod> mProjectPeroidList = new ArrayList<>();
    private List<Building> mBuildingList = new ArrayList<>();

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int leavel, String selectInfo) {
        // These three type strings share one tree stored in mProjectTreeInfoList. Any other type
        // skips this block.
        if("common_project_type".equals(mSelectType) || "common_all_project_type".equals(mSelectType) || "common_dems_project_type".equals(mSelectType)){
            if(mProjectTreeInfoList == null) {
                return null;
            } else if(leavel == 0) {
                // Matching is by display name, not id. With duplicate names, the first entry in
                // list order wins. If no entry matches, the result is null.
                for(int i = 0; i < mProjectTreeInfoList.size(); i++){
                    ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);
                    //name为空时使用periodName
                    String name = info.getName() != null && info.getName().length() > 0 ? info.getName() : info.getPeriodName();
                    if(info != null && StringUtils.equals(selectInfo, name)) {
                        if(mProjectTreeInfoMap == null)
                            mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                        List<ProjectTreeMultiInfo> list = info.getList();
                        if(list != null){
                            // The key is the level as a decimal string, so the next level can find
                            // these children under it. When the child list is null, nothing is
                            // stored and an empty list is returned.
                            mProjectTreeInfoMap.put(leavel + "", list);
                        }
                        ArrayList<SelectInfo> ps = new ArrayList<SelectInfo>();
                        if(list != null){
                            for(int j = 0; j < list.size(); j++){
                                ProjectTreeMultiInfo obj = list.get(j);
                                if(obj != null){
                                    SelectInfo s = new SelectInfo();
                                    if (obj.getName() != null && obj.getName().length() > 0) {
                                        s.setName(obj.getName());
                                    } else {
                                        s.setName(obj.getPeriodName());
                                    }
                                    s.setId(obj.getId());
                                    ps.add(s);
                                }
                            }
                        }
                        return ps;
                    }
                }
                return null;
            } else if(mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((leavel-1)+"") != null && mProjectTreeInfoMap.get((leavel-1)+"").size() > 0 ) {
                for(int i = 0; i < mProjectTreeInfoMap.get((leavel-1)+"").size(); i++) {
                    ProjectTreeMultiInfo info = mProjectTreeInfoMap.get((leavel-1)+"").get(i);
                    //name为空时使用periodName
                    String name = info.getName() != null && info.getName().length() > 0 ? info.getName() : info.getPeriodName();
                    if(info != null && StringUtils.equals(selectInfo, name)) {
                        if(mProjectTreeInfoMap == null)
                            mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                        List<ProjectTreeMultiInfo> list = info.getList();
                        if(list != null){
                            mProjectTreeInfoMap.put(leavel + "", list);
                        }
                        ArrayList<SelectInfo> ps = new ArrayList<SelectInfo>();
                        if(list != null){
                            for(int j = 0; j < list.size(); j++){
                                ProjectTreeMultiInfo obj = list.get(j);
                                if(obj != null){
                                    SelectInfo s = new SelectInfo();
                                    if (obj.getName() != null && obj.getName().length() > 0) {
                                        s.setName(obj.getName());
                                    } else {
                                        s.setName(obj.getPeriodName());
                                    }
                                    s.setId(obj.getId());
                                    ps.add(s);
                                }
                            }
                        }
                        return ps;
                    }
                }
                return null;
            } else {
                return null;
            }
        }
        else if("common_procedure_by_project".equals(mSelectType)){
            // Procedure nodes are labelled with their type name when present, otherwise with the
            // procedure name. The map for this tree is kept apart from the project tree map.
            if(mProcedureTreeInfo == null){
                return null;
            } else if(leavel == 0){
                for(int i = 0; i < mProcedureTreeInfo.size(); i++){
                    PrcessInfo info = mProcedureTreeInfo.get(i);
                    String name = info.getProcedureTypeName() != null && info.getProcedureTypeName().length() > 0 ? info.getProcedureTypeName() : info.getProcedureName();
                    if(info != null && StringUtils.equals(selectInfo, name)) {
                        if(mProcedureTreeInfoMap == null)
                            mProcedureTreeInfoMap = new HashMap<String, List<PrcessInfo>>();
                        List<PrcessInfo> list = info.getList();
                        if(list != null){
                            mProcedureTreeInfoMap.put(leavel + "", list);
                        }
                        ArrayList<SelectInfo> ps = new ArrayList<SelectInfo>();
                        if(list != null){
                            for(int j = 0; j < list.size(); j++){
                                PrcessInfo obj = list.get(j);
                                if(obj != null){
                                    SelectInfo s = new SelectInfo();
                                    if (obj.getProcedureTypeName() != null && obj.getProcedureTypeName().length() > 0) {
                                        s.setName(obj.getProcedureTypeName());
                                    } else {
                                        s.setName(obj.getProcedureName());
                                    }
                                    s.setId(obj.getId());
                                    ps.add(s);
                                }
                            }
                        }
                        return ps;
                    }
                }
                return null;
            } else if(mProcedureTreeInfoMap != null && mProcedureTreeInfoMap.get((leavel-1)+"") != null && mProcedureTreeInfoMap.get((leavel-1)+"").size() > 0 ) {
                for(int i = 0; i < mProcedureTreeInfoMap.get((leavel-1)+"").size(); i++) {
                    PrcessInfo info = mProcedureTreeInfoMap.get((leavel-1)+"").get(i);
                    String name = info.getProcedureTypeName() != null && info.getProcedureTypeName().length() > 0 ? info.getProcedureTypeName() : info.getProcedureName();
                    if(info != null && StringUtils.equals(selectInfo, name)) {
                        if(mProcedureTreeInfoMap == null)
                            mProcedureTreeInfoMap = new HashMap<String, List<PrcessInfo>>();
                        List<PrcessInfo> list = info.getList();
                        if(list != null){
                            mProcedureTreeInfoMap.put(leavel + "", list);
                        }
                        ArrayList<SelectInfo> ps = new ArrayList<SelectInfo>();
                        if(list != null){
                            for(int j = 0; j < list.size(); j++){
                                PrcessInfo obj = list.get(j);
                                if(obj != null){
                                    SelectInfo s = new SelectInfo();
                                    if (obj.getProcedureTypeName() != null && obj.getProcedureTypeName().length() > 0) {
                                        s.setName(obj.getProcedureTypeName());
                                    } else {
                                        s.setName(obj.getProcedureName());
                                    }
                                    s.setId(obj.getId());
                                    ps.add(s);
                                }
                            }
                        }
                        return ps;
                    }
                }
                return null;
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int leavel, int index, String selectInfo) {
        if("common_project_type".equals(mSelectType) || "common_all_project_type".equals(mSelectType) || "common_dems_project_type".equals(mSelectType)){
            // Tree-shaped types resolve the next level by the selected name and ignore the index.
            return getNextSelectList(leavel, selectInfo);
        }else if("common_part_by_project".equals(mSelectType)){
            if (leavel == 0) {
                // mFloors is cleared and refilled in place, and that same instance is returned. A
                // caller holding the list from an earlier call will see its contents replaced.
                mFloors.clear();
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                // The index is taken straight from the dialog, with no bounds check. mPartTreeInfo
                // must already hold the building list before a level 0 request.
                if (mPartTreeInfo.get(index).getFloors() != null) {
                    mFloorList.addAll(mPartTreeInfo.get(index).getFloors());
                    for (int i = 0; i < mFloorList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mFloorList.get(i).getRoomName());
                        info.setId(mFloorList.get(i).getId());
                        mFloors.add(info);
                    }
                }
                return mFloors;
            } else if (leavel == 1) {
                mRooms.clear();
                if (mRoomList != null && mRoomList.size() != 0) {
                    mRoomList.clear();
                }
                // The index points into mFloorList, which holds the floors of the building picked
                // in the last level 0 call. Level 1 is only valid after level 0, and the index
                // must be in range for that list.
                if (mFloorList.get(index).getRooms() != null) {
                    mRoomList.addAll(mFloorList.get(index).getRooms());
                    for (int i = 0; i < mRoomList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mRoomList.get(i).getRoomName());
                        info.setId(mRoomList.get(i).getId());
                        mRooms.add(info);
                    }
                }
                return mRooms;
            } else {
                return null;
            }
        }else if("common_part_floor_by_project".equals(mSelectType)){
            if (leavel == 0) {
                mFloors.clear();
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                if (mPartTreeInfo.get(index).getFloors() != null) {
                    mFloorList.addAll(mPartTreeInfo.get(index).getFloors());
                    for (int i = 0; i < mFloorList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mFloorList.get(i).getRoomName());
                        info.setId(mFloorList.get(i).getId());
                        mFloors.add(info);
                    }
                }
                return mFloors;
            } else if(leavel == 1){
                mRooms.clear();
                if(mRoomList != null && mRoomList.size() != 0) {
                    mRoomList.clear();
                }
                if (mFloorList.get(index).getRooms() != null) {
                    mRoomList.addAll(mFloorList.get(index).getRooms());
                }
                return mRooms;
            }else {
                return null;
            }
        }else if("common_procedure_by_project".equals(mSelectType)) {
                return getNextSelectList(leavel, selectInfo);
        }else if("common_dems_project_build_floor_type".equals(mSelectType)){
            // 项目/分期/楼幢/楼层
            if (leavel == 0) {// 00期
                mProjectPeriods.clear();
                if (mProjectPeroidList != null && mProjectPeroidList.size() != 0) {
                    mProjectPeroidList.clear();
                }
                // In this cascade, level 0 is periods of the project at index, level 1 is
                // buildings of the period at index, and level 2 is floors of the building at
                // index. Each level reads the list filled by the level before it.
                if (mProjectPeriodInfoList.get(index).getPeriods() != null) {
                    mProjectPeroidList.addAll(mProjectPeriodInfoList.get(index).getPeriods());
                    for (int i = 0; i < mProjectPeroidList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mProjectPeroidList.get(i).getPeriodName());
                        info.setId(mProjectPeroidList.get(i).getId());
                        mProjectPeriods.add(info);
                    }
                }
                return mProjectPeriods;
            } else if (leavel == 1) { // 楼幢
                mBuildings.clear();
                if (mBuildingList != null && mBuildingList.size() != 0) {
                    mBuildingList.clear();
                }
                if (mProjectPeroidList.get(index).getBuildings() != null) {
                    mBuildingList.addAll(mProjectPeroidList.get(index).getBuildings());
                    for (int i = 0; i < mBuildingList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mBuildingList.get(i).getBuildingName());
                        info.setId(mBuildingList.get(i).getId());
                        mBuildings.add(info);
                    }
                }
                return mBuildings;
            } else if (leavel == 2) { // 楼层
                mFloors.clear();
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                if (mBuildingList.get(index).getFloors() != null) {
                    mFloorList.addAll(mBuildingList.get(index).getFloors());
                    for (int i = 0; i < mFloorList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        // Floors are labelled with their room name field in every cascade of this
                        // class.
                        info.setName(mFloorList.get(i).getRoomName());
                        info.setId(mFloorList.get(i).getId());
                        mFloors.add(info);
                    }
                }
                return mFloors;
            } else {
                return null;
            }
        }else if("common_dems_project_build_floor_room_type".equals(mSelectType)){
            // 项目/分期/楼幢/楼层/房间
            if (leavel == 0) {// 00期
                mProjectPeriods.clear();
                if (mProjectPeroidList != null && mProjectPeroidList.size() != 0) {
                    mProjectPeroidList.clear();
                }
                if (mProjectPeriodInfoList.get(index).getPeriods() != null) {
                    mProjectPeroidList.addAll(mProjectPeriodInfoList.get(index).getPeriods());
                    for (int i = 0; i < mProjectPeroidList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mProjectPeroidList.get(i).getPeriodName());
                        info.setId(mProjectPeroidList.get(i).getId());
                        mProjectPeriods.add(info);
                    }
                }
                return mProjectPeriods;
            } else if (leavel == 1) { // 楼幢
                mBuildings.clear();
                if (mBuildingList != null && mBuildingList.size() != 0) {
                    mBuildingList.clear();
                }
                if (mProjectPeroidList.get(index).getBuildings() != null) {
                    mBuildingList.addAll(mProjectPeroidList.get(index).getBuildings());
                    for (int i = 0; i < mBuildingList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mBuildingList.get(i).getBuildingName());
                        info.setId(mBuildingList.get(i).getId());
                        mBuildings.add(info);
                    }
                }
                return mBuildings;
            } else if (leavel == 2) { // 楼层
                mFloors.clear();
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                if (mBuildingList.get(index).getFloors() != null) {
                    mFloorList.addAll(mBuildingList.get(index).getFloors());
                    for (int i = 0; i < mFloorList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mFloorList.get(i).getRoomName());
                        info.setId(mFloorList.get(i).getId());
                        mFloors.add(info);
                    }
                }
                return mFloors;
            } else if (leavel == 3) {//房间
                mRooms.clear();
                if (mRoomList != null && mRoomList.size() != 0) {
                    mRoomList.clear();
                }
                if (mFloorList.get(index).getRooms() != null) {
                    mRoomList.addAll(mFloorList.get(index).getRooms());
                    for (int i = 0; i < mRoomList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mRoomList.get(i).getRoomName());
                        info.setId(mRoomList.get(i).getId());
                        mRooms.add(info);
                    }
                }
                return mRooms;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Sets the active select type and output view, then opens a single-choice dialog. The initial
     * list comes from cached team data or from a network request.
     */
    public void showSingleDialog(AppCompatActivity activity, final TextView textView, int position, String title,String wcType) {
        mActivity =activity;
        mShowResultTV = textView;
        // The type must be stored before the dialog is built, because every later callback
        // branches on it.
        mSelectType = wcType;
        selectorTeamDialog = new SelectorDialog();
        selectorTeamDialog.setTitle(title);
        selectorTeamDialog.setCallBack(this);
        // Both show methods limit the dialog to a single selection.
        selectorTeamDialog.setSelectCount(1);
        selectorTeamDialog.setmType("snl");
        // The same name and id list instances are handed to every dialog this helper opens.
        selectorTeamDialog.setSingleSelectName(selectedTeamNames);
        selectorTeamDialog.setSingleSelectId(selectedTeamIds);
        // The cached team list is used when present. Otherwise a network request is sent with this
        // helper as the callback.
        if (!NullUtil.isNull(mTeamInfoList)) {
            selectorTeamDialog.setInitSelecList(initSelectList(), "");
        }else{
            //获取网络数据
            CommonDialogHttp.getCommonTeams(this);
        }
        // The dialog is shown right away, even while the network request is still pending.
        selectorTeamDialog.show(mActivity.getSupportFragmentManager(), "tag");
    }

    public void showSingleStaticDialog(AppCompatActivity activity, final TextView textView, int position, String title,String wcType) {
        mActivity = activity;
        mShowResultTV = textView;
        mSelectType = wcType;
        selectorTeamDialog = new SelectorDialog();
        selectorTeamDialog.setTitle(title);
        selectorTeamDialog.setCallBack(this);
        selectorTeamDialog.setSelectCount(1);
        selectorTeamDialog.setmType("snl");
        selectorTeamDialog.setSingleSelectName(selectedTeamNames);
        selectorTeamDialog.setSingleSelectId(selectedTeamIds);
        //获取静态数据
        selectorTeamDialog.setInitSelecList(initStaticSelectList(wcType), "");
        selectorTeamDialog.show(mActivity.getSupportFragmentManager(), "tag");
    }

}
