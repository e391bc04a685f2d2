/*
 * Factory used by ButterKnife's finder-based path to create a PraiseHolder_ViewBinding for a given
 * holder and source.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PraiseHolder_ViewBinder implements ViewBinder<PraiseHolder> {
  @Override
  public Unbinder bind(Finder finder, PraiseHolder target, Object source) {
    return new PraiseHolder_ViewBinding<>(target, finder, source);
  }
}
