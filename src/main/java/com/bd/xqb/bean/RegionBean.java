/*
 * Holds a region id, its name and its full region path text.
 */
package com.bd.xqb.bean;

public class RegionBean {
    public int region_id;
    public String region, region_path;
}
