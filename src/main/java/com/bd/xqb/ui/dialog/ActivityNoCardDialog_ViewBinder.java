/*
 * Binding entry for ActivityNoCardDialog: bind passes straight to bindTarget, which returns a new
 * ActivityNoCardDialogUnbinder made from the target, finder and source.
 */
package com.bd.xqb.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityNoCardDialog_ViewBinder implements ViewBinder<ActivityNoCardDialog> {
  @Override
  public Unbinder bind(Finder finder, ActivityNoCardDialog target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, ActivityNoCardDialog target, Object source) {
    return new ActivityNoCardDialogUnbinder<>(target, finder, source);
  }
}
