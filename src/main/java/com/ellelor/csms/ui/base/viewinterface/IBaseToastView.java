/*
 * Contract for views that display a short text message as a toast.
 */
package com.ellelor.csms.ui.base.viewinterface;

/**
 * Toast相关的View的抽象接口
 */
public interface IBaseToastView {

    public void showToast(String msg);
}
