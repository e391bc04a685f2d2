/*
 * Creates an OrderHolder_ViewBinding for the given holder and source whenever ButterKnife binds an
 * OrderHolder, and returns it as the Unbinder.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderHolder_ViewBinder implements ViewBinder<OrderHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderHolder target, Object source) {
    return new OrderHolder_ViewBinding<>(target, finder, source);
  }
}
