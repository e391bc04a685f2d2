/*
 * Keeps a process-wide list of open activities so they can all be finished together. The single
 * instance is created lazily in getInstance, and the list is created lazily on the first push or
 * remove. finishAll finishes each tracked activity in push order and then empties the list.
 */
package com.bd.xqb.mgr;

import android.app.Activity;

import com.b.a.a_2;

import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Holds each pushed activity until it is removed or finishAll clears the list; push does not
     * skip an activity that is already in it.
     */
    private Stack<Activity> activities;

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }

    public void finishAll() {
        if (activities != null) {
            for (Activity activity : activities) {
                activity.finish();
            }
            activities.clear();
            a_2.c("app销毁---------------------------------------------------------------------");
        }
    }

    public void remove(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
