package com.ellelor.csms.ui.base.viewinterface;

/**
 * View的抽象接口，最顶层的接口
 */
public interface IBaseView {
}
