/*
 * Binding entry for ActivityMyCardDialog: bind passes straight to bindTarget, which returns a new
 * ActivityMyCardDialogUnbinder made from the target, finder and source.
 */
package com.bd.xqb.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityMyCardDialog_ViewBinder implements ViewBinder<ActivityMyCardDialog> {
  @Override
  public Unbinder bind(Finder finder, ActivityMyCardDialog target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, ActivityMyCardDialog target, Object source) {
    return new ActivityMyCardDialogUnbinder<>(target, finder, source);
  }
}
