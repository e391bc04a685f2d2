/*
 * Shows a hot/new tab bar above a ViewPager that holds one RankHotFragment. Tapping a tab and
 * selecting a page both go through updateTabs. updateTabs restyles both labels, moves the pager
 * and sets the rank fragment's order. An item check from the top layout only moves the pager,
 * whose page listener then calls updateTabs in turn.
 */
package com.bd.xqb.fgm;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.SearchVideoActivity;
import com.bd.xqb.adpt.PagerFragmentAdapter;
import com.bd.xqb.base.BaseFragment;
import com.bd.xqb.ui.layout.FindTopLayout;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements FindTopLayout.OnItemCheckListener {

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvHot)
    TextView tvHot;
    @BindView(R.id.tvNew)
    TextView tvNew;

    private RankHotFragment rankHotFragment;

    private void initViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();

        // Kept in a field so that updateTabs can reach it to change its order.
        rankHotFragment = RankHotFragment.newInstance(1);
        fragments.add(rankHotFragment);
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 counts as hot, and any other position as new.
                updateTabs(position == 0);
            }

        });

    }

    @OnClick(R.id.llHot)
    public void toHot() {
        updateTabs(true);
    }

    @OnClick(R.id.llNew)
    public void toNew() {
        updateTabs(false);
    }

    @Override
    public void onItemChecked(int position) {
        // The checked item's position is used directly as the pager page.
        viewPager.setCurrentItem(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_find, container, false);
        ButterKnife.bind(this, view);
        initViewPager();
        return view;
    }

    @OnClick(R.id.llSearch)
    public void toSearch() {
        SearchVideoActivity.start(activity);
    }

    /**
     * The selected tab gets 15sp dark text and the other gets 13sp light grey. For example,
     * hot=true gives tvHot 15sp #333333, tvNew 13sp #CCCCCC, page 0 and order 1.
     */
    private void updateTabs(boolean hot) {
        tvHot.setTextSize(TypedValue.COMPLEX_UNIT_SP, hot ? 15 : 13);
        tvNew.setTextSize(TypedValue.COMPLEX_UNIT_SP, hot ? 13 : 15);
        tvHot.setTextColor(Color.parseColor(hot ? "#333333" : "#CCCCCC"));
        tvNew.setTextColor(Color.parseColor(hot ? "#CCCCCC" : "#333333"));
        viewPager.setCurrentItem(hot ? 0 : 1);

        // The order is 1 for hot and 0 for new. rankHotFragment is assigned in initViewPager, so
        // this runs only after the view has been created.
        rankHotFragment.setOrder(hot ? 1 : 0);
    }
}
