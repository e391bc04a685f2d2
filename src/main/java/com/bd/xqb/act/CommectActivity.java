/*
 * Comment and @-mention message list on MessageActivity, using the category from getCategoryId. A
 * filter popup maps four labels to categories and reloads from page one. Tapping someone else's
 * comment opens a reply dialog. The friend picker's result, request code 112, goes back into that
 * same dialog.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.CommentAdapter;
import com.bd.xqb.base.MessageActivity;
import com.bd.xqb.bean.MessageBean;
import com.bd.xqb.ui.dialog.CommentInputDialog;
import com.bd.xqb.ui.pop.CommentScreenPop;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 评论
 */
public class CommectActivity extends MessageActivity {

  private CommentAdapter adapter;
  /**
   * Category before any filter is picked; the filter replaces it with 19, 20, 21 or 22.
   */
  private int commentType = 2;
  private CommentScreenPop screenPop;
  private CommentInputDialog inputDialog;

  /**
   * 启动
   */
  public static void start(Context context) {
    Intent i = new Intent(context, CommectActivity.class);
    context.startActivity(i);
  }

  private void showCommentInput(MessageBean bean) {
    // 评论回复框
    long videoId = bean.video != null ? bean.video.id : 0;
    long actId = bean.activity != null ? bean.getActivityId() : 0;
    inputDialog = new CommentInputDialog(self, videoId, actId, new CommentInputDialog.OnCommentAddedListener() {
      @Override public void onCommentAdded(int type, long videoId, String result) {
        // 评论回复成功
        ToastUtil.showToast("回复成功");
      }
    });
    inputDialog.showReply(0, bean.getCommentId(), bean.getPublishId(), bean.getPublishNick());
  }

  private void setupRefresh() {
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean bean = (MessageBean) CommectActivity.this.adapter.getItem(position);
        // Replying to one's own comment is not offered.
        if (!DeviceUtils.isCurrentUser(bean.getPublishId())) {
          showCommentInput(bean);
        }
      }
    });
  }

  @Override protected BaseAdapter getAdapter() {
    if (adapter == null) {
      adapter = new CommentAdapter();
      // Called here so the click listener is attached once, when the adapter is first built.
      setupRefresh();
    }
    return adapter;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 112 is the code CommentFriendActivity.startForResult uses; a cancelled pick still reaches
    // showMention, with id 0 and a null name.
    if (requestCode == 112) {
      long id = 0;
      String name = null;
      if (resultCode == RESULT_OK) {
        id = data.getLongExtra("userId", 0);
        name = data.getStringExtra("userNick");
      }
      // No dialog exists until a comment has been tapped.
      if (inputDialog != null) {
        inputDialog.showMention(id, name);
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTopTitle("评论/@");
    enableBack();
    setRightText("筛选", new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Built on the first tap and reused, so the same popup and listener serve later taps.
        if (screenPop == null) {
          screenPop = new CommentScreenPop(self,
              new String[] { "查看别人对我的作品评论"
                  , "查看别人@我的评论"
                  , "查看我发表的评论"
                  , "查看别人对我的回复" }, new CommentScreenPop.OnScreenSelectListener() {
            @Override public void onSelect(String result) {
              switch (result) {
                case "查看别人对我的作品评论":
                  commentType = 19;
                  break;
                case "查看别人@我的评论":
                  commentType = 20;
                  break;
                case "查看我发表的评论":
                  commentType = 22;
                  break;
                case "查看别人对我的回复":
                  commentType = 21;
                  break;
              }
              // Paging restarts at 1 before the reload with the new category.
              currentPage = 1;
              loadData();
              screenPop.dismiss();
            }
          });
        }
        screenPop.show(v);
      }
    });
  }

  @Override protected String getCacheKey() {
    return "messageList_Comment";
  }

  /**
   * Returns the current filter's category, so later loads follow the last selection.
   */
  @Override public int getCategoryId() {
    return commentType;
  }
}
