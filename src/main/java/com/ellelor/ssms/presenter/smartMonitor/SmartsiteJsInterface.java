/*
 * Lets a web page in a WebView open native screens: jumpToNative is exposed to JavaScript through
 * @JavascriptInterface. It starts DustInfoActivty for type "1" or EZRealPlayActivity for type "2",
 * passing devId as the "devId" extra.
 */
package com.ellelor.ssms.presenter.smartMonitor;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.ellelor.ssms.ui.activity.monitoring.DustInfoActivty;
import com.ellelor.videogo.realplay.EZRealPlayActivity;

/**
 * 智慧工地页面js接口
 */

public class SmartsiteJsInterface {

    private Context mContext;

    public SmartsiteJsInterface(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void jumpToNative(String devId,String type){
        Intent intent = null;
        if(type.equals("1")){//扬尘设备
            intent = new Intent(mContext,DustInfoActivty.class);
            intent.putExtra("devId",devId);
        }else if(type.equals("2")){//监控视频
            intent = new Intent(mContext,EZRealPlayActivity.class);
            intent.putExtra("devId",devId);
        }
        // Any other type leaves intent null, so the call starts nothing.
        if(intent != null){
            mContext.startActivity(intent);
        }
    }

}
