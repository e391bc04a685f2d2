/*
 * Holds a reserving student's name and mobile number.
 */
package com.bd.xqb.bean;

public class ReservationBean {
    public String student_name, student_mobile;
}
