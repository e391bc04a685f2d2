/*
 * Gives ButterKnife the binder for SharePop: bind forwards to createUnbinder, which returns a new
 * SharePopBinding.
 */
package com.bd.xqb.ui.pop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharePop_ViewBinder implements ViewBinder<SharePop> {
  @Override
  public Unbinder bind(Finder finder, SharePop target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SharePop target, Object source) {
    return new SharePopBinding<>(target, finder, source);
  }
}
