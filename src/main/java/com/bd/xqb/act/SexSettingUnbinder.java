/*
 * Binds the ivMan and ivWoman images of a SexSettingActivity and routes taps on the rlMan and
 * rlWoman views to methods of the same names. unbind clears the images, detaches both listeners
 * and nulls target, so it works only once.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class SexSettingUnbinder<T extends SexSettingActivity> implements Unbinder {
  protected T target;

  private View rlManView;

  private View rlWomanView;

  public SexSettingUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivMan = finder.findRequiredViewAsType(source, R.id.ivMan, "field 'ivMan'", ImageView.class);
    target.ivWoman = finder.findRequiredViewAsType(source, R.id.ivWoman, "field 'ivWoman'", ImageView.class);
    // Taps go to the rlMan and rlWoman views, not to the bound images, so the images are never tap
    // targets in this binding.
    rlManView = finder.findRequiredView(source, R.id.rlMan, "method 'rlMan'");
    rlManView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rlMan();
      }
    });
    rlWomanView = finder.findRequiredView(source, R.id.rlWoman, "method 'rlWoman'");
    rlWomanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rlWoman();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMan = null;
    target.ivWoman = null;

    // Each anonymous listener captures target; removing it stops the views from keeping the
    // activity reachable.
    rlManView.setOnClickListener(null);
    rlManView = null;
    rlWomanView.setOnClickListener(null);
    rlWomanView = null;

    this.target = null;
  }
}
