/*
 * Holds grade and class ids and the grade_class label that UserBean.getGradeName returns.
 */
package com.bd.xqb.bean;

public class GradeBean {
    public int gradeId, classId;
    public String grade_class;
}
