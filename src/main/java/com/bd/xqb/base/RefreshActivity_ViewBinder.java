/*
 * ButterKnife binder for RefreshActivity; binding is handed to a new RefreshActivityUnbinder built
 * from the target, finder and source.
 */
package com.bd.xqb.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefreshActivity_ViewBinder implements ViewBinder<RefreshActivity> {
  @Override
  public Unbinder bind(Finder finder, RefreshActivity target, Object source) {
    return new RefreshActivityUnbinder<>(target, finder, source);
  }
}
