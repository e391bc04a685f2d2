/*
 * Holds a list of popular honor records and the user's own honor record.
 */
package com.bd.xqb.bean;

import java.util.List;

public class UserPopHonorBean {
    public List<JsonDataBean> pop_honor;
    public JsonDataBean user_honor;
}
