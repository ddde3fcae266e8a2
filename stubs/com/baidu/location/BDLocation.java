package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix (the SDK can't be had from a registry here): filled by
 * {@link LocationClient} from Android's own location service; coordinates are plain WGS84.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType = TypeServerError;
    double latitude;
    double longitude;
    String city = "";

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** City name from the Geocoder, or "" when none is known. */
    public String getCity() {
        return city;
    }
}
