/*
 * Wraps the AMap location SDK to get a one-shot position fix and to start driving navigation from
 * that fix to a store. getLocation builds a new location client, stores it in mLocationClient and
 * forwards each result to the caller's listener. It then logs the result or shows a toast,
 * depending on the error code. startNavigation calls getLocation and, on a successful fix, opens
 * AMap's route page from the current position to the given coordinates, then stops the client.
 * stopGetLocation acts on whichever client getLocation created last.
 */
package com.pelbelor.dlmall.base.helper.map;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.base.MyApplication;

/**
 *
 * 定位的帮助类
 *
 */
public class MapHelper {
    private static volatile MapHelper mInstance;
    /**
     * Holds only the newest client, because each getLocation call replaces it.
     */
    private AMapLocationClient mLocationClient;

    public static synchronized MapHelper getInstance() {
        if (mInstance == null) {
            mInstance = new MapHelper();
        }
        return mInstance;
    }

    /**
     * 开启导航
     *
     * @param lat       纬度
     * @param lng       经度
     * @param storeName 店名
     */
    public void startNavigation(double lat, double lng, String storeName) {
        //创建终点坐标
        final LatLng pTarget = new LatLng(lat, lng);

        getLocation(new MyLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A failed fix has no start point, so no navigation opens (getLocation shows why).
                if (aMapLocation.getErrorCode() != 0) {
                    return;
                }
                //起点坐标
                LatLng pStart = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The start POI is labelled with the fix's AOI name, the null middle argument
                // means no waypoints, and the route is planned for driving.
                AmapNaviParams params = new AmapNaviParams(
                        new Poi(aMapLocation.getAoiName(), pStart, ""),
                        null,
                        new Poi(storeName, pTarget, ""),
                        AmapNaviType.DRIVER);
                //设置使用内置的语音合成引擎
                params.setUseInnerVoice(true);
                //启动导航
                AmapNaviPage.getInstance().showRouteActivity(MyApplication.getInstance().getApplicationContext(), params, null);
                // Stops the client held in the field, which is the newest one if getLocation was
                // called again in the meantime.
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
            }
        });

    }

    /**
     * 获取当前定位
     */
    public void getLocation(MyLocationListener locationListener) {
        // A new client is created on every call, so earlier clients can no longer be reached
        // through mLocationClient.
        mLocationClient = new AMapLocationClient(MyApplication.getInstance().getApplicationContext());
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Null results are dropped; otherwise the caller hears about every result, failed
                // ones included, before the log or toast below.
                if (null != aMapLocation) {
                    if (locationListener != null) {
                        //回调监听
                        locationListener.onLocationChanged(aMapLocation);
                    }

                    if (aMapLocation.getErrorCode() == 0) {
                        LogUtils.json("定位数据：", aMapLocation);
                    } else {
                        ToastUtils.showShort("定位获取失败，请检查");
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);

        // Asks the SDK for a single fix instead of continuous updates.
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    public interface MyLocationListener {
        void onLocationChanged(AMapLocation location);
    }

    /**
     * 提供方法主动停止定位
     */
    public void stopGetLocation() {
        // getLocation must have run first, because mLocationClient stays null until then.
        mLocationClient.stopLocation();
    }
}
