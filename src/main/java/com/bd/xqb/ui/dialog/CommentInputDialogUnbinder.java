/*
 * Binds a CommentInputDialog's layout through ButterKnife. The emoji panel, emoji button, text
 * field and list go into its fields. Four views get debounced click listeners that call ait(),
 * emoji(), etComment() and send(). ivEmoji is held both as a field and as a click view, and
 * etComment is stored as editText and is also clickable. unbind clears fields and listeners once;
 * a second call throws.
 */
package com.bd.xqb.ui.dialog;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class CommentInputDialogUnbinder<T extends CommentInputDialog> implements Unbinder {
  protected T target;

  private View viewIvFriend;
  private View viewIvEmoji;
  private View viewEtComment;
  private View viewTvSend;

  public CommentInputDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rlEmoji = finder.findRequiredViewAsType(source, R.id.rlEmoji, "field 'rlEmoji'", RelativeLayout.class);
    target.ivEmoji = finder.findRequiredViewAsType(source, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.etComment, "field 'editText'", EditText.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    View view;
    view = finder.findRequiredView(source, R.id.ivFriend, "method 'ait'");
    viewIvFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ait();
      }
    });
    // The same view is already held as target.ivEmoji; its taps go to emoji().
    view = finder.findRequiredView(source, R.id.ivEmoji, "method 'emoji'");
    viewIvEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emoji();
      }
    });
    // The text field held as editText also runs etComment() when tapped.
    view = finder.findRequiredView(source, R.id.etComment, "method 'etComment'");
    viewEtComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etComment();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSend, "method 'send'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlEmoji = null;
    target.ivEmoji = null;
    target.editText = null;
    target.recyclerView = null;
    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the dialog.
    viewIvFriend.setOnClickListener(null);
    viewIvFriend = null;
    viewIvEmoji.setOnClickListener(null);
    viewIvEmoji = null;
    viewEtComment.setOnClickListener(null);
    viewEtComment = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;

    this.target = null;
  }
}
