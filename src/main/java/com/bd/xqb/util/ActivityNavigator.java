/*
 * Chooses which screen opens for an ActivityBean. navigate stores the bean in MyApp, then tests in
 * order the pneumonia flag, usage 1, usage 2, visitor status and url. openPendingActivity later
 * reads the stored bean back and repeats only the first three tests. Before the pneumonia page,
 * and before the cover page when appState is 0, a visitor is sent to registration and a user
 * missing nickname or par_name to a profile screen.
 */
package com.bd.xqb.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bd.xqb.act.ActivityCoverActivity;
import com.bd.xqb.act.ActivityMainActivity;
import com.bd.xqb.act.ActivityMainPneumoniaActivity;
import com.bd.xqb.act.LoginActivity;
import com.bd.xqb.act.ParentInfoPerfectActivity;
import com.bd.xqb.act.RegisterActivity;
import com.bd.xqb.act.StudentInfoPerfectActivity;
import com.bd.xqb.act.WebActivity;
import com.bd.xqb.bean.ActivityBean;
import com.bd.xqb.mgr.MyApp;

public class ActivityNavigator {
    public static void navigate(Activity activity, ActivityBean data) {
        MyApp.getInstance().setActivityBean(data);
        // Order matters: a pneumonia bean goes to openPneumoniaPage even when usage is 1 or 2, and
        // a visitor reaches LoginActivity only when usage is neither 1 nor 2.
        if (data.isPneumonia()) {
            openPneumoniaPage(activity);
        } else if (data.usage == 1) {
            openMainOrCover(activity);
        } else if (data.usage == 2) {
            SportsApi.verifyActivityCode(activity, data.title);
            SportsApi.addActivityUserNum(data.id);
        } else if (MyApp.getInstance().getUserBean().isVisitor()) {
            LoginActivity.startAsVisitor(activity);
        } else if (!TextUtils.isEmpty(data.url)) {
            WebActivity.startForResult(activity, data.url);
            SportsApi.addActivityUserNum(data.id);
        } else {
            WebActivity.startProjectShare(activity, data.id);
            SportsApi.addActivityUserNum(data.id);
        }
    }
    
    public static void openPendingActivity(Context context) {
        // Calling isPneumonia on a null bean throws, so a bean must already be stored, for example
        // by navigate; usage values other than 1 and 2 open nothing unless the bean is a pneumonia
        // one.
        ActivityBean data = MyApp.getInstance().getActivityBean();
        if (data.isPneumonia()) {
            openPneumoniaPage(context);
        } else if (data.usage == 1) {
            openMainOrCover(context);
        } else if (data.usage == 2) {
            SportsApi.verifyActivityCode(context, data.title);
            SportsApi.addActivityUserNum(data.id);
        }
    }
    
    public static void openMainOrCover(Context context) {
        // Any appState other than 0 skips the profile checks and opens ActivityMainActivity
        // directly.
        if (MyApp.getInstance().appState == 0) {
            if (MyApp.getInstance().getUserBean().isVisitor()) {
                RegisterActivity.start(context, true);
            } else if (TextUtils.isEmpty(MyApp.getInstance().getUserBean().nickname)) {
                StudentInfoPerfectActivity.start(context, 0, true);
            } else if (TextUtils.isEmpty(MyApp.getInstance().getUserBean().par_name)) {
                ParentInfoPerfectActivity.start(context, true);
            } else {
                ActivityCoverActivity.start(context);
            }
        } else {
            ActivityMainActivity.start(context);
        }
    }
    
    public static void openPneumoniaPage(Context context) {
        if (MyApp.getInstance().getUserBean().isVisitor()) {
            RegisterActivity.start(context, true);
        } else if (TextUtils.isEmpty(MyApp.getInstance().getUserBean().nickname)) {
            StudentInfoPerfectActivity.start(context, 0, true);
        } else if (TextUtils.isEmpty(MyApp.getInstance().getUserBean().par_name)) {
            ParentInfoPerfectActivity.start(context, true);
        } else {
            ActivityMainPneumoniaActivity.start(context);
        }
    }
}
