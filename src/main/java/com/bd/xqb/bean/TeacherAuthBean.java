/*
 * Holds a teacher certification request's status, document paths, contact details and review text.
 */
package com.bd.xqb.bean;

public class TeacherAuthBean {
    public int status;
    public String identity_positive, identity_negative, license, organization, supervisor, phone_num, address, review_description;
}
