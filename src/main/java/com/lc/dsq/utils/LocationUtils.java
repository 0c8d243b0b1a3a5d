/*
 * Keeps one AMap location client running for the whole process. The first getInstance call creates
 * it in high-accuracy mode with a 60-second interval and starts it. Each successful callback
 * replaces the stored fix. showLocation returns that fix, else the client's last known successful
 * one, else null.
 */
package com.lc.dsq.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：首次取得实例时开始持续定位，showLocation 给出最近一次成功的位置（没有时为 null）
 */
public class LocationUtils implements AMapLocationListener {

    private static LocationUtils instance;

    private AMapLocationClient client;
    private AMapLocation location;

    private LocationUtils(Context context) {
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(60 * 1000);
        client.setLocationOption(option);
        client.setLocationListener(this);
        client.startLocation();
    }

    public static synchronized LocationUtils getInstance(Context context) {
        // The context is used only on this first call; contexts passed by later callers are
        // ignored.
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks success, so failed fixes leave the previous one in place.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            location = aMapLocation;
        }
    }

    public AMapLocation showLocation() {
        if (location != null) {
            return location;
        }
        AMapLocation last = client.getLastKnownLocation();
        if (last != null && last.getErrorCode() == 0) {
            return last;
        }
        return null;
    }
}
