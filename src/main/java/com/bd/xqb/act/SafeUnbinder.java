/*
 * Binds the viewPager field of a SafeActivity from the given source; unbind clears it and then
 * nulls target, so any later unbind call throws IllegalStateException.
 */
package com.bd.xqb.act;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class SafeUnbinder<T extends SafeActivity> implements Unbinder {
  protected T target;

  public SafeUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
