/*
 * Binds an ActivityMainActivity by returning a new MainActivityBinding built from the target,
 * finder and source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityMainActivity_ViewBinder implements ViewBinder<ActivityMainActivity> {
  @Override
  public Unbinder bind(Finder finder, ActivityMainActivity target, Object source) {
    return new MainActivityBinding<>(target, finder, source);
  }
}
