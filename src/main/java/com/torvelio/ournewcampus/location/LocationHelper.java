package com.torvelio.ournewcampus.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torvelio.base.bases.BaseApplication;

/**
 * Locates the device once per start() through the location client and reports the fix (with the
 * city name) or a failure message.
 */
public class LocationHelper {

    private LocationClient client;
    private LocationCallback callback;

    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (callback == null) {
                return;
            }
            int type = location == null ? BDLocation.TypeServerError : location.getLocType();
            if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) {
                callback.onLocation(location);
            } else if (type == BDLocation.TypeCriteriaException) {
                callback.onLocationFailed("定位失败，请打开定位服务并允许定位权限");
            } else {
                callback.onLocationFailed("定位失败，请稍后重试");
            }
        }
    };

    public void init() {
        client = new LocationClient(BaseApplication.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setScanSpan(0);
        client.setLocOption(option);
        client.registerLocationListener(listener);
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (client == null) {
            init();
        }
        client.stop();
        client.start();
    }

    public void stop() {
        if (client != null) {
            client.stop();
        }
    }

    public interface LocationCallback {
        void onLocation(BDLocation location);

        void onLocationFailed(String msg);
    }
}
