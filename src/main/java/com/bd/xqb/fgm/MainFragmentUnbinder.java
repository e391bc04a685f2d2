/*
 * Looks up the top layout and view pager of a MainFragment and stores them on it when constructed,
 * then nulls both in unbind. A second unbind throws because target is cleared at the end.
 */
package com.bd.xqb.fgm;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.MainTopLayout_;

public class MainFragmentUnbinder<T extends MainFragment> implements Unbinder {
  protected T target;

  public MainFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The top layout is looked up as the MainTopLayout_ class, so the view at this id must be of
    // that type or the lookup throws.
    target.mainTopLayout = finder.findRequiredViewAsType(source, R.id.mainTopLayout, "field 'mainTopLayout'", MainTopLayout_.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTopLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
