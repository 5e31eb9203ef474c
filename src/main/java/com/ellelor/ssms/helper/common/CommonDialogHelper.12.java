package com.ellelor.ssms.helper.common;

import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.http.okhttp.callback.HttpCallback;
import java.util.List;

public class CommonDialogHelper implements HttpCallback,
        SelectorDialog.ICallback {

    @Override
    public void clearData() {
    }

    @Override
    public void finish(List firstCheck, List secondCheck, List thirldCheck, List fourthCheck, String name) {

    }

}
