/*
 * Shows a single ProjectFragment, created with the arguments 0 and 7, inside a ViewPager on a page
 * with a fixed title and a back button. initPager builds the fragment list, the adapter and an
 * empty page-change listener. onCreate calls initPager only after setContentView, because the
 * bound viewPager comes from that layout. All three listener callbacks have empty bodies, so
 * paging triggers nothing in this class.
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
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.fgm.ProjectFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivitySportsHistoryActivity extends TopBaseActivity {

    private PagerFragmentAdapter pagerAdapter;

    @BindView(R.id.viewPager)
    ViewPager viewPager;


    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivitySportsHistoryActivity.class));
    }

    private void initPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The only page in the pager; the two arguments are passed through to the fragment
        // unchanged.
        fragments.add(ProjectFragment.newInstance(0, 7));

        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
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
        initPager();
        setTopTitle("我的收藏");
        // enableBack comes after the title is set, matching the order used by the other
        // TopBaseActivity screens.
        enableBack();


    }
}
