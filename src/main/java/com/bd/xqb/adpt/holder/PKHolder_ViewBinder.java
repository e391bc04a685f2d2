/*
 * Makes a new PKHolder_ViewBinding for the given holder and source and returns it as the Unbinder.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PKHolder_ViewBinder implements ViewBinder<PKHolder> {
  @Override
  public Unbinder bind(Finder finder, PKHolder target, Object source) {
    return new PKHolder_ViewBinding<>(target, finder, source);
  }
}
