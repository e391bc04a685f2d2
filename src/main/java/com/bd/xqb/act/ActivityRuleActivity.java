/*
 * Shows the static campaign rules page. The layout supplies the content, and onCreate only adds
 * the title, a white back icon and the campaign colour as the title background.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bd.xqb.R;
import com.bd.xqb.base.TopBaseActivity;

/**
 * 活动规则
 */
public class ActivityRuleActivity extends TopBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityRuleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_rule);

        setTitleBgColor(initUpdateManager());
        setBackIcon(R.drawable.icon_back_a_white);
        setTopTitle("活动规则");

    }

    @Override
    protected int initUpdateManager() {
        // The same campaign colour as the other activity screens.
        return R.color.app_activity_color;
    }
}
