/*
 * Manages equipment records and their related data for one view: paging, detail, edit and delete,
 * document photos, types, documents, project binding, operators, hazard flags, sections and
 * registration info. Each request method forwards its arguments to an EquipmentInteractor, with
 * this presenter as the callback. onHttpFinish matches the response tag against the AppConfig
 * constants in a single if-else chain and calls the matching view method. Status "0" means
 * success. Fetch branches call the view only on success and otherwise show the server's message.
 * Most write branches pass the status string to the view on both outcomes, adding a toast on
 * failure. The view must be attached before responses arrive.
 */
package com.ellelor.lems.presenter.equipment;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.DeviceBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.EquipRegisterInfo;
import com.ellelor.lems.model.equipment.entity.RequestEquipmentInfo;
import com.ellelor.lems.model.equipment.interactor.EquipmentInteractor;

import java.util.List;
import java.util.Map;

public class EquipmentPresenterImpl implements IEquipmentContract.EquipmentPresenter, HttpCallback {

    /**
     * Null until onViewAttached; each branch of onHttpFinish writes to it.
     */
    private IEquipmentContract.EquipmentView mView = null;

    /**
     * Typed as the concrete EquipmentInteractor rather than an interface, and created together
     * with the presenter.
     */
    private EquipmentInteractor equipmentInteractor = new EquipmentInteractor();

    @Override
    public void onViewAttached(IEquipmentContract.EquipmentView view) {
        mView = view;
    }


