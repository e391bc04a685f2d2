/*
 * Pairs a user profile with a list of visibility status entries.
 */
package com.bd.xqb.bean;

import java.util.ArrayList;

public class ProjectUserInfo {

    public UserBean userInfo;
    public ArrayList<VisibleStatusInfo> status;


}
