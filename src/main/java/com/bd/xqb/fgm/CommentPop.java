/*
 * Shows comments for a video or an activity in a bottom sheet. onCreate reads the two ids from the
 * arguments and onCreateView binds the views. onViewCreated then sets up the list and the input
 * dialog and requests the first page. Each further page comes through the refresh layout's
 * listener, which appends results to the adapter and updates the count. A tap, a long press or the
 * adapter's reply listener all open the input dialog for that position. A comment added there is
 * inserted at the top or under its parent.
 */
package com.bd.xqb.fgm;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.CommentFriendActivity;
import com.bd.xqb.adpt.VideoCommentAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.CommentBean;
import com.bd.xqb.bean.ListResult;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.CommentLongClickHelper;
import com.bd.xqb.ui.dialog.CommentInputDialog;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.EmojiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class CommentPop extends BottomSheetDialogFragment {


    /**
     * Either id may be 0; loadComments uses the video endpoint only when videoId is above 0.
     */
    public static CommentPop newInstance(long videoId, long activityId) {
        CommentPop commentPop = new CommentPop();
        Bundle args = new Bundle();
        args.putLong("videoId", videoId);
        args.putLong("activityId", activityId);
        commentPop.setArguments(args);
        return commentPop;
    }

    private long videoId;
    private long activityId;
    @BindView(R.id.refresh_layout)
    com.scwang.smartrefresh.layout.a.i refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvComment)
    TextView tvComment;
    private CommentInputDialog mInputDialog;
    private VideoCommentAdapter adapter;

    /**
     * Last page requested; it starts at 0, so the first loadComments asks for page 1.
     */
    private int currentPage;

    private void loadComments() {
        // Raised before the request is sent. A failed request lowers it again, so the next call
        // asks for the same page.
        currentPage++;

        //message/getVideoCommentList   message/getActivityCommentList
        PostRequest request = (PostRequest) ((PostRequest) OkGo.<Result<ListResult<CommentBean>>>post(ApiUrl.apiRoot + "message/" + (videoId > 0 ? "getVideoCommentList" : "getActivityCommentList"))
                .params("current_page", currentPage)
                .params("parent_comment_id", 0));
        // Each id is sent only when it is above 0. With videoId 5 and activityId 0, the video
        // endpoint is used and only video_id is added alongside parent_comment_id 0.
        if (activityId > 0) {
            request.params("activity_id", activityId);
        }
        if (videoId > 0) {
            request.params("video_id", videoId);
        }
        request.execute(new JsonCallback<Result<ListResult<CommentBean>>>() {
            @Override
            public void onError(Response<Result<ListResult<CommentBean>>> response) {
                super.onError(response);
                currentPage--;
                refreshLayout.b(500, false, false);
            }

            @Override
            public void onSuccess(Response<Result<ListResult<CommentBean>>> response) {
                ListResult<CommentBean> listResult = response.body().data;
                // Results are appended and never replace earlier pages, since each call asks for
                // the next page.
                List<CommentBean> results = listResult.data;
                adapter.appendData(results);
                // The count text is set only while tvCount is non-null; a total of 12 shows as 12
                // followed by the suffix.
                if (tvCount != null) {
                    tvCount.setText(listResult.total + "条评论");
                }
                // The third argument is true once last_page is at or below the page just loaded.
                // With last_page 3, it is false after pages 1 and 2 and true after page 3.
                refreshLayout.b(500, true, listResult.last_page <= currentPage);
            }
        });
    }

    private void initInputDialog() {
        // The dialog gets the same two ids that the comment request uses.
        mInputDialog = new CommentInputDialog((BaseActivity) getActivity(), videoId, activityId, new CommentInputDialog.OnCommentAddedListener() {
            @Override
            public void onCommentAdded(int replyCommentIndex, long uid, String content) {
                CommentBean commentAdd = EmojiUtils.createComment(uid, content);
                // -1 marks a top-level comment, which is inserted at index 0 with the list
                // scrolled to it; any other value is the adapter position of the comment being
                // replied to.
                if (replyCommentIndex == -1) {
                    adapter.addData(0, commentAdd);
                    recyclerView.scrollToPosition(0);
                } else {
                    adapter.addChildComment(replyCommentIndex, commentAdd);
                }
            }
        });
    }

    private void initViews() {
        refreshLayout.j(false);
        refreshLayout.k(true);
        refreshLayout.b(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.i refreshLayout) {
                loadComments();
            }
        });
        // The refresh content gets half the screen height, truncated to int; for example, 1920 px
        // gives 960.
        refreshLayout.getLayout().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DeviceUtils.getScreenHeight(getContext()) * 0.5)));//设置RefreshContentView 的布局参数
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created before the input dialog. Its listener reads mInputDialog only
        // when a reply happens, and by then onViewCreated has already run initInputDialog.
        adapter = new VideoCommentAdapter(videoId, activityId, new VideoCommentAdapter.ReplyListener() {
            @Override
            public void onReply(int position, long parentCommentId, long replyTo, String nickname) {
                mInputDialog.showReply(position, parentCommentId, replyTo, nickname);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is named explicitly because the listener's parameter
                // shadows it. The tapped comment's own id becomes the parent id, and its author
                // becomes the reply target.
                CommentBean bean = (CommentBean) CommentPop.this.adapter.getData().get(position);
                long parentCommentId = bean.id;
                mInputDialog.showReply(position, parentCommentId, bean.user.id, bean.user.nickname);
            }
        });
        // A long-press reply opens the same dialog as a tap, with the pressed comment as parent
        // and its author as target.
        new CommentLongClickHelper(getActivity(), videoId).bindLongClick(adapter, new CommentLongClickHelper.ReplyListener() {
            @Override
            public void onReply(int position, CommentBean bean) {
                mInputDialog.showReply(position, bean.id, bean.user.id, bean.user.nickname);

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // ADJUST_NOTHING keeps the window from resizing when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);//设置窗口弹出动画
        return dialog;
    }

    @OnClick(R.id.rlMain)
    public void close() {
        this.dismiss();
    }

    @OnClick(R.id.llInput)
    public void showInput() {
        // -1 is the same top-level marker that onCommentAdded checks, so a comment from this entry
        // goes to the top of the list.
        mInputDialog.showComment(-1);
    }

    @OnClick(R.id.ivInput)
    public void showInputToEmoji() {
        // Same top-level marker as showInput, but the dialog opens with its emoji panel.
        mInputDialog.showWithEmojiPanel(-1);
    }

    @OnClick(R.id.tvDiscover)
    public void toFriend() {
        CommentFriendActivity.startForResult(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(2, R.style.CustomBottomSheetDialogTheme);
        // With no arguments, both ids stay 0, so loadComments uses the activity endpoint and sends
        // neither id.
        if (getArguments() != null) {
            videoId = getArguments().getLong("videoId");
            activityId = getArguments().getLong("activityId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p_comment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: initViews creates the adapter and the refresh listener that
        // loadComments relies on.
        initViews();
        initInputDialog();
        loadComments();
    }

    /**
     * Works only after onViewCreated, because mInputDialog is set there.
     */
    public void replyToComment(long replyBy, String nickname) {
        mInputDialog.showMention(replyBy, nickname);
    }
}
