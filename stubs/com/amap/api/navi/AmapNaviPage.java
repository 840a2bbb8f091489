/* Stand-in for the AMap navigation SDK (not served here): the navigation app. A route request is
 * recorded (getLastRouteRequest) instead of opening a navigation screen. */
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private volatile AmapNaviParams mLastRouteRequest;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /** callback: the route page's listener (the app passes none). */
    public void showRouteActivity(Context context, AmapNaviParams params, Object callback) {
        mLastRouteRequest = params;
    }

    /** The params of the latest showRouteActivity, or null when none came. */
    public AmapNaviParams getLastRouteRequest() {
        return mLastRouteRequest;
    }
}
