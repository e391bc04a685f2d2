/*
 * Binds a MainTopLayout's RecyclerView and its FrameLayout field named parent by id, without
 * listeners. unbind clears both fields and then the target, and throws if it is called again.
 */
package com.bd.xqb.ui.layout;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class MainTopLayoutBinder<T extends MainTopLayout> implements Unbinder {
  protected T target;

  public MainTopLayoutBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The view is found by id within source, so the id must exist there as a RecyclerView or the
    // Finder throws.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.parent = null;

    this.target = null;
  }
}
