/*
 * Binds an ActivityExercisesParentActivity by returning a new
 * ActivityExercisesParentActivityUnbinder built from target, finder and source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityExercisesParentActivity_ViewBinder implements ViewBinder<ActivityExercisesParentActivity> {
  @Override
  public Unbinder bind(Finder finder, ActivityExercisesParentActivity target, Object source) {
    return new ActivityExercisesParentActivityUnbinder<>(target, finder, source);
  }
}
