/*
 * Binds SafeKnowFragment's views through ButterKnife by returning a SafeKnowFragmentUnbinder built
 * from the target, finder and source.
 */
package com.bd.xqb.fgm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SafeKnowFragment_ViewBinder implements ViewBinder<SafeKnowFragment> {
  @Override
  public Unbinder bind(Finder finder, SafeKnowFragment target, Object source) {
    return new SafeKnowFragmentUnbinder<>(target, finder, source);
  }
}
