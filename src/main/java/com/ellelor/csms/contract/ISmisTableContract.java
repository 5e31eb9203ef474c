/*
 * Pairs a deduction-record table view with a presenter whose fetch and view setter take no
 * arguments.
 */
package com.ellelor.csms.contract;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

/**
 * 建管扣分记录
 */
public interface ISmisTableContract {
    interface SmisTableView extends IBaseView{
        void setSmisTable();

    }

    interface SmisTablePresenter extends IBasePresenter<SmisTableView>{
        void getSmisTable();
    }
}
