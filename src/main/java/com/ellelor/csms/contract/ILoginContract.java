/*
 * Defines the login view and presenter. The presenter logs in with user name, password and tenant
 * code. It also fetches operation privileges and tenant info by code, handing the tenant to
 * setTenantInfo. The view offers keyboard closing, navigation to the main screen and an alias
 * setter, plus dialog and toast capabilities.
 */
package com.ellelor.csms.contract;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.model.entity.TenantInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseDialogView;
import com.ellelor.csms.ui.base.viewinterface.IBaseToastView;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

public interface ILoginContract {
    interface View extends IBaseView, IBaseDialogView,IBaseToastView {
        void closeKeyboard();
        void toMainActivity();
        void setTenantInfo(TenantInfo tenantInfo);
        void setAlias(String alias);
    }
    interface Presenter extends IBasePresenter<View> {
        void login(String userName,String passWord,String tenantCode);
        void getUserOperatPrivileges();
        void getTenantInfo(String code);
        /**
         * Receives Android widgets directly, so this presenter method depends on android.widget
         * types, unlike the other calls that take strings.
         */
        void getErrorView(LinearLayout layout_loading_error, TextView tv_loading_error);
    }
}
