package com.bd.xqb.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassDetailsActivity_ViewBinder implements ViewBinder<ClassDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ClassDetailsActivity target, Object source) {
    // Delegates all view binding and click wiring to ClassDetailsBinder.
    return new ClassDetailsBinder<>(target, finder, source);
  }
}
