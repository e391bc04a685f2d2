/*
 * Hosts two FollowUserFragment pages for one user in a ViewPager under a two-title header, and
 * keeps the pager and header in step both ways: swiping selects the matching title, and tapping a
 * title moves the pager. The user id comes from the intent and defaults to the logged-in user.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.PagerFragmentAdapter;
import com.bd.xqb.base.BaseFragment;
import com.bd.xqb.base.TopBaseTabActivity;
import com.bd.xqb.fgm.FollowUserFragment;
import com.bd.xqb.mgr.MyApp;

import java.util.ArrayList;
import java.util.List;

public class FollowPeopleActivity extends TopBaseTabActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private PagerFragmentAdapter pagerAdapter;

    public static void start(Context self, long userId) {
        self.startActivity(new Intent(self, FollowPeopleActivity.class).putExtra("userId", userId));
    }

    private void initViews() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        // Page 0 is built with true and page 1 with false, both for the same user id; these page
        // indexes must match the titles set in onCreate.
        fragmentList.add(FollowUserFragment.newInstance(true, savedId));
        fragmentList.add(FollowUserFragment.newInstance(false, savedId));
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only two pages exist, so position 0 selects the left title and any other
                // position selects the right one.
                selectTab(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews because the fragments are created with this id.
        savedId = getIntent().getLongExtra("userId", MyApp.getInstance().getUserBean().id);
        setContentView(R.layout.a_record);
        initViews();
        onReset();
        setLeftTitle("全部", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        setRightTitle("关注的老师", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }


}
