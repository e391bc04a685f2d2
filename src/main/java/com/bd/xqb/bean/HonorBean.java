/*
 * Holds honor counts per level and success_num, which UserBean reads with null fallbacks.
 */
package com.bd.xqb.bean;

public class HonorBean {
    public int level1, level2, level3, attend_project_num, level4;
    public String success_num;

}
