/*
 * ButterKnife ViewBinder for FollowRecommendVideoTopLayout: bind hands the target, finder and
 * source to a new FollowRecommendVideoTopLayoutBinder and returns that binder as the Unbinder.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowRecommendVideoTopLayout_ViewBinder implements ViewBinder<FollowRecommendVideoTopLayout> {
  @Override
  public Unbinder bind(Finder finder, FollowRecommendVideoTopLayout target, Object source) {
    return new FollowRecommendVideoTopLayoutBinder<>(target, finder, source);
  }
}
