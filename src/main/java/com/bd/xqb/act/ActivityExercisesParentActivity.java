/*
 * Parent knowledge-learning screen with a tinted title bar, a white back icon and the title
 * "知识学习"; its next button opens ActivityProblemsActivity.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.base.TopBaseActivity;

/**
 * 家长知识学习
 */
public class ActivityExercisesParentActivity extends TopBaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityExercisesParentActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.toNext)
    public void toNext() {
        ActivityProblemsActivity.start(self);
    }

    /**
     * Returns a color resource, not a manager; onCreate uses it as the title background.
     */
    @Override
    protected int initUpdateManager() {
        return R.color.app_activity_color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_exercises_parent);

        // Must run after setContentView so the title bar exists.
        setTitleBgColor(initUpdateManager());
        setBackIcon(R.drawable.icon_back_a_white);
        setTopTitle("知识学习");
    }
}
