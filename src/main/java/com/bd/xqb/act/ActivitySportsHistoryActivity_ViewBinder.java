/*
 * Binds ActivitySportsHistoryActivity for Butter Knife: bind casts the generic target and
 * delegates to bindActivity, which returns a SportsHistoryActivityBinding as the Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitySportsHistoryActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) { return bindActivity(finder, (ActivitySportsHistoryActivity) target, source); }

  public Unbinder bindActivity(Finder finder, ActivitySportsHistoryActivity target, Object source) { return new SportsHistoryActivityBinding<>(target, finder, source); }
}
