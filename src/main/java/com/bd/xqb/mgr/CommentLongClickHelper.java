/*
 * Attaches a long-press menu to a comment list. On the current user's own comment, the first
 * option deletes the comment on the server, broadcasts a comment-count decrement for the video,
 * and then either removes the row or marks it deleted. On anyone else's comment, the first option
 * passes the comment to ReplyListener. The second option does nothing.
 */
package com.bd.xqb.mgr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.bd.xqb.adpt.BaseAdapter;
import com.bd.xqb.adpt.VideoCommentAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.CommentBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 评论的长按事件
 * */
public class CommentLongClickHelper {
    /**
     * Used to build the dialog and to send the decrement broadcast after a delete.
     */
    private Context context;
    /**
     * Sent as the "videoId" extra so receivers know which video's comment count to lower.
     */
    private long videoId;

    public CommentLongClickHelper(Context context, long videoId) {
        this.context = context;
        this.videoId = videoId;
    }

    /**
     * Both arguments are captured by the anonymous callbacks, so the adapter and listener must
     * stay usable until a delete request returns.
     */
    public void bindLongClick(BaseAdapter baseAdapter, ReplyListener listener) {
        baseAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is copied into a final local so the dialog and network callbacks,
                // which run later, can still refer to it.
                final int index = position;
                final CommentBean bean = (CommentBean) baseAdapter.getData().get(position);
                String str1 = "回复";
                // The same ownership check picks the label here and the action in onClick, so the
                // menu text and the behaviour match.
                if (DeviceUtils.isCurrentUser(bean.user.id)) {
                    str1 = "删除";
                }
                final String[] items = {str1, "取消"};
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the item index: 0 is the delete or reply entry, and 1
                                // ("取消") falls through with no action.
                                if (which == 0) {
                                    if(DeviceUtils.isCurrentUser(bean.user.id)) {
                                        ((PostRequest)OkGo.post(ApiUrl.apiRoot + "message/deleteComment")
                                                .params("id", bean.id))
                                                .execute(new JsonCallback<Result<String>>() {
                                                    @Override
                                                    public void onSuccess(Response<Result<String>> response) {
                                                        context.sendBroadcast(new Intent("Broadcast_PlayVideo_Comment_Subtract").putExtra("videoId", videoId));
                                                        // A comment with no child replies is dropped from
                                                        // the list. A comment with replies stays so its
                                                        // thread remains visible, with only its content
                                                        // overwritten.
                                                        if (bean.child_comment_num == 0) {
                                                            // Looks the bean up again rather than reusing index,
                                                            // because rows may have shifted while the request
                                                            // was pending; removal is skipped if the bean is
                                                            // gone (-1).
                                                            int at = baseAdapter.getData().indexOf(bean);
                                                            if (at != -1)
                                                                baseAdapter.remove(at);
                                                        } else {
                                                            bean.content = "*该条评论已删除*";
                                                            // A VideoCommentAdapter refreshes the row through
                                                            // its own resetPage; any other adapter redraws just
                                                            // the single item.
                                                            if (baseAdapter instanceof VideoCommentAdapter) {
                                                                ((VideoCommentAdapter) baseAdapter).resetPage(index);
                                                            } else {
                                                                baseAdapter.notifyItemChanged(index);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Response<Result<String>> response) {
                                                        super.onError(response);
                                                    }
                                                });
                                    } else {
                                        listener.onReply(index, bean);
                                    }
                                }
                            }
                        }).create();
                dialog.show();
                return false;
            }
        });
    }

    public interface ReplyListener {
        void onReply(int position, CommentBean bean);
    }
}
