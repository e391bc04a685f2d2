/*
 * Base list screen with pull-to-refresh, paging and an on-disk JSON cache. onCreate inflates
 * f_refresh, wires the refresh layout and recycler view, shows any cached list, and may start a
 * refresh. A refresh resets currentPage to 1 and a load-more increments it; both then call the
 * subclass's loadData, which should pass its response to handleListResult or call
 * finishLoading(true) on failure. showList replaces the adapter data on page 1, appends on later
 * pages, and saves what it shows to the cache when getCacheKey is non-empty.
 */
package com.bd.xqb.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.api.bean.ParameterizedTypeImpl;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.ui.view.SlideRecyclerView;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.FileIo;
import com.bd.xqb.util.JsonUtils;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.e;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class RefreshActivity<T> extends TopBaseActivity {

    @BindView(R.id.parent) public FrameLayout parent;

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;

    @BindView(R.id.empty_layout) LinearLayout emptyLayout;

    @BindView(R.id.tvEmpty) TextView tvEmpty;

    /**
     * Paging state: currentPage and lastPage start at 1, and a lastPage of 0 or less turns off the
     * end-of-list check in load-more.
     */
    protected int perPage, lastPage = 1, currentPage = 1;

    private void setupRefresh() {
        refreshLayout.j(isRefreshEnabled());
        refreshLayout.k(isLoadMoreEnabled());
        refreshLayout.b(new e() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                // last page already reached: nothing more to load
                if (lastPage > 0 && currentPage >= lastPage) {
                    finishLoading(false);
                    return;
                }
                // currentPage moves forward before the request; a failed load steps it back in
                // finishLoading(true).
                currentPage++;
                loadData();
            }

            @Override
            public void b(RefreshLayout refreshLayout) {
                currentPage = 1;
                loadData();
            }
        });
        if (getBackgroundRes() != 0) {
            recyclerView.setBackgroundResource(getBackgroundRes());
        }
        recyclerView.setSlideEnabled(isSlideEnabled());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(getAdapter());
        // The cache is shown only after the adapter is attached, since showList writes into it.
        loadCache();
    }

    protected void addHeader(View header) {
        getAdapter().addHeaderView(header);
    }

    protected void addFooter(View footer) {
        getAdapter().addFooterView(footer);
    }

    private void updateEmptyView() {
        if (getAdapter().isDataEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    protected void handleListResult(ListResult listResult) {
        if (listResult == null) {
            finishLoading(true);
            return;
        }
        refreshLayout.g(false);
        perPage = listResult.per_page;
        // lastPage from the response drives both the load-more guard and the last argument in
        // finishLoading.
        lastPage = listResult.last_page;
        List<T> data = listResult.data;
        showList(data);
    }

    protected void saveCache(String json, String key) {
        // Writes only when savedId is 0 or belongs to the current user, the same rule
        // saveListCache and loadCache use.
        if (savedId == 0 || DeviceUtils.isCurrentUser(savedId)) {
            FileIo.saveString(json, CacheUtils.getListDataPath() + key + ".json");
        }
    }

    protected void showList(List<T> data) {
        // Null data is treated as a failed load.
        if (data == null) {
            finishLoading(true);
            return;
        }
        saveListCache(data);
        if (isFirstPage()) {
            getAdapter().replaceData(data);
        } else {
            getAdapter().appendData(data);
        }
        finishLoading(false);
        updateEmptyView();
    }

    /**
     * status true means the load failed: on a page past the first, currentPage is stepped back so
     * the next load-more retries it; for example a failed page 3 returns currentPage to 2.
     */
    protected void finishLoading(boolean status) {
        if (status && !isFirstPage()) {
            currentPage--;
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.k();
            recyclerView.scrollToPosition(0);
        }
        // The second argument is the inverse of status, and the last is false while lastPage is
        // above currentPage, so currentPage 3 with lastPage 3 passes true.
        refreshLayout.b(500, !status, lastPage > currentPage ? false : true);
    }

    protected String readCache(String cacheKey) {
        return FileIo.readString(CacheUtils.getListDataPath() + cacheKey + ".json");
    }

    protected void saveListCache(List<T> data) {
        if (TextUtils.isEmpty(getCacheKey())) {
            return;
        }
        if (savedId != 0 && !DeviceUtils.isCurrentUser(savedId)) {
            return;
        }
        // The whole list passed in is written, so the cache file holds only the most recently
        // shown page.
        FileIo.saveString(JsonUtils.toJson(data), CacheUtils.getListDataPath() + getCacheKey() + ".json");
    }

    protected String getCacheKey() {
        return null;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isAutoRefresh() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isFirstPage() {
        return currentPage == 1;
    }

    protected boolean isSlideEnabled() {
        return false;
    }

    protected int getBackgroundColor() {
        return Color.parseColor("#FFFFFF");
    }

    protected int getBackgroundRes() {
        return 0;
    }

    protected abstract BaseAdapter getAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(self);
    }

    protected String getEmptyText() {
        return "暂无数据";
    }

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_refresh);
        setupRefresh();
        parent.setBackgroundColor(getBackgroundColor());
        tvEmpty.setText(getEmptyText());
        if (isAutoRefresh()) {
            refreshLayout.h();
        }
    }

    protected void loadCache() {
        if (TextUtils.isEmpty(getCacheKey())) {
            return;
        }
        if (savedId != 0 && !DeviceUtils.isCurrentUser(savedId)) {
            return;
        }
        String json = FileIo.readString(CacheUtils.getListDataPath() + getCacheKey() + ".json");
        // the list element type is taken from the adapter's generic superclass; a raw adapter has none
        Type superType = getAdapter().getClass().getGenericSuperclass();
        ParameterizedType type = superType instanceof ParameterizedType ? (ParameterizedType) superType : null;
        if (type == null) {
            return;
        }
        Type[] typeArguments = type.getActualTypeArguments();
        if (typeArguments == null || typeArguments.length == 0) {
            return;
        }
        // Only the first type argument is used and it is cast to Class; an adapter extending
        // BaseAdapter<MessageBean> restores a List<MessageBean>.
        Class<?> clazz = ((Class<?>) typeArguments[0]);
        ParameterizedTypeImpl listType = new ParameterizedTypeImpl(clazz);
        try {
            // Malformed cache JSON is caught and the list is left as it was.
            showList((List) JsonUtils.fromJson(json, listType));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
