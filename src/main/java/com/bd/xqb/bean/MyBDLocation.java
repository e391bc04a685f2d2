/*
 * Wraps the latest Baidu BDLocation and a separately kept user city. Getters return fallbacks
 * while no location is held: empty strings, 0 coordinates, 未知 for the city and null for the POI
 * list. clean resets both fields, and setBdLocation fills userCity only on the first location
 * after creation or after clean.
 */
package com.bd.xqb.bean;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;

import java.util.List;

public class MyBDLocation {
    /**
     * Kept apart from bdLocation so later location updates leave it unchanged; setUserCity can
     * also change it directly.
     */
    private String userCity;
    public BDLocation bdLocation;

    public void clean() {
        bdLocation = null;
        userCity = null;
    }

    public String getAddrStr() {
        if (bdLocation == null)
            return "";
        return bdLocation.getAddrStr();
    }

    public String getCity() {
        if (bdLocation == null)
            return "未知";
        return bdLocation.getCity();
    }

    public String getStreet() {
        if (bdLocation == null)
            return "";
        return bdLocation.getStreet();
    }

    public double getLatitude() {
        if (bdLocation == null)
            return 0;
        return bdLocation.getLatitude();

    }

    public double getLongitude() {
        if (bdLocation == null)
            return 0;
        return bdLocation.getLongitude();
    }

    /**
     * Unlike the other getters, this returns null when no location is held, so callers must check
     * before iterating.
     */
    public List<Poi> getPoiList() {
        if (bdLocation == null)
            return null;
        //获取POI信息
        return bdLocation.getPoiList();

    }

    /**
     * 用户所在的市区
     */
    public String getUserCity() {
        if (userCity == null)
            return "未知";
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    /**
     * userCity is taken only when no location was held, e.g. a first fix in city A then one in
     * city B leaves userCity as A; location must be non-null on that first call.
     */
    public void setBdLocation(BDLocation location) {
        if (bdLocation == null)
            setUserCity(location.getCity());
        bdLocation = location;
    }
}
