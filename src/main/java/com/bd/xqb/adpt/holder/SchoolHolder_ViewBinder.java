/*
 * Factory used by ButterKnife's finder-based path to create a SchoolHolder_ViewBinding for a given
 * holder and source.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolHolder_ViewBinder implements ViewBinder<SchoolHolder> {
  @Override
  public Unbinder bind(Finder finder, SchoolHolder target, Object source) {
    return new SchoolHolder_ViewBinding<>(target, finder, source);
  }
}
