package com.baidu.mapapi.model;

/**
 * Stand-in for Baidu's LatLng (com.baidu.mapapi, the map service, not served by any registry): a
 * point on the map.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
