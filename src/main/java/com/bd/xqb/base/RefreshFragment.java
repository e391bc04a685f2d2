/*
 * Abstract fragment base that shows a paged list inside a pull-to-refresh layout, with an
 * empty-state view and an optional JSON file cache per key. onCreateView inflates the layout,
 * binds views, and wires refresh callbacks that set page and call the subclass's loadData2.
 * Subclasses report back through onResultLoaded or onListLoaded, which replace or append adapter
 * data, write the cache, and call finishRefresh. Adapter access always goes through createAdapter,
 * so it has to return the same instance that is set on the list.
 */
package com.bd.xqb.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.util.ViewUtils;
import com.bd.xqb.R;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.api.bean.ParameterizedTypeImpl;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.ui.BottomSpacingDecoration;
import com.bd.xqb.ui.GridSpacingDecoration;
import com.bd.xqb.ui.view.SlideRecyclerView;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.FileIo;
import com.bd.xqb.util.JsonUtils;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.e;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 基类Fragment
 */
public abstract class RefreshFragment<T> extends BaseFragment {

    @BindView(R.id.parent)
    public FrameLayout parent;

    @BindView(R.id.refresh_layout)
    public RefreshLayout refreshLayout;//下拉刷新

    @BindView(R.id.recyclerView)
    protected SlideRecyclerView recyclerView;//显示容器

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;//没有数据的显示布局

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Starts at 1, and isFirstPage compares against 1; each full reload resets it to 1 before
     * loadData2.
     */
    protected int page = 1;// 页数
    /**
     * Taken from each result's last_page; paging past it is refused in the refresh listener.
     */
    protected int lastPage = 1;// 最后一页
    /**
     * Copied from each result's per_page.
     */
    protected int perPage;// 每页的条目数

    protected void addItemDecoration(int count) {
        recyclerView.addItemDecoration(new GridSpacingDecoration(count));
    }

    /**
     * Headers go to whatever createAdapter returns, so they show only if that is the adapter
     * attached in setupViews.
     */
    protected void addHeaderView2(View view) {
        createAdapter().addHeaderView(view);
    }

    /**
     * A null result counts as a failure: finishRefresh(true) rolls page back. Otherwise the paging
     * bounds are stored first, so the finishRefresh reached through onListLoaded compares page
     * against the new lastPage.
     */
    protected void onResultLoaded(ListResult result) {
        if (result == null) {
            finishRefresh(true);
        } else {
            refreshLayout.g(false);
            perPage = result.per_page;
            lastPage = result.last_page;
            onListLoaded(result.data);
        }
    }

    protected abstract BaseAdapter createAdapter();

    @Override
    public void loadData() {
        tvEmpty.setText(getEmptyText());
        if (isRefreshEnabled()) {
            if (refreshLayout != null) {
                refreshLayout.h();
            }
        } else {
            page = 1;
            loadData2();
        }
    }

    protected abstract void loadData2();

    protected boolean useItemDivider() {
        return false;
    }

    protected String getEmptyText() {
        return "暂无数据";
    }

    protected void saveCache(String data, String userName) {
        // Writes only when the activity's savedId is 0 or belongs to the current user. The file is
        // the list-data path plus userName plus ".json".
        long savedId = ((BaseActivity) getActivity()).savedId;
        if (savedId == 0 || DeviceUtils.isCurrentUser(savedId))
            FileIo.saveString(data,
                    CacheUtils.getListDataPath() + userName + ".json");
    }

    /**
     * Null data is treated as a failed load. Non-null data is cached, then replaces the adapter
     * content on page 1 or is appended on later pages. An empty list on page 1 therefore ends with
     * the empty layout shown.
     */
    protected void onListLoaded(List<T> data) {
        if (data != null) {
            cacheList(data);
            if (isFirstPage()) {
                createAdapter().replaceAll(data);
            } else {
                createAdapter().appendData(data);
            }
            finishRefresh(false);
            updateEmptyView();
        } else {
            finishRefresh(true);
        }
    }

    /**
     * Null by default, so neither cacheList nor loadCache touches a file unless a subclass returns
     * a key.
     */
    protected String getCacheKey() {
        return null;
    }

    protected void cacheList(List<T> data) {
        String cacheKey = getCacheKey();
        // Each call overwrites the key's file with only the items passed in. After page 2 loads,
        // for example, the file holds page 2's items.
        if (!TextUtils.isEmpty(cacheKey)
                && (lastId == 0 || DeviceUtils.isCurrentUser(lastId))) {
            FileIo.saveString(JsonUtils.toJson(data), CacheUtils.getListDataPath()
                    + cacheKey + ".json");
        }
    }

