/*
 * Connects ActivityRulePneumoniaActivity to its view binding: bind builds a
 * RulePneumoniaActivityBinding from the target, finder and source, and returns it as the Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityRulePneumoniaActivity_ViewBinder implements ViewBinder<ActivityRulePneumoniaActivity> {
  @Override
  public Unbinder bind(Finder finder, ActivityRulePneumoniaActivity target, Object source) {
    return new RulePneumoniaActivityBinding<>(target, finder, source);
  }
}
