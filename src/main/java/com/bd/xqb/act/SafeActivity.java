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
import com.bd.xqb.fgm.SafeParentFragment;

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
     * There is a single page, so the page-change callback only ever reports position 0 and the
     * first tab stays selected.
     */
    private void initViews() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(SafeParentFragment.newInstance());

        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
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
        // This reuses the record screen layout for its view pager. Both titles are cleared with no
        // click handlers, since there is no second page to switch to.
        setContentView(R.layout.a_record);

        initViews();
        onReset();
        setLeftTitle("", null);
        setRightTitle("", null);
    }
}
