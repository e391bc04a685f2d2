/*
 * Shows the user's order messages in a list whose status filter is picked from a popup. The base
 * list screen takes the adapter, the cache key and the filter value from this class. Choosing a
 * popup entry changes the filter, goes back to page 1 and reloads.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.OrderAdapter;
import com.bd.xqb.base.MessageActivity;
import com.bd.xqb.ui.pop.OrderScreenPop;

public class OrderMsgActivity extends MessageActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, OrderMsgActivity.class));
    }

    /**
     * Created lazily by getAdapter, so every call returns the same instance.
     */
    private OrderAdapter adapter;
    /**
     * Filter value returned by getCategoryId. It is 4 until the user picks an entry, and 25, 26 or
     * 27 afterwards.
     */
    private int statusFilter = 4;

    private OrderScreenPop screenPop;

    @Override
    protected BaseAdapter getAdapter() {
        if (adapter == null)
            adapter = new OrderAdapter();
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("我的预约");

        setRightText("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built on the first tap and reused after that, so its listener keeps
                // updating the same statusFilter field.
                if (screenPop == null) {
                    screenPop = new OrderScreenPop(self
                            , new String[]{"报名成功", "预约成功", "取消成功"}
                            , new OrderScreenPop.OnScreenSelectedListener() {
                        @Override
                        public void onSelected(String title) {
                            // Any title outside the three cases leaves statusFilter unchanged but
                            // still reloads from page 1.
                            switch (title) {
                                case "报名成功":
                                    statusFilter = 25;
                                    break;

                                case "预约成功":
                                    statusFilter = 26;
                                    break;

                                case "取消成功":
                                    statusFilter = 27;
                                    break;
                            }
                            // The page is reset before loadData so a filtered list starts from its
                            // first page instead of appending to the old paging position.
                            currentPage = 1;
                            loadData();
                            screenPop.dismiss();
                        }
                    });
                }
                screenPop.show(view);
            }
        });
    }

    @Override
    protected String getCacheKey() {
        // Fixed key, so every filter value shares one cache entry.
        return "messageList_OrderMsg";
    }

    @Override
    public int getCategoryId() {
        return statusFilter;
    }
}
