/*
 * Lets the user choose who can see a video from options the caller passes in (request 100). Each
 * VisibleStatusInfo is shown by its value. Tapping one returns its key as "status" and its value
 * as "statusKey", then closes the screen.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.holder.VideoVisibleHolder;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.VisibleStatusInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 谁可见
 */
public class VideoVisibleActivity extends TopBaseActivity {
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    private ArrayList<VisibleStatusInfo> statusList;

    public static void start(Activity context, ArrayList<VisibleStatusInfo> statusList){
        context.startActivityForResult(new Intent(context, VideoVisibleActivity.class)
        .putParcelableArrayListExtra("list", statusList), 100);
    }

    /**
     * The result is written onto the launch intent, so the original "list" extra comes back with
     * it.
     */
    private void returnResult(int status, String statusKey) {
        Intent it = getIntent();
        it.putExtra("status", status);
        it.putExtra("statusKey", statusKey);
        setResult(RESULT_OK, it);
        finish();
    }

    private void onReset() {
        MyAdapter adapter = new MyAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(self));
        recyclerView.setAdapter(adapter);
        adapter.replaceAll(statusList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from statusList, the list handed to the adapter, so the tapped position
                // maps to the item shown there.
                VisibleStatusInfo info = statusList.get(position);
                returnResult(info.key, info.value);
            }
        });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_video_visible);
        statusList = getIntent().getParcelableArrayListExtra("list");
        setTopTitle("谁可见");
        enableBack();

        onReset();
    }

    public class MyAdapter extends BaseAdapter{
        public MyAdapter() {
            super(R.layout.h_video_visible);
        }

        /**
         * Assumes BaseAdapter builds VideoVisibleHolder rows. Any other holder type throws
         * ClassCastException here.
         */
        @Override protected void convert(BaseViewHolder holder, Object _item) {
            bindStatus((VideoVisibleHolder) holder, (VisibleStatusInfo)_item);
        }

        protected void bindStatus(VideoVisibleHolder holder, VisibleStatusInfo info) {
            holder.tvName.setText(info.value);
        }
    }
}
