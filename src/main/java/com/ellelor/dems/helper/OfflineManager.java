/*
 * Turns one downloaded period's JSON into the offline cache files that the acceptance screens
 * read, all stored under ConfigPath.downLoadDemsPath. parseStorage drives the flow: it rewrites
 * and reads the raw file, parses it into PeriodInfo with Gson, records the period in a shared
 * period list and builds the region trees. Then, for each scope folder (期, 栋, 层, 户), it writes a
 * procedure tree, a team list, a contractor list, an acceptance-batch list and the raw procedures.
 * House charts are written as JSON, while their images are fetched in the background through
 * ImageLoader and saved as files. There are no fields; the only shared state is those files, so
 * readers such as getConstructionTeam depend on parseStorage having written them first.
 */
package com.ellelor.dems.helper;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.utils.FileUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.acceptance.ContractingInfo;
import com.ellelor.csms.model.entity.acceptance.ProjectTeamInfo;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.Floor;
import com.ellelor.dems.model.bean.accept.HouseChart;
import com.ellelor.dems.model.bean.accept.HouseChartInfo;
import com.ellelor.dems.model.bean.accept.HouseInformation;
import com.ellelor.dems.model.bean.accept.OperationInfo;
import com.ellelor.dems.model.bean.accept.PrcessInfo;
import com.ellelor.dems.model.bean.accept.Room;
import com.ellelor.dems.model.bean.offline.CommonTypeModel;
import com.ellelor.dems.model.bean.offline.parse.AcceptanceBatch;
import com.ellelor.dems.model.bean.offline.parse.AcceptanceNote;
import com.ellelor.dems.model.bean.offline.parse.CharArea;
import com.ellelor.dems.model.bean.offline.parse.Charts;
import com.ellelor.dems.model.bean.offline.parse.PartnerCompany;
import com.ellelor.dems.model.bean.offline.parse.PartnerInfo;
import com.ellelor.dems.model.bean.offline.parse.PeriodInfo;
import com.ellelor.dems.model.bean.offline.parse.PhotosRecord;
import com.ellelor.dems.model.bean.offline.parse.ProcedureType;
import com.ellelor.dems.model.bean.offline.parse.Procedures;
import com.ellelor.dems.model.bean.offline.parse.ProjectBuilding;
import com.ellelor.dems.model.bean.offline.parse.ProjectHouseholds;
import com.ellelor.dems.model.bean.offline.parse.StatusInfo;
import com.ellelor.dems.model.bean.offline.parse.TeamInfo;
import com.ellelor.dems.model.bean.offline.parse.TeamProcedures;
import com.ellelor.dems.model.bean.offline.storage.AcceptanceBatchCache;
import com.ellelor.dems.model.bean.reform.ManagerPeriodInfo;
import com.ellelor.dems.model.bean.reform.ManagerProjectInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class keeps no state of its own; whatever one call leaves behind
 * exists only on disk.
 */
public class OfflineManager {
  /**
   * Expects the raw file at downLoadDemsPath/periodId/periodId. The copy, delete and rename steps
   * leave a file of the same name holding the copied content, which is then read as text. Scopes
   * run in a fixed order: 期, 栋, 层, 层户, 户, house charts, then the 户 steps once more from the same
   * household list, so the 户 files are written twice from the same input.
   */
  public static void parseStorage(String periodId)
  {
     // Any exception ends the whole parse. Files already written stay on disk and later steps are
     // skipped.
     try {
    //需对源文件进行备份
    FileUtils.copyFile(ConfigPath.downLoadDemsPath+periodId+ File.separator+periodId,
            ConfigPath.downLoadDemsPath+periodId+ File.separator+periodId+ "_backup");
    //删除原文件
    FileUtils.deleteFile(ConfigPath.downLoadDemsPath+periodId+ File.separator,
            periodId);
    //备份文件重命名为原文件名
    FileUtils.renameFile(ConfigPath.downLoadDemsPath+periodId+ File.separator, periodId+ "_backup",
            periodId);
    //读取源文件
    String str=FileUtils.readTxtFile(ConfigPath.downLoadDemsPath+periodId+ File.separator,periodId);
    // Gson returns null for empty text, so an empty file produces no PeriodInfo and the whole
    // block below is skipped with nothing written.
    Gson g = new Gson();
    PeriodInfo periodInfo =g.fromJson(str,PeriodInfo.class);
    // The period is added to the shared period list first. The manager-wide tree is rebuilt only
    // when the stored "postid" is none of "1", "2" or "3", while the per-period region tree is
    // written for every parsed period.
    if(periodInfo!=null)
    {
      //添加期名称置缓存
      addPeriod(periodInfo);
      //用户职位
      String postId=SharedPreferencesManager.getString("postid");
      //职位不为1、2、3时
      if(!StringUtils.equals(postId,"3")&&!StringUtils.equals(postId,"2")&&!StringUtils.equals(postId,"1")) {
        //管理岗全部部位树
        storageManagerAllRegionsTree(periodInfo, periodId);
      }
      //获取并存入全部部位树
      storageAllRegionsTree(periodInfo,periodId);

      //****************************期****************************
      List<Procedures> periodprocedures =  periodInfo.getPeriodProcedures();
      //存入工序列表
      storageProcedures(periodprocedures,periodId,"期","期");
      //存入班组列表
      storageConstructionTeam(periodprocedures,periodId,"期");
      //存入承包商列表
      storageContract(periodprocedures,periodId,"期");
      //存入验收批列表
      storageAllAcceptanceBatch(periodprocedures,periodId,"期");

      //存入验收工序列表
      storageAcceptanceProcedures(periodprocedures,periodId,"期");

      //****************************栋****************************
      List<Procedures> buildingprocedures =  periodInfo.getBuildingProcedures();
      //存入工序列表
      storageProcedures(buildingprocedures,periodId,"栋","栋");
      //存入班组列表
      storageConstructionTeam(buildingprocedures,periodId,"栋");
      //存入承包商列表
      storageContract(buildingprocedures,periodId,"栋");
      //存入验收批列表
      storageAllAcceptanceBatch(buildingprocedures,periodId,"栋");

      //存入验收工序列表
      storageAcceptanceProcedures(buildingprocedures,periodId,"栋");

      //****************************层****************************
      List<Procedures> floorprocedures =  periodInfo.getFloorProcedures();
      //存入工序列表
      storageProcedures(floorprocedures,periodId,"层","层");
      //存入班组列表
      storageConstructionTeam(floorprocedures,periodId,"层");
      //存入承包商列表
      storageContract(floorprocedures,periodId,"层");
      //存入验收批列表
      storageAllAcceptanceBatch(floorprocedures,periodId,"层");

      //存入验收工序列表
      storageAcceptanceProcedures(floorprocedures,periodId,"层");

      //****************************层户****************************

      if(floorprocedures==null) {
        // By this point the 层 files have already been written from floorprocedures, so appending
        // household procedures here only affects the 层户 procedure tree written next, which lands
        // in the 层 folder. A null floor list is replaced by a fresh one so the append can still
        // run.
        floorprocedures = new ArrayList<>();
      }
      if(periodInfo.getHouseholdProcedures()!=null) {
        floorprocedures.addAll(periodInfo.getHouseholdProcedures());
      }
      //存入工序列表
      storageProcedures(floorprocedures,periodId,"层","层户");

      //****************************户****************************
      List<Procedures> householdprocedures =  periodInfo.getHouseholdProcedures();
      //存入工序列表
      storageProcedures(householdprocedures,periodId,"户","户");
      //存入班组列表
      storageConstructionTeam(householdprocedures,periodId,"户");
      //存入承包商列表
      storageContract(householdprocedures,periodId,"户");
      //存入验收批列表
      storageAllAcceptanceBatch(householdprocedures,periodId,"户");

      //存入验收工序列表
      storageAcceptanceProcedures(householdprocedures,periodId,"户");

      //****************************户作图***********************
       storageHouseCharts(periodInfo.getChartAreaTypes(), periodInfo.getCharts(), periodId);

      //****************************房间****************************
      List<Procedures> roomprocedures =  periodInfo.getHouseholdProcedures();
      //存入工序列表
      storageProcedures(roomprocedures,periodId,"户","户");
      //存入班组列表
      storageConstructionTeam(roomprocedures,periodId,"户");
      //存入承包商列表
      storageContract(roomprocedures,periodId,"户");
      //存入验收批列表
      storageAllAcceptanceBatch(roomprocedures,periodId,"户");

      //存入验收工序列表
      storageAcceptanceProcedures(roomprocedures,periodId,"户");

    }
  } catch (Exception e) {
    e.printStackTrace();
  }


  }

