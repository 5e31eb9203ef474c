/*
 * Loads one of seven server web pages into a WebView, chosen by the int extra "menuIndex". Login
 * values read from SharedPreferences are appended to the page address as query parameters. Page
 * scripts can reach a SmartsiteJsInterface object named "android". Links to the configured server
 * open inside the WebView; any other link is handed to an external ACTION_VIEW intent. The page
 * title and load progress feed the title bar and progress bar, and both the back row and the back
 * key step back through web history before closing the screen.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.ssms.R;
import com.ellelor.ssms.presenter.smartMonitor.SmartsiteJsInterface;

public class YcjcWebViewActivty extends AppCompatActivity{
    private WebView webView;
    /**
     * These addresses are built when the field is first set up, from the base server address
     * current at that moment.
     */
    private String httpUrl1 = AppConfig.BASE_SERVER_URL() + "adm/safeApp/view/dust.html";
    private String httpUrl2 = AppConfig.BASE_SERVER_URL() + "adm/safeApp/view/video.html";
    private String httpUrl3 = AppConfig.BASE_SERVER_URL() + "adm/safeApp/view/power.html";
    private String httpUrl4 = AppConfig.BASE_SERVER_URL() + "adm/safeApp/view/crane.html";
    private String httpUrl5 = AppConfig.BASE_SERVER_URL() + "adm/safeApp/view/elevator.html";
    private String httpUrl6 = AppConfig.BASE_SERVER_URL() + "adm/safeApp/view/plateList.html";
    private String httpUrl7 = AppConfig.BASE_SERVER_URL() + "adm/safeApp/view/plateReport.html";
    private String token;
    private String tenant;
    private String projectId;
    /**
     * Values 0 to 6 pick a page in initWv; any other value loads nothing. A missing extra gives 0.
     */
    private int indexType;
    public RelativeLayout mBackLayout;
    private TextView  tvTitle;
    private TextView rightTitleBtn;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycjc_webview);
        indexType = getIntent().getIntExtra("menuIndex",0);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rightTitleBtn = (TextView) findViewById(R.id.tv_mod_btn);
        rightTitleBtn.setText("新增");
        // Only index values 0, 1 and 2 pick a target screen here. The button is hidden right after
        // setup, so this listener runs only if something shows it again.
        rightTitleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if(indexType == 0 ){//扬尘环境
                    intent.setClass(YcjcWebViewActivty.this, DustDetailActivity.class);
                }else if(indexType ==1){//视频摄像头
                    intent.setClass(YcjcWebViewActivty.this, CameraEditActivity.class);
                }else if(indexType ==2){//用电设备
                    intent.setClass(YcjcWebViewActivty.this, DustInfoActivty.class);
                }
                startActivity(intent);
            }
        });
        rightTitleBtn.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        token = SharedPreferencesManager.getString("token");
        tenant = SharedPreferencesManager.getString("company_code");
        projectId = SharedPreferencesManager.getString("project_id");
        webView = (WebView) findViewById(R.id.webview);
        // Only this SmartsiteJsInterface instance is exposed to scripts, under the name "android".
        // The activity's own annotated method is not registered.
        webView.addJavascriptInterface(new SmartsiteJsInterface(YcjcWebViewActivty.this), "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        //配置支持javascript;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE, every load goes to the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //加载页面
        initWv();
        setBack();
    }

    private void initWv() {
        TLog.log("tenant-->"+tenant);
        if(indexType ==0){
            webView.loadUrl(httpUrl1+"?token="+token+"&tenant="+tenant+"&projectId="+projectId);
        }else if(indexType ==1){
            webView.loadUrl(httpUrl2+"?token="+token+"&tenant="+tenant+"&projectId="+projectId);
        }else if(indexType ==2){
            webView.loadUrl(httpUrl3+"?token="+token+"&tenant="+tenant+"&projectId="+projectId);
        }else if(indexType ==3){
            // For example, index 3 loads crane.html with the token, tenant and projectId query
            // values appended in that order.
            webView.loadUrl(httpUrl4+"?token="+token+"&tenant="+tenant+"&projectId="+projectId);
        }else if(indexType ==4){
            webView.loadUrl(httpUrl5+"?token="+token+"&tenant="+tenant+"&projectId="+projectId);
        }else if(indexType ==5){
            webView.loadUrl(httpUrl6+"?token="+token+"&tenant="+tenant+"&projectId="+projectId);
        }else if(indexType ==6){
            String httpUrl7N = httpUrl7+"?token="+token+"&tenant="+tenant+"&projectId="+projectId;
            webView.loadUrl(httpUrl7N);
            // Only the base page address is logged, without the query values.
            TLog.log("httpUrl -->"+httpUrl7);
        }
    }

    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webtag","拦截url:" + url);
            if (!isServerUrl(url)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Log.i("webtag","无法打开url:" + url);
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }
    };

    /**
     * Scheme and host are compared without regard to case, and ports must match exactly. getPort
     * returns -1 when a port is omitted, so an explicit default port on one side and none on the
     * other do not match. A null URL counts as not the server's.
     */
    private boolean isServerUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(AppConfig.BASE_SERVER_URL());
        Uri target = Uri.parse(url);
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled, but result.confirm runs at once, so the script
            // carries on without waiting for the user's tap.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message)
                    .setPositiveButton("确定", null);
            builder.setCancelable(false);
            builder.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("webtag","网页标题:" + title);
            // Concatenating with an empty string turns a null title into the text "null".
            tvTitle.setText(""+title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress from 0 to 100, which fits the progress bar's default range.
            progressBar.setProgress(newProgress);
        }
    };

    /**
     * If rl_back is absent, findViewById returns null and the click-listener call throws. The
     * exception is swallowed, so the screen simply has no back row handler.
     */
    protected void setBack() {
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Uses the same history-first rule as the back key.
                    if(webView.canGoBack()){
                        webView.goBack();
                    }else{
                        finish();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 监听返回键，实现网页后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key other than a back press that has web history goes to the default key handling.
        Log.i("webtag","是否有上一个页面:" + webView.canGoBack());
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮的时候判断有没有上一页
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void getClient(String str) {
        // Only logs the string it receives.
        Log.i("webtag","html调用客户端:" + str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources after the activity is torn down. The field is cleared
        // afterwards, so code that runs later must not use it.
        webView.destroy();
        webView = null;
    }

}
