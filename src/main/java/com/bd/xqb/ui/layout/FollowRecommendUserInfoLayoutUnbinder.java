/*
 * Binds the avatar, name and follow button of a FollowRecommendUserInfoLayout. The follow TextView
 * gets a debounced click that calls toFollow. unbind nulls the three target fields, removes that
 * listener through tvFollowView, and clears target, so a second call throws IllegalStateException.
 */
package com.bd.xqb.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class FollowRecommendUserInfoLayoutUnbinder<T extends FollowRecommendUserInfoLayout> implements Unbinder {
  protected T target;

  private View tvFollowView;

  public FollowRecommendUserInfoLayoutUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The follow view is found as a raw View first. The same object is then cast into
    // target.tvFollow, kept for unbind, and given the click listener.
    view = finder.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'toFollow'");
    target.tvFollow = finder.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollow();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvFollow = null;

    tvFollowView.setOnClickListener(null);
    tvFollowView = null;

    this.target = null;
  }
}
