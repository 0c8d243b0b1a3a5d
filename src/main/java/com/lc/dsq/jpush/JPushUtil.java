/*
 * Looks up the device id through the telephony service. When the id is empty, or when the lookup
 * throws (for example a SecurityException without the phone-state permission), it logs a warning
 * through Logger and returns the caller's default instead.
 */
package com.lc.dsq.jpush;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class JPushUtil {

    /**
     * 设备的 IMEI；无权限或取不到时返回 imei
     */
    public static String getImei(Context context, String imei) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        } catch (Exception e) {
            Logger.w(JPushUtil.class.getSimpleName(), "No IMEI: " + e.getMessage());
        }
        return imei;
    }
}
