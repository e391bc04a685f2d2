/*
 * ButterKnife uses this factory when it binds a ClassHolder. Each call creates a new
 * ClassHolder_ViewBinding.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassHolder_ViewBinder implements ViewBinder<ClassHolder> {
  @Override
  public Unbinder bind(Finder finder, ClassHolder target, Object source) {
    return new ClassHolder_ViewBinding<>(target, finder, source);
  }
}
