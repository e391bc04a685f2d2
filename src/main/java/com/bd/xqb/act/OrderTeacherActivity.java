/*
 * Lists the reservations for one course and lets the course owner confirm the ones still pending.
 * The course id comes from the launching intent, and the status filter comes from a popup. Each
 * onResume reloads the list by posting both values to the reservation list endpoint. Tapping the
 * state label of a pending entry posts a confirmation, then patches that entry's status in place.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bd.xqb.R;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.OrderTeacherAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.RefreshActivity;
import com.bd.xqb.bean.OrderBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.ui.pop.OrderScreenPop;
import com.bd.xqb.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class OrderTeacherActivity extends RefreshActivity {
    /**
     * The id ends up in courseId, which is sent as course_id with every list request.
     */
    public static void start(Context context, long id) {
        context.startActivity(new Intent(context, OrderTeacherActivity.class)
                .putExtra("id", id));
    }

    private OrderTeacherAdapter adapter;
    private OrderScreenPop screenPop;
    /**
     * Sent as the status parameter. It is 3 when the screen opens and 0, 1 or 2 after a popup
     * choice.
     */
    private int status;

    private long courseId;

    /**
     * Automatic refresh is off because onResume already loads data, so the screen does not load
     * twice on start.
     */
    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so confirmations or changes made elsewhere show up
        // without a manual refresh.
        loadData();
    }

    @Override
    protected BaseAdapter getAdapter() {
        if (adapter == null)
            adapter = new OrderTeacherAdapter();
        return adapter;
    }

    /**
     * Posts course_id and status and hands the returned list to showList. On failure it calls
     * finishLoading(true) so the loading state still ends. The casts to PostRequest only restore
     * the request type after each params call.
     */
    @Override
    protected void loadData() {
        ((PostRequest)
                ((PostRequest)
                        OkGo.<Result<List<OrderBean>>>post(ApiUrl.apiRoot + "user/reservationList")
                                .params("course_id", courseId))
                        .params("status", status)
        )
                .execute(new JsonCallback<Result<List<OrderBean>>>(false) {
                    @Override
                    public void onError(Response<Result<List<OrderBean>>> response) {
                        super.onError(response);
                        finishLoading(true);
                    }

                    @Override
                    public void onSuccess(Response<Result<List<OrderBean>>> response) {
                        List<OrderBean> beans = response.body().data;
                        showList(beans);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing.
        courseId = getIntent().getLongExtra("id", 0);
        setTopTitle("预约情况");

        enableBack();

        setRightText("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (screenPop == null) {
                    screenPop = new OrderScreenPop(self
                            , new String[]{"待确认的", "预约成功", "取消预约"}
                            , new OrderScreenPop.OnScreenSelectedListener() {
                        @Override
                        public void onSelected(String title) {
                            // Unlike the message screen, each case reloads directly without
                            // resetting a page. Any other title only dismisses the popup.
                            switch (title) {
                                case "待确认的":
                                    status = 0;
                                    loadData();
                                    break;

                                case "预约成功":
                                    status = 1;
                                    loadData();
                                    break;

                                case "取消预约":
                                    status = 2;
                                    loadData();
                                    break;
                            }
                            screenPop.dismiss();
                        }
                    });
                }
                screenPop.show(view);
            }
        });

        // Set in onCreate, before the first onResume, so the first request is sent with status 3.
        status = 3;

        // The listener reads items through the activity's own adapter field, not through the
        // callback's adapter parameter.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvState) {
                    OrderBean order = (OrderBean) OrderTeacherActivity.this.adapter.getItem(position);
                    // Only entries with status 0 can be confirmed. Taps on any other status do
                    // nothing.
                    if (order.status == 0) {
                        confirmReservation(order, position);
                    }
                }
            }
        });
    }

    /**
     * Posts the course and user ids of the tapped order. The position is kept so the success
     * callback can update that same row.
     */
    private void confirmReservation(OrderBean order, final int position) {
        ((PostRequest)
                ((PostRequest)
                        OkGo.<Result<OrderBean>>post(ApiUrl.apiRoot + "user/confirmCourseReservation")
                                .params("course_id", order.course_id))
                        .params("user_id", order.user_id)
        )
                .execute(new ProgressCallback<Result<OrderBean>>(self) {
                    @Override
                    public void onError(Response<Result<OrderBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<OrderBean>> response) {
                        OrderBean order = response.body().data;
                        // Without returned data there is no toast and the row keeps its old
                        // status.
                        if (order != null) {
                            ToastUtil.showToast("已确认");
                            ((OrderBean) OrderTeacherActivity.this.adapter.getItem(position)).status = order.status;
                            OrderTeacherActivity.this.adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
