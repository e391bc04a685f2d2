/*
 * Shows one user's videos in a refreshable list: the teaching-video tab (type 2, base layout
 * manager, TeachVideoAdapter) or a student tab (three-column grid, StuVideoAdapter), chosen by the
 * "type" argument. onCreate reads that argument, takes the page owner's id from the parent
 * UserIndexFragment into lastId and registers a broadcast receiver. loadData2 posts page, type and
 * lastId to user/getVideoList and hands the result to onResultLoaded. The receiver reloads from
 * page 1 when a refresh broadcast names this tab's type, and it marks matching items as reviewed
 * when a push message arrives. Taps open a project page or the player, passing the page that holds
 * the tapped item.
 */
package com.bd.xqb.fgm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bd.xqb.act.MainActivity;
import com.bd.xqb.act.PlayActivity;
import com.bd.xqb.act.WebActivity;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.StuVideoAdapter;
import com.bd.xqb.adpt.TeachVideoAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.RefreshFragment;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.PushMsgBean;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ListUtils;
import com.bd.xqb.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 个人Fragment
 */
public class MyVideoFragment extends RefreshFragment {
    /**
     * Tab type read from the "type" argument. The value 2 means the teaching tab; any other value
     * uses the student adapter and the grid. Broadcast extras and push messages are compared with
     * it to decide whether they apply to this tab.
     */
    private int videoType;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it handles matching broadcasts for
     * the whole fragment lifetime, even while the tab is not visible.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "Broadcast_Refresh_Teach_Video":
                    // A refresh intent without the extra is treated as type 2, so it reloads only
                    // the teaching tab.
                    int type = intent.getIntExtra("userVideoType", 2);
                    if (type == videoType) {
                        // Setting page back to 1 makes loadData2 request the first page again.
                        page = 1;
                        loadData2();
                    }
                    break;
                case "Broadcast_Message_PushInfo_Examine":
                    PushMsgBean pushMsgBean = (PushMsgBean) intent.getSerializableExtra("pushMsgBean");
                    handlePushMessage(pushMsgBean);
                    break;
            }
        }
    };
    /**
     * Parent fragment, cast in onCreate. Its user supplies lastId, the follow state checked on
     * taps and the teacher check.
     */
    private UserIndexFragment userIndexFragment;

    /**
     * A push message applies only when its where equals this tab's type. The teaching tab finds
     * the item by project id and student tabs find it by video id. The found item gets
     * review_status 1 and the list is redrawn. Nothing happens if the adapter does not exist yet
     * or no item matches.
     */
    private void handlePushMessage(PushMsgBean pushMsgBean) {
        if (videoType == pushMsgBean.where) {
            if (isTeachTab()) {
                if (teachAdapter != null) {
                    int k = ListUtils.indexOfProject(teachAdapter.getData(), pushMsgBean.project_id);
                    if (k != -1) {
                        VideoBean videoBean = (VideoBean) teachAdapter.getItem(k);
                        videoBean.review_status = 1;
                        teachAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (studentAdapter != null) {
                    int k = ListUtils.indexOfVideo(studentAdapter.getData(), pushMsgBean.video_id);
                    if (k != -1) {
                        VideoBean videoBean = (VideoBean) studentAdapter.getItem(k);
                        videoBean.review_status = 1;
                        studentAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
    }

    /**
     * The type is stored in the arguments so that onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static MyVideoFragment newInstance(int type) {
        MyVideoFragment fragment = new MyVideoFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isTeachTab() {
        return videoType == 2;
    }

    /**
     * Set in onCreate. When it is true, the logged-in user from MyApp is used instead of the
     * parent's user, both for the teacher check and for lastId.
     */
    private boolean fromMainActivity;

    /**
     * 用户信息缺失，或为老师视频标签且该用户不是老师
     */
    private boolean isTeacherTabLocked() {
        // A missing parent or user counts as locked, so loadData2 ends the refresh without sending
        // a request.
        if (userIndexFragment == null || userIndexFragment.getUser() == null) {
            return true;
        }
        // On the main screen the teacher flag comes from the app's logged-in user; elsewhere it
        // comes from the viewed profile. Student tabs are never locked once a user is present.
        boolean isTeacher = fromMainActivity ? MyApp.getInstance().getUserBean().isTeacher() : userIndexFragment.getUser().isTeacher();
        return isTeachTab() && !isTeacher;
    }

    @Override
    protected void onVideoBlocked(long videoId) {
        super.onVideoBlocked(videoId);

        // Only the student adapter is searched, so a blocked video is removed from student tabs
        // while the teaching list stays as it is.
        if (studentAdapter != null) {
            int k = ListUtils.indexOfVideo(studentAdapter.getData(), videoId);
            if (k != -1) {
                studentAdapter.remove(k);
            }
        }


    }

    @Override
    protected void onPraiseChanged(long videoId, long likes) {
        super.onPraiseChanged(videoId, likes);
        // Like counts are updated only on student tabs.
        if (!isTeachTab()) {
            if (studentAdapter != null) {
                int k = ListUtils.indexOfVideo(studentAdapter.getData(), videoId);
                if (k != -1) {
                    VideoBean videoBean = (VideoBean) studentAdapter.getItem(k);
                    videoBean.likes = likes;
                    studentAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The teaching tab uses the base class layout; student tabs lay videos out three per row.
        return isTeachTab() ? super.createLayoutManager() : new GridLayoutManager(activity, 3);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Adapters are created lazily and then reused, so every call returns the same instance for
        // this tab. onViewCreated relies on this to attach its click listener.
        if (isTeachTab()) {
            if (teachAdapter == null) {
                teachAdapter = new TeachVideoAdapter();
            }
            return teachAdapter;
        } else {
            if (studentAdapter == null)
                studentAdapter = new StuVideoAdapter();
            return studentAdapter;
        }
    }

    private TeachVideoAdapter teachAdapter;
    private StuVideoAdapter studentAdapter;

    @Override
    protected void loadData2() {
        if (isTeacherTabLocked()) {
            // A locked tab ends the refresh with false and sends no request; network errors call
            // finishRefresh with true instead.
            finishRefresh(false);
        } else {
            // user_id is lastId, the id of the page's user set in onCreate, not necessarily the
            // viewer. On the main screen it is the logged-in user, who may have switched since.
            if (fromMainActivity) lastId = MyApp.getInstance().getUserBean().id;
            OkGo.<Result<ListResult<VideoBean>>>post(ApiUrl.apiRoot + "user/getVideoList")
                    .params("page", page)
                    .params("type", videoType)
                    .params("user_id", lastId)
                    .execute(new JsonCallback<Result<ListResult<VideoBean>>>(false) {
                        @Override
                        public void onError(Response<Result<ListResult<VideoBean>>> response) {
                            super.onError(response);
                            finishRefresh(true);
                        }

                        @Override
                        public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {
                            ListResult<VideoBean> data = response.body().data;
                            onResultLoaded(data);
                        }
                    });
        }
    }

    @Override
    protected String getCacheKey() {
        // Each tab type has its own cache; for example, type 2 gives "MyVideo_List_2".
        return "MyVideo_List_" + videoType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoType = getArguments().getInt("type", 0);
        }
        // This must be set before loadData2 runs, because it chooses where lastId and the teacher
        // flag come from.
        fromMainActivity = getActivity() instanceof MainActivity;
        // The parent must be a UserIndexFragment, or this cast throws.
        userIndexFragment = (UserIndexFragment) getParentFragment();
        lastId = userIndexFragment.getUser().id;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Broadcast_Refresh_Teach_Video");
        intentFilter.addAction("Broadcast_Message_PushInfo_Examine");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addItemDecoration(5);
        createAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Page of the tapped item, with perPage items per page. For example, with perPage
                // 10, position 25 gives 25/10+1 = 3. The page is passed on to the screen that
                // opens.
                int page = position / perPage + 1;
                if (isTeachTab()) {

                    // Teaching videos on another user's page open only when the viewer follows
                    // that user (is_follow 1). On the viewer's own page they always open.
                    if (!DeviceUtils.isCurrentUser(lastId) && userIndexFragment.getUser().is_follow != 1) {
                        ToastUtil.showToast("您尚未关注老师，关注后即可查看老师发布的教学视频");
                    } else {
                        VideoBean videoBean = (VideoBean) teachAdapter.getItem(position);
                        // Items still under review show a toast instead of opening.
                        if (videoBean.unReview())
                            ToastUtil.showToast("审核中...");
                        else
                            WebActivity.startProjectPage(activity, videoBean.project_id, page);
                    }

                } else {
                    VideoBean videoBean = (VideoBean) studentAdapter.getItem(position);
                    if (videoBean.unReview())
                        ToastUtil.showToast("审核中...");
                    else
                        PlayActivity.startUserVideos(activity, videoBean.id, lastId, videoType, page);
                }
            }
        });
    }
}
