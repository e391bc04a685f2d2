/*
 * Binds ActivityVideoPlayActivity for Butter Knife: bind casts the generic target and delegates to
 * bindActivity, which returns a VideoPlayActivityBinding as the Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityVideoPlayActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) { return bindActivity(finder, (ActivityVideoPlayActivity) target, source); }

  public Unbinder bindActivity(Finder finder, ActivityVideoPlayActivity target, Object source) { return new VideoPlayActivityBinding<>(target, finder, source); }
}
