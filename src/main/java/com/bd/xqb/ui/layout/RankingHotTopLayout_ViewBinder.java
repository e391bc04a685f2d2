/*
 * ButterKnife view binder for RankingHotTopLayout: bind forwards to createUnbinder, which returns
 * a new RankingHotTopLayoutBinder built from the target, finder and source.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingHotTopLayout_ViewBinder implements ViewBinder<RankingHotTopLayout> {
  @Override public Unbinder bind(Finder finder, RankingHotTopLayout target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RankingHotTopLayout target, Object source) {
    return new RankingHotTopLayoutBinder<>(target, finder, source);
  }
}
