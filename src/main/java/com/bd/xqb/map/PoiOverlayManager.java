/*
 * Turns the stored PoiResult into numbered map markers for OverlayManager.draw. Taps on its own
 * markers are routed to onMarkerItemClick with the POI's index in the result.
 */
package com.bd.xqb.map;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlayManager extends OverlayManager {

    private PoiResult poiResult = null;

    public PoiOverlayManager(BaiduMap map) {
        super(map);
    }

    @Override
    public final List<OverlayOptions> buildOverlayOptions() {
        List<OverlayOptions> markerList = null;
        if (poiResult != null && poiResult.getAllPoi() != null) {
            markerList = new ArrayList<>();
            // i walks every POI while n counts the markers made, stopping at 10. POIs without a
            // location are skipped and use no number. Example: if POI 0 lacks a location and POI 1
            // has one, POI 1 gets icon Icon_mark1.png and index 1.
            for (int i = 0, n = 0; i < poiResult.getAllPoi().size() && n < 10; i++) {
                if (poiResult.getAllPoi().get(i).location != null) {
                    // 生成MarkerOption，用于在地图上添加Marker
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", i);
                    n++;
                    markerList.add(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark" + n + ".png"))
                            .extraInfo(bundle).position(poiResult.getAllPoi().get(i).location));
                }
            }
        } else {
            markerList = null;
        }

        return markerList;
    }

    public void setPoiResult(PoiResult result) {
        this.poiResult = result;
    }

    /**
     * Returns false here; an override receives the POI's position within poiResult.getAllPoi(),
     * not the marker number.
     */
    public boolean onMarkerItemClick(int position) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker mark) {
        // overlays holds only what this manager drew, so markers from elsewhere, or ones without
        // extra info, return false.
        if (overlays.contains(mark) && mark.getExtraInfo() != null) {
            return onMarkerItemClick(mark.getExtraInfo().getInt("index"));
        } else {
            return false;
        }
    }

    @Override
    public boolean onPolylineClick(Polyline line) {
        return false;
    }
}
