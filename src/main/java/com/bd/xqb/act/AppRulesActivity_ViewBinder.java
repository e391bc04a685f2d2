/*
 * Binds AppRulesActivity for Butter Knife: bind casts the generic target and delegates to
 * bindActivity, which returns an AppRulesActivityBinding as the Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppRulesActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) { return bindActivity(finder, (AppRulesActivity) target, source); }

  public Unbinder bindActivity(Finder finder, AppRulesActivity target, Object source) { return new AppRulesActivityBinding<>(target, finder, source); }
}
