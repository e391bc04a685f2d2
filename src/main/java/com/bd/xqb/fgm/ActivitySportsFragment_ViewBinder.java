/*
 * Links ButterKnife's binder interface to SportsFragmentUnbinder, returning a new one built from
 * target, finder and source.
 */
package com.bd.xqb.fgm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitySportsFragment_ViewBinder implements ViewBinder<ActivitySportsFragment> {
  @Override
  public Unbinder bind(Finder finder, ActivitySportsFragment target, Object source) {
    return new SportsFragmentUnbinder<>(target, finder, source);
  }
}
