/*
 * Binds ChangeUserActivity for Butter Knife: bind casts the generic target and delegates to
 * bindActivity, which returns a ChangeUserActivityBinding as the Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeUserActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) { return bindActivity(finder, (ChangeUserActivity) target, source); }

  public Unbinder bindActivity(Finder finder, ChangeUserActivity target, Object source) { return new ChangeUserActivityBinding<>(target, finder, source); }
}
