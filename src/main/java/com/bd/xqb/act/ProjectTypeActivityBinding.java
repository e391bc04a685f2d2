/*
 * Binds a ProjectTypeActivity's single required RecyclerView, rvType, into the activity and nulls
 * it again on unbind, which throws if called a second time.
 */
package com.bd.xqb.act;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ProjectTypeActivityBinding<T extends ProjectTypeActivity> implements Unbinder {
  protected T target;

  public ProjectTypeActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvType = finder.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvType = null;

    this.target = null;
  }
}
