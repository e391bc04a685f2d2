/*
 * Holds a school's ids, post code, name and province, city and region text.
 */
package com.bd.xqb.bean;

public class SchoolBean {
    public int id, school_id;
    public long post_code;
    public String name, province, city, region, school_name;
}
