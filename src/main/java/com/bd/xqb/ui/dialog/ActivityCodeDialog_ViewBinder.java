/*
 * Binding entry for ActivityCodeDialog: bind hands straight to bindTarget, which returns a new
 * CodeDialogUnbinder built from the target, finder and source.
 */
package com.bd.xqb.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityCodeDialog_ViewBinder implements ViewBinder<ActivityCodeDialog> {
  @Override
  public Unbinder bind(Finder finder, ActivityCodeDialog target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, ActivityCodeDialog target, Object source) {
    return new CodeDialogUnbinder<>(target, finder, source);
  }
}
