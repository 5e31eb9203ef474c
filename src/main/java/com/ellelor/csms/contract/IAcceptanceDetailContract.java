/*
 * Declares the view and presenter pair for an acceptance detail screen, and IBasePresenter's type
 * parameter ties the presenter to that view. Presenter calls take identifiers, a request object,
 * sign results and local image paths. The view receives the lists and the form object to render,
 * plus a submit signal with no data. The view must also implement IBaseDialogView alongside
 * IBaseView.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.model.entity.acceptance.AcceptanceItemInfo;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptFormInfo;
import com.ellelor.csms.model.entity.acceptance.SafetyOtherItemInfo;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.model.entity.acceptance.request.AcceptanceReqInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseDialogView;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

public interface IAcceptanceDetailContract {
    interface View extends IBaseView,IBaseDialogView{

        void setAcceptOtherListView(List<SafetyOtherItemInfo> mOtherInfoList);

        void setAcceptItemListView(List<AcceptanceItemInfo> mItemInfoList);

        void setAcceptsignGridView(List<SelectedSignInfo> mSignedInfoList);

        void setAcceptPhotoGridView(List<AcceptanceAttach> mAttachList);

        void submitSucces();

        void setAcceptanceInfo(SafetyAcceptFormInfo mAcceptanceInfo);

        /**
         * Image references here are plain strings, matching upLoadAcceptImg's List<String>,
         * whereas setAcceptPhotoGridView receives AcceptanceAttach objects.
         */
        void setUpImgList(List<String> imgList);
    }

    interface Presenter extends IBasePresenter<View>{

        void addSignResult(String resultType, String signResult);

        void updateComplete(String acceptanceId);

        void submitAcceptanceInfo(AcceptanceReqInfo reqInfo);

        void getAcceptanceInfo(String acceptId, String itemId, String result);

        void upLoadAcceptImg(List<String> mImageList);
    }
}
