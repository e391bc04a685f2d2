/*
 * Searches users and videos in the fixed scope 9 and pages the results into a two-column grid
 * through showListResult. The FindAdapter built in getAdapter routes child clicks to follow, to
 * the player opened at the item's page, or to the user page. onVideoBlocked and onFollowChanged
 * keep loaded items in step with events from the base class. They remove a blocked video or
 * rewrite is_follow on every item by that user.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.bd.xqb.R;
import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.FindAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.FollowHelper;
import com.bd.xqb.util.ListUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SearchVideoActivity extends SearchBaseActivity {

  private FindAdapter videoAdapter; // 视频搜索结果的

  /**
   * Scope 9 selects the video-user history key and hot-word type 3.
   */
  public static void start(Activity context) {
    context.startActivity(new Intent(context, SearchVideoActivity.class)
        .putExtra("projectWhere", 9));
    context.overridePendingTransition(R.anim.act_enter_bottom_to_top, R.anim.act_exit_bottom_to_top);
  }

  @Override
  protected void onVideoBlocked(long videoId) {
    super.onVideoBlocked(videoId);

    if (videoAdapter != null) {
      // Removes the first loaded item with that id. -1 means the video is not in the list.
      int position = ListUtils.indexOfId(videoAdapter.getData(), videoId);
      if (position != -1) {
        videoAdapter.remove(position);
      }
    }
  }

  @Override
  protected void onFollowChanged(long userId, boolean followed) {
    super.onFollowChanged(userId, followed);

    // Every row is checked, since one user can own several loaded videos.
    for (int i = 0; i < videoAdapter.getData().size(); i++) {
      VideoBean video = (VideoBean) videoAdapter.getItem(i);
      if (userId == video.user_id) {
        updateFollowState(i, followed);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 15dp converted to pixels. At density 2 this gives 30px.
    int rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    layoutParams.rightMargin = rightMargin;

    // Replaces the list's layout params after the base onCreate has already set it up.
    recyclerView.setLayoutParams(layoutParams);
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new GridLayoutManager(self, 2);
  }

  @Override
  protected BaseAdapter getAdapter() {

    if (videoAdapter == null) {
      videoAdapter = new FindAdapter();

      // Registered once, because the adapter is created only once.
      videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

          final VideoBean video = (VideoBean) videoAdapter.getItem(position);

          if (view.getId() == R.id.tvFollow) {

            new FollowHelper(new FollowHelper.FollowListener() {
              @Override
              public void onFollowed() {
                // 通知其它页面
                SearchVideoActivity.this.sendBroadcast(new Intent("Broadcast_Follow_User_Call_All")
                    .putExtra("userId", video.user_id)
                    .putExtra("followed", video.is_follow == 0));
              }
            }).follow(video.user_id);

          } else if (view.getId() == R.id.ivVideo) { // 查看详情

            // Page number of the tapped item. With perPage 10, position 23 gives page 3.
            PlayActivity.startSearch(self, video.id, position / perPage + 1, keyword);

          } else if (view.getId() == R.id.ivAvatar) { // 查看用户首页

            UserIndexActivity.launch(self, video.user_id);
          }
        }
      });
    }

    return videoAdapter;
  }

  @Override
  protected void onReset() {
    // Sends currentPage so load-more and refresh requests fetch the right page.
    OkGo.<Result<ListResult<VideoBean>>>post(ApiUrl.apiRoot + "video/searchUserOrVideo")
        .params("content", keyword)
        .params("current_page", currentPage)
        .execute(new JsonCallback<Result<ListResult<VideoBean>>>(false) {
          @Override
          public void onError(Response<Result<ListResult<VideoBean>>> response) {
            super.onError(response);
            // Marks an error, which steps a later page back for a retry.
            finishLoading(true);
          }

          @Override
          public void onSuccess(Response<Result<ListResult<VideoBean>>> response) {

            ListResult<VideoBean> result = response.body().data;

            if (result != null) {

              // Fills or extends the grid before the result panel is shown and the keyword is
              // saved.
              showListResult(result);

              llSearch.setVisibility(View.GONE);
              rlVideos.setVisibility(View.VISIBLE);
              hideKeyboardFromFocus();

              saveHistory(keyword);
            }
          }
        });
  }

  /**
   * 更新关注状态
   */
  private void updateFollowState(int position, boolean followed) {
    VideoBean item = (VideoBean) videoAdapter.getItem(position);
    item.is_follow = followed ? 1 : 0;
    getAdapter().setData(position, item);
  }

  /**
   * A fixed hint, so hot words never replace it.
   */
  @Override
  protected String getSearchHint() {
    return "搜索用户名或视频名称";
  }
}
