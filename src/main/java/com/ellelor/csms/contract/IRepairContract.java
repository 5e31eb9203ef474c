/*
 * Declares the repair list view and presenter. The presenter fetches projects, search numbers and
 * paged repairs filtered by status and project. The view receives RepairInfoEntity or
 * AssignInfoEntity results and controls a loading indicator.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.repair.AssignInfoEntity;
import com.ellelor.csms.model.entity.repair.RepairInfoEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

/**
 * <p>Title:IRepairContract </p>
 * <p>Description:安全维修</p>
 */
public interface IRepairContract {
    interface RepairView extends IBaseView {
        /**
         * setProjectList and setSearchNumList take no data, unlike setRepairInfo and
         * setAssignInfo.
         */
        void setProjectList();
        void setSearchNumList();
        void setRepairInfo(RepairInfoEntity result);
        void setAssignInfo(AssignInfoEntity result);
        void setInterentError();
        void initLoading();
        void hideLoading();
    }

    interface RepairPresenter extends IBasePresenter<RepairView> {
        void getProjects();
        void getSearchNums();
        /**
         * isRefresh lets the caller tell a refresh apart from loading a further page at the same
         * pageIndex.
         */
        void getRepairs(String status,int pageIndex,String projectId,boolean isRefresh);

    }
}
