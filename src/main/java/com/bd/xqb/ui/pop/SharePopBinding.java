/*
 * Binds the bottom layout of a SharePop and makes the close icon call the target's dismiss().
 * llBottom is looked up and cast with no listener, while ivClose has a listener but no target
 * field. unbind() reverses both and can run once.
 */
package com.bd.xqb.ui.pop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class SharePopBinding<T extends SharePop> implements Unbinder {
  protected T target;

  private View viewIvClose;

  public SharePopBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, since no listener is attached to this
    // view.
    target.llBottom = finder.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ivClose, "method 'dismiss'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBottom = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
