/*
 * Wires a CommentPop to its layout. The constructor fills four view fields on the target. It also
 * attaches click listeners to four more views, which call the popup's close, toFriend,
 * showInputToEmoji and showInput methods. The clicked views are kept in private fields so that
 * unbind can detach their listeners before it drops every reference. A lookup throws if its id is
 * absent from the source, and unbind may run only once per instance.
 */
package com.bd.xqb.fgm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class CommentPopUnbinder<T extends CommentPop> implements Unbinder {
  protected T target;

  private View ivCloseView;

  private View ivAitView;

  private View ivEmojiView;

  private View rlInputView;

  public CommentPopUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvComment = finder.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The lookup casts to the class named here, so a view of another type at this id fails the
    // lookup with an exception.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", com.scwang.smartrefresh.layout.a.i.class);
    ivCloseView = finder.findRequiredView(source, R.id.ivClose, "method 'close'");
    // The debouncing listener ignores a click that arrives right after another debounced click, so
    // a fast double tap calls close once.
    ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.close();
      }
    });
    ivAitView = finder.findRequiredView(source, R.id.ivAit, "method 'toFriend'");
    ivAitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toFriend();
      }
    });
    ivEmojiView = finder.findRequiredView(source, R.id.ivEmoji, "method 'showInputToEmoji'");
    ivEmojiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showInputToEmoji();
      }
    });
    rlInputView = finder.findRequiredView(source, R.id.rlInput, "method 'showInput'");
    rlInputView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showInput();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so a repeat call is caught here before it touches
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCount = null;
    target.tvComment = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Each listener is removed before its view field is dropped, so the view keeps no callback
    // that still reaches the popup.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivAitView.setOnClickListener(null);
    ivAitView = null;
    ivEmojiView.setOnClickListener(null);
    ivEmojiView = null;
    rlInputView.setOnClickListener(null);
    rlInputView = null;

    this.target = null;
  }
}
