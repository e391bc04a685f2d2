/*
 * Binds SafeParentFragment's views through ButterKnife by returning a SafeParentFragmentUnbinder
 * built from the target, finder and source.
 */
package com.bd.xqb.fgm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SafeParentFragment_ViewBinder implements ViewBinder<SafeParentFragment> {
  @Override
  public Unbinder bind(Finder finder, SafeParentFragment target, Object source) {
    return new SafeParentFragmentUnbinder<>(target, finder, source);
  }
}
