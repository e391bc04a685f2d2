/*
 * Butter Knife glue that returns a SafeUnbinder built from the target, finder and source as the
 * activity's Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SafeActivity_ViewBinder implements ViewBinder<SafeActivity> {
  @Override
  public Unbinder bind(Finder finder, SafeActivity target, Object source) {
    return new SafeUnbinder<>(target, finder, source);
  }
}
