/*
 * Holds small helpers: a one-second tap debounce, tagged error logging, great-circle distance in
 * kilometres from the stored user location, rounded-corner image loading, and window dimming.
 * getDistance is the only instance method; it reads the saved latitude and longitude from
 * BaseApplication preferences.
 */
package com.lc.dsq.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lc.dsq.BaseApplication;
import com.zcx.helper.glide.GlideLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LUtils {
    //双击屏蔽
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms

    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // The time is updated on every call, even a rejected one, so steady tapping keeps being
        // blocked. Taps at 0, 600 and 1200 ms return false, true, true, since each gap is only 600
        // ms.
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    public static void e(Activity act, Object message) {
        Log.e("log：" + act.getLocalClassName(), "" + message);
    }

    public static void e(Object message) {
        Log.e("log：", "" + message);
    }


    private static final double EARTH_RADIUS = 6378.137;//地球半径

    //传入的两个坐标点
    public double getDistance(double lng2, double lat2) {
        //格式化为小数点后一位的距离
        DecimalFormat df = new DecimalFormat("#######.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String lat1 = BaseApplication.BasePreferences.readLatitude();
        // The stored location is read as strings and parsed. A non-numeric stored value makes
        // parseDouble throw.
        double distance = GetDistance(lng2, lat2, Double.parseDouble(BaseApplication.BasePreferences.readLongitude()), Double.parseDouble(lat1));
        return Double.parseDouble(df.format(distance));
    }

    //计算距离
    public static double GetDistance(double lng1, double lat1, double lng2,
                                     double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1 - lng2);

        // Haversine formula: s is the central angle in radians, and multiplying by the radius
        // gives kilometres.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return s;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    //设置圆角
    public static void setFilletImg(Context context, String url, ImageView iv, boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom, int px) {
        // The px argument goes through dip2px, so it is treated as a dp value and converted to
        // pixels for the corner radius.
        CornerTransform transformation = new CornerTransform(context, DSQUtils.dip2px(context, px));
        transformation.setExceptCorner(leftTop, rightTop, rightBottom, leftBottom);
        GlideLoader.getInstance().get(url, iv, transformation);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param act
     * @param bgAlpha setting in 0.0 to 1.0
     */
    public static void backgroundAlpha(Activity act, float bgAlpha) {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        // alpha applies to the whole window and is expected between 0.0 and 1.0. It takes effect
        // only once written back with setAttributes.
        lp.alpha = bgAlpha;
        act.getWindow().setAttributes(lp);
    }
}
