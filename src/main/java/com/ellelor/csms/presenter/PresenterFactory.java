package com.ellelor.csms.presenter;

/**
 * Called by PresenterLoader only when it holds no presenter yet.
 */
public interface PresenterFactory<T extends IBasePresenter> {
    /**
     * Creates a new Presenter instance.
     *
     * @return New instance of the Presenter.
     */
    T create();
}
