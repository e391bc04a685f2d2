/*
 * Keyword search screen whose results are a paged list of T. It shows hot-word and history tags
 * until a search runs, then swaps to the result list. Both the keyboard's search action and a tag
 * tap go through startSearch, which stores keyword, resets currentPage to 1 and calls the
 * subclass's onReset to fetch. Subclasses pass responses back through showListResult or showData,
 * which fill the adapter from getAdapter and then call finishLoading to settle paging state and
 * the refresh layout. History is one comma-joined preference string per scope, and projectWhere
 * picks both that key and the type sent to the server.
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
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.ui.layout.XCFlowLayout;
import com.bd.xqb.ui.view.SlideRecyclerView;
import com.bd.xqb.util.PreferenceUtils;
import com.bd.xqb.util.ViewUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * T is the item type inside ListResult. Subclasses supply the adapter, the fetch in onReset and an
 * optional hint.
 */
public abstract class SearchBaseActivity<T> extends BaseActivity {

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @BindView(R.id.xcfHot)
    XCFlowLayout xcfHot;

    @BindView(R.id.xcfHistory)
    XCFlowLayout xcfHistory;

    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    com.scwang.smartrefresh.layout.a.i refreshLayout;

    @BindView(R.id.rlVideos)
    RelativeLayout rlVideos;

    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * Read from the "projectWhere" intent extra, defaulting to 0.
     */
    protected int projectWhere; // 搜索范围

    protected String keyword; // 搜索关键字

    private List<String> hotWords = new ArrayList<>(); // 热搜词

    /**
     * One-based page index. It is raised before a next-page fetch and lowered again by
     * finishLoading when that fetch fails.
     */
    protected int currentPage = 1;

    /**
     * Copied from the server's last_page. While it is 1 and currentPage is 1, the next-page
     * callback ends without a request.
     */
    protected int lastPage = 1;

    /**
     * Page size from the last result. It stays 0 until showListResult has run once.
     */
    protected int perPage = 0;

    /**
     * Called several times: for setAdapter, for the data observer, and in showData. It must return
     * the same instance each time, or the observer and the list end up watching different
     * adapters.
     */
    abstract protected BaseAdapter getAdapter();

    /**
     * Must fetch page currentPage for keyword and hand the result to showListResult or showData.
     */
    abstract protected void onReset();

    /**
     * A null or empty return lets the first hot word become the input hint.
     */
    abstract protected String getSearchHint();

    @Override
    protected int initUpdateManager() {
        return android.R.color.white;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before initList because subclasses may build their adapter from projectWhere inside
        // getAdapter.
        projectWhere = getIntent().getIntExtra("projectWhere", 0);

        // Every bound view below is touched only after the layout is set.
        setContentView(R.layout.a_search_base);

        tvEmpty.setText("暂无数据");

        initList();

        setupListeners();

        // refreshTags first runs when hot words arrive. If that request fails or returns no words,
        // stored history stays hidden until a search saves a keyword or history is cleared.
        loadHotWords();
    }

    private void setupListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

                // count is the number of characters just inserted, so any deletion returns to the
                // tag panel, not only an emptied field. For example, a backspace on "abc" gives
                // count 0.
                if (count == 0) {
                    llSearch.setVisibility(View.VISIBLE);
                    rlVideos.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;

                // Other editor actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Commas are removed because history is stored comma-joined, so "a,b" is
                    // searched and saved as "ab".
                    String key = etSearch.getText().toString().trim().replaceAll(",", "");

                    startSearch(key);

                    handled = true;
                }

