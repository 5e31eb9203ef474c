/*
 * Gives workbench list fragments a presenter and a curtain animation. onFragmentCreate builds the
 * presenter through getPresenterFactory, attaches this fragment as its view, then calls the
 * onPresenterCreate hook, and onDestroy detaches it. initView prepares the shared CurtainAnimator,
 * which updateView later points at getAnimatorView and starts, so initView must run before
 * updateView.
 */
package com.ellelor.csms.ui.fragment.workbench;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellelor.csms.business.common.animator.CurtainAnimator;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.presenter.PresenterFactory;
import com.ellelor.csms.ui.base.BaseFragment;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

public abstract class WorkbenchBaseListFragment<P extends IBasePresenter<V>, V extends IBaseView> extends BaseFragment {

    protected CurtainAnimator curtainAnimator;
    private P mPresenter;

    protected abstract P createPresenter();

    protected V getPresenterView() {
        // The cast is unchecked, so it works only if the subclass itself implements V, as
        // AcceptanceFragment does.
        return (V) this;
    }

    public View getAnimatorView() {
        return null;
    }

    protected P getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is set only in onFragmentCreate, so this assumes that callback ran.
        mPresenter.onViewDetached();
    }

    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = getPresenterFactory().create();
        mPresenter.onViewAttached(getPresenterView());
        onPresenterCreate(savedInstanceState);
    }

    protected void onPresenterCreate(@Nullable Bundle savedInstanceState) {

    }

    protected PresenterFactory<P> getPresenterFactory() {

        // The default factory defers to createPresenter; subclasses can override
        // getPresenterFactory to build presenters another way.
        return new PresenterFactory<P>() {
            @Override
            public P create() {
                return createPresenter();
            }
        };
    }

    @Override
    protected void initView(View view) {
        // An existing animator is kept when the view is rebuilt, but init runs on every call.
        if (curtainAnimator == null)
            curtainAnimator = new CurtainAnimator();
        curtainAnimator.init();
    }


    /**
     * 当Item可视范围改变后，在基类方法触发该方法
     */
    public void updateView(boolean isShow) {
        curtainAnimator.setViewAnimator(getAnimatorView());
        curtainAnimator.start(isShow);
    }


}
