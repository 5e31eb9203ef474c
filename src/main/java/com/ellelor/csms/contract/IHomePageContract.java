/*
 * Declares the home page view and presenter, with one view setter for most presenter fetches.
 * These include counts, urgent messages, document sources, per-menu tip badges, people data and
 * authorised menus. Several setters share HomePageNumEntity, and some types come from the
 * com.ellelor.ssms packages rather than csms.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.ssms.model.common.bean.AuthManageInfo;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.realname.bean.DoubleSystemPeopleInfo;

import java.util.List;

public interface IHomePageContract {
    interface View extends IBaseView {

        void setHomePageData(HomePageNumEntity data);

        void setUrgentMesData(List<WorkRemindInfo> list);

        void setSourceList(DocumentFileEntity data);

        void setScheduleMenuTips(HomePageNumEntity data);

        void setQualityMenuTips(HomePageNumEntity data);

        void setHomeTaskNum(HomePageNumEntity data);

        void setDoubleSystemPeople(DoubleSystemPeopleInfo data);

        /**
         * Takes a bare int count, while the other menu-tip setters take a HomePageNumEntity.
         */
        void setContractFileMenuTips(int num);

        /**
         * Carries no argument, so it cannot tell the view which id postMessageRead marked as read.
         */
        void setReadedSuc();

        void setApprovalMenuTips(HomePageNumEntity data);

        void setAppAuthMenu(List<AuthManageInfo> list);
    }


    interface Presenter extends IBasePresenter<View> {

        void requestHomePageData();

        void requestUrgentMesList();

        void postMessageRead(String id);

        void getSourceList();

        void getScheduleMenuTips();

        /**
         * Unlike the other menu-tip fetches, this one takes a schemaType string.
         */
        void getQualityMenuTips(String schemaType);

        void getHomeTaskNum();

        void getDoubleSystemPeople();

        void getContractFileMenuTips();

        void getApprovalMenuTips();

        void getAppAuthMenu();
    }
}
