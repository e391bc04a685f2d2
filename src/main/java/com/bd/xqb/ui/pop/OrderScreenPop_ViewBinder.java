/*
 * Gives ButterKnife the binder for OrderScreenPop: bind forwards to createUnbinder, which returns
 * a new OrderScreenPopBinding that does the view lookups.
 */
package com.bd.xqb.ui.pop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderScreenPop_ViewBinder implements ViewBinder<OrderScreenPop> {
  @Override
  public Unbinder bind(Finder finder, OrderScreenPop target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OrderScreenPop target, Object source) {
    return new OrderScreenPopBinding<>(target, finder, source);
  }
}
