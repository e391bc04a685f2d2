/*
 * Factory used by ButterKnife's finder-based path to create a RankingHotHolder_ViewBinding for a
 * given holder and source.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingHotHolder_ViewBinder implements ViewBinder<RankingHotHolder> {
  @Override
  public Unbinder bind(Finder finder, RankingHotHolder target, Object source) {
    return new RankingHotHolder_ViewBinding<>(target, finder, source);
  }
}
