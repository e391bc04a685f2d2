/*
 * Hosts a ViewPager holding the follow feed, the find page and a third page, each built once as a
 * child fragment and all kept alive. The top tab bar and the pager stay in step both ways: a page
 * selection moves the bar's selection, and a checked tab moves the pager. The pager opens on index
 * 1.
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
import com.bd.xqb.ui.layout.MainTopLayout_;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment
    implements MainTopLayout_.TabCheckListener{
    private PagerFragmentAdapter pagerAdapter;

    @BindView(R.id.mainTopLayout)
    MainTopLayout_ mainTopLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Kept across view re-creation, so the same three fragments are reused while the pager adapter
     * is rebuilt for each new view.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    private void setupPages(){
        if (fragments.isEmpty()) {
            fragments.add(FollowFragment.newInstance());
            fragments.add(FindFragment.newInstance());
            fragments.add(DarenFragmentParent.newInstance());
        }
        pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), fragments);
        // A limit equal to the page count, 3, keeps every page alive, so none are destroyed when
        // the user swipes away.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // Keeps the bar in step with the pager: each selected page is passed to mainTopLayout.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mainTopLayout.setSelPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(1);    //>> Default FindFragment
    }

    @Override
    public void onTabChecked(int position) {
        // The other direction: a checked tab in the bar moves the pager.
        viewPager.setCurrentItem(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_main, container, false);
        // Binding must run before setupPages, because the page listener and the first
        // setCurrentItem use mainTopLayout.
        ButterKnife.bind(this, view);
        mainTopLayout.setActivity(getActivity());
        mainTopLayout.setOnItemCheckListener(this);
        setupPages();
        return view;
    }
}
