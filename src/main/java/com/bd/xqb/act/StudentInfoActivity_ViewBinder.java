/*
 * Binds StudentInfoActivity with ButterKnife by returning a StudentInfoActivityBinder built from
 * the target, finder and source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudentInfoActivity_ViewBinder implements ViewBinder<StudentInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, StudentInfoActivity target, Object source) {
    return new StudentInfoActivityBinder<>(target, finder, source);
  }
}
