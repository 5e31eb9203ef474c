/*
 * Gives a fragment its own presenter: a new one is made from createPresenter through the factory
 * on every onFragmentCreate, attached, and then detached in onDestroy.
 */
package com.ellelor.csms.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.presenter.PresenterFactory;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

/**
 * 带Presenter的Fragment。onFragmentCreate 里建好Presenter并绑定本页（子类须实现 V），
 * 再调 onPresenterCreate；onDestroy 时解绑。子类重写 onFragmentCreate 时要先调 super。
 */
public abstract class BasePresenterFragment<P extends IBasePresenter<V>, V extends IBaseView> extends BaseFragment {

    private P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {
        // Nothing is retained here, so a recreated fragment always gets a fresh presenter, unlike
        // the activity version.
        mPresenter = getPresenterFactory().create();
        mPresenter.onViewAttached(getPresenterView());
        onPresenterCreate(savedInstanceState);
    }

    protected void onPresenterCreate(@Nullable Bundle savedInstanceState) {
    }

    protected P getPresenter() {
        return mPresenter;
    }

    protected V getPresenterView() {
        return (V) this;
    }

    /**
     * Subclasses can return another factory; the default one only delegates to createPresenter.
     */
    protected PresenterFactory<P> getPresenterFactory() {
        return new PresenterFactory<P>() {
            @Override
            public P create() {
                return createPresenter();
            }
        };
    }

    @Override
    public void onDestroy() {
        // Detaching comes after super.onDestroy, so the presenter is still attached while the base
        // class tears down.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onViewDetached();
        }
    }
}
