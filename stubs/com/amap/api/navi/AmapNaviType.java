/* Stand-in for the AMap navigation SDK (not served here): the travel mode of a route request. */
package com.amap.api.navi;

public enum AmapNaviType {
    /**
     * Only DRIVER here; the SDK's enum also has other travel modes, such as WALK and RIDE.
     */
    DRIVER
}
