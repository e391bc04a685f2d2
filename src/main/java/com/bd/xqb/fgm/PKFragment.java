/*
 * Hosts three PK list pages in a ViewPager under three text tabs, along with search and challenger
 * buttons. onCreateView binds the views through ButterKnife before it calls setupViewPager and
 * styles the first tab, so those calls depend on that order. Tab taps, page swipes and
 * onItemChecked all move the pager, and updateTabStyles marks the selected tab as larger and
 * darker.
 */
package com.bd.xqb.fgm;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class PKFragment extends BaseFragment implements FindTopLayout.OnItemCheckListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvPkHot)
    TextView tvPkHot;

    /**
     * Resets all three tabs to 13sp grey, then enlarges and darkens only the tab at index. An
     * index outside 0–2 leaves every tab unselected.
     */
    private void updateTabStyles(int index) {
        tvPkHot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tvPkWait.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tvPkMy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tvPkHot.setTextColor(Color.parseColor("#555555"));
        tvPkWait.setTextColor(Color.parseColor("#555555"));
        tvPkMy.setTextColor(Color.parseColor("#555555"));
        switch (index) {
            case 0:
                tvPkHot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                tvPkHot.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                tvPkWait.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                tvPkWait.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                tvPkMy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                tvPkMy.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }


    @BindView(R.id.tvPkWait)
    TextView tvPkWait;
    @BindView(R.id.tvPkMy)
    TextView tvPkMy;

    /**
     * Each page is its own PKListFragment instance. All three are built the same way, with no
     * arguments.
     */
    private void setupViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(PKListFragment.newInstance());
        fragments.add(PKListFragment.newInstance());
        fragments.add(PKListFragment.newInstance());

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getChildFragmentManager(), fragments);
        // Setting the offscreen limit to the page count keeps all three pages alive, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styles in step when the user swipes instead of tapping a tab.
                updateTabStyles(position);
            }
        });
    }

    @OnClick(R.id.tvPkHot)
    public void toPkHot() {
        // Styles are applied here directly, because the ViewPager calls onPageSelected only when
        // the page actually changes.
        updateTabStyles(0);
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tvPkWait)
    public void toPkWait() {
        updateTabStyles(1);
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.tvPkMy)
    public void toPkMy() {
        updateTabStyles(2);
        viewPager.setCurrentItem(2);
    }

    @OnClick(R.id.tvSearch)
    public void toSearch() {
        SearchVideoActivity.start(activity);
    }

    @OnClick(R.id.tvChallenger)
    public void toChallenger() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_pk, container, false);
        ButterKnife.bind(this, view);

        setupViewPager();
        updateTabStyles(0);

        return view;
    }

    /**
     * Only selects the page; the tab styles follow through the page change listener.
     */
    @Override
    public void onItemChecked(int position) {
        viewPager.setCurrentItem(position);
    }
}
