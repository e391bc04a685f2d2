/*
 * ButterKnife uses this factory when it binds an ActivitySpokesmanHolder. Each call returns a new
 * ActivitySpokesmanHolder_ViewBinding that does the lookups.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitySpokesmanHolder_ViewBinder implements ViewBinder<ActivitySpokesmanHolder> {
  @Override
  public Unbinder bind(Finder finder, ActivitySpokesmanHolder target, Object source) {
    return new ActivitySpokesmanHolder_ViewBinding<>(target, finder, source);
  }
}
