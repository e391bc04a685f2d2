/*
 * Entry point ButterKnife uses for TopTitleLayout. bind passes target, finder and source to a
 * TopTitleLayoutBinder and returns it as the Unbinder.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopTitleLayout_ViewBinder implements ViewBinder<TopTitleLayout> {
  @Override
  public Unbinder bind(Finder finder, TopTitleLayout target, Object source) {
    return new TopTitleLayoutBinder<>(target, finder, source);
  }
}
