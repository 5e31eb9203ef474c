/*
 * Keeps a single presenter instance alive inside an Android support Loader. The first start
 * creates it through the factory and delivers it; later starts hand back the same cached instance
 * without creating another. Reset is the only point where the presenter is destroyed and dropped,
 * so the next start builds a fresh one.
 */
package com.ellelor.csms.presenter;

import android.content.Context;
import android.support.v4.content.Loader;
import android.util.Log;

public final class PresenterLoader<T extends IBasePresenter> extends Loader<T> {
    private static final String TAG = "PresenterLoader";

    // Used to create the presenter
    private final PresenterFactory<T> factory;

    // Instance of the presenter.
    private T presenter;

    public PresenterLoader(Context context, PresenterFactory<T> factory) {
        super(context);
        this.factory = factory;
    }

    @Override
    protected void onStartLoading() {
        Log.d(TAG, "onStartLoading...");
        // A presenter already exists, so it is redelivered and the factory is not called again.
        if (presenter != null) {
            deliverResult(presenter);
            return;
        }
        forceLoad();
    }

    @Override
    protected void onForceLoad() {
        Log.d(TAG, "onForceLoad...");
        presenter = factory.create();
        deliverResult(presenter);
    }


    @Override
    public void deliverResult(T data) {
        Log.d(TAG, "deliverResult...");
        super.deliverResult(data);
    }

    @Override
    protected void onStopLoading() {
        Log.d(TAG, "onStopLoading...");
    }

    @Override
    protected void onReset() {
        // Reset releases the presenter through onDestroyed before dropping the reference.
        if (presenter != null) {
            presenter.onDestroyed();
            presenter = null;
        }
    }
}
