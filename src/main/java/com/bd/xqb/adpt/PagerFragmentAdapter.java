/*
 * Feeds a ViewPager from a list of BaseFragment pages, one page per entry in list order.
 */
package com.bd.xqb.adpt;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bd.xqb.base.BaseFragment;

import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private String[] titles;

    public PagerFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null while titles is null; otherwise position indexes titles directly.
        return titles != null ? titles[position] : null;
    }
}
