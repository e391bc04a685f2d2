/*
 * Plays a vertically paged list of short videos and draws an overlay for the one on screen:
 * author, project tag, likes, comments, follow and share. Each static start method packs intent
 * extras, and onCreate reads them into mode flags. loadVideos then picks one list endpoint by the
 * first flag that matches, or onCreate loads a single video's details instead. Every list response
 * goes through handleListResponse, which finds the requested video on the first load and appends
 * pages after that. A page change sets currentIndex and calls onReset, which copies that entry
 * into video, and the click handlers and the follow and comment callbacks act on that field.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.applog.core.AppLog;
import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.fgm.CommentPop;
import com.bd.xqb.mgr.FollowHelper;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.pop.SharePop;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ImageLoader;
import com.bd.xqb.util.SportsApi;
import com.bd.xqb.util.ToastUtil;
import com.bd.xqb.util.ViewUtils;
import com.bd.xqb.video.videolist.AlivcVideoListView;
import com.bd.xqb.video.videolist.LittleVideoListAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class PlayActivity extends BaseActivity {

    /**
     * The entry of videos at currentIndex, set by onReset. It stays null until the first list or
     * detail response is shown.
     */
    public VideoBean video;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.play)
    FrameLayout play;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ivFollow)
    ImageView ivFollow;
    @BindView(R.id.ivAvatarRe)
    ImageView ivAvatarRe;
    @BindView(R.id.ivFollowRe)
    ImageView ivFollowRe;
    @BindView(R.id.llRecommend)
    LinearLayout llRecommend;
    @BindView(R.id.llProjectName)
    LinearLayout llProjectName;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvProjectName)
    TextView tvProjectName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.tvLikes)
    TextView tvLikes;
    @BindView(R.id.ivComments)
    ImageView ivComments;
    @BindView(R.id.tvComments)
    TextView tvComments;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    private AlivcVideoListView videoListView;
    private LittleVideoListAdapter videoListAdapter;
    private long projectId;
    private long videoId;
    /**
     * Position of the shown video within videos. The pager listener sets it, the first-load search
     * for videoId sets it, and removeVideo sets it after a block.
     */
    private int currentIndex = 0;
    /**
     * Every loaded entry in pager order. The first page is inserted at the front, and later pages
     * are appended.
     */
    private List<VideoBean> videos = new ArrayList<>();
    /**
     * Page number sent with the next list request. onLoadMore raises it before requesting, and
     * loadFailure lowers it again after a failed load-more.
     */
    private int currentPage = 0;
    private int projectWhere;
    private boolean isLiked;
    private CommentPop commentPop;
    /**
     * Page the activity was opened on, stored in onCreate and written back into currentPage after
     * the first load.
     */
    private int initialPage = 0;
    /**
     * True from onCreate until the first non-empty list response. It switches handleListResponse
     * between locating videoId and appending.
     */
    private boolean isFirstLoad;
    private int safeKnowledgeCategory;
    private boolean isRecommendList;
    private boolean isFollowedUserList;
    private SharePop sharePop;
    private boolean isOneVideoPlay;
    private boolean isFindList;
    private boolean isSearchList;
    private String searchKey;
    private int findOrder;
    /**
     * A positive value selects the user video list in loadVideos and is sent as that request's
     * type.
     */
    private int userVideoType;
    private boolean showBlockVideo;

    /**
     * Opens one video fetched by id from the detail endpoint. An id of 0 opens nothing.
     */
    public static void startOneVideo(Context context, long id) {
        if (id == 0) {
            return;
        }
        context.startActivity(new Intent(context, PlayActivity.class).putExtra("videoId", id).putExtra("toOneVideoPlay", true));
    }

    /**
     * userVideoType must be above 0 for loadVideos to choose the user list, and userId becomes
     * savedId in onCreate.
     */
    public static void startUserVideos(Context context, long videoId, long userId,int userVideoType, int currentPage) {
        context.startActivity(new Intent(context, PlayActivity.class).putExtra("videoId", videoId).putExtra("userId", userId)
                .putExtra("currentPage", currentPage).putExtra("userVideoType", userVideoType));
    }

    /**
     * 打开项目视频列表
     *
     * @param context
     * @param videoId
     */
    public static void startProjectVideos(Context context, long videoId, long productId, int projectWhere, boolean showBlockVideo) {
        // The current user's id is passed as userId and the page starts at 1. loadVideos reaches
        // the project list only when productId is positive and no earlier flag is set.
        context.startActivity(new Intent(context, PlayActivity.class).putExtra("videoId", videoId).putExtra("userId", MyApp.getInstance().getUserBean().id)
                .putExtra("projectId", productId).putExtra("currentPage", 1).putExtra("projectWhere", projectWhere)
                .putExtra("showBlockVideo", showBlockVideo));
    }

    public static void startRecommendList(Context context, long videoId, int page) {
        context.startActivity(new Intent(context, PlayActivity.class).putExtra("videoId", videoId).putExtra("currentPage", page).putExtra("toRecommendVideoList", true));
    }

    /**
     * category must be above 0, or loadVideos finds no matching mode and sends no request.
     */
    public static void startSafeKnowledge(Context context, long videoId, int category, int page) {
        context.startActivity(new Intent(context, PlayActivity.class).putExtra("videoId", videoId).putExtra("currentPage", page).putExtra("safeKnowledgeCategory", category));
    }

    /**
     * 关注用户的视频
     *
     * @param context
     * @param currentPage
     */
    public static void startFollowedUserVideos(Context context, long videoId, int currentPage) {
        context.startActivity(new Intent(context, PlayActivity.class).putExtra("videoId", videoId).putExtra("currentPage", currentPage)
                .putExtra("toFollowedUserVideos", true));
    }

    public static void startSearch(Context context, long videoId, int currentPage, String key) {
        // The key travels under the extra name seachKey, and onCreate reads it back with the same
        // spelling.
        context.startActivity(new Intent(context, PlayActivity.class).putExtra("currentPage", currentPage).putExtra("videoId", videoId)
                .putExtra("toSearchUserOrVideo", true).putExtra("seachKey", key));
    }

    /**
     * 从发现页来的
     *
     * @param context
     * @param position    发现页视频排序
     * @param firstId     要定位的视频id
     * @param currentPage 当前页
     */
    public static void startFromFind(Context context, int position, long firstId, int currentPage) {
        // position becomes the order parameter of the list request, and this entry point always
        // sets showBlockVideo.
        context.startActivity(new Intent(context, PlayActivity.class).putExtra("currentPage", currentPage)
                .putExtra("videoId", firstId).putExtra("findVideoOrder", position).putExtra("toFindVideoList", true)
                .putExtra("showBlockVideo", true));
    }

    /**
     * A failed load-more steps the page back, so the next one asks for the same page again.
     */
    private void loadFailure() {
        // On the first load, onLoadMore has not advanced currentPage, so it is left alone.
        if (!isFirstLoad) {
            currentPage--;
        }
        videoListView.loadFailure();
    }

    private void loadVideoList() {
        // Find list: where is fixed at 0, findOrder is sent as order, and the shared page counter
        // is sent. Success and failure use the same handlers as the other loaders.
        OkGo.<Result<ListResult<VideoBean>>>post(ApiUrl.apiRoot + "video/videoLists").params("where",0).params("order", findOrder).params("current_page", currentPage)
                .execute(new JsonCallback<Result<ListResult<VideoBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<VideoBean>>> response) {
                        super.onError(response);
                        loadFailure();
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {
                        handleListResponse(response);
                    }
                });
    }

    private void searchVideos() {
        // Searches by searchKey with the same page counter. Only one mode is active per activity,
        // so the counter never mixes lists.
        OkGo.<Result<ListResult<VideoBean>>>post(ApiUrl.apiRoot + "video/searchUserOrVideo").params("content", searchKey).params("current_page", currentPage)
                .execute(new JsonCallback<Result<ListResult<VideoBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<VideoBean>>> response) {
                        super.onError(response);
                        loadFailure();
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {
                        handleListResponse(response);
                    }
                });
    }

    /**
     * Only the first true condition runs, in this order: search, find, followed, recommend, user,
     * safe knowledge, project. Example: startProjectVideos sets only projectId, so it reaches
     * loadProjectVideos. If nothing matches, no request is sent.
     */
    private void loadVideos() {
        if (isSearchList) {
            searchVideos();
        } else if (isFindList) {
            loadVideoList();
        } else if (isFollowedUserList) {
            // 关注的用户的视频列表
            loadFollowedVideos();
        } else if (isRecommendList) {
            // 推荐列表
            loadRecommendVideos();
        } else if (userVideoType > 0) {
            // 用户的视频列表
            loadUserVideos();
        } else if (safeKnowledgeCategory > 0) {
            // 安全知识
            loadSafeKnowledge();
        } else if (projectId > 0) {
            // 项目视频列表
            loadProjectVideos();
        }
    }

    private void initVideoList() {
        // The list view is created before any request because responses write straight into it.
        videoListView = new AlivcVideoListView(self, false);
        videoListAdapter = new LittleVideoListAdapter(self);
        videoListView.setAdapter(videoListAdapter);
        videoListView.setPlayerCount(1);
        videoListView.setOnRefreshDataListener(new AlivcVideoListView.OnRefreshDataListener() {
            // Pull-to-refresh does nothing here; the list only grows through onLoadMore.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Advance first so the loader asks for the next page. loadFailure steps back if
                // that request fails.
                currentPage++;
                loadVideos();
            }
        });

        videoListView.setOnPagerIndexListener(new AlivcVideoListView.OnPagerIndexListener() {
            @Override
            public void onPageSelected(int index) {
                AppLog.debug(index + " --------------------------");
                // Store the index before onReset, because onReset reads videos at currentIndex.
                currentIndex = index;
                PlayActivity.this.onReset();
            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        play.addView(videoListView, layoutParams);
    }

    private void loadFollowedVideos() {
        OkGo.<Result<ListResult<VideoBean>>>post(ApiUrl.apiRoot + "video/followedUserVideos").params("current_page", currentPage)
                .execute(new JsonCallback<Result<ListResult<VideoBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<VideoBean>>> response) {
                        super.onError(response);
                        loadFailure();
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {
                        handleListResponse(response);
                    }
                });
    }

    private void loadSafeKnowledge() {
        // Here order carries the app's pageSize value, while in the find list it is the sort
        // order.
        OkGo.<Result<ListResult<VideoBean>>>post(ApiUrl.apiRoot + "video/getSafeKnowledge").params("current_page", currentPage)
                .params("order", MyApp.getInstance().pageSize)
                .params("category", safeKnowledgeCategory)
                .execute(new JsonCallback<Result<ListResult<VideoBean>>>() {
                    @Override
                    public void onError(Response<Result<ListResult<VideoBean>>> response) {
                        super.onError(response);
                        loadFailure();
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {
                        handleListResponse(response);
                    }
                });
    }

    private void loadUserVideos() {
        // This endpoint names the page parameter page instead of current_page. The user comes from
        // savedId, which onCreate takes from the userId extra or falls back to the current user.
        OkGo.<Result<ListResult<VideoBean>>>post(ApiUrl.apiRoot + "user/getVideoList").params("page", currentPage)
                .params("type", userVideoType).params("user_id", savedId)
                .execute(new JsonCallback<Result<ListResult<VideoBean>>>(false) {
                    @Override
                    public void onError(Response<Result<ListResult<VideoBean>>> response) {
                        super.onError(response);
                        loadFailure();
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {
                        handleListResponse(response);
                    }
                });
    }

    /**
     * 加载项目模块的视频列表
     */
    private void loadProjectVideos() {
        // Besides the page and project, the starting videoId and savedId are sent; location is
        // fixed at 1.
        OkGo.<Result<ListResult<VideoBean>>>post(ApiUrl.apiRoot + "video/getVideoList").params("current_page", currentPage)
                .params("location", 1).params("project_id", projectId)
                .params("video_id", videoId).params("user_id", savedId)
                .execute(new JsonCallback<Result<ListResult<VideoBean>>>() {
                    @Override
                    public void onError(Response<Result<ListResult<VideoBean>>> response) {
                        super.onError(response);
                        loadFailure();
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {
                        handleListResponse(response);
                    }
                });
    }

    private void loadRecommendVideos() {
        OkGo.<Result<ListResult<VideoBean>>>post(ApiUrl.apiRoot + "video/recommendVideoList").params("current_page", currentPage)
                .execute(new JsonCallback<Result<ListResult<VideoBean>>>() {
                    @Override
                    public void onError(Response<Result<ListResult<VideoBean>>> response) {
                        super.onError(response);
                        loadFailure();
                    }

                    @Override
                    public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {
                        handleListResponse(response);
                    }
                });
    }

    private void handleListResponse(Response<Result<ListResult<VideoBean>>> response) {
        // A response that arrives after the activity has begun finishing is dropped.
        if (isFinishing()) {
            return;
        }
        // A missing payload or an empty page returns without touching state. isFirstLoad stays
        // true and currentPage keeps its value.
        if (response.body().data == null) {
            return;
        }
        List<VideoBean> result = response.body().data.data;
        if (result == null || result.isEmpty()) {
            return;
        }
        if (isFirstLoad) {
            // The first page is inserted at index 0 so it leads the list.
            videos.addAll(0, result);
            isFirstLoad = false;
            // Restore the opening page, so the next onLoadMore requests initialPage + 1.
            currentPage = initialPage;

            // 重新调整index
            for (int i = 0; i < videos.size(); i++) {
                VideoBean bean = videos.get(i);
                if (bean.id == videoId) {
                    currentIndex = i;
                    break;
                }
            }
            // If the requested video is the last item, fetch the next page at once so the user can
            // swipe on. Example: opened on page 2 with the target at index 9 of 10, currentPage
            // becomes 3 and loadVideos runs. That response appends, because isFirstLoad was
            // already cleared above.
            if (currentIndex == videos.size() - 1) {
                currentPage++;
                loadVideos();
            }
            // Give the pager the whole list and the start index, then fill the overlay for that
            // entry.
            videoListView.refreshVideoList(videos, currentIndex);
            onReset();
        } else {
            // Append to both the local list and the pager so their indices stay in step.
            videos.addAll(result);
            videoListView.addMoreData(result);
        }
    }

    @OnClick(R.id.ivAvatar)
    public void ivAvatar() {
        // Tapping your own avatar opens the main screen; any other author opens that user's page.
        if (DeviceUtils.isCurrentUser(video.user_id)) {
            MainActivity.start(self);
        } else {
            UserIndexActivity.launch(self, video.user_id);
        }
    }

    @OnClick(R.id.ivAvatarRe)
    public void ivAvatarRe() {
        // Same rule for the recommended teacher's avatar.
        if (DeviceUtils.isCurrentUser(video.recommended_teacher)) {
            MainActivity.start(self);
        } else {
            UserIndexActivity.launch(self, video.recommended_teacher);
        }
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
    }

    @OnClick(R.id.ivComments)
    public void ivComments() {
        // Visitor accounts are stopped here with a toast and the comment sheet does not open.
        if (MyApp.getInstance().getUserBean().isVisitor()) {
            ToastUtil.showToast("游客暂无法评论，请先登录");
            return;
        }
        // Kept in a field so onActivityResult can pass a chosen reply target to the open sheet.
        commentPop = CommentPop.newInstance(video.id, 0);
        commentPop.show(getSupportFragmentManager(),"");
    }

    @OnClick(R.id.ivFollow)
    public void ivFollow() {
        new FollowHelper(new FollowHelper.FollowListener() {
            @Override
            public void onFollowed() {
                // The reported state is the opposite of is_follow at call time, so is_follow 0
                // sends followed true. is_follow itself is not changed here; setFollowed changes
                // it from onFollowChanged.
                PlayActivity.this.sendBroadcast(new Intent("Broadcast_Follow_User_Call_All")
                        .putExtra("userId", video.user_id).putExtra("followed", video.is_follow == 0));
            }
        }).follow(video.user_id);
    }

    @OnClick(R.id.ivFollowRe)
    public void ivFollowRe() {
        new FollowHelper(new FollowHelper.FollowListener() {
            @Override
            public void onFollowed() {
                // Same as the author follow, but for recommended_teacher and its own follow flag.
                PlayActivity.this.sendBroadcast(new Intent("Broadcast_Follow_User_Call_All")
                        .putExtra("userId", video.recommended_teacher).putExtra("followed", video.is_follow_recommended_teacher == 0));
            }
        }).follow(video.recommended_teacher);
    }

    @OnClick(R.id.llProjectName)
    public void toProject() {
        // is_safe 1 or projectWhere 3 opens the project page, project_category 5 opens the intro,
        // and anything else opens the default project screen.
        if (video.is_safe == 1 || projectWhere == 3) {
            WebActivity.startProjectPage(self, video.project_id, 1);
        } else if (video.project_category == 5) {
            WebActivity.startProjectIntro(self, video.project_id);
        } else {
            WebActivity.startProject(self, video.project_id);
        }
    }

    @OnClick(R.id.ivLike)
    public void ivLike() {
        // Liking and unliking call the same endpoint. A non-null data payload counts as success
        // and flips the local state.
        OkGo.<Result<VideoBean>>post(ApiUrl.apiRoot + "video/likeVideo").params("video_id", video.id)
                .execute(new JsonCallback<Result<VideoBean>>() {
                    @Override
                    public void onError(Response<Result<VideoBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<VideoBean>> response) {
                        if (response.body().data == null) {
                            return;
                        }
                        // Example: likes 10 with isLiked false becomes isLiked true and likes 11,
                        // and a second success brings it back to 10.
                        isLiked = !isLiked;
                        if (isLiked) {
                            video.likes++;
                        } else {
                            video.likes--;
                        }
                        updateLikeState(isLiked, video.likes);
                        // Other screens are notified twice: once for the teach-video list with
                        // userVideoType 3, and once with this video's id and new like count.
                        sendBroadcast(new Intent("Broadcast_Refresh_Teach_Video").putExtra("userVideoType", 3));
                        sendBroadcast(new Intent("Broadcast_PlayVideo_Praise_Add_Subtract").putExtra("videoId", video.id).putExtra("praiseCount", video.likes));
                    }
                });
    }

    @OnClick(R.id.ivShare)
    public void ivShare() {
        // A new popup is made on each tap and kept so onVideoBlocked can dismiss it.
        sharePop = new SharePop(self, video, showBlockVideo);
        sharePop.show();
    }

    @Override
    protected boolean supportsWeiboShare() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 112 returns a reply target for the open comment sheet. A result other than OK
        // passes 0 and null.
        if (requestCode == 112) {
            long userId = 0;
            String userNick = null;
            if (resultCode == Activity.RESULT_OK) {
                userId = data.getLongExtra("userId", 0);
                userNick = data.getStringExtra("userNick");
            }
            if (commentPop != null) {
                commentPop.replyToComment(userId, userNick);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen stays on while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // From API 19 the status bar is translucent, so the back row below is pushed down by the
        // status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        setContentView(R.layout.a_play);
        int statusBarHeight = DeviceUtils.getStatusBarHeight(self);
        ((RelativeLayout.LayoutParams) llBack.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
        // Missing extras default to 0 or false, so the flags set by the caller's start method
        // alone decide the mode.
        projectId = getIntent().getLongExtra("projectId", 0);
        videoId = getIntent().getLongExtra("videoId", 0);
        // savedId falls back to the current user's id when no userId extra was given.
        savedId = getIntent().getLongExtra("userId", MyApp.getInstance().getUserBean().id);
        currentPage = getIntent().getIntExtra("currentPage", 0);
        projectWhere = getIntent().getIntExtra("projectWhere", 0);
        safeKnowledgeCategory = getIntent().getIntExtra("safeKnowledgeCategory", 0);
        isRecommendList = getIntent().getBooleanExtra("toRecommendVideoList", false);
        isFollowedUserList = getIntent().getBooleanExtra("toFollowedUserVideos", false);
        isOneVideoPlay = getIntent().getBooleanExtra("toOneVideoPlay", false);
        isFindList = getIntent().getBooleanExtra("toFindVideoList", false);
        isSearchList = getIntent().getBooleanExtra("toSearchUserOrVideo", false);
        searchKey = getIntent().getStringExtra("seachKey");
        findOrder = getIntent().getIntExtra("findVideoOrder", 0);
        userVideoType = getIntent().getIntExtra("userVideoType", 0);
        showBlockVideo = getIntent().getBooleanExtra("showBlockVideo", false);
        // The list view must exist before any request is sent, since the callbacks refresh it.
        initVideoList();
        // One-video mode skips paging and leaves isFirstLoad false.
        if (isOneVideoPlay) {
            loadVideoDetail(videoId);
        } else {
            isFirstLoad = true;
            initialPage = currentPage;
            loadVideos();
        }
    }

    private void loadVideoDetail(long id) {
        OkGo.<Result<VideoBean>>post(ApiUrl.apiRoot + "video/getVideoDetails").params("video_id", id)
                .execute(new JsonCallback<Result<VideoBean>>() {
                    @Override
                    public void onError(Response<Result<VideoBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<VideoBean>> response) {
                        // The detail is appended and shown at currentIndex, which is still 0 here.
                        // Later onLoadMore calls send nothing, because loadVideos matches no flag
                        // in this mode.
                        VideoBean video1 = response.body().data;
                        if (video1 != null) {
                            videos.add(video1);
                            videoListView.refreshVideoList(videos, currentIndex);
                            onReset();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground.
        videoListView.pausePlayer(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume only if the user had not paused playback themselves.
        if (!videoListView.isUserPaused()) {
            videoListView.resumePlayer();
        }
    }

    /**
     * Rebuilds the overlay from videos at currentIndex, so videos must be non-empty and
     * currentIndex must be valid before each call.
     */
    private void onReset() {
        parent.setVisibility(View.VISIBLE);
        video = videos.get(currentIndex);
        isLiked = video.is_like == 1;
        ImageLoader.getInstance().loadImage(self, video.getUserAvatar(), ivAvatar);
        tvName.setText("@" + video.nickname);
        tvDescription.setText(video.title);
        // The project tag shows only with a non-empty name, a nonzero project id and a category
        // other than 5. Otherwise the row is hidden and its click is disabled.
        if (!TextUtils.isEmpty(video.project_name) && video.project_id != 0 && video.project_category != 5) {
            tvProjectName.setVisibility(View.VISIBLE);
            tvProjectName.setText("#" + video.project_name);
            llProjectName.setEnabled(true);
        } else {
            tvProjectName.setVisibility(View.GONE);
            llProjectName.setEnabled(false);
        }
        // isSelf ends true only for your own video with status 1 or 5, and sharing is disabled in
        // exactly that case. Example: your own video with status 2 keeps sharing enabled.
        boolean isSelf = DeviceUtils.isCurrentUser(video.user_id);
        if (isSelf && (video.status == 1 || video.status == 5)) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        ivShare.setEnabled(!isSelf);
        tvLikes.setText(ViewUtils.formatCount(video.likes));
        ivLike.setImageResource(isLiked ? R.drawable.icon_love_white_p : R.drawable.icon_love_white_n);
        tvComments.setText(video.comments + "");
        ivComments.setImageResource(video.is_comment == 1 ? R.drawable.icon_comment_white_p : R.drawable.icon_comment_white_n);
        ivFollow.setImageResource(video.is_follow == 1 ? R.drawable.icon_check_p_red : R.drawable.icon_add_red);
        ivFollow.setVisibility(View.VISIBLE);
        // Your own video shows no follow button. INVISIBLE keeps the button's space in the layout.
        if (DeviceUtils.isCurrentUser(video.user_id)) {
            ivFollow.setVisibility(View.INVISIBLE);
        }
        // The recommended block appears only with a positive recommended_teacher id.
        if (video.recommended_teacher > 0) {
            llRecommend.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(self, video.getTeacherThumb(), ivAvatarRe);
            ivFollowRe.setImageResource(video.is_follow_recommended_teacher == 1 ? R.drawable.icon_check_p_red : R.drawable.icon_add_red);
            ivFollowRe.setVisibility(View.VISIBLE);
            if (DeviceUtils.isCurrentUser(video.recommended_teacher)) {
                ivFollowRe.setVisibility(View.INVISIBLE);
            }
        } else {
            llRecommend.setVisibility(View.GONE);
        }
        // Each time a video becomes current, its like count is broadcast and a click is recorded
        // through SportsApi.
        sendBroadcast(new Intent("Broadcast_PlayVideo_Praise_Add_Subtract").putExtra("videoId", video.id).putExtra("praiseCount", video.likes));
        SportsApi.addVideoClicks(video.id);
    }

    private void setRecommendFollowed(boolean followed) {
        // Copies a follow change into the current video and its icon; onFollowChanged calls this.
        video.is_follow_recommended_teacher = followed ? 1 : 0;
        ivFollowRe.setImageResource(followed ? R.drawable.icon_check_p_red : R.drawable.icon_add_red);
    }

    private void setFollowed(boolean followed) {
        video.is_follow = followed ? 1 : 0;
        ivFollow.setImageResource(followed ? R.drawable.icon_check_p_red : R.drawable.icon_add_red);
    }

    private void updateLikeState(boolean isLiked, long likes) {
        ivLike.setImageResource(isLiked ? R.drawable.icon_love_white_p : R.drawable.icon_love_white_n);
        tvLikes.setText(ViewUtils.formatCount(likes));
    }

    @Override
    protected void onFollowChanged(long userId, boolean followed) {
        super.onFollowChanged(userId, followed);
        // Follow events can arrive before any video is shown.
        if (video == null)
            return;
        // Both checks run, so a user who is both author and recommended teacher updates both
        // icons.
        if (userId == video.user_id) {
            setFollowed(followed);
        }
        if (userId == video.recommended_teacher) {
            setRecommendFollowed(followed);
        }

    }

    @Override
    protected void onCommentCountChanged(long videoId, boolean added) {
        super.onCommentCountChanged(videoId, added);
        // Only changes for the shown video are applied; entries for other videos are left as they
        // are.
        if (videoId == video.id) {
            // is_comment follows the latest event: an added comment sets 1 and a removed one sets
            // 0.
            video.is_comment = added ? 1 : 0;
            if (added) {
                video.comments++;
            } else {
                video.comments--;
            }
            tvComments.setText(video.comments + "");
            ivComments.setImageResource(video.is_comment == 1 ? R.drawable.icon_comment_white_p : R.drawable.icon_comment_white_n);
        }
    }

    @Override
    protected void onVideoBlocked(long videoId) {
        super.onVideoBlocked(videoId);

        // Blocking the only video leaves nothing to show, so the screen closes.
        if (this.videos.size() == 1) {
            finish();
            return;
        }
        for (int i = 0; i < videos.size(); i++) {
            VideoBean video1 = videos.get(i);
            if (video1.id == videoId) {
                // Remove the entry from both lists. The pager returns the index to show next, and
                // onReset redraws from that index.
                videos.remove(video1);
                currentIndex = videoListView.removeVideo(video1);
                onReset();
                // An open share popup may still refer to the removed video, so it is closed.
                if (sharePop != null) {
                    sharePop.dismiss();
                }
                // Stops at the first match, and an id not in the list changes nothing.
                return;
            }
        }
    }
}
