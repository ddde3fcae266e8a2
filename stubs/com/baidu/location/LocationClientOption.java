package com.baidu.location;

/** Stand-in for the Baidu location SDK's options (the SDK can't be had from a registry here). */
public class LocationClientOption {
    /**
     * Address and GPS both default to true here, while the Baidu SDK's option starts with both
     * off.
     */
    boolean needAddress = true;
    boolean openGps = true;
    int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Milliseconds between fixes; below 1000 means a single fix per start(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
