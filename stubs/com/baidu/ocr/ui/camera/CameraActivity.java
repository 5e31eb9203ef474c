/*
 * Stand-in for the Baidu OCR UI module's CameraActivity (the vendor SDK is served by no
 * registry). The keys and content types are the module's. There is no OCR camera here: the
 * activity ends at once with RESULT_CANCELED and no data, so no image is written to the output
 * path. The app opens it only after the OCR licence check, which the stand-in OCR refuses.
 * To be declared in the manifest.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
