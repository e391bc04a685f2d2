/*
 * Keeps the overlays it last drew on a BaiduMap so they can be replaced as a set. draw clears the
 * previous ones, adds whatever buildOverlayOptions returns and records each Overlay it added;
 * clear removes them all from the map. With a null map both methods do nothing.
 */
package com.bd.xqb.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager
        implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    BaiduMap map = null;
    private List<OverlayOptions> options = null;
    List<Overlay> overlays = null;

    public OverlayManager(BaiduMap map) {
        this.map = map;
        if (options == null) options = new ArrayList<>();
        if (overlays == null) overlays = new ArrayList<>();
    }

    public abstract List<OverlayOptions> buildOverlayOptions();

    public final void draw() {
        if (this.map == null) return;
        this.clear();
        // The null check and addAll each call buildOverlayOptions, so the list added is the second
        // call's result; a null result draws nothing.
        if (buildOverlayOptions() != null) options.addAll(buildOverlayOptions());
        for (OverlayOptions option : options) {
            overlays.add(this.map.addOverlay(option));
        }

    }

    public final void clear() {
        if (this.map == null) return;
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        options.clear();
        overlays.clear();
    }

}
