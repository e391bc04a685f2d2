/*
 * Top level of a three-level area tree: code, naming and pinyin fields plus a list of cities.
 */
package com.bd.xqb.bean;

import java.util.List;

//城市数据
public class CityDataBean {
    public int id, order, parent_id;
    public String area_code, code, name, suffix, pinyin, initial, initials, extra;
    public List<CityDataCityBean> city;
}
