/*
 * Stores the required view pager on the target activity, and unbind nulls it. The lookup throws if
 * the pager is missing or of another type, and a second unbind throws.
 */
package com.bd.xqb.act;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class SportsActivityBinding<T extends ActivitySportsActivity> implements Unbinder {
  protected T target;

  public SportsActivityBinding(T target, Finder finder, Object source) {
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
