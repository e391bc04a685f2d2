package com.bd.xqb.bean;

import java.io.Serializable;

/**
 * A saved place (video/getposition, addposition, editPosition): name, address path and
 * coordinates.
 */
public class LocationBean implements Serializable {
    public long id;
    public String name;
    public String path;
    public double longitude;
    public double latitude;

    public LocationBean() {
    }

    public LocationBean(String name, double longitude, double latitude) {
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
