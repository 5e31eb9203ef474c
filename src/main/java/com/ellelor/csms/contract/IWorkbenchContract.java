/*
 * Declares two view and presenter pairs whose presenters share the same getAcceptanceList
 * signature, taking page index, page size and type. Only the workbench presenter also requests
 * weather. The acceptance view receives a SafetyAcceptEntity or an error, while the workbench view
 * receives title tab numbers and weather.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

/**
 * @Description: 工作台
 */
public interface IWorkbenchContract {

    interface workbenchView extends IBaseView {

        void initTitleTabNum(String type, int aPass);

        void setWeather(WeatherInfo weatherInfo);
    }

    interface acceptanceView extends IBaseView {

        void setAcceptanceList(SafetyAcceptEntity acceptanceList);

        void setReqError();
    }

    interface workbenchPresenter extends IBasePresenter<workbenchView> {

        void getAcceptanceList(int pageIndex, int pagesize, String type);

        void requestWeather(String lon, String lat);
    }

    interface acceptancePresenter extends IBasePresenter<acceptanceView> {

        void getAcceptanceList(int pageIndex, int pagesize, String type);
    }
}
