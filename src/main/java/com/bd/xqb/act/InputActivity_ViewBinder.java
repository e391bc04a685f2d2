/*
 * Returns a new InputBinder built from the target, finder and source as Butter Knife's Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputActivity_ViewBinder implements ViewBinder<InputActivity> {
  @Override
  public Unbinder bind(Finder finder, InputActivity target, Object source) {
    return new InputBinder<>(target, finder, source);
  }
}
