/*
 * Butter Knife glue that returns a RankingHotRuleUnbinder built from the target, finder and source
 * as the activity's Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingHotRuleActivity_ViewBinder implements ViewBinder<RankingHotRuleActivity> {
  @Override
  public Unbinder bind(Finder finder, RankingHotRuleActivity target, Object source) {
    return new RankingHotRuleUnbinder<>(target, finder, source);
  }
}
