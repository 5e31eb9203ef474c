/*
 * Stand-in for the Baidu OCR SDK's AccessToken (the vendor SDK is served by no registry): the
 * token a successful licence check hands out. The stand-in's check never succeeds, so none is
 * ever made by OCR.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
