package com.baidu.location;

/** Stand-in for the Baidu location SDK's listener (the SDK can't be had from a registry here). */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
