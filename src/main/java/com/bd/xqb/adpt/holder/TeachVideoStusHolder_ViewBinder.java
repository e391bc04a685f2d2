/*
 * Links TeachVideoStusHolder to its binding: bind builds a TeachVideoStusHolder_ViewBinding, which
 * assigns both views and is the returned Unbinder.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeachVideoStusHolder_ViewBinder implements ViewBinder<TeachVideoStusHolder> {
  @Override
  public Unbinder bind(Finder finder, TeachVideoStusHolder target, Object source) {
    return new TeachVideoStusHolder_ViewBinding<>(target, finder, source);
  }
}
