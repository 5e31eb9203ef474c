/*
 * Keeps shared option lists for selection dialogs (person types, rental person types, device
 * types, special person types and project periods) in static lists, and fills them from server
 * replies. Each getter returns its static list at once and, only while that list is empty, asks
 * PublicPersonInfoHttp to fetch it with this singleton as the callback. The reply comes back later
 * through onHttpFinish, which picks the target list by request key, clears it and refills it in
 * place, so callers holding the returned reference see the new entries. getWarnType builds a fixed
 * list locally and does no request.
 */
package com.ellelor.lems.helper;

import android.content.Context;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.lems.model.equipment.entity.EquInfoBean;
import com.ellelor.lems.model.personinfo.entity.PersonEntity;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements HttpCallback so that every request started by the getters reports back to
 * onHttpFinish on this same object.
 */
public class PublicPersonInfoMethod implements HttpCallback {
  
  /**
   * Single shared instance, created on the first getInstance call and reused after that.
   */
  private static PublicPersonInfoMethod mPublicPersonInfoMethod;
  /**
   * Common person types, refilled in the GET_LEMS_COMMON_PERSON_TYPE branch of onHttpFinish.
   */
  public static List<SelectDialogEntity> mList = new ArrayList<SelectDialogEntity>();
  public static List<SelectDialogEntity> specialPersonTypes = new ArrayList<SelectDialogEntity>();
  public static String imgTempPath = "";
  public static String realPicTempPath = "";
  public static String safePicTempPath;
  public static String specialPicTempPath;
  public static String IDFrontTempPath;
  public static String IDOppositeTempPath;
  //项目时间段
  public static List<ProjectPeroidInfo> mProjectPeroids = new ArrayList<ProjectPeroidInfo>();
  /**
   * Project periods fetched with isAll true; the first entry is "全部项目" with an empty id.
   */
  public static List<SelectDialogEntity> projectList = new ArrayList<SelectDialogEntity>();
  //除全部以外的项目列表
  public static List<SelectDialogEntity> noAllProjectList = new ArrayList<SelectDialogEntity>();
  public static List<SelectDialogEntity> rentList = new ArrayList<SelectDialogEntity>();
  //设备类型
  public static List<SelectDialogEntity> deviceTypes = new ArrayList<SelectDialogEntity>();
  public static List<SelectDialogEntity> deviceStatusList = new ArrayList<SelectDialogEntity>();
  
  private static final String TAG = "PublicPersonInfoMethod";
  
  public static PublicPersonInfoMethod getInstance(){
    if(mPublicPersonInfoMethod==null){
      mPublicPersonInfoMethod = new PublicPersonInfoMethod();
    }
    return mPublicPersonInfoMethod;
  }

  /**
   * The isAll flag only shapes the request that fills an empty list. Once the list has entries, a
   * later call with a different flag gets the cached list unchanged: after a first call with true,
   * a call with false still sees the leading "全部" entry. Each call made before the reply arrives
   * sends another request, because the list is still empty.
   */
  public List<SelectDialogEntity> getCommonPersonType(Context context,boolean isAll){
    if(mList.size()<=0){
      PublicPersonInfoHttp.getCommonPersonType(this,isAll);
    }
    
    return mList;
  }
  
  public List<SelectDialogEntity> getCommonRentPersonType(Context context,boolean isAll){
    if(rentList.size()<=0){
      PublicPersonInfoHttp.getCommonRentPersonType(this,isAll);
    }
    
    return rentList;
  }

  public List<SelectDialogEntity> getDeviceType(Context context,boolean isAll){
    if(deviceTypes.size()<=0){
      PublicPersonInfoHttp.getDeviceType(this,isAll);
    }
    
    return deviceTypes;
  }
  
  public List<SelectDialogEntity> getSpecialPersonType(Context context,boolean isAll){
    if(specialPersonTypes.size()<=0){
      PublicPersonInfoHttp.getSpecialPersonType(this,isAll);
    }
    
    return specialPersonTypes;
  }

  /**
   * This getter and getNoAllProjectPeriodList share one reply branch, which chooses between
   * projectList and noAllProjectList by the isAll tag on the request, not by which getter started
   * it.
   */
  public List<SelectDialogEntity> getProjectPeriodList(Context context,boolean isAll){
    if(projectList.size()<=0){
      PublicPersonInfoHttp.getProjectPeriodList(this,isAll);
    }
    
    return projectList;
  }
  
