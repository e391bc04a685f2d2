/* Stand-in for Baidu Map SDK's Overlay: something held by a BaiduMap until removed. */
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    Overlay() {
    }

    public void remove() {
        if (map != null) map.overlays.remove(this);
        map = null;
    }
}
