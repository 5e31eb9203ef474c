/*
 * onCreate fills the static fields that the rest of the class and the app read: the instance, the
 * resources, the main-thread handler and the cache. It also sets up the image loader and the
 * location service. The static getters and toast helpers depend on those fields, so they work only
 * after onCreate. Both toast helpers go through runOnMain, which lets callers on any thread show a
 * toast.
 */
package com.ellelor.csms.business.context;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ellelor.basepulgin.gps.LocationService;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfigChange;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用的Application：全局资源、键值缓存、定位服务和Toast
 */
public class AppContext extends BaseApplication {

    private static AppContext instance;

    /**
     * 应用的Resources，onCreate之后可用
     */
    public static Resources mResource;

    private static ACache mCache;

    private static Handler mMainHandler;

    private static Toast mTextToast;

    /**
     * 百度定位，页面取用后自己注册监听、start和stop
     */
    public LocationService locationService;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first because the toast helpers use it as the Toast context.
        instance = this;
        mResource = getResources();
        // The handler is bound to the main looper, so tasks posted from background threads run on
        // the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper());
        initCache();
        // ImageLoader must be initialised once like this before any image is loaded through it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        locationService = new LocationService(getApplicationContext());
    }

    /**
     * 打开应用缓存目录下的ACache
     */
    public void initCache() {
        mCache = ACache.get(this);
    }

    public static ACache getACache() {
        return mCache;
    }

    /**
     * 登录后按保存的租户地址（tenant_url）重算AppConfig里所有接口地址
     */
    public void reinitWebApi() {
        // This uses the "tenant_url" value saved earlier; when that key is missing, getString
        // passes null on.
        AppConfigChange.getInstance().setAppconfig(SharedPreferencesManager.getString("tenant_url"));
    }

    /**
     * 每条消息各弹一个Toast，可在任何线程调用；空消息不弹
     */
    public static void showToast(final String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Each call builds a new Toast, so several messages show one after another instead
                // of replacing each other.
                Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(int resId) {
        // mResource is set in onCreate, so this overload works only after the application has been
        // created.
        showToast(mResource.getString(resId));
    }

    /**
     * 只用一个Toast，新消息替换正在显示的文字，连续提示不会排队
     */
    public static void showTextToast(final String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The single Toast is created on the first call and kept in a static field for
                // later calls.
                if (mTextToast == null) {
                    mTextToast = Toast.makeText(instance, msg, Toast.LENGTH_SHORT);
                } else {
                    mTextToast.setText(msg);
                }
                mTextToast.show();
            }
        });
    }

    private static void runOnMain(Runnable task) {
        // On the main thread the task runs at once, before this method returns. From any other
        // thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mMainHandler.post(task);
        }
    }
}
