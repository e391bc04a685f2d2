/*
 * ButterKnife uses this factory when it binds an ActivityHolder. Each bind call gives back a new
 * ActivityHolder_ViewBinding that finds and assigns the views.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityHolder_ViewBinder implements ViewBinder<ActivityHolder> {
  @Override
  public Unbinder bind(Finder finder, ActivityHolder target, Object source) {
    return new ActivityHolder_ViewBinding<>(target, finder, source);
  }
}
