/*
 * Binds the two ProjectSortHolder fields by resource ID with a type check and clears them on
 * unbind; the binding holds its target until unbind, which can succeed only once.
 */
package com.bd.xqb.adpt.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ProjectSortHolder_ViewBinding<T extends ProjectSortHolder> implements Unbinder {
  protected T target;

  public ProjectSortHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // parent must be a LinearLayout in the row layout, otherwise this lookup throws and tvSort
    // stays unset.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.tvSort = finder.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.tvSort = null;

    // Dropping the target arms the guard above for any later unbind call.
    this.target = null;
  }
}
