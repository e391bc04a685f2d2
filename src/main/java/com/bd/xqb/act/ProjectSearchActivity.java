/*
 * Searches projects by keyword and shows hot keywords and a search history as tappable tags. The
 * projectWhere Intent extra picks both the search type sent to the server and the preference key
 * that holds the history. onCreate sets up the list and the input listeners, then fetches the hot
 * words. A search from the keyboard or from a tag posts to the server; a non-null result fills the
 * list, swaps the tag panel for the result panel and records the keyword. refreshTagViews rebuilds
 * both tag groups from hotKeywords and the stored history whenever either one changes.
 */
package com.bd.xqb.act;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.adpt.ProjectAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.ProjectBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.ui.layout.XCFlowLayout;
import com.bd.xqb.util.PreferenceUtils;
import com.bd.xqb.util.ViewUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目搜索
 */
public class ProjectSearchActivity extends BaseActivity {
    @BindView(R.id.etSearch) EditText etSearch;
    @BindView(R.id.llSearch) LinearLayout llSearch;
    @BindView(R.id.xcfHot) XCFlowLayout xcfHot;
    @BindView(R.id.xcfHistory) XCFlowLayout xcfHistory;
    @BindView(R.id.rlVideos) RelativeLayout rlVideos;
    @BindView(R.id.empty_layout) LinearLayout emptyLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    /**
     * Hint for the search box. The Intent's etHint is used when present; only when it is empty
     * does the first hot keyword take its place.
     */
    private String hintText;
    private ProjectAdapter projectAdapter;
    private int projectWhere; // 来源页面标记：0、3、6
    /**
     * Each successful hot-word response adds to this list, and nothing here clears it, so the hot
     * tags show every word loaded so far.
     */
    private List<String> hotKeywords = new ArrayList<>();

    /**
     * 加载热点搜索词
     */
    private void loadHotSearchWords() {
        OkGo.<Result<List<String>>>post(ApiUrl.apiRoot + "video/getHotSearchProjects")
                .params("type", getSearchType())
                .execute(new JsonCallback<Result<List<String>>>() {
                    @Override public void onError(Response<Result<List<String>>> response) {
                        super.onError(response);
                    }
                    @Override public void onSuccess(Response<Result<List<String>>> response) {
                        List<String> hotList = response.body().data;
                        // A missing or empty list leaves both the hint and the tags unchanged.
                        if (hotList != null && !hotList.isEmpty()) {
                            hotKeywords.addAll(hotList);
                            if (TextUtils.isEmpty(hintText)) {
                                hintText = hotList.get(0);
                            }
                            etSearch.setHint(hintText);
                            refreshTagViews();
                        }
                    }
                });
    }

