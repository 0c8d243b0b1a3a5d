package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's MapStatusUpdateFactory (com.baidu.mapapi, the map service, not served by any
 * registry): makes a status change.
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
