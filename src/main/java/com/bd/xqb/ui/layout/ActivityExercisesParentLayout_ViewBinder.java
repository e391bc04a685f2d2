/*
 * Binds an ActivityExercisesParentLayout by returning an ActivityExercisesParentLayoutUnbinder
 * built from the target, finder and source it is given.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityExercisesParentLayout_ViewBinder implements ViewBinder<com.bd.xqb.ui.layout.ActivityExercisesParentLayout> {
  @Override
  public Unbinder bind(Finder finder, com.bd.xqb.ui.layout.ActivityExercisesParentLayout target, Object source) {
    return new com.bd.xqb.ui.layout.ActivityExercisesParentLayoutUnbinder<>(target, finder, source);
  }
}
