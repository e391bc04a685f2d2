/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the RefreshLayout interface under its real name, with the
   obfuscated method names the code calls (j=enableRefresh, k=enableLoadMore, b=listener / finishLoadMore,
   g=setNoMoreData, k()=finishRefresh, h()=autoRefresh). */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.b.e;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshLayout j(boolean enableRefresh);

    RefreshLayout k(boolean enableLoadMore);

    RefreshLayout b(e listener);

    RefreshLayout b(int delayed, boolean success, boolean noMoreData);

    RefreshLayout g(boolean noMoreData);

    RefreshLayout k();

    boolean h();

    RefreshState getState();
}