    /**
     * Runs once from setupViews, after the adapter is attached, so cached items are shown before
     * the first response arrives.
     */
    protected void loadCache() {
        String cacheKey = getCacheKey();
        if (!TextUtils.isEmpty(cacheKey)
                && (lastId == 0 || DeviceUtils.isCurrentUser(lastId))) {
            String cache = FileIo.readString(CacheUtils
                    .getListDataPath()
                    + cacheKey
                    + ".json");
            // The adapter class must extend a parameterized type such as BaseAdapter<Item> with a
            // plain class as its argument. A raw adapter gives no item type, so no cache is read.
            Type superType = createAdapter().getClass().getGenericSuperclass();
            ParameterizedType type = superType instanceof ParameterizedType ? (ParameterizedType) superType : null; // 获取原生type
            if (type != null) {
                Type[] typeArguments = type.getActualTypeArguments(); // 获取泛型类型
                if (typeArguments != null && typeArguments.length != 0) {
                    // The adapter's first type argument becomes the element type used to parse the
                    // cached JSON array.
                    Class type0 = (Class) typeArguments[0];// 传入的实体类型
                    ParameterizedTypeImpl type1 = new ParameterizedTypeImpl(type0);
                    try {
                        List<T> cachedList = (List<T>) JsonUtils.fromJson(cache,
                                type1);
                        // page is still 1 here, so cached items replace the adapter content and
                        // finishRefresh(false) runs.
                        onListLoaded(cachedList);
                    } catch (JsonSyntaxException jsonEx) {
                        jsonEx.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * 请求结束刷新
     */
    protected void finishRefresh(boolean failedOrEmpty) {
        // Moves a failed later page back so the next page-forward call retries it. For example,
        // page 3 failing sets page to 2, and the next advance asks for 3 again.
        if (failedOrEmpty && !isFirstPage()) {
            page--;
        }
        // The refresh-state branch runs only while the layout reports Refreshing, and then also
        // returns the list to its first item.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.k();
            recyclerView.scrollToPosition(0);// 回到到顶
        }
        // The second argument is true only on success. The third is true once page has reached
        // lastPage, for example page 3 with lastPage 3.
        refreshLayout.b(500, !failedOrEmpty, lastPage <= page);
    }

    protected int getBackgroundColor() {
        return Color.parseColor("#FFFFFF");
    }

    /**
     * 初始化控件
     */
    private void setupViews() {


        // Both flags come from overridable hooks, which default to true.
        refreshLayout.j(isRefreshEnabled());
        refreshLayout.k(isLoadMoreEnabled());
        refreshLayout.b(new e() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                // A lastPage of 0 or less is treated as unknown, so paging continues. With
                // lastPage 3 and page 3, no request is made and finishRefresh(false) just closes
                // the indicator.
                if (lastPage > 0 && page >= lastPage) {
                    finishRefresh(false);
                } else {
                    page++;
                    loadData2();
                }
            }

            @Override
            public void b(RefreshLayout refreshLayout) {
                // Callback b always restarts from the first page, so onListLoaded replaces the
                // list instead of appending.
                page = 1;
                loadData2();
            }
        });


        // Item sliding on the list is switched by useItemDivider, which is false unless
        // overridden.
        recyclerView.setSlideEnabled(useItemDivider());
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = createLayoutManager();
        recyclerView.setLayoutManager(manager);
        // The adapter must be attached before loadCache, so cached items land in the adapter the
        // list displays.
        recyclerView.setAdapter(createAdapter());

        loadCache();
    }

    protected boolean isFirstPage() {
        return page == 1;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }


    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    protected void addLineDecoration(int margin) {
        recyclerView.addItemDecoration(new BottomSpacingDecoration(margin));
    }

    protected void addHeaderSpace(int dp) {
        View space = new View(activity);
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(activity, dp)));
        addHeaderView2(space);
    }

    protected void removeHeaderView2(View view) {
        createAdapter().removeHeaderView(view);
    }

    protected void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    private void updateEmptyView() {
        // Asks the adapter, not the last response, so an empty later page leaves earlier items and
        // keeps the empty layout hidden.
        if (createAdapter().isDataEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before inflating so the footer created by this layout can read it. Being
        // static, the value is shared by the whole class.
        ClassicsFooter.f = activity.getString(R.string.net_error);
        View root = inflater.inflate(R.layout.f_refresh, container, false);
        // Views must be bound before setupViews, which uses every bound field.
        ButterKnife.bind(this, root);
        setupViews();
        parent.setBackgroundColor(getBackgroundColor());
        return root;
    }
}
