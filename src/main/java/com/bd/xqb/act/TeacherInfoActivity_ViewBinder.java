/*
 * Adapts the generic ViewBinder bind call to TeacherInfoActivity by casting the target and
 * returning a TeacherInfoActivityUnbinder built from that target, the finder and the source.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeacherInfoActivity_ViewBinder implements ViewBinder {
  public Unbinder bindTeacherInfo(Finder finder, TeacherInfoActivity target, Object source) {
    return new TeacherInfoActivityUnbinder(target, finder, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindTeacherInfo(finder, (TeacherInfoActivity) target, source);
  }
}
