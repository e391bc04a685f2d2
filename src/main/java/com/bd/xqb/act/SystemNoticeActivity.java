/*
 * Shows the system notice message list through MessageActivity and adds an edit mode with a bottom
 * bar for select-all and delete. The bar is inflated once in onCreate and attached to the parent
 * layout, then shown only while the adapter is in edit mode. setupRefresh toggles that mode and
 * keeps the bar and the right-hand title text in step. Selection changes reported by the adapter
 * flow back through a listener to the select-all icon and label.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.SystemNoticeAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.MessageActivity;
import com.bd.xqb.callback.ProgressCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 系统通知
 */
public class SystemNoticeActivity extends MessageActivity {

    private RelativeLayout bottomBar;
    private ImageView checkAllIcon;
    private TextView checkAllText;
    /**
     * Created lazily by getAdapter and used by every handler below.
     */
    private SystemNoticeAdapter adapter;

    @Override
    protected boolean isSlideEnabled() {
        return false;
    }

    /**
     * 全选或全部取消选择
     */
    private void toggleSelectAll() {
        // The adapter flips the selection and returns the new all-selected state, which drives the
        // icon and label.
        updateCheckAllUi(adapter.toggleSelectAll());
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#F6F6F6");
    }

    @Override
    protected BaseAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SystemNoticeAdapter();
        }
        return adapter;
    }

    /**
     * 删除选择的消息
     */
    private void deleteSelected() {
        // Selected ids come back as one string. An empty string means nothing is selected, and no
        // request is sent.
        String ids = adapter.getSelectedIds();
        if (!TextUtils.isEmpty(ids)) {
            PostRequest post = OkGo.<Result<String>>post(ApiUrl.apiRoot + "message/deleteMessage");
            post.params("id", ids);
            post.execute(new ProgressCallback<Result<String>>(self) {
                @Override
                public void onError(Response<Result<String>> response) {
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<Result<String>> response) {
                    // The bar is visible only while editing, so this toggles edit mode off first;
                    // the adapter then drops the selected rows locally.
                    setupRefresh();
                    adapter.deleteSelected();
                }
            });
        }
    }

    @Override
    protected String getCacheKey() {
        return "messageList_SystemNotice";
    }

    @Override
    protected int getCategoryId() {
        return 1;
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemNoticeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("消息列表");
        // The same button enters and leaves edit mode, and setupRefresh updates its label.
        setRightText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupRefresh();
            }
        });
        // Builds the bottom bar. The adapter must already exist at this point because a listener
        // is set on it.
        updateEmptyView();
    }

    /**
     * 改变选择全部选择的结果
     */
    private void updateCheckAllUi(boolean checked) {
        checkAllIcon.setImageResource(checked ? R.drawable.icon_check_p_red : R.drawable.icon_check_n);
        // The label shows the next action: when all are selected it offers "全不选", otherwise "全选".
        checkAllText.setText(checked ? "全不选" : "全选");
    }

    /**
     * 更新编辑消息
     */
    private void setupRefresh() {
        // toggleEditMode returns the new mode. For example, true shows the bar and relabels the
        // button "取消编辑".
        boolean editing = adapter.toggleEditMode();
        bottomBar.setVisibility(editing ? View.VISIBLE : View.GONE);
        setRightTextValue(editing ? "取消编辑" : "编辑");
    }

    /**
     * 初始化底部编辑栏
     */
    private void updateEmptyView() {
        // Inflated with no parent, so the LayoutParams below decide its size and position.
        bottomBar = (RelativeLayout) LayoutInflater.from(self).inflate(R.layout.l_sys_msg_bottom, null);
        checkAllIcon = bottomBar.findViewById(R.id.ivCheckAll);
        checkAllText = bottomBar.findViewById(R.id.tvCheckAll);
        //全选
        bottomBar.findViewById(R.id.llCheckAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });
        //删除
        bottomBar.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteSelected();
                    }
                });
        //布局
        android.widget.FrameLayout.LayoutParams rp = new android.widget.FrameLayout.LayoutParams(-1, -2, android.view.Gravity.BOTTOM);
        parent.addView(bottomBar, rp);
        // Hidden until edit mode is entered.
        bottomBar.setVisibility(View.GONE);
        //选择变化时更新全选状态
        adapter.setOnChildClickListener(new SystemNoticeAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean selectAll) {
                updateCheckAllUi(selectAll);
            }
        });
    }
}
