/*
 * Declares two patrol list pairs, a common list and a waiting list. Each pages by an int index and
 * deletes by string id, and both deliver a PatrolListEntity plus an internet-error signal.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

public interface IPatrolContract {

    interface CommonPatrolView extends IBaseView{

        void setCommonPatrolList(PatrolListEntity result);

        void setInternetErr();

        void reLoadListView();
    }

    interface CommonPatrolPresenter extends IBasePresenter<CommonPatrolView>{
        /**
         * The int type argument selects nothing inside this contract; its meaning rests with the
         * implementing presenter.
         */
        void getCommonPatrolList(int pageIndex, int type);
        void delCommonPatrolItem(String id);
    }

    interface WaitPatrolView extends IBaseView{
        void setWaitPatrolList(PatrolListEntity result);

        void setInternetErr();

        /**
         * Hands back a string result after deletion, where CommonPatrolView instead has
         * reLoadListView with no argument.
         */
        void setDelCode(String result);
    }

    interface WaitPatrolPresenter extends IBasePresenter<WaitPatrolView>{
        void getWaitPatrolList(int pageIndex);
        void delWaitPatrolItem(String id);
    }
}
