/*
 * ButterKnife view binder for RefreshFragment. Both bind and createUnbinder return a
 * RefreshFragmentUnbinder, whose constructor performs the view lookups.
 */
package com.bd.xqb.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefreshFragment_ViewBinder implements ViewBinder<RefreshFragment> {
  public Unbinder createUnbinder(final Finder finder, final RefreshFragment target,
      Object source) {
    // Building the unbinder is what binds: its constructor assigns the target's fields.
    return new RefreshFragmentUnbinder<>(target, finder, source);
  }

  @Override
  public final Unbinder bind(final Finder finder, final RefreshFragment target,
      Object source) {
    Unbinder unbinder = createUnbinder(finder, target, source);
    return unbinder;
  }
}
