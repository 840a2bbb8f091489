/* Stand-in for the AMap location SDK (not served here): the client's options as the callers set
 * them (the stand-in answers one fix whatever they are). */
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean onceLocation;

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public enum AMapLocationMode {
        /**
         * The real enum also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }
}
