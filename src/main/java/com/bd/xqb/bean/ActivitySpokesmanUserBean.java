/*
 * Carries parent and student names and avatar paths plus a nested school; ActivitySpokesmanBean
 * expands the avatars.
 */
package com.bd.xqb.bean;

public class ActivitySpokesmanUserBean {
    public String par_avatar, par_name,avatar,nickname;
    public ActivitySpokesmanSchoolBean school;
}
