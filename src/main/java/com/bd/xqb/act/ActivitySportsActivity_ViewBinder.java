/*
 * Binds ActivitySportsActivity for Butter Knife: bind casts the generic target and hands it to
 * bindActivity, which returns a SportsActivityBinding as the Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitySportsActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) { return bindActivity(finder, (ActivitySportsActivity) target, source); }

  public Unbinder bindActivity(Finder finder, ActivitySportsActivity target, Object source) { return new SportsActivityBinding<>(target, finder, source); }
}
