/*
 * Butter Knife binder that passes this activity, the finder and the source to
 * StudentInfoPerfectActivityBinder and returns it as the Unbinder.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudentInfoPerfectActivity_ViewBinder implements ViewBinder<StudentInfoPerfectActivity> {
  @Override
  public Unbinder bind(Finder finder, StudentInfoPerfectActivity target, Object source) {
    return new StudentInfoPerfectActivityBinder<>(target, finder, source);
  }
}
