/*
 * Factory used by ButterKnife's finder-based path to create a StuVideoHolder_ViewBinding for a
 * given holder and source.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StuVideoHolder_ViewBinder implements ViewBinder<StuVideoHolder> {
  @Override
  public Unbinder bind(Finder finder, StuVideoHolder target, Object source) {
    return new StuVideoHolder_ViewBinding<>(target, finder, source);
  }
}
