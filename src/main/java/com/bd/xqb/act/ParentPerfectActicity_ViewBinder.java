package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Each bind call creates a new ParentPerfectBinder for the given target and source and returns it
 * as the Unbinder.
 */
public final class ParentPerfectActicity_ViewBinder implements ViewBinder<ParentPerfectActicity> {
  @Override
  public Unbinder bind(Finder finder, ParentPerfectActicity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ParentPerfectActicity target, Object source) {
    return new ParentPerfectBinder<>(target, finder, source);
  }
}
