/*
 * Contract for views that show and hide a loading dialog, optionally cancelable.
 */
package com.ellelor.csms.ui.base.viewinterface;

/**
 * 对话框相关的View的抽象接口，如:加载动画框等
 */
public interface IBaseDialogView {

    public void showLoading(String msg, boolean cancelable);
    public void showLoading(int arg, boolean cancelable);
    public void hideLoading();
}
