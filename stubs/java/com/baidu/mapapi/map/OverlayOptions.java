package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's OverlayOptions (com.baidu.mapapi, the map service, not served by any
 * registry): something to put on the map.
 */
public abstract class OverlayOptions {
}
