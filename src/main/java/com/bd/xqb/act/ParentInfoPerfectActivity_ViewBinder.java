/*
 * Builds a new ParentInfoPerfectBinder for each bind call and returns it as the Unbinder that
 * undoes the binding.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParentInfoPerfectActivity_ViewBinder implements ViewBinder<ParentInfoPerfectActivity> {
  @Override
  public Unbinder bind(Finder finder, ParentInfoPerfectActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ParentInfoPerfectActivity target, Object source) {
    return new ParentInfoPerfectBinder<>(target, finder, source);
  }
}
