/*
 * ButterKnife ViewBinder for FollowRecommendUserTopLayout: bind hands the target, finder and
 * source to a new FollowRecommendUserTopLayoutBinder and returns that binder as the Unbinder.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowRecommendUserTopLayout_ViewBinder implements ViewBinder<FollowRecommendUserTopLayout> {
  @Override
  public Unbinder bind(Finder finder, FollowRecommendUserTopLayout target, Object source) {
    return new FollowRecommendUserTopLayoutBinder<>(target, finder, source);
  }
}
