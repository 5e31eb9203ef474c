/*
 * A Retrofit interface that downloads a raw response body from a full URL.
 */
package com.ellelor.ssms.ui.activity.document;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {
    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);

}
