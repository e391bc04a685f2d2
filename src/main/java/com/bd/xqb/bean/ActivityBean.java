/*
 * Holds an activity's id, counts, text fields and a usage code, and derives a people count and two
 * usage flags from them.
 */
package com.bd.xqb.bean;

public class ActivityBean {
    public long id, participant_number, virtual_number, create_time;
    public int usage;
    public String title, banner, url;

    public ActivityBean(int usage) {
        this.usage = usage;
    }

    public String getBanner() {
        return banner;
    }

    /**
     * Adds the virtual count to the real one, e.g. virtual_number 20 and participant_number 5 give
     * 25.
     */
    public long getPeopleNum() {
        return virtual_number + participant_number;
    }

    /**
     * Usage code 3 alone gives true.
     */
    public boolean isPneumonia() {
        return usage == 3;
    }

    /**
     * Any positive usage counts; 0 or a negative code does not.
     */
    public boolean isActivity() {
        return usage > 0;
    }
}
