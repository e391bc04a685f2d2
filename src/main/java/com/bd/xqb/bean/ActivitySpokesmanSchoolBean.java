/*
 * Carries the school name nested inside a spokesman user.
 */
package com.bd.xqb.bean;

public class ActivitySpokesmanSchoolBean {
    public String school_name;
}
