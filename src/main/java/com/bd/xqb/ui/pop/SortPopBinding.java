/*
 * Looks up the required rvSort RecyclerView in source and stores it on the SortPop target,
 * installing no listeners. unbind() clears that field and the target, and throws if called again.
 */
package com.bd.xqb.ui.pop;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class SortPopBinding<T extends SortPop> implements Unbinder {
  protected T target;

  public SortPopBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvSort = finder.findRequiredViewAsType(source, R.id.rvSort, "field 'rvSort'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSort = null;

    this.target = null;
  }
}