    private void bindTagClick(final TextView tagView) {
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The tag's text is searched and also copied into the box, and the cursor moves to
                // the end so further typing goes after it.
                String keyword = tagView.getText().toString().trim();
                searchProjects(keyword);
                etSearch.setText(keyword);
                ViewUtils.moveCursorToEnd(etSearch);
            }
        });
    }

    /**
     * 根据关键字搜索项目
     */
    private void searchProjects(final String keyword) {
        // tag(this) marks the request with this activity, so OkGo can look it up or cancel it by
        // that tag.
        OkGo.<Result<List<ProjectBean>>>post(ApiUrl.apiRoot + "video/searchProject")
                .tag(this)
                .params("project_name", keyword)
                .params("where", getSearchType())
                .execute(new JsonCallback<Result<List<ProjectBean>>>() {
                    @Override public void onError(Response<Result<List<ProjectBean>>> response) {
                        super.onError(response);
                        // On failure the adapter is only notified. This reruns the empty-view
                        // observer without changing the data.
                        projectAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(Response<Result<List<ProjectBean>>> response) {
                        List<ProjectBean> data = response.body().data;
                        // A null list leaves the search panel showing and saves no history. A
                        // non-null empty list still switches panels and saves the keyword.
                        if (data != null) {
                            projectAdapter.replaceData(data);
                            projectAdapter.notifyDataSetChanged();
                            llSearch.setVisibility(View.GONE);
                            rlVideos.setVisibility(View.VISIBLE);
                            hideKeyboardFromFocus();
                            saveSearchHistory(keyword);
                        }
                    }
                });
    }

    /**
     * History is one comma-joined string per page key. The check matches whole entries, so "ab" is
     * stored even when "abc" is. An empty keyword never changes the stored value.
     */
    private void saveSearchHistory(String keyword) {
        String where = onReset();
        String hits = PreferenceUtils.getString(self, where, "");
        if (!TextUtils.isEmpty(hits)) {
            // Wrapping both sides in commas matches whole entries. For example, stored "a,b" with
            // keyword "b" gives ",a,b," which contains ",b,", so nothing is added; keyword "c"
            // makes the value "a,b,c".
            if (!keyword.isEmpty() && !("," + hits + ",").contains("," + keyword + ",")) {
                hits = hits + "," + keyword;
            }
        } else {
            // When no history is stored yet, the keyword alone becomes the stored value.
            hits = keyword;
        }
        PreferenceUtils.putString(self, where, hits);
        refreshTagViews();
    }

    /**
     * 当前页面对应的搜索历史存储键
     */
    private String onReset() {
        String where;
        // Values 3 and 6 each have their own history key. Every other value, 0 included, shares
        // the main key.
        switch (projectWhere) {
            case 3:
                where = "HIT_SEARCH_KEY_SAFE";
                break;
            case 6:
                where = "HIT_SEARCH_KEY_SPORT";
                break;
            default:
                where = "HIT_SEARCH_KEY_MAIN";
        }
        return where;
    }

    /**
     * Uses the same grouping as the history key: 3 gives type 1, 6 gives type 2 and any other
     * value gives 0. Both the hot-word request and the search request send this type.
     */
    private int getSearchType() {
        int searchType;
        switch (projectWhere) {
            case 3:
                searchType = 1;
                break;
            case 6:
                searchType = 2;
                break;
            default:
                searchType = 0;
        }
        return searchType;
    }

    private void bindSearchListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override public void afterTextChanged(Editable editable) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i2 is the number of characters inserted, so any pure deletion, such as clearing
                // the box, brings back the tag panel and hides the results.
                if (i2 == 0) {
                    llSearch.setVisibility(View.VISIBLE);
                    rlVideos.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action starts a search. Returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Commas are stripped because history is stored comma-joined. A keyword with a
                    // comma would otherwise later split into two tags.
                    String keyword = etSearch.getText().toString().trim().replaceAll(",", "");
                    searchProjects(keyword);
                    handled = true;
                }
                return handled;
            }
        });
    }

    private TextView createTagView() {
        TextView tag = new TextView(self);
        tag.setTextSize(12);
        // setPadding and the margins below take raw pixel values, not dp.
        tag.setPadding(30, 20, 30, 20);
        tag.setTextColor(Color.parseColor("#333333"));
        tag.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.bg_rectangle_f6f6f6_radius4));
        return tag;
    }

    private void refreshTagViews() {
        String where = onReset();
        String hits = PreferenceUtils.getString(self, where, "");
        // Starting with an empty array means an empty stored value gives no history tags.
        // Splitting "" would give one blank tag instead.
        String hitsArr[] = new String[0];
        if (!TextUtils.isEmpty(hits)) {
            hitsArr = hits.split(",");
        }
        // Both groups are cleared first because this runs after every hot-word load, save and
        // clear; without it, tags would be appended again as duplicates.
        xcfHot.removeAllViews();
        xcfHistory.removeAllViews();
        LinearLayout.LayoutParams heatParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        xcfHot.setLayoutParams(heatParams);
        xcfHistory.setLayoutParams(heatParams);
        // One margin object is shared by every tag in both groups.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 热门搜索
        lp.setMargins(0, 20, 20, 0);
        TextView tag;
        for (String keyword : hotKeywords) {
            tag = createTagView();
            tag.setText(keyword);
            bindTagClick(tag);
            xcfHot.addView(tag, lp);
        }
        // 搜索历史
        for (int i = 0; i < hitsArr.length; i++) {
            tag = createTagView();
            tag.setText(hitsArr[i]);
            bindTagClick(tag);
            xcfHistory.addView(tag, lp);
        }
    }

    private void initRecyclerView() {
        // Built before any request is sent, because the search callbacks and the observer both use
        // projectAdapter.
        projectAdapter = new ProjectAdapter(projectWhere);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(self));
        recyclerView.setAdapter(projectAdapter);
        // Ties the empty view to the data: each full notifyDataSetChanged shows it when the
        // adapter has no items and hides it otherwise.
        projectAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                if (projectAdapter.isDataEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });
        // Results stay hidden until the first successful search.
        rlVideos.setVisibility(View.GONE);
    }

    @Override protected int initUpdateManager() {
        return android.R.color.white;
    }

    @Override protected boolean isLightStatusBar() {
        return true;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initRecyclerView and the requests, because both depend on it.
        projectWhere = getIntent().getIntExtra("projectWhere", 0);
        hintText = getIntent().getStringExtra("etHint");
        setContentView(R.layout.a_search_base);
        initRecyclerView();
        bindSearchListeners();
        loadHotSearchWords();
    }

    /**
     * Every exit through finish, including the cancel tag, plays the top-to-bottom exit animation.
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.act_exit_top_to_bottom);
    }

    @OnClick(R.id.tvCancel) public void tvCancel() {
        finish();
    }

    @OnClick(R.id.ivDelHits) public void ivDelHits() {
        // Only the current page's history key is emptied. The hot tags are rebuilt from memory and
        // stay.
        PreferenceUtils.putString(self, onReset(), "");
        refreshTagViews();
    }
}
