/*
 * Binds a ShareItemLayout's image and text fields, and makes the view with id parent call share on
 * click. That view is held only in parentView and not on the target, so unbind can still remove
 * its listener after nulling iv and tv. The target is cleared last, which makes a second unbind
 * throw.
 */
package com.bd.xqb.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ShareItemLayoutBinder<T extends ShareItemLayout> implements Unbinder {
  protected T target;

  private View parentView;

  public ShareItemLayoutBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = finder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = finder.findRequiredView(source, R.id.parent, "method 'share'");
    parentView = view;
    // Rapid repeated taps are debounced before share is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv = null;

    parentView.setOnClickListener(null);
    parentView = null;

    this.target = null;
  }
}
