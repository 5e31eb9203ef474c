/*
 * Defines the repair detail view and presenter. The presenter loads a repair by id and its team
 * info, uploads images, and posts repair, recheck and reform requests built from RepairReqInfo.
 * The view receives a string result per post, the uploaded image list, the RepairEntity and team
 * members.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.entity.repair.RepairReqInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseDialogView;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

/**
 * <p>Title:IRepairDetailContract </p>
 * <p>Description:安全维修</p>
 */
public interface IRepairDetailContract {
    interface RepairDetailView extends IBaseView,IBaseDialogView {
        void getRepairInfoSuccess(String result);
        void getRecheckInfoSuccess(String result);
        void getRefreshReformSuccess(String result);
        /**
         * Takes a List<String>, unlike the create contract's single-string upload result.
         */
        void setUploadImagesSuccess(List<String> result);
        void setRepairDetail(RepairEntity result);
        void setTeamInfo(List<PatrolTeamEntity> result);
    }

    interface RepairDetailPresenter extends IBasePresenter<RepairDetailView> {
        void getRepairDetail(String repairId);
        void UploadImages(List<String> files);
        /**
         * Repair, recheck and reform posts all take RepairReqInfo, so the one request type must
         * carry the fields each step needs.
         */
        void postRepairInfo(RepairReqInfo repairInfo);
        void postRecheckInfo(RepairReqInfo recheckInfo);
        void getTeamInfo(String data);
        void postRerefreshReform(RepairReqInfo repairInfo);
    }
}
