/*
 * Declares the create-repair view and presenter. The presenter loads projects and team users,
 * uploads image files, and launches a repair from a LanchRepairInfo. The view gets a result setter
 * for each, plus error and internet-error callbacks for the project and team lookups.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.repair.LanchRepairInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseDialogView;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

/**
 * <p>Title:IRepairCreateContract </p>
 * <p>Description:新建安全维修</p>
 */
public interface IRepairCreateContract {
    interface RepairCreateView extends IBaseView,IBaseDialogView {
        void setProjects(List<ProjectTreeMultiInfo> result);
        void setProjectsError();
        void setProjectsInternetError();
        void setPatrolTeamError();
        void setPatrolTeamInternetError();
        /**
         * Returns a single String although UploadImages takes a list of files, so several uploads
         * come back as one string value.
         */
        void setUploadImagesSuccess(String result);
        void setLanchRepairSuccess(String result);
        void setTeamUserList(List<PatrolTeamEntity> result);

    }

    interface RepairCreatePresenter extends IBasePresenter<RepairCreateView> {
        void getProjects();
        void UploadImages(List<String> files);
        void lanchRepairSomething(LanchRepairInfo result);
        /**
         * The lookup key is a String named result, the same name used for response values
         * elsewhere.
         */
        void getTeamUserList(String result);


    }
}
