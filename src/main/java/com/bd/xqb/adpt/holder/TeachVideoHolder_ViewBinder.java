/*
 * Links TeachVideoHolder to its binding: bind constructs a TeachVideoHolder_ViewBinding, which
 * assigns the holder's seven views and is returned as the Unbinder.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeachVideoHolder_ViewBinder implements ViewBinder<TeachVideoHolder> {
  @Override
  public Unbinder bind(Finder finder, TeachVideoHolder target, Object source) {
    return new TeachVideoHolder_ViewBinding<>(target, finder, source);
  }
}
