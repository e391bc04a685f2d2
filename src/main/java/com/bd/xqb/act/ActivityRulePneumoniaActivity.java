/*
 * Shows how to earn an action card, on a full-screen page with a translucent status bar and its
 * own transparent title bar.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.ui.layout.TopTitleLayout;
import com.bd.xqb.util.ViewUtils;

/**
 * 获得行动卡的方式
 */
public class ActivityRulePneumoniaActivity extends BaseActivity {

    @BindView(R.id.topTileLayout)
    TopTitleLayout topTitleLayout;
    @BindView(R.id.view)
    View view;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityRulePneumoniaActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        setContentView(R.layout.a_activity_rule_pneumonia);

        // A spacer as tall as the status bar keeps the title bar below it, since the content draws
        // under the translucent bar.
        view.getLayoutParams().height = ViewUtils.getStatusBarHeight(self);

        topTitleLayout.setBgColor(android.R.color.transparent);
        topTitleLayout.setTopTitle("获得方式");
        // Back only finishes this screen, and the back icon is set separately below.
        topTitleLayout.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topTitleLayout.setBack(R.drawable.icon_back_a_white);
    }
}
