/*
 * Pairs an integer id with the text of one report reason.
 */
package com.bd.xqb.bean;

public class ReportReasonBean {
    public int id;
    public String report_reason;
}
