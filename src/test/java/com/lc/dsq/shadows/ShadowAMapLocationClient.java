package com.lc.dsq.shadows;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's location fix, which a JVM has no GPS, Wi-Fi or cell for: every
 * location request ends, on the main looper, in the fix named by the setting dsq.location
 * ("latitude,longitude,city", e.g. 45.80,126.53,哈尔滨市), else in AMap's "no Wi-Fi or base
 * station" error, the same answer each time.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    private AMapLocationListener listener;
    private boolean started;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void unRegisterLocationListener(AMapLocationListener listener) {
        this.listener = null;
    }

    @Implementation
    protected void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            String setting = System.getProperty("dsq.location");
            if (started && listener != null && setting != null) {
                String[] fix = setting.split(",");
                AMapLocation location = new AMapLocation("lbs");
                location.setLatitude(Double.parseDouble(fix[0]));
                location.setLongitude(Double.parseDouble(fix[1]));
                location.setCity(fix[2]);
                listener.onLocationChanged(location);
            } else if (started && listener != null) {
                AMapLocation noFix = new AMapLocation("lbs");
                noFix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
                noFix.setErrorInfo("no location fix");
                listener.onLocationChanged(noFix);
            }
        });
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }

    @Implementation
    protected boolean isStarted() {
        return started;
    }

    @Implementation
    protected AMapLocation getLastKnownLocation() {
        return null;
    }

    @Implementation
    protected void onDestroy() {
        started = false;
        listener = null;
    }
}
