/*
 * Defines the view and presenter pair for the Unitesign list. The presenter takes paging arguments
 * with a type string, plus lon and lat for weather. The view also extends IBaseToastView and
 * receives the list entity, a request error or a WeatherInfo.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.csms.model.entity.unitesign.UnitesignInfoEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseToastView;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

public interface IUnitesignContract {

    interface UnitesignView extends IBaseView,IBaseToastView {

        void setUnitesignList(UnitesignInfoEntity unitesignInfo);

        void setReqError();

        void setWeather(WeatherInfo weatherInfo);
    }

    interface UnitesignPresenter extends IBasePresenter<UnitesignView> {

        void getUnitesignList(int pageIndex, int pagesize, String type);

        void requestWeather(String lon, String lat);
    }
}
