/*
 * Butter Knife binder that builds a ChoiceIdentityActivityBinding for the given target and source;
 * bind simply delegates to createUnbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class ChoiceIdentityActivity_ViewBinder implements ViewBinder<ChoiceIdentityActivity> {
  @Override
  public Unbinder bind(Finder finder, ChoiceIdentityActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ChoiceIdentityActivity target, Object source) {
    return new ChoiceIdentityActivityBinding(target, finder, source);
  }
}
