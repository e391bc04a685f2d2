/*
 * Stores the image view on the activity and makes both that image and the parent view call
 * dismiss() when tapped. unbind clears the field and removes both listeners.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ImageBinder<T extends ImageActivity> implements Unbinder {
  protected T target;

  private View coverView;

  private View parentView;

  public ImageBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover' and method 'dismiss'");
    target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    // parent is looked up only to attach the listener, so a tap on the image or on the surrounding
    // parent view both end in dismiss().
    view = finder.findRequiredView(source, R.id.parent, "method 'dismiss'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;

    // Both listeners capture the activity, so both must be cleared before the target reference is
    // dropped.
    coverView.setOnClickListener(null);
    coverView = null;
    parentView.setOnClickListener(null);
    parentView = null;

    this.target = null;
  }
}
