/*
 * Hands ButterKnife a fresh MsgClassHolder_ViewBinding for each holder and source, returned as the
 * Unbinder that later clears the holder's views.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgClassHolder_ViewBinder implements ViewBinder<MsgClassHolder> {
  @Override
  public Unbinder bind(Finder finder, MsgClassHolder target, Object source) {
    return new MsgClassHolder_ViewBinding<>(target, finder, source);
  }
}
