/*
 * Assigns the rvType RecyclerView from the source to the VideoTypeActivity's field and fails if it
 * is absent or mistyped; unbind nulls that field and the target and throws if called a second
 * time.
 */
package com.bd.xqb.act;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class VideoTypeActivityUnbinder<T extends VideoTypeActivity> implements Unbinder {
  protected T target;

  public VideoTypeActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.rvType = finder.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvType = null;
    this.target = null;
  }
}
