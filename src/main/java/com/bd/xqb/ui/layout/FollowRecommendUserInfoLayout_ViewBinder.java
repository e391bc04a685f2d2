/*
 * Binds a FollowRecommendUserInfoLayout by returning a FollowRecommendUserInfoLayoutUnbinder built
 * from the target, finder and source it is given.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowRecommendUserInfoLayout_ViewBinder implements ViewBinder<com.bd.xqb.ui.layout.FollowRecommendUserInfoLayout> {
  @Override
  public Unbinder bind(Finder finder, com.bd.xqb.ui.layout.FollowRecommendUserInfoLayout target, Object source) {
    return new com.bd.xqb.ui.layout.FollowRecommendUserInfoLayoutUnbinder<>(target, finder, source);
  }
}
