/*
 * Pairs a repair distribution view and presenter. The presenter loads an AssignEntity by repair id
 * and team users, then submits the edited AssignEntity, reporting through success or failure
 * callbacks.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.repair.AssignEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseDialogView;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

/**
 * <p>Title:IRepairDistributeContract </p>
 * <p>Description:安全维修分发</p>
 */
public interface IRepairDistributeContract {
    interface View extends IBaseView,IBaseDialogView {
        void setAssignInfo(AssignEntity result);
        void setTeamUserList(List<PatrolTeamEntity> result);
        /**
         * Success carries an int figure, unlike the parameterless submitSucces in the other
         * contracts.
         */
        void submitSucces(int figure);
        void submitFail();
    }

    interface Presenter extends IBasePresenter<View> {
        void submitRepairdetail(AssignEntity result);
        void getRepairDetail(String repairId);
        void getTeamUserList(String data);
    }
}
