package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's client (the SDK can't be had from a registry here): it hands
 * on to Android's LocationManager (last known fix, else one update from the GPS/network provider)
 * and names the city through android.location.Geocoder when present. Listeners run on the main thread.
 */
public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan < 1000) {
                manager.removeUpdates(this);
            }
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        List<String> providers = new ArrayList<>();
        if (manager != null) {
            if (option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                providers.add(LocationManager.GPS_PROVIDER);
            }
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                providers.add(LocationManager.NETWORK_PROVIDER);
            }
        }
        try {
            Location last = null;
            for (String p : providers) {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null && option.scanSpan < 1000) {
                final Location fix = last;
                handler.post(() -> deliver(fix));
                return;
            }
            for (String p : providers) {
                manager.requestLocationUpdates(p, Math.max(option.scanSpan, 0), 0f, updates, Looper.getMainLooper());
            }
            if (last != null) {
                final Location fix = last;
                handler.post(() -> deliver(fix));
            }
        } catch (SecurityException e) {
            providers.clear();
        }
        if (providers.isEmpty()) {
            final BDLocation failed = new BDLocation();
            failed.locType = BDLocation.TypeCriteriaException;
            handler.post(() -> {
                if (started) {
                    for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                        l.onReceiveLocation(failed);
                    }
                }
            });
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        BDLocation fix = new BDLocation();
        fix.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // Provider coordinates pass through unconverted here. The Baidu SDK instead reports them
        // in the coordinate type its option names, such as gcj02 or bd09ll.
        fix.latitude = location.getLatitude();
        fix.longitude = location.getLongitude();
        fix.city = option.needAddress ? cityOf(location) : "";
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(fix);
        }
    }

    private String cityOf(Location location) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            // The city comes from Android's Geocoder, which some devices lack and which may fail
            // without network, so it is often "" here. The Baidu SDK resolves the address through
            // its own service.
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
                if (city == null) {
                    city = a.getAdminArea();
                }
                return city == null ? "" : city;
            }
        } catch (Exception e) {
            // no geocoder service or no network: the city stays unknown
        }
        return "";
    }
}
