/*
 * Shows two ProjectFragment pages behind a pair of top titles, 未参与 and 已参与. start() sends visitors
 * to the login screen instead of opening it. The "where" extra picks which pair of list types the
 * two pages load. Swiping calls selectTab, and tapping a title moves the pager, so the titles and
 * the pages stay in step.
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
import com.bd.xqb.fgm.ProjectFragment;
import com.bd.xqb.mgr.MyApp;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends TopBaseTabActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private PagerFragmentAdapter pagerAdapter;

    /**
     * Comes from the "where" extra (default 0); it is read only by the two tab-type getters.
     */
    private int where;

    public static void start(Context c, int where) {
        // Visitor accounts never reach this screen; they are routed to
        // LoginActivity.startAsVisitor instead.
        if (MyApp.getInstance().getUserBean().isVisitor()) {
            LoginActivity.startAsVisitor(c);
        } else {
            c.startActivity(new Intent(c, RecordActivity.class)
                    .putExtra("where", where));
        }
    }

    private void initViews() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(ProjectFragment.newInstance(0, getFirstTabType()));
        fragments.add(ProjectFragment.newInstance(0, getSecondTabType()));

        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Passes true only for the first page, so the title highlight follows a swipe.
                selectTab(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    /**
     * Maps where to the first page's type: 3 gives 4, 6 gives 7, and any other value (including
     * the default 0) gives 1.
     */
    private int getFirstTabType() {
        int type;
        switch (where) {
            case 3:
                type = 4;
                break;
            case 6:
                type = 7;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

    /**
     * Matches getFirstTabType with each type one higher: 3 gives 5, 6 gives 8, and anything else
     * gives 2.
     */
    private int getSecondTabType() {
        int type;
        switch (where) {
            case 3:
                type = 5;
                break;
            case 6:
                type = 8;
                break;
            default:
                type = 2;
                break;
        }
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_record);

        where = getIntent().getIntExtra("where", 0);

        // Must run after where is read, or both getters see 0 and every launch gets types 1 and 2.
        initViews();
        onReset();
        setLeftTitle("未参与", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the page also fires onPageSelected, which updates the title state.
                viewPager.setCurrentItem(0);
            }
        });
        setRightTitle("已参与", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }
}
