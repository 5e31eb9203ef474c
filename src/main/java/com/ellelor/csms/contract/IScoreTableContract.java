/*
 * Pairs a score table view with a presenter. The presenter loads a TableEntity by project and
 * deduct id, submits entries, and publishes a sign request for the same deduct id.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.score.TableEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

/**
 * <p>Title:IScoreTableContract </p>
 * <p>Description:扣考分表</p>
 */
public interface IScoreTableContract {
    interface ScoreTableView extends IBaseView {

        void setSubmitResult();

        void setSubmitInternetError();

        void setDoSignResult();

        void setScoreTable(TableEntity result);

        void hideLoading();

    }

    interface ScoreTablePresenter extends IBasePresenter<ScoreTableView> {
        void getScoreTable(String projectId,String deductId,boolean isRefresh);
        /**
         * infoArray is passed as one String, so the table entries must be serialised by the caller
         * before submitting.
         */
        void submitScoreTable(String infoArray,String deductId);
        void publishUnitesign(String deductId);
    }
}
