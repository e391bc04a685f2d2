/*
 * Binds the ivAdBg image of a StartActivity and routes taps on that same view to toAd. unbind
 * clears the field, removes the listener and nulls target, so it succeeds once.
 */
package com.bd.xqb.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class StartUnbinder<T extends StartActivity> implements Unbinder {
  protected T target;

  private View ivAdBgView;

  public StartUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // One findRequiredView call serves both bindings: the view is then cast for the field and
    // given the listener, so a missing ivAdBg reports both uses.
    ivAdBgView = finder.findRequiredView(source, R.id.ivAdBg, "field 'ivAdBg' and method 'toAd'");
    target.ivAdBg = finder.castView(ivAdBgView, R.id.ivAdBg, "field 'ivAdBg'", ImageView.class);
    ivAdBgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toAd();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAdBg = null;

    ivAdBgView.setOnClickListener(null);
    ivAdBgView = null;

    this.target = null;
  }
}