    @Override
    public void onHttpFinish(ServerResponse responseStr, Map<String, String> requestParams, String mTag) {

        // Only the first matching tag is handled, and a tag outside the chain is ignored. Some
        // branches accept either of two tags, so both requests of a pair share one view callback.
        if (mTag.equals(AppConfig.GET_EQUIPMENT_PAGE_URL)) {//获取设备列表分页
            // The status becomes text by appending "", so a numeric 0 compares equal to "0"; a
            // null status becomes "null" and takes the failure branch.
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                // The cast assumes the interactor parsed the paged list into a DeviceBean; a
                // mismatch throws ClassCastException.
                DeviceBean result = (DeviceBean) responseStr.getResult();
                mView.setGetEquipmentPageSuccess(result);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }

        } else if (mTag.equals(AppConfig.POST_LEMS_EQUIPMENT_INFO)) {//新增或者修改项目里面的设备信息
            //当服务器返回正确的时候
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                // The view gets the status string on both outcomes, so it can tell a saved record
                // ("0") from a rejected one. In the failure branch the same call is followed by a
                // toast of the server message.
                mView.setEditEquipmentInfoSuccess(responseStr.getStatus() + "");
            } else {
                //当服务器返回错误的信息的耗时候
                mView.setEditEquipmentInfoSuccess(responseStr.getStatus() + "");
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.GET_LEMS_EQUIPMENT_DETAIL)) {//获取设备的详细的信息

            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                // The detail response is read as an EquInfoRequestBean, the same type
                // editEquipmentInfo sends, so a fetched record can be edited and posted back.
                EquInfoRequestBean result = (EquInfoRequestBean) responseStr.getResult();
                mView.setGetEquipmentInfoSuccess(result);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.DEL_LEMS_EQUIPMENT_INFO)) {//删除设备的详情

            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                // Deleting reports through the same view method as editing, so the view receives
                // "0" here just as it does after a save.
                mView.setEditEquipmentInfoSuccess(responseStr.getStatus() + "");
            } else {
                //当服务器返回错误的信息的耗时候
                mView.setEditEquipmentInfoSuccess(responseStr.getStatus() + "");
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)) {//添加设备资料照片
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                // On success the result is read as a single String, the uploaded image's URL, and
                // passed to the view.
                String imageUrl = (String) responseStr.getResult();
                mView.setEquipmentDocumentPicSuccess(imageUrl);
            } else {
                // Unlike the other branches, a failed upload shows a fixed message instead of the
                // server's text.
                AppContext.showToast("上传失败！");
            }

        } else if (mTag.equals(AppConfig.GET_LEMS_EQUIPMENT_TYPE)) {//获取设备类型列表
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                List typeList = (List) responseStr.getResult();
                mView.setEquipmentTypeList(typeList);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.GET_LEMS_DEVICE_DOCINFO)) {//查询设备资料
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                List typeList = (List) responseStr.getResult();
                mView.setEquipmentDocumentList(typeList);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.GET_LEMS_PROJECTPERIODLIST_URL)) {//查询项目添加的项目编号
            // This tag is also handled by SafetyPresenterImpl; each presenter only sees the
            // responses to requests it sent itself as callback.
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                List typeList = (List) responseStr.getResult();
                mView.setEquipmnetProjects(typeList);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.ADD_LEMS_BIND_PROJECT) || mTag.equals(AppConfig.UNBIND_LEMS_PROJECT)) {//绑定项目和解绑项目
            // The bind and unbind tags share this branch, so the view cannot tell from the
            // callback which of the two requests finished.
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                mView.setbindOrUnbindEquipmentProjectCode(responseStr.getStatus() + "");
            } else {
                mView.setbindOrUnbindEquipmentProjectCode(responseStr.getStatus() + "");
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.GE_LEMST_DOCUMENT)) {//获取设备资料列表
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                List typeList = (List) responseStr.getResult();
                mView.setEquipmentDocumentOperateList(typeList);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.EDIT_LEMS_DOCUMENT)) {//编辑、添加设备资料信息

            //当服务器返回正确的时候
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                mView.setPostEquipmentDocumentOperateIfo(responseStr.getStatus() + "");
            } else {
                //当服务器返回错误的信息的耗时候
                mView.setPostEquipmentDocumentOperateIfo(responseStr.getStatus() + "");
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.GET_LEMS_DEVICEPERSONS)) {//获取设备操作人员列表
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                List typeList = (List) responseStr.getResult();
                mView.setEquipemntOpeartePersons(typeList);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.SET_LEMS_EQUIPMENT_HASTROUBLE) || mTag.equals(AppConfig.SET_LEMS_EQUIPMENT_NOTROUBLE)) {//设置设备有隐患或者标记隐患无效
            //当服务器返回正确的时候
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                // Marking a hazard and clearing it share this branch, and the status is reported
                // on both outcomes.
                mView.setEquipmentTroubleSuccess(responseStr.getStatus() + "");
            } else {
                //当服务器返回错误的信息的耗时候
                mView.setEquipmentTroubleSuccess(responseStr.getStatus() + "");
                AppContext.showToast(responseStr.getMessage());
            }

        } else if (mTag.equals(AppConfig.ADD_LEMS_EQUIPMENT_SECTION)) {//添加设备段信息
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                // Only success reaches the view here; on failure it is not called, so it only
                // learns of the problem through the toast.
                mView.setAddEquipmentSectionSuccess(responseStr.getStatus() + "");
            } else {
                AppContext.showToast(responseStr.getMessage());
            }

        } else if (mTag.equals(AppConfig.GET_LEMS_EQUIPMENT_SECTION)) {//获取设备段信息
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                List typeList = (List) responseStr.getResult();
                mView.setEquipmentSectionList(typeList);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }

        } else if (mTag.equals(AppConfig.BIND_LEMS_PERSON) || mTag.equals(AppConfig.DELETE_LEMS_BIND_PERSON)) {//构机人员绑定、解绑定
            //当服务器返回正确的时候
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                // Binding and unbinding operators share this branch; as with project binding, the
                // view gets the status either way.
                mView.setBindOrUnbindEquipmentOperatePersonsSuccess(responseStr.getStatus() + "");
            } else {
                //当服务器返回错误的信息的耗时候
                mView.setBindOrUnbindEquipmentOperatePersonsSuccess(responseStr.getStatus() + "");
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.GET_LEMS_EQUIPEMNT_REGISTER)) {//获取设备登记信息
            //当服务器返回正确的时候
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                // Unlike most fetches here, the result is a single EquipRegisterInfo object, not a
                // List.
                EquipRegisterInfo typeList = (EquipRegisterInfo) responseStr.getResult();
                mView.setEquipmentRegisterInfo(typeList);
            } else {
                //当服务器返回错误的信息的耗时候
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.DEL_LEMS_EQUIPMENT_SECTION)) {//删除设备段设置
            //当服务器返回正确的时候
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                // As with adding a section, a failed delete does not reach the view.
                mView.setDeleteEquipmentSectionSuccess(responseStr.getStatus() + "");
            } else {
                //当服务器返回错误的信息的耗时候
                AppContext.showToast(responseStr.getMessage());
            }
        }
    }

    @Override
    public void onDestroyed() {
    }


    @Override
    public void getEquipmentPage(RequestEquipmentInfo equipmentInfo, int page) {
        // Passing this as the callback returns every interactor reply to onHttpFinish.
        equipmentInteractor.getEquipmentPage(equipmentInfo, page, this);
    }

    @Override
    public void editEquipmentInfo(EquInfoRequestBean requestBean) {
        equipmentInteractor.editEquipmentInfo(requestBean, this);
    }

    @Override
    public void getEquipmentInfo(String guid) {
        equipmentInteractor.getEquipmentInfo(guid, this);
    }

    @Override
    public void delEquipmentInfo(String guid) {
        equipmentInteractor.delEquipmentInfo(guid, this);
    }

    @Override
    public void uploadEquipmentDocumentPic(List<String> params) {
        equipmentInteractor.uploadEquipmentDocumentPic(params, this);
    }

    @Override
    public void getEquipmentTypeList() {
        equipmentInteractor.getEquipmentTypeList(this);
    }

    @Override
    public void getEquipmentDocumentList(String equipmentTypeCode) {
        equipmentInteractor.getEquipmentDocumentList(equipmentTypeCode, this);
    }

    @Override
    public void getEquipmnetProjects() {
        equipmentInteractor.getEquipmnetProjects(this);
    }

    @Override
    public void bindOrUnbindEquipmentProject(RequestEquipmentInfo model) {
        // A single request method covers both bind and unbind; the tag on the reply decides which
        // branch of onHttpFinish it takes.
        equipmentInteractor.bindOrUnbindEquipmentProject(model, this);
    }

    @Override
    public void getEquipmentDocumentOperateList(RequestEquipmentInfo model) {
        equipmentInteractor.getEquipmentDocumentOperateList(model, this);
    }

    @Override
    public void postEquipmentDocumentOperateIfo(RequestEquipmentInfo model) {
        equipmentInteractor.postEquipmentDocumentOperateIfo(model, this);
    }

    @Override
    public void getEquipemntOpeartePersons(RequestEquipmentInfo model) {
        equipmentInteractor.getEquipemntOpeartePersons(model, this);
    }

    @Override
    public void setEquipemntTrouble(String equipmentId, int type) {
        // The int type is passed through unchanged, and the interactor decides from it which
        // hazard request to send.
        equipmentInteractor.setEquipemntTrouble(equipmentId, type, this);
    }

    @Override
    public void getEquipmentSectionList(String equipmentSectionId, String equipmentId) {
        equipmentInteractor.getEquipmentSectionList(equipmentSectionId, equipmentId, this);
    }

    @Override
    public void addEquipmentSectionInfo(EquInfoRequestBean model) {
        equipmentInteractor.addEquipmentSectionInfo(model, this);
    }

    @Override
    public void bindOrUnbindEquipmentOperatePersons(EquInfoRequestBean model) {
        equipmentInteractor.bindOrUnbindEquipmentOperatePersons(model, this);
    }

    @Override
    public void getEquipmentRegisterInfo(String equipmentId, String type) {
        equipmentInteractor.getEquipmentRegisterInfo(equipmentId, type, this);
    }

    @Override
    public void deleteEquipmentSectionInfo(String equipmentSectionId) {
        equipmentInteractor.deleteEquipmentSectionInfo(equipmentSectionId, this);
    }

    @Override
    public void onViewDetached() {

    }
}
