/*
 * Lifecycle contract a presenter follows as its view attaches, detaches and is destroyed.
 */
package com.ellelor.csms.presenter;

import com.ellelor.csms.ui.base.viewinterface.IBaseView;

public interface IBasePresenter<T extends IBaseView> {

    void onDestroyed();

    void onViewAttached(T view);

    void onViewDetached();

}
