/*
 * Middle level of the area tree: the same fields as the top level, plus a list of regions.
 */
package com.bd.xqb.bean;

import java.util.List;

public class CityDataCityBean {
    public int id, order, parent_id;
    public String area_code, code, name, suffix, pinyin, initial, initials, extra;
    public List<CityDataRegionBean> region;
}
