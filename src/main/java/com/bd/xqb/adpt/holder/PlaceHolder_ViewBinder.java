/*
 * Answers each ButterKnife bind of a PlaceHolder with a new PlaceHolder_ViewBinding, returned as
 * the Unbinder.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlaceHolder_ViewBinder implements ViewBinder<PlaceHolder> {
  @Override
  public Unbinder bind(Finder finder, PlaceHolder target, Object source) {
    return new PlaceHolder_ViewBinding<>(target, finder, source);
  }
}
