/*
 * Pairs a string key with an integer value.
 */
package com.bd.xqb.bean;

public class GradesBean {
    public int value;
    public String key;
}
