/* Stand-in for Baidu Location SDK's BDLocation: a fix (or a failure) reported by the stand-in LocationClient. */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(int locType, double latitude, double longitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    /** Only the city is known, so it is also the address. */
    public String getAddrStr() {
        return city;
    }

    public String getStreet() {
        return null;
    }

    /** No nearby places are known. */
    public List<Poi> getPoiList() {
        return new ArrayList<>();
    }
}
