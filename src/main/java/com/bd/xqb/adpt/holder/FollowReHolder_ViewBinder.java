/*
 * Bridges ButterKnife's binder lookup to FollowReHolder_ViewBinding: each bind call builds a new
 * binding for the given holder and source and returns it as the Unbinder that later clears those
 * views.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowReHolder_ViewBinder implements ViewBinder<FollowReHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowReHolder target, Object source) {
    return new FollowReHolder_ViewBinding<>(target, finder, source);
  }
}
