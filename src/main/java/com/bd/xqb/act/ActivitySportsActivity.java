/*
 * Hosts a single ActivitySportsFragment in a ViewPager under the tab-style top bar of
 * TopBaseTabActivity. The left title comes from the launching intent's "title" extra. onCreate
 * sets the content view before initViews, because viewPager is bound from that layout and would be
 * null without it. The only page-change callback with a body reports to the base through
 * selectTab.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.PagerFragmentAdapter;
import com.bd.xqb.base.BaseFragment;
import com.bd.xqb.base.TopBaseTabActivity;
import com.bd.xqb.fgm.ActivitySportsFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivitySportsActivity extends TopBaseTabActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private PagerFragmentAdapter pagerAdapter;

    public static void start(Context context, String title) {
        context.startActivity(new Intent(context, ActivitySportsActivity.class).putExtra("title", title));
    }

    @Override
    protected boolean isLeverVisible() {
        return false;
    }

    private void initViews() {
        List<BaseFragment> ls = new ArrayList<>();
        ls.add(ActivitySportsFragment.newInstance());
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), ls);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // selectTab gets true for page 0 and false for any other page index.
                selectTab(i == 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_record);
        initViews();
        // onReset runs after the pager is set up, so base reset logic sees an adapter already
        // attached.
        onReset();

        // A missing "title" extra passes null to setLeftTitle; the right title is cleared to empty
        // text.
        setLeftTitle(getIntent().getStringExtra("title"), null);
        setRightTitle("", null);

    }


}
