/*
 * Binds StartActivity with ButterKnife by returning a StartUnbinder built from the target, finder
 * and source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartActivity_ViewBinder implements ViewBinder<StartActivity> {
  @Override
  public Unbinder bind(Finder finder, StartActivity target, Object source) {
    return new StartUnbinder<>(target, finder, source);
  }
}
