package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's MapStatusUpdate (com.baidu.mapapi, the map service, not served by any
 * registry): a change of the map's status.
 */
public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
