/*
 * ButterKnife uses this factory when it binds a ClassAddPhotoHolder. Each call builds a new
 * ClassAddPhotoHolder_ViewBinding.
 */
package com.bd.xqb.adpt.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassAddPhotoHolder_ViewBinder implements ViewBinder<ClassAddPhotoHolder> {
  @Override
  public Unbinder bind(Finder finder, ClassAddPhotoHolder target, Object source) {
    return new ClassAddPhotoHolder_ViewBinding<>(target, finder, source);
  }
}
