/*
 * Shows one fixed video-monitoring web page in a WebView, with a progress bar tracking the load.
 * onCreate registers a WebViewClient that shows the progress bar when a page starts and hides it
 * when the page finishes. It also registers a WebChromeClient that feeds the load percentage into
 * the bar and turns JavaScript alerts into native dialogs. Page script can call getClient through
 * the object exposed as android, and that method only logs the string. The back key walks the
 * WebView's history before falling back to the activity's normal handling, and onDestroy destroys
 * the WebView.
 */
package com.ellelor.csms.ui.activity.wisdom;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellelor.csms.R;

public class SpjkWebViewActivty extends AppCompatActivity {

    private WebView webView;
    private TextView title;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycjc_webview);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("视频监控");
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.webview);
        // 加载需要显示的网页
        webView.loadUrl("http://203.0.113.10:81/adm/safeApp/view/video.html");
        // 设置Web视图
        webView.addJavascriptInterface(this, "android");

        // Both clients are field initialisers, so they already exist when they are registered
        // here; their callbacks use progressBar, which is assigned above.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();//得到设置属性的对象
        webSettings.setJavaScriptEnabled(true); //设置JS有效
        // LOAD_NO_CACHE sends every load to the network instead of the HTTP cache, so the
        // monitoring page is always fetched fresh.
        webSettings.setCacheMode (WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);        //支持缩放
        webSettings.setBuiltInZoomControls(true);

    }



    //WebView具有返回历史
    @Override
    public boolean onKeyDown(int keyCode , KeyEvent event) {
        Log.i("kestrel","是否有上一个页面:"+webView.canGoBack());
        // Both conditions must hold: with no page history, or for any other key, the event goes to
        // the default activity handling; returning true marks the back press as consumed.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮的时候判断有没有上一页
            webView.goBack();//返回上一个页面
            return true;
        }
        return super.onKeyDown(keyCode , event);
    }

    //Web视图
    private WebViewClient webViewClient=new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view , String url) {
            // The superclass returns false, so the WebView itself loads every link; this override
            // only logs the URL.
            Log.i("kestrel","拦截url:"+url);
            return super.shouldOverrideUrlLoading(view , url);
        }

        @Override
        public void onPageStarted(WebView view , String url , Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view , String url) {
            progressBar.setVisibility(View.GONE);
        }
    };

    //Web Chrome 浏览器客户端
    private WebChromeClient webChromeClient=new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view , int newProgress) {
            // newProgress runs from 0 to 100, which matches the bar's default maximum.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view , String title) {
            super.onReceivedTitle(view , title);
            Log.i("kestrel","网页标题:"+title);
        }

        @Override
        public boolean onJsAlert(WebView view , String url , String message , JsResult result) {
            // The dialog cannot be dismissed by touching outside it and has a single confirm
            // button with no action.
            AlertDialog.Builder b2 = new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton("确定" , null);
            b2.setCancelable(false);//设置点击屏幕、菜单键不会消失

            b2.create().show();
            // The result is confirmed right away rather than on the button press, so the script
            // continues without waiting for the user; returning true stops the WebView from
            // showing its own alert.
            result.confirm();
            return true;
        }
    };

    //声明接口 html调用客户端的方法
    @JavascriptInterface
    public void getClient(String str){
        // Page script reaches this as android.getClient(str); JavascriptInterface methods run on a
        // WebView background thread, not the UI thread.
        Log.i("kestrel","html调用客户端:"+str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown, and the field is cleared so
        // the activity no longer references it.
        webView.destroy();
        webView =null;
    }
}
