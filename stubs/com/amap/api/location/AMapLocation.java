/* Stand-in for the AMap location SDK (not served here): one location fix as the callers read it. */
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String address;
    private final String aoiName;
    private final float accuracy;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(double latitude, double longitude, String city, String address, String aoiName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.address = address;
        this.aoiName = aoiName;
        // Every good fix reports a fixed 10 m accuracy in this stub, while the real SDK reports
        // the radius measured for that fix.
        this.accuracy = 10f;
        this.errorCode = 0;
        this.errorInfo = "success";
    }

    /** A failed fix: no position, the error's code and text. */
    AMapLocation(int errorCode, String errorInfo) {
        this.latitude = 0;
        this.longitude = 0;
        this.city = "";
        this.address = "";
        this.aoiName = "";
        this.accuracy = 0f;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return aoiName;
    }

    /** Accuracy radius in metres. */
    public float getAccuracy() {
        return accuracy;
    }

    /** 0 for a good fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
