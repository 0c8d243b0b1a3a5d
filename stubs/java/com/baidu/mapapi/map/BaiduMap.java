package com.baidu.mapapi.map;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu's BaiduMap (com.baidu.mapapi, the map service, not served by any registry):
 * the map of a MapView. Markers and status changes are accepted; the placeholder view shows the
 * centre, zoom and number of markers.
 */
public class BaiduMap {

    private final MapView view;
    private MapStatus status = new MapStatus.Builder().build();
    private int markers;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void addOverlay(OverlayOptions options) {
        markers++;
        show();
    }

    public void addOverlays(List<OverlayOptions> options) {
        markers += options.size();
        show();
    }

    public void clear() {
        markers = 0;
        show();
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        show();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** There is no location layer to show. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    private void show() {
        view.showPlaceholder(String.format(Locale.US, "地图 %.5f, %.5f · %.0f级 · %d个标记",
                status.target.latitude, status.target.longitude, status.zoom, markers));
    }
}