                return handled;
            }
        });
    }

    /**
     * Scopes 0, 3, 6 and 9 each get their own history key. Any other scope shares the key used for
     * 0.
     */
    private String getHitSearchKey() {

        String hitSearchKey;

        switch (projectWhere) {
            case 0:
                hitSearchKey = "HIT_SEARCH_KEY_MAIN";
                break;
            case 3:
                hitSearchKey = "HIT_SEARCH_KEY_SAFE";
                break;
            case 6:
                hitSearchKey = "HIT_SEARCH_KEY_SPORT";
                break;
            case 9:
                hitSearchKey = "HIT_SEARCH_KEY_VIDEO_USER";
                break;
            default:
                hitSearchKey = "HIT_SEARCH_KEY_MAIN";
                break;
        }

        return hitSearchKey;
    }

    private TextView createTagView() {

        TextView tv = new TextView(self);

        tv.setTextSize(12);

        tv.setPadding(30, 20, 30, 20);

        tv.setTextColor(Color.parseColor("#333333"));

        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_rectangle_f6f6f6_radius4));

        return tv;
    }

    /**
     * Rebuilds both tag rows from hotWords and the stored history. Both layouts are cleared first,
     * so repeated calls do not duplicate tags.
     */
    private void refreshTags() {

        // Stays empty when nothing is stored, because splitting "" would give one empty tag.
        String[] hits = {};

        String ss = PreferenceUtils.getString(self, getHitSearchKey(), "");

        if (!TextUtils.isEmpty(ss)) {
            hits = ss.split(",");
        }

        xcfHot.removeAllViews();

        xcfHistory.removeAllViews();

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        xcfHot.setLayoutParams(linearParams);

        xcfHistory.setLayoutParams(linearParams);

        // One params instance is shared by every tag. Margins are in pixels.
        ViewGroup.MarginLayoutParams layParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        layParams.setMargins(0, 20, 20, 0);

        for (String hotWord : hotWords) {
            final TextView tv = createTagView();
            tv.setText(hotWord);
            bindTagClick(tv);
            xcfHot.addView(tv, layParams);
        }

        for (int i = 0; i < hits.length; i++) {
            final TextView tv = createTagView();
            tv.setText(hits[i]);
            bindTagClick(tv);
            xcfHistory.addView(tv, layParams);
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {

        rlVideos.setVisibility(View.GONE);

        // The subclass flags isRefreshEnabled and isLoadMoreEnabled are handed to the layout here.
        refreshLayout.j(isRefreshEnabled());
        refreshLayout.k(isLoadMoreEnabled());

        // a() moves to the next page and b() goes back to page 1. Both refetch through onReset.
        refreshLayout.b(new com.scwang.smartrefresh.layout.b.e() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.i refreshLayout) {

                // Example: with lastPage 3 and currentPage 3, no request is made. With currentPage
                // 2, the page becomes 3 and onReset runs. If lastPage is 0, a fetch always
                // happens.
                if (lastPage > 0 && currentPage >= lastPage) {
                    SearchBaseActivity.this.finishLoading(false);
                } else {
                    currentPage++;
                    SearchBaseActivity.this.onReset();
                }
            }

            @Override
            public void b(com.scwang.smartrefresh.layout.a.i refreshLayout) {

                currentPage = 1;
                SearchBaseActivity.this.onReset();
            }
        });

        recyclerView.setSlideEnabled(false);

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(createLayoutManager());

        recyclerView.setAdapter(getAdapter());

        // Only full-change notifications such as notifyDataSetChanged reach onChanged. Range
        // updates like a single removal do not toggle the empty layout.
        getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (getAdapter().isDataEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Overridable. The default is a vertical list.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(self);
    }

    /**
     * Maps scope 3 to 1, 6 to 2 and 9 to 3, and everything else to 0. The result is sent as "type"
     * for hot words and can be used by subclasses.
     */
    protected int getSearchType() {

        int value = 0;

        switch (projectWhere) {
            case 3:
                value = 1;
                break;
            case 6:
                value = 2;
                break;
            case 9:
                value = 3;
                break;
        }

        return value;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Decides whether showData replaces or appends, and whether finishLoading rolls the page back
     * on error.
     */
    protected boolean isFirstPage() {
        return currentPage == 1;
    }

    /**
     * 加载热搜词
     */
    private void loadHotWords() {

        OkGo.<Result<List<String>>>post(ApiUrl.apiRoot + "video/getHotSearchProjects")
                .params("type", getSearchType())
                .execute(new JsonCallback<Result<List<String>>>() {
                    @Override
                    public void onError(Response<Result<List<String>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<List<String>>> response) {

                        List<String> words = response.body().data;

                        if (words != null && !words.isEmpty()) {

                            // Appends rather than replaces, which is correct only because this
                            // runs once per onCreate.
                            hotWords.addAll(words);

                            // A subclass hint takes priority. Otherwise the first hot word becomes
                            // the hint.
                            if (TextUtils.isEmpty(getSearchHint())) {
                                etSearch.setHint(words.get(0));
                            } else {
                                etSearch.setHint(getSearchHint());
                            }

                            refreshTags();
                        }
                    }
                });
    }

    /**
     * The search starts before the text is set. setText reports count equal to the tag's length,
     * so a non-empty tag does not bring the tag panel back.
     */
    private void bindTagClick(final TextView tag) {
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String key = tag.getText().toString().trim();

                startSearch(key);

                etSearch.setText(key);

                ViewUtils.moveCursorToEnd(etSearch);
            }
        });
    }

    /**
     * 执行搜索
     */
    private void startSearch(String key) {
        keyword = key;
        currentPage = 1;
        onReset();
    }

    /**
     * A null result takes the error path. Otherwise per_page and last_page are stored before
     * showData, so finishLoading compares against the new lastPage.
     */
    protected void showListResult(ListResult<T> result) {
        if (result == null) {
            finishLoading(true);
        } else {
            refreshLayout.g(false);
            perPage = result.per_page;
            lastPage = result.last_page;
            showData(result.data);
        }
    }

    /**
     * Page 1 replaces the adapter data and later pages append to it. A null list counts as an
     * error.
     */
    protected void showData(List<T> list) {
        if (list != null) {
            if (isFirstPage()) {
                getAdapter().replaceData(list);
            } else {
                getAdapter().appendData(list);
            }
            finishLoading(false);
        } else {
            finishLoading(true);
        }
    }

    /**
     * When a later page fails, the page is stepped back so the next attempt asks for it again.
     * Example: page 3 fails, currentPage becomes 2, and the next load-more requests 3.
     */
    protected void finishLoading(boolean error) {

        if (error && !isFirstPage()) {
            currentPage--;
        }

        // A finished refresh also scrolls the list back to the top.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.k();
            recyclerView.scrollToPosition(0);
        }

        // The second argument is true on success. The third is true once currentPage reaches
        // lastPage: with lastPage 5 it is true at page 5 and false at page 2.
        refreshLayout.b(500, !error, lastPage > currentPage ? false : true);
    }

    /**
     * Appends key to this scope's comma list only if that exact string is not already present, so
     * the order stays oldest first. The list has no cap on its length.
     */
    protected void saveHistory(String key) {

        String hitSearchKey = getHitSearchKey();

        String ss = PreferenceUtils.getString(self, hitSearchKey, "");

        if (!TextUtils.isEmpty(ss)) {

            if (!Arrays.asList(ss.split(",")).contains(key)) {
                ss = ss + "," + key;
            }

        } else {
            ss = key;
        }

        PreferenceUtils.putString(self, hitSearchKey, ss);

        refreshTags();
    }

    /**
     * Clears history for the current scope only. Other scopes keep theirs.
     */
    @OnClick(R.id.ivDelHits)
    public void ivDelHits() {
        PreferenceUtils.putString(self, getHitSearchKey(), "");
        refreshTags();
    }

    @OnClick(R.id.tvCancel)
    public void tvCancel() {
        finish();
    }

    /**
     * The exit animation applies to every finish, including the cancel button.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.act_exit_top_to_bottom);
    }
}
