/*
 * Groups four view/presenter pairs for inspection screens: a main screen with a pending list and
 * weather, an inspection record list, a waiting-to-join list, and a form for starting an
 * inspection. The record, waiting and main views share InspectRecordEntity for their lists. The
 * form's presenter loads projects, parts, content types, persons and platforms step by step by
 * project code. It then sends a PostInspectEntity to check today's count or submit.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.Inspector.Building;
import com.ellelor.csms.model.entity.Inspector.InspectEntity;
import com.ellelor.csms.model.entity.Inspector.InspectRecordEntity;
import com.ellelor.csms.model.entity.Inspector.PlatformEntity;
import com.ellelor.csms.model.entity.Inspector.PostInspectEntity;
import com.ellelor.csms.model.entity.Inspector.ProcedureType;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.Inspector.SaferEntity;
import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseDialogView;
import com.ellelor.csms.ui.base.viewinterface.IBaseToastView;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

public interface IInspectorContract {
    /**
     * Combines dialog, base and toast view capabilities, so one implementer must provide all
     * three.
     */
    interface InspectMainView extends IBaseDialogView,IBaseView,IBaseToastView{
        void setWaitJoinList(InspectRecordEntity result);

        void setWeather(WeatherInfo result);
    }

    interface InspectMainPresenter extends IBasePresenter<InspectMainView>{
        /**
         * Shares its name and int page index with WaitJoinPresenter, but its second argument is
         * isJoin rather than a keyword.
         */
        void getWaitJoinList(int pageIndex,String isJoin);
        /**
         * Latitude and longitude travel as strings, so any number formatting and parsing is left
         * to the caller and the implementation.
         */
        void requestWeather(String lat,String lon);
    }
    interface InspectRecordView extends IBaseView,IBaseToastView{

        void setInspectRecordList(InspectRecordEntity result);

        void setInternetErr();

        /**
         * setInternetErr and reLoadView take no arguments, so the view decides for itself what to
         * show or reload.
         */
        void reLoadView();
    }
    interface InspectRecordPresenter extends IBasePresenter<InspectRecordView>{
        void getInspectRecordList(int pageIndex,String keyword);
        /**
         * Deletion takes a string id; the contract itself gives no callback carrying a deletion
         * result.
         */
        void delInspectRecord(String id);
    }

    interface WaitJoinView extends IBaseView,IBaseToastView{

        void setWaitJoinList(InspectRecordEntity result);

        void setInternetErr();

        /**
         * Takes no arguments, so whatever the next screen needs must come from state the view
         * already holds.
         */
        void toAcceptanceDetailActivity();
    }
    interface WaitJoinPresenter extends IBasePresenter<WaitJoinView>{
        void getWaitJoinList(int pageIndex,String keyword);
    }
    interface IWantView extends IBaseView,IBaseToastView,IBaseDialogView{

        void setInspectContent(List<ProcedureType> result);

        void setInspectContentInternetErr();

        void setInspectPart(List<Building> result);

        void setInspectPerson(List<SaferEntity> result);

        void setInspectPlatform(List<PlatformEntity> result);

        void setInspectProject(List<ProjectTreeMultiInfo> result);

        void setInspectTodaytimes(InspectEntity result);

        void setInspectByMyself(String result);

        void setInspectSomthing(String result);
    }
    interface IWantPresenter extends IBasePresenter<IWantView>{
        void getInspectProject();
        void getInspectPart(String projectCode);
        void getInspectContent(String projectCode,String buildingCode);
        /**
         * roledIds is a single String, so any set of role ids must be packed into it by the
         * caller.
         */
        void getInspectPerson(String projectCode,String teamCode,String roledIds,String keyword);
        void getInspectPlatform(String projectCode);
        /**
         * These three calls share PostInspectEntity, so the same filled object can be used to
         * check today's count and then submit.
         */
        void getInspectTodaytimes(PostInspectEntity entity);
        void postInspectByMyself(PostInspectEntity entity);
        void postInspectSomthing(PostInspectEntity entity);
    }
}
