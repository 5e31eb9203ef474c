/*
 * Runs onFragmentCreate from onCreate and fills the root view from getLayoutRes. The first
 * initWebData runs at most once per created view: onCreateView resets mDataLoaded, so a recreated
 * view loads again. That load happens either in onViewCreated or later in setUserVisibleHint,
 * whichever comes first. initLoading and hideLoading share one popup, and onDestroyView hides it
 * and drops the root view.
 */
package com.ellelor.csms.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;

/**
 * Fragment基类。onCreate 时调用 onFragmentCreate；onCreateView 填充 getLayoutRes 的布局，
 * 随后 initView(根布局) → setListener。首次 initWebData 在 isAutoInit 为 true 或本页可见时紧接着执行，
 * 否则（ViewPager 里还没翻到的页）等第一次可见时执行。
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;
    /**
     * Set by loadFirstData and reset in onCreateView, so each view triggers its first load only
     * once.
     */
    private boolean mDataLoaded;

    private PopupWindow mLoadingPopup;
    private TextView mLoadingText;
    /**
     * True from initLoading until hideLoading; the deferred show checks it, so a hide that comes
     * first wins.
     */
    private boolean mLoadingWanted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFragmentCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        mDataLoaded = false;
        if (hasLoading()) {
            createLoadingPopup(inflater);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setListener();
        // Pages that auto-init or are already visible load now; the rest wait for
        // setUserVisibleHint.
        if (isAutoInit() || getUserVisibleHint()) {
            loadFirstData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mRootView is null before onCreateView and after onDestroyView, so a hint that arrives
        // then loads nothing; onViewCreated reads the stored hint and loads instead.
        if (isVisibleToUser && mRootView != null && !mDataLoaded) {
            loadFirstData();
        }
    }

    private void loadFirstData() {
        // The flag is set before initWebData, so a hint change during the load does not start a
        // second one.
        mDataLoaded = true;
        initWebData();
    }

    protected abstract void onFragmentCreate(@Nullable Bundle savedInstanceState);

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    protected void setListener() {
    }

    protected void initWebData() {
    }

    /**
     * Reruns initWebData without touching mDataLoaded.
     */
    public void refreshWebData() {
        initWebData();
    }

    /**
     * 返回true时不等可见就加载数据
     */
    protected boolean isAutoInit() {
        return false;
    }

    /**
     * 返回true的页面在建视图时就备好加载框
     */
    protected boolean hasLoading() {
        return false;
    }

    /**
     * 在 parent 所在的窗口中间显示加载框，msg为空时显示"加载中..."。
     * parent 还没挂到窗口上时，等它挂上再显示（期间调了 hideLoading 就不再显示）。
     */
    public void initLoading(String msg, final View parent) {
        // Nothing happens when the fragment is detached or parent is null.
        if (getActivity() == null || parent == null) {
            return;
        }
        if (mLoadingPopup == null) {
            createLoadingPopup(LayoutInflater.from(getActivity()));
        }
        mLoadingText.setText(StringUtils.isEmpty(msg) ? getString(R.string.fwcore_loading) : msg);
        mLoadingWanted = true;
        // A popup that is already showing only gets the new text.
        if (mLoadingPopup.isShowing()) {
            return;
        }
        // showAtLocation needs a window token, which parent has only once it is attached.
        if (parent.getWindowToken() != null) {
            mLoadingPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            parent.post(new Runnable() {
                @Override
                public void run() {
                    // All three conditions are checked again because hideLoading, another show or
                    // a still-missing token can come in between; if the token is still missing,
                    // nothing is shown and no retry is queued.
                    if (mLoadingWanted && !mLoadingPopup.isShowing() && parent.getWindowToken() != null) {
                        mLoadingPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
                    }
                }
            });
        }
    }

    public void hideLoading() {
        mLoadingWanted = false;
        if (mLoadingPopup != null && mLoadingPopup.isShowing()) {
            mLoadingPopup.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the popup before the view goes, since it was shown over this fragment's window.
        hideLoading();
        mRootView = null;
        super.onDestroyView();
    }

    private void createLoadingPopup(LayoutInflater inflater) {
        View content = inflater.inflate(R.layout.fwcore_loading, null);
        mLoadingText = (TextView) content.findViewById(R.id.tv_fwcore_loading);
        // The popup is not focusable and is sized to its content; mLoadingText is kept so
        // initLoading can change the message.
        mLoadingPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }
}
