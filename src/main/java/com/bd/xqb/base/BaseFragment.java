/*
 * Base fragment that listens for the same app-wide broadcasts and RxBus events as BaseActivity and
 * turns visibility changes into onShown and onHidden calls for lazy loading. onShown runs loadData
 * only once by setting loaded, while a user-switch broadcast calls loadData directly to reload.
 * Visibility comes from three sources: hide and show, resume and pause, and setUserVisibleHint for
 * pager pages. Resume and pause count only while the fragment is not hidden and has the visible
 * hint, and a hint change counts only while the fragment is resumed.
 */
package com.bd.xqb.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bd.xqb.broadcast.BroadcastFilters;
import com.bd.xqb.event.BaseEvent;
import com.blankj.rxbus.RxBus;

public class BaseFragment extends Fragment {

    private static final int FLAG_RECEIVER_NOT_EXPORTED = 0x4;

    /**
     * Cast in onCreate, so the host must be a BaseActivity or a ClassCastException is thrown.
     */
    public BaseActivity activity;

    public long lastId;

    protected boolean loaded = false;//延迟加载标记   在子类的Fragment中使用，如果不是懒加载功能，则不用关心这个标记

    @Override public void onCreate(Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 33) {
            // Registered on the host activity, so onDestroy must unregister through that same
            // activity.
            getActivity().registerReceiver(actionReceiver, BroadcastFilters.create(), FLAG_RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(actionReceiver, BroadcastFilters.create());
        }
        RxBus.getDefault().subscribe(this, new RxBus.Callback<BaseEvent>() {
            @Override public void onEvent(BaseEvent event) {
                onBusEvent(event);
            }
        });
    }

    protected void onBusEvent(BaseEvent event) {
        
    }

    @Override public void onDestroy() {
        super.onDestroy();

        getActivity().unregisterReceiver(actionReceiver);
        RxBus.getDefault().unregister(this);
    }

    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "Broadcast_Follow_User_Call_All":
                    long userId = intent.getLongExtra("userId", 0);
                    boolean follow = intent.getBooleanExtra("followed",false);
                    onFollowChanged(userId, follow);
                    break;
                    
                case "Broadcast_PlayVideo_Praise_Add_Subtract":
                    long videoId2 = intent.getLongExtra("videoId", 0);
                    long praiseCount = intent.getLongExtra("praiseCount", 0);
                    onPraiseChanged(videoId2, praiseCount);
                    break;

                case "Broadcast_PlayVideo_Comment_Add":
                    long videoId3 = intent.getLongExtra("videoId", 0);
                    onCommentCountChanged(videoId3, true);
                    break;

                case "Broadcast_PlayVideo_Comment_Subtract":
                    long videoId4 = intent.getLongExtra("videoId", 0);
                    onCommentCountChanged(videoId4, false);
                    break;

                case "Broadcast_Block_Video" :
                    long videoId5 = intent.getLongExtra("videoId", 0);
                    onVideoBlocked(videoId5);
                    break;

                // Reloads without checking loaded, so data is refreshed even if it was already
                // shown.
                case "Broadcast_Notify_User_Switch":
                    // reload
                    loadData();
                    break;

            }
        }
    };

    /**
     * 评论 方法
     */
    protected void onCommentCountChanged(long videoId, boolean add) {

    }

    /**
     * 关注 方法
     */
    protected void onFollowChanged(long userId, boolean add) {

    }

    /**
     * 点赞 方法
     */
    protected void onPraiseChanged(long videoId, long praiseCount) {

    }

    protected void loadData() {

    }

    /**
     *  屏蔽 方法
     */
    protected void onVideoBlocked(long videoId) {

    }

    /**
     * 由隐藏变为可见的时调用
     */
    protected void onShown() {
        // Example: the first onShown sets loaded to true and loads; later calls do nothing unless
        // a subclass resets loaded.
        if(!loaded){
            loaded=true;
            loadData();
        }
    }

    /**
     * 由可见变为隐藏的时调用
     */
    protected void onHidden() {
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHidden();
        } else {
            onShown();
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Counts as hidden only when the FragmentManager has not hidden it and the visible hint is
        // set, so an offscreen pager page does not fire onHidden here.
        if (!isHidden() && getUserVisibleHint()) {
            onHidden();
        }

    }

    @Override public void onResume() {
        super.onResume();

        if (!isHidden() && getUserVisibleHint()) {
            onShown();
        }
    }

    /**
     * Fragment 懒加载 关键点
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only stored; onResume then reads getUserVisibleHint and calls
        // onShown, so the first load still happens once.
        if (isResumed()) {
            if (isVisibleToUser) {
                onShown();
            } else {
                onHidden();
            }
        }
    }
}
