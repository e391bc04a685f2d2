/*
 * Hosts a single DarenFragment page in a ViewPager and offers two buttons: search opens the
 * project search with 0, and topic opens the record screen with 0. The pager is built in
 * onCreateView right after binding, since it needs the bound viewPager. The pager adapter uses the
 * child fragment manager, so the page belongs to this fragment.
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
import com.bd.xqb.act.RecordActivity;
import com.bd.xqb.act.SearchProjectActivity;
import com.bd.xqb.adpt.PagerFragmentAdapter;
import com.bd.xqb.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DarenFragmentParent extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static DarenFragmentParent newInstance() {
        return new DarenFragmentParent();
    }

    private void initViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(DarenFragment.setupViews());
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), fragments);
        // The offscreen limit equals the page count, which is one here.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_daren_parent, container, false);
        ButterKnife.bind(this, view);
        initViewPager();
        return view;
    }

    @OnClick(R.id.llSearch)
    public void toSearch(){
        // Passes 0 where the sports screen passes 6, so the search opens for this screen's kind of
        // project.
        SearchProjectActivity.start(activity, 0);
    }

    @OnClick(R.id.llTopic)
    public void toTopic(){
        // Also passes 0, the same value the search button uses.
        RecordActivity.start(activity, 0);
    }
}
