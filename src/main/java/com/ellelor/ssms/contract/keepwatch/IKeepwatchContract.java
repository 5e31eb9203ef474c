/*
 * Declares the keepwatch view/presenter pair, with the presenter typed to its view through
 * IBasePresenter and every method void. Results therefore come back only through the view: lists,
 * pages, detail, per-project info, form data, additions and uploaded image paths.
 */
package com.ellelor.ssms.contract.keepwatch;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.ssms.model.keepwatch.bean.Keepwatch;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchPage;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchRequest;
import com.ellelor.ssms.model.keepwatch.bean.KeepwathFormsData;

import java.util.List;

public interface IKeepwatchContract {

    //view接口
    interface KeepwatchView extends IBaseView {
        /**
         * The list form yields a list of KeepwatchPage and the page form a single KeepwatchPage;
         * both requests take pageNum and a KeepwatchRequest.
         */
        void setKeepwatchList(List<KeepwatchPage> result);
        void setKeepwatchPage(KeepwatchPage result);
        void setKeepwatchDetail(Keepwatch result);
        void setKeepwatchInfo(Keepwatch result);
        void setKeepwatchForms(List<KeepwathFormsData> result);
        void setAddKeepwatchInfo(String result);

        void setCommonUploadSuccess(List<String> filePath);
    }

    //presenter接口
    interface KeepwatchPresenter extends IBasePresenter<KeepwatchView> {
        void getKeepwatchList(int pageNum, KeepwatchRequest requestInfo);
        void getKeepwatchPage(int pageNum, KeepwatchRequest requestInfo);
        /**
         * Detail is keyed by meetingKid and info by projectKid; both produce a Keepwatch.
         */
        void getKeepwatchDetail(String meetingKid);
        void getKeepwatchInfo(String projectKid);
        void getKeepwatchForms(KeepwatchRequest requestInfo);
        void addKeepwatchInfo(KeepwatchRequest requestInfo);

        void uploadCommonImg(List<String> imgPaths);
    }

}