  public List<SelectDialogEntity> getNoAllProjectPeriodList(Context context,boolean isAll){
    if(noAllProjectList.size()<=0){
      PublicPersonInfoHttp.getNoAllProjectPeriodList(this,isAll);
    }
    
    return noAllProjectList;
  }
  
  /**
   * Builds a new list on each call, so callers may change selection flags without touching shared
   * state. It has six entries, all unselected: an empty id for "all types", then ids "1" to "5".
   */
  public List<SelectDialogEntity> getWarnType(Context context){
    List<SelectDialogEntity> warnTypeList = new ArrayList<SelectDialogEntity>();
    SelectDialogEntity entity = new SelectDialogEntity();
    entity.setmSelectId("");
    entity.setmSelectName("全部类型");
    entity.setmIsSelect(false);
    warnTypeList.add(entity);
    entity = new SelectDialogEntity();
    entity.setmSelectId("1");
    entity.setmSelectName("运行异常");
    entity.setmIsSelect(false);
    warnTypeList.add(entity);
    entity = new SelectDialogEntity();
    entity.setmSelectId("2");
    entity.setmSelectName("人员证件");
    entity.setmIsSelect(false);
    warnTypeList.add(entity);
    entity = new SelectDialogEntity();
    entity.setmSelectId("3");
    entity.setmSelectName("设备证件");
    entity.setmIsSelect(false);
    warnTypeList.add(entity);
    entity = new SelectDialogEntity();
    entity.setmSelectId("4");
    entity.setmSelectName("设备报废");
    entity.setmIsSelect(false);
    warnTypeList.add(entity);
    entity = new SelectDialogEntity();
    entity.setmSelectId("5");
    entity.setmSelectName("设备故障");
    entity.setmIsSelect(false);
    warnTypeList.add(entity);
    return warnTypeList;
  }
  
