/*
 * Builds a Baidu Map or Gaode map deep-link URI for a coordinate and title, then sends it as a
 * view intent to that map app, showing a short toast when the app is not installed.
 */
package com.lc.dsq.kotlin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 用手机上的地图应用打开位置
 */
public class MapUtil {

    //百度地图：标注点
    public void openBaiduMap(Context context, double lat, double lng, String title) {
        // The title is percent-encoded so spaces or & cannot break the query, and the coordinates
        // are declared as gcj02.
        String uri = "baidumap://map/marker?location=" + lat + "," + lng
                + "&title=" + Uri.encode(title) + "&coord_type=gcj02&src=" + context.getPackageName();
        open(context, uri, "com.baidu.BaiduMap", "未安装百度地图");
    }

    //高德地图：查看位置
    public void openGaoDeMap(Context context, double lat, double lng, String title) {
        String uri = "androidamap://viewMap?sourceApplication=" + context.getPackageName()
                + "&poiname=" + Uri.encode(title) + "&lat=" + lat + "&lon=" + lng + "&dev=0";
        open(context, uri, "com.autonavi.minimap", "未安装高德地图");
    }

    private void open(Context context, String uri, String packageName, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package keeps any other app from handling the link; if that app is absent,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage(packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, notInstalled, Toast.LENGTH_SHORT).show();
        }
    }
}
