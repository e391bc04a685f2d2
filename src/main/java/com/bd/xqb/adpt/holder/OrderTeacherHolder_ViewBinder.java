/*
 * Gives ButterKnife a new OrderTeacherHolder_ViewBinding for each holder and source; the returned
 * Unbinder later clears that holder's views.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderTeacherHolder_ViewBinder implements ViewBinder<OrderTeacherHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderTeacherHolder target, Object source) {
    return new OrderTeacherHolder_ViewBinding<>(target, finder, source);
  }
}
