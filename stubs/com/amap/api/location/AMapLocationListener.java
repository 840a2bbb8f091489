/* Stand-in for the AMap location SDK (not served here): receives the client's fix. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
