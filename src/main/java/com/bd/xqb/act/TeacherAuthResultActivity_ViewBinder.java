/*
 * Butter Knife binder for TeacherAuthResultActivity: bind returns a new
 * TeacherAuthResultActivityBinder made from target, finder and source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeacherAuthResultActivity_ViewBinder implements ViewBinder<TeacherAuthResultActivity> {
  @Override
  public Unbinder bind(Finder finder, TeacherAuthResultActivity target, Object source) {
    return new TeacherAuthResultActivityBinder<>(target, finder, source);
  }
}
