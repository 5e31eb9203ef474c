/*
 * Gives an activity one presenter that lives through configuration changes. onActivityCreate first
 * takes the presenter left by the previous instance, otherwise starts the loader so that its
 * factory runs createPresenter. It then attaches the activity as the view and calls
 * onPresenterCreate. The loader callbacks, the factory and the retain hook all read or write the
 * same mPresenter field.
 */
package com.ellelor.csms.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.presenter.PresenterFactory;
import com.ellelor.csms.presenter.PresenterLoader;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

/**
 * 带Presenter的页面。Presenter 由 PresenterLoader 持有，旋转屏幕等重建时沿用同一个，页面真正结束时销毁。
 * Presenter 在 onActivityCreate 里就绑好本页（子类须实现 V），所以 setView、initView 里已可用 getPresenter()；
 * onDestroy 时解绑。
 */
public abstract class BasePresenterActivity<P extends IBasePresenter<V>, V extends IBaseView> extends BaseActivity {

    /**
     * Id of the presenter loader; it only needs to be unique among this activity's loaders.
     */
    private static final int PRESENTER_LOADER_ID = 1001;

    private P mPresenter;

    /**
     * Keeps mPresenter in step with the loader: a delivered presenter replaces the field, and a
     * reset clears it.
     */
    private final LoaderManager.LoaderCallbacks<P> mLoaderCallbacks = new LoaderManager.LoaderCallbacks<P>() {
        @Override
        public Loader<P> onCreateLoader(int id, Bundle args) {
            return new PresenterLoader<P>(BasePresenterActivity.this, getPresenterFactory());
        }

        @Override
        public void onLoadFinished(Loader<P> loader, P presenter) {
            mPresenter = presenter;
        }

        @Override
        public void onLoaderReset(Loader<P> loader) {
            mPresenter = null;
        }
    };

    protected abstract P createPresenter();

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // 重建时沿用旧页面留下的Presenter；首次创建时Loader要到onStart才交付，这里先让它建好
        mPresenter = (P) getLastCustomNonConfigurationInstance();
        // initLoader hands back the existing loader with this id when there is one, so a recreated
        // activity does not build a second presenter through it.
        Loader<P> loader = getSupportLoaderManager().initLoader(PRESENTER_LOADER_ID, null, mLoaderCallbacks);
        if (mPresenter == null) {
            // Starting the loader is what makes it call the factory, and the factory's create
            // fills mPresenter; the attach call below depends on that.
            loader.startLoading();
        }
        mPresenter.onViewAttached(getPresenterView());
        onPresenterCreate(savedInstanceState);
    }

    /**
     * Presenter 已绑定本页之后调用
     */
    protected void onPresenterCreate(@Nullable Bundle savedInstanceState) {
    }

    protected P getPresenter() {
        return mPresenter;
    }

    /**
     * 子类自己实现 V，否则 Presenter 用到它时会 ClassCastException
     */
    protected V getPresenterView() {
        return (V) this;
    }

    /**
     * create stores the new presenter in mPresenter before returning it, so the field is set even
     * before onLoadFinished delivers it.
     */
    protected PresenterFactory<P> getPresenterFactory() {
        return new PresenterFactory<P>() {
            @Override
            public P create() {
                mPresenter = createPresenter();
                return mPresenter;
            }
        };
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The next instance receives this object from getLastCustomNonConfigurationInstance in
        // onActivityCreate.
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        // The field may be null after onLoaderReset, so detach only when a presenter is still
        // held.
        if (mPresenter != null) {
            mPresenter.onViewDetached();
        }
        super.onDestroy();
    }
}
