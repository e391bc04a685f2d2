/*
 * Leaf level of the area tree, with code, name and pinyin fields but no children.
 */
package com.bd.xqb.bean;

public class CityDataRegionBean {
    public int id, order, parent_id;
    public String area_code, code, name, suffix, pinyin, initial, initials, extra;
}
