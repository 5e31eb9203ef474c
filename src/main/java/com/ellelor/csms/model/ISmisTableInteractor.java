package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

public interface ISmisTableInteractor {
    /**
     * This takes no parameters, and the table comes back only through the callback.
     */
    void getSmisTable(HttpCallback httpCallback);
}
