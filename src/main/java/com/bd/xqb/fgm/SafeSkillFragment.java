/*
 * Shows category tabs over a ViewPager whose pages are ProjectFragment instances, one per category
 * from video/getsafecategory with parent_id 0, each created with the category id and 3.
 * onCreateView inflates f_safe_skill, binds views, builds the pager adapter and then loads
 * categories, which is the order the success callback relies on. Tab clicks and page swipes keep
 * each other in sync. Besides sorting, which writes MyApp's districtIndex and reloads the visible
 * page, two buttons open SearchProjectActivity and RecordActivity.
 */
package com.bd.xqb.fgm;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.RecordActivity;
import com.bd.xqb.act.SearchProjectActivity;
import com.bd.xqb.adpt.PagerFragmentAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseFragment;
import com.bd.xqb.bean.CategoryBean;
import com.bd.xqb.bean.ProjectSortBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.layout.MainTopLayout;
import com.bd.xqb.ui.pop.SortPop;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class SafeSkillFragment extends BaseFragment implements MainTopLayout.ItemCheckListener {

    /**
     * Pages in category order, all ProjectFragment instances, shared with the pager adapter by
     * construction.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    @BindView(R.id.mainTopLayout)
    MainTopLayout mainTopLayout;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private PagerFragmentAdapter pagerAdapter;

    private SortPop sortPop;

    private void loadCategories() {
        PostRequest request = (PostRequest) OkGo.post(ApiUrl.apiRoot + "video/getsafecategory").params("parent_id", 0);
        request.execute(new JsonCallback<Result<List<CategoryBean>>>() {
            @Override
            public void onError(Response<Result<List<CategoryBean>>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<List<CategoryBean>>> response) {
                List<CategoryBean> list = response.body().data;
                mainTopLayout.setData(list);

                // On null data the tabs still receive the list but no pages are created; a
                // recreated view keeps the pages already built.
                if (list != null && fragments.isEmpty()) {
                    for (CategoryBean item : list) {
                        // The 3 is passed to each ProjectFragment unchanged, alongside the
                        // category id.
                        fragments.add(ProjectFragment.newInstance(item.id, 3));
                    }
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setupViewPager() {
        // Made before any page exists; loadCategories fills the list and then calls
        // notifyDataSetChanged.
        pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes onto the tab row, while onItemChecked maps tab taps onto the
                // pager.
                mainTopLayout.setSelPosition(position);
            }
        });
    }

    @Override
    public void onItemChecked(View itemView, int position) {
        viewPager.setCurrentItem(position);
    }

    @OnClick(R.id.llSearch)
    public void llSearch()
    {
        // Opens the search screen with 0 passed through as given.
        SearchProjectActivity.start(activity, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.f_safe_skill, container, false);
        ButterKnife.bind(this, rootView);

        mainTopLayout.setOnItemCheckListener(this);
        mainTopLayout.setTextColorSize("#333333", "#8E8E93", 16);
        //加载vp
        setupViewPager();
        //加载分类
        loadCategories();

        return rootView;
    }

    @OnClick(R.id.tvMyRecord)
    public void tvMyRecord() {
        // Opens RecordActivity with 3, the same value each ProjectFragment page here is created
        // with.
        RecordActivity.start(activity, 3);
    }

    @OnClick(R.id.ivSort)
    public void sort(View view) {
        if (sortPop == null) {
            // Lazily created once; this popup is built with 2, where the sibling knowledge screens
            // use 3.
            sortPop = new SortPop(activity, ivSort, 2, new SortPop.OnSortSelectedListener() {
                @Override
                public void onSortSelected(ProjectSortBean item) {
                    // Written app-wide; only the page on screen is reloaded here.
                    MyApp.getInstance().districtIndex = item.id;
                    // Stops get from throwing when a sort is picked before any pages exist.
                    if (fragments.isEmpty()) {
                        return;
                    }
                    // The cast holds because loadCategories adds only ProjectFragment pages.
                    ProjectFragment fgm = (ProjectFragment) fragments.get(viewPager.getCurrentItem());
                    fgm.loadData();
                }
            });
        }

        sortPop.show(view);
    }
}
