/*
 * Groups three side-menu pairs: feedback submission, password change, and a version update check.
 * Each presenter takes one model object and answers through a single setter on its view.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.UpdateResponModel;
import com.ellelor.csms.model.entity.person.FeedbackEntity;
import com.ellelor.csms.model.entity.person.ModpasswordEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseDialogView;
import com.ellelor.csms.ui.base.viewinterface.IBaseToastView;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

/**
 * <p>Title:ISidenavContract </p>
 * <p>Description: 侧边导航菜单</p>
 */
public interface ISidenavContract {
    interface FeedbackView extends IBaseView,IBaseDialogView, IBaseToastView {
        /**
         * Returns the outcome as a raw string code, so the view interprets success or failure
         * itself.
         */
        void setFeedbackCode(String result);
    }

    interface FeedbackPresenter extends IBasePresenter<FeedbackView>{
        void SubmitFeedback(FeedbackEntity feedbackEntity);

    }
    interface ModPasswordView extends IBaseView,IBaseDialogView{
        void setModpassword(String result);
    }

    interface ModPasswordPresenter extends IBasePresenter<ModPasswordView>{
        void SubmitModPassword(ModpasswordEntity modpasswordEntity);

    }
    interface UpdateversionView extends IBaseView{
        void setUpdateCode(UpdateResponModel result);
    }

    interface UpdateversionPresenter extends IBasePresenter<UpdateversionView>{
        /**
         * Takes an UpdateResponModel, the same type that setUpdateCode hands back to the view.
         */
        void Updateversion(UpdateResponModel updateResponModel);

    }
}
