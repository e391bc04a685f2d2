/*
 * Pairs an integer id with a title for one category entry.
 */
package com.bd.xqb.bean;

public class CategoryBean {
    public int id;
    public String title;
}
