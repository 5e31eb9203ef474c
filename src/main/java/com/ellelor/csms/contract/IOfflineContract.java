/*
 * Pairs an offline up/download view with a presenter whose project-list fetch is delivered to
 * setProjectList as OfflineProjectInfo items.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.model.entity.offline.OfflineProjectInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import java.util.List;

public interface IOfflineContract {
        interface UpdownloadView extends IBaseView {

            void setProjectList(List<OfflineProjectInfo> result);
        }

        interface  UpdownloadPresenter extends IBasePresenter<UpdownloadView> {

            void getProjectList();
        }
}
