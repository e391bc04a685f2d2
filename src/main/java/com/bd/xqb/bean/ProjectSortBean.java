/*
 * Pairs an integer id with a name for one project sort entry.
 */
package com.bd.xqb.bean;

public class ProjectSortBean {
    public int id;
    public String name;
}
