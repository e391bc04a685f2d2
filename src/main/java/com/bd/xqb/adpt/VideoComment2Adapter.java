/*
 * Binds video comments: the author's avatar and name open the user's page, the content is followed
 * by a relative-time hint, and each comment has a like button. A tap on the like area sends a like
 * request through LikeCommentHelper. When its listener reports back, the bean's is_like and likes
 * are flipped, and the icon and count in that holder are updated directly without a rebind.
 */
package com.bd.xqb.adpt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.CommentVideo2Holder;
import com.bd.xqb.bean.CommentBean;
import com.bd.xqb.mgr.LikeCommentHelper;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.ImageLoader;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoComment2Adapter extends BaseAdapter {

    public VideoComment2Adapter() {
        super(R.layout.h_comment_video2);
    }


    /**
     * A new helper is created for each tap, and the toggle is applied only in onLiked, so nothing
     * on screen changes until the helper calls back.
     */
    private void toggleLike(long commentId, final ImageView likeIcon, final TextView countView, final CommentBean comment) {
        LikeCommentHelper helper = new LikeCommentHelper(new LikeCommentHelper.LikeListener() {
            @Override
            public void onLiked() {
                // An is_like of 1 becomes 0 and likes drop by one; any other value becomes 1 and
                // likes rise by one. For example, 1 with 7 likes becomes 0 with 6.
                if (comment.is_like == 1) {
                    comment.is_like = 0;
                    comment.likes -=1;
                } else {
                    comment.is_like = 1;
                    comment.likes += 1;
                }
                likeIcon.setImageResource(comment.is_like == 1? R.drawable.icon_give_up_red : R.drawable.icon_give_up_gray);
                countView.setText(ViewUtils.formatCount(comment.likes));
            }
        });

        helper.likeComment(commentId);

    }

    protected void bindComment(final CommentVideo2Holder holder, final CommentBean comment) {
        setUserClickListener(holder.ivAvatar, comment.user.id);
        setUserClickListener(holder.tvName, comment.user.id);

        ImageLoader.getInstance().loadImage(mContext, comment.user.getAvatar(), holder.ivAvatar);
        holder.tvName.setText(comment.user.nickname);
        holder.ivGiveUp.setImageResource(comment.is_like == 1 ? R.drawable.icon_give_up_red : R.drawable.icon_give_up_gray);
        holder.tvGiveUpCount.setText(ViewUtils.formatCount(comment.likes));

        // create_time is in seconds and is turned into milliseconds before the relative time is
        // formed.
        String distanceTime = DateUtils.friendlyTime(comment.create_time * 1000L);
        // A space is appended to the content so the time hint doesn't run into the comment text.
        holder.tvContent.setText(ViewUtils.createHintSpan(mContext, comment.content + " ", distanceTime));

        holder.llGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this holder's icon and count views so that the callback updates them in
                // place.
                toggleLike(comment.id, holder.ivGiveUp, holder.tvGiveUpCount, comment);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindComment((CommentVideo2Holder) holder, (CommentBean) o);
    }
}
