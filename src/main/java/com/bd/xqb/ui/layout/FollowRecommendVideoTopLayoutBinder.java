/*
 * Binds the RecyclerView and the title TextView of a FollowRecommendVideoTopLayout by id into its
 * fields, with no click handling. unbind nulls both fields and then the target, and a second call
 * throws IllegalStateException.
 */
package com.bd.xqb.ui.layout;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class FollowRecommendVideoTopLayoutBinder<T extends FollowRecommendVideoTopLayout> implements Unbinder {
  protected T target;

  public FollowRecommendVideoTopLayoutBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The Finder throws if this id is absent or the view is not a RecyclerView.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvTitle = null;

    this.target = null;
  }
}
