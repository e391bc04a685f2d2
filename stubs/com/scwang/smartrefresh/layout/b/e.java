/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the obfuscated refresh + load-more listener `b.e`
   (a = onLoadMore, b = onRefresh). Callers implement either the a.i or the api.RefreshLayout form; the layout calls the
   a.i form, which hands on to the RefreshLayout form unless overridden. */
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface e extends b {
    @Override
    default void a(i refreshLayout) {
        a((RefreshLayout) refreshLayout);
    }

    default void a(RefreshLayout refreshLayout) {
    }

    default void b(i refreshLayout) {
        b((RefreshLayout) refreshLayout);
    }

    default void b(RefreshLayout refreshLayout) {
    }
}
