/*
 * Returns a new FollowPeopleBinder built from the target activity, finder and source as the
 * Unbinder for Butter Knife's bind call.
 */
package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowPeopleActivity_ViewBinder implements ViewBinder<FollowPeopleActivity> {
  @Override
  public Unbinder bind(Finder finder, FollowPeopleActivity target, Object source) {
    return new FollowPeopleBinder<>(target, finder, source);
  }
}
