/*
 * Two-level category picker. It first loads the top-level categories; tapping one loads its
 * sub-categories under that id. Tapping a sub-category returns its id and title to the caller on
 * request 102. The adapter shares the categories list instance, so each load clears and refills it
 * in place. Back, from the system or from the top bar, returns from the second level to a fresh
 * first-level load. From the first level it closes the screen.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.VideoTypeAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.CategoryBean;
import com.bd.xqb.callback.JsonCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频分类
 */
public class VideoTypeActivity extends TopBaseActivity {
    @BindView(R.id.rvType) RecyclerView rvType;
    private VideoTypeAdapter adapter;
    /**
     * The adapter was built on this exact instance, so it must be changed in place and never
     * reassigned.
     */
    private List<CategoryBean> categories = new ArrayList<>();
    /**
     * Set as soon as a level is requested, before its data arrives. Back uses this flag.
     */
    private boolean isSecondLevel;
    /**
     * Set when a level's data is shown. Clicks use this flag.
     */
    private boolean showingSecondLevel;

    public static void start(Activity context) {
        context.startActivityForResult(new Intent(context, VideoTypeActivity.class), 102);
    }

    private void onReset() {
        rvType.setHasFixedSize(true);
        rvType.setLayoutManager(new LinearLayoutManager(self));
        adapter = new VideoTypeAdapter(categories);
        rvType.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryBean category = categories.get(position);
                // Uses the shown level, not the requested one. A tap during a pending level-2 load
                // still counts as level 1 and starts another load.
                if (showingSecondLevel) { // page 2, 返回给上一页
                    // Reuses the launch intent as the result, so any extras the caller passed are
                    // returned as well.
                    Intent it = getIntent();
                    it.putExtra("category", category.id);
                    it.putExtra("category_name", category.title);
                    setResult(RESULT_OK, it);
                    finish();
                } else { // page 1
                    loadSecondClass(category);
                }
            }
        });
    }

    private void loadFirstClass() {
        setTopTitle("选择分类");
        // Cleared before the request, so a second Back pressed while this load is pending finishes
        // the screen.
        isSecondLevel = false;
        OkGo.<Result<List<CategoryBean>>>post(ApiUrl.apiRoot + "video/getFirstClass")
                .params("type", 1)
                .execute(new JsonCallback<Result<List<CategoryBean>>>() {
                    @Override
                    public void onError(Response<Result<List<CategoryBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<List<CategoryBean>>> response) {
                        List<CategoryBean> data = response.body().data;
                        // On null data the old list and flags stay, even though the title has
                        // already changed.
                        if (data!=null) {
                            categories.clear();
                            categories.addAll(data);
                            adapter.setHideArrow(false);
                            showingSecondLevel = false;
                        }
                    }
                });
    }

    private void loadSecondClass(CategoryBean category) {
        // The title changes before the data arrives and stays even if the request fails.
        setTopTitle(category.title);
        isSecondLevel = true;
        OkGo.<Result<List<CategoryBean>>>post(ApiUrl.apiRoot + "video/getSecondClass")
                .params("id", category.id) // 上一页的id
                .execute(new JsonCallback<Result<List<CategoryBean>>>() {
                    @Override
                    public void onError(Response<Result<List<CategoryBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<List<CategoryBean>>> response) {
                        List<CategoryBean> data = response.body().data;
                        if (data!=null) {
                            categories.clear();
                            categories.addAll(data);
                            adapter.setHideArrow(true);
                            showingSecondLevel = true;
                        }
                    }
                });
    }

    @Override public void onBackPressed() {
        if (isSecondLevel) {
            loadFirstClass();
        } else finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_video_type);
        setTopTitle("选择分类");
        // Routes the top-bar back through onBackPressed, so it follows the same level logic as the
        // system Back key.
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        onReset();
        loadFirstClass();
    }
}
