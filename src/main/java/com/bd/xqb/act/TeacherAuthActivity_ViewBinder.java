/*
 * Butter Knife binder for TeacherAuthActivity: bind returns a new TeacherAuthActivityBinder built
 * from target, finder and source as the Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeacherAuthActivity_ViewBinder implements ViewBinder<TeacherAuthActivity> {
  @Override
  public Unbinder bind(Finder finder, TeacherAuthActivity target, Object source) {
    return new TeacherAuthActivityBinder<>(target, finder, source);
  }
}
