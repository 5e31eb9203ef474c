/*
 * Stand-in for the Baidu location SDK's LocationClientOption (the vendor SDK is served by no
 * registry): keeps the options LocationClient is given.
 */
package com.baidu.location;

public class LocationClientOption {

    private boolean openGps;
    private int scanSpan;
    private String coorType = "gcj02";
    private boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
