/*
 * Holds a role id and tests it against fixed codes: 4, 5 and 3.
 */
package com.bd.xqb.bean;

public class RoleBean {
    public int id;//角色ID 4老师 5学生

    public boolean isTeacher() {
        return id == 4;
    }

    public boolean isStudent() {
        return id == 5;
    }

    /**
     * Id 3 maps to visitor, a code absent from the field comment above.
     */
    public boolean isVisitor() {
        return id == 3;
    }
}
