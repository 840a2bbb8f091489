/* Stand-in for the AMap location SDK (not served here): the device's position. startLocation
 * answers one fix (error code 0) to the listener on the main thread, from the position set by
 * setPosition (default: the centre of Shanghai), or a failed fix after setFailure. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static volatile AMapLocation sPosition =
            new AMapLocation(31.2304, 121.4737, "上海市", "上海市黄浦区人民广场", "人民广场");

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption;
    private final Runnable mAnswer = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onLocationChanged(sPosition);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Where the device is; later fixes of every client answer this position. */
    public static void setPosition(double latitude, double longitude, String city, String address, String aoiName) {
        sPosition = new AMapLocation(latitude, longitude, city, address, aoiName);
    }

    /** The device gets no fix (no permission, no signal): later fixes report this error until
     * setPosition. */
    public static void setFailure(int errorCode, String errorInfo) {
        sPosition = new AMapLocation(errorCode, errorInfo);
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    /**
     * Each call posts one answer in this stub, while the real client keeps delivering fixes at the
     * option's interval until stopLocation, unless once-location is set.
     */
    public void startLocation() {
        mHandler.post(mAnswer);
    }

    /** A fix not yet delivered is dropped. */
    public void stopLocation() {
        mHandler.removeCallbacks(mAnswer);
    }
}
