/*
 * Entry point ButterKnife uses for UserVideoTabLayout. bind passes target, finder and source to a
 * UserVideoTabLayoutUnbinder and returns it.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserVideoTabLayout_ViewBinder implements ViewBinder<UserVideoTabLayout> {
  @Override
  public Unbinder bind(Finder finder, UserVideoTabLayout target, Object source) {
    return new UserVideoTabLayoutUnbinder<>(target, finder, source);
  }
}
