/*
 * Stand-in for the Baidu OCR SDK's OCR entry point (the vendor SDK is served by no registry).
 * Getting the access token is the SDK's licence check: both initAccessToken and
 * initAccessTokenWithAkSk always refuse through the listener's onError, and no token is made.
 * Recognition needs a token, so recognizeIDCard without one answers with an error as the SDK
 * does; with a token it would answer with the IDCardResult that the system property
 * "stubs.ocr.idcard" holds as JSON (an error when it is unset or unreadable). Answers come on
 * the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;

public class OCR {

    public static final String IDCARD_PROPERTY = "stubs.ocr.idcard";

    private static OCR instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile AccessToken accessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        refuseLicence(listener);
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
                                        String apiKey, String secretKey) {
        refuseLicence(listener);
    }

    private void refuseLicence(OnResultListener<AccessToken> listener) {
        error(listener, new OCRError(OCRError.LICENSE_REFUSED, "licence check refused: no access token"));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        if (accessToken == null) {
            error(listener, new OCRError(OCRError.ACCESS_TOKEN_MISSING, "no access token"));
            return;
        }
        File image = params.getImageFile();
        if (image == null || !image.isFile()) {
            error(listener, new OCRError(OCRError.IMAGE_MISSING, "image file missing: " + image));
            return;
        }
        String json = System.getProperty(IDCARD_PROPERTY);
        IDCardResult result = null;
        if (json != null) {
            try {
                result = new Gson().fromJson(json, IDCardResult.class);
            } catch (JsonParseException e) {
                result = null;
            }
        }
        if (result == null) {
            error(listener, new OCRError(OCRError.NO_RESULT, "no ID card recognised"));
            return;
        }
        if (result.getIdCardSide() == null) {
            result.setIdCardSide(params.getIdCardSide());
        }
        if (result.getImageStatus() == null) {
            result.setImageStatus("normal");
        }
        final IDCardResult answer = result;
        final OnResultListener<IDCardResult> target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onResult(answer);
            }
        });
    }

    /**
     * Bank card recognition needs the token like recognizeIDCard; without one it answers with an
     * error as the SDK does, and there is never a token (see the class comment).
     */
    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        if (accessToken == null) {
            error(listener, new OCRError(OCRError.ACCESS_TOKEN_MISSING, "no access token"));
            return;
        }
        error(listener, new OCRError(OCRError.NO_RESULT, "no bank card recognised"));
    }

    /**
     * Forgets the token and this instance; the next getInstance makes a new one.
     */
    public void release() {
        accessToken = null;
        synchronized (OCR.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private <T> void error(final OnResultListener<T> listener, final OCRError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
