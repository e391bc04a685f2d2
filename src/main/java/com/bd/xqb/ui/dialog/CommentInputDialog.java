/*
 * A bottom-anchored comment box that switches between the soft keyboard and an emoji panel, then
 * posts its text as a comment, reply or mention. showComment, showReply and showWithEmojiPanel
 * store the reply target fields and call show(), which opens the keyboard or the panel depending
 * on emojiVisible. send() trims the text and sendComment posts it; on success a broadcast goes
 * out, the listener gets the position, new id and text, and the dialog dismisses. Every dismissal
 * runs resetState. Hiding the keyboard also dismisses the dialog, except during the short
 * suppressDismiss window opened by each panel switch.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.CommentFriendActivity;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.callback.SoftKeyboardHelper;
import com.bd.xqb.ui.layout.EmojiLayout;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.EmojiUtils;
import com.bd.xqb.util.PreferenceUtils;
import com.bd.xqb.util.ViewUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class CommentInputDialog extends Dialog {
    private BaseActivity activity;
    private OnCommentAddedListener callback;
    /**
     * List position handed back to the listener; -1 means none and is restored on every dismiss.
     */
    private int commentPosition = -1;
    private long videoId;
    private long activityId;
    private long parentCommentId;  // 回复评论
    private long replyId; // 回复用户
    private long receiverId; // @用户
    /**
     * True while the emoji panel replaces the keyboard; show() and refreshEmojiPanel read it.
     */
    private boolean emojiVisible;
    /**
     * Set for 500 ms around a keyboard/panel switch, so the keyboard hiding caused by the switch
     * does not close the dialog.
     */
    private boolean suppressDismiss;
    @BindView(R.id.rlEmoji)
    RelativeLayout rlEmoji;
    @BindView(R.id.ivEmoji)
    ImageView ivEmoji;
    @BindView(R.id.etComment)
    EditText editText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public CommentInputDialog(BaseActivity activity, long videoId, long activityId,
                              OnCommentAddedListener callback) {
        super(activity, R.style.commentInputDialogStyle);
        this.activity = activity;
        this.videoId = videoId;
        this.activityId = activityId;
        this.callback = callback;

        initContentView(activity);
        SoftKeyboardHelper.attach(activity, new SoftKeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                // Outside a switch, closing the keyboard closes the whole input dialog.
                if (!suppressDismiss) {
                    dismiss();
                }
            }
        });
    }

    private void updateEmojiPanelHeight() {
        // Sizes the emoji panel to the stored keyboard height so the dialog keeps its height when
        // switching. A stored 0 falls back to 200 dp. rlEmoji must already be bound.
        int height = PreferenceUtils.getInt(getContext(), "SOFTKEYBOARD_HEIGHT", 0);
        if (height == 0) {
            height = ViewUtils.dpToPx(activity, 200);
        }
        ViewGroup.LayoutParams lp = rlEmoji.getLayoutParams();
        lp.height = height;
        rlEmoji.requestLayout();
    }

    private void initContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.d_comment_input, null);
        // Binding must precede updateEmojiPanelHeight at the end, which reads rlEmoji.
        ButterKnife.bind(this, view);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full width, content height and bottom gravity make the dialog sit like a bar above the
        // keyboard.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal (send, outside touch, keyboard hide) clears the text and reply
                // targets, so the next show starts fresh.
                resetState();
            }
        });

        updateEmojiPanelHeight();
    }

    private void sendComment(final String content) {
        // send() trims first, so empty or whitespace-only input posts nothing and gives no
        // feedback.
        if (!TextUtils.isEmpty(content)) {
            // A positive activityId selects the activity endpoint, otherwise addComment.
            // parent_comment_id is sent even when it is 0, as for a top-level comment.
            PostRequest request = OkGo.post(ApiUrl.apiRoot + "message/" +
                    (activityId > 0 ? "addActivityComment" : "addComment"))
                    .params("category", getCommentCategory())
                    .params("parent_comment_id", parentCommentId)
                    .params("content", content);
            // Each optional id is added only when positive, so 0 means "not set".
            if (activityId > 0) request.params("activity_id", activityId);
            if (videoId > 0) request.params("video_id", videoId);
            if (receiverId > 0) request.params("receiver_id", receiverId);
            if (replyId > 0) request.params("reply_id", replyId);
            request.execute(new JsonCallback<Result<Long>>() {
                @Override
                public void onError(Response<Result<Long>> response) {
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<Result<Long>> response) {
                    activity.sendBroadcast(new Intent("Broadcast_PlayVideo_Comment_Add")
                            .putExtra("videoId", videoId));
                    // data carries the id the server assigned to the new comment.
                    long commentId = response.body().data;
                    // The callback must run before dismiss(), because dismissal resets
                    // commentPosition to -1.
                    callback.onCommentAdded(commentPosition, commentId, content);
                    dismiss();
                }
            });
        }
    }

    private void refreshEmojiPanel() {
        // Suppression starts first because the hide/show of the keyboard below fires
        // onKeyboardHidden.
        suppressDismissBriefly();

        ivEmoji.setImageResource(emojiVisible ? R.drawable.icon_emoji_input : R.drawable.icon_emoji);
        // INVISIBLE rather than GONE keeps the list's layout space while the keyboard is up.
        recyclerView.setVisibility(emojiVisible ? View.VISIBLE : View.INVISIBLE);

        if (emojiVisible) {
            activity.hideKeyboard(editText);
            setupEmojiLayout();
        } else {
            activity.showKeyboardNow(editText);
        }
    }

    private void setupEmojiLayout() {
        // A new EmojiLayout is built each time the panel opens.
        EmojiLayout layout = EmojiLayout.create(activity, recyclerView);
        layout.setOnEmojiSelectListener(new EmojiLayout.OnEmojiSelectListener() {
            @Override
            public void onEmojiSelected(String code) {
                // The emoji code is inserted at the cursor. The whole text is then rebuilt as a
                // spannable, trimmed with one trailing space added, and the cursor moved to the
                // end. For example, "hi" with the cursor at 2 becomes "hi" + code + " ".
                int index = editText.getSelectionStart();
                editText.getText().insert(index, code);

                editText.setText(EmojiUtils.toEmojiSpannable(activity,
                        editText.getText().toString().trim() + " "));
                ViewUtils.moveCursorToEnd(editText);
            }
        });
    }

    private void suppressDismissBriefly() {
        suppressDismiss = true;
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                suppressDismiss = false;
            }
        }, 500);
    }

    /**
     * videoId and activityId are not reset, so they carry over to every later show of this dialog.
     */
    private void resetState() {
        emojiVisible = false;
        editText.getText().clear();
        receiverId = 0;
        parentCommentId = 0;
        replyId = 0;
        commentPosition = -1;
    }

    private int getCommentCategory() {
        // receiverId wins over replyId. A mention added to a reply has both set and gives 36; a
        // reply alone gives 35; neither gives 22.
        return receiverId > 0 ? 36 :
                replyId > 0 ? 35 : 22;
    }

    ////////////////////////////////////////////////////////////
    ////////////////// public methods ///////////////////////

    public void showWithEmojiPanel(int position) {
        // emojiVisible is set before showReply so that show() opens the panel instead of the
        // keyboard.
        emojiVisible = true;
        showReply(position, 0, 0, null);
    }

    public void showReply(int position, long parentCommentId, long replyId, String nickname) {
        // When DeviceUtils.isCurrentUser accepts replyId, nothing is stored and the dialog is not
        // shown.
        if (DeviceUtils.isCurrentUser(replyId)) return;

        this.commentPosition = position;
        this.parentCommentId = parentCommentId;
        this.replyId = replyId;

        if (!TextUtils.isEmpty(nickname)) {
            // A non-empty nickname replaces any existing text with the reply prefix.
            editText.setText("回复 " + nickname + " ");
        }
        show();
    }

    public void showMention(long receiverId, String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            // receiverId is stored and "@nickname " appended to the trimmed text only for a
            // non-empty nickname; the dialog is shown either way.
            this.receiverId = receiverId;
            editText.setText(editText.getText().toString().trim() + "@" + nickname + " ");
        }
        show();
    }

    @OnClick(R.id.ivFriend)
    public void ait() {
        CommentFriendActivity.startForResult(activity);
    }

    public void showComment(int position) {
        showReply(position, 0, 0, null);
    }

    @OnClick(R.id.ivEmoji)
    public void emoji() {
        emojiVisible = !emojiVisible;
        refreshEmojiPanel();
    }

    @OnClick(R.id.etComment)
    public void etComment() {
        // Tapping the text field switches back from the emoji panel to the keyboard.
        emojiVisible = false;
        refreshEmojiPanel();
    }

    @OnClick(R.id.tvSend)
    public void send() {
        String s = editText.getText().toString().trim();
        sendComment(s);
    }

    @Override
    public void show() {
        super.show();
        if (!emojiVisible) {
            activity.showKeyboard(editText);
        } else {
            refreshEmojiPanel();
        }
        // The cursor is moved to the end so typing follows any prefilled reply or mention text.
        ViewUtils.moveCursorToEnd(editText);
    }

    /**
     * position is the commentPosition stored at send time, -1 when none was given.
     */
    public interface OnCommentAddedListener {
        void onCommentAdded(int position, long commentId, String text);
    }
}
