/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) ClassicsFooter: the footer text line; `f` is the
   "load failed" text. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public static String f = "加载失败";

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setTextColor(0xFF666666);
        setBackgroundColor(0xFFF5F5F5);
    }
}
