/*
 * Defines the patrol detail view and presenter. The presenter loads a patrol by id, manages its
 * problems, and uploads problem and scene images. It also fetches parts, patrol types and team
 * users, then submits or signs. Problem-image results return as a LiveProblem through
 * setUpLoadProblemPic, and scene images return as strings through setUploadSceneImagesSuccess. The
 * view has separate success and failure callbacks for submission.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.Inspector.Building;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.patroldetail.LiveProblem;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.csms.model.entity.patroldetail.PushRes;
import com.ellelor.csms.model.entity.runninginspect.PatrolTreeMutiInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseDialogView;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

/**
 * <p>Title:IPatrolDetailContract </p>
 * <p>Description: 巡检单详情契约类</p>
 */
public interface IPatrolDetailContract {
    interface View extends IBaseView,IBaseDialogView{

        /**
         * Receives both a LiveProblem and a separate record string, so the view gets the
         * attachments together with their textual record.
         */
        void setProblemAttachArray(LiveProblem liveProblem, String record);

        void setPatrolInfo(PatrolDetailInfo result);

        void setProblemId(PushRes result);

        void setTeamUserList(List<PatrolTeamEntity> result);

        void setPatrolTeamError();

        void setPatrolTeamInternetError();

        void setInspectPart(List<Building> result);

        void setUploadSceneImagesSuccess(List<String> sign);

        void submitSucces();

        void setPatrolTypes(List<PatrolTreeMutiInfo> result);

        void setPatrolTypesError();

        void setPatrolTypesInternetError();

        void setUpLoadProblemPic(LiveProblem liveProblem);

        void submitFail();
    }

    interface Presenter extends IBasePresenter<View>{
        void getPatroldetail(String patrolId);

        /**
         * addCheckProblem and delLiveProblem both take the whole PatrolDetailInfo rather than a
         * single problem.
         */
        void addCheckProblem(PatrolDetailInfo mDefaultInfo);

        void delLiveProblem(PatrolDetailInfo mDefaultInfo);

        void getInspectPart(String num);

        void upLoadProblemImg(LiveProblem liveProblem);

        void getPatrolTypes();

        /**
         * Parameter and view callback share the name sign and List<String> type, so scene images
         * travel as string paths or references.
         */
        void uploadSceneImages(List<String> sign);

        void submitPatroldetail(PatrolDetailInfo result);

        void doSign(String patrolId);

        void getTeamUserList(String patrolId);
    }
}
