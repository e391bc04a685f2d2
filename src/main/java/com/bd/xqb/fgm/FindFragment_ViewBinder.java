/*
 * Links ButterKnife's binder interface to FindFragmentUnbinder, returning a new one built from
 * target, finder and source.
 */
package com.bd.xqb.fgm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindFragment_ViewBinder implements ViewBinder<FindFragment> {
  @Override
  public Unbinder bind(Finder finder, FindFragment target, Object source) {
    return new FindFragmentUnbinder<>(target, finder, source);
  }
}
