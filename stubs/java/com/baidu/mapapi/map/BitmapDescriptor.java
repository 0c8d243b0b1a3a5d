package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's BitmapDescriptor (com.baidu.mapapi, the map service, not served by any
 * registry): a marker's image. The placeholder map draws no markers, so it holds nothing.
 */
public class BitmapDescriptor {
}
