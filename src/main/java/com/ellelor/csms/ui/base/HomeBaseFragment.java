/*
 * Base for home tab fragments that makes a presenter from createPresenter through the factory in
 * onCreate and attaches the fragment as its view. onCreateView inflates getLayoutRes and passes
 * the root to initView. onDestroy drops pending handler messages and detaches the presenter.
 */
package com.ellelor.csms.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.presenter.PresenterFactory;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

/**
 * 首页各个tab页的基类：创建时建好Presenter并绑定本页，onCreateView 填充 getLayoutRes 的布局后调 initView(根布局)，
 * onDestroy 时解绑。mHandler 在主线程上，页面把它交给宿主Activity，由宿主往本页发消息。
 */
public abstract class HomeBaseFragment<P extends IBasePresenter<V>, V extends IBaseView> extends Fragment {

    /**
     * Created together with the fragment, so it posts to the looper of the thread that builds the
     * fragment.
     */
    protected Handler mHandler = new Handler();

    private P mPresenter;

    protected abstract P createPresenter();

    protected abstract int getLayoutRes();

    /**
     * 子类在这里取控件，并先调 super.initView
     */
    protected void initView(View view) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching happens in onCreate, before onCreateView, so any widgets that initView fetches
        // are not bound yet when the presenter first sees the view.
        mPresenter = getPresenterFactory().create();
        mPresenter.onViewAttached(getPresenterView());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is added to the container by the
        // fragment manager.
        View view = inflater.inflate(getLayoutRes(), container, false);
        initView(view);
        return view;
    }

    protected P getPresenter() {
        return mPresenter;
    }

    protected V getPresenterView() {
        return (V) this;
    }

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
        super.onDestroy();
        // Clearing with null removes every pending message and callback, so nothing delivered to
        // this handler runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.onViewDetached();
        }
    }
}
