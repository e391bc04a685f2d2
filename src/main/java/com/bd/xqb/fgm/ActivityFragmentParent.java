/*
 * Hosts the activity list in a ViewPager. After its layout is inflated and the views are bound, it
 * builds the pager from a single ActivityFragment page through PagerFragmentAdapter, using the
 * child fragment manager.
 */
package com.bd.xqb.fgm;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.adpt.PagerFragmentAdapter;
import com.bd.xqb.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragmentParent extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static ActivityFragmentParent newInstance() {
        return new ActivityFragmentParent();
    }

    private void initViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(ActivityFragment.setupViews());
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), fragments);
        // The offscreen limit equals the page count, which is one here.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_activity_parent, container, false);
        ButterKnife.bind(this, view);
        // Must come after ButterKnife.bind, since initViewPager uses the bound viewPager field.
        initViewPager();
        return view;
    }
}
