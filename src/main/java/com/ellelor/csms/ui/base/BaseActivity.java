/*
 * Base class for screens. onCreate first runs onActivityCreate and builds the loading dialog early
 * when hasLoading is true. It then calls setView, initView, setBack, setListener and initWebData,
 * in that order. setBack and setTitle look up R.id.rl_back and R.id.tv_title, so they depend on
 * the layout that setView sets. initLoading and hideLoading share one dialog, built on first need,
 * and onDestroy dismisses it.
 */
package com.ellelor.csms.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;

/**
 * 页面基类。onCreate 依次调用：onActivityCreate → setView（setContentView）→ setBack → initView
 * → setListener → initWebData，所以 setListener 可以用 initView 里取到的控件，initWebData 时页面已搭好。
 * 标题栏约定：返回按钮 R.id.rl_back，标题文字 R.id.tv_title（setTitle 会写到这里）。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 标题栏的返回按钮，setBack 里取到；子类可以重新取并换成自己的点击处理
     */
    protected RelativeLayout mBackLayout;

    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onActivityCreate(savedInstanceState);
        // Only moves the cost to creation; initLoading builds the dialog anyway when it is still
        // null.
        if (hasLoading()) {
            createLoadingDialog();
        }
        setView();
        // Screens that override setBack use views that their initView finds.
        initView();
        setBack();
        setListener();
        // Runs last, so loading starts only after views and listeners are in place.
        initWebData();
    }

    /**
     * 在 setView 之前调用
     */
    protected abstract void onActivityCreate(@Nullable Bundle savedInstanceState);

    /**
     * 设置布局并取标题等控件
     */
    public abstract void setView();

    /**
     * Called after initView and setBack, so it can use the views that initView found.
     */
    public abstract void setListener();

    /**
     * Called right after setView; empty by default.
     */
    protected void initView() {
    }

    /**
     * 页面打开时（onCreate）加载一次数据；refreshWebData 默认什么都不做，由需要的页面覆盖
     */
    protected void initWebData() {
    }

    protected void refreshWebData() {
    }

    /**
     * 返回true的页面在创建时就备好加载框；其余页面在第一次 initLoading 时才建
     */
    protected boolean hasLoading() {
        return false;
    }

    /**
     * 布局里有 R.id.rl_back 时，点它关闭页面
     */
    protected void setBack() {
        View back = findViewById(R.id.rl_back);
        // instanceof also covers a missing view, so a layout without a back button leaves
        // mBackLayout null and nothing is wired.
        if (back instanceof RelativeLayout) {
            mBackLayout = (RelativeLayout) back;
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The activity title is set first; a layout with no tv_title only skips the text view.
        View tvTitle = findViewById(R.id.tv_title);
        if (tvTitle instanceof TextView) {
            ((TextView) tvTitle).setText(title);
        }
    }

    /**
     * 显示加载框，msg为空时显示"加载中..."；已在显示时只换文字
     */
    public void initLoading(String msg) {
        // Nothing is built or shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            createLoadingDialog();
        }
        mLoadingText.setText(StringUtils.isEmpty(msg) ? getString(R.string.fwcore_loading) : msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing when no dialog was ever built or when it is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving its window.
        hideLoading();
        super.onDestroy();
    }

    private void createLoadingDialog() {
        mLoadingDialog = new Dialog(this, R.style.fwcore_loading_dialog);
        mLoadingDialog.setContentView(R.layout.fwcore_loading);
        // Touching outside does not close it, but the back key still can, since the dialog stays
        // cancelable.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingText = (TextView) mLoadingDialog.findViewById(R.id.tv_fwcore_loading);
    }
}
