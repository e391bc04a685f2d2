/*
 * Returns a new FollowTeacherListBinder built from the target activity, finder and source as the
 * Unbinder for Butter Knife's bind call.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowTeacherListActivity_ViewBinder implements ViewBinder<FollowTeacherListActivity> {
  @Override
  public Unbinder bind(Finder finder, FollowTeacherListActivity target, Object source) {
    return new FollowTeacherListBinder<>(target, finder, source);
  }
}
