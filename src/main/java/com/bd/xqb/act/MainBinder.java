/*
 * Stores the main screen's custom tab layout and its view pager on the activity and clears both on
 * unbind. Calling unbind twice throws.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bd.xqb.R;
import com.bd.xqb.ui.layout.CustomTabLayout;
import com.bd.xqb.ui.layout.NoScrollViewPager;

public class MainBinder<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomTabLayout.class);
    // The view with this id must be a NoScrollViewPager, or castView fails when binding.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
