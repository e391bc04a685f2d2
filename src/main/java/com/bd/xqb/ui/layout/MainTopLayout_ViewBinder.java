/*
 * ButterKnife ViewBinder for MainTopLayout: bind returns a new MainTopLayoutBinder built from the
 * target, finder and source.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainTopLayout_ViewBinder implements ViewBinder<MainTopLayout> {
  @Override
  public Unbinder bind(Finder finder, MainTopLayout target, Object source) {
    return new MainTopLayoutBinder<>(target, finder, source);
  }
}