  /**
   * 添加期名称到list中
   * @param periodInfo
   */
  public static void addPeriod(PeriodInfo periodInfo)
  {
    // A null period leaves the period list untouched.
    if(periodInfo==null)
    {
      return;
    }
    // The period list sits directly under downLoadDemsPath, not in a period folder, so it is
    // shared by every downloaded period, and each call writes the full list back.
    File file = new File(ConfigPath.downLoadDemsPath,SysCode.PERIOD_LIST);
    List<ProjectTreeMultiInfo> periodlist = new ArrayList<>();

    // A missing file is created empty and the list starts empty. An existing file is read and
    // parsed, then deleted and recreated empty, so the write below starts from a blank file.
    if(!file.exists())
    {

      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    else{
        try {
          String str=FileUtils.readTxtFile(ConfigPath.downLoadDemsPath,SysCode.PERIOD_LIST);
          Gson g = new Gson();
          periodlist=g.fromJson(str,new TypeToken<ArrayList<ProjectTreeMultiInfo>>(){}.getType());
          file.delete();
          file.createNewFile();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    try {
      // Removes at most one old entry: the first that matches by id or by period name. For
      // example, with stored entries {A, "P1"} and {B, "P2"} and a new period {C, "P2"}, B is
      // removed and the list becomes A then C; a second stale entry matching on the other field
      // would stay.
      for(int i=0;i<periodlist.size();i++) {
        ProjectTreeMultiInfo periodModel = periodlist.get(i);
        if(periodModel!=null) {
          if (StringUtils.equals(periodModel.getId(), periodInfo.getId())||StringUtils.equals(periodModel.getPeriodName(), periodInfo.getPeriodName())) {
            periodlist.remove(periodModel);
            // Breaking right after the removal keeps the index loop from running on over a shifted
            // list.
            break;
          }
        }
      }
        // The new entry always goes last, so a re-downloaded period moves to the end of the list;
        // a null id or name is left unset rather than copied.
        ProjectTreeMultiInfo periodModel = new ProjectTreeMultiInfo();
        if(periodInfo.getPeriodName()!=null) {
          periodModel.setPeriodName(periodInfo.getPeriodName());
        }
        if(periodInfo.getId()!=null) {
          periodModel.setId(periodInfo.getId());
        }
        periodlist.add(periodModel);

      Gson g = new Gson();
      String str=g.toJson(periodlist);
      FileUtils.writeFile(ConfigPath.downLoadDemsPath,SysCode.PERIOD_LIST,str);

    }catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Builds a building → floor → room tree and writes it as JSON to periodId/periodId+"全部部位树". The
   * first entry is a pseudo-building holding the period's own id, the offline_thisperiod label and
   * null floors, so the period itself can be picked as a region. getBuildingList builds the same
   * tree but returns it instead of writing it.
   */
  public static void storageAllRegionsTree(PeriodInfo periodInfo,String periodId) {
    List<Building> buildingList = new ArrayList<>();
    List<ProjectBuilding> projectBuilding = periodInfo.getProjectBuilding();
    if(!StringUtils.isEmpty(periodInfo.getId())) {
      Building building = new Building();
      building.setId(periodInfo.getId());
      building.setBuildingName(AppContext.mResource.getString(R.string.offline_thisperiod));
      building.setFloors(null);
      buildingList.add(building);
    }
    for(int i=0;i<projectBuilding.size();i++){
      ProjectBuilding projectBuilding1 = projectBuilding.get(i);
      // Buildings without an id are dropped. Each kept building starts with a pseudo-floor holding
      // the building's own id, the offline_thisbuild label and null rooms, standing for the whole
      // building.
      if(projectBuilding1!=null&&!StringUtils.isEmpty(projectBuilding1.getId())){
        Building building = new Building();
        building.setId(projectBuilding1.getId());
        if(!StringUtils.isEmpty(projectBuilding1.getBuildingName())) {
          building.setBuildingName(projectBuilding1.getBuildingName());
        }
        List<ProjectHouseholds> projectHouseholds = projectBuilding1.getProjectHouseholds();
        List<Floor> floors = new ArrayList<>();
        if(!StringUtils.isEmpty(projectBuilding1.getId())) {
          Floor floor = new Floor();
          floor.setId(projectBuilding1.getId());
          floor.setRoomName(AppContext.mResource.getString(R.string.offline_thisbuild));
          floor.setRooms(null);
          floors.add(floor);
        }
        // Households with regionTypeId "3" become floors and those with "4" become rooms. A room
        // is attached to each floor whose getFloor() equals its own, found by rescanning the whole
        // list for every floor. Example: F1 (type 3, floor 1), R101 and R102 (type 4, floor 1), F2
        // (type 3, floor 2) and R201 (type 4, floor 2) give floors [this building, F1{R101, R102},
        // F2{R201}].
        for(int j=0;j<projectHouseholds.size();j++) {
          ProjectHouseholds projectHouseholds1 = projectHouseholds.get(j);
          if(projectHouseholds1!=null){
            if(StringUtils.equals(projectHouseholds1.getRegionTypeId(),"3")){
              Floor floor = new Floor();
              // Floors and rooms with an empty id are skipped, so their names never reach the
              // tree.
              if(!StringUtils.isEmpty(projectHouseholds1.getId())) {
                floor.setId(projectHouseholds1.getId());
                if(!StringUtils.isEmpty(projectHouseholds1.getRoomName())) {
                  floor.setRoomName(projectHouseholds1.getRoomName());
                }
                List<Room> rooms = new ArrayList<>();
                for(int k=0;k<projectHouseholds.size();k++) {
                  ProjectHouseholds projectHouseholds2 = projectHouseholds.get(k);
                  if(StringUtils.equals(projectHouseholds2.getRegionTypeId(),"4")&&projectHouseholds1.getFloor()==projectHouseholds2.getFloor()) {
                    Room room = new Room();
                    if(!StringUtils.isEmpty(projectHouseholds2.getId())) {
                      room.setId(projectHouseholds2.getId());
                      if(!StringUtils.isEmpty(projectHouseholds2.getRoomName())) {
                        room.setRoomName(projectHouseholds2.getRoomName());
                      }
                      if(!StringUtils.isEmpty(projectHouseholds2.getHouseholdChartId())) {
                        room.setHouseholdChartId(projectHouseholds2.getHouseholdChartId());
                      }
                      rooms.add(room);
                    }
                  }
                }
                floor.setRooms(rooms);
                floors.add(floor);
              }
            }
          }
        }
        building.setFloors(floors);
        buildingList.add(building);
      }
    }
    // The list is written only when non-empty; with a non-empty period id it always holds at least
    // the pseudo-building.
    if(buildingList.size()>0) {
      Gson g = new GsonBuilder().disableHtmlEscaping().create();
      String str=g.toJson(buildingList);
      FileUtils.writeFile(ConfigPath.downLoadDemsPath +periodId+File.separator,periodId+"全部部位树",str);
    }
  }

  /**
   * Same construction as storageAllRegionsTree, but the tree is returned instead of written;
   * storageManagerAllRegionsTree calls it to fill a period's buildings.
   */
  public  static List<Building> getBuildingList(PeriodInfo periodInfo,String periodId)
{
  List<Building> buildingList = new ArrayList<>();
  List<ProjectBuilding> projectBuilding = periodInfo.getProjectBuilding();
  if(!StringUtils.isEmpty(periodInfo.getId())) {
    Building building = new Building();
    building.setId(periodInfo.getId());
    building.setBuildingName(AppContext.mResource.getString(R.string.offline_thisperiod));
    building.setFloors(null);
    buildingList.add(building);
  }
  for(int i=0;i<projectBuilding.size();i++){
    ProjectBuilding projectBuilding1 = projectBuilding.get(i);
    if(projectBuilding1!=null&&!StringUtils.isEmpty(projectBuilding1.getId())){
      Building building = new Building();
      building.setId(projectBuilding1.getId());
      if(!StringUtils.isEmpty(projectBuilding1.getBuildingName())) {
        building.setBuildingName(projectBuilding1.getBuildingName());
      }
      List<ProjectHouseholds> projectHouseholds = projectBuilding1.getProjectHouseholds();
      List<Floor> floors = new ArrayList<>();
      if(!StringUtils.isEmpty(projectBuilding1.getId())) {
        Floor floor = new Floor();
        floor.setId(projectBuilding1.getId());
        floor.setRoomName(AppContext.mResource.getString(R.string.offline_thisbuild));
        floor.setRooms(null);
        floors.add(floor);
      }
      for(int j=0;j<projectHouseholds.size();j++) {
        ProjectHouseholds projectHouseholds1 = projectHouseholds.get(j);
        if(projectHouseholds1!=null){
          if(StringUtils.equals(projectHouseholds1.getRegionTypeId(),"3")){
            Floor floor = new Floor();
            if(!StringUtils.isEmpty(projectHouseholds1.getId())) {
              floor.setId(projectHouseholds1.getId());
              if(!StringUtils.isEmpty(projectHouseholds1.getRoomName())) {
                floor.setRoomName(projectHouseholds1.getRoomName());
              }
              List<Room> rooms = new ArrayList<>();
              for(int k=0;k<projectHouseholds.size();k++) {
                ProjectHouseholds projectHouseholds2 = projectHouseholds.get(k);
                if(StringUtils.equals(projectHouseholds2.getRegionTypeId(),"4")&&projectHouseholds1.getFloor()==projectHouseholds2.getFloor()) {
                  Room room = new Room();
                  if(!StringUtils.isEmpty(projectHouseholds2.getId())) {
                    room.setId(projectHouseholds2.getId());
                    if(!StringUtils.isEmpty(projectHouseholds2.getRoomName())) {
                      room.setRoomName(projectHouseholds2.getRoomName());
                    }
                    if(!StringUtils.isEmpty(projectHouseholds2.getHouseholdChartId())) {
                      room.setHouseholdChartId(projectHouseholds2.getHouseholdChartId());
                    }
                    rooms.add(room);
                  }
                }
              }
              floor.setRooms(rooms);
              floors.add(floor);
            }
          }
        }
      }
      building.setFloors(floors);
      buildingList.add(building);
    }
  }
  return buildingList;
}
  /**
   * Keeps one file, "管理岗全部部位树", directly under downLoadDemsPath, holding every project with its
   * periods and their building trees, and merges this period into it. The project is matched by
   * the id of periodInfo.getProjectInfo() and the period by its own id. A matched period only has
   * its buildings replaced, a new period is appended to its project, and an unknown project is
   * appended with this single period.
   */
  public static void storageManagerAllRegionsTree(PeriodInfo periodInfo,String periodId) {

    String str1 = FileUtils.readTxtFile(ConfigPath.downLoadDemsPath,"管理岗全部部位树");
    Gson g1 = new Gson();
    // An empty file parses to null, which leads to a fresh list further down.
    List<ManagerProjectInfo> data = g1.fromJson(str1,new TypeToken<ArrayList<ManagerProjectInfo>>(){}.getType());

    //是否已存在该项目的标志位
    boolean isExitInfo =false;
    //1判断projectId
    if(data!=null) {
      for (int i = 0; i < data.size(); i++) {
        // isExitInfo first signals that the period was found inside the project; after the project
        // branch it is set true in every case so the new-project block below is skipped. Example:
        // with stored project X holding period P1, an incoming X/P2 appends P2 to X, while an
        // incoming Y/P1 adds project Y with P1.
        if (data.get(i).getId().equals(periodInfo.getProjectInfo().getId())) {
          ManagerProjectInfo mProjectInfo = data.get(i);

          //判断是否包含期
          for (int j = 0; j < mProjectInfo.getPeriods().size(); j++) {

            if (mProjectInfo.getPeriods().get(j).getId().equals(periodInfo.getId())) {
              ManagerPeriodInfo mPeriodInfo = mProjectInfo.getPeriods().get(j);

                // Only the buildings are replaced; the stored period name is kept even if the
                // download carries a different one.
                mPeriodInfo.setBuildings(getBuildingList(periodInfo,periodId));
                mProjectInfo.getPeriods().set(j, mPeriodInfo);
                isExitInfo = true;
                break;
            }
          }
          // A matched project that lacks this period gets a new period entry with this download's
          // id, name and buildings.
          if(!isExitInfo)
          {

            ManagerPeriodInfo mPeriodInfo = new ManagerPeriodInfo();
            mPeriodInfo.setId(periodInfo.getId());
            mPeriodInfo.setPeriodName(periodInfo.getPeriodName());
            mPeriodInfo.setBuildings(getBuildingList(periodInfo,periodId));

            mProjectInfo.getPeriods().add(mPeriodInfo);
          }
          data.set(i, mProjectInfo);
          isExitInfo = true;
          break;
        }
      }
    }
    else
    {
      data = new ArrayList<ManagerProjectInfo> ();
    }
    // Reached with isExitInfo false when the file was empty or no stored project had this id.
    if (!isExitInfo) {
      ManagerProjectInfo mProjectInfo = new ManagerProjectInfo();
      mProjectInfo.setId(periodInfo.getProjectInfo().getId());
      mProjectInfo.setProjectName(periodInfo.getProjectInfo().getProjectName());

      List<ManagerPeriodInfo> mPeriodList = new ArrayList<>();
      //栋列表
      List<Building> buildingList = getBuildingList(periodInfo,periodId);
      ManagerPeriodInfo mPeriodInfo = new ManagerPeriodInfo();
      mPeriodInfo.setId(periodInfo.getId());
      mPeriodInfo.setPeriodName(periodInfo.getPeriodName());
      mPeriodInfo.setBuildings(buildingList);
      mPeriodList.add(mPeriodInfo);
      mProjectInfo.setPeriods(mPeriodList);
      data.add(mProjectInfo);
    }
    // data always holds at least one project here, so the whole merged list is written back.
    if(data.size()>0) {
      Gson gson = new GsonBuilder().disableHtmlEscaping().create();
      String str = gson.toJson(data);
      String dirPath = ConfigPath.downLoadDemsPath ;
      String fileName = "管理岗全部部位树";
      FileUtils.writeFile(dirPath,fileName, str);
    }
  }

  /**
   * path picks the scope folder under periodId and path1 the file prefix; they differ only for the
   * 层户 tree, which goes to periodId/层/层户工序列表. The helpers must run in this order: getProcedures
   * flattens procedures and their category chains into parent-linked nodes, getFirstLayerProcess
   * picks the roots, and fillProcessModels hangs the children under them recursively.
   */
  public static void storageProcedures(List<Procedures> procedures,String periodId ,String path,String path1)
  {
    List<CommonTypeModel> list = getProcedures(procedures);
    //工序为空时直接返回
    if(list == null){
      // A null procedure list writes nothing, and an empty one yields an empty tree, which the
      // size check below also skips.
      return;
    }
    List<CommonTypeModel> models = getFirstLayerProcess(list);
    //遍历首层工序
    fillProcessModels(list,models);

    if(models.size()>0) {
      Gson gson = new GsonBuilder().disableHtmlEscaping().create();
      String str = gson.toJson(models);

      // mkdirs also creates the periodId folder when it is missing, so the scope folder exists
      // before writing into it.
      File file = new File(ConfigPath.downLoadDemsPath+periodId+ File.separator, path);
      if(!file.exists())
      {
        file.mkdirs();
      }
        FileUtils.writeFile(ConfigPath.downLoadDemsPath +periodId+File.separator+path,
                path1+"工序列表", str);

    }
  }

  /**
   * A root is any model whose parentId is null or empty. Null parentIds are rewritten to "" on the
   * shared models, which getProcess also relies on. Among roots with the same id, only the first
   * is kept.
   */
  public static  List<CommonTypeModel> getFirstLayerProcess(List<CommonTypeModel> models)
  {
    List<CommonTypeModel> result = new ArrayList<>();
    for(CommonTypeModel model : models)
    {
        if(model.getParentId()==null)
          model.setParentId("");
        if(model.getParentId().equals("")) {
            boolean isContains =false;
          for (CommonTypeModel childModel : result) {
            if (model.getId().equals(childModel.getId()))
            {
              isContains = true;
              break;
            }
          }
            if(!isContains)
              result.add(model);
        }
    }

    return result;
  }

  /**
   * A plain filter over all models by exact parentId. It is called once per category node, so
   * building a tree costs one full scan per category.
   */
  public static List<CommonTypeModel> getProcess(List<CommonTypeModel> models,String parenmtId)
  {
    List<CommonTypeModel> result = new ArrayList<>();
    for(CommonTypeModel model : models)
    {

      if(model.getParentId()==null)
        model.setParentId("");

      if(model.getParentId().equals(parenmtId))
      {
        result.add(model);
      }
    }
    return result;
  }


  /**
   * Only nodes with an empty procedureTypeId, which are the category nodes created from the id
   * chains, receive children; procedure nodes carry a type id and stay leaves. Example: procedure
   * P1 of type c with idTree "a>b>c" yields nodes P1 (parent c), a, b (parent a) and c (parent b);
   * the roots are [a], and filling gives a→b→c→P1, stopping at P1.
   */
  public static void fillProcessModels(List<CommonTypeModel> allModels,List<CommonTypeModel> Models)
  {
    for(CommonTypeModel model : Models)
    {
      if(model.getProcedureTypeId()==null||model.getProcedureTypeId().equals("")) {
        //工序包含子工序时
        model.setList(getProcess(allModels,model.getId()));
      }
      if(model.getList()!=null&&model.getList().size()>0)
      {
        fillProcessModels(allModels,model.getList());
      }

    }

  }

  /**
   * Returns null for a null input, which storageProcedures treats as nothing to write. Each
   * procedure becomes one node whose parentId is its procedureTypeId, placing it under the
   * category node with that id.
   */
  @Nullable
  private static List<CommonTypeModel> getProcedures(List<Procedures> procedure) {
    if(procedure == null){
      return null;
    }
    ArrayList<CommonTypeModel> typeModelList = new ArrayList<>();
    for(int i=0;i<procedure.size();i++)
    {
      Procedures procedure1 = procedure.get(i);
      ProcedureType procedureType = procedure1.getProcedureType();
      String nameTree = procedureType.getNameTree();
      String idTree = procedureType.getIdTree();
      // Both chains are split on ">" and read by position, so segment j of nameTree names segment
      // j of idTree.
      String[] names = nameTree.split(">");
      String[] ids = idTree.split(">");
      CommonTypeModel commonTypeModel = new CommonTypeModel();
      commonTypeModel.setId(procedure1.getId());
      commonTypeModel.setProcedureTypeId(procedure1.getProcedureTypeId());
      commonTypeModel.setProcedureName(procedure1.getProcedureName());
      commonTypeModel.setParentId(procedure1.getProcedureTypeId());
      addIfIdAbsent(typeModelList,commonTypeModel);
      // The chain is flattened into parent links. For idTree "a>b>c" and nameTree "X>Y>Z", this
      // adds a (no parent, so a root), b (parent a) and c (parent b). Segments equal to the text
      // "null" add no node. addIfIdAbsent keeps only the first node seen per id, so shared categories across
      // procedures appear once.
      for(int j=0;j<ids.length;j++)
      {
        //按类别树逐层加入节点，除首层外以上一层为父节点
        if(!ids[j].equals("null")) {
          CommonTypeModel typeModel = new CommonTypeModel();
          typeModel.setId(ids[j]);
          typeModel.setProcedureName(names[j]);
          if(j!=0)
            typeModel.setParentId(ids[j-1]);
          addIfIdAbsent(typeModelList,typeModel);
        }
      }
    }

    return typeModelList;
  }



  /**
   * Collects each distinct team, by id, from every procedure's teamProcedures and records in
   * procedureIds the ids of all procedures it serves; procedureId keeps only the first. Example:
   * P1 with teams T1 and T2, and P2 with T1, gives T1{procedureId P1, procedureIds [P1, P2]} and
   * T2{P1, [P1]}. A procedure that lists the same team twice adds its id twice. The result is
   * written to periodId/path/path+"班组列表".
   */
  public static void storageConstructionTeam(List<Procedures> procedures,String peroidId ,String path)
  {
    if(procedures==null)
    {
      return;
    }
    List<ProjectTeamInfo> models = new ArrayList<>();
    for(int i=0;i<procedures.size();i++)
    {
      Procedures procedures1 = procedures.get(i);
      if(procedures1!=null) {
        List<TeamProcedures> teamProcedures = procedures1.getTeamProcedures();
        if(teamProcedures!=null) {
          for (int j = 0; j < teamProcedures.size(); j++) {
            TeamProcedures teamProcedures1 = teamProcedures.get(j);
            if(teamProcedures1!=null) {
              TeamInfo teamInfo = teamProcedures1.getTeamInfo();
              if(teamInfo!=null) {
                boolean isExit =false;
                // A team already in models only gains this procedure's id; isExit stops a second
                // entry from being created for it.
                for(int k=0;k<models.size();k++){
                  ProjectTeamInfo projectTeamInfo = models.get(k);
                    if(projectTeamInfo!=null)
                    {
                      if(StringUtils.equals(teamInfo.getId(),projectTeamInfo.getId()))
                      {
                        // A null procedure id still counts the team as matched but records nothing
                        // for that procedure.
                        if(procedures1.getId()!=null){
                          if(projectTeamInfo.getProcedureIds()==null){
                            projectTeamInfo.setProcedureIds(new ArrayList<String>());
                            projectTeamInfo.getProcedureIds().add(procedures1.getId());
                          }else{
                          projectTeamInfo.getProcedureIds().add(procedures1.getId());
                            }
                        }
                        isExit =true;
                      }
                    }
                }
                if(!isExit){
               ProjectTeamInfo teamModel = new ProjectTeamInfo();
                if(teamInfo.getId()!=null){
                  teamModel.setId(teamInfo.getId());
                }
                if(teamInfo.getTeamName()!=null){
                  teamModel.setTeamName(teamInfo.getTeamName());
                }
                if(procedures1.getId()!=null){
                  teamModel.setProcedureId(procedures1.getId());
                  if(teamModel.getProcedureIds()==null) {
                    teamModel.setProcedureIds(new ArrayList<String>());
                  }
                  teamModel.getProcedureIds().add(procedures1.getId());
                }

                models.add(teamModel);
                }
              }
            }
          }
        }
      }
    }
    if(models.size()>0) {
      Gson gson = new GsonBuilder().disableHtmlEscaping().create();
      String str = gson.toJson(models);

      File file = new File(ConfigPath.downLoadDemsPath+peroidId+ File.separator, path);
      if(!file.exists())
      {
        file.mkdirs();
      }
      FileUtils.writeFile(ConfigPath.downLoadDemsPath +peroidId+File.separator+path, path+ "班组列表",
              str);
    }
  }

  /**
   * Reads the team list that storageConstructionTeam wrote for the same peroidId and path, and
   * keeps the teams whose procedureIds include proceduceId. Returns null when the file yields no
   * teams and an empty list when teams exist but none serve that procedure, so callers see two
   * different empty results.
   */
  public static ArrayList<ProjectTeamInfo> getConstructionTeam(String peroidId,String path ,String proceduceId)
  {
    String str= FileUtils.readTxtFile(ConfigPath.downLoadDemsPath+peroidId+ File.separator+path, path+ "班组列表");
    Gson g = new Gson();
    List<ProjectTeamInfo> terms =g.fromJson(str,new TypeToken<ArrayList<ProjectTeamInfo>>(){}.getType());
    if(terms!=null&&terms.size()>0){
      ArrayList<ProjectTeamInfo> newTeam = new ArrayList<>();
      for(int i=0;i<terms.size();i++){
        ProjectTeamInfo team = terms.get(i);
        if(team.getProcedureIds().contains(proceduceId))
        {
          newTeam.add(team);
        }
      }
      return  newTeam;
    }
    return  null;
  }


  /**
   * Walks team → partnerInfo → partnerCompany for every procedure and keeps one ContractingInfo
   * per distinct company id; teams with no partner info or company are skipped. Output goes to
   * periodId/path/path+"承包商列表".
   */
  public static void storageContract(List<Procedures> procedures,String peroidId ,String path)
  {
    if(procedures==null)
    {
      return;
    }
    List<ContractingInfo> models = new ArrayList<>();
    for(int i=0;i<procedures.size();i++)
    {
      Procedures procedures1 = procedures.get(i);
      if(procedures1!=null) {
        List<TeamProcedures> teamProcedures = procedures1.getTeamProcedures();
        if(teamProcedures!=null) {
        for (int j = 0; j < teamProcedures.size(); j++) {
          TeamProcedures teamProcedures1 = teamProcedures.get(j);
          if(teamProcedures1!=null) {
            TeamInfo teamInfo = teamProcedures1.getTeamInfo();
            if(teamInfo!=null) {
              PartnerInfo partnerInfo = teamInfo.getPartnerInfo();
                if(partnerInfo!=null){
                  PartnerCompany partnerCompany = partnerInfo.getPartnerCompany();
                  if(partnerCompany!=null) {
                    boolean isExit =false;
                    // The scan does not stop at a match, but because a company is added only when
                    // absent, the result is the same.
                    for(int k=0;k<models.size();k++){
                    ContractingInfo contractingInfo = models.get(k);
                      if(contractingInfo!=null)
                      {
                        if(StringUtils.equals(contractingInfo.getId(),partnerCompany.getId()))
                        {
                          isExit =true;
                        }
                      }
                    }
                    if(!isExit) {
                      ContractingInfo contracting = new ContractingInfo();
                      if (teamInfo.getId() != null) {
                      contracting.setId(partnerCompany.getId());
                        }
                      if (teamInfo.getTeamName() != null) {
                        contracting.setCorporateName(partnerCompany.getCorporateName());
                      }
                      models.add(contracting);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    if(models.size()>0) {
      Gson gson = new GsonBuilder().disableHtmlEscaping().create();
      String str = gson.toJson(models);

      File file = new File(ConfigPath.downLoadDemsPath+peroidId+ File.separator, path);
      if(!file.exists())
      {
        file.mkdirs();
      }
      FileUtils.writeFile(ConfigPath.downLoadDemsPath +peroidId+File.separator+path, path+ "承包商列表",
              str);
    }
  }

  /**
   * Produces one AcceptanceBatchCache per non-null acceptance note, each carrying the owning
   * procedure's id, so several caches can share one id. Each batch of the note becomes an
   * OperationInfo filled from both the batch and its note. Null notes and null batches add
   * nothing, while a note whose batch list is null still adds a cache with no operations. Output
   * goes to periodId/path/path+"验收批列表".
   */
  private static void storageAllAcceptanceBatch(
          List<Procedures> procedures, String peroidId ,String path) {

    if(procedures==null){
      return;
    }
    List<AcceptanceBatchCache> cacheN = new ArrayList<>();
    for(int i=0;i<procedures.size();i++) {
      Procedures procedures1 = procedures.get(i);
      if(procedures1!=null) {

        List<AcceptanceNote> acceptanceNotes = procedures1.getAcceptanceNotes();
        // A procedure with null acceptance notes is skipped.
        if(acceptanceNotes==null){
          continue;
        }
        for (int j = 0; j < acceptanceNotes.size(); j++) {
          AcceptanceNote acceptanceNote = acceptanceNotes.get(j);
          AcceptanceBatchCache acceptanceBatchCache = new AcceptanceBatchCache();
          if(procedures1.getId()!=null){
            acceptanceBatchCache.setId(procedures1.getId());
          }
          List<OperationInfo> operationInfoList = new ArrayList<>();
          if (acceptanceNote != null) {
            List<AcceptanceBatch> acceptanceBatchList = acceptanceNote.getAcceptanceBatch();
            if(acceptanceBatchList!=null) {
              for(int k=0;k<acceptanceBatchList.size();k++){
                OperationInfo operationInfo = new OperationInfo();
                AcceptanceBatch acceptanceBatchModel = acceptanceBatchList.get(k);
                if(acceptanceBatchModel!=null) {
                  operationInfo.setBatchNo(acceptanceBatchModel.getBatchNo());
                  if (!StringUtils.isEmpty(acceptanceBatchModel.getAcceptanceNoteId()))  {
                    operationInfo.setAcceptanceNoteId(acceptanceBatchModel.getAcceptanceNoteId());
                  }
                  if (!StringUtils.isEmpty(acceptanceBatchModel.getInspectorRole()))  {
                    operationInfo.setInspectorRole(acceptanceBatchModel.getInspectorRole());
                  }
                  if (!StringUtils.isEmpty(acceptanceBatchModel.getBatchStatus()))  {
                    operationInfo.setBatchStatus(acceptanceBatchModel.getBatchStatus());
                  }
                  if (acceptanceNote.getRegionName() != null) {
                    operationInfo.setRegionName(acceptanceNote.getRegionName());
                  }
                  // regionMinName is the last ">" segment of the region name; for example,
                  // "B1>3F>301" gives "301". A null region name makes split throw, and the catch
                  // lets this batch continue without a regionMinName.
                  try {
                    String[] names = acceptanceNote.getRegionName().split(">");
                    if (names[names.length - 1] != null) {
                      operationInfo.setRegionMinName(names[names.length - 1]);
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                  operationInfo.setId(acceptanceBatchModel.getId());
                  if (acceptanceNote.getProcedureName() != null) {
                    operationInfo.setProcedureName(acceptanceNote.getProcedureName());
                  }
                  if(acceptanceNote.getProcedureId()!=null){
                    operationInfo.setProcedureId(acceptanceNote.getProcedureId());
                  }

                  if(acceptanceNote.getPerjectPeriodId()!=null){
                    operationInfo.setProjectPeriodId(acceptanceNote.getPerjectPeriodId());
                  }


                  if(acceptanceNote.getRegionId()!=null){
                    operationInfo.setRegionId(acceptanceNote.getRegionId());
                  }
                  if(acceptanceNote.getRegionType()!=null){
                    operationInfo.setRegionType(acceptanceNote.getRegionType());
                  }

                  operationInfo.setBatchTimes(acceptanceNote.getBatchTimes());
                  // statementId comes from the batch's statusInfo and stays unset when either
                  // statusInfo or its id is missing.
                  StatusInfo statusInfo = acceptanceBatchModel.getStatusInfo();
                  if(statusInfo!=null) {
                    if(statusInfo.getId()!=null)
                    operationInfo.setStatementId(statusInfo.getId());
                  }
                  operationInfoList.add(operationInfo);
                }
              }
            }
            // These note fields are copied onto the cache after its batches are built, each only
            // when non-null.
            if (acceptanceNote.getRegionName() != null)
              acceptanceBatchCache.setRegionName(acceptanceNote.getRegionName());

            if (acceptanceNote.getProcedureName() != null)
              acceptanceBatchCache.setProcedureName(acceptanceNote.getProcedureName());

            if (acceptanceNote.getRegioinIdTree() != null)
              acceptanceBatchCache.setRegioinIdTree(acceptanceNote.getRegioinIdTree());
            if (acceptanceNote.getRegionNameTree() != null)
              acceptanceBatchCache.setRegionNameTree(acceptanceNote.getRegionNameTree());
            acceptanceBatchCache.setOperationInfoList(operationInfoList);
            cacheN.add(acceptanceBatchCache);
          }
        }
      }
      }
    if(cacheN.size()>0) {
      Gson gson = new GsonBuilder().disableHtmlEscaping().create();
      String str = gson.toJson(cacheN);

      File file = new File(ConfigPath.downLoadDemsPath+peroidId+ File.separator, path);
      if(!file.exists())
      {
        file.mkdirs();
      }
      FileUtils.writeFile(ConfigPath.downLoadDemsPath +peroidId+File.separator+path, path+ "验收批列表",
              str);
    }
  }

  /**
   * Searches a procedure tree of up to four levels for an id equal to postId, comparing only the
   * deepest node on each branch. A second-level node is compared only when its child list is null,
   * a third-level node likewise, and non-null fourth-level nodes always. Top-level ids are never
   * compared, and a node with an empty but non-null child list is never compared. Example:
   * [A{[B]}], where B has no list, matches "B" but not "A". Returns false for a null or empty
   * list.
   */
  public static boolean isProcedureContains(List<PrcessInfo> list,String postId)
  {
    if(list==null||list.size()==0)
     return false;
    for(int i=0;i<list.size();i++)
    {
      PrcessInfo prcessInfo = list.get(i);
      if(prcessInfo!=null)
      {
        List<PrcessInfo> prcessInfos = prcessInfo.getList();
        if(prcessInfos!=null)
        {
          for(int j=0;j<prcessInfos.size();j++)
          {
            if(prcessInfos.get(j)!=null)
            {
              List<PrcessInfo> prcessInfos1 = prcessInfos.get(j).getList();
              if(prcessInfos1!=null)
              {
                for(int k=0;k<prcessInfos1.size();k++)
                {
                  if(prcessInfos1.get(k)!=null)
                  {
                    List<PrcessInfo> prcessInfos2 = prcessInfos1.get(k).getList();
                    if(prcessInfos2!=null)
                    {
                      for(int l=0;l<prcessInfos2.size();l++)
                      {
                        if(prcessInfos2.get(l)!=null) {
                          if (postId.equals(prcessInfos2.get(l).getId()))
                            return true;
                        }
                      }
                    }
                    else
                    {
                      if(postId.equals(prcessInfos1.get(k).getId()))
                        return true;
                    }
                  }
                }
              }
              else
              {
                if(postId.equals(prcessInfos.get(j).getId()))
                  return true;
              }
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Writes the procedures exactly as parsed, without reshaping, to periodId/path/path+"验收工序列表".
   * Only an empty list returns early; a null list passes the check, and Gson serializes it as the
   * text null, which is then written.
   */
  public static void storageAcceptanceProcedures(List<Procedures> procedures,String peroidId,String path)
  {

    if(procedures!=null&&procedures.size()==0)
      return;
    Gson g = new GsonBuilder().disableHtmlEscaping().create();

    String str=g.toJson(procedures);

    File file = new File(ConfigPath.downLoadDemsPath+peroidId+ File.separator, path);
    if(!file.exists())
    {
      file.mkdirs();
    }
    FileUtils.writeFile(ConfigPath.downLoadDemsPath +peroidId+File.separator+path, path+ "验收工序列表",
            str);
  }

  /**
   * Finds the three chart area categories named by the localized strings offline_lb, offline_qt
   * and offline_dp, then converts each chart into a HouseChartInfo with one area list per
   * category. The JSON list goes to periodId/periodId+SysCode.OFF_HOUSECHART, while chart images
   * are fetched in the background. A null charts list writes nothing.
   */
  public static void storageHouseCharts(Object chartAreaTypes, List<Charts> charts, String periodId) {
    if(charts==null)
      return;
    // Only JSONException is caught here; any other runtime exception goes up to parseStorage's
    // catch, which then skips the room steps after this call. If chartAreaTypes does not serialize
    // to a JSON object, for example when it is null, the JSONObject constructor throws and nothing
    // is written.
    try {
      Gson g = new Gson();
      String str = g.toJson(chartAreaTypes);
      new ArrayList<>();
      JSONObject json = new JSONObject(str);
      String lbToken="";
      String qtToken ="";
      String dpToken ="";
      // Each key whose value text contains a category label becomes that category's token. When
      // several keys match, the last one iterated wins, and a token stays empty when none match.
      // Area type ids are later compared against these tokens.
      Iterator  i = json.keys();
      while(i.hasNext()){
        String key = i.next().toString();
       if(json.getString(key).contains(AppContext.mResource.getString(R.string.offline_qt))){
         qtToken =key;
        }
       if(json.getString(key).contains(AppContext.mResource.getString(R.string.offline_lb))){
         lbToken=key;
        }

        if(json.getString(key).contains(AppContext.mResource.getString(R.string.offline_dp))){
         dpToken=key;
        }

      }
        List<HouseChartInfo> houseChartInfoList = new ArrayList<>();


      TLog.log("storageHouseCharts chartsList 1 -->"+new Gson().toJson(charts));
      for(int i1=0;i1<charts.size();i1++)
      {
        Charts chartsModel = charts.get(i1);
        if(chartsModel!=null)
        {
          HouseChartInfo houseChartInfo = new HouseChartInfo();
          if(!StringUtils.isEmpty(chartsModel.getId())) {
            houseChartInfo.setId(chartsModel.getId());
          }
          if(!StringUtils.isEmpty(chartsModel.getHouseholdName())) {
            houseChartInfo.setHouseholdName(chartsModel.getHouseholdName());
          }
          if(!StringUtils.isEmpty(chartsModel.getHouseholdTypeId())) {
            houseChartInfo.setHouseholdTypeId(chartsModel.getHouseholdTypeId());
          }
          if(!StringUtils.isEmpty(chartsModel.getUnitChartImagePath())) {
            houseChartInfo.setUnitChartImagePath(chartsModel.getUnitChartImagePath());
            String ImagePath = chartsModel.getUnitChartImagePath();
            String HouseholdName = chartsModel.getHouseholdName();
            String id = chartsModel.getId();
            // The load runs asynchronously, so the bitmap is saved after this method may have
            // returned and after the JSON below is written. Failures and cancellations are ignored
            // and leave no image file. The listener captures periodId and HouseholdName for the
            // save path.
            ImageLoader.getInstance().loadImage(AppConfig.IMAGE_FONT_URL+ImagePath, new ImageLoadingListener() {
              @Override
              public void onLoadingStarted(String imageUri, View view) {

              }

              @Override
              public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

              }

              @Override
              public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // The bitmap is saved as "<household name>.jpg", the name QualityHiddenPicsActivity
                // matches, so two charts with the same name write the same file.
                CommUtil.getInstance().saveBitmap(bitmap, ConfigPath.downLoadDemsPath+periodId+ File.separator+"户型图片"+File.separator, HouseholdName+".jpg");
                TLog.log("storageHouseCharts chartsList 2 --> loading store complete");
              }
              @Override
              public void onLoadingCancelled(String imageUri, View view) {

              }
            });

          }
          if(!StringUtils.isEmpty(chartsModel.getHouseholdRemark())) {
            houseChartInfo.setRemark(chartsModel.getHouseholdRemark());
          }

          // houseChartList holds lb areas, houseChartList2 qt areas and houseChartList1 dp areas;
          // the setters at the end map them to the matching fields.
          List<HouseChart> houseChartList = new ArrayList<>();
          List<HouseChart> houseChartList1= new ArrayList<>();
          List<HouseChart> houseChartList2= new ArrayList<>();
          List<CharArea> charAreaList = chartsModel.getCharArea();

          if(charAreaList!=null){
            for(int j=0;j<charAreaList.size();j++)
            {
              CharArea charArea = charAreaList.get(j);

              if(charArea!=null)
              {
                HouseChart container = new HouseChart();
                // An area whose type id matches none of the tokens is dropped. Every area that
                // carries area information overwrites the chart's image width and height, so the
                // last such area decides them. Every kept area gets photoNum -1.
                if(StringUtils.equals(charArea.getHouseHoldChartTypeId(), lbToken)){
                  if(charArea.getId()!=null)
                    container.setId(charArea.getId());
                  if(charArea.getHouseholdAreaInformation()!=null)
                  {
                    container.setHouseholdAreaInformation(charArea.getHouseholdAreaInformation());
                    Gson g1 = new Gson();
                    // householdAreaInformation is itself a JSON string, parsed again into
                    // HouseInformation to read the image size.
                    HouseInformation houseInformation = g1.fromJson(charArea.getHouseholdAreaInformation(),HouseInformation.class);
                    houseChartInfo.setImageWidth(houseInformation.getImgWidth());
                    houseChartInfo.setImageHeight(houseInformation.getImgHeight());
                    TLog.log("storageHouseCharts chartsList 3 -->"+houseInformation.getImgWidth()+"---"+houseInformation.getImgHeight());
                  }

                  container.setHouseholdChartAreaTypeName(AppContext.mResource.getString(R.string.offline_lb));


                  List<PhotosRecord> photosRecords = charArea.getPhotosRecord();
                  if(photosRecords!=null){
                    container.setPhotosRecordList(photosRecords);
                  }

                  container.setPhotoNum(-1);
                  houseChartList.add(container);
                }
                if(StringUtils.equals(charArea.getHouseHoldChartTypeId(), qtToken)){
                  if(charArea.getId()!=null)
                    container.setId(charArea.getId());
                  if(charArea.getHouseholdAreaInformation()!=null)
                  {
                    container.setHouseholdAreaInformation(charArea.getHouseholdAreaInformation());
                    Gson g2 = new Gson();
                    HouseInformation houseInformation = g2.fromJson(charArea.getHouseholdAreaInformation(),HouseInformation.class);
                    houseChartInfo.setImageWidth(houseInformation.getImgWidth());
                    houseChartInfo.setImageHeight(houseInformation.getImgHeight());
                    TLog.log("storageHouseCharts chartsList 3 -->"+houseInformation.getImgWidth()+"---"+houseInformation.getImgHeight());
                  }

                  container.setHouseholdChartAreaTypeName(AppContext.mResource.getString(R.string.offline_qt));


                  List<PhotosRecord> photosRecords = charArea.getPhotosRecord();
                  if(photosRecords!=null){
                    container.setPhotosRecordList(photosRecords);
                  }

                  container.setPhotoNum(-1);
                  houseChartList2.add(container);
                }

                if(StringUtils.equals(charArea.getHouseHoldChartTypeId(), dpToken)){
                  if(charArea.getId()!=null)
                    container.setId(charArea.getId());
                  if(charArea.getHouseholdAreaInformation()!=null)
                  {
                    container.setHouseholdAreaInformation(charArea.getHouseholdAreaInformation());
                    Gson g3 = new Gson();
                    HouseInformation houseInformation = g3.fromJson(charArea.getHouseholdAreaInformation(),HouseInformation.class);
                    houseChartInfo.setImageWidth(houseInformation.getImgWidth());
                    houseChartInfo.setImageHeight(houseInformation.getImgHeight());
                    TLog.log("storageHouseCharts chartsList 3 -->"+houseInformation.getImgWidth()+"---"+houseInformation.getImgHeight());
                  }

                  container.setHouseholdChartAreaTypeName(AppContext.mResource.getString(R.string.offline_dp));


                  List<PhotosRecord> photosRecords = charArea.getPhotosRecord();
                  if(photosRecords!=null){
                    container.setPhotosRecordList(photosRecords);
                  }

                  container.setPhotoNum(-1);
                  houseChartList1.add(container);
                }

              }
            }
          }
          houseChartInfo.setLbHouseholdChartAreaList(houseChartList);
          houseChartInfo.setDpHouseholdChartAreaList(houseChartList1);
          houseChartInfo.setQtHouseholdChartAreaList(houseChartList2);
          houseChartInfoList.add(houseChartInfo);
        }
      }

        // Nothing is written when every chart in the list was null.
        if(houseChartInfoList.size()>0){
          Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String ste = gson.toJson(houseChartInfoList);
          FileUtils.writeFile(ConfigPath.downLoadDemsPath +periodId+ File.separator,periodId+SysCode.OFF_HOUSECHART,
                  ste);
        }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Dispatches on regionType "1" to "4", the same numbering the region trees use, where "3" marks
   * floors and "4" rooms; any other value returns null. Each branch returns a new empty list
   * without reading either region argument.
   */
  public static List<AcceptanceBatchCache> createAcceptanceBatch(String regionId,String regionIds,String regionType){
    if(StringUtils.equals(regionType,"1")){
      return createPeriodAcceptanceBatch(regionId,regionIds);
    }else if(StringUtils.equals(regionType,"2")){
      return createBuildAcceptanceBatch(regionId,regionIds);
    }else if(StringUtils.equals(regionType,"3")){
      return createFloorAcceptanceBatch(regionId,regionIds);
    }else if(StringUtils.equals(regionType,"4")){
      return createRoomAcceptanceBatch(regionId,regionIds);
    }
    return null;
  }
  public static List<AcceptanceBatchCache> createPeriodAcceptanceBatch(String regionId,String regionIds){
    List<AcceptanceBatchCache> list = new ArrayList<>();
    return list;
  }
  public static List<AcceptanceBatchCache> createBuildAcceptanceBatch(String regionId,String regionIds){

    List<AcceptanceBatchCache> list = new ArrayList<>();
    return list;
  }
  public static List<AcceptanceBatchCache> createFloorAcceptanceBatch(String regionId,String regionIds){

    List<AcceptanceBatchCache> list = new ArrayList<>();
    return list;
  }
  public static List<AcceptanceBatchCache> createRoomAcceptanceBatch(String regionId,String regionIds){

    List<AcceptanceBatchCache> list = new ArrayList<>();
    return list;
  }

  //列表中不存在相同id时才加入
  public  static void addIfIdAbsent(List<CommonTypeModel> models,CommonTypeModel commonTypeModel){
    // A linear scan, so filling a list of n nodes costs on the order of n² comparisons. The first
    // model for an id wins: if a later procedure's chain gives category b a different parent or
    // name, the earlier b is kept unchanged.
    for(int i=0;i<models.size();i++) {
      if(models.get(i).getId().equals(commonTypeModel.getId()))
        return;
    }
    models.add(commonTypeModel);
  }
}