  /**
   * The string argument is the request key, and it picks which list to rebuild. Keys that match no
   * branch are ignored.
   */
  @Override
  public void onHttpFinish(ServerResponse response,
      Map<String, String> params, String string) {
    
    if(string.equals(AppConfig.GET_LEMS_COMMON_PERSON_TYPE)){
      // The status is turned into text before it is compared with "0", so the check works for both
      // numeric and string statuses.
      if(StringUtils.equals(response.getStatus() + "", "0")){
        // The list is cleared only on success, so a failed reply leaves earlier contents in place.
        mList.clear();
        // isAll comes back through the request tag map, not through the response body. It stays
        // false when the key is absent.
        Map<String, Object> map = response.getRequestTagMap();
        Set<String> set = map.keySet();
        boolean isAll = false;
        for (String keyString : set) {
          if(keyString.equals("isAll")){
            isAll = (Boolean)map.get(keyString);
          }
        }
        // The "all" entry is always built but only added when isAll is set. With isAll true and
        // three results, the list becomes four entries: the empty-id one first, then the three in
        // server order.
        SelectDialogEntity entity = new SelectDialogEntity();
        entity.setmSelectId("");
        entity.setmSelectName("全部");
        List<PersonEntity> result = (List<PersonEntity>) response.getResult();
        if(isAll){
          mList.add(entity);
        }
        for (int i = 0; i < result.size(); i++) {
          PersonEntity personEntity = result.get(i);
          SelectDialogEntity mmentity = new SelectDialogEntity();
          mmentity.setmSelectId(personEntity.getId());
          mmentity.setmSelectName(personEntity.getName());
          mList.add(mmentity);
        }
      }else{
        // On a non-zero status the server message is shown as a toast and the list is left as it
        // was.
        AppContext.showToast(response.getMessage());
      }
    }else if(string.equals(AppConfig.GET_LEMS_COMMON_RENTPERSON_TYPE)){
      if(StringUtils.equals(response.getStatus() + "", "0")){
        rentList.clear();
        Map<String, Object> map = response.getRequestTagMap();
        Set<String> set = map.keySet();
        boolean isAll = false;
        for (String keyString : set) {
          if(keyString.equals("isAll")){
            isAll = (Boolean)map.get(keyString);
          }
        }
        SelectDialogEntity entity = new SelectDialogEntity();
        entity.setmSelectId("");
        entity.setmSelectName("全部");
        List<PersonEntity> result = (List<PersonEntity>) response.getResult();
        if(isAll){
          rentList.add(entity);
        }
        for (int i = 0; i < result.size(); i++) {
          PersonEntity personEntity = result.get(i);
          SelectDialogEntity mmentity = new SelectDialogEntity();
          mmentity.setmSelectId(personEntity.getId());
          mmentity.setmSelectName(personEntity.getName());
          rentList.add(mmentity);
        }
      }else{
        AppContext.showToast(response.getMessage());
      }
    }else if(string.equals(AppConfig.GET_LEMS_EQUIPMENT_TYPE)){//设备类型
      if(StringUtils.equals(response.getStatus() + "", "0")){
        deviceTypes.clear();
        Map<String, Object> map = response.getRequestTagMap();
        Set<String> set = map.keySet();
        boolean isAll = false;
        for (String keyString : set) {
          if(keyString.equals("isAll")){
            isAll = (Boolean)map.get(keyString);
          }
        }
        SelectDialogEntity entity = new SelectDialogEntity();
        entity.setmSelectId("");
        entity.setmSelectName("全部");
        if(isAll){
          deviceTypes.add(entity);
        }
        List<EquInfoBean> result = (List<EquInfoBean>) response.getResult();
        for (int i = 0; i < result.size(); i++) {
          EquInfoBean typeBean = result.get(i);
          SelectDialogEntity mmentity = new SelectDialogEntity();
          mmentity.setmSelectId(typeBean.getId());
          mmentity.setmSelectName(typeBean.getTypeName());
          deviceTypes.add(mmentity);
        }
      }else{
        AppContext.showToast(response.getMessage());
      }
    }else if(string.equals(AppConfig.GET_LEMS_SPECIAL_PERSON_TYPE)){
      if(StringUtils.equals(response.getStatus() + "", "0")){
        specialPersonTypes.clear();
        Map<String, Object> map = response.getRequestTagMap();
        Set<String> set = map.keySet();
        boolean isAll = false;
        for (String keyString : set) {
          if(keyString.equals("isAll")){
            isAll = (Boolean)map.get(keyString);
          }
        }
        // Unlike the other branches, id and name are set only when the entry is about to be added.
        SelectDialogEntity entity = new SelectDialogEntity();
        if(isAll){
          entity.setmSelectId("");
          entity.setmSelectName("全部");
          specialPersonTypes.add(entity);
        }
        List<PersonEntity> result = (List<PersonEntity>) response.getResult();
        for (int i = 0; i < result.size(); i++) {
          PersonEntity personEntity = result.get(i);
          SelectDialogEntity mmentity = new SelectDialogEntity();
          mmentity.setmSelectId(personEntity.getId());
          mmentity.setmSelectName(personEntity.getName());
          specialPersonTypes.add(mmentity);
        }
      }else{
        AppContext.showToast(response.getMessage());
      }
    }else if(string.equals(AppConfig.GET_LEMS_PROJECTPERIODLIST_URL)){
      if(StringUtils.equals(response.getStatus() + "", "0")){
        Map<String, Object> map = response.getRequestTagMap();
        Set<String> set = map.keySet();
        boolean isAll = false;
        for (String keyString : set) {
          if(keyString.equals("isAll")){
            isAll = (Boolean)map.get(keyString);
          }
        }
        if(isAll){
          projectList.clear();
        }else{
          noAllProjectList.clear();
        }
        SelectDialogEntity entity = new SelectDialogEntity();
        entity.setmSelectId("");
        entity.setmSelectName("全部项目");
        // The leading "全部项目" entry goes only into projectList; noAllProjectList holds server
        // entries alone.
        if(isAll){
          projectList.add(entity);
        }
        List<ProjectPeroidInfo> result = (List<ProjectPeroidInfo>) response.getResult();
        for (int i = 0; i < result.size(); i++) {
          ProjectPeroidInfo periodInfo = result.get(i);
          SelectDialogEntity mmentity = new SelectDialogEntity();
          mmentity.setmSelectId(periodInfo.getId());
          mmentity.setmSelectName(periodInfo.getPeriodName());
          // Each period goes to one list only, chosen by the same isAll flag that decided which
          // list was cleared.
          if(isAll){
            projectList.add(mmentity);
          }else{
            noAllProjectList.add(mmentity);
          }
          
        }
      }else{
        AppContext.showToast(response.getMessage());
      }
    }
  }

}
