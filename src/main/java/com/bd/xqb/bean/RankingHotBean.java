/*
 * Holds a ranking's week boundaries, days left and the list of ranked users.
 */
package com.bd.xqb.bean;

import java.util.List;

public class RankingHotBean {
    public String day_left, this_week_start, this_week_end, last_week_start, last_week_end;
    public List<UserBean> data;
}
