/*
 * Stand-in for the Baidu OCR SDK's BankCardParams (the vendor SDK is served by no registry): the
 * image a bank card recognition is asked for.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {

    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
