/*
 * Shows two pages, safety knowledge and safety skills, in a view pager under a pair of top titles.
 * Tapping a title sets the page, and swiping updates the title through selectTab. The base-class
 * hooks turn off one header element and turn on swipe-back.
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
import com.bd.xqb.fgm.SafeParentFragment;
import com.bd.xqb.fgm.SafeSkillFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全中心
 */
public class SafeActivity extends TopBaseTabActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private PagerFragmentAdapter pagerAdapter;

    public static void start(Context c) {
        c.startActivity(new Intent(c, SafeActivity.class));
    }

    /**
     * Two pages, safety knowledge and safety skills; a swipe selects the matching title.
     */
    private void initViews() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The first page comes from a factory method and the second from a plain constructor; the
        // pager shows them in list order.
        fragments.add(SafeParentFragment.newInstance());
        fragments.add(new SafeSkillFragment());

        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Passes true only for page 0, keeping the left title selected while the knowledge
                // page shows.
                selectTab(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    @Override
    protected boolean isLeverVisible() {
        return false;
    }

    @Override
    protected boolean swipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the record screen layout for its view pager.
        setContentView(R.layout.a_record);

        // initViews uses the bound viewPager, so it has to run after the layout is set.
        initViews();
        onReset();
        setLeftTitle("安全知识", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the page also fires onPageSelected, which updates the title highlight.
                viewPager.setCurrentItem(0);
            }
        });
        setRightTitle("安全技能", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }
}
