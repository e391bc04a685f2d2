/*
 * Binds an ActivityCoverActivity by returning a new ActivityCoverBinding built from the target,
 * finder and source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityCoverActivity_ViewBinder implements ViewBinder<ActivityCoverActivity> {
  @Override
  public Unbinder bind(Finder finder, ActivityCoverActivity target, Object source) {
    return new ActivityCoverBinding<>(target, finder, source);
  }
}
