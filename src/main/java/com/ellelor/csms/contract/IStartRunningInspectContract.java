/*
 * Declares the view and presenter for starting a running inspection. The presenter loads projects
 * and inspection types, starts or changes a patrol by item id, reads its start info and requests
 * image statistics by project. Each load has data, error and internet-error callbacks, and the
 * view also controls a loading indicator.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;
import com.ellelor.csms.model.entity.runninginspect.PsTypeEntity;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

public interface IStartRunningInspectContract {

    interface StartInspView extends IBaseView{

        void initLoading();

        void hideLoading();

        void setSubmitResult();

        void setSubmitError();

        void setSubmitInternetError();

        void setProjects(List<ProjectTreeMultiInfo> result);

        void setProjectsError();

        void setProjectsInternetError();

        void setInspectTypes(List<PsTypeEntity> result);

        void setInspectTypesError();

        void setInspectTypesInternetError();

        void setChangePatrolResult();

        void setStartPatrolInfo(PublishPsEntity response);

        /**
         * Statistics arrive as a list of PatrolItemEntity rather than a single summary object.
         */
        void setPatrolImagesStatictis(List<PatrolItemEntity> resList);
    }

    interface StartInspPresenter extends IBasePresenter<StartInspView>{
        /**
         * teamMembers is a single String, so several members must be encoded into it by the
         * caller.
         */
        void requestInspect(String itemId, String teamMembers);

        void getProjects();

        void getInspectTypes();

        void requestChangePatrol(String itemId);

        void getStartPatrol(String itemId);

        void requestPatrolImagesStatictis(String projectID);
    }
}
