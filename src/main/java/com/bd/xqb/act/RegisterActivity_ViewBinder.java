/*
 * Butter Knife glue that returns a RecordUnbinder built from the target, finder and source as the
 * activity's Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return new RegisterUnbinder<>(target, finder, source);
  }
}
