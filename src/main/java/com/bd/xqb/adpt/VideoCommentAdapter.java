/*
 * Lists top-level comments for a video or an activity, each row holding its own nested
 * RecyclerView of replies. bindComment fills a row, gives it a fresh VideoComment2Adapter, records
 * the row's RecyclerView and reply page in maps keyed by row position, and wires reply,
 * long-press, expand and like clicks. loadChildComments fetches one reply page per tap of the
 * expand link and advances that row's page, while addChildComment inserts a newly posted reply at
 * the top of a row. Replies go back to the host through ReplyListener with the parent row's
 * position and comment id.
 */
package com.bd.xqb.adpt;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.adpt.holder.CommentVideoHolder;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.CommentBean;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.CommentLongClickHelper;
import com.bd.xqb.mgr.LikeCommentHelper;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.ImageLoader;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCommentAdapter extends BaseAdapter<CommentBean, CommentVideoHolder> {

    private ReplyListener listener;
    /**
     * Next reply page to request for each row position; bindComment and resetPage set it to 1, and
     * each successful load advances it.
     */
    private Map<Integer, Integer> pageNumbers = new HashMap<>();
    /**
     * Reply list last bound for each row position; addChildComment only inserts into rows found
     * here.
     */
    private Map<Integer, RecyclerView> childRecyclerViews = new HashMap<>();

    private long videoId;
    private long activityId;

    public VideoCommentAdapter(long videoId,long activityId, ReplyListener listener) {
        super(R.layout.h_comment_video);
        this.videoId = videoId;
        this.activityId = activityId;
        this.listener = listener;
    }


    /**
     * The like state changes only inside the onLiked callback, for example is_like 0 with 12 likes
     * becomes 1 with 13, and the icon and count are updated in place without rebinding the row.
     */
    private void toggleLike(final long id, final ImageView ivGiveUp, final TextView tvGiveUpCount, final int position) {
        final CommentBean bean = getItem(position);

        LikeCommentHelper likeCommentHelper = new LikeCommentHelper(new LikeCommentHelper.LikeListener() {
            @Override
            public void onLiked() {
                if (bean.is_like == 1) {
                    bean.is_like = 0;
                    bean.likes--;
                } else {
                    bean.is_like = 1;
                    bean.likes++;
                }
                ivGiveUp.setImageResource(bean.is_like == 1 ? R.drawable.icon_give_up_red : R.drawable.icon_give_up_gray);
                tvGiveUpCount.setText(ViewUtils.formatCount(bean.likes));
            }
        });
        likeCommentHelper.likeComment(id);
    }

    public interface ReplyListener {
        public void onReply(int position, long cid, long uid, String nickname);
    }

    /**
     * The rebind also runs bindComment, which creates an empty reply adapter for the row.
     */
    public void resetPage(int position) {
        pageNumbers.put(position, 1);
        notifyItemChanged(position);
    }

    public void addChildComment(int position, CommentBean bean) {
        if (childRecyclerViews.containsKey(position)) {
            // Raising the parent's count keeps the totals used by loadChildComments in step with
            // the new reply.
            mData.get(position).child_comment_num++;
            RecyclerView recyclerView = childRecyclerViews.get(position);
            VideoComment2Adapter childAdapter = (VideoComment2Adapter) recyclerView.getAdapter();

            // Inserting at index 0 and scrolling there shows the new reply first without
            // reloading.
            childAdapter.addData(0, bean);
            recyclerView.scrollToPosition(0);
        }
    }

    protected void bindComment(final CommentVideoHolder holder, final CommentBean comment) {
        setUserClickListener(holder.ivAvatar, comment.user.id);
        setUserClickListener(holder.tvName, comment.user.id);
        //当前评论在列表中的位置
        final int position = getPosition(comment);
        ImageLoader.getInstance().loadImage(mContext, comment.user.getAvatar(), holder.ivAvatar);//头像
        holder.tvName.setText(comment.user.nickname);//名字
        //点赞
        holder.ivGiveUp.setImageResource(comment.is_like == 1 ? R.drawable.icon_give_up_red : R.drawable.icon_give_up_gray);
        holder.tvGiveUpCount.setText(ViewUtils.formatCount(comment.likes));

        //时间
        String time = DateUtils.friendlyTime(comment.create_time * 1000L);
        holder.tvContent.setText(ViewUtils.createHintSpan(mContext, comment.content + " ", time));
        //评论的回复数据源
        final VideoComment2Adapter childAdapter = new VideoComment2Adapter();
        childRecyclerViews.put(position, holder.recyclerView);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        holder.recyclerView.setAdapter(childAdapter);
        //子评论的点击事件
        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int childPosition) {
                CommentBean bean = (CommentBean) childAdapter.getData().get(childPosition);
                listener.onReply(position, comment.id, bean.user.id, bean.user.nickname);
            }
        });

        // A reply picked from the long-press menu is forwarded like a tap, with the parent comment
        // id and the reply's author as the target.
        new CommentLongClickHelper(mContext, videoId).bindLongClick(childAdapter, new CommentLongClickHelper.ReplyListener() {

            @Override
            public void onReply(int childPosition, CommentBean bean) {
                listener.onReply(position, comment.id, bean.user.id, bean.user.nickname);
            }
        });

        // Each bind starts with an empty reply list, so paging restarts at page 1.
        pageNumbers.put(position, 1);
        //子条目评论数
        holder.tvMoreNum.setText("展开" + comment.child_comment_num + "条回复" + "   ");
        //如果为0就设置隐藏
        holder.tvMoreNum.setVisibility(comment.child_comment_num > 0 ? View.VISIBLE : View.GONE);
        //点击展开回复布局
        holder.tvMoreNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChildComments(childAdapter, holder.tvMoreNum, position);
            }
        });
        //点赞
        holder.llGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLike(comment.id, holder.ivGiveUp, holder.tvGiveUpCount, position);
            }
        });
    }

    @Override
    protected void convert(CommentVideoHolder helper, CommentBean item) {
        bindComment(helper, item);
    }

    private void loadChildComments(final VideoComment2Adapter childAdapter, final TextView
            tvMore, final int position) {
        final CommentBean bean = getItem(position);
        // bindComment puts this entry before it attaches the expand listener, so the lookup finds
        // a page.
        final int page = pageNumbers.get(position);

        // videoId > 0 selects getVideoCommentList, otherwise getActivityCommentList; each id is
        // sent only when it is positive.
        PostRequest postRequest = OkGo.<Result<ListResult<CommentBean>>>post(ApiUrl.apiRoot
                + "message/"
                + (videoId > 0 ? "getVideoCommentList" : "getActivityCommentList"))
                .params("current_page", page)
                .params("parent_comment_id", bean.id);

        if(activityId > 0){
            postRequest.params("activity_id",activityId);
        }
        if(videoId > 0){
            postRequest.params("video_id",videoId);
        }

        postRequest.execute(new JsonCallback<Result<ListResult<CommentBean>>>() {


            @Override
            public void onError(Response<Result<ListResult<CommentBean>>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<ListResult<CommentBean>>> response) {
                List<CommentBean> posts = response.body().data.data;
                // Page 1 replaces the replies the row already shows; later pages append.
                if (page == 1) {
                    childAdapter.getData().clear();
                }
                childAdapter.appendData(posts);
                // The page advances only on success, so after an error the next tap requests the
                // same page again.
                pageNumbers.put(position, page + 1);

                // Hides the link once the loaded count reaches the total or a page comes back empty.
                if (childAdapter.getData().size() >= bean.child_comment_num || posts.isEmpty()) {
                    tvMore.setVisibility(View.GONE);
                } else {
                    // With 10 replies in total and 4 loaded, the link reads 展开6条回复.
                    tvMore.setText("展开" + (bean.child_comment_num - childAdapter.getItemCount()) + "条回复" + "   ");
                }

            }
        });
    }
}
