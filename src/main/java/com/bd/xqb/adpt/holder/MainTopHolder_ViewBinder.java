/*
 * Returns a new MainTopHolder_ViewBinding for each bind call, which fills the holder's two view
 * fields from the given source.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainTopHolder_ViewBinder implements ViewBinder<MainTopHolder> {
  @Override
  public Unbinder bind(Finder finder, MainTopHolder target, Object source) {
    return new MainTopHolder_ViewBinding<>(target, finder, source);
  }
}
