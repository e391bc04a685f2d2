/*
 * ButterKnife view binder for RankingHotTopWeekLayout: bind forwards to createUnbinder, which
 * returns a new RankingHotTopWeekLayoutBinder built from the target, finder and source.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingHotTopWeekLayout_ViewBinder implements ViewBinder<RankingHotTopWeekLayout> {
  @Override public Unbinder bind(Finder finder, RankingHotTopWeekLayout target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RankingHotTopWeekLayout target, Object source) {
    return new RankingHotTopWeekLayoutBinder<>(target, finder, source);
  }
}
