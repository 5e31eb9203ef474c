/*
 * Stand-in for the Baidu OCR SDK's OnResultListener (the vendor SDK is served by no registry):
 * the callback an OCR call answers through, with a result or an error.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
