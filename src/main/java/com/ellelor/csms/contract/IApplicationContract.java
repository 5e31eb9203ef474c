/*
 * Pairs an application-management view with its presenter. The presenter requests a paged app
 * list, all apps for a module code, and one app's detail by item id. The view has a result setter
 * for each request; the first two requests also have separate error and internet-error callbacks.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.application.bean.AppInfoDetailInfo;
import com.ellelor.csms.ui.application.bean.ApplicationInfo;
import com.ellelor.csms.ui.application.bean.MoreApplication;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

/**
 * <p>Title:IApplicationContract </p>
 * <p>Description: 应用管理</p>
 */
public interface IApplicationContract {
    interface ApplicationView extends IBaseView{

        void setAppInfoError();

        void setAppInfoInternetError();

        void getAppInfoList(ApplicationInfo result);

        void setAllAppError();

        void setAllAppInternetError();

        void getAllAppList(List<MoreApplication> result);

        void getAppInfoDetail(AppInfoDetailInfo result);
    }

    interface  ApplicationPresenter extends IBasePresenter<ApplicationView>{
        /**
         * pageindex and pageSize are bare ints with no range given here, so any bounds checking is
         * left to the implementing class.
         */
        void requestAppInfoList(int pageindex,int pageSize,String appName);

        void requestAllAppList(String moduleCode);

        void requestAppInfoDetail(String itemId);
    }
}
