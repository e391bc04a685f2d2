/*
 * Binds an ActivityCoverActivity's views. The constructor stores the required cover image in the
 * activity's ivCover field and hooks the tvMiddle and tvPrimary views to the activity's toMiddle
 * and toPrimary methods. The two clicked views are kept so unbind can later drop their listeners
 * and null ivCover. unbind can run only once, since a second call finds target null and throws.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ActivityCoverBinding<T extends ActivityCoverActivity> implements Unbinder {
  protected T target;

  private View viewTvPrimary;

  private View viewTvMiddle;

  public ActivityCoverBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tvMiddle, "method 'toMiddle'");
    viewTvMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMiddle();
      }
    });
    view = finder.findRequiredView(source, R.id.tvPrimary, "method 'toPrimary'");
    viewTvPrimary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPrimary();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is cleared last, after all view references are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;

    viewTvMiddle.setOnClickListener(null);
    viewTvMiddle = null;
    viewTvPrimary.setOnClickListener(null);
    viewTvPrimary = null;

    this.target = null;
  }
}
