package com.bd.xqb.adpt;

import android.support.v4.app.Fragment;
import android.support.v4.app.g;
import android.support.v4.app.j;

import com.bd.xqb.base.BaseFragment;

import java.util.List;

/**
 * Pages follow the order of the fragments list.
 */
public class PagerFragmentAdapter extends j {

    private List<BaseFragment> fragments;
    private String[] titles;

    public PagerFragmentAdapter(g fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        // Returns null when no titles are set. When titles are set, the array needs an entry for
        // every page position.
        return titles != null ? titles[position] : null;
    }
}
