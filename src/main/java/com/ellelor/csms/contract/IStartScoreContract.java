/*
 * Pairs a view interface and a presenter interface for the scoring screen. The presenter is typed
 * to StartScoreView through IBasePresenter and declares the requests. The view declares the
 * setters that receive each request's outcome. The setter names follow the request names:
 * getScoreTypes, for instance, sits beside setScoreTypes, setScoreTypesError and
 * setScoreTypesInternetError.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.runninginspect.PsTypeEntity;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.csms.model.entity.score.StratTableEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

/**
 * @Description: 打分
 */
public interface IStartScoreContract {

    interface StartScoreView extends IBaseView {
        /**
         * 初始化loading
         */
        void initLoading();

        /**
         * 隐藏初始化loading
         */
        void hideLoading();

        /**
         * 获取项目列表数据
         *
         * @param mainInspectorProjectEntity
         */
        void setProjects(List<ProjectTreeMultiInfo> mainInspectorProjectEntity);

        void setProjectsError();

        void setProjectsInternetError();

        void setSubmitError();

        void setSubmitResult();

        void setSubmitInternetError();

        /**
         * Delivers the score table list together with an isSubmit flag, so one setter serves two
         * cases; how the flag is handled is left to each view implementation.
         */
        void setScoreTableList(List<StratTableEntity> scoreList, boolean isSubmit);

        void setTableListInterentError();

        void setBasicTable(List<PsTypeEntity> types);

        void setBasicTypeInternetError();

        void setStartScoreInfo(PublishPsEntity publishPsEntity);

        void setChangeScoreResult();

        void setScoreTypes(List<PsTypeEntity> fileInfos);

        void setScoreTypesError();

        void setScoreTypesInternetError();

    }

    /**
     * Bound to StartScoreView through IBasePresenter's type parameter, so it pairs only with that
     * view type.
     */
    interface StartScorePresenter extends IBasePresenter<StartScoreView> {
        /**
         * 获取项目列表数据
         */
        void getProjects();

        void getScoreTypes(int type);

        void getScoreTableList(String projectId, String id);

        void getBasicTableType(int type);

        /**
         * Takes two string ids, newsId and typeId, while getStartScore and requestChangeScore each
         * take a single id.
         */
        void requestScore(String newsId, String typeId);

        void getStartScore(String id);

        void requestChangeScore(String id);

    }
}
