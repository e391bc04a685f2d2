/* Stand-in for Baidu Map SDK's PoiInfo (a place: name, address, coordinate). */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
