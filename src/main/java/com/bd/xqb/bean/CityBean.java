/*
 * Pairs an integer city id with its display name.
 */
package com.bd.xqb.bean;

public class CityBean {
    public int id;
    public String name;
}
