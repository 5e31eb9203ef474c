/*
 * Fetches a file's raw body from an absolute URL through Retrofit, building a fresh client for
 * each call and passing the response straight to the caller's callback.
 */
package com.ellelor.ssms.ui.activity.document;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * 按完整地址取文件内容（资料预览、设备档案、人脸照片）。结果在主线程回到callback。
 */
public class LoadFileModel {

    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        // 地址是完整的，@Url会替换掉baseUrl，这里只取它的协议、主机和端口
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .build();
        LoadFileApi loadFileApi = retrofit.create(LoadFileApi.class);
        Call<ResponseBody> call = loadFileApi.loadPdfFile(url);
        // enqueue returns at once; the body is not read here, so the callback has to consume and
        // close it.
        call.enqueue(callback);
    }
}
