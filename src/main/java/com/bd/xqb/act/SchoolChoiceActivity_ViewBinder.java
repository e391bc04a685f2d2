/*
 * Butter Knife glue that returns a SchoolChoiceUnbinder built from the target, finder and source
 * as the activity's Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolChoiceActivity_ViewBinder implements ViewBinder<SchoolChoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, SchoolChoiceActivity target, Object source) {
    return new SchoolChoiceUnbinder<>(target, finder, source);
  }
}
