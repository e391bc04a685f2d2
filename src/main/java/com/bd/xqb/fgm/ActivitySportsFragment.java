/*
 * Shows a pager holding one ProjectFragment built with arguments 0 and 6, plus two buttons: one
 * opens the sports history screen, the other opens the project search with the same 6.
 * onCreateView inflates the layout, binds the views, then sets up the pager from a fragment list
 * kept in a field.
 */
package com.bd.xqb.fgm;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.ActivitySportsHistoryActivity;
import com.bd.xqb.act.SearchProjectActivity;
import com.bd.xqb.adpt.PagerFragmentAdapter;
import com.bd.xqb.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivitySportsFragment extends BaseFragment {

    public static ActivitySportsFragment newInstance() {
        return new ActivitySportsFragment();
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private PagerFragmentAdapter pagerAdapter;
    /**
     * A field rather than a local, so the list outlives initViewPager and is reused on each
     * call.
     */
    List<BaseFragment> fragments = new ArrayList<>();


    private void initViewPager() {
        // The page is added only while the list is empty, so a later onCreateView reuses the
        // existing fragment instead of adding a second one.
        if (fragments.isEmpty()) {
            fragments.add(ProjectFragment.newInstance(0, 6));
        }
        // A new adapter is made on every call, even when the fragment list is reused.
        pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // All three listener methods are empty, so page changes trigger nothing here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @OnClick(R.id.tvMyRecord)
    public void tvMyRecord() {
        ActivitySportsHistoryActivity.start(activity);
    }

    @OnClick(R.id.llSearch)
    public void llSearch() {
        // The 6 matches the second argument given to the pager's ProjectFragment.
        SearchProjectActivity.start(activity, 6);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_activity_sports, container, false);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind because initViewPager needs the bound viewPager.
        initViewPager();
        return view;
    }
}
