/*
 * Generic page of results: items in data plus paging counters and a title.
 */
package com.bd.xqb.bean;

import java.util.List;

public class ListResult<T> {

    public String title;
    public List<T> data;
    public int current_page, last_page, per_page, total;

}
