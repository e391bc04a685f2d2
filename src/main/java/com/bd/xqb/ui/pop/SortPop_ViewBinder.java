/*
 * Gives ButterKnife the binder for SortPop: bind forwards to createUnbinder, which returns a new
 * SortPopBinding.
 */
package com.bd.xqb.ui.pop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SortPop_ViewBinder implements ViewBinder<SortPop> {
  @Override
  public Unbinder bind(Finder finder, SortPop target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SortPop target, Object source) {
    return new SortPopBinding<>(target, finder, source);
  }
}
