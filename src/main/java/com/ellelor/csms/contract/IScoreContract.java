/*
 * Pairs a score view with a presenter that lists, deletes and records scores. One view serves
 * score, patrol and acceptance lists, each delivered through its own setter and entity type.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.model.entity.score.ScoreListEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

/**
 * <p>Title:IScoreContract </p>
 * <p>Description:扣考分表</p>
 */
public interface IScoreContract {
    interface View extends IBaseView {

        void setScoreList(ScoreListEntity result);

        void setPatrolList(PatrolListEntity result);

        void setAcceptanceList(SafetyAcceptEntity result);

        void setDelCode(String result);

        void setInternetErr();
    }

    interface ScorePresenter extends IBasePresenter<View> {
        void getScoreList(int pageIndex, String projectId, int type);
        void delScoreItem(String id);
        /**
         * Uses projectCode and pageNo where getScoreList uses projectId and pageIndex, and passes
         * chooseDate as an unparsed string.
         */
        void getRecordList(String projectCode,int pageNo,String chooseDate,int type);
    }
}
