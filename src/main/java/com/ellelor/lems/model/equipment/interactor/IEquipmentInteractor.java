/*
 * Contract for equipment requests. Each method starts one call and returns nothing, so results
 * arrive only through the HttpCallback.
 */
package com.ellelor.lems.model.equipment.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.RequestEquipmentInfo;

import java.util.List;

public interface IEquipmentInteractor {
    void getEquipmentPage(RequestEquipmentInfo equInfoRequestBean, int page, HttpCallback callback);    //获取用户自己的机械分页信息

    void editEquipmentInfo(EquInfoRequestBean requestBean, HttpCallback callback);  //编辑，新增和编辑用同一个接口

    void getEquipmentInfo(String id, HttpCallback callback);    //按id获取机械信息

    void delEquipmentInfo(String id, HttpCallback callback);    //按id删除机械id

    void uploadEquipmentDocumentPic(List<String> imgs,HttpCallback callback);    //上传证件的方法

    void getEquipmentTypeList(HttpCallback callback);

    /**
     * The id here is a device type id, since the implementation sends it under deviceTypeId.
     */
    void getEquipmentDocumentList(String id, HttpCallback callback);

    void getEquipmnetProjects(HttpCallback callback);

    /**
     * Whether this call binds or unbinds depends on whether projectId is set on the argument.
     */
    void bindOrUnbindEquipmentProject(RequestEquipmentInfo requestEquipmentInfo, HttpCallback callback);

    void getEquipmentDocumentOperateList(RequestEquipmentInfo requestBean, HttpCallback callback);

    void postEquipmentDocumentOperateIfo(RequestEquipmentInfo requestBean, HttpCallback callback);

    void getEquipemntOpeartePersons(RequestEquipmentInfo requestBean, HttpCallback callback);

    void setEquipemntTrouble(String id, int troubleHappen, HttpCallback callback);      //设置异常

    /**
     * Needs both the equipment id and the project id, like getEquipmentRegisterInfo.
     */
    void getEquipmentSectionList(String id, String projectId, HttpCallback callback);

    void addEquipmentSectionInfo(EquInfoRequestBean requestBean, HttpCallback callback);

    /**
     * The bean's flag chooses the action, and only "add" binds.
     */
    void bindOrUnbindEquipmentOperatePersons(EquInfoRequestBean requestBean, HttpCallback callback);

    void getEquipmentRegisterInfo(String id, String projectId, HttpCallback callback);

    /**
     * Removes a section added by addEquipmentSectionInfo, using its id.
     */
    void deleteEquipmentSectionInfo(String id, HttpCallback callback);

}
