/*
 * Holds an ad's target URL, thumbnail and an integer duration.
 */
package com.bd.xqb.bean;

public class AdBean {
    public String ad_url, thumb;
    public int duration;

    public String getThumb() {
        return thumb;
    }
}
