/*
 * Stores the required view pager on the history activity and nulls that field on unbind. The
 * lookup throws if the view is absent or is not a ViewPager, and unbind can run only once.
 */
package com.bd.xqb.act;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;

public class SportsHistoryActivityBinding<T extends ActivitySportsHistoryActivity> implements Unbinder {
  protected T target;

  public SportsHistoryActivityBinding(T target, Finder finder, Object source) {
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
