/*
 * ButterKnife view binder for ShareItemLayout: bind forwards to createUnbinder, which returns a
 * new ShareItemLayoutBinder built from the target, finder and source.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareItemLayout_ViewBinder implements ViewBinder<ShareItemLayout> {
  @Override public Unbinder bind(Finder finder, ShareItemLayout target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ShareItemLayout target, Object source) {
    return new ShareItemLayoutBinder<>(target, finder, source);
  }
}
