/*
 * Pairs a publish view with its presenter: one submit request keyed by num, and a person lookup by
 * project id and int type. Each has a result callback plus error and internet-error callbacks that
 * carry no details.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

public interface IChangePublishContract {
    interface ChangePublishView extends IBaseView{

        void setSubmitError();

        void setSubmitResult();

        void setSubmitInternetError();

        void setPersonsError();

        void setPersonsInternetError();

        void setPersons(List<PersonInfoEntity> result);
    }

    interface ChangePublishPresenter extends IBasePresenter<ChangePublishView>{

        void requestInspect(String num);

        void getPersons(String projectID,int type);
    }
}
