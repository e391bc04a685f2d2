/*
 * Binds the single RecyclerView of a TeachVideoStusListLayout by id. unbind nulls that field and
 * then the target, and a second unbind throws IllegalStateException.
 */
package com.bd.xqb.ui.layout;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class TeachVideoStusListLayoutBinder<T extends TeachVideoStusListLayout> implements Unbinder {
  protected T target;

  public TeachVideoStusListLayoutBinder(T target, Finder finder, Object source) {
    this.target = target;

    // This lookup is required: an absent id, or a view that is not a RecyclerView, throws during
    // construction.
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
