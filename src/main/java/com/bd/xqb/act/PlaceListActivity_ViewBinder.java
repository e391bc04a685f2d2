package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Each bind call creates a new PlaceListActivityBinding for the given target and source and returns it as
 * the Unbinder.
 */
public final class PlaceListActivity_ViewBinder implements ViewBinder<PlaceListActivity> {
  @Override
  public Unbinder bind(Finder finder, PlaceListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PlaceListActivity target, Object source) {
    return new PlaceListActivityBinding<>(target, finder, source);
  }
}
