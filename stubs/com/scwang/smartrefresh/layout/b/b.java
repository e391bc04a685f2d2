/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the obfuscated load-more listener `b.b` (a = onLoadMore). */
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.i;

public interface b {
    void a(i refreshLayout);
}
