/*
 * ButterKnife ViewBinder for MainTopLayout_: bind returns a new MainTopLayoutFollowBinder built
 * from the target, finder and source.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainTopLayout__ViewBinder implements ViewBinder<MainTopLayout_> {
  @Override
  public Unbinder bind(Finder finder, MainTopLayout_ target, Object source) {
    return new MainTopLayoutFollowBinder<>(target, finder, source);
  }
}
