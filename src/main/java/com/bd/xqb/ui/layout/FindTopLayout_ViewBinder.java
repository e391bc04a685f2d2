/*
 * Binds a FindTopLayout by returning a FindTopLayoutUnbinder built from the target, finder and
 * source it is given.
 */
package com.bd.xqb.ui.layout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindTopLayout_ViewBinder implements ViewBinder<com.bd.xqb.ui.layout.FindTopLayout> {
  @Override
  public Unbinder bind(Finder finder, com.bd.xqb.ui.layout.FindTopLayout target, Object source) {
    return new com.bd.xqb.ui.layout.FindTopLayoutUnbinder<>(target, finder, source);
  }
}
