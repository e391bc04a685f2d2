/*
 * Binds the view pager of an ActivityFragmentParent in the constructor and clears that reference
 * in unbind. Because unbind nulls its target at the end, calling it a second time throws instead
 * of running again.
 */
package com.bd.xqb.fgm;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class ActivityFragmentUnbinder<T extends ActivityFragmentParent> implements Unbinder {
  protected T target;

  public ActivityFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
