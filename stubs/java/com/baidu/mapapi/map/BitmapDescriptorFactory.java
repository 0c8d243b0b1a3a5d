package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's BitmapDescriptorFactory (com.baidu.mapapi, the map service, not served by
 * any registry): makes a marker image from a drawable resource.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
