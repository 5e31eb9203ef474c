/*
 * Declares the application view/presenter pair. The presenter is typed to its view through
 * IBasePresenter, and its requests return void, so app info pages, one app's detail and the full
 * app list can reach the caller only through the view. The view also has separate general and
 * network error callbacks for the info list and for the full list.
 */
package com.ellelor.ssms.contract.application;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.application.bean.AppInfoDetailInfo;
import com.ellelor.csms.ui.application.bean.ApplicationInfo;
import com.ellelor.csms.ui.application.bean.MoreApplication;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

public interface IApplicationContract {
    //view接口
    interface ApplicationView extends IBaseView{
       void getAppInfoList(ApplicationInfo appInfo);
       void getAppInfoDetail(AppInfoDetailInfo appInfoDetailInfo);
       void getAllAppList(List<MoreApplication> appList);

        void setAppInfoError();

        void setAppInfoInternetError();

        void setAllAppError();

        void setAllAppInternetError();
    }

    //presenter接口
    interface ApplicationPresenter extends IBasePresenter<ApplicationView>{
        /**
         * pageNum with pageSize picks one page of entries for the given type.
         */
        void requestAppInfoList(int pageNum,int pageSize,String type);
        void requestAppInfoDetail(String url);

        void requestAllAppList(String userKid);
    }
}
