/*
 * Pairs an assessment record view with a presenter that pages score lists by project id, index,
 * keyword and schemaType, delivering a ScoreListEntity.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.score.ScoreListEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

/**
 * <p>Title:IRecordContract </p>
 * <p>Description:考核记录</p>
 */
public interface IRecordContract {
    interface RecordView extends IBaseView {

        void setScoreList(ScoreListEntity result);
        void setInterentError();
        /**
         * initLoading and hideLoading let the view show progress around a getRepairs call.
         */
        void initLoading();
        void hideLoading();
    }

    interface RecordPresenter extends IBasePresenter<RecordView> {
        void getRepairs(String projectId, int pageIndex, String keyword,String schemaType);
    }
}
