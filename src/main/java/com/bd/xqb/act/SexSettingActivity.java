/*
 * Lets the user pick one of two sex values and returns the choice to the caller as an activity
 * result. start opens the screen for result with request code 111 and the current value under
 * "sex". onCreate reads that value, using 0 when it is absent, and marks the matching row.
 * Clicking a row stores its value, redraws the marks and finishes at once with RESULT_OK, so there
 * is no separate save step.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.base.TopBaseActivity;

/**
 * 选择性别
 */
public class SexSettingActivity extends TopBaseActivity {

    @BindView(R.id.ivMan)
    ImageView ivMan;
    @BindView(R.id.ivWoman)
    ImageView ivWoman;

    public static void start(Activity activity, int sex) {
        Intent intent = new Intent(activity, SexSettingActivity.class);
        intent.putExtra("sex", sex);
        activity.startActivityForResult(intent, 111);
    }

    /**
     * Holds the current choice: 0 shows the ivMan mark, and any other value shows the ivWoman
     * mark.
     */
    private int sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_sex_setting);
        setTopTitle("性别");
        enableBack();
        sex = getIntent().getIntExtra("sex", 0);
        onReset();
    }

    @OnClick(R.id.rlMan)
    public void rlMan() {
        sex = 0;
        onReset();
        returnResult();
    }

    @OnClick(R.id.rlWoman)
    public void rlWoman() {
        sex = 1;
        onReset();
        returnResult();
    }

    /**
     * INVISIBLE, rather than GONE, keeps the hidden mark's space in the layout.
     */
    private void onReset() {
        if (sex == 0) {
            ivWoman.setVisibility(View.INVISIBLE);
            ivMan.setVisibility(View.VISIBLE);
        } else {
            ivMan.setVisibility(View.INVISIBLE);
            ivWoman.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The launching intent is reused as the result, so its other extras go back too, with "sex"
     * overwritten.
     */
    private void returnResult() {
        Intent intent = getIntent();
        intent.putExtra("sex", sex);
        setResult(RESULT_OK, intent);
        finish();
    }
}
