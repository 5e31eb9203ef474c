/*
 * Wraps each equipment operation as one HTTP request. Every method fills a string map (or a file
 * map for uploads), picks an endpoint from AppConfig, hands a result class to setClz and sends
 * asynchronously, so each void method returns before any reply and results reach callers only
 * through the HttpCallback. Id lookups send ids as separate fields, while edits and bean-based
 * queries send the whole bean serialized by Gson as one "params" field. The only shared state is
 * uploadFiles, which the upload method sets. A few methods choose between two endpoints from one
 * input value.
 */
package com.ellelor.lems.model.equipment.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.lems.model.equipment.entity.AttachEntity;
import com.ellelor.lems.model.equipment.entity.DeviceBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.EquTypeBean;
import com.ellelor.lems.model.equipment.entity.EquipRegisterInfo;
import com.ellelor.lems.model.equipment.entity.RequestEquipmentInfo;
import com.ellelor.lems.model.equipment.entity.TowerLiftInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentInteractor implements IEquipmentInteractor{

    /**
     * Holds the list passed to the latest uploadEquipmentDocumentPic call. The caller's reference
     * is stored, not a copy, so the caller's later changes show here too.
     */
    private List<String> uploadFiles = new ArrayList<>();

    /**
     * Returns the live list, which stays empty until the first upload call.
     */
    public List<String> getUploadFiles() {
        return uploadFiles;
    }

    @Override
    public void getEquipmentPage(RequestEquipmentInfo requestDevice, int page, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", "" + page);
        // Filters go as separate form fields, and the page size is fixed. For example, page 2 is
        // sent as "2" with pageSize "20".
        params.put("pageSize", "" + 20);
        params.put("projectId", requestDevice.getProjectId()); //String
        params.put("status", requestDevice.getStatus()); //String
        params.put("key", requestDevice.getKey());//String
        params.put("deviceTypeId", requestDevice.getDeviceTypeId());//String
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GET_EQUIPMENT_PAGE_URL);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(DeviceBean.class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void editEquipmentInfo(EquInfoRequestBean equInfoRequestBean, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The whole bean goes as JSON in one "params" field. Gson leaves out null fields by
        // default, so properties that were never set are not sent.
        params.put("params", new Gson().toJson(equInfoRequestBean) + "");
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.POST_LEMS_EQUIPMENT_INFO);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(String.class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void getEquipmentInfo(String deviceId, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The id goes under key "id". EquInfoRequestBean, the same type used to submit edits, is
        // the result class.
        params.put("id", deviceId);
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_EQUIPMENT_DETAIL);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(EquInfoRequestBean.class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void delEquipmentInfo(String deviceId, HttpCallback callback) {

        Map<String, String> params = new HashMap<String, String>();
        // Uses the same id-only form as the detail call, aimed at the delete endpoint with a
        // String result.
        params.put("id", deviceId);
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.DEL_LEMS_EQUIPMENT_INFO);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(String.class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void uploadEquipmentDocumentPic(List<String> imgs,HttpCallback callback) {
        // The stored list is replaced before the loop, so getUploadFiles reflects this batch while
        // its requests are still pending.
        this.uploadFiles = imgs;
        // Sends one separate request per path, all sharing the same callback. An empty list sends
        // nothing.
        for(String photoPath:this.uploadFiles){
            File uploadFile = new File(photoPath);
            // Gives the size in whole kilobytes by integer division. 307,200 bytes gives 300 and
            // is not compressed, while 308,224 bytes gives 301 and is. File.length returns 0 for a
            // missing file.
            long fileSize = uploadFile.length() / 1024;
            // Compression runs only for existing files over 300 KB. The upload below always sends
            // the File built from the original path.
            if(uploadFile.exists() && fileSize > 300){
                String path = uploadFile.getAbsolutePath();
                BitmapUtils.compressUpImage(path);
            }
            // Builds a fresh map for each file, with the file under key "file" and the "FILEUP"
            // method type, instead of the string form map used elsewhere.
            Map<String,Object> params =new HashMap<String,Object>();
            params.put("file", uploadFile);
            // Unlike the other calls, this URL is built by concatenating AppConfig.WEBSERVICE_URL
            // and IMG_UPLOAD_URL.
            HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL+AppConfig.IMG_UPLOAD_URL);
            httpBuilder.setFileParams(params).setMethodType("FILEUP").setClz(String.class);
            HttpInvoker httpInvoker = httpBuilder.build();
            httpInvoker.sendAsyncHttpRequest(callback);
        }
    }

    @Override
    public void getEquipmentTypeList(HttpCallback callback) {
        // The map is empty, so the request carries no form fields. An array of EquTypeBean is the
        // result class.
        HashMap<String,String> params = new HashMap<String,String>();
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_EQUIPMENT_TYPE);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(EquTypeBean[].class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void getEquipmentDocumentList(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The id argument is sent under key "deviceTypeId", so callers must pass a device type id,
        // not a device id.
        params.put("deviceTypeId", id);
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_DEVICE_DOCINFO);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(RentCardEntity[].class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void getEquipmnetProjects(HttpCallback callback) {
        // Sends no fields, with an array of ProjectPeroidInfo as the result class.
        HashMap<String,String> params = new HashMap<String,String>();
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_PROJECTPERIODLIST_URL);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(ProjectPeroidInfo[].class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void bindOrUnbindEquipmentProject(RequestEquipmentInfo requestEquipmentInfo, HttpCallback callback) {
        String url;
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", requestEquipmentInfo.getId());
        // A non-null, non-empty projectId binds: it is sent along with id to
        // ADD_LEMS_BIND_PROJECT. A null or "" projectId unbinds, and then only id is sent.
        if(requestEquipmentInfo.getProjectId() != null && requestEquipmentInfo.getProjectId().length() > 0){
            params.put("projectId", requestEquipmentInfo.getProjectId());
            url = AppConfig.ADD_LEMS_BIND_PROJECT;
        }else{
            url = AppConfig.UNBIND_LEMS_PROJECT;
        }
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(url);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(String.class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void getEquipmentDocumentOperateList(RequestEquipmentInfo requestEquipmentInfo, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Serializes the whole RequestEquipmentInfo, so every non-null field set on it reaches the
        // server inside "params".
        params.put("params", new Gson().toJson(requestEquipmentInfo)+"");
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GE_LEMST_DOCUMENT);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(AttachEntity[].class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void postEquipmentDocumentOperateIfo(RequestEquipmentInfo requestEquipmentInfo, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Uses the same JSON "params" form as the document list call, but sends it to the edit
        // endpoint with a String result.
        params.put("params", new Gson().toJson(requestEquipmentInfo)+"");
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.EDIT_LEMS_DOCUMENT);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(String.class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void getEquipemntOpeartePersons(RequestEquipmentInfo requestEquipmentInfo, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Looks up persons with the same serialized bean, using an array of PersonInfoEntity as
        // the result class.
        params.put("params", new Gson().toJson(requestEquipmentInfo)+"");
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_DEVICEPERSONS);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(PersonInfoEntity[].class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void setEquipemntTrouble(String id, int troubleHappen, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        String url;
        // Only exactly 1 selects SET_LEMS_EQUIPMENT_HASTROUBLE. The values 0, 2 and any other
        // value select SET_LEMS_EQUIPMENT_NOTROUBLE.
        if(troubleHappen == 1){
            url = AppConfig.SET_LEMS_EQUIPMENT_HASTROUBLE;
        }else{
            url = AppConfig.SET_LEMS_EQUIPMENT_NOTROUBLE;
        }
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(url);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(String.class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void getEquipmentSectionList(String id, String projectId, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Sends id and projectId as separate fields, with an array of TowerLiftInfo as the result
        // class.
        params.put("id", id);
        params.put("projectId", projectId);
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_EQUIPMENT_SECTION);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(TowerLiftInfo[].class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void addEquipmentSectionInfo(EquInfoRequestBean equInfoRequestBean, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Adding a section sends the serialized bean, while deleteEquipmentSectionInfo below needs
        // only an id.
        params.put("params", new Gson().toJson(equInfoRequestBean) + "");
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.ADD_LEMS_EQUIPMENT_SECTION);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(String.class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void bindOrUnbindEquipmentOperatePersons(EquInfoRequestBean requestEquinfoBean, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("params", new Gson().toJson(requestEquinfoBean)+"");
        HttpInvoker.builder httpBuilder;
        // Only a flag of exactly "add" binds. Any other text, including "Add", goes to
        // DELETE_LEMS_BIND_PERSON. A null flag throws NullPointerException before any request is
        // built.
        if(requestEquinfoBean.getFlag().equals("add")){
            httpBuilder = HttpInvoker.createBuilder(AppConfig.BIND_LEMS_PERSON);
        }else{
            httpBuilder = HttpInvoker.createBuilder(AppConfig.DELETE_LEMS_BIND_PERSON);
        }
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(String.class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void getEquipmentRegisterInfo(String id, String projectId, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Takes the same id and projectId pair as the section list, but expects a single
        // EquipRegisterInfo.
        params.put("id", id);
        params.put("projectId", projectId);
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_EQUIPEMNT_REGISTER);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(EquipRegisterInfo.class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void deleteEquipmentSectionInfo(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Deletes one section by id alone and is the counterpart of addEquipmentSectionInfo.
        params.put("id", id);
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.DEL_LEMS_EQUIPMENT_SECTION);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(String.class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }
}
