/*
 * Pairs a person-list view with its presenter for listing selectable persons, listing those
 * already chosen for a project, and an add/delete request. Each of the three requests has its own
 * data callback, a plain error callback and an internet-error callback on the view.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.acceptance.AlreadyPersonEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

public interface IChangePersonListContract {

    interface ChangePersonListView extends IBaseView{

        void setContractData(List<PersonInfoEntity> result);

        void setContractError();

        void setContractInternetError();

        void setAlreadyData(AlreadyPersonEntity result);

        void setAlreadyError();

        void setAlreadyInternetError();

        void setAddDelError();

        void setAddDelResult();

        void setAddDelInternetError();
    }

    interface ChangePersonListPresenter extends IBasePresenter<ChangePersonListView>{
        void getChangePersonList(String num,String projectId,String teamId,String type);

        void getAlreadyPersonList(String projectId);

        /**
         * Takes just num, with no project id, unlike the two list requests above.
         */
        void requestAddDel(String num);
    }
}
