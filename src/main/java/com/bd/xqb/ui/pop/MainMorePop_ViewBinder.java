/*
 * Gives ButterKnife the binder for MainMorePop: bind forwards to createUnbinder, which returns a
 * new MainMorePopBinding that does the lookups.
 */
package com.bd.xqb.ui.pop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainMorePop_ViewBinder implements ViewBinder<MainMorePop> {
  @Override
  public Unbinder bind(Finder finder, MainMorePop target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MainMorePop target, Object source) {
    return new MainMorePopBinding<>(target, finder, source);
  }
}
