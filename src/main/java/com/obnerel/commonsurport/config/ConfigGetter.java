/*
 * Keeps the given context and builds one SPDataUtil from it at construction, holding both as
 * instance state for the class's methods.
 */
package com.obnerel.commonsurport.config;

import android.content.Context;

import com.obnerel.commonsurport.util.SPDataUtil;

public class ConfigGetter {
    private static final String TAG = "ConfigGetter";
    private Context mContext;
    private SPDataUtil mSpDataUtil;

    public ConfigGetter(Context context) {
        mContext = context;
        mSpDataUtil = new SPDataUtil(mContext);
    }

    public void getConfig() {
    }

}
