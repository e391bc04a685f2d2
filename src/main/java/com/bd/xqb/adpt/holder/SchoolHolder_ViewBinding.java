/*
 * Binds a SchoolHolder's tvSchool text view through ButterKnife and clears it on unbind, which may
 * run only once; a second call throws IllegalStateException.
 */
package com.bd.xqb.adpt.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class SchoolHolder_ViewBinding<T extends SchoolHolder> implements Unbinder {
  protected T target;

  public SchoolHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvSchool = finder.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSchool = null;

    this.target = null;
  }
}
