/*
 * ButterKnife view binder for RankingHotUserLayout: bind forwards to createUnbinder, which returns
 * a new RankingHotUserLayoutBinder built from the target, finder and source.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingHotUserLayout_ViewBinder implements ViewBinder<RankingHotUserLayout> {
  @Override public Unbinder bind(Finder finder, RankingHotUserLayout target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RankingHotUserLayout target, Object source) {
    return new RankingHotUserLayoutBinder<>(target, finder, source);
  }
}
