/*
 * Carries four integer fields as public data, with no logic of its own.
 */
package com.bd.xqb.bean;

public class ActicityProblemResultBean {
    public int no, stu_video_one, stu_video_two, par_pass;
}
