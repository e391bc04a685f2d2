/*
 * A LinearLayout that inflates a horizontal RecyclerView of attendee entries into itself once XML
 * inflation finishes. onFinishInflate inflates the child layout, lets ButterKnife fill
 * recyclerView, and only then builds the adapter. setDatas therefore needs inflation to be
 * complete, or adapter is still null. It fills the list only once per view instance.
 */
package com.bd.xqb.ui.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.adpt.TeachVideoStusAdapter;
import com.bd.xqb.bean.AttendUserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 直录播间学号列表
 * <p>
 */

public class TeachVideoStusListLayout extends LinearLayout {


    private TeachVideoStusAdapter adapter;

    public TeachVideoStusListLayout(Context context) {
        super(context);
    }

    public TeachVideoStusListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeachVideoStusListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getContext());
        linearlayoutmanager.setOrientation(linearlayoutmanager.HORIZONTAL);//可以更改滚动方向
        recyclerView.setLayoutManager(linearlayoutmanager);

        adapter = new TeachVideoStusAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this view as root attaches the child layout inside it. The bind call must
        // follow so recyclerView exists before initRecyclerView uses it.
        inflate(getContext(), R.layout.l_teach_video_stu_list, this);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    /**
     * Set by the first setDatas call; every later call is ignored, even one with a different list.
     */
    private boolean dataLoaded = false;

    public void setDatas(List<AttendUserInfo> stdLts) {
        if (dataLoaded == false) {
            dataLoaded = true;
            // Appends a blank AttendUserInfo to the caller's own list before handing it to the
            // adapter, so one extra entry follows the real ones. For example, three attendees give
            // four items.
            stdLts.add(new AttendUserInfo());
            adapter.replaceData(stdLts);
        }
    }

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

}
