/*
 * Binds an ActivityExercisesStudentLayout by returning an ActivityExercisesStudentLayoutUnbinder
 * built from the target, finder and source it is given.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityExercisesStudentLayout_ViewBinder implements ViewBinder<com.bd.xqb.ui.layout.ActivityExercisesStudentLayout> {
  @Override
  public Unbinder bind(Finder finder, com.bd.xqb.ui.layout.ActivityExercisesStudentLayout target, Object source) {
    return new com.bd.xqb.ui.layout.ActivityExercisesStudentLayoutUnbinder<>(target, finder, source);
  }
}
