/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the obfuscated RefreshLayout interface `a.i`; it extends
   the real-named api.RefreshLayout so one layout serves both names. */
package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.e;

public interface i extends RefreshLayout {
    i j(boolean enableRefresh);

    i k(boolean enableLoadMore);

    i b(e listener);

    i b(com.scwang.smartrefresh.layout.b.b listener);

    i b(int delayed, boolean success, boolean noMoreData);

    i g(boolean noMoreData);

    i k();

    ViewGroup getLayout();
}
