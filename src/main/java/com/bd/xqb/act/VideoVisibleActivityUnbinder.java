/*
 * Assigns the recyclerView RecyclerView from the source to the VideoVisibleActivity's field and
 * fails if the id is missing or mistyped; unbind nulls the field and the target, and a repeat call
 * throws.
 */
package com.bd.xqb.act;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class VideoVisibleActivityUnbinder<T extends VideoVisibleActivity> implements Unbinder {
  protected T target;

  public VideoVisibleActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    this.target = null;
  }
}
