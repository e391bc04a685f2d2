/*
 * ButterKnife uses this factory when it binds an ActivityProblemsHolder. Each call builds a fresh
 * ActivityProblemsHolder_ViewBinding that performs the lookups.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityProblemsHolder_ViewBinder implements ViewBinder<ActivityProblemsHolder> {
  @Override
  public Unbinder bind(Finder finder, ActivityProblemsHolder target, Object source) {
    return new ActivityProblemsHolder_ViewBinding<>(target, finder, source);
  }
}
